package com.syrerio.cswa.connection;

import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.security.ClientCrypto;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Connections to the warehouse database, opened with the settings of the "cswadbconfig" bundle
 * (dbdriver, dburl, dbuserid, dbpasswd; dbinterp is read by the production classes). Each run of a
 * task seizes a proxy (auto-commit on) and releases it at its end. The tasks that run together
 * share one connection, which H2 runs one statement at a time: the INSERT ... WHERE NOT EXISTS of
 * one task sees the rows another task's statement added, so two tasks add a dimension row once.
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
 * The connection of the tasks that hold a proxy, and how many they are.
 */
private static Connection shared;
private static int users;

/**
 * Opens a connection to the warehouse, or hands out the one that the running tasks share.
 * @exception Exception the bundle or a key is missing, the driver cannot be loaded, the password
 * cannot be decrypted or the database refuses the connection
 */
public static synchronized DBConnectionProxy seize() throws Exception
{
	if (users > 0)
	{
		users++;
		return new DBConnectionProxy(shared);
	}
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
	traceService.log(CSWATraceService.CSWA, 1, "Connecting to " + rb.getString("dburl"));
	shared = DriverManager.getConnection(rb.getString("dburl"), rb.getString("dbuserid"), passwd);
	users = 1;
	return new DBConnectionProxy(shared);
}

/**
 * Releases a proxy that seize() returned; the last one closes the connection. Errors are only
 * traced.
 */
public static synchronized void releaseAndClose(DBConnectionProxy proxy)
{
	if (--users > 0)
		return;
	try
	{
		proxy.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Closing the connection failed: " + sqle.getMessage());
	}
}

}
