package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * An event in the server's event log (GENERICEVENTLOG), written by the EventDispatcherService
 * for every event it is given. The annotation is kept as its bundle and key ("bundle:key" in
 * ANNOTATION) and its parameters (EVENTMSGPARAMS, by index), so it is shown in the reader's
 * locale; a parameter is kept as text, a nested message as its text in the server's locale.
 */
public class GenericEventlog {

	private int m_logID;
	private String m_recordID;
	private String m_event_ID;
	private int m_priority;
	private Date m_event_time;
	private String m_endpointID;
	private RBMsg m_annotation;
	private String m_eventSource;
	private String m_constraintID;
	private String m_taskID;

	/**
	 * An event to log; persist() gives it the next "logID" of the sequence.
	 */
	public GenericEventlog(String eventID, int priority, String endpointID, String eventSource, Date eventTime,
			String recordID, String constraintID, RBMsg annotation, String taskID) {
		m_event_ID = eventID;
		m_priority = priority;
		m_endpointID = endpointID;
		m_eventSource = eventSource;
		m_event_time = eventTime;
		m_recordID = recordID;
		m_constraintID = constraintID;
		m_annotation = annotation;
		m_taskID = taskID;
	}

	/**
	 * A logged event from the columns of the Event_DBManager event log reads, with the
	 * parameters of its annotation.
	 */
	private GenericEventlog(ResultSet rset) throws SQLException, DBSyncException {
		m_logID = rset.getInt(1);
		m_recordID = rset.getString(2);
		m_event_ID = rset.getString(3);
		m_priority = rset.getInt(5);
		m_event_time = rset.getTimestamp(6);
		m_endpointID = rset.getString(7);
		String annotation = rset.getString(8);
		m_eventSource = rset.getString(9);
		m_constraintID = rset.getString(10);
		m_taskID = rset.getString(11);
		if (annotation != null) {
			Vector params = new Vector();
			ResultSet prset = Event_DBManager.instance().readEventMsgParams(m_logID);
			try {
				while (prset.next())
					params.addElement(prset.getString(1));
			} finally {
				prset.close();
			}
			Serializable[] values = null;
			if (!params.isEmpty()) {
				values = new Serializable[params.size()];
				params.copyInto(values);
			}
			int colon = annotation.indexOf(':');
			m_annotation = new RBMsg(annotation.substring(colon + 1), annotation.substring(0, colon), values);
		}
	}

	public int getLogID() {
		return m_logID;
	}

	public String getEvent_ID() {
		return m_event_ID;
	}

	public int getPriority() {
		return m_priority;
	}

	/**
	 * The time of the event in the English medium date-time format, e.g. "Jan 2, 2003, 1:04:05 PM".
	 */
	public String getEvent_time_stamp() {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH)
				.format(m_event_time);
	}

	public String getEndpointID() {
		return m_endpointID;
	}

	public String getTaskID() {
		return m_taskID;
	}

	/**
	 * The annotation in the given locale; null if the event has none.
	 */
	public String getAnnotation(Locale locale) {
		return m_annotation == null ? null : m_annotation.getDisplayString(locale);
	}

	/**
	 * Writes the event into the log.
	 */
	public void persist() throws DBPersistException {
		m_logID = Integer.parseInt(Sequence.nextvalStr("logID"));
		String annotation = null;
		String[] params = new String[0];
		if (m_annotation != null) {
			annotation = m_annotation.getFile() + ":" + m_annotation.getKey();
			Serializable[] values = m_annotation.getParmeters();
			if (values != null) {
				params = new String[values.length];
				for (int i = 0; i < values.length; i++)
					params[i] = values[i] instanceof RBMsg
							? ((RBMsg) values[i]).getDisplayString(Locale.getDefault()) : String.valueOf(values[i]);
			}
		}
		Event_DBManager.instance().persistEventLog(m_logID, m_recordID, m_event_ID, Event.decodeFacility(m_event_ID),
				m_priority, m_event_time, m_endpointID, annotation, m_eventSource, m_constraintID, m_taskID, params);
	}

	/**
	 * The first n events in the order they were logged.
	 */
	public static Vector getAllGenericEventlogs(int n) throws DBSyncException, DBNoSuchElementException {
		return load(Event_DBManager.instance().readEventLogs(), n);
	}

	/**
	 * The n newest events, newest first.
	 */
	public static Vector getAllLatestGenericEventlogs(int n) throws DBSyncException, DBNoSuchElementException {
		return load(Event_DBManager.instance().readLatestEventLogs(), n);
	}

	/**
	 * The n newest events of an application, newest first; the application is its facility in
	 * decimal, e.g. "8" for QoS or "20" for WCM.
	 */
	public static Vector getAllLatestGenericEventlogs(int n, String application)
			throws DBSyncException, DBNoSuchElementException {
		return load(Event_DBManager.instance().readLatestEventLogsOfFacility(application), n);
	}

	/**
	 * Deletes the events logged before a day, given in the default locale's date format (as
	 * DateFormat.getDateInstance() writes it).
	 */
	public static void deleteByDate(String date) throws DBDeleteException {
		Date before;
		try {
			before = DateFormat.getDateInstance().parse(date);
		} catch (ParseException pe) {
			throw new DBDeleteException(pe.getMessage());
		}
		Event_DBManager.instance().deleteEventLogBeforeDate(before);
	}

	private static Vector load(ResultSet rset, int n) throws DBSyncException {
		Vector logs = new Vector();
		try {
			try {
				while (logs.size() < n && rset.next())
					logs.addElement(new GenericEventlog(rset));
			} finally {
				rset.close();
			}
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return logs;
	}
}
