package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Connections to the object-model database, opened with the settings of the "dbconfig" bundle
 *	(dbinterp, dbdriver, dburl, dbuserid, dbpasswd) and kept for reuse once released.
 */
public class DBConnectionPool {

	private static Vector freeConnections = new Vector();

	private static ResourceBundle settings() {
		return ResourceBundle.getBundle("dbconfig");
	}

	/**
	 *	The database type of the settings, "DB2" or "Oracle8".
	 */
	public static String getDBInterp() {
		return settings().getString("dbinterp");
	}

	/**
	 *	Hands out a released connection that is still open, else opens a new one (auto-commit on).
	 */
	public static synchronized Connection getConnection() throws SQLException {
		while (!freeConnections.isEmpty()) {
			Connection conn = (Connection) freeConnections.remove(freeConnections.size() - 1);
			if (!conn.isClosed())
				return conn;
		}
		ResourceBundle rb = settings();
		try {
			Class.forName(rb.getString("dbdriver"));
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver not found: " + e.getMessage());
		}
		return DriverManager.getConnection(rb.getString("dburl"), rb.getString("dbuserid"),
				rb.getString("dbpasswd"));
	}

	/**
	 *	Takes a connection back for reuse; null is ignored.
	 */
	public static synchronized void releaseConnection(Connection conn) {
		if (conn != null)
			freeConnections.addElement(conn);
	}
}
