/*
 * Holds one row of ACTIONEXECDATA and moves it to and from the database through Event_DBManager.
 * The row is identified by the action id together with the instance name, so both must be set, by
 * the setters or by load(), before sync(), persist() or delete() is called. sync() fills the
 * command and log paths for that key pair. persist() inserts or updates depending on whether the
 * object is known to be stored, and delete() removes the row. A new object starts with id 0 and
 * empty strings.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * The command an EXEC action runs and the files its output and errors go to (ACTIONEXECDATA,
 * keyed by action id and instance name).
 */
public class ActionExecData extends ActionRow implements PersistentObject {

	private int m_action_ID;
	private String m_instance_name;
	private String m_command_path;
	private String m_output_log_path;
	private String m_error_log_path;

	public ActionExecData() {
		m_action_ID = 0;
		m_instance_name = "";
		m_command_path = "";
		m_output_log_path = "";
		m_error_log_path = "";
		m_exists_indb = false;
	}

	public void setAction_ID(int actionID) {
		m_action_ID = actionID;
	}

	public void setInstance_name(String instanceName) {
		m_instance_name = instanceName;
	}

	public String getCommand_path() {
		return m_command_path;
	}

	public void setCommand_path(String commandPath) {
		m_command_path = commandPath;
	}

	public String getOutput_log_path() {
		return m_output_log_path;
	}

	public void setOutput_log_path(String outputLogPath) {
		m_output_log_path = outputLogPath;
	}

	public String getError_log_path() {
		return m_error_log_path;
	}

	public void setError_log_path(String errorLogPath) {
		m_error_log_path = errorLogPath;
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		return syncFrom(Event_DBManager.instance().readActionExecData(m_action_ID, m_instance_name),
				"No exec data " + m_instance_name + " of action " + m_action_ID);
	}

	/**
	 * An object filled by load() or sync() already counts as stored, so persist() on it updates
	 * the existing row rather than inserting a second one under the same key pair.
	 */
	public void persist() throws DBPersistException {
		if (m_exists_indb) {
			Event_DBManager.instance().updateActionExecData(m_action_ID, m_instance_name, m_command_path,
					m_output_log_path, m_error_log_path);
		} else {
			Event_DBManager.instance().persistActionExecData(m_action_ID, m_instance_name, m_command_path,
					m_output_log_path, m_error_log_path);
			m_exists_indb = true;
		}
	}

	public void delete() throws DBDeleteException {
		Event_DBManager.instance().deleteActionExecData(m_action_ID, m_instance_name);
		// With the flag cleared, a later persist() on the same object inserts the row again
		// instead of updating a row that is gone.
		m_exists_indb = false;
	}

	/**
	 * The exec data of one action, by instance name; empty if it has none.
	 */
	public static Enumeration getAllActionExecDataForID(int actionID) throws DBSyncException {
		// Each row becomes a fresh ActionExecData through the constructor reference and load(), so
		// every returned object counts as stored.
		return loadAll(Event_DBManager.instance().readAllActionExecDataForID(actionID), ActionExecData::new);
	}

	/**
	 * Reads the columns of Event_DBManager.readActionExecData: action id, instance name, command,
	 * output log and error log paths.
	 */
	void load(ResultSet rset) throws SQLException {
		// The column positions follow the select of readActionExecData; reading them in another
		// order would put, for example, the command path into the instance name.
		m_action_ID = rset.getInt(1);
		m_instance_name = rset.getString(2);
		m_command_path = rset.getString(3);
		m_output_log_path = rset.getString(4);
		m_error_log_path = rset.getString(5);
		m_exists_indb = true;
	}
}
