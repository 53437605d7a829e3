package com.syrerio.report.wcm.aggregator;

import com.syrerio.report.common.ReportException;

import java.util.Hashtable;

/**
 * Gives a report aggregator the query results of a monitoring task, one QueryResults per kind
 * of MBean (keyed by its name).
 */
public interface QueryResultsMapProvider
{
	public Hashtable getQueryResultsMap() throws ReportException;
}
