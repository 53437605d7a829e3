/*
 * Builds the SQL for crawler task parameters on CRAWLERTASKPARAMETERS, one row per UUID, and runs
 * it through DBManager's query, write and remove. CrawlerTaskParameters reaches it through
 * instance() and reads the returned ResultSet by position. For that reason COLUMNS, the INSERT
 * placeholders and the value arrays must stay in one order.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of CrawlerTaskParameters on CRAWLERTASKPARAMETERS, keyed by UUID. Rows are read in the
 * column order of CrawlerTaskParameters.sync().
 */
public class CrawlerTaskParameters_DBManager extends DBManager {

	/**
	 * Thirteen columns; the INSERT has thirteen placeholders and its array holds thirteen values
	 * in this order.
	 */
	private static final String COLUMNS = "UUID, ROOTURL, USERNAME, PASSWORD, PROXYUSERNAME, PROXYPASSWORD, "
			+ "REALMLIST, DOMAINLIST, USEREXCLUSIONS, NODEDEPTHLIMIT, NODELIMIT, TIMELIMIT, EVENTTHROTTLE";

	/**
	 * Built once when the class loads and shared by every caller of instance().
	 */
	private static CrawlerTaskParameters_DBManager theInstance = new CrawlerTaskParameters_DBManager();

	public static CrawlerTaskParameters_DBManager instance() {
		return theInstance;
	}

	public ResultSet readCrawlerTaskParameters(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM CRAWLERTASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}

	/**
	 * Inserts the parameters; an empty uuid is replaced by the next value of the
	 * "taskparametersid" sequence. Returns the uuid of the row.
	 */
	public String persistCrawlerTaskParameters(String uuid, String rootURL, String username, String password,
			String proxyUsername, String proxyPassword, String realmList, String domainList, String userExclusions,
			int nodeDepthLimit, int nodeLimit, int timeLimit, int eventThrottle) throws DBPersistException {
		// Only the exact empty string draws a new id from the taskparametersid sequence, and a
		// null uuid throws NullPointerException on equals. The caller learns the id from the
		// return value.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskparametersid");
		write("INSERT INTO CRAWLERTASKPARAMETERS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, rootURL, username, password, proxyUsername, proxyPassword, realmList, domainList,
						userExclusions, nodeDepthLimit, nodeLimit, timeLimit, eventThrottle });
		return uuid;
	}

	public void updateCrawlerTaskParameters(String uuid, String rootURL, String username, String password,
			String proxyUsername, String proxyPassword, String realmList, String domainList, String userExclusions,
			int nodeDepthLimit, int nodeLimit, int timeLimit, int eventThrottle) throws DBPersistException {
		// Twelve columns are set, and the uuid comes thirteenth in the array to match the WHERE. A
		// uuid with no row changes nothing.
		write("UPDATE CRAWLERTASKPARAMETERS SET ROOTURL = ?, USERNAME = ?, PASSWORD = ?, PROXYUSERNAME = ?, "
				+ "PROXYPASSWORD = ?, REALMLIST = ?, DOMAINLIST = ?, USEREXCLUSIONS = ?, NODEDEPTHLIMIT = ?, "
				+ "NODELIMIT = ?, TIMELIMIT = ?, EVENTTHROTTLE = ? WHERE UUID = ?",
				new Object[] { rootURL, username, password, proxyUsername, proxyPassword, realmList, domainList,
						userExclusions, nodeDepthLimit, nodeLimit, timeLimit, eventThrottle, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		// Removes the row; CrawlerTaskParameters then clears its flag, so its next persist()
		// inserts.
		remove("DELETE FROM CRAWLERTASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}
}
