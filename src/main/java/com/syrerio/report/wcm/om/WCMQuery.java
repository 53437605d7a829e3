package com.syrerio.report.wcm.om;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.proxy.StringUncompressUtility;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskFactory;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the WCM reports on the management-server database: the tasks and endpoints that
 * have real-time reports (REALTIMEREPORTDATA), their latest documents, and the names and upload
 * frequency of a task. Each query opens the connection with dbConnect and gives it back with
 * dbRelease.
 */
public class WCMQuery extends DBManager
{
	public static String TASKTYPE =
	"SELECT TYPE FROM TASK WHERE UUID=?";

	public static String TASKNAME =
	"SELECT NAME FROM TASK WHERE UUID=?";

	public static String ENDPOINTNAME =
	"SELECT NAME FROM ENDPOINT WHERE UUID=?";

	public static String UPLOADFREQUENCY =
	"SELECT S.INNERUNITTYPE, S.NUMINNERUNITS FROM TASK T, TASKSCHEDULE S " +
	"WHERE T.UUID=? AND T.TASKSCHEDULEID=S.SCHEDULEID";

	public static String LATESTXMLDOCUMENT =
	"SELECT XMLDOCUMENT FROM REALTIMEREPORTDATA WHERE TASKID=? AND ENDPOINTID=? " +
	"ORDER BY REPORTDATE DESC";

	/**
	 * The latest real-time report of every task and endpoint, since a given date.
	 */
	public static String REALTIMETASKS =
	"SELECT T.UUID, T.NAME, T.DESCRIPTION, T.TYPE, R.ENDPOINTID, E.NAME, R.REPORTDATE, R.STATUS " +
	"FROM TASK T, REALTIMEREPORTDATA R, ENDPOINT E " +
	"WHERE T.UUID=R.TASKID AND E.UUID=R.ENDPOINTID AND R.REPORTDATE >= ? " +
	"AND R.REPORTDATE=(SELECT MAX(REPORTDATE) FROM REALTIMEREPORTDATA " +
	"WHERE TASKID=R.TASKID AND ENDPOINTID=R.ENDPOINTID) " +
	"ORDER BY T.UUID, E.NAME";

	/**
	 * The type of a task, or "" when there is no such task.
	 */
	public String getTaskType(String taskID) throws SQLException {
		String type = queryString(TASKTYPE, taskID);
		return (type != null) ? type : "";
	}

	/**
	 * The name of a task, or "" when there is no such task.
	 */
	public String getTaskName(String taskID) throws SQLException {
		String name = queryString(TASKNAME, taskID);
		return (name != null) ? name : "";
	}

	public String getEndpointName(String endpointID) throws SQLException, ReportException {
		String name = queryString(ENDPOINTNAME, endpointID);
		if (name == null)
			throw new ReportException("No endpoint " + endpointID);
		return name;
	}

	/**
	 * The minutes between two uploads of a task's reports: the repeat interval of its schedule.
	 */
	public int getUploadFrequency(String taskID) throws SQLException, ReportException {
		String unit = null;
		int units = 0;
		dbConnect();
		try {
			PreparedStatement ps = m_conn.prepareStatement(UPLOADFREQUENCY);
			ps.setString(1, taskID);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				unit = rs.getString(1);
				units = rs.getInt(2);
			}
			rs.close();
			ps.close();
		} finally {
			dbRelease();
		}
		if (unit == null)
			throw new ReportException("No schedule for task " + taskID);
		if (unit.equals(TaskSchedule.HOURS))
			return units * 60;
		if (unit.equals(TaskSchedule.SECONDS))
			return units / 60;
		return units;
	}

	/**
	 * The names of the endpoints a task is assigned to.
	 */
	public ArrayList getEndpointsForTaskID(String taskID) throws DBSyncException, DBNoSuchElementException {
		Task task = new Task(taskID);
		task.sync();
		EndPoint[] endPoints = task.getEndPoints();
		ArrayList names = new ArrayList();
		for (int i = 0; i < endPoints.length; i++)
			names.add(endPoints[i].getName());
		return names;
	}

	/**
	 * The web site (virtual host) an Apache or IIS monitoring task watches.
	 */
	public String getWebSite(String taskID) throws SQLException, ReportException {
		return getParameter(taskID, "getWebSiteName");
	}

	/**
	 * The application server a WebSphere monitoring task watches.
	 */
	public String getApplicationServerName(String taskID) throws SQLException, ReportException {
		return getParameter(taskID, "getApplicationServer");
	}

	public String getContainerName(String taskID) throws SQLException, ReportException {
		return getParameter(taskID, "getContainer");
	}

	public String getEJBName(String taskID) throws SQLException, ReportException {
		return getParameter(taskID, "getEJB");
	}

	public String getServletName(String taskID) throws SQLException, ReportException {
		return getParameter(taskID, "getServlet");
	}

	/**
	 * The tasks with real-time reports, each with the endpoints that sent them and the date and
	 * status of the latest report; only reports of the last window minutes count, all of them
	 * when window is 0.
	 *
	 * @return a List of ReportTasksTableInfo
	 */
	public List getWCMReportTasks(int window) throws SQLException, ReportException {
		List tasks = new ArrayList();
		long since = (window > 0) ? System.currentTimeMillis() - window * 60000L : 0;
		dbConnect();
		try {
			PreparedStatement ps = m_conn.prepareStatement(REALTIMETASKS);
			ps.setLong(1, since);
			ResultSet rs = ps.executeQuery();
			ReportTasksTableInfo task = null;
			while (rs.next()) {
				if (task == null || !task.getTaskID().equals(rs.getString(1))) {
					task = new ReportTasksTableInfo(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4));
					tasks.add(task);
				}
				task.getReportInfoList().add(
						new ReportEndpointInfo(rs.getString(5), rs.getString(6), rs.getLong(7), rs.getString(8)));
			}
			rs.close();
			ps.close();
		} finally {
			dbRelease();
		}
		return tasks;
	}

	/**
	 * The latest real-time report document of a task (docName) sent by an endpoint (namespace),
	 * uncompressed.
	 */
	public InputStream getXMLDocument(String docName, String namespace) throws SQLException, ReportException {
		InputStream document = null;
		dbConnect();
		try {
			PreparedStatement ps = m_conn.prepareStatement(LATESTXMLDOCUMENT);
			ps.setString(1, docName);
			ps.setString(2, namespace);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				InputStream s = rs.getAsciiStream(1);
				document = new StringUncompressUtility().uncompressInputStream(s);
				s.close();
			}
			rs.close();
			ps.close();
		} catch (IOException e) {
			throw new ReportException("Cannot uncompress the report of task " + docName + ": " + e.getMessage());
		} finally {
			dbRelease();
		}
		if (document == null)
			throw new ReportException("No real-time report of task " + docName + " from endpoint " + namespace);
		return document;
	}

	private String queryString(String sql, String id) throws SQLException {
		String value = null;
		dbConnect();
		try {
			PreparedStatement ps = m_conn.prepareStatement(sql);
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
				value = rs.getString(1);
			rs.close();
			ps.close();
		} finally {
			dbRelease();
		}
		return value;
	}

	/**
	 * Calls the named getter on the parameters of a task, as the object model of the task's
	 * type reads them.
	 */
	private String getParameter(String taskID, String getter) throws SQLException, ReportException {
		try {
			Object parameters = TaskFactory.createAbstractTask(taskID, getTaskType(taskID)).getParameters();
			if (parameters == null)
				throw new ReportException("Cannot read the parameters of task " + taskID);
			return (String) parameters.getClass().getMethod(getter).invoke(parameters);
		} catch (DBSyncException e) {
			throw new ReportException("Cannot read task " + taskID + ": " + e.getMessage());
		} catch (ReflectiveOperationException e) {
			throw new ReportException("Task " + taskID + " has no parameter " + getter + ": " + e);
		}
	}
}
