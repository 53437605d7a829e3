/*
 * Builds the SQL for STMSTATISTICS rows, one per record id, and runs it through the inherited
 * query, write and remove of StatisticsDBManager; callers reach a single shared instance through
 * instance(). The record id is the key for reading, updating and deleting a row. The select and
 * the insert share one column list, so the positions of a read row match the insert's values. Both
 * writes turn the date stamp string into a database value with PDDateTime.toValue before binding
 * it.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of the single-table StmStatistics on STMSTATISTICS, keyed by record id. Rows are read in the
 * column order of StmStatistics.sync().
 */
public class StmStatistics_DBManager extends StatisticsDBManager {

	/**
	 * Column order shared by the SELECT and the INSERT; the insert's values array and the column
	 * positions a reader uses follow it, so a new column must be added in all three.
	 */
	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, REQUESTIP, USERNAME, "
			+ "USERAUTH, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, SID, "
			+ "ROUNDTRIPTIME, SERVICETIME, STRINGFOUND, STRINGNOTFOUND";

	/**
	 * Created when the class loads, so instance() never returns null.
	 */
	private static StmStatistics_DBManager theInstance = new StmStatistics_DBManager();

	public StmStatistics_DBManager() {
		// Hands the table name to the statistics superclass.
		super("STMSTATISTICS");
	}

	public static StmStatistics_DBManager instance() {
		return theInstance;
	}

	public ResultSet readStmStatistics(String recordID) throws DBSyncException {
		// The record id is bound as a parameter, so no quoting is needed, and the open result set
		// goes back to the caller.
		return query("SELECT " + COLUMNS + " FROM STMSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistStmStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength, String sid,
			long roundTripTime, long serviceTime, String stringFound, String stringNotFound) throws DBPersistException {
		// Seventeen placeholders, one per column of COLUMNS in the same order; the int and long
		// arguments are autoboxed into the Object array.
		write("INSERT INTO STMSTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, sid, roundTripTime, serviceTime, stringFound, stringNotFound });
	}

	public void updateStmStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength, String sid,
			long roundTripTime, long serviceTime, String stringFound, String stringNotFound) throws DBPersistException {
		// The record id is bound last because it fills the WHERE placeholder; it is never itself
		// changed by this update.
		write("UPDATE STMSTATISTICS SET ENDPOINTID = ?, TASKINFOID = ?, REQUESTIP = ?, "
				+ "USERNAME = ?, USERAUTH = ?, DATESTAMP = ?, METHOD = ?, URI = ?, "
				+ "PROTOCOLVERSION = ?, STATUSCODE = ?, CONTENTLENGTH = ?, SID = ?, "
				+ "ROUNDTRIPTIME = ?, SERVICETIME = ?, STRINGFOUND = ?, STRINGNOTFOUND = ? "
				+ "WHERE RECORDID = ?",
				new Object[] { endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, sid, roundTripTime, serviceTime, stringFound, stringNotFound,
						recordID });
	}

	public void deleteStmStatistics(String recordID) throws DBDeleteException {
		// Removes every row whose record id matches, which is at most one when record ids are
		// unique.
		remove("DELETE FROM STMSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}
}
