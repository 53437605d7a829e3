package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * What the listeners that stage parsed records in the warehouse share: the URL and organization
 * dimensions, which the production classes join but do not fill, and the staging of the task, its
 * schedule and endpoints (TSTASK, TSTASKSCHEDULE, TSENDPOINT) from the task the management server
 * holds. The insert-if-absent statements select from the one-row table of the database that
 * dbinterp of the cswadbconfig bundle names.
 */
public abstract class DWPersist implements PropertyChangeListener
{
protected static TraceService traceService = CSWATraceService.getTraceService("DWPersist");

protected DBConnectionProxy m_conn;
private PreparedStatement insertURL;
private PreparedStatement insertOrganization;
private PreparedStatement insertTask;
private PreparedStatement insertSchedule;
private PreparedStatement insertEndPoint;

/**
 * The tasks staged by this listener.
 */
private Hashtable m_tasks = new Hashtable();

protected DWPersist(DBConnectionProxy conn, ResourceBundle dbRB) throws CSWASQLException
{
	m_conn = conn;
	String dummy = (dbRB.getString("dbinterp").indexOf("DB2") >= 0) ? "SYSIBM.SYSDUMMY1" : "DUAL";
	try
	{
		insertURL = conn.prepareStatement("INSERT INTO TDURL SELECT 1, ?, ?, ? FROM " + dummy
				+ " WHERE NOT EXISTS (SELECT 1 FROM TDURL WHERE URLNAME = ?)");
		insertOrganization = conn.prepareStatement("INSERT INTO TDORGANIZATION SELECT 1, ?, ?, ?, ? FROM " + dummy
				+ " WHERE NOT EXISTS (SELECT 1 FROM TDORGANIZATION WHERE ORGANIZATIONCODE = ?)");
		insertTask = conn.prepareStatement("INSERT INTO TSTASK VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
		insertSchedule = conn.prepareStatement("INSERT INTO TSTASKSCHEDULE VALUES (?, ?, ?, ?)");
		insertEndPoint = conn.prepareStatement("INSERT INTO TSENDPOINT VALUES (?, ?, ?, ?, ?)");
	}
	catch (SQLException sqle)
	{
		throw new CSWASQLException(sqle.getMessage());
	}
}

/**
 * Adds url to TDURL unless it is there.
 */
protected void persistURL(String url, String orgCode) throws SQLException
{
	insertURL.setString(1, url);
	insertURL.setString(2, orgCode);
	insertURL.setDate(3, today());
	insertURL.setString(4, url);
	insertURL.executeUpdate();
}

/**
 * Adds the organization code to TDORGANIZATION unless it is there.
 */
protected void persistOrganization(String orgCode) throws SQLException
{
	insertOrganization.setString(1, orgCode);
	insertOrganization.setString(2, orgCode);
	insertOrganization.setString(3, orgCode);
	insertOrganization.setDate(4, today());
	insertOrganization.setString(5, orgCode);
	insertOrganization.executeUpdate();
}

/**
 * Stages a task the first time one of its records comes by: the task and its endpoints as the
 * management server's task manager gives them, and through persistParameters the task's
 * parameters and constraints. A task the server cannot give is traced and left out, so its records
 * stay out of the fact table.
 */
protected void persistTask(String taskID, String endpointID) throws SQLException
{
	if (taskID.equals("") || m_tasks.containsKey(taskID))
		return;
	m_tasks.put(taskID, taskID);
	Task task = null;
	EndPoint[] endPoints = null;
	try
	{
		TaskMgr taskMgr = ServerAccessMgr.getInstance().getTaskMgr();
		task = taskMgr.getTask(taskID);
		endPoints = taskMgr.getAllEndpointsByTaskID(taskID);
	}
	catch (Exception e)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Task " + taskID + " not staged: " + e);
		return;
	}
	Date today = today();
	for (int i = 0; i < endPoints.length; i++)
	{
		insertEndPoint.setString(1, endPoints[i].getUUID());
		insertEndPoint.setString(2, endPoints[i].getName());
		insertEndPoint.setString(3, endPoints[i].getIpaddress());
		insertEndPoint.setString(4, endPoints[i].getGMTOffset());
		insertEndPoint.setDate(5, today);
		insertEndPoint.executeUpdate();
	}
	if (endpointID.equals(""))
		endpointID = (endPoints.length > 0) ? endPoints[0].getUUID() : task.getEndPointID();
	String scheduleID = "";
	TaskSchedule schedule = task.getTaskSchedule();
	if (schedule != null)
	{
		scheduleID = schedule.getScheduleID();
		insertSchedule.setString(1, scheduleID);
		insertSchedule.setString(2, schedule.getName());
		insertSchedule.setString(3, schedule.getDescr());
		insertSchedule.setDate(4, today);
		insertSchedule.executeUpdate();
	}
	insertTask.setString(1, taskID);
	insertTask.setString(2, task.getName());
	insertTask.setString(3, task.getType());
	insertTask.setString(4, endpointID);
	insertTask.setString(5, scheduleID);
	insertTask.setString(6, task.getTaskParametersID());
	insertTask.setString(7, task.getTaskConstraintsID());
	insertTask.setDate(8, today);
	insertTask.executeUpdate();
	persistParameters(task, today);
}

/**
 * Stages the parameters and constraints of a task of this listener's kind; none here.
 */
protected void persistParameters(Task task, Date today) throws SQLException
{
}

/**
 * Empties the staging tables of the task dimensions, so the production that follows a file sees
 * only the tasks of that file.
 */
protected void deleteTaskStage() throws SQLException
{
	java.sql.Statement stmt = m_conn.createStatement();
	try
	{
		stmt.executeUpdate("DELETE FROM TSTASK");
		stmt.executeUpdate("DELETE FROM TSTASKSCHEDULE");
		stmt.executeUpdate("DELETE FROM TSENDPOINT");
	}
	finally
	{
		stmt.close();
	}
}

/**
 * Releases the statements; errors are only traced.
 */
public void close()
{
	try
	{
		insertURL.close();
		insertOrganization.close();
		insertTask.close();
		insertSchedule.close();
		insertEndPoint.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "close: " + sqle.getMessage());
	}
}

/**
 * Sets the five time columns of a staged record from index i on: the GMT date, time and offset
 * of the web server, then the date and time on the endpoint. Returns the index after them.
 */
protected static int setDates(PreparedStatement ps, int i, java.util.Date when, String gmtOffset) throws SQLException
{
	Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	gmt.setTime(when);
	Calendar local = Calendar.getInstance();
	local.setTime(when);
	ps.setDate(i++, Date.valueOf(String.format("%tF", gmt)));
	ps.setTime(i++, Time.valueOf(String.format("%tT", gmt)));
	ps.setString(i++, gmtOffset);
	ps.setDate(i++, Date.valueOf(String.format("%tF", local)));
	ps.setTime(i++, Time.valueOf(String.format("%tT", local)));
	return i;
}

/**
 * The time of a date stamp of the statistics objects, "yyyy-MM-dd HH:mm:ss" on the endpoint;
 * now when it does not parse.
 */
protected static java.util.Date parseDateStamp(String dateStamp)
{
	try
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStamp);
	}
	catch (ParseException pe)
	{
		return new java.util.Date();
	}
}

/**
 * The load date, DWCREATEDATE of the rows staged now.
 */
protected static Date today()
{
	return Date.valueOf(String.format("%tF", Calendar.getInstance()));
}

/**
 * The host of an absolute URL, else "".
 */
protected static String urlHost(String url)
{
	try
	{
		return new URL(url).getHost();
	}
	catch (MalformedURLException mue)
	{
		return "";
	}
}

/**
 * The organization code of a host name: its top-level domain ("com", "edu", "de" ...), in lower
 * case; "UNKNOWN" for an address or an empty name.
 */
protected static String orgCode(String host)
{
	int dot = host.lastIndexOf('.');
	String tld = host.substring(dot + 1).toLowerCase();
	if (tld.length() == 0 || !tld.matches("[a-z]+") || dot < 0)
		return "UNKNOWN";
	return tld;
}

}
