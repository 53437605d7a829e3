package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 *	Base of the *_DBManager classes of the statistics tables: counts and deletes of the records of
 *	the table given to the constructor by task (TASKINFOID), endpoint (ENDPOINTID) and date stamp
 *	(DATESTAMP).
 */
public abstract class StatisticsDBManager extends DBManager {

	private final String m_table;

	protected StatisticsDBManager(String table) {
		m_table = table;
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM " + m_table + " WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public void deleteAllForEndpointID(String endpointID) throws DBDeleteException {
		remove("DELETE FROM " + m_table + " WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM " + m_table, new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM " + m_table + " WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 *	Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM " + m_table + " WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { PDDateTime.toValue(from), PDDateTime.toValue(to) });
	}

	/**
	 *	Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM " + m_table + " WHERE DATESTAMP < ?", new Object[] { PDDateTime.toValue(date) });
	}

	/**
	 *	Deletes the records stamped before the date stamp, written as the records keep it
	 *	("yyyy-MM-dd HH:mm:ss"); returns how many. A stamp that cannot be read is a DBSyncException.
	 */
	public int bulkDeleteEntriesByDate(String dateStamp) throws DBSyncException, DBDeleteException {
		Timestamp before;
		try {
			before = PDDateTime.toValue(dateStamp);
		} catch (IllegalArgumentException e) {
			throw new DBSyncException(e.getMessage());
		}
		return remove("DELETE FROM " + m_table + " WHERE DATESTAMP < ?", new Object[] { before });
	}
}
