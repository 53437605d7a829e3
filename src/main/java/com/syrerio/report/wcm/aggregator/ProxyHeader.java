package com.syrerio.report.wcm.aggregator;

import java.util.StringTokenizer;

/**
 * The header sent with a WCM report: the endpoint and task it comes from, the status of the
 * task and the time of the report (milliseconds since the epoch; a new header takes the current
 * time). As a string: "endpointID=...&amp;taskID=...&amp;status=...&amp;timestamp=...".
 */
public class ProxyHeader
{
	private String endpointID = "";
	private String taskID = "";
	private String status = "";
	private long timestamp;

	public ProxyHeader()
	{
		timestamp = System.currentTimeMillis();
	}

	/**
	 * Reads a header string made by createHeaderString.
	 */
	public ProxyHeader(String header)
	{
		StringTokenizer st = new StringTokenizer(header, "&");
		while (st.hasMoreTokens()) {
			String field = st.nextToken();
			int eq = field.indexOf('=');
			String name = field.substring(0, eq);
			String value = field.substring(eq + 1);
			if (name.equals("endpointID"))
				endpointID = value;
			else if (name.equals("taskID"))
				taskID = value;
			else if (name.equals("status"))
				status = value;
			else if (name.equals("timestamp"))
				timestamp = Long.parseLong(value);
		}
	}

	public String createHeaderString()
	{
		return "endpointID=" + endpointID + "&taskID=" + taskID + "&status=" + status + "&timestamp=" + timestamp;
	}

	public String getEndpointID()
	{
		return endpointID;
	}

	public void setEndpointID(String endpointID)
	{
		this.endpointID = endpointID;
	}

	public String getTaskID()
	{
		return taskID;
	}

	public void setTaskID(String taskID)
	{
		this.taskID = taskID;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
}
