package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of TaskStatus on the task map (TASKMAP, one row per task and endpoint). Rows are read in the
 * column order of TaskStatus.load() and written from its getFormatValues().
 */
public class TaskStatus_DBManager extends DBManager {

	private static final String COLUMNS = "TASKID, ENDPOINTID, STATE, ATTRIBUTES, MODTIME";

	private static TaskStatus_DBManager theInstance = new TaskStatus_DBManager();

	public static TaskStatus_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEntry(String taskID, String endpointID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKMAP WHERE TASKID = ? AND ENDPOINTID = ?",
				new Object[] { taskID, endpointID });
	}

	public ResultSet findAllTasksStatus() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKMAP", new Object[0]);
	}

	public ResultSet findStatusByTaskID(String taskID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKMAP WHERE TASKID = ?", new Object[] { taskID });
	}

	public ResultSet findStatusByEndpointID(String endpointID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKMAP WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}

	public void insertEntry(TaskStatus status) throws DBPersistException {
		insert("TASKMAP", status.getFormatValues());
	}

	/**
	 * Updates the row of the status's task and endpoint.
	 */
	public void updateEntry(TaskStatus status) throws DBPersistException {
		update("TASKMAP", status.getFormatValues(), 2);
	}

	/**
	 * Sets the state of every task on the endpoint.
	 */
	public void updateStateForEndpointID(String endpointID, String state) throws DBPersistException {
		write("UPDATE TASKMAP SET STATE = ? WHERE ENDPOINTID = ?", new Object[] { state, endpointID });
	}

	/**
	 * Sets the state of the tasks a deleted endpoint had left to run (not COMPLETED or INCOMPLETE).
	 */
	public void updateStateForDeletedEndpointID(String endpointID, String state) throws DBPersistException {
		write("UPDATE TASKMAP SET STATE = ? WHERE ENDPOINTID = ? AND STATE NOT IN ('COMPLETED', 'INCOMPLETE')",
				new Object[] { state, endpointID });
	}

	public void deleteEntry(String taskID, String endpointID) throws DBDeleteException {
		remove("DELETE FROM TASKMAP WHERE TASKID = ? AND ENDPOINTID = ?", new Object[] { taskID, endpointID });
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM TASKMAP WHERE TASKID = ?", new Object[] { taskID });
	}

	public void deleteAllForEndpointID(String endpointID) throws DBDeleteException {
		remove("DELETE FROM TASKMAP WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}
}
