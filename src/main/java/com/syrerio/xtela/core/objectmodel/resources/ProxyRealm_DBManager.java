/*
 * Reads, writes and deletes PROXYREALM rows, one per endpoint id and realm, through the shared
 * instance(). Reads return ResultSets in SELECT's column order. Insert and update take their
 * column and value pairs from ProxyRealm.getFormatValues().
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of ProxyRealm on the PROXYREALM table, keyed by endpoint id and realm. Rows are read in the
 * column order of ProxyRealm.load() and written from its getFormatValues().
 */
public class ProxyRealm_DBManager extends DBManager {

	/**
	 * Eight columns, key first. ProxyRealm.load() reads them in this order, so reordering them
	 * shifts every field it fills.
	 */
	private static final String SELECT = "SELECT ENDPOINT_ID, REALM, PROXYTYPE, USERNAME, PASSWD, "
			+ "PASSWDHASH, PROXYHOST, PROXYPORT FROM PROXYREALM";

	private static ProxyRealm_DBManager theInstance = new ProxyRealm_DBManager();

	public static ProxyRealm_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEntry(String endpointid, String realm) throws DBSyncException {
		// Matches both key columns, so the result holds the one row of that endpoint and realm, or
		// none.
		return query(SELECT + " WHERE ENDPOINT_ID = ? AND REALM = ?", new Object[] { endpointid, realm });
	}

	public ResultSet findAllProxyRealms() throws DBSyncException {
		return query(SELECT, new Object[0]);
	}

	public ResultSet findAllProxyRealmsForEndpointID(String endpointid) throws DBSyncException {
		return query(SELECT + " WHERE ENDPOINT_ID = ?", new Object[] { endpointid });
	}

	public void insertEntry(ProxyRealm realm) throws DBPersistException {
		insert("PROXYREALM", realm.getFormatValues());
	}

	public void updateEntry(ProxyRealm realm) throws DBPersistException {
		// Rewrites the existing row from the same pairs that insertEntry uses.
		update("PROXYREALM", realm.getFormatValues(), 2);
	}

	public void deleteEntry(String endpointid, String realm) throws DBDeleteException {
		remove("DELETE FROM PROXYREALM WHERE ENDPOINT_ID = ? AND REALM = ?", new Object[] { endpointid, realm });
	}

	public void deleteAllForEndpointID(String endpointid) throws DBDeleteException {
		// Removes the rows of every realm of the endpoint, where deleteEntry removes just one.
		remove("DELETE FROM PROXYREALM WHERE ENDPOINT_ID = ?", new Object[] { endpointid });
	}
}
