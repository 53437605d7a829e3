package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *	Base of the classes that run SQL for the object model: dbConnect() takes a connection of the
 *	DBConnectionPool into m_conn, dbRelease() gives it back. The *_DBManager classes run each
 *	statement through query/write/remove, with the values as parameters, on a connection of the
 *	pool. They are singletons sharing m_conn, so a statement runs under the object's lock. A
 *	query's ResultSet stays readable after the connection went back to the pool; closing it
 *	closes its statement.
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


	protected synchronized ResultSet query(String sql, Object[] values) throws DBSyncException {
		try {
			dbConnect();
			PreparedStatement ps = prepare(sql, values);
			ps.closeOnCompletion();
			return ps.executeQuery();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		} finally {
			dbRelease();
		}
	}

	protected void write(String sql, Object[] values) throws DBPersistException {
		try {
			execute(sql, values);
		} catch (SQLException e) {
			throw new DBPersistException(e.getMessage());
		}
	}

	/**
	 *	Returns the number of rows deleted.
	 */
	protected int remove(String sql, Object[] values) throws DBDeleteException {
		try {
			return execute(sql, values);
		} catch (SQLException e) {
			throw new DBDeleteException(e.getMessage());
		}
	}

	/**
	 *	Inserts the {"column", value, ...} list of an object's getFormatValues().
	 */
	protected void insert(String table, Object[] formatValues) throws DBPersistException {
		StringBuffer columns = new StringBuffer();
		StringBuffer marks = new StringBuffer();
		Object[] values = new Object[formatValues.length / 2];
		for (int i = 0; i < values.length; i++) {
			columns.append(i == 0 ? "" : ", ").append(formatValues[2 * i]);
			marks.append(i == 0 ? "?" : ", ?");
			values[i] = formatValues[2 * i + 1];
		}
		write("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
	}

	/**
	 *	Updates from a {"column", value, ...} list the row whose key is the first keyCount columns
	 *	of the list.
	 */
	protected void update(String table, Object[] formatValues, int keyCount) throws DBPersistException {
		StringBuffer sets = new StringBuffer();
		StringBuffer keys = new StringBuffer();
		int count = formatValues.length / 2;
		Object[] values = new Object[count];
		for (int i = keyCount; i < count; i++) {
			sets.append(i == keyCount ? "" : ", ").append(formatValues[2 * i]).append(" = ?");
			values[i - keyCount] = formatValues[2 * i + 1];
		}
		for (int i = 0; i < keyCount; i++) {
			keys.append(i == 0 ? "" : " AND ").append(formatValues[2 * i]).append(" = ?");
			values[count - keyCount + i] = formatValues[2 * i + 1];
		}
		write("UPDATE " + table + " SET " + sets + " WHERE " + keys, values);
	}

	private synchronized int execute(String sql, Object[] values) throws SQLException {
		try {
			dbConnect();
			PreparedStatement ps = prepare(sql, values);
			try {
				return ps.executeUpdate();
			} finally {
				ps.close();
			}
		} finally {
			dbRelease();
		}
	}

	private PreparedStatement prepare(String sql, Object[] values) throws SQLException {
		PreparedStatement ps = m_conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setObject(i + 1, values[i]);
		return ps;
	}
}
