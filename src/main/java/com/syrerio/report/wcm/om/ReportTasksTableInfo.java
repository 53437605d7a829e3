package com.syrerio.report.wcm.om;

import java.util.ArrayList;
import java.util.List;

/**
 * One task that has real-time reports, with a ReportEndpointInfo for each endpoint that sent
 * them.
 */
public class ReportTasksTableInfo
{
	private String taskID;
	private String taskName;
	private String taskDesc;
	private String taskType;
	private List reportInfoList = new ArrayList();

	public ReportTasksTableInfo(String taskID, String taskName, String taskDesc, String taskType)
	{
		this.taskID = taskID;
		this.taskName = taskName;
		this.taskDesc = taskDesc;
		this.taskType = taskType;
	}

	public String getTaskID()
	{
		return taskID;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public String getTaskDesc()
	{
		return taskDesc;
	}

	public String getTaskType()
	{
		return taskType;
	}

	/**
	 * The ReportEndpointInfo of each endpoint; the list itself, so adding to it adds to the task.
	 */
	public List getReportInfoList()
	{
		return reportInfoList;
	}
}
