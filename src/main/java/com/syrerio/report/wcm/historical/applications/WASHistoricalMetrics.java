/*
 * Merges the caller's per-table WebSphere query results into one result set for the metric columns
 * listed by getWASMetrics. It then runs the WebSphere transform on that set with AVG, MIN and MAX
 * stat types and renders it as one XML document with five-significant-digit cell values. The flow
 * is the same as in the IIS class except that no columns are cropped after the transform. The
 * constants are the column names shared by the aggregation, the transform and the output, and
 * debug writes progress lines to standard output.
 */
package com.syrerio.report.wcm.historical.applications;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.FiveSigDigitsCellValueFormatter;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.wcm.historical.util.XformUtility;
import com.syrerio.report.xform.aggregation.Aggregate;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class WASHistoricalMetrics {

	// WAS
	public static final String WAS = "WAS";

	// WAS XSLT
	public static final String WASXFORM = "websphereXform";
	
	// WAS Metrics Meter Summary
	public static final String WAS_ADMIN_ALIVE                 = "was-admin-alive";
	public static final String WAS_APP_ALIVE                   = "was-app-alive";
	public static final String WAS_APP_SERVER_LIST             = "was-app-server-list";

	// DB Connection Summary
	public static final String WAS_DB_CONNECTION_CREATED       = "was-db-connection-created";
	public static final String WAS_DB_CONNECTION_PERCENT_MAX   = "was-db-connection-percent-max";
	public static final String WAS_DB_CONNECTION_WAIT_TIME     = "was-db-connection-wait-time";
	public static final String WAS_DB_CONNECTION_THREADS       = "was-db-connection-threads";

	// EJB Summary
	public static final String WAS_EJB_NAME                    = "was-ejb-name";
	public static final String WAS_EJB_METHOD_CALLS            = "was-ejb-method-calls";
	public static final String WAS_EJB_METHOD_RESPONSE_TIME    = "was-ejb-method-response-time";
	public static final String WAS_EJB_ALIVE_NUMBER            = "was-ejb-alive-number";

	// Web Container (Servlet) Summary
	public static final String WAS_SERVLET_NAME                = "was-servlet-name";
	public static final String WAS_SERVLET_LOADED              = "was-servlet-loaded";
	public static final String WAS_SERVLET_REQUESTS            = "was-servlet-requests";
	public static final String WAS_SERVLET_RESPONSE_TIME       = "was-servlet-response-time"; 
	public static final String WAS_SERVLET_ACTIVE_SESSIONS     = "was-servlet-active-sessions";
	public static final String WAS_SERVLET_INVALID_SESSIONS    = "was-servlet-invalid-sessions";

	// ORB Thread Summary
	public static final String WAS_ORB_THREADS_CREATED         = "was-orb-threads-created";
	public static final String WAS_ORB_THREADS_AVG_ACTIVE      = "was-orb-threads-avg-active";
	public static final String WAS_ORB_THREADS_AVG_NUMBER	   = "was-orb-threads-avg-number"; 
	public static final String WAS_ORB_THREADS_PERCENT_MAX     = "was-orb-threads-percent-max";

	// JVM Summary
	public static final String WAS_JVM_USED                   = "was-jvm-used";
	public static final String STATS_AVG_WAS_JVM_USED         = "stats-avg-was-jvm-used";
	public static final String STATS_MIN_WAS_JVM_USED         = "stats-min-was-jvm-used";
	public static final String STATS_MAX_WAS_JVM_USED         = "stats-max-was-jvm-used";

    /**
     * Builds a new sixteen-entry list on each call. These are the columns that sumColumns combines
     * across tables. The alive flags, the server list and the EJB and servlet name columns are not
     * in it.
     */
    public static ArrayList getWASMetrics() {
		ArrayList metrics = new ArrayList();
		// DB Connection 
		metrics.add(WAS_DB_CONNECTION_CREATED);
		metrics.add(WAS_DB_CONNECTION_THREADS);
		metrics.add(WAS_DB_CONNECTION_WAIT_TIME);
		metrics.add(WAS_DB_CONNECTION_PERCENT_MAX);

		// Servlet
		metrics.add(WAS_SERVLET_REQUESTS);
		metrics.add(WAS_SERVLET_RESPONSE_TIME);
		metrics.add(WAS_SERVLET_ACTIVE_SESSIONS);
		metrics.add(WAS_SERVLET_INVALID_SESSIONS);

		// EJB
		metrics.add(WAS_EJB_METHOD_CALLS);
		metrics.add(WAS_EJB_METHOD_RESPONSE_TIME);
		metrics.add(WAS_EJB_ALIVE_NUMBER);

		// JVM
		metrics.add(WAS_JVM_USED);

		metrics.add(WAS_SERVLET_LOADED);

		// ORB Threads
		metrics.add(WAS_ORB_THREADS_CREATED);
		metrics.add(WAS_ORB_THREADS_AVG_NUMBER);
		metrics.add(WAS_ORB_THREADS_AVG_ACTIVE);
		metrics.add(WAS_ORB_THREADS_PERCENT_MAX);

		return metrics;
	}

    /**
     * Returns a map that has at most one entry, under "UNKNOWN". It is empty when the transformed
     * set has zero columns or when a ReportException is caught, because the put is the last step
     * in the try.
     */
    public static Hashtable getFinalXMLDocument(Hashtable dataHash) {

	Hashtable xmlDocs = new Hashtable();
	ArrayList qrslist = new ArrayList();
	Enumeration en = dataHash.keys();

	// Hashtable enumeration order is unspecified, so the tables are collected in no fixed order. A
	// non-String key throws ClassCastException.
	while (en.hasMoreElements()){
		String table = (String)en.nextElement();
		qrslist.add(dataHash.get(table));
	}
	ArrayList statTypes = new ArrayList();
	statTypes.add("AVG");
	statTypes.add("MIN");
	statTypes.add("MAX");

	try {
		// sum columns
		QueryResults websphereQRS = Aggregate.sumColumns(getWASMetrics(), qrslist);

		// The transform reads its input from this table under the key "qrs".
		Hashtable qrsTable = new Hashtable();
		qrsTable.put("qrs", websphereQRS);
		debug("About to transform data");
		// run transform on the QRS to compute AVG, MIN and MAX statistics
		QueryResults transformedWebsphereQRS = XformUtility.performXform(statTypes, qrsTable, WASXFORM);		
		// The ID is set before the column check, so it is applied even when the result turns out
		// to have no columns and is discarded.
		transformedWebsphereQRS.setID(WAS);
		QueryResults wasQRS = transformedWebsphereQRS;
		// if data was returned, convert to xml and add to hashtable
		if(wasQRS.getNumberOfColumns() > 0) {
			// convert result set to xml
			XMLDataFormatter formatter = new XMLDataFormatter();
                        formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());
			wasQRS.accept(formatter);
			// One fixed key is used because all input tables were merged into a single set.
			xmlDocs.put("UNKNOWN", formatter.getDocument());
		}

	} catch (ReportException e) {
		// The error is printed and not rethrown, so callers get the empty map instead of an
		// exception.
		System.err.println("Exception converting QueryResults to XMLDocument string.");
		System.err.println(e.getMessage());
		e.printStackTrace();
	}
	return xmlDocs;
    }

	/**
	 * Prefixes each message with the class name in brackets and writes it to standard output, not
	 * to the error stream.
	 */
	public static void debug(String message) {
		System.out.println("[" + "WASHistoricalMetrics" + "] " + message);
	}


}
