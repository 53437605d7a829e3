package com.syrerio.report.adapter.source;

/**
 * A source of report data for a data handler: the object that holds the data, of a type the
 * handler knows (e.g. MBeanData for MBeanDataHandler).
 */
public class DataSource
{
	private Object dataSourceType;

	public DataSource(Object dataSourceType)
	{
		this.dataSourceType = dataSourceType;
	}

	public Object getDataSourceType()
	{
		return dataSourceType;
	}
}
