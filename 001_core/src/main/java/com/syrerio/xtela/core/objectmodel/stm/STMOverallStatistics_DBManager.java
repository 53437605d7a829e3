package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of STMOverallStatistics on STMOVERALLSTATISTICS (one record per transaction run), keyed by
 * record id. Rows are read in the column order of STMOverallStatistics.sync().
 */
public class STMOverallStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, SID, DATESTAMP, "
			+ "ROUNDTRIPTIME, SERVICETIME, AVAILSTATUS, PERFSTATUS";

	public ResultSet readStmStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMOVERALLSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistStmStatistics(String recordID, String endpointID, String taskInfoID,
			String sid, String dateStamp, long roundTripTime, long serviceTime, long availStatus,
			long perfStatus) throws DBPersistException {
		write("INSERT INTO STMOVERALLSTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, sid, PDDateTime.toValue(dateStamp),
						roundTripTime, serviceTime, availStatus, perfStatus });
	}

	public void updateStmStatistics(String recordID, String endpointID, String taskInfoID,
			String sid, String dateStamp, long roundTripTime, long serviceTime, long availStatus,
			long perfStatus) throws DBPersistException {
		write("UPDATE STMOVERALLSTATISTICS SET ENDPOINTID = ?, TASKINFOID = ?, SID = ?, "
				+ "DATESTAMP = ?, ROUNDTRIPTIME = ?, SERVICETIME = ?, AVAILSTATUS = ?, "
				+ "PERFSTATUS = ? "
				+ "WHERE RECORDID = ?",
				new Object[] { endpointID, taskInfoID, sid, PDDateTime.toValue(dateStamp),
						roundTripTime, serviceTime, availStatus, perfStatus, recordID });
	}

	public void deleteStmStatistics(String recordID) throws DBDeleteException {
		remove("DELETE FROM STMOVERALLSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM STMOVERALLSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM STMOVERALLSTATISTICS", new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM STMOVERALLSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 * Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM STMOVERALLSTATISTICS WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { new Timestamp(from.getTime()), new Timestamp(to.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM STMOVERALLSTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date stamp, written as the records keep it
	 * ("yyyy-MM-dd HH:mm:ss"); returns how many. A stamp that cannot be read is a DBSyncException.
	 */
	public int bulkDeleteEntriesByDate(String dateStamp) throws DBSyncException, DBDeleteException {
		Timestamp before;
		try {
			before = PDDateTime.toValue(dateStamp);
		} catch (IllegalArgumentException e) {
			throw new DBSyncException(e.getMessage());
		}
		return remove("DELETE FROM STMOVERALLSTATISTICS WHERE DATESTAMP < ?", new Object[] { before });
	}
}
