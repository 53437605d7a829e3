/*
 * Builds the list of historical tasks for a report page. update() runs the historical query and
 * turns each HistoricalTaskInfo into a HistoricalTaskBean. For each daily, weekly or monthly
 * report type a task lists, it replaces that bean's "N/A" with an HTML link. getTaskList() hands
 * back the list from the latest update(). It is null until update() has run once, so update() must
 * come first.
 */
package com.syrerio.xtela.report.ui.bean;

import com.syrerio.report.wcm.historical.om.HistoricalTaskInfo;
import com.syrerio.report.wcm.historical.om.WCMHistoricalQuery;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.sql.SQLException;
import java.util.ArrayList;

public class HistoricalTasksBean implements ReportUIConstants
{
	/**
	 * Raw query result, replaced on every update(); only read inside update().
	 */
	ArrayList queryList;
	/**
	 * Replaced by a new list at the start of each update(), so a caller still holding an older
	 * list keeps the old contents.
	 */
	ArrayList taskList;
	
	/**
	 * Visible text of every generated report link.
	 */
	public static final String AVAILABLE	= "available";		
	
	public void update()
	{				
		WCMHistoricalQuery wcmh = new WCMHistoricalQuery(); 
		// Made before the query so that a null result or an SQLException still leaves
		// getTaskList() returning an empty list rather than the previous one.
		taskList = new ArrayList();
		
		try
		{
			queryList = wcmh.getHistoricalTasks();
			// A null result skips all work, leaving taskList empty.
			if (queryList != null)
			{				
				// The list was just created, so clear() here leaves it as it is: empty.
				if (queryList.isEmpty()) 
					taskList.clear();
				else
				{
					for (int i = 0; i < queryList.size();i++)
					{
						// Each element is cast to HistoricalTaskInfo; any other type throws
						// ClassCastException, which the SQLException handler does not catch.
						HistoricalTaskInfo historicalTask = (HistoricalTaskInfo)queryList.get(i);
						HistoricalTaskBean historicalTaskBean = new HistoricalTaskBean();
						
						String taskType = historicalTask.getTaskType();					
						String taskID = historicalTask.getTaskID();
						
						// The ID is kept in a local because it is also embedded in each generated
						// link below.
						historicalTaskBean.setTaskID(taskID);
						historicalTaskBean.setTaskName(historicalTask.getTaskName());
						historicalTaskBean.setTaskDesc(historicalTask.getTaskDesc());
						historicalTaskBean.setTaskType(taskType);
						historicalTaskBean.setCreationTime(historicalTask.getCreationTime());
						
						// With a null or empty report type list, all three links keep their "N/A"
						// default, but the task is still added below.
						ArrayList reportType = historicalTask.getReportType();
						if(reportType != null && !reportType.isEmpty())
						{
							for(int j=0;j<reportType.size();j++)
							{
								// Report types other than the three Task constants are ignored. A
								// repeated type sets the same link again with an identical string,
								// so duplicates are harmless.
								String type = (String)reportType.get(j);
								// For taskID "T1" the daily link reads <a
								// href="com.syrerio.xtela.core.ui.web.task.UITaskService?task=GenericHistoricalReports&taskID=T1&reportType=
								// followed by Task.DAILY and then ">available</a>. The weekly and
								// monthly links differ only in the report type.
								if (type.equals(Task.DAILY))
									historicalTaskBean.setDailyRequest(
										new StringBuffer()
										.append("<a href=\"")
										.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
										.append("?")
										.append("task")
										.append("=")
										.append("GenericHistoricalReports")
										.append("&")
										.append("taskID")
										.append("=")
										.append(taskID)
										.append("&")
										.append("reportType")
										.append("=")
										.append(Task.DAILY)
										.append("\">")
										.append(AVAILABLE)
										.append("</a>")
										.toString());
									else if(type.equals(Task.WEEKLY))
										historicalTaskBean.setWeeklyRequest(
										new StringBuffer()
										.append("<a href=\"")
										.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
										.append("?")
										.append("task")
										.append("=")
										.append("GenericHistoricalReports")
										.append("&")
										.append("taskID")
										.append("=")
										.append(taskID)
										.append("&")
										.append("reportType")
										.append("=")
										.append(Task.WEEKLY)
										.append("\">")					  
										.append(AVAILABLE)
										.append("</a>")
										.toString());
									else if(type.equals(Task.MONTHLY))
										historicalTaskBean.setMonthlyRequest(
										new StringBuffer()
										.append("<a href=\"")
										.append("com.syrerio.xtela.core.ui.web.task.UITaskService")
										.append("?")
										.append("task")
										.append("=")
										.append("GenericHistoricalReports")
										.append("&")
										.append("taskID")
										.append("=")
										.append(taskID)
										.append("&")
										.append("reportType")
										.append("=")
										.append(Task.MONTHLY)
										.append("\">")					  
										.append(AVAILABLE)
										.append("</a>")
										.toString());
							}
						}							
						// Every returned task is added, in query order, whether or not any link
						// was set.
						taskList.add(historicalTaskBean);
					}
				}
			}
		}
		catch (SQLException se)
		{				
			// The failure is only printed. The caller gets no exception and sees whatever taskList
			// holds, which is empty when the query call itself failed.
			System.err.println("Error trying to retreive historical tasks.");
			se.printStackTrace();
		}					
	}
	
	/**
	 * Returns the field itself, not a copy, so changes made through it show in this bean.
	 */
	public ArrayList getTaskList()
	{
		return this.taskList;
	}
}
