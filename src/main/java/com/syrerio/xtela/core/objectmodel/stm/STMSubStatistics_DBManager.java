/*
 * Maps STMSubStatistics records onto STMSUBSTATISTICS rows in the same way as the overall
 * statistics manager, with one select, insert, update and delete per record id. Each passes its
 * SQL and a bind array to the query, write or remove helper of StatisticsDBManager.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of STMSubStatistics on STMSUBSTATISTICS (one record per step of a transaction run, with the
 * overall record in PARENTRECORDID), keyed by record id. Rows are read in the column order of
 * STMSubStatistics.sync().
 */
public class STMSubStatistics_DBManager extends StatisticsDBManager {

	/**
	 * The select and the insert share these eighteen columns, so the insert's value array must
	 * list its parameters in exactly this order; for example, the converted dateStamp sits in the
	 * seventh slot, right after step.
	 */
	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, PARENTRECORDID, SID, "
			+ "STEP, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "ROUNDTRIPTIME, SERVICETIME, STRINGFOUND, STRINGNOTFOUND, HTTPERRENUM, "
			+ "ARMCORRELATOR";

	public STMSubStatistics_DBManager() {
		super("STMSUBSTATISTICS");
	}

	/**
	 * The rows come back unread and unclosed, for the caller to walk.
	 */
	public ResultSet readStmStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMSUBSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistStmStatistics(String recordID, String endpointID, String taskInfoID,
			String parentRecordID, String sid, int step, String dateStamp, String method, String URI,
			String protocolVersion, int statusCode, int contentLength, long roundTripTime,
			long serviceTime, String stringFound, String stringNotFound, int httpErrEnum,
			String armCorrelator) throws DBPersistException {
		// The int fields step, statusCode, contentLength and httpErrEnum are boxed to Integer and
		// the two times to Long, and dateStamp is bound as PDDateTime.toValue of the string. The
		// parent record id is stored as given, with no check here that such an overall record
		// exists.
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
		// The seventeen SET values keep the COLUMNS order without RECORDID, and recordID follows
		// them for the WHERE clause, so a row's record id is never rewritten.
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
}
