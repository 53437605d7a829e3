package com.syrerio.report.wcm.om;

/**
 * One endpoint of a task that has real-time reports: its latest report's date (milliseconds)
 * and status, and the console request that shows the report (set by the page bean).
 */
public class ReportEndpointInfo
{
	private String endpointID;
	private String endpointName;
	private long xmlDate;
	private String status;
	private String request = "";

	public ReportEndpointInfo(String endpointID, String endpointName, long xmlDate, String status)
	{
		this.endpointID = endpointID;
		this.endpointName = endpointName;
		this.xmlDate = xmlDate;
		this.status = status;
	}

	public String getEndpointID()
	{
		return endpointID;
	}

	public String getEndpointName()
	{
		return endpointName;
	}

	public long getXMLDate()
	{
		return xmlDate;
	}

	public String getStatus()
	{
		return status;
	}

	public String getRequest()
	{
		return request;
	}

	public void setRequest(String request)
	{
		this.request = request;
	}
}
