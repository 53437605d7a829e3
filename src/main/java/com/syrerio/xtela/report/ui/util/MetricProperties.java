/*
 * Maps each of 11 view names to one comma-separated string of metric ids, all set once by the
 * constructor through setProperty. A caller reads a view's string with getProperty and splits it
 * on commas. For example, WASGeneralRealTime splits into 7 ids, from was-admin-alive to
 * stats-max-was-jvm-used. A view name that was never set gives null from getProperty. The
 * IISRealTime and IISGeneralRealTime entries hold the same 24 ids in the same order.
 */
package com.syrerio.xtela.report.ui.util;

import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.util.Properties;

/**
 * Because this extends Properties, setting the same key twice replaces its string rather than
 * adding to it. In each literal, a base id is usually paired with stats-avg, stats-min and
 * stats-max variants. The literals contain no spaces and no trailing comma, so a comma split
 * yields exact ids with no empty last token. XMLContentHandler compares those ids to column id
 * attributes ignoring case, so an id edited here must still match the document's column ids.
 */
public class MetricProperties extends Properties implements ReportUIConstants{

	//constructor
	public MetricProperties()
	{
		//ApacheRealTime view
		this.setProperty("ApacheRealTime", 
		"apache-alive," +
		"apache-failed-connections-cnt," +
		"apache-failed-login-cnt," +
		"apache-failed-pages," +
		"apache-kb-per-sec," +
		"apache-login-cnt," +
		"apache-request-per-sec," +
		"apache-server-failure-cnt," +
		"apache-total-request," +
		"stats-avg-apache-kb-per-sec," +
		"stats-avg-apache-request-per-sec," +
		"stats-max-apache-kb-per-sec," +
		"stats-max-apache-request-per-sec," +
		"stats-min-apache-kb-per-sec," +
		"stats-min-apache-request-per-sec");
	
		//SystemRealTime view
		this.setProperty("SystemRealTime", 
			"cpu-system-percent," +
			"cpu-total-percent," +
			"cpu-user-percent," +
			"filesystem-nt-name," +
			"filesystem-nt-mb," +
			"filesystem-nt-percent," +
			"filesystem-unix-inodes-free," +
			"filesystem-unix-inodes-percent-free," +
			"filesystem-unix-name," +
			"filesystem-unix-kb," +
			"filesystem-unix-percent," +
			"file-exists," +
			"file-modified-date," +
			"file-name," +
			"file-size," +
			"memory-percent," +
			"process-name," +
			"process-percent-cpu," +
			"process-percent-memory," +
			"process-state," +
			"process-thread-cnt," +
			"stats-avg-cpu-system-percent," +
			"stats-avg-cpu-total-percent," +
			"stats-avg-cpu-user-percent," +
			"stats-avg-memory-percent," +
			"stats-max-cpu-system-percent," +
			"stats-max-cpu-total-percent," +
			"stats-max-cpu-user-percent," +
			"stats-max-memory-percent," +
			"stats-min-cpu-system-percent," +
			"stats-min-cpu-total-percent," +
			"stats-min-cpu-user-percent," +
			"stats-min-memory-percent");
	
		//IISRealTime view
		this.setProperty("IISRealTime", 
			"iis-alive," +
			"iis-failed-pages," +
			"iis-login-cnt," +
			"iis-failed-login-cnt," +
			"iis-failed-connections-cnt," +
			"iis-server-failure-cnt," +
			"iis-successful-request," +
			"iis-current-anonymous-connection," +
			"iis-kb-sent-per-sec," +
			"stats-avg-iis-kb-sent-per-sec," +
			"stats-min-iis-kb-sent-per-sec," +
			"stats-max-iis-kb-sent-per-sec," +
			"iis-kb-received-per-sec," +
			"stats-avg-iis-kb-received-per-sec," +
			"stats-min-iis-kb-received-per-sec," +
			"stats-max-iis-kb-received-per-sec," +
			"iis-request-per-sec," +
			"stats-avg-iis-request-per-sec," +
			"stats-min-iis-request-per-sec," +
			"stats-max-iis-request-per-sec," +
			"iis-cache-hit-percent," +
			"stats-avg-iis-cache-hit-percent," +
			"stats-min-iis-cache-hit-percent," +
			"stats-max-iis-cache-hit-percent");
	
		//IISGeneralRealTime view
		this.setProperty("IISGeneralRealTime", 
			"iis-alive," +
			"iis-failed-pages," +
			"iis-login-cnt," +
			"iis-failed-login-cnt," +
			"iis-failed-connections-cnt," +
			"iis-server-failure-cnt," +
			"iis-successful-request," +
			"iis-current-anonymous-connection," +
			"iis-kb-sent-per-sec," +
			"stats-avg-iis-kb-sent-per-sec," +
			"stats-min-iis-kb-sent-per-sec," +
			"stats-max-iis-kb-sent-per-sec," +
			"iis-kb-received-per-sec," +
			"stats-avg-iis-kb-received-per-sec," +
			"stats-min-iis-kb-received-per-sec," +
			"stats-max-iis-kb-received-per-sec," +
			"iis-request-per-sec," +
			"stats-avg-iis-request-per-sec," +
			"stats-min-iis-request-per-sec," +
			"stats-max-iis-request-per-sec," +
			"iis-cache-hit-percent," +
			"stats-avg-iis-cache-hit-percent," +
			"stats-min-iis-cache-hit-percent," +
			"stats-max-iis-cache-hit-percent");
	
		//IISASPRealTime view
		this.setProperty("IISASPRealTime", 
			"iis-asp-request-execution-time," +
			"iis-asp-request-wait-time," +
			"iis-asp-request-disconnected," +
			"iis-asp-request-executing," +
			"iis-asp-request-failed," +
			"iis-asp-request-not-authorized," +
			"iis-asp-request-not-found," +
			"iis-asp-request-queued," +
			"iis-asp-request-succeeded," +
			"iis-asp-request-timed-out," +
			"iis-asp-request-total," +
			"iis-asp-current-sessions," +
			"iis-asp-transaction-total," +
			"iis-asp-transaction-aborted," +
			"iis-asp-transaction-committed," +
			"iis-asp-transaction-pending," +
			"iis-asp-transaction-per-sec," +
			"stats-avg-iis-asp-transaction-per-sec," +
			"stats-min-iis-asp-transaction-per-sec," +
			"stats-max-iis-asp-transaction-per-sec," +
			"iis-asp-memory-allocated," +
			"stats-avg-iis-asp-memory-allocated," +
			"stats-min-iis-asp-memory-allocated," +
			"stats-max-iis-asp-memory-allocated," +
			"iis-asp-errors-per-sec," +
			"stats-avg-iis-asp-errors-per-sec," +
			"stats-min-iis-asp-errors-per-sec," +
			"stats-max-iis-asp-errors-per-sec");
		
		//WASGeneralRealTime view
		this.setProperty("WASGeneralRealTime", 
				"was-admin-alive," +
				"was-app-alive," +
				"was-app-server-list," +
				"was-jvm-used," +
				"stats-avg-was-jvm-used," +
				"stats-min-was-jvm-used," +
				"stats-max-was-jvm-used");
		
		//WASDBRealTime view
		this.setProperty("WASDBRealTime", 
				"was-db-connection-created," +
				"stats-avg-was-db-connection-created," +
				"stats-min-was-db-connection-created," +
				"stats-max-was-db-connection-created," +
				"was-db-connection-percent-max," +
				"stats-avg-was-db-connection-percent-max," +
				"stats-min-was-db-connection-percent-max," +
				"stats-max-was-db-connection-percent-max," +
				"was-db-connection-wait-time," + 
				"stats-avg-was-db-connection-wait-time," +
				"stats-min-was-db-connection-wait-time," +
				"stats-max-was-db-connection-wait-time," +
				"was-db-connection-threads," +
				"stats-avg-was-db-connection-threads," +
				"stats-min-was-db-connection-threads," +
				"stats-max-was-db-connection-threads");
		
		//WASEJBRealTime view
		this.setProperty("WASEJBRealTime", 
				"was-ejb-method-calls," +
				"stats-avg-was-ejb-method-calls," +
				"stats-min-was-ejb-method-calls," +
				"stats-max-was-ejb-method-calls," +
				"was-ejb-method-response-time," +
				"stats-avg-was-ejb-method-response-time," +
				"stats-min-was-ejb-method-response-time," +
				"stats-max-was-ejb-method-response-time," +
				"was-ejb-alive-number," +
				"stats-avg-was-ejb-alive-number," +
				"stats-min-was-ejb-alive-number," +
				"stats-max-was-ejb-alive-number");
		
		//WASServletRealTime view
		this.setProperty("WASServletRealTime", 
				"was-servlet-loaded," +
				"stats-avg-was-servlet-loaded," +
				"stats-min-was-servlet-loaded," +
				"stats-max-was-servlet-loaded," +
				"was-servlet-requests," +
				"stats-avg-was-servlet-requests," +
				"stats-min-was-servlet-requests," +
				"stats-max-was-servlet-requests," +
				"was-servlet-response-time," +
				"stats-avg-was-servlet-response-time," +
				"stats-min-was-servlet-response-time," +
				"stats-max-was-servlet-response-time");
		
		//WASContainerRealTime view
		this.setProperty("WASContainerRealTime", 
				"was-servlet-active-sessions," +
				"stats-avg-was-servlet-active-sessions," +
				"stats-min-was-servlet-active-sessions," +
				"stats-max-was-servlet-active-sessions," +
				"was-servlet-invalid-sessions," +
				"stats-avg-was-servlet-invalid-sessions," +
				"stats-min-was-servlet-invalid-sessions," +
				"stats-max-was-servlet-invalid-sessions");
		
		//WASORBRealTime view
		this.setProperty("WASORBRealTime", 
				"was-orb-threads-created," +
				"stats-avg-was-orb-threads-created," +
				"stats-min-was-orb-threads-created," +
				"stats-max-was-orb-threads-created," +
				"was-orb-threads-avg-active," +
				"stats-avg-was-orb-threads-avg-active," +
				"stats-min-was-orb-threads-avg-active," +
				"stats-max-was-orb-threads-avg-active," +
				"was-orb-threads-avg-number," +
				"stats-avg-was-orb-threads-avg-number," +
				"stats-min-was-orb-threads-avg-number," +
				"stats-max-was-orb-threads-avg-number," +
				"was-orb-threads-percent-max," +
				"stats-avg-was-orb-threads-percent-max," +
				"stats-min-was-orb-threads-percent-max," +
				"stats-max-was-orb-threads-percent-max");
				
	}
}
