package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * Reads management servers from the database.
 */
public class MgmtServerFactory {

	/**
	 * @exception DBNoSuchElementException if no management server has that id.
	 */
	public static MgmtServer createMgmtServer(String mgmtsrvID)
			throws DBSyncException, DBNoSuchElementException {
		return MgmtServer.load(MgmtServer_DBManager.instance().readMgmtServer(mgmtsrvID));
	}
}
