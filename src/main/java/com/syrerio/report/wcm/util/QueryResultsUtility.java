package com.syrerio.report.wcm.util;

import com.syrerio.report.common.data.QueryResults;

import java.util.ArrayList;

/**
 * Helpers for picking metrics out of report query results.
 */
public class QueryResultsUtility
{
	/**
	 * The ids of the columns of qrs that are named in metricNames, and of the statistics columns
	 * (stats-avg-, stats-min-, stats-max-&lt;metric&gt;) of the metrics not kept by a column of their
	 * own, whether they are not named there or qrs holds their statistics alone (the daily reports
	 * that weekly and monthly ones are made of); in the column order of qrs. Names are matched
	 * exactly.
	 */
	public static ArrayList getMetrics(QueryResults qrs, ArrayList metricNames)
	{
		ArrayList metrics = new ArrayList();
		ArrayList ids = qrs.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			String id = (String) ids.get(i);
			String metric = id.substring(id.indexOf('-', "stats-".length()) + 1);
			if (metricNames.contains(id) || id.startsWith("stats-")
					&& !(metricNames.contains(metric) && ids.contains(metric)))
				metrics.add(id);
		}
		return metrics;
	}
}
