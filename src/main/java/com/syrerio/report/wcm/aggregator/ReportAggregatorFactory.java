package com.syrerio.report.wcm.aggregator;

import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;

/**
 * Makes the report aggregator of a monitoring task.
 */
public class ReportAggregatorFactory
{
	private static ReportAggregatorFactory instance = null;

	public static synchronized ReportAggregatorFactory getInstance()
	{
		if (instance == null)
			instance = new ReportAggregatorFactory();
		return instance;
	}

	/**
	 * @param taskType "SYSTEM", "APACHE" or "IIS": names the reports and their transform
	 */
	public ReportAggregatorIF createReportAggregator(String taskType, TaskParametersIF params)
	{
		return new ReportAggregator(taskType);
	}
}
