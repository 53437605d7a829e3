/*
 * Builds the SQL for crawler statistics records on CRAWLERSTATISTICS, one row per record id, and
 * runs it through the query, write and remove methods inherited via StatisticsDBManager. Unlike
 * the singleton managers, it is made with new and hands its table name to the superclass. Reads
 * return the raw ResultSet in COLUMNS order, and writes bind their values by position.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of CrawlerStatistics on CRAWLERSTATISTICS, keyed by record id. Rows are read in the column
 * order of CrawlerStatistics.sync().
 */
public class CrawlerStatistics_DBManager extends StatisticsDBManager {

	/**
	 * Seventeen columns; the INSERT's seventeen placeholders and its value array follow exactly
	 * this order.
	 */
	private static final String COLUMNS = "RECORDID, ENDPOINTID, TASKINFOID, REQUESTIP, USERNAME, "
			+ "USERAUTH, DATESTAMP, METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, "
			+ "REFERRINGURL, REQUESTPORT, AGGREGATESIZE, STRINGFOUND, STRINGNOTFOUND";

	/**
	 * This is the same table name that each statement below spells out literally.
	 */
	public CrawlerStatistics_DBManager() {
		super("CRAWLERSTATISTICS");
	}

	public ResultSet readCrawlerStatistics(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM CRAWLERSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void persistCrawlerStatistics(String recordID, String endpointID, String taskInfoID,
			String requestIP, String userName, String userAuth, String dateStamp, String method,
			String URI, String protocolVersion, int statusCode, int contentLength,
			String referringURL, int requestPort, long aggregateSize, String stringFound,
			String stringNotFound) throws DBPersistException {
		// The record id is bound as given, with no sequence fallback, so the caller must supply
		// it. DATESTAMP goes through PDDateTime.toValue rather than being bound as the raw string.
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
		// Sixteen columns are set, and RECORDID comes last in the array to fill the WHERE. A
		// record id with no row matches nothing.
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
}
