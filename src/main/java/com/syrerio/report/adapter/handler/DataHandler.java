package com.syrerio.report.adapter.handler;

import com.syrerio.report.adapter.source.DataSource;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.QueryResults;

import java.util.ArrayList;

/**
 * Turns the data of a data source into query results.
 */
public interface DataHandler
{
	public void setDataSource(DataSource source);

	public void setExpressions(ArrayList expressions);

	public QueryResults getQueryResults() throws ReportException;
}
