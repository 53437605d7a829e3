package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;

/**
 * SQL on EVENTMSGPARAMS, the message parameters of the events logged in GENERICEVENTLOG (by
 * LOGID).
 */
public class EventMsgParams_DBManager extends DBManager {

	private static EventMsgParams_DBManager theInstance = new EventMsgParams_DBManager();

	public static EventMsgParams_DBManager instance() {
		return theInstance;
	}

	/**
	 * Deletes the parameters of the events logged for the task.
	 */
	public void deleteByTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM EVENTMSGPARAMS WHERE LOGID IN (SELECT LOGID FROM GENERICEVENTLOG WHERE TASKID = ?)",
				new Object[] { taskID });
	}
}
