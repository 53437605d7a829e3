/*
 * Creates an Action for the id and syncs it at once, so it returns a loaded action or throws
 * DBNoSuchElementException.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * Gives Action objects read from the database.
 */
public class ActionFactory {

	public static Action createAction(int actionID) throws DBSyncException, DBNoSuchElementException {
		Action action = new Action(actionID);
		action.sync();
		return action;
	}
}
