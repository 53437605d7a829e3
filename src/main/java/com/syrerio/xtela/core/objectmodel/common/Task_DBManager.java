package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SQL of Task on the TASK table and of the task map (TASKMAP: one row per task and endpoint, with
 * the state of the task on that endpoint, the endpoint's task attributes and the time the task was
 * last modified). Tasks are read in the column order of Task.load(), plus the task attributes as
 * column 14; endpoints in the order of EndPoint.load(), plus the task attributes as column 17.
 * TASK.ENDPOINTID holds the ids of the task's endpoints separated by commas.
 * <p>
 * A task is scheduled unless it is COMPLETED, INCOMPLETE or RECORDED (deleted); the readAll
 * queries return only scheduled tasks, the state queries any state. An endpoint runs the
 * scheduled tasks whose map row on it is not COMPLETED or INCOMPLETE.
 */
public class Task_DBManager extends DBManager {

	private static final String COLUMNS = "T.UUID, T.NAME, T.TYPE, T.DESCRIPTION, T.CREATOR, "
			+ "T.CREATIONTIMESTAMP, T.TASKCONSTRAINTSID, T.TASKPARAMETERSID, T.TASKSCHEDULEID, "
			+ "T.ENDPOINTID, T.STATE, T.PRIORITYLISTID, T.REPORTTYPE";

	private static final String ENDPOINT_COLUMNS = "E.UUID, E.NAME, E.DESCRIPTION, E.ADMINDOMAINNAME, "
			+ "E.IPADDRESS, E.OWNER_USERID, E.OWNER_MGMTSRVID, E.PASSWORD, E.CERTIFICATEID, E.CREATOR, "
			+ "E.CREATIONTIMESTAMP, E.FEATURES, E.APPDATA, E.STATE, E.GMTOFFSET, E.VERSION";

	private static final String SCHEDULED = "T.STATE NOT IN ('COMPLETED', 'INCOMPLETE', 'RECORDED')";

	private static final String RUNNABLE = SCHEDULED + " AND M.STATE NOT IN ('COMPLETED', 'INCOMPLETE')";

	private static Task_DBManager theInstance = new Task_DBManager();

	public static Task_DBManager instance() {
		return theInstance;
	}

	public ResultSet readTask(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T WHERE T.UUID = ?", new Object[] { uuid });
	}

	public ResultSet readAttributedTask(String taskID, String endpointID) throws DBSyncException {
		return query("SELECT " + COLUMNS + ", M.ATTRIBUTES FROM TASK T, TASKMAP M "
				+ "WHERE T.UUID = ? AND M.TASKID = T.UUID AND M.ENDPOINTID = ?",
				new Object[] { taskID, endpointID });
	}

	public ResultSet readAllTasks() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T WHERE " + SCHEDULED, new Object[0]);
	}

	public ResultSet readAllTasksOfType(String type) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T WHERE T.TYPE = ? AND " + SCHEDULED,
				new Object[] { type });
	}

	public ResultSet readAllTasksOfState(String state) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T WHERE T.STATE = ?", new Object[] { state });
	}

	public ResultSet readAllTasksOfStateOfType(String state, String type) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T WHERE T.STATE = ? AND T.TYPE = ?",
				new Object[] { state, type });
	}

	public ResultSet readAllTasksOnEndPoint(String endpointID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T, TASKMAP M WHERE M.ENDPOINTID = ? "
				+ "AND T.UUID = M.TASKID AND " + SCHEDULED, new Object[] { endpointID });
	}

	public ResultSet readAllTasksOnEndPointOfType(String endpointID, String type) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASK T, TASKMAP M WHERE M.ENDPOINTID = ? "
				+ "AND T.UUID = M.TASKID AND T.TYPE = ? AND " + SCHEDULED, new Object[] { endpointID, type });
	}

	public ResultSet findTasksByEndpointIDAndType(String endpointID, String type) throws DBSyncException {
		return readAllTasksOnEndPointOfType(endpointID, type);
	}

	/**
	 * The tasks the endpoint runs, with their task attributes on it.
	 */
	public ResultSet readAllTasksOnEndPointBasedOnTaskMapStates(String endpointID) throws DBSyncException {
		return query("SELECT " + COLUMNS + ", M.ATTRIBUTES FROM TASK T, TASKMAP M WHERE M.ENDPOINTID = ? "
				+ "AND T.UUID = M.TASKID AND " + RUNNABLE, new Object[] { endpointID });
	}

	public String[] readAllTaskIdsOnEndPoint(String endpointID) throws DBSyncException {
		return readAllTaskIdsOnEndPoint(endpointID, null);
	}

	/**
	 * The ids of the tasks the endpoint runs; if modTimes is not null, the time each task was last
	 * modified is added to it as a Date, in the order of the ids.
	 */
	public String[] readAllTaskIdsOnEndPoint(String endpointID, Vector modTimes) throws DBSyncException {
		ResultSet rset = query("SELECT T.UUID, M.MODTIME FROM TASK T, TASKMAP M WHERE M.ENDPOINTID = ? "
				+ "AND T.UUID = M.TASKID AND " + RUNNABLE, new Object[] { endpointID });
		Vector ids = new Vector();
		try {
			while (rset.next()) {
				ids.addElement(rset.getString(1));
				if (modTimes != null)
					modTimes.addElement(new Date(rset.getLong(2)));
			}
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		String[] result = new String[ids.size()];
		ids.copyInto(result);
		return result;
	}

	/**
	 * The endpoints of the task that are not deleted (RECORDED).
	 */
	public ResultSet findEndpointsByTaskID(String taskID) throws DBSyncException {
		return query("SELECT " + ENDPOINT_COLUMNS + ", M.ATTRIBUTES FROM ENDPOINT E, TASKMAP M "
				+ "WHERE M.TASKID = ? AND E.UUID = M.ENDPOINTID AND E.STATE <> 'RECORDED'",
				new Object[] { taskID });
	}

	public ResultSet findAllEndpointsByTaskID(String taskID) throws DBSyncException {
		return query("SELECT " + ENDPOINT_COLUMNS + ", M.ATTRIBUTES FROM ENDPOINT E, TASKMAP M "
				+ "WHERE M.TASKID = ? AND E.UUID = M.ENDPOINTID", new Object[] { taskID });
	}

	/**
	 * Inserts the task and a task map row in the task's state for each endpoint.
	 */
	public void persistMultiTask(String uuid, String name, String type, String description,
			String creator, long creationTimestamp, String constraintsID, String parametersID,
			String scheduleID, EndPoint[] endPoints, String state, String priorityListID,
			String reportType) throws DBPersistException {
		write("INSERT INTO TASK (UUID, NAME, TYPE, DESCRIPTION, CREATOR, CREATIONTIMESTAMP, "
				+ "TASKCONSTRAINTSID, TASKPARAMETERSID, TASKSCHEDULEID, ENDPOINTID, STATE, PRIORITYLISTID, "
				+ "REPORTTYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, name, type, description, creator, creationTimestamp, constraintsID,
						parametersID, scheduleID, endpointIDs(endPoints), state, priorityListID, reportType });
		insertTaskMap(uuid, endPoints, state, new Hashtable(), creationTimestamp);
	}

	/**
	 * Updates the task and rewrites its task map: an endpoint keeps the state it had, a new one
	 * gets the task's state, and every row gets the current time as modification time, so the
	 * endpoints fetch the task again.
	 */
	public void updateMultiTask(String uuid, String name, String type, String description,
			String creator, long creationTimestamp, String constraintsID, String parametersID,
			String scheduleID, EndPoint[] endPoints, String state, String priorityListID,
			String reportType) throws DBPersistException {
		write("UPDATE TASK SET NAME = ?, TYPE = ?, DESCRIPTION = ?, CREATOR = ?, CREATIONTIMESTAMP = ?, "
				+ "TASKCONSTRAINTSID = ?, TASKPARAMETERSID = ?, TASKSCHEDULEID = ?, ENDPOINTID = ?, STATE = ?, "
				+ "PRIORITYLISTID = ?, REPORTTYPE = ? WHERE UUID = ?",
				new Object[] { name, type, description, creator, creationTimestamp, constraintsID,
						parametersID, scheduleID, endpointIDs(endPoints), state, priorityListID, reportType,
						uuid });
		Hashtable states = new Hashtable();
		ResultSet rset = null;
		try {
			rset = query("SELECT ENDPOINTID, STATE FROM TASKMAP WHERE TASKID = ?", new Object[] { uuid });
			while (rset.next())
				if (rset.getString(2) != null)
					states.put(rset.getString(1), rset.getString(2));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBPersistException(e.getMessage());
		} catch (DBSyncException e) {
			throw new DBPersistException(e.getMessage());
		}
		write("DELETE FROM TASKMAP WHERE TASKID = ?", new Object[] { uuid });
		insertTaskMap(uuid, endPoints, state, states, System.currentTimeMillis());
	}

	/**
	 * Sets the state of the task on the endpoint. When no endpoint has the task left to run, the
	 * task itself becomes INCOMPLETE if it is incomplete on an endpoint, else COMPLETED.
	 */
	public void updateTaskMap(String taskID, String endpointID, String state) throws DBPersistException {
		write("UPDATE TASKMAP SET STATE = ? WHERE TASKID = ? AND ENDPOINTID = ?",
				new Object[] { state, taskID, endpointID });
		write("UPDATE TASK SET STATE = CASE WHEN EXISTS (SELECT 1 FROM TASKMAP WHERE TASKID = ? "
				+ "AND STATE = 'INCOMPLETE') THEN 'INCOMPLETE' ELSE 'COMPLETED' END WHERE UUID = ? AND "
				+ "STATE <> 'RECORDED' AND NOT EXISTS (SELECT 1 FROM TASKMAP WHERE TASKID = ? AND STATE "
				+ "NOT IN ('COMPLETED', 'INCOMPLETE'))", new Object[] { taskID, taskID, taskID });
	}

	/**
	 * Sets the state of every task the endpoint has left to run.
	 */
	public void updateTaskMapByEndpointID(String endpointID, String state)
			throws DBSyncException, DBPersistException {
		write("UPDATE TASKMAP SET STATE = ? WHERE ENDPOINTID = ? AND STATE NOT IN ('COMPLETED', 'INCOMPLETE')",
				new Object[] { state, endpointID });
	}

	public void deleteTaskMapByTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM TASKMAP WHERE TASKID = ?", new Object[] { taskID });
	}

	public void deleteTaskMapByEndpointID(String endpointID) throws DBDeleteException {
		remove("DELETE FROM TASKMAP WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		remove("DELETE FROM TASK WHERE UUID = ?", new Object[] { uuid });
	}

	private void insertTaskMap(String taskID, EndPoint[] endPoints, String state, Hashtable states,
			long modTime) throws DBPersistException {
		for (int i = 0; endPoints != null && i < endPoints.length; i++) {
			String endpointID = endPoints[i].getUUID();
			String mapState = states.containsKey(endpointID) ? (String) states.get(endpointID) : state;
			write("INSERT INTO TASKMAP (TASKID, ENDPOINTID, STATE, ATTRIBUTES, MODTIME) VALUES (?, ?, ?, ?, ?)",
					new Object[] { taskID, endpointID, mapState, endPoints[i].getTaskAttributes(), modTime });
		}
	}

	private static String endpointIDs(EndPoint[] endPoints) {
		StringBuffer ids = new StringBuffer();
		for (int i = 0; endPoints != null && i < endPoints.length; i++)
			ids.append(i == 0 ? "" : ",").append(endPoints[i].getUUID());
		return ids.toString();
	}

	private static void closeQuietly(ResultSet rset) {
		if (rset == null)
			return;
		try {
			rset.close();
		} catch (SQLException e) {
		}
	}
}
