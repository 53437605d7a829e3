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
 * SQL of STMSubStatistics on STMSUBSTATISTICS (one record per step of a transaction run, with the
 * overall record in PARENTRECORDID), keyed by record id. Rows are read in the column order of
 * STMSubStatistics.sync().
 */
public class STMSubStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, PARENTRECORDID, SID, "
			+ "STEP, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "ROUNDTRIPTIME, SERVICETIME, STRINGFOUND, STRINGNOTFOUND, HTTPERRENUM, "
			+ "ARMCORRELATOR";

	public ResultSet readStmStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMSUBSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistStmStatistics(String recordID, String endpointID, String taskInfoID,
			String parentRecordID, String sid, int step, String dateStamp, String method, String URI,
			String protocolVersion, int statusCode, int contentLength, long roundTripTime,
			long serviceTime, String stringFound, String stringNotFound, int httpErrEnum,
			String armCorrelator) throws DBPersistException {
		write("INSERT INTO STMSUBSTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, parentRecordID, sid, step,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, roundTripTime, serviceTime, stringFound, stringNotFound,
						httpErrEnum, armCorrelator });
	}

	public void updateStmStatistics(String recordID, String endpointID, String taskInfoID,
			String parentRecordID, String sid, int step, String dateStamp, String method, String URI,
			String protocolVersion, int statusCode, int contentLength, long roundTripTime,
			long serviceTime, String stringFound, String stringNotFound, int httpErrEnum,
			String armCorrelator) throws DBPersistException {
		write("UPDATE STMSUBSTATISTICS SET ENDPOINTID = ?, TASKINFOID = ?, PARENTRECORDID = ?, "
				+ "SID = ?, STEP = ?, DATESTAMP = ?, METHOD = ?, URI = ?, PROTOCOLVERSION = ?, "
				+ "STATUSCODE = ?, CONTENTLENGTH = ?, ROUNDTRIPTIME = ?, SERVICETIME = ?, "
				+ "STRINGFOUND = ?, STRINGNOTFOUND = ?, HTTPERRENUM = ?, ARMCORRELATOR = ? "
				+ "WHERE RECORDID = ?",
				new Object[] { endpointID, taskInfoID, parentRecordID, sid, step,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, roundTripTime, serviceTime, stringFound, stringNotFound,
						httpErrEnum, armCorrelator, recordID });
	}

	public void deleteStmStatistics(String recordID) throws DBDeleteException {
		remove("DELETE FROM STMSUBSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM STMSUBSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM STMSUBSTATISTICS", new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM STMSUBSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 * Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM STMSUBSTATISTICS WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { new Timestamp(from.getTime()), new Timestamp(to.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM STMSUBSTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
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
		return remove("DELETE FROM STMSUBSTATISTICS WHERE DATESTAMP < ?", new Object[] { before });
	}
}
