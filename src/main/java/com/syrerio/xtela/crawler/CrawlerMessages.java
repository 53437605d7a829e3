/*
 * Holds the crawler's job and session message templates under three-digit keys, plus a few
 * symbolic keys for violation labels and UI text. Most values carry {n} placeholders in the
 * java.text.MessageFormat style, and the caller supplies the arguments. Lookup goes through the
 * standard ListResourceBundle mechanism using CLASS_NAME as the base name.
 */
package com.syrerio.xtela.crawler;

import java.util.ListResourceBundle;

public class CrawlerMessages extends ListResourceBundle
{
	final private static String	COPYRIGHT = "Licensed Materials - Property of Example Vendor " +
		  "(Your product number goes here) " +
		  "(C) Copyright Example Vendor " +
		  "(2002). All Rights Reserved US Government Users Restricted Rights - " +
		  "Use, duplication, or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Example Vendor. " +
		  "@(#) 1.1 src/l10n/java/com/syrerio/xtela/crawler/CrawlerMessages.xml, " +
		  "XSite_l10n_src, XSite_avail_dev " +
		  "02/07/27 15:27:12 " +
		  "51";

	/**
	 * Base name for ResourceBundle.getBundle; it must match this class's fully qualified name.
	 */
	static public final String CLASS_NAME = "com.syrerio.xtela.crawler.CrawlerMessages";
	
	static final private Object[][] contents_ = 
	{	//JOB
		{"001","Job Name={0}, {1}"},
		{"002", "Job Name={0}, Violation={2}, Location={1}, Constraint={3}"},
		{"003","Job Name={0}, Crawler is currently running. Cannot execute Crawler sessions concurrently."},
		{"004", "Homeless SI EVENT!! system={0}"},
		{"005", "Unknown crawler EVENT!! system={0}, event={1}"},
		// Crawler
		{"006","Webcrawler was not fed a proper Root URL."},
		{"007","While accessing URL: {0}, Site Investigator encountered a critical connection problem."},
		{"008","While accessing URL: {0}, Site Investigator encountered an unanticipated critical error."},
		{"009","Site Investigator has finished with the following termination status: {0}"},
		{"010","A request was issued to stop the task"},
		{"011","Forcing thread to stop in an attempt to recover resources in response to exception in the monitor thread for HuntingForHeadsMonitor."},
		{"012","While accessing URL: {0}, Site Investigator encountered a timeout."},
		{"013","Task started successfully."},
		{"014", "Job Name={0}, Violation={2}, Location={1}"},
		// Session termination status
		{"015","SESSION COMPLETE."},
		{"016", "UNKNOWN."},
		{"017","SESSION INCOMPLETE | DEPTH LIMIT EXCEEDED."},
		{"018","SESSION INCOMPLETE | TIME LIMIT EXCEEDED."},
		{"019","SESSION INCOMPLETE | NODE LIMIT EXCEEDED."},
		{"020","SESSION INCOMPLETE | USER INTERRUPTED."},
		{"021","SESSION INCOMPLETE | UNKNOWN."},
		{"022","SESSION INCOMPLETE | UNANTICIPATED ERROR."},
		{"023","SESSION INCOMPLETE | NO ERROR."},
		{"024","SESSION INCOMPLETE | ROOT URL CONNECTION ERROR."},
		
		// Violation labels and UI texts
		{"CRAWLER_VIOLATION_PAGE_SIZE", "Page Size"},
		{"CRAWLER_VIOLATION_RESPONSE_CODE","Response Code"},
		{"CRAWLER_VIOLATION_CONTENT_MISSING","Content Missing"},
		{"CRAWLER_VIOLATION_UNDESIRABLE_CONTENT_FOUND", "Undesirable Content Found"},
        {"FIRST_NODE_TIMEOUT", "The Site Investigator has encountered a critical connection problem while attempting to access the following URL:"},
        {"NOT_AVAILABLE", "Not Available"},
		
		//DO NOT TRANSLATE (REMAIN AS ENGLISH IN ALL LOCALIZED MESSAGE FILES)
		{"999","{0}"}
	};

	/**
	 * ListResourceBundle calls this once on the first lookup to fill its key map.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

}
