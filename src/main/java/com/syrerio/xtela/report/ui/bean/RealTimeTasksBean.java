package com.syrerio.xtela.report.ui.bean;

import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.wcm.om.ReportEndpointInfo;
import com.syrerio.report.wcm.om.ReportTasksTableInfo;
import com.syrerio.report.wcm.om.WCMQuery;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class performs the operation of retrieving information of
 * all the current tasks that are generating real time reports. It
 * retrieves the information about the task and the endpoint. 
 * It implements the Report UI Constants as well as the IRecordType
 * interface so it can log the tracing info.
 * <p> 	
 */
public class RealTimeTasksBean implements ReportUIConstants, IRecordType
{
  /* Private Object Fields */
	private List taskList = new ArrayList();	  
	/**
	 * task, endpoint and request are reused for every iteration and still hold the last task,
	 * endpoint and link after update returns.
	 */
	private ReportTasksTableInfo task;

	private List endpointList = new ArrayList();
	private ReportEndpointInfo endpoint;
	
	private WCMQuery wcmq;
	private String request;
	
	private TraceLogger tracer = TracerFactory.getTracer("gui");
  
	/**
	 * Default Constructor
	 * <p>
	 */
	public RealTimeTasksBean()
	{
		// One WCMQuery serves every update call on this bean.
		wcmq = new WCMQuery();
	}

	/**
	 *This method sends a request to the WCM Query for a list of the current 
	 *real time tasks. It will retrieve each task and its endpoints within
	 *the list and set the request of each endpoint according to the task type.
	 *<p>
	 */
	public void update()
	{	
		/* Log that the update has been entered */	
		if(tracer.isLogging()){
			tracer.text(
				128L, 
				this,
				"update",
				"entered");
		}
		
		try
		{
			// On ReportException or SQLException only the stack trace is printed, and taskList
			// keeps its previous contents. That is an empty list before the first successful call;
			// otherwise it holds the tasks from the last successful call, and the loop below
			// processes them again.
			taskList = wcmq.getWCMReportTasks(0);
		}
		catch (ReportException re)
		{
			re.printStackTrace();
		}
		catch (SQLException se)
		{
			se.printStackTrace();
		}
	
		for (int i = 0; i < taskList.size();i++)
		{
			task = (ReportTasksTableInfo)taskList.get(i);
			
			if (tracer.isLogging())
				tracer.text(1048576L,
							this,
							"update",
							"ID: {0}" + " Name: {1}" 
							+ " Description: {2}"
							+ " Type: {3}",		
							new Object[] {  task.getTaskID(),
								task.getTaskName(), task.getTaskDesc(),
								task.getTaskType()});
			
			// Links are written into the endpoint objects themselves, so callers of getTaskList
			// read them through each task's report info list.
			endpointList = task.getReportInfoList();
				
			for(int j = 0; j < endpointList.size();j++)
			{
				endpoint = (ReportEndpointInfo)endpointList.get(j);   
				
				// getTaskType must not be null. Only these four task types get a link. For any
				// other type the endpoint's request is left as it was, and the trace below logs
				// that value.
				if (task.getTaskType().equals(Task.APACHEMONITORINGTASK))
				{
					// For endpoint "E1" and task "T1" this gives
					// com.syrerio.xtela.core.ui.web.task.UITaskService?task=GenericRealTimeReports&endpointID=E1&view=ApacheRealTime&taskID=T1.
					// The four view names used here are among those ReportMenuBarBean's real-time
					// update recognizes.
					request = new String(new StringBuffer()
						.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
						.append("?")
						.append("task")
						.append("=")
						.append("GenericRealTimeReports")
						.append("&")
						.append("endpointID")
						.append("=")
						.append(endpoint.getEndpointID())
						.append("&")
						.append("view")
						.append("=")
						.append("ApacheRealTime")
						.append("&")
						.append("taskID")
						.append("=")
						.append(task.getTaskID()).toString());
					endpoint.setRequest(request);
				}
				else if (task.getTaskType().equals(Task.SYSTEMMONITORINGTASK))
				{
					request = new String(new StringBuffer()
							 .append("com.syrerio.xtela.core.ui.web.task.UITaskService")
							 .append("?")
							 .append("task")
							 .append("=")
							 .append("GenericRealTimeReports")
							 .append("&")
							 .append("endpointID")
							 .append("=")
							 .append(endpoint.getEndpointID())
							 .append("&")
							 .append("view")
							 .append("=")
							 .append("SystemRealTime")
							 .append("&")
							 .append("taskID")
							 .append("=")
							 .append(task.getTaskID()).toString());
					   endpoint.setRequest(request);
				}
				else if (task.getTaskType().equals(Task.IISMONITORINGTASK))
				{
					request = new String(new StringBuffer()
								.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
								.append("?")
								.append("task")
								.append("=")
								.append("GenericRealTimeReports")
								.append("&")
								.append("endpointID")
								.append("=")
								.append(endpoint.getEndpointID())
								.append("&")
								.append("view")
								.append("=")
								.append("IISGeneralRealTime")
								.append("&")
								.append("taskID")
								.append("=")
								.append(task.getTaskID()).toString());
					endpoint.setRequest(request);
				}
				else if(task.getTaskType().equals(Task.WASMONITORINGTASK))
				{
					request = new String(new StringBuffer()
								.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
								.append("?")
								.append("task")
								.append("=")
								.append("GenericRealTimeReports")
								.append("&")
								.append("endpointID")
								.append("=")
								.append(endpoint.getEndpointID())
								.append("&")
								.append("view")
								.append("=")
								.append("WASGeneralRealTime")
								.append("&")
								.append("taskID")
								.append("=")
								.append(task.getTaskID()).toString());
					endpoint.setRequest(request);
				}          
		   
				// The XML date is boxed in a Long because the message parameters must be objects.
				if (tracer.isLogging())
					tracer.text(1048576L,
							this,
							"update",
							"ID: {0}" + " Name: {1}" 
							+ " Request: {2}"
							+ " XML Date: {3}"
							+ " Status: {4}",
							new Object[] {endpoint.getEndpointID(),
							endpoint.getEndpointName(), endpoint.getRequest(), 
							new Long(endpoint.getXMLDate()), endpoint.getStatus()});
			}
		 
		}
		
		/* Log that the update has been exited*/
		if(tracer.isLogging()){
			tracer.text(
				256L,
				this, 
				"update", 
				"exited");
		}
	}
	   
	/**
	 * Public Get method that retrieves a list of all the tasks
	 * returned from the SQL Query.
	 * <p> 
	 *	@return java.util.List
	 */ 
	public List getTaskList()
	{
	    return this.taskList;  
	}


  
}
