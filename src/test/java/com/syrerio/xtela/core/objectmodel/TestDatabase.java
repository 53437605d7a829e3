package com.syrerio.xtela.core.objectmodel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * The database the object-model tests run on: the in-memory H2 database of the test dbconfig
 * bundle, installed once per test run by DBInstaller with the DB2 scripts and seed.
 */
public class TestDatabase {

	private static boolean installed = false;

	public static synchronized void install() throws IOException {
		if (installed)
			return;
		ResourceBundle rb = ResourceBundle.getBundle("dbconfig");
		File propFile = File.createTempFile("db2", ".pkginfo");
		propFile.deleteOnExit();
		FileWriter w = new FileWriter(propFile);
		w.write("DBINTERP=DB2\nDBDRIVER=" + rb.getString("dbdriver") + "\nDBURL=" + rb.getString("dburl")
				+ "\nDBUSER=" + rb.getString("dbuserid") + "\nDBPASSWD=\n");
		w.close();
		System.setProperty("dbinstaller.exit.suppress", "1");
		try {
			Class.forName("DBInstaller").getMethod("main", String[].class)
					.invoke(null, (Object) new String[] { "-i", "dbinstallDB2", propFile.getPath() });
		} catch (ReflectiveOperationException e) {
			throw new IOException("DBInstaller failed: " + e);
		}
		installed = true;
	}
}
