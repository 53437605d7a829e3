/*
 * Holds one row of the historical task list: the identity, description, type and creation time
 * copied from a query result, plus three link strings. HistoricalTasksBean fills each link when
 * the task has the matching report type.
 */
package com.syrerio.xtela.report.ui.bean;

public class HistoricalTaskBean{

	String taskID = "";
	String taskName = "";
	String taskDesc = "";
	String taskType = "";
	/**
	 * Kept as the raw long from HistoricalTaskInfo; no unit conversion or formatting happens here,
	 * so the page decides how to show it.
	 */
	long creationTime = 0;
	/**
	 * These three stay "N/A" unless HistoricalTasksBean finds the matching report type. A getter
	 * therefore returns either that plain text or a full HTML anchor, and the page prints it
	 * unescaped as markup.
	 */
	String dailyRequest = "N/A";
    String weeklyRequest = "N/A";
    String monthlyRequest = "N/A";

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskDesc() {
        return this.taskDesc;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setDailyRequest(String dailyRequest) {
        this.dailyRequest = dailyRequest;
    }

    public String getDailyRequest() {
        return dailyRequest;
    }

    public void setWeeklyRequest(String weeklyRequest) {
        this.weeklyRequest = weeklyRequest;
    }

    public String getWeeklyRequest() {
        return this.weeklyRequest;
    }

    public void setMonthlyRequest(String monthlyRequest) {
        this.monthlyRequest = monthlyRequest;
	}

	public String getMonthlyRequest() {
    return this.monthlyRequest;
	}
}
