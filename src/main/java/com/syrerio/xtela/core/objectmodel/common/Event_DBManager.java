/*
 * Turns each operation on events, their actions and the event log into one parameterized SQL
 * statement, run by the inherited query, write or remove helper through a single shared instance.
 * Reads return the ResultSet of query for the caller to step through and close, as GenericEventlog
 * and TaskSchedule do. The SELECT and the INSERT of a table share one column-list constant, so
 * readers that take columns by position depend on its order. Logging an event writes a
 * GENERICEVENTLOG row and then one EVENTMSGPARAMS row per parameter, tied by LOGID; removal by
 * date clears the parameter rows before their parents.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of the event family: events (EVENT), the actions defined for them (EVENTACTION), the actions
 * (ACTION) with their mail addresses (ACTIONSMTPADDRESS), exec data (ACTIONEXECDATA) and exec
 * status (ACTIONEXECSTATUS, status time in milliseconds), and the event log (GENERICEVENTLOG, with
 * the message parameters of each logged annotation in EVENTMSGPARAMS by index).
 */
public class Event_DBManager extends DBManager {

	/**
	 * Shared by readAction, readAllActions and persistAction, so persistAction's value array must
	 * list its values in this order.
	 */
	private static final String ACTION_COLUMNS = "ACTION_ID, ACTION_TYPE, ACTION_NAME, ACTION_DESCRIPTION";

	/**
	 * The first two columns, ACTION_ID and INSTANCE_NAME, are the pair by which the exec data
	 * reads, update and delete select a row.
	 */
	private static final String EXECDATA_COLUMNS = "ACTION_ID, INSTANCE_NAME, COMMAND_PATH, OUTPUTLOG_PATH, "
			+ "ERRORLOG_PATH";

	/**
	 * ACTION_ID, INSTANCE_NAME and STATUS_TIME together pick a row in the read, update and delete;
	 * the insert binds its six values in this order.
	 */
	private static final String EXECSTATUS_COLUMNS = "ACTION_ID, INSTANCE_NAME, STATUS_TIME, STATUS_CODE, "
			+ "EVENT_ID, EVENT_PRIORITY";

	/**
	 * GenericEventlog's ResultSet constructor reads these by position, LOGID as 1 through TASKID
	 * as 11, so reordering them changes what each field receives; all three log reads share the
	 * list.
	 */
	private static final String EVENTLOG_COLUMNS = "LOGID, RECORDID, EVENT_ID, FACILITYID, PRIORITY, "
			+ "EVENT_TIME_STAMP, ENDPOINTID, ANNOTATION, EVENTSOURCE, CONSTRAINTID, TASKID";

	/**
	 * Created when the class loads; instance() always returns this one object.
	 */
	private static Event_DBManager theInstance = new Event_DBManager();

	public static Event_DBManager instance() {
		return theInstance;
	}

	// Events and event actions

	public ResultSet readEvent(String eventID) throws DBSyncException {
		return query("SELECT EVENT_ID, EVENT_DESCR FROM EVENT WHERE EVENT_ID = ?", new Object[] { eventID });
	}

	public ResultSet readAllEvents() throws DBSyncException {
		// Passes an empty parameter array because the statement has no placeholders.
		return query("SELECT EVENT_ID, EVENT_DESCR FROM EVENT ORDER BY EVENT_ID", new Object[0]);
	}

	public ResultSet readEventAction(String eventID, int priority, int actionID) throws DBSyncException {
		// The three columns together identify one event action, so a row matches only when event,
		// priority and action all match.
		return query("SELECT EVENT_ID, EVENT_PRIORITY, ACTION_ID FROM EVENTACTION "
				+ "WHERE EVENT_ID = ? AND EVENT_PRIORITY = ? AND ACTION_ID = ?",
				new Object[] { eventID, priority, actionID });
	}

	/**
	 * The event actions whose action is of the type (Action.LOG, Action.MAIL ...).
	 */
	public ResultSet readAllEventActionsOfType(String actionType) throws DBSyncException {
		// Joins each event action to its ACTION row by ACTION_ID and keeps those whose type equals
		// the argument; sorting on all three key columns gives a fixed order.
		return query("SELECT EA.EVENT_ID, EA.EVENT_PRIORITY, EA.ACTION_ID FROM EVENTACTION EA, ACTION A "
				+ "WHERE EA.ACTION_ID = A.ACTION_ID AND A.ACTION_TYPE = ? "
				+ "ORDER BY EA.EVENT_ID, EA.EVENT_PRIORITY, EA.ACTION_ID", new Object[] { actionType });
	}

	public void persistEventAction(String eventID, int priority, int actionID) throws DBPersistException {
		write("INSERT INTO EVENTACTION (EVENT_ID, EVENT_PRIORITY, ACTION_ID) VALUES (?, ?, ?)",
				new Object[] { eventID, priority, actionID });
	}

	public void deleteEventAction(String eventID, int priority, int actionID) throws DBDeleteException {
		remove("DELETE FROM EVENTACTION WHERE EVENT_ID = ? AND EVENT_PRIORITY = ? AND ACTION_ID = ?",
				new Object[] { eventID, priority, actionID });
	}

	// Actions

	public ResultSet readAction(int actionID) throws DBSyncException {
		return query("SELECT " + ACTION_COLUMNS + " FROM ACTION WHERE ACTION_ID = ?", new Object[] { actionID });
	}

	public ResultSet readAllActions() throws DBSyncException {
		return query("SELECT " + ACTION_COLUMNS + " FROM ACTION ORDER BY ACTION_ID", new Object[0]);
	}

	public void persistAction(int actionID, String type, String name, String description)
			throws DBPersistException {
		// The VALUES placeholders follow ACTION_COLUMNS: id, type, name, description.
		write("INSERT INTO ACTION (" + ACTION_COLUMNS + ") VALUES (?, ?, ?, ?)",
				new Object[] { actionID, type, name, description });
	}

	public void updateAction(int actionID, String type, String name, String description)
			throws DBPersistException {
		// The values follow the placeholders, so actionID comes last for the WHERE clause;
		// ACTION_ID itself is never changed.
		write("UPDATE ACTION SET ACTION_TYPE = ?, ACTION_NAME = ?, ACTION_DESCRIPTION = ? WHERE ACTION_ID = ?",
				new Object[] { type, name, description, actionID });
	}

	// Mail addresses of the MAIL actions

	public ResultSet readActionSMTPAddress(int actionID, String emailAddress) throws DBSyncException {
		return query("SELECT ACTION_ID, EMAIL_ADDRESS, LOCALE FROM ACTIONSMTPADDRESS "
				+ "WHERE ACTION_ID = ? AND EMAIL_ADDRESS = ?", new Object[] { actionID, emailAddress });
	}

	public ResultSet readAllActionSMTPAddressesForID(int actionID) throws DBSyncException {
		// Sorted by address, giving a fixed order for the action's addresses.
		return query("SELECT ACTION_ID, EMAIL_ADDRESS, LOCALE FROM ACTIONSMTPADDRESS "
				+ "WHERE ACTION_ID = ? ORDER BY EMAIL_ADDRESS", new Object[] { actionID });
	}

	public void persistActionSMTPAddress(int actionID, String emailAddress, String locale)
			throws DBPersistException {
		write("INSERT INTO ACTIONSMTPADDRESS (ACTION_ID, EMAIL_ADDRESS, LOCALE) VALUES (?, ?, ?)",
				new Object[] { actionID, emailAddress, locale });
	}

	public void updateActionSMTPAddress(int actionID, String emailAddress, String locale)
			throws DBPersistException {
		// Only LOCALE can change this way; the action and the address are what select the row.
		write("UPDATE ACTIONSMTPADDRESS SET LOCALE = ? WHERE ACTION_ID = ? AND EMAIL_ADDRESS = ?",
				new Object[] { locale, actionID, emailAddress });
	}

	public void deleteAllActionSMTPAddressesForID(int actionID) throws DBDeleteException {
		// Removes every address row of the action in one statement, not a single address.
		remove("DELETE FROM ACTIONSMTPADDRESS WHERE ACTION_ID = ?", new Object[] { actionID });
	}

	// Exec data of the EXEC actions

	public ResultSet readActionExecData(int actionID, String instanceName) throws DBSyncException {
		return query("SELECT " + EXECDATA_COLUMNS + " FROM ACTIONEXECDATA WHERE ACTION_ID = ? AND INSTANCE_NAME = ?",
				new Object[] { actionID, instanceName });
	}

	public ResultSet readAllActionExecDataForID(int actionID) throws DBSyncException {
		// Sorted by instance name, so the instances of an action come back in a fixed order.
		return query("SELECT " + EXECDATA_COLUMNS + " FROM ACTIONEXECDATA WHERE ACTION_ID = ? ORDER BY INSTANCE_NAME",
				new Object[] { actionID });
	}

	public void persistActionExecData(int actionID, String instanceName, String commandPath,
			String outputLogPath, String errorLogPath) throws DBPersistException {
		write("INSERT INTO ACTIONEXECDATA (" + EXECDATA_COLUMNS + ") VALUES (?, ?, ?, ?, ?)",
				new Object[] { actionID, instanceName, commandPath, outputLogPath, errorLogPath });
	}

	public void updateActionExecData(int actionID, String instanceName, String commandPath,
			String outputLogPath, String errorLogPath) throws DBPersistException {
		// Changes the three paths only; the action and instance name select the row and stay as
		// they are.
		write("UPDATE ACTIONEXECDATA SET COMMAND_PATH = ?, OUTPUTLOG_PATH = ?, ERRORLOG_PATH = ? "
				+ "WHERE ACTION_ID = ? AND INSTANCE_NAME = ?",
				new Object[] { commandPath, outputLogPath, errorLogPath, actionID, instanceName });
	}

	public void deleteActionExecData(int actionID, String instanceName) throws DBDeleteException {
		remove("DELETE FROM ACTIONEXECDATA WHERE ACTION_ID = ? AND INSTANCE_NAME = ?",
				new Object[] { actionID, instanceName });
	}

	// Exec status

	public ResultSet readActionExecStatus(int actionID, String instanceName, long statusTime)
			throws DBSyncException {
		// STATUS_TIME is bound as a long, the status time in milliseconds, and must equal the
		// stored value exactly for the row to match.
		return query("SELECT " + EXECSTATUS_COLUMNS + " FROM ACTIONEXECSTATUS "
				+ "WHERE ACTION_ID = ? AND INSTANCE_NAME = ? AND STATUS_TIME = ?",
				new Object[] { actionID, instanceName, statusTime });
	}

	public void persistActionExecStatus(int actionID, String instanceName, long statusTime, int statusCode,
			String eventID, int eventPriority) throws DBPersistException {
		write("INSERT INTO ACTIONEXECSTATUS (" + EXECSTATUS_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { actionID, instanceName, statusTime, statusCode, eventID, eventPriority });
	}

	public void updateActionExecStatus(int actionID, String instanceName, long statusTime, int statusCode,
			String eventID, int eventPriority) throws DBPersistException {
		// Rewrites the code, event and priority of the status row selected by action, instance and
		// status time; the key values come last to fill the WHERE placeholders.
		write("UPDATE ACTIONEXECSTATUS SET STATUS_CODE = ?, EVENT_ID = ?, EVENT_PRIORITY = ? "
				+ "WHERE ACTION_ID = ? AND INSTANCE_NAME = ? AND STATUS_TIME = ?",
				new Object[] { statusCode, eventID, eventPriority, actionID, instanceName, statusTime });
	}

	public void deleteActionExecStatus(int actionID, String instanceName, long statusTime)
			throws DBDeleteException {
		remove("DELETE FROM ACTIONEXECSTATUS WHERE ACTION_ID = ? AND INSTANCE_NAME = ? AND STATUS_TIME = ?",
				new Object[] { actionID, instanceName, statusTime });
	}

	// Event log

	/**
	 * Writes one logged event and the parameters of its annotation.
	 */
	public void persistEventLog(int logID, String recordID, String eventID, int facilityID, int priority,
			Date eventTime, String endpointID, String annotation, String eventSource, String constraintID,
			String taskID, String[] msgParams) throws DBPersistException {
		// eventTime is turned into a Timestamp for the EVENT_TIME_STAMP column, so it must not be
		// null; the eleven values follow EVENTLOG_COLUMNS.
		write("INSERT INTO GENERICEVENTLOG (" + EVENTLOG_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { logID, recordID, eventID, facilityID, priority, new Timestamp(eventTime.getTime()),
						endpointID, annotation, eventSource, constraintID, taskID });
		// Writes one row per parameter, indexed from 0 in array order: for msgParams {"a", "b"} it
		// writes (logID, 0, "a") and (logID, 1, "b"). msgParams must not be null, and an empty
		// array writes no rows.
		for (int i = 0; i < msgParams.length; i++)
			write("INSERT INTO EVENTMSGPARAMS (LOGID, PARAMINDEX, PARAMVALUE) VALUES (?, ?, ?)",
					new Object[] { logID, i, msgParams[i] });
	}

	/**
	 * The logged events in the order they were logged.
	 */
	public ResultSet readEventLogs() throws DBSyncException {
		// Sorts on LOGID only, so an event with an earlier EVENT_TIME_STAMP but a later LOGID
		// comes after it.
		return query("SELECT " + EVENTLOG_COLUMNS + " FROM GENERICEVENTLOG ORDER BY LOGID", new Object[0]);
	}

	/**
	 * The logged events, newest first.
	 */
	public ResultSet readLatestEventLogs() throws DBSyncException {
		// LOGID DESC breaks ties between equal time stamps: two events at the same time with
		// LOGIDs 7 and 9 come back as 9, then 7.
		return query("SELECT " + EVENTLOG_COLUMNS + " FROM GENERICEVENTLOG "
				+ "ORDER BY EVENT_TIME_STAMP DESC, LOGID DESC", new Object[0]);
	}

	/**
	 * The logged events of one facility (in decimal, e.g. "8" for QoS), newest first.
	 */
	public ResultSet readLatestEventLogsOfFacility(String facilityID) throws DBSyncException {
		// FACILITYID is compared with the string argument; GenericEventlog.persist fills it from
		// Event.decodeFacility of the event ID.
		return query("SELECT " + EVENTLOG_COLUMNS + " FROM GENERICEVENTLOG WHERE FACILITYID = ? "
				+ "ORDER BY EVENT_TIME_STAMP DESC, LOGID DESC", new Object[] { facilityID });
	}

	public ResultSet readEventMsgParams(int logID) throws DBSyncException {
		// Sorting on PARAMINDEX returns the values in the order persistEventLog wrote them, which
		// GenericEventlog uses as the message parameters.
		return query("SELECT PARAMVALUE FROM EVENTMSGPARAMS WHERE LOGID = ? ORDER BY PARAMINDEX",
				new Object[] { logID });
	}

	/**
	 * Deletes the events logged before the time, with their message parameters.
	 */
	public void deleteEventLogBeforeDate(Date date) throws DBDeleteException {
		// One parameter array serves both statements, so both compare against the same cut-off.
		Object[] before = new Object[] { new Timestamp(date.getTime()) };
		// The parameter rows go first because the subquery finds their LOGIDs through the
		// GENERICEVENTLOG rows; deleting those rows first would leave the parameter rows out of
		// this query's reach.
		remove("DELETE FROM EVENTMSGPARAMS WHERE LOGID IN "
				+ "(SELECT LOGID FROM GENERICEVENTLOG WHERE EVENT_TIME_STAMP < ?)", before);
		// The comparison is strictly before: an event stamped exactly at the cut-off stays.
		remove("DELETE FROM GENERICEVENTLOG WHERE EVENT_TIME_STAMP < ?", before);
	}

	/**
	 * Deletes the events of the task; their message parameters go with
	 * EventMsgParams_DBManager.deleteByTaskID, which Task.destroy calls first.
	 */
	public void deleteEventLogByTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM GENERICEVENTLOG WHERE TASKID = ?", new Object[] { taskID });
	}

	/**
	 * Hands the events of a task on to another task.
	 */
	public void updateTaskIDByTaskID(String oldTaskID, String newTaskID) throws DBDeleteException {
		// Rewrites TASKID on every log row of the old task; rows of other tasks are untouched.
		remove("UPDATE GENERICEVENTLOG SET TASKID = ? WHERE TASKID = ?", new Object[] { newTaskID, oldTaskID });
	}
}
