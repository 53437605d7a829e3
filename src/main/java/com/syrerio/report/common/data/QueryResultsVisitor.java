package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

/**
 * Visits a QueryResults through QueryResults.accept, e.g. a formatter that writes it out.
 */
public interface QueryResultsVisitor
{
	public void visit(QueryResults qrs) throws ReportException;
}
