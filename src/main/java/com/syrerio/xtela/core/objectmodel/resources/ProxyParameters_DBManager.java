/*
 * Reads, writes and deletes PROXYPARAMETERS rows, one per endpoint id and domain, through the
 * shared instance(). Reads return ResultSets in SELECT's column order. Insert and update take
 * their column and value pairs from ProxyParameters.getFormatValues().
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of ProxyParameters on the PROXYPARAMETERS table, keyed by endpoint id and domain. Rows are
 * read in the column order of ProxyParameters.load() and written from its getFormatValues().
 */
public class ProxyParameters_DBManager extends DBManager {

	/**
	 * Nine columns, key first. ProxyParameters.load() reads them in this order, so reordering them
	 * shifts every field it fills.
	 */
	private static final String SELECT = "SELECT ENDPOINT_ID, DOMAIN, REALM, PROXYTYPE, USERNAME, PASSWD, "
			+ "PASSWDHASH, PROXYHOST, PROXYPORT FROM PROXYPARAMETERS";

	private static ProxyParameters_DBManager theInstance = new ProxyParameters_DBManager();

	public static ProxyParameters_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEntry(String endpointid, String domain) throws DBSyncException {
		// Matches both key columns, so the result holds the one row of that endpoint and domain,
		// or none.
		return query(SELECT + " WHERE ENDPOINT_ID = ? AND DOMAIN = ?", new Object[] { endpointid, domain });
	}

	public ResultSet findAllProxyParameters() throws DBSyncException {
		return query(SELECT, new Object[0]);
	}

	public ResultSet findAllProxyParametersForEndpointID(String endpointid) throws DBSyncException {
		return query(SELECT + " WHERE ENDPOINT_ID = ?", new Object[] { endpointid });
	}

	public void insertEntry(ProxyParameters parameters) throws DBPersistException {
		insert("PROXYPARAMETERS", parameters.getFormatValues());
	}

	public void updateEntry(ProxyParameters parameters) throws DBPersistException {
		// Rewrites the existing row from the same pairs that insertEntry uses.
		update("PROXYPARAMETERS", parameters.getFormatValues(), 2);
	}

	public void deleteEntry(String endpointid, String domain) throws DBDeleteException {
		remove("DELETE FROM PROXYPARAMETERS WHERE ENDPOINT_ID = ? AND DOMAIN = ?", new Object[] { endpointid, domain });
	}

	public void deleteAllForEndpointID(String endpointid) throws DBDeleteException {
		// Removes the rows of every domain of the endpoint, where deleteEntry removes just one.
		remove("DELETE FROM PROXYPARAMETERS WHERE ENDPOINT_ID = ?", new Object[] { endpointid });
	}
}
