package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of WCMTaskValues on the tables WCMTASKPARAMETERS and WCMTASKCONSTRAINTS (UUID, NAME, VAL):
 * one row per value of a WCM job's parameters or constraints, keyed by their UUID.
 */
public class WCMTaskValues_DBManager extends DBManager {

	private static WCMTaskValues_DBManager theInstance = new WCMTaskValues_DBManager();

	public static WCMTaskValues_DBManager instance() {
		return theInstance;
	}

	/**
	 * The rows (NAME, VAL) of the object with that uuid.
	 */
	public ResultSet readValues(String table, String uuid) throws DBSyncException {
		return query("SELECT NAME, VAL FROM " + table + " WHERE UUID = ?", new Object[] { uuid });
	}

	public void insertValue(String table, String uuid, String name, String value) throws DBPersistException {
		insert(table, new Object[] { "UUID", uuid, "NAME", name, "VAL", value });
	}

	public void deleteEntry(String table, String uuid) throws DBDeleteException {
		remove("DELETE FROM " + table + " WHERE UUID = ?", new Object[] { uuid });
	}
}
