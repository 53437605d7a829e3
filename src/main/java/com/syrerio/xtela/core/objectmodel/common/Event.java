package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An event type the server knows (EVENT: id such as "0x2000a" and description), with the event
 * actions defined for it at each priority (EVENTACTION).
 */
public class Event {

	private String m_event_ID;
	private String m_event_descr;

	public Event(String eventID) {
		m_event_ID = eventID;
		m_event_descr = "";
	}

	public String getEvent_ID() {
		return m_event_ID;
	}

	public String getEvent_descr() {
		return m_event_descr;
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = Event_DBManager.instance().readEvent(m_event_ID);
		try {
			if (!rset.next()) {
				rset.close();
				throw new DBNoSuchElementException("No event " + m_event_ID);
			}
			m_event_descr = rset.getString(2);
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return true;
	}

	/**
	 * Whether the action is already defined for this event at the priority.
	 */
	public boolean isEventActionDefined(int actionID, int priority) throws DBSyncException {
		ResultSet rset = Event_DBManager.instance().readEventAction(m_event_ID, priority, actionID);
		try {
			boolean defined = rset.next();
			rset.close();
			return defined;
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
	}

	public void deleteEventAction(int priority, int actionID) throws DBDeleteException {
		Event_DBManager.instance().deleteEventAction(m_event_ID, priority, actionID);
	}

	/**
	 * All events, by id.
	 */
	public static Enumeration getAllEvents() throws DBSyncException {
		Vector events = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEvents();
		try {
			while (rset.next()) {
				Event event = new Event(rset.getString(1));
				event.m_event_descr = rset.getString(2);
				events.addElement(event);
			}
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return events.elements();
	}

	/**
	 * The EventAction objects of every event whose action is of the given type (Action.LOG ...).
	 */
	public static Enumeration getAllEventActionsOfType(String actionType) throws DBSyncException {
		Vector eventActions = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEventActionsOfType(actionType);
		try {
			while (rset.next())
				eventActions.addElement(new EventAction(rset.getString(1), rset.getInt(2), rset.getInt(3)));
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return eventActions.elements();
	}

	/**
	 * The facility of an event id: the hex digits between "0x" and the last four, e.g. 2 for
	 * "0x2000a" and 18 for "0x120000".
	 */
	public static int decodeFacility(String eventID) {
		return Integer.parseInt(eventID.substring(2, eventID.length() - 4), 16);
	}
}
