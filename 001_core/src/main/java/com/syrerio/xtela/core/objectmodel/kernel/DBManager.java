package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *	Base of the classes that run SQL for the object model: dbConnect() takes a connection of the
 *	DBConnectionPool into m_conn, dbRelease() gives it back.
 */
public class DBManager {

	protected Connection m_conn;

	protected void dbConnect() throws SQLException {
		m_conn = DBConnectionPool.getConnection();
	}

	protected void dbRelease() {
		DBConnectionPool.releaseConnection(m_conn);
		m_conn = null;
	}
}
