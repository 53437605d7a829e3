package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

/**
 * An action to take when an event is logged at a priority (a row of EVENTACTION).
 */
public class EventAction {

	private String m_event_ID;
	private int m_event_priority;
	private int m_action_ID;

	public EventAction(String eventID, int priority, int actionID) {
		m_event_ID = eventID;
		m_event_priority = priority;
		m_action_ID = actionID;
	}

	public String getEvent_ID() {
		return m_event_ID;
	}

	public int getEvent_priority() {
		return m_event_priority;
	}

	public int getAction_ID() {
		return m_action_ID;
	}

	public void persist() throws DBPersistException {
		Event_DBManager.instance().persistEventAction(m_event_ID, m_event_priority, m_action_ID);
	}
}
