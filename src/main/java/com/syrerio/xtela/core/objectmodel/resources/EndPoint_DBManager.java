/*
 * Reads, inserts, updates and deletes ENDPOINT rows through the shared instance(), handing each
 * statement and its parameter array to the DBManager helpers. Reads return the ResultSet in
 * COLUMNS order for EndPoint.load() to unpack. Inserts and updates take all sixteen fields as
 * separate arguments, in that same order.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of EndPoint on the ENDPOINT table. Rows are read in the column order of EndPoint.load().
 */
public class EndPoint_DBManager extends DBManager {

	/**
	 * Sixteen columns. persistEndPoint lists its values and placeholders in exactly this order, so
	 * a new column means changing COLUMNS, the placeholder count and both argument arrays
	 * together.
	 */
	private static final String COLUMNS = "UUID, NAME, DESCRIPTION, ADMINDOMAINNAME, IPADDRESS, "
			+ "OWNER_USERID, OWNER_MGMTSRVID, PASSWORD, CERTIFICATEID, CREATOR, CREATIONTIMESTAMP, "
			+ "FEATURES, APPDATA, STATE, GMTOFFSET, VERSION";

	private static EndPoint_DBManager theInstance = new EndPoint_DBManager();

	public static EndPoint_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEndPoint(String uuid) throws DBSyncException {
		// Returns the rows of that UUID, which is empty when none matches.
		return query("SELECT " + COLUMNS + " FROM ENDPOINT WHERE UUID = ?", new Object[] { uuid });
	}

	public ResultSet readAllEndPoints() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM ENDPOINT", new Object[0]);
	}

	/**
	 * Inserts the endpoint; an empty uuid is replaced by the next value of the "endpointid"
	 * sequence. Returns the uuid of the row.
	 */
	public String persistEndPoint(String uuid, String name, String description, String adminDomainName,
			String ipaddress, String owner_userID, String owner_mgmtsrvID, String password,
			int certificateID, String creator, long creationTimestamp, int features, String appData,
			String state, String offsetFromGMT, String version) throws DBPersistException {
		// Calling equals on the argument means a null uuid throws NullPointerException instead of
		// drawing an id. A name with no sequence row fails as a DBPersistException from Sequence.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("endpointid");
		write("INSERT INTO ENDPOINT (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, name, description, adminDomainName, ipaddress, owner_userID,
						owner_mgmtsrvID, password, certificateID, creator, creationTimestamp, features,
						appData, state, offsetFromGMT, version });
		return uuid;
	}

	public void updateEndPoint(String uuid, String name, String description, String adminDomainName,
			String ipaddress, String owner_userID, String owner_mgmtsrvID, String password,
			int certificateID, String creator, long creationTimestamp, int features, String appData,
			String state, String offsetFromGMT, String version) throws DBPersistException {
		// The uuid goes last to match WHERE UUID = ?. The UUID column itself is never set, so an
		// endpoint keeps its id through every update.
		write("UPDATE ENDPOINT SET NAME = ?, DESCRIPTION = ?, ADMINDOMAINNAME = ?, IPADDRESS = ?, "
				+ "OWNER_USERID = ?, OWNER_MGMTSRVID = ?, PASSWORD = ?, CERTIFICATEID = ?, CREATOR = ?, "
				+ "CREATIONTIMESTAMP = ?, FEATURES = ?, APPDATA = ?, STATE = ?, GMTOFFSET = ?, VERSION = ? "
				+ "WHERE UUID = ?",
				new Object[] { name, description, adminDomainName, ipaddress, owner_userID,
						owner_mgmtsrvID, password, certificateID, creator, creationTimestamp, features,
						appData, state, offsetFromGMT, version, uuid });
	}

	public void deleteEndPoint(String uuid) throws DBDeleteException {
		remove("DELETE FROM ENDPOINT WHERE UUID = ?", new Object[] { uuid });
	}
}
