/*
 * Combines the per-table IIS query results supplied by the caller into one result set for the
 * metric columns listed by getIISMetrics. It then runs the IIS transform on that set with AVG, MIN
 * and MAX as stat types and trims the columns using the eight counter metrics. What remains is
 * rendered as one XML document with five-significant-digit cell values. The string constants are
 * the column names that the aggregation, the transform and the XML output share, and
 * getFinalXMLDocument takes its column list from getIISMetrics.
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
 * All members are static, so the class is used without an instance and keeps no state between
 * calls.
 */
public class IISHistoricalMetrics {

	// IIS XSLT
	public static final String IISXFORM = "iisXform";

	// derived metrics
	public static final String RUNNING = "Running";
	public static final String NOT_RUNNING = "Not Running";
	
	// iis metrics
	public static final String IIS_ALIVE			= "iis-alive";
	public static final String IIS_FAILED_PAGES             = "iis-failed-pages";
	public static final String IIS_LOGIN_COUNT              = "iis-login-cnt";
	public static final String IIS_FAILED_LOGIN_COUNT       = "iis-failed-login-cnt";
	public static final String IIS_FAILED_CONNECTIONS_COUNT = "iis-failed-connecions-cnt";
	public static final String IIS_SERVER_FAILURE_COUNT     = "iis-server-failure-cnt";
	public static final String IIS_TOTAL_REQUEST            = "iis-total-request";
	public static final String IIS_SUCCESSFUL_REQUEST       = "iis-successful-request";
	public static final String IIS_CURRENT_ANONYMOUS_CONNECTIONS = "iis-current-anonymous-connections";


	// Summarized data from IIS 
	public static final String IIS_KB_SENT_PER_SEC          = "iis-kb-sent-per-sec";
	/**
	 * Only the four metrics kilobytes sent, kilobytes received, requests per second and cache hit
	 * percent have stats-avg, stats-min and stats-max names; the counter metrics further up have
	 * none.
	 */
	public static final String STATS_AVG_IIS_KB_SENT_PER_SEC = "stats-avg-iis-kb-sent-per-sec";
	public static final String STATS_MIN_IIS_KB_SENT_PER_SEC = "stats-min-iis-kb-sent-per-sec";
	public static final String STATS_MAX_IIS_KB_SENT_PER_SEC = "stats-max-iis-kb-sent-per-sec";
	public static final String IIS_KB_RECEIVED_PER_SEC      = "iis-kb-received-per-sec";
	public static final String STATS_AVG_IIS_KB_RECEIVED_PER_SEC = "stats-avg-iis-kb-received-per-sec";
	public static final String STATS_MIN_IIS_KB_RECEIVED_PER_SEC = "stats-min-iis-kb-received-per-sec";
	public static final String STATS_MAX_IIS_KB_RECEIVED_PER_SEC = "stats-max-iis-kb-received-per-sec";
	public static final String IIS_REQUEST_PER_SEC          = "iis-request-per-sec";
	public static final String STATS_AVG_IIS_REQUEST_PER_SEC = "stats-avg-iis-request-per-sec";
	public static final String STATS_MIN_IIS_REQUEST_PER_SEC = "stats-min-iis-request-per-sec";
	public static final String STATS_MAX_IIS_REQUEST_PER_SEC = "stats-max-iis-request-per-sec";
	public static final String IIS_CACHE_HIT_PERCENT        = "iis-cache-hit-percent";
	public static final String STATS_AVG_IIS_CACHE_HIT_PERCENT = "stats-avg-iis-cache-hit-percent";
	public static final String STATS_MIN_IIS_CACHE_HIT_PERCENT = "stats-min-iis-cache-hit-percent";
	public static final String STATS_MAX_IIS_CACHE_HIT_PERCENT = "stats-max-iis-cache-hit-percent";


	// From ASP
	public static final String IIS_ASP_REQUEST_EXECUTION_TIME = "iis-asp-request-execution-time";
	public static final String IIS_ASP_REQUEST_WAIT_TIME       = "iis-asp-request-wait-time";
	public static final String IIS_ASP_REQUEST_DISCONNECTED    = "iis-asp-request-disconnected";
	public static final String IIS_ASP_REQUEST_EXECUTING       = "iis-asp-request-executing";
	public static final String IIS_ASP_REQUEST_FAILED          = "iis-asp-request-failed";
	public static final String IIS_ASP_REQUEST_NOT_AUTHORIZED  = "iis-asp-request-not-authorized";
	public static final String IIS_ASP_REQUEST_NOT_FOUND       = "iis-asp-request-not-found";
	public static final String IIS_ASP_REQUEST_QUEUED          = "iis-asp-request-queued";
	public static final String IIS_ASP_REQUEST_SUCCEEDED       = "iis-asp-request-succeeded";
	public static final String IIS_ASP_REQUEST_TIMED_OUT       = "iis-asp-request-timed-out";
	public static final String IIS_ASP_REQUEST_TOTAL           = "iis-asp-request-total";
	public static final String IIS_ASP_CURRENT_SESSIONS        = "iis-asp-current-sessions";
	public static final String IIS_ASP_TRANSACTION_TOTAL       = "iis-asp-transaction-total";
	public static final String IIS_ASP_TRANSACTION_ABORTED     = "iis-asp-transaction-aborted";
	public static final String IIS_ASP_TRANSACTION_COMMITTED   = "iis-asp-transaction-committed";
	public static final String IIS_ASP_TRANSACTION_PENDING     = "iis-asp-transaction-pending";
	public static final String IIS_ASP_TRANSACTION_PER_SEC     = "iis-asp-transaction-per-sec";
	public static final String STATS_AVG_IIS_ASP_TRANSACTION_PER_SEC = "stats-avg-iis-asp-transaction-per-sec";
	public static final String STATS_MIN_IIS_ASP_TRANSACTION_PER_SEC = "stats-min-iis-asp-transaction-per-sec";
	public static final String STATS_MAX_IIS_ASP_TRANSACTION_PER_SEC = "stats-max-iis-asp-transaction-per-sec";
	public static final String IIS_ASP_MEMORY_ALLOCATED       = "iis-asp-memory-allocated";
	public static final String STATS_AVG_IIS_ASP_MEMORY_ALLOCATED = "stats-avg-iis-asp-memory-allocated";
	public static final String STATS_MIN_IIS_ASP_MEMORY_ALLOCATED = "stats-min-iis-asp-memory-allocated";
	public static final String STATS_MAX_IIS_ASP_MEMORY_ALLOCATED = "stats-max-iis-asp-memory-allocated";
	public static final String IIS_ASP_ERRORS_PER_SEC          = "iis-asp-errors-per-sec";
	public static final String STATS_AVG_IIS_ASP_ERRORS_PER_SEC = "stats-avg-iis-asp-errors-per-sec";
	public static final String STATS_MIN_IIS_ASP_ERRORS_PER_SEC = "stats-min-iis-asp-errors-per-sec";
	public static final String STATS_MAX_IIS_ASP_ERRORS_PER_SEC = "stats-max-iis-asp-errors-per-sec";

	/**
	 * Builds a new list on each call, so callers may change it freely. It holds twelve names: the
	 * four metrics with stats names first, then the eight counters that also appear in the crop
	 * list of getFinalXMLDocument.
	 */
	public static ArrayList getIISMetrics() {
		ArrayList metrics = new ArrayList();
		metrics.add(IIS_KB_SENT_PER_SEC);
		metrics.add(IIS_KB_RECEIVED_PER_SEC);
		metrics.add(IIS_REQUEST_PER_SEC);
		metrics.add(IIS_CACHE_HIT_PERCENT);
		metrics.add(IIS_FAILED_PAGES);
                metrics.add(IIS_LOGIN_COUNT);
                metrics.add(IIS_FAILED_LOGIN_COUNT);
                metrics.add(IIS_FAILED_CONNECTIONS_COUNT);
                metrics.add(IIS_SERVER_FAILURE_COUNT);
                metrics.add(IIS_TOTAL_REQUEST);
                metrics.add(IIS_SUCCESSFUL_REQUEST);
                metrics.add(IIS_CURRENT_ANONYMOUS_CONNECTIONS);
		return metrics;
	}

    /**
     * Returns a Hashtable that has at most one entry, keyed "UNKNOWN". It is empty when the final
     * result has no columns or when a ReportException is caught, because the put is the last step
     * inside the try.
     */
    public static Hashtable getFinalXMLDocument(Hashtable dataHash) {


	Hashtable xmlDocs = new Hashtable();
	ArrayList qrslist = new ArrayList();
	// Hashtable key order is unspecified, so the list of results reaches sumColumns in no fixed
	// table order. Each key is cast to String, so a key of any other type throws
	// ClassCastException.
	Enumeration en = dataHash.keys();
	while (en.hasMoreElements()){
		String table = (String)en.nextElement();
		qrslist.add(dataHash.get(table));
	}
	// Stat types handed to the transform alongside the data; they line up with the avg, min and
	// max prefixes of the stats column names.
	ArrayList statTypes = new ArrayList();
	statTypes.add("AVG");
	statTypes.add("MIN");
	statTypes.add("MAX");

	// These are the same eight counters that make up the last eight entries of getIISMetrics. The
	// four metrics with stats names are left out of this list.
	ArrayList nonCrossTabList = new ArrayList();
	nonCrossTabList.add(IIS_FAILED_PAGES);
	nonCrossTabList.add(IIS_LOGIN_COUNT);
	nonCrossTabList.add(IIS_FAILED_LOGIN_COUNT);
	nonCrossTabList.add(IIS_FAILED_CONNECTIONS_COUNT);
	nonCrossTabList.add(IIS_SERVER_FAILURE_COUNT);
	nonCrossTabList.add(IIS_TOTAL_REQUEST);
	nonCrossTabList.add(IIS_SUCCESSFUL_REQUEST);
	nonCrossTabList.add(IIS_CURRENT_ANONYMOUS_CONNECTIONS);


	try {
		// sum columns
		QueryResults iisQRS = Aggregate.sumColumns(getIISMetrics(), qrslist);


		// The transform receives its input through this table under the key "qrs"; the other
		// getFinalXMLDocument methods use the same key.
		Hashtable qrsTable = new Hashtable();
		qrsTable.put("qrs", iisQRS);
		// run transform on the QRS to compute AVG, MIN and MAX statistics
		QueryResults transformedIISQRS = XformUtility.performXform(statTypes, qrsTable, IISXFORM);		
		DataOperations ops = new DataOperations();
		ops.setQueryResults(transformedIISQRS);
		// QueryResultsUtility.getMetrics picks the transformed columns that match the eight
		// counter names, and cropColumns is applied to the result in place inside ops. That is why
		// the cropped set is read back from ops on the next line.
		ops.cropColumns(QueryResultsUtility.getMetrics(transformedIISQRS, nonCrossTabList));
		
		iisQRS = ops.getQueryResults();
		// Labels the result set "IIS" before it is formatted into XML.
		iisQRS.setID("IIS");

		// if data was returned, convert to xml and add to hashtable
		if(iisQRS.getNumberOfColumns() > 0) {
		
			// convert result set to xml
			XMLDataFormatter formatter = new XMLDataFormatter();
                        formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());
			iisQRS.accept(formatter);
			// A single fixed key is used because the results of every input table were merged into
			// one set.
			xmlDocs.put("UNKNOWN", formatter.getDocument());
		}

	} catch (ReportException e) {
		// The exception is only printed. Any map built so far is still returned, so the caller
		// sees an empty map rather than an exception.
		System.err.println("Exception converting QueryResults to XMLDocument string.");
		System.err.println(e.getMessage());
		e.printStackTrace();
	}
	return xmlDocs;
    }


}
