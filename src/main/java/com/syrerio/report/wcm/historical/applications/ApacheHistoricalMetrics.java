/*
 * Supplies the Apache-specific steps of historical reporting: the list of raw metric columns to
 * keep from each stored document, and the step that merges the per-endpoint tables into one
 * formatted XML document. getFinalXMLDocument sums the endpoint tables over the getApacheMetrics
 * columns and runs the sum through the APACHEXFORM transform with AVG, MIN and MAX requested. It
 * then crops the result to the summary metric list and formats it as XML. The returned hashtable
 * holds at most one entry, keyed by UNKNOWN, and is empty when cropping leaves no columns or a
 * ReportException occurs.
 */
package com.syrerio.report.wcm.historical.applications;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.FiveSigDigitsCellValueFormatter;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.wcm.historical.util.XformUtility;
import com.syrerio.report.wcm.util.QueryResultsUtility;
import com.syrerio.report.xform.aggregation.Aggregate;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class will create a hashtable of a particular endpoint's XMLDocument
 * This is reporting-specific information.
 * 
 */
public class ApacheHistoricalMetrics {
	
	/**
	 * Key of the single combined document; the controller stores each key of the returned table as
	 * the endpoint ID, so Apache history is saved under this value.
	 */
	public static final String UNKNOWN = "UNKNOWN";

	/**
	 * ID given to the transformed result before cropping.
	 */
	public static final String APACHE = "APACHE";
    /**
     * Name of the transform that XformUtility applies to the summed data.
     */
    public static final String APACHEXFORM = "apacheXform";
    
    public static final String RUNNING = "Running";
	public static final String NOT_RUNNING = "Not Running";	
	
    /**
     * Listed among the final output metrics but not among the raw metrics taken from each
     * document.
     */
    public static final String APACHE_ALIVE = "apache-alive";
    public static final String APACHE_FAILED_PAGES = "apache-failed-pages";
    public static final String APACHE_LOGIN_COUNT = "apache-login-cnt";
    public static final String APACHE_FAILED_LOGIN_COUNT = "apache-failed-login-cnt";
    public static final String APACHE_FAILED_CONNECTIONS_COUNT = "apache-failed-connections-cnt";  
    public static final String APACHE_SERVER_FAILURE_COUNT = "apache-server-failure-cnt";
    public static final String APACHE_TOTAL_REQUEST = "apache-total-request";

    public static final String APACHE_KB_PER_SEC = "apache-kb-per-sec";
    public static final String STATS_AVG_APACHE_KB_PER_SEC = "stats-avg-apache-kb-per-sec";
	public static final String STATS_MIN_APACHE_KB_PER_SEC = "stats-min-apache-kb-per-sec";
	public static final String STATS_MAX_APACHE_KB_PER_SEC = "stats-max-apache-kb-per-sec";
    public static final String APACHE_REQUEST_PER_SEC = "apache-request-per-sec";  
	public static final String STATS_AVG_APACHE_REQUEST_PER_SEC = "stats-avg-apache-request-per-sec";
	public static final String STATS_MIN_APACHE_REQUEST_PER_SEC = "stats-min-apache-request-per-sec";
	public static final String STATS_MAX_APACHE_REQUEST_PER_SEC = "stats-max-apache-request-per-sec";
	

	/**
	 * Defines which metrics the report controller must query out of the original
	 * document.
	 */
	public static ArrayList getApacheMetrics() {
		// A new list is built on each call, so a caller may change it without affecting later
		// calls.
		ArrayList arrList = new ArrayList();
		arrList.add(APACHE_KB_PER_SEC);
		arrList.add(APACHE_REQUEST_PER_SEC);
    	arrList.add(APACHE_LOGIN_COUNT);
    	arrList.add(APACHE_TOTAL_REQUEST);
    	arrList.add(APACHE_FAILED_LOGIN_COUNT);
    	arrList.add(APACHE_FAILED_PAGES);
	    arrList.add(APACHE_FAILED_CONNECTIONS_COUNT);
	    arrList.add(APACHE_SERVER_FAILURE_COUNT);
	    
		return arrList;
	}

	    
    public static Hashtable getFinalXMLDocument(Hashtable allEndpointDocs) {
    	
    	Hashtable finalOutput = new Hashtable();

    	// Convert hashtable to an ArrayList so it can be summed
		ArrayList trimmedDocuments = new ArrayList();
		// Hashtable key order is unspecified, so the endpoint tables are collected in no fixed
		// order.
		Enumeration endpointIDs = allEndpointDocs.keys();
		while (endpointIDs.hasMoreElements()) {
			String endpointID = (String) endpointIDs.nextElement();
			trimmedDocuments.add(allEndpointDocs.get(endpointID));
		}

		// Aggregations requested from the transform for the summed data.
		ArrayList arrList = new ArrayList();
		arrList.add("AVG");
		arrList.add("MIN");
		arrList.add("MAX");
		
		// Metrics that appear in the final output
		// Note: apache-kb-per-sec and apache-request-per-sec should 
		// not be added to this list because we'll aggregate this value
		// of the Average, Min, and Max
		ArrayList metricList = new ArrayList();
		metricList.add(APACHE_LOGIN_COUNT);
		metricList.add(APACHE_TOTAL_REQUEST);
		metricList.add(APACHE_FAILED_LOGIN_COUNT);
		metricList.add(APACHE_FAILED_PAGES);
		metricList.add(APACHE_FAILED_CONNECTIONS_COUNT);
		metricList.add(APACHE_SERVER_FAILURE_COUNT);
		metricList.add(APACHE_ALIVE);
		

		QueryResults summedTrimmedData = null;
		try {

				debug("About to perform SUM operation");
				// Sums across all endpoint tables, using the same raw columns that the controller
				// kept from each document.
				summedTrimmedData = Aggregate.sumColumns(getApacheMetrics(), trimmedDocuments);
				
				Hashtable inputData = new Hashtable();
				// The summed table goes to the transform under the key qrs.
				inputData.put("qrs", summedTrimmedData);

				debug("About to transform data");
				QueryResults qrs = XformUtility.performXform(arrList, inputData, APACHEXFORM);
				
			
				// Set the ID of the document to APACHE
				qrs.setID(APACHE);
				
				DataOperations dp = new DataOperations();
				dp.setQueryResults(qrs);
				
				// Crop out unnecessary results
				dp.cropColumns(QueryResultsUtility.getMetrics(qrs, metricList));
				
				QueryResults finalResults = dp.getQueryResults();
				// When cropping leaves no columns, nothing is formatted and the returned table
				// stays empty, so the controller persists nothing for the task.
				if (finalResults.getNumberOfColumns() > 0) {
					XMLDataFormatter formatter = new XMLDataFormatter();
					
					// Cell values are written with five significant digits.
					formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());
					finalResults.accept(formatter);
					finalOutput.put(UNKNOWN, formatter.getDocument());
				}
				
		} catch (ReportException re) {
			// The error is logged and not rethrown; because the put into finalOutput is the last
			// step of the try block, a failure returns an empty table.
			System.err.println("Exception converting QueryResults to XMLDocument string.");
			System.err.println(re.getMessage());
			re.printStackTrace();
		}
		

    	return finalOutput;
    }
    
    
    /**
     * Writes to standard output with the class name as a prefix.
     */
    public static void debug(String m) {
    	System.out.println("[ApacheHistoricalMetrics]: " + m);
    }

}
