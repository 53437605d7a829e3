/*
 * Reads, inserts, updates and deletes USERTABLE rows through the shared instance(). Every method
 * except readAllUsers names a user by both USERID and MGMTSRVID. Reads return the eight COLUMNS in
 * order for User.sync(), and writes take every field as a separate argument.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of User on USERTABLE, keyed by user id and management server id. Rows are read in the
 * column order of User.sync().
 */
public class User_DBManager extends DBManager {

	/**
	 * Eight columns. persistUser's placeholders and argument array follow this order.
	 */
	private static final String COLUMNS = "USERID, MGMTSRVID, USERNAME, DESCR, PASSWORD, CERTIFICATEID, "
			+ "TIMEZONEID, USEDST";

	private static User_DBManager theInstance = new User_DBManager();

	public static User_DBManager instance() {
		return theInstance;
	}

	public ResultSet readUser(String userid, String mgmtsrvid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM USERTABLE WHERE USERID = ? AND MGMTSRVID = ?",
				new Object[] { userid, mgmtsrvid });
	}

	public ResultSet readAllUsers() throws DBSyncException {
		// Returns the users of every management server, not only those of one.
		return query("SELECT " + COLUMNS + " FROM USERTABLE", new Object[0]);
	}

	/**
	 * Inserts the user; an empty userid is replaced by the next value of the "userid" sequence.
	 * Returns the userid of the row.
	 */
	public String persistUser(String userid, String mgmtsrvid, String username, String descr,
			String password, int certificateid, String timeZoneID, int useDST) throws DBPersistException {
		// A null userid throws NullPointerException here. An empty one draws the next "userid"
		// value as a decimal string, e.g. "101" when the counter holds 100.
		if (userid.equals(""))
			userid = Sequence.nextvalStr("userid");
		write("INSERT INTO USERTABLE (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { userid, mgmtsrvid, username, descr, password, certificateid, timeZoneID, useDST });
		return userid;
	}

	public void updateUser(String userid, String mgmtsrvid, String username, String descr,
			String password, int certificateid, String timeZoneID, int useDST) throws DBPersistException {
		// USERID and MGMTSRVID are only matched, never changed, and they go last to fit the WHERE
		// placeholders.
		write("UPDATE USERTABLE SET USERNAME = ?, DESCR = ?, PASSWORD = ?, CERTIFICATEID = ?, "
				+ "TIMEZONEID = ?, USEDST = ? WHERE USERID = ? AND MGMTSRVID = ?",
				new Object[] { username, descr, password, certificateid, timeZoneID, useDST, userid, mgmtsrvid });
	}

	public void deleteUser(String userid, String mgmtsrvid) throws DBDeleteException {
		// Removes one user of one server; the same userid under another MGMTSRVID stays.
		remove("DELETE FROM USERTABLE WHERE USERID = ? AND MGMTSRVID = ?", new Object[] { userid, mgmtsrvid });
	}
}
