package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * An event response (ACTION): its type says what is done (LOG, MAIL, TEC ...). The built-in
 * actions are 101 to 104; MAIL actions keep their addresses in ActionSMTPAddress and EXEC actions
 * their command in ActionExecData.
 */
public class Action extends ActionRow {

	public static final String LOG = "LOG";
	public static final String MAIL = "MAIL";
	public static final String TEC = "TEC";
	public static final String SNMP = "SNMP";
	public static final String EXEC = "EXEC";
	public static final String TESM = "TESM";

	private int m_action_ID;
	private String m_action_type;
	private String m_action_name;
	private String m_action_description;

	/**
	 * A new action; persist() gives it the next "action_ID" of the sequence.
	 */
	public Action() {
		this(0);
	}

	public Action(int actionID) {
		m_action_ID = actionID;
		m_action_type = "";
		m_action_name = "";
		m_action_description = "";
		m_exists_indb = false;
	}

	public int getAction_ID() {
		return m_action_ID;
	}

	public String getAction_type() {
		return m_action_type;
	}

	public void setAction_type(String type) {
		m_action_type = type;
	}

	public String getAction_name() {
		return m_action_name;
	}

	public void setAction_name(String name) {
		m_action_name = name;
	}

	public String getAction_description() {
		return m_action_description;
	}

	public void setAction_description(String description) {
		m_action_description = description;
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		return syncFrom(Event_DBManager.instance().readAction(m_action_ID), "No action " + m_action_ID);
	}

	public void persist() throws DBPersistException {
		if (m_exists_indb) {
			Event_DBManager.instance().updateAction(m_action_ID, m_action_type, m_action_name, m_action_description);
		} else {
			if (m_action_ID == 0)
				m_action_ID = Integer.parseInt(Sequence.nextvalStr("action_ID"));
			Event_DBManager.instance().persistAction(m_action_ID, m_action_type, m_action_name, m_action_description);
			m_exists_indb = true;
		}
	}

	/**
	 * All actions, by id.
	 */
	public static Enumeration getAllActions() throws DBSyncException, DBNoSuchElementException {
		return loadAll(Event_DBManager.instance().readAllActions(), Action::new);
	}

	/**
	 * Reads the columns of Event_DBManager.readAction: id, type, name, description.
	 */
	void load(ResultSet rset) throws SQLException {
		m_action_ID = rset.getInt(1);
		m_action_type = rset.getString(2);
		m_action_name = rset.getString(3);
		m_action_description = rset.getString(4);
		m_exists_indb = true;
	}
}
