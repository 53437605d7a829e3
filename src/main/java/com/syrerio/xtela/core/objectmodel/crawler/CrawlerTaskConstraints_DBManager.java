/*
 * Builds the SQL for crawler task constraints on CRAWLERTASKCONSTRAINTS, one row per UUID, and
 * runs it through DBManager's query, write and remove. CrawlerTaskConstraints reaches it through
 * instance(): it reads on sync, inserts or updates on persist, and deletes on delete.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of CrawlerTaskConstraints on CRAWLERTASKCONSTRAINTS, keyed by UUID. Rows are read in the
 * column order of CrawlerTaskConstraints.sync().
 */
public class CrawlerTaskConstraints_DBManager extends DBManager {

	/**
	 * The SELECT and the INSERT share this list. CrawlerTaskConstraints.sync() reads the columns
	 * by position, so this order is part of its contract.
	 */
	private static final String COLUMNS = "UUID, MINPAGESIZE, MAXPAGESIZE, VERIFICATIONLIST, CONSTRAINTLIST, "
			+ "RESPONSECODELIST";

	/**
	 * Built once when the class loads; every call to instance() returns it.
	 */
	private static CrawlerTaskConstraints_DBManager theInstance = new CrawlerTaskConstraints_DBManager();

	public static CrawlerTaskConstraints_DBManager instance() {
		return theInstance;
	}

	public ResultSet readCrawlerTaskConstraints(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM CRAWLERTASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}

	/**
	 * Inserts the constraints; an empty uuid is replaced by the next value of the
	 * "taskconstraintsid" sequence. Returns the uuid of the row.
	 */
	public String persistCrawlerTaskConstraints(String uuid, int minPageSize, int maxPageSize,
			String verificationList, String constraintList, String responseCodeList) throws DBPersistException {
		// Only the exact empty string draws a sequence value, and a null uuid throws
		// NullPointerException on equals.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskconstraintsid");
		write("INSERT INTO CRAWLERTASKCONSTRAINTS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, minPageSize, maxPageSize, verificationList, constraintList, responseCodeList });
		return uuid;
	}

	public void updateCrawlerTaskConstraints(String uuid, int minPageSize, int maxPageSize,
			String verificationList, String constraintList, String responseCodeList) throws DBPersistException {
		// The uuid goes last in the array to fill the WHERE placeholder. The other five columns
		// are all overwritten.
		write("UPDATE CRAWLERTASKCONSTRAINTS SET MINPAGESIZE = ?, MAXPAGESIZE = ?, VERIFICATIONLIST = ?, "
				+ "CONSTRAINTLIST = ?, RESPONSECODELIST = ? WHERE UUID = ?",
				new Object[] { minPageSize, maxPageSize, verificationList, constraintList, responseCodeList, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		remove("DELETE FROM CRAWLERTASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}
}
