package com.syrerio.xtela.core.framework.tec;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventFamily;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Event_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.io.IOException;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The server's event forwarding service.  The events to forward are those of
 * the server's event log whose event and priority have an event action of the
 * asked type (Action.TEC); each is handed out once, from the events logged
 * after the service started.  An event goes out as one line in the event
 * server's format: its name as the class, then the slots source (the event
 * family), severity, date, endpoint and msg (the annotation in English), e.g.
 * <pre>HEARTBEATMISSING;source=TWSM_MGMTSERVER;severity=CRITICAL;date='Jan 02 13:04:05 2003';endpoint='ep1';msg='Endpoint: ep1';END</pre>
 */
public class TECForwardService implements TECForward {

	private static final String EVENT_HANDLER_MESSAGES = "com.syrerio.xtela.core.framework.event.EventHandlerMessages";

	private static final EventLog eventLog = new EventLog();

	/** the log id of the last event handed out or passed over */
	private int lastLogID;

	/**
	 * Starts after the events logged so far.
	 */
	public TECForwardService() throws DBSyncException {
		lastLogID = eventLog.readLastLogID();
	}

	public synchronized String getEvents(String actionType) throws IOException {
		StringBuffer events = new StringBuffer();
		try {
			ResultSet rset = eventLog.readEventsAfter(lastLogID, actionType);
			int logID = lastLogID;
			try {
				while (rset.next()) {
					logID = rset.getInt(1);
					events.append(format(rset)).append('\n');
				}
			} finally {
				rset.close();
			}
			lastLogID = logID;
		} catch (DBSyncException e) {
			throw new IOException("Cannot read the event log: " + e.getMessage());
		} catch (SQLException e) {
			throw new IOException("Cannot read the event log: " + e.getMessage());
		}
		return events.length() == 0 ? null : events.toString();
	}

	/** the event of the current row of EventLog.readEventsAfter as a line */
	private static String format(ResultSet rset) throws SQLException, DBSyncException {
		String eventID = rset.getString(2);
		String name = new EventIdToName().getEventName(eventID);
		String family = new EventFamily().getEventFamilyNameFromID(rset.getInt(3));
		String severity = ResourceBundle.getBundle(EVENT_HANDLER_MESSAGES).getString("tec_priority_" + rset.getInt(4));
		String date = new SimpleDateFormat("MMM dd HH:mm:ss yyyy", Locale.ENGLISH).format(rset.getTimestamp(5));
		return (name != null ? name : eventID) + ";source=" + family + ";severity=" + severity
				+ ";date=" + quote(date) + ";endpoint=" + quote(rset.getString(6))
				+ ";msg=" + quote(annotation(rset.getInt(1), rset.getString(7))) + ";END";
	}

	/** the text of a logged annotation ("bundle:key" and the parameters of the log entry) */
	private static String annotation(int logID, String annotation) throws SQLException, DBSyncException {
		if (annotation == null)
			return null;
		Vector params = new Vector();
		ResultSet prset = Event_DBManager.instance().readEventMsgParams(logID);
		while (prset.next())
			params.addElement(prset.getString(1));
		prset.close();
		Serializable[] values = null;
		if (!params.isEmpty()) {
			values = new Serializable[params.size()];
			params.copyInto(values);
		}
		int colon = annotation.indexOf(':');
		return new RBMsg(annotation.substring(colon + 1), annotation.substring(0, colon), values)
				.getDisplayString(Locale.ENGLISH);
	}

	/** a slot value in quotes, on one line */
	private static String quote(String value) {
		if (value == null)
			value = "";
		return "'" + value.replace("'", "''").replace('\r', ' ').replace('\n', ' ') + "'";
	}

	/** The reads of the event log this service makes. */
	private static class EventLog extends DBManager {

		int readLastLogID() throws DBSyncException {
			ResultSet rset = query("SELECT MAX(LOGID) FROM GENERICEVENTLOG", new Object[0]);
			try {
				rset.next();
				int logID = rset.getInt(1);
				rset.close();
				return logID;
			} catch (SQLException e) {
				throw new DBSyncException(e.getMessage());
			}
		}

		/**
		 * The events logged after logID that have an event action of the type, in the order
		 * they were logged: log id, event id, facility, priority, time, endpoint, annotation.
		 */
		ResultSet readEventsAfter(int logID, String actionType) throws DBSyncException {
			return query("SELECT L.LOGID, L.EVENT_ID, L.FACILITYID, L.PRIORITY, L.EVENT_TIME_STAMP, "
					+ "L.ENDPOINTID, L.ANNOTATION FROM GENERICEVENTLOG L WHERE L.LOGID > ? AND EXISTS "
					+ "(SELECT * FROM EVENTACTION EA, ACTION A WHERE EA.EVENT_ID = L.EVENT_ID "
					+ "AND EA.EVENT_PRIORITY = L.PRIORITY AND A.ACTION_ID = EA.ACTION_ID AND A.ACTION_TYPE = ?) "
					+ "ORDER BY L.LOGID", new Object[] { logID, actionType });
		}
	}
}
