package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of CrawlerStatistics on CRAWLERSTATISTICS, keyed by record id. Rows are read in the column
 * order of CrawlerStatistics.sync().
 */
public class CrawlerStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, REQUESTIP, USERNAME, "
			+ "USERAUTH, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "REFERRINGURL, REQUESTPORT, AGGREGATESIZE, STRINGFOUND, STRINGNOTFOUND";

	public ResultSet readCrawlerStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM CRAWLERSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistCrawlerStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength,
			String referringURL, int requestPort, long aggregateSize, String stringFound,
			String stringNotFound) throws DBPersistException {
		write("INSERT INTO CRAWLERSTATISTICS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { recordID, endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, referringURL, requestPort, aggregateSize, stringFound,
						stringNotFound });
	}

	public void updateCrawlerStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength,
			String referringURL, int requestPort, long aggregateSize, String stringFound,
			String stringNotFound) throws DBPersistException {
		write("UPDATE CRAWLERSTATISTICS SET ENDPOINTID = ?, TASKINFOID = ?, REQUESTIP = ?, "
				+ "USERNAME = ?, USERAUTH = ?, DATESTAMP = ?, METHOD = ?, URI = ?, "
				+ "PROTOCOLVERSION = ?, STATUSCODE = ?, CONTENTLENGTH = ?, REFERRINGURL = ?, "
				+ "REQUESTPORT = ?, AGGREGATESIZE = ?, STRINGFOUND = ?, STRINGNOTFOUND = ? "
				+ "WHERE RECORDID = ?",
				new Object[] { endpointID, taskInfoID, requestIP, userName, userAuth,
						PDDateTime.toValue(dateStamp), method, URI, protocolVersion, statusCode,
						contentLength, referringURL, requestPort, aggregateSize, stringFound,
						stringNotFound, recordID });
	}

	public void deleteCrawlerStatistics(String recordID) throws DBDeleteException {
		remove("DELETE FROM CRAWLERSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM CRAWLERSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM CRAWLERSTATISTICS", new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM CRAWLERSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 * Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM CRAWLERSTATISTICS WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { new Timestamp(from.getTime()), new Timestamp(to.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM CRAWLERSTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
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
		return remove("DELETE FROM CRAWLERSTATISTICS WHERE DATESTAMP < ?", new Object[] { before });
	}
}
