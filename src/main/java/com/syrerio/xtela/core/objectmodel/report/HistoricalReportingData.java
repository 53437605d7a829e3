package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.util.Date;

/**
 * One historical (DAILY, WEEKLY or MONTHLY) report the report task built for a WCM task and
 * endpoint: a row of HISTORICALREPORTDATA. The XML document is kept compressed (gzip + Base64);
 * the report date, the start of the period, is stored in milliseconds.
 */
public class HistoricalReportingData
{
	protected String m_taskid = "";
	protected String m_endpointid = "";
	protected String m_reporttype = "";
	protected Date m_reportdate = new Date();
	protected String m_xmldocument = "";

	public void setTaskID(String taskID)
	{
		m_taskid = taskID;
	}

	public void setEndpointID(String endpointID)
	{
		m_endpointid = endpointID;
	}

	public void setReportType(String reportType)
	{
		m_reporttype = reportType;
	}

	public void setReportDate(Date reportDate)
	{
		m_reportdate = reportDate;
	}

	public void setXMLDocument(String xmlDocument)
	{
		m_xmldocument = xmlDocument;
	}

	/**
	 * Inserts the report as a new row.
	 */
	public void persist() throws DBPersistException
	{
		new HistoricalReportingData_DBManager().insertEntry(this);
	}

	/**
	 * Alternating column name and value pairs of the row.
	 */
	public Object[] getFormatValues()
	{
		return new Object[] {
			"TASKID", m_taskid,
			"ENDPOINTID", m_endpointid,
			"REPORTTYPE", m_reporttype,
			"REPORTDATE", new Long(m_reportdate.getTime()),
			"XMLDOCUMENT", m_xmldocument
		};
	}
}
