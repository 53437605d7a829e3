/*
 * Holds one task's ID, name, description, type, creation time and list of report type strings. It
 * is filled through the full constructor or the setters and read back through the getters; print
 * writes every field to standard output.
 */
package com.syrerio.report.wcm.historical.om;

import java.util.ArrayList;

public class HistoricalTaskInfo
{
	/**
	 * String fields start as empty strings rather than null, so a default-built object prints
	 * blanks.
	 */
	String taskID = "";
	String taskName = "";
	String taskDesc = "";
	String taskType = "";
	long creationTime = 0;
	/**
	 * Stays null until a list is supplied, and print needs a non-null list.
	 */
	ArrayList reportType = null;


	public HistoricalTaskInfo()
	{
	}

	public HistoricalTaskInfo(String taskID, String taskName, String taskDesc,
	                          String taskType, long creationTime,
	                          ArrayList reportType)
	{
		this.taskID = taskID;
		this.taskName = taskName;
		this.taskDesc = taskDesc;
		this.taskType = taskType;
		this.creationTime = creationTime;
		// The list is kept by reference, so later changes by the caller show through
		// getReportType.
		this.reportType = reportType;
	}

	public void setTaskID(String taskID)
	{
		this.taskID = taskID;
	}

	public String getTaskID()
	{
		return taskID;
	}

	public void setTaskName(String taskName)
	{
		this.taskName = taskName;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public void setTaskDesc(String taskDesc)
	{
		this.taskDesc = taskDesc;
	}

	public String getTaskDesc()
	{
		return taskDesc;
	}

	public void setTaskType(String taskType)
	{
		this.taskType = taskType;
	}

	public String getTaskType()
	{
		return taskType;
	}

	public void setCreationTime(long creationTime)
	{
		this.creationTime = creationTime;
	}

	public long getCreationTime()
	{
		return creationTime;
	}

	public void setReportType(ArrayList reportType)
	{
		this.reportType = reportType;
	}

	public ArrayList getReportType()
	{
		return reportType;
	}

	public void print()
	{
		System.out.println("taskID: " + taskID);
		System.out.println("taskName: " + taskName);
		System.out.println("taskDesc: " + taskDesc);
		System.out.println("taskType: " + taskType);
		System.out.println("creationTime: " + creationTime);
		// Each element is cast to String, so a non-string element raises ClassCastException.
		for(int i = 0; i < reportType.size(); i++)
			System.out.println("reportType: " + (String)reportType.get(i));
	}
}
