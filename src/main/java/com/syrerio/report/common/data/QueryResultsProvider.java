package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

/**
 * Gives query results, e.g. a history of the results it was given.
 */
public interface QueryResultsProvider
{
	public QueryResults getQueryResults() throws ReportException;
}
