package com.syrerio.cswa.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Install step that writes the endpoint's warehouse settings, configuration/cswadbconfig.properties
 * below the BASEDIR of the install settings, from the database the install runs on (DBINTERP,
 * DBDRIVER, DBURL, DBUSER, DBPASSWD). It is the whole of bundle cswaCreateConfigDB2, which an
 * endpoint that shares a warehouse already installed runs, and the last step of cswaInstallDB2.
 */
public class createCSWAConfigDBIC extends DBInstallComp
{
	public createCSWAConfigDBIC()
	{
		name = "createCSWAConfigDBIC";
		level = 90;
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		Properties config = new Properties();
		config.setProperty("dbinterp", installResources.getString("DBINTERP"));
		config.setProperty("dbdriver", installResources.getString("DBDRIVER"));
		config.setProperty("dburl", installResources.getString("DBURL"));
		config.setProperty("dbuserid", installResources.getString("DBUSER"));
		config.setProperty("dbpasswd", installResources.getString("DBPASSWD"));
		File dir = new File(installResources.getString("BASEDIR"), "configuration");
		File file = new File(dir, "cswadbconfig.properties");
		if (fVerbose)
			System.out.println(name + ": writing " + file);
		try
		{
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				config.store(out, "Warehouse database of the log collection tasks");
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException ioe)
		{
			throw new SQLException("Cannot write " + file + ": " + ioe.getMessage());
		}
		return 0;
	}
}
