package com.syrerio.report.wcm.util;

import com.syrerio.report.common.data.QueryResults;

import java.util.ArrayList;

/**
 * Helpers for picking metrics out of report query results.
 */
public class QueryResultsUtility
{
	/**
	 * The ids of the columns of qrs that are named in metricNames, in the column order of qrs.
	 * Names are matched exactly.
	 */
	public static ArrayList getMetrics(QueryResults qrs, ArrayList metricNames)
	{
		ArrayList metrics = new ArrayList();
		ArrayList ids = qrs.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			if (metricNames.contains(ids.get(i)))
				metrics.add(ids.get(i));
		}
		return metrics;
	}
}
