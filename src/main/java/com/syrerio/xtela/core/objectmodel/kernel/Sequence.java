package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *	Named counters of SEQUENCETABLE (NAME, VAL), the source of new object ids such as "taskid"
 *	and "collectionID".
 */
public class Sequence {

	/**
	 *	Adds one to the counter and returns the new value, e.g. "101" after the seed value 100.
	 *	The update and the read are one transaction, so two programs sharing the database never
	 *	draw the same value.
	 */
	public static synchronized String nextvalStr(String name) throws DBPersistException {
		Connection conn = null;
		try {
			conn = DBConnectionPool.getConnection();
			conn.setAutoCommit(false);
			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement(
						"UPDATE SEQUENCETABLE SET VAL = VAL + 1 WHERE NAME = ?");
				ps.setString(1, name);
				int count = ps.executeUpdate();
				ps.close();
				if (count == 0)
					throw new SQLException("No sequence " + name);
				ps = conn.prepareStatement("SELECT VAL FROM SEQUENCETABLE WHERE NAME = ?");
				ps.setString(1, name);
				ResultSet rset = ps.executeQuery();
				rset.next();
				String value = String.valueOf(rset.getInt(1));
				rset.close();
				ps.close();
				conn.commit();
				return value;
			} catch (SQLException e) {
				conn.rollback();
				throw e;
			} finally {
				if (ps != null)
					try { ps.close(); } catch (SQLException closeEx) { }
				conn.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new DBPersistException(e.getMessage());
		} finally {
			DBConnectionPool.releaseConnection(conn);
		}
	}
}
