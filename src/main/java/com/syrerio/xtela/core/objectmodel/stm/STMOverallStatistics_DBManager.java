/*
 * Maps STMOverallStatistics records onto STMOVERALLSTATISTICS rows with one select, insert, update
 * and delete per record id. Each hands its SQL and an array of bind values to the query, write or
 * remove helper of StatisticsDBManager, which gets the table name from the constructor.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of STMOverallStatistics on STMOVERALLSTATISTICS (one record per transaction run), keyed by
 * record id. Rows are read in the column order of STMOverallStatistics.sync().
 */
public class STMOverallStatistics_DBManager extends StatisticsDBManager {

	/**
	 * The select and the insert share this list, so the insert's nine placeholders and its value
	 * array must follow this order; a new column means changing all three.
	 */
	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, SID, DATESTAMP, "
			+ "ROUNDTRIPTIME, SERVICETIME, AVAILSTATUS, PERFSTATUS";

	public STMOverallStatistics_DBManager() {
		super("STMOVERALLSTATISTICS");
	}

	/**
	 * The rows come back unread and unclosed, for the caller to walk.
	 */
	public ResultSet readStmStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMOVERALLSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistStmStatistics(String recordID, String endpointID, String taskInfoID,
			String sid, String dateStamp, long roundTripTime, long serviceTime, long availStatus,
			long perfStatus) throws DBPersistException {
		// dateStamp is bound as PDDateTime.toValue of the string, not as the string itself; the
		// long measurements are boxed to Long.
		write("INSERT INTO STMOVERALLSTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, sid, PDDateTime.toValue(dateStamp),
						roundTripTime, serviceTime, availStatus, perfStatus });
	}

	public void updateStmStatistics(String recordID, String endpointID, String taskInfoID,
			String sid, String dateStamp, long roundTripTime, long serviceTime, long availStatus,
			long perfStatus) throws DBPersistException {
		// Bind values follow the SET list with recordID last for the WHERE clause, so an update
		// never rewrites the record id itself.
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
}
