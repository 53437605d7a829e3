package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

/**
 * Takes query results one at a time, as results or as their XML document.
 */
public interface SingleQueryResultsSink
{
	public void setQueryResults(QueryResults qrs) throws ReportException;

	public void setXMLDocument(String xml) throws ReportException;
}
