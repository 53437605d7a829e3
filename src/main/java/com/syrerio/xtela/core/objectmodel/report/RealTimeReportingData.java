package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.util.Date;

/**
 * One real-time report an endpoint uploaded for a WCM task: a row of REALTIMEREPORTDATA. The XML
 * document is kept compressed (gzip + Base64), as it arrives; the report date is stored in
 * milliseconds.
 */
public class RealTimeReportingData
{
	protected String m_taskid = "";
	protected String m_endpointid = "";
	protected int m_sequencenumber = 0;
	protected String m_status = "";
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

	public void setSequenceNumber(int sequenceNumber)
	{
		m_sequencenumber = sequenceNumber;
	}

	public void setStatus(String status)
	{
		m_status = status;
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
		new RealTimeReportingData_DBManager().insertEntry(this);
	}

	/**
	 * Alternating column name and value pairs of the row.
	 */
	public Object[] getFormatValues()
	{
		return new Object[] {
			"TASKID", m_taskid,
			"ENDPOINTID", m_endpointid,
			"SEQUENCENUMBER", new Integer(m_sequencenumber),
			"STATUS", m_status,
			"REPORTDATE", new Long(m_reportdate.getTime()),
			"XMLDOCUMENT", m_xmldocument
		};
	}
}
