package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of the single-table EAAStatistics on EAASTATISTICS, keyed by record id. Rows are read in the
 * column order of EAAStatistics.sync().
 */
public class EAAStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, REQUESTIP, USERNAME, "
			+ "USERAUTH, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "SERVERIP, ROUNDTRIPTIME, SERVICETIME, PAGERENDERTIME, TIMEONPAGE";

	private static EAAStatistics_DBManager theInstance = new EAAStatistics_DBManager();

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
		remove("DELETE FROM EAASTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM EAASTATISTICS", new Object[0]);
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM EAASTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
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
		return remove("DELETE FROM EAASTATISTICS WHERE DATESTAMP < ?", new Object[] { before });
	}
}
