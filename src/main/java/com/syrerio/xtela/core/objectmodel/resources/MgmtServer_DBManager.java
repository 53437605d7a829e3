package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of MgmtServer on the MGMTSERVER table, read in the column order of MgmtServer.load().
 */
public class MgmtServer_DBManager extends DBManager {

	private static final String SELECT = "SELECT MGMTSRVID, ADMINDOMAIN_NAME, MGMTSRV_URL, CREDS_LIFETIME, "
			+ "DEFAULT_PROTOCOL FROM MGMTSERVER";

	private static MgmtServer_DBManager theInstance = new MgmtServer_DBManager();

	public static MgmtServer_DBManager instance() {
		return theInstance;
	}

	public ResultSet readMgmtServer(String mgmtsrvID) throws DBSyncException {
		return query(SELECT + " WHERE MGMTSRVID = ?", new Object[] { mgmtsrvID });
	}

	/**
	 * The row of this server: LOCAL_FOREIGN_FLAG 1 (0 marks a foreign server).
	 */
	public ResultSet readLocalMgmtServer() throws DBSyncException {
		return query(SELECT + " WHERE LOCAL_FOREIGN_FLAG = 1", new Object[0]);
	}
}
