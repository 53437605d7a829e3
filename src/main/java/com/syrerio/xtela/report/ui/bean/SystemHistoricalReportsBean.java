package com.syrerio.xtela.report.ui.bean;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.wcm.historical.om.WCMHistoricalQuery;
import com.syrerio.report.wcm.om.WCMQuery;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class loops through each endpoint and retrieves the requested
 * information from the stream. It sets the name of each endpoint
 * associated with the stream and adds the information for each endpoint
 * to an array list of GenericReportBeans.
 * <p>
 */
public class SystemHistoricalReportsBean
{
	private ArrayList genericBeans;
	private String taskID = "";
	private String reportType = "";
	private String taskType = "";

	/**
	 * Constructor that loops through the Stream Map and retrieves
	 * the key and values of each endpoint
	 * <p>
	 * @param java.util.Hashtable  endpoint IDs mapped to their input streams
	 * @param java.lang.String  the task ID
	 * @param java.lang.String  the report type
	 * @param java.lang.String  the task type
	 */
	public SystemHistoricalReportsBean(Hashtable streamMap, String taskID,
			String reportType, String taskType) 
	{
		
		genericBeans = new ArrayList();
    	
		this.taskID = taskID;
		this.reportType = reportType;
		this.taskType = taskType;
    
		// WCMHistoricalQuery is used through its WCMQuery type, and only getEndpointName is called
		// on it.
		WCMQuery wcmq = new WCMHistoricalQuery();
    	
		// Hashtable keys come back in no defined order, so the bean order does not follow endpoint
		// IDs. Keys must be String endpoint IDs and values must be InputStreams.
		Enumeration enumeration = streamMap.keys();
		while(enumeration.hasMoreElements())
		{
			// An endpoint whose name lookup or update throws is skipped after its stack trace
			// prints. So size() can be below the map's size, and an index says nothing about which
			// endpoint it holds.
			try
			{
				GenericReportBean genericbean = new GenericReportBean();
    
				String key = (String)enumeration.nextElement();
				InputStream stream = (InputStream)streamMap.get(key);

				// The name is looked up first. If that throws, update is never called for this
				// stream.
				genericbean.setEndpointName(wcmq.getEndpointName(key));
				genericbean.update(taskID,reportType,taskType,stream);
      
				genericBeans.add(genericbean);

			}
			catch (ReportException e)
			{
				e.getMessage();
				e.printStackTrace();
			}
			catch (SQLException se)
			{
				se.getMessage();
				se.printStackTrace();
      }
      
    }

	}


	/**
	 * Public Get method to return the number of elements
	 * in the ArrayList
	 * <p>
	 * @return int
	 */
	public int size() 
	{
		return genericBeans.size();
	}

	/**
	 * Public Get method that returns the GenericReportBean
	 * at the given index
	 * <p>
	 * @return GenericReportBean
	 */
	public GenericReportBean get(int i)
	{
		// Valid indices run from 0 to size() - 1; others throw IndexOutOfBoundsException.
		return (GenericReportBean)genericBeans.get(i);
	}

	/**
	 * Public Get method that returns the task ID
	 * <p>
	 * @return java.lang.String
	 */
	public String getTaskID() 
	{
		return taskID;
	}

	/**
	 * Public Get method that returns the report type
	 * <p>
	 * @return java.lang.String
	 */
	public String getReportType() 
	{
		return reportType;
	}

	/**
	 * Public Get method that returns the task type
	 * <p>
	 * @return java.lang.String
	 */
	public String getTaskType() 
	{
		return taskType;
	}

}
