/*
 * Turns each system query result in the caller's table into its own XML document. For every table
 * it runs the system transform with AVG, MIN and MAX stat types and formats the output with
 * five-significant-digit cell values. Unlike the IIS and WAS classes, tables are not merged first.
 * Each document is stored under the same key as its input table.
 */
package com.syrerio.report.wcm.historical.applications;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.FiveSigDigitsCellValueFormatter;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.wcm.historical.util.XformUtility;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class SystemHistoricalMetrics {

	// System XSLT
	public static final String SYSTEMXFORM = "systemXform";
	public static final String MEMORY_PERCENT                 = "memory-percent";
	public static final String STATS_AVG_MEMORY_PERCENT 	  = "stats-avg-memory-percent";
	public static final String STATS_MIN_MEMORY_PERCENT 	  = "stats-min-memory-percent";
	public static final String STATS_MAX_MEMORY_PERCENT 	  = "stats-max-memory-percent";
	public static final String CPU_TOTAL_PERCENT              = "cpu-total-percent";
	public static final String STATS_AVG_CPU_TOTAL_PERCENT    = "stats-avg-cpu-total-percent";
	public static final String STATS_MIN_CPU_TOTAL_PERCENT    = "stats-min-cpu-total-percent";
	public static final String STATS_MAX_CPU_TOTAL_PERCENT    = "stats-max-cpu-total-percent";
	public static final String CPU_SYSTEM_PERCENT             = "cpu-system-percent";
	public static final String STATS_AVG_CPU_SYSTEM_PERCENT   = "stats-avg-cpu-system-percent";
	public static final String STATS_MIN_CPU_SYSTEM_PERCENT   = "stats-min-cpu-system-percent";
	public static final String STATS_MAX_CPU_SYSTEM_PERCENT   = "stats-max-cpu-system-percent";
	public static final String CPU_USER_PERCENT               = "cpu-user-percent";
	public static final String STATS_AVG_CPU_USER_PERCENT     = "stats-avg-cpu-user-percent";
	public static final String STATS_MIN_CPU_USER_PERCENT     = "stats-min-cpu-user-percent";
	public static final String STATS_MAX_CPU_USER_PERCENT     = "stats-max-cpu-user-percent";


	/**
	 * Returns a fresh four-entry list of the base memory and CPU metric names. Each of these has
	 * matching stats-avg, stats-min and stats-max names.
	 */
	public static ArrayList getSystemMetrics() {
		ArrayList metrics = new ArrayList();	
		metrics.add(MEMORY_PERCENT);
		metrics.add(CPU_TOTAL_PERCENT);
		metrics.add(CPU_SYSTEM_PERCENT);
		metrics.add(CPU_USER_PERCENT);
		return metrics;
	}

    /**
     * The returned map has one entry for each input table whose transform and formatting
     * succeeded. A table that throws ReportException is logged and has no entry, and the loop
     * moves on to the next table. There is no column-count check, so a transform result with no
     * columns still yields a document.
     */
    public static Hashtable getFinalXMLDocument(Hashtable dataHash) {
	Hashtable xmlDocs = new Hashtable();
	ArrayList statTypes = new ArrayList();
	statTypes.add("AVG");
	statTypes.add("MIN");
	statTypes.add("MAX");
	Enumeration en = dataHash.keys();

	QueryResults systemQRS = null;
	Hashtable qrsTable = null;
	String table = "";

	// Keys are cast to String and values to QueryResults, so entries of other types throw
	// ClassCastException and end the whole call.
	while (en.hasMoreElements()){
		table = (String)en.nextElement();
		systemQRS = (QueryResults)dataHash.get(table);

		// A new wrapper is built on every pass so that each transform sees only the current table
		// under the key "qrs".
		qrsTable = new Hashtable();
		qrsTable.put("qrs", systemQRS);

		try {
			QueryResults transformedSystemQRS = XformUtility.performXform(statTypes, qrsTable, SYSTEMXFORM);		

			// convert result set to xml
			XMLDataFormatter formatter = new XMLDataFormatter();
                        formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());  		
			transformedSystemQRS.accept(formatter);
			xmlDocs.put(table, formatter.getDocument());

		} catch (ReportException e) {
			System.err.println("Exception converting QueryResults to XMLDocument string.");
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}

	// An empty input table gives an empty result map.
	return xmlDocs;
    }

}
