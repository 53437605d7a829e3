package com.syrerio.report.wcm.aggregator;

import com.syrerio.report.common.ReportException;

/**
 * Makes the real-time reports of a monitoring task from the query results its provider gives
 * and sends them to the management server. The setters are called before start(); execute()
 * makes and sends one report.
 */
public interface ReportAggregatorIF
{
	public void setHistorySize(int historySize);

	public void setQueryResultsMapProvider(QueryResultsMapProvider provider);

	public void setEndpointID(String endpointID);

	public void setTaskID(String taskID);

	public void start() throws ReportException;

	public void execute() throws ReportException;

	public void stop(int how);
}
