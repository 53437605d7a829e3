package com.syrerio.cswa.connection;

import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.security.ClientCrypto;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Connections to the warehouse database, opened with the settings of the "cswadbconfig" bundle
 * (dbdriver, dburl, dbuserid, dbpasswd; dbinterp is read by the production classes). Each run of a
 * task seizes one connection (auto-commit on) and releases it at its end.
 */
public class ConnectionPool
{
private static TraceService traceService = CSWATraceService.getTraceService("ConnectionPool");

/**
 * A password that starts with this character is encrypted, as DBInstaller writes and reads the
 * cswadbconfig file.
 */
private static final char sentinelChar = 21;

/**
 * Opens a connection to the warehouse.
 * @exception Exception the bundle or a key is missing, the driver cannot be loaded, the password
 * cannot be decrypted or the database refuses the connection
 */
public static synchronized DBConnectionProxy seize() throws Exception
{
	ResourceBundle rb = ResourceBundle.getBundle("cswadbconfig");
	Class.forName(rb.getString("dbdriver"));
	String passwd = rb.getString("dbpasswd");
	if (passwd.length() > 0 && passwd.charAt(0) == sentinelChar)
	{
		try
		{
			passwd = new ClientCrypto("<ALT_BASE_KEY>").decrypt(passwd.substring(1));
		}
		catch (IOException ioe)
		{
			throw new SQLException("The database password could not be retrieved: " + ioe.getMessage());
		}
	}
	traceService.log(9, 1, "Connecting to " + rb.getString("dburl"));
	return new DBConnectionProxy(DriverManager.getConnection(rb.getString("dburl"), rb.getString("dbuserid"), passwd));
}

/**
 * Closes the connection of a proxy that seize() returned. Errors are only traced.
 */
public static synchronized void releaseAndClose(DBConnectionProxy proxy)
{
	try
	{
		proxy.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(9, 1, "Closing the connection failed: " + sqle.getMessage());
	}
}

}
