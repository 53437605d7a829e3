/*
 * Writes and reads per-request statistics rows of EAASTATISTICS, keyed by RECORDID, through a
 * shared instance. Callers pass every field as a separate argument. The date stamp arrives as text
 * and is converted to a Timestamp before binding; int and long arguments are boxed into the value
 * array. The read returns an open ResultSet whose columns follow COLUMNS, with RECORDID first.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of the single-table EAAStatistics on EAASTATISTICS, keyed by record id. Rows are read in the
 * column order of EAAStatistics.sync().
 */
public class EAAStatistics_DBManager extends StatisticsDBManager {

	/**
	 * There are seventeen columns; the insert's placeholders, its value array and the reader's
	 * column indexes all follow this order.
	 */
	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, REQUESTIP, USERNAME, "
			+ "USERAUTH, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "SERVERIP, ROUNDTRIPTIME, SERVICETIME, PAGERENDERTIME, TIMEONPAGE";

	private static EAAStatistics_DBManager theInstance = new EAAStatistics_DBManager();

	/**
	 * Passes the table name to StatisticsDBManager.
	 */
	public EAAStatistics_DBManager() {
		super("EAASTATISTICS");
	}

	/**
	 * Returns the instance created at class load, not a new one.
	 */
	public static EAAStatistics_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEAAStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM EAASTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistEAAStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength, String serverIp,
			long roundTripTime, long serviceTime, long pageRenderTime, long timeOnPage) throws DBPersistException {
		// An empty or null dateStamp is stored as NULL. Any other text must be in the JDBC
		// timestamp form yyyy-mm-dd hh:mm:ss[.f], e.g. "2003-01-02 13:04:05", otherwise
		// Timestamp.valueOf throws IllegalArgumentException while the array is built, before the
		// statement runs.
		write("INSERT INTO EAASTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, serverIp, roundTripTime, serviceTime, pageRenderTime,
						timeOnPage });
	}

	public void updateEAAStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength, String serverIp,
			long roundTripTime, long serviceTime, long pageRenderTime, long timeOnPage) throws DBPersistException {
		// Every column except RECORDID is overwritten, so callers must pass the whole record;
		// recordID is bound last to match the WHERE placeholder.
		write("UPDATE EAASTATISTICS SET ENDPOINTID = ?, TASKINFOID = ?, REQUESTIP = ?, "
				+ "USERNAME = ?, USERAUTH = ?, DATESTAMP = ?, METHOD = ?, URI = ?, "
				+ "PROTOCOLVERSION = ?, STATUSCODE = ?, CONTENTLENGTH = ?, SERVERIP = ?, "
				+ "ROUNDTRIPTIME = ?, SERVICETIME = ?, PAGERENDERTIME = ?, TIMEONPAGE = ? "
				+ "WHERE RECORDID = ?",
				new Object[] { endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, serverIp, roundTripTime, serviceTime, pageRenderTime,
						timeOnPage, recordID });
	}

	public void deleteEAAStatistics(String recordID) throws DBDeleteException {
		// A record id with no row deletes nothing and raises no error, because the returned count
		// is ignored.
		remove("DELETE FROM EAASTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}
}
