/*
 * Holds the table that turns view keys into JSP paths, served through the standard
 * ListResourceBundle lookup. UIViewManager keeps one static instance and calls getString with a
 * view name, so "LOGONVIEW" yields "/webUI/jsp/console/WcSignOn.jsp" and is then forwarded to.
 * ListResourceBundle calls getContents on the first lookup and copies the pairs into its own map,
 * so the table is read once per bundle instance. Adding a view means adding a row here and passing
 * its key to UIViewManager.present.
 */
package com.syrerio.xtela.core.ui.web.view;

import java.util.ListResourceBundle;

/**
 * This contains a list of JSP pages mapped to keys for use
 * by the web UI's MVC.
 *
 */
public class JSPPagesResource extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle itself, not by application code, when it first needs to resolve
	 * a key. While loading, it casts each row's first element to String, so a non-String key fails
	 * with a ClassCastException, and a null key or value fails with a NullPointerException. Either
	 * failure happens on the first lookup of any key, not only the broken one, so a single bad row
	 * stops every view from resolving.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. Changes made to it after the bundle
		// has loaded its lookup map are not seen by later lookups on that instance.
		return contents;
	}
	/**
	 * Each row must have exactly two elements: the view key first, then the JSP path. Keys are
	 * matched case-sensitively, so "logonview" does not find "LOGONVIEW". If a key appears twice,
	 * the later row silently replaces the earlier one when the map is built. Every value is a
	 * String because UIViewManager reads it with getString, which throws ClassCastException for
	 * any other type. Paths start with "/", so the request dispatcher resolves them against the
	 * web application's root and not against the current request's path. Shared pages sit under
	 * /webUI/jsp/global, task-specific pages under folders such as stm, wcm, eaa and crawler, and
	 * real-time and historical report pages under /webUI/jsp/report.
	 */
	static final Object[][] contents = {
		{ "CHANGEPASSWORDVIEW", "/webUI/jsp/global/change_password.jsp" },
		{
			"CHANGEPASSWORDSUCCESSVIEW",
			"/webUI/jsp/global/change_password_success.jsp" },
		{ "CHOOSETASKNAMEVIEW", "/webUI/jsp/global/taskname.jsp" },
		{ "CHOOSEENDPOINTVIEW", "/webUI/jsp/global/endpoints.jsp" },
		{ "CHOOSEJOBVIEW", "/webUI/jsp/global/choose_job.jsp" },
		{
			"CONFIGACTIONEVENTTABLEVIEW",
			"/webUI/jsp/global/config_event_action.jsp" },
		{ "CREATESCHEDULEVIEW", "/webUI/jsp/global/schedule_job.jsp" },
		{ "CREATESIMPLESCHEDULEVIEW", "/webUI/jsp/global/simple_schedule.jsp" },
		{
			"CREATEMONITORINGSCHEDULEVIEW",
			"/webUI/jsp/global/schedulemonitorjob.jsp" },
		{ "CREATEACTIONVIEW", "/webUI/jsp/global/action.jsp" },
		{ "CREATEEMAILACTIONVIEW", "/webUI/jsp/global/email_action.jsp" },
		{ "CREATEEXECACTIONVIEW", "/webUI/jsp/global/exec_action.jsp" },
		{ "ENDPOINTTABLEVIEW", "/webUI/jsp/global/endpoint_table.jsp" },
		{ "EVENTTABLEVIEW", "/webUI/jsp/global/event_table.jsp" },
		{ "JOBTABLEVIEW", "/webUI/jsp/global/jobs_table.jsp" },
		{ "LOGONVIEW", "/webUI/jsp/console/WcSignOn.jsp" },
		{ "MAINVIEW", "/webUI/jsp/console/WcFrameManager.jsp" },
		{ "MANAGEUSERSVIEW", "/webUI/jsp/global/manage_users.jsp" },
		{
			"WSMDATACOLLECTIONVIEW",
			"/webUI/jsp/global/wsm_data_collection.jsp" },
		{ "EVENTDRILLDOWNVIEW", "/webUI/jsp/global/event_drilldown.jsp" },
		{ "SCHEDULEJOBSUMMARY", "/webUI/jsp/global/schedule_job_summary.jsp" },
		{ "SCHEDULEJOBFAILURE", "/webUI/jsp/global/schedule_job_failure.jsp" },
		{ "RTGRAPHVIEW", "/webUI/jsp/global/rt_graph.jsp" },
		{ "LOGFILEVIEW", "/webUI/jsp/global/logfileviewer.jsp" },
		{
			"REPORTINGDATACOLLECTIONVIEW",
			"/webUI/jsp/global/reportingdatacollection.jsp" },
		{ "ERRORVIEW", "/webUI/jsp/global/error.jsp" },
		{ "VERSIONLICENSEVIEW", "/webUI/jsp/global/versionlicense.jsp" },
		{
			"CREATEEAAPARAMETERSVIEW",
			"/webUI/jsp/eaa/eaa_parameters.jsp" },
		{
			"CREATEEAACONSTRAINTSVIEW",
			"/webUI/jsp/eaa/eaa_constraints.jsp" },			
		{ 
			"CREATECRAWLERCONSTRAINTSVIEW", 
			"/webUI/jsp/crawler/crawler_constraints.jsp" },			
		{ 
			"CREATECRAWLERPARAMETERSVIEW", 
			"/webUI/jsp/crawler/crawler_parameters.jsp" },
		{ 
			"SIREPORTSVIEW",
			"/webUI/sireports/index.jsp" },
		{ 
			"CREATECSWIPARAMETERSVIEW",
			"/webUI/jsp/cswa/cswa_parameters.jsp" },
		{
			"CHOOSESTMTRANSACTIONNAME",
			"/webUI/jsp/stm/transactionname.jsp" },
		{ "CHOOSEINITIALURLVIEW", 
		"/webUI/jsp/stm/chooseinitialurl.jsp" },			
        { "CREATESTMPARAMETERSVIEW",
          "/webUI/jsp/stm/choose_stm_parameters.jsp" },	
        { "CREATESTMCONSTRAINTSVIEW",
          "/webUI/jsp/stm/configure_stm_constraints.jsp" },	
        { "NOTREADYFORCONSTRAINTSVIEW", 
          "/webUI/jsp/stm/no_parameters.jsp" },	
        { "EDITSTMTRANSACTIONVIEW",
		  "/webUI/jsp/stm/stm_edit_trans.jsp" },
        { "DELETESTMTRANSACTIONVIEW",
		  "/webUI/jsp/stm/stm_del_trans.jsp" },
		{
		  "APACHEMANAGEMENTPARAMETERSVIEW",
		  "/webUI/jsp/wcm/manageapacheparameters.jsp" },
		{
		  "APACHEMONITORCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorapacheconstraints.jsp" },
		{ 
		  "CHOOSEWEBSERVER", 
		  "/webUI/jsp/global/choosewebserver.jsp" },
		{
		  "ENDPOINTBYVIRTUALHOSTVIEW",
		  "/webUI/jsp/global/endpointbyvirtualhost.jsp" },
		{
		  "ENDPOINTMONITORFILEVIEW", 
		  "/webUI/jsp/wcm/monitorendpointfile.jsp" },
		{
		  "ENDPOINTMONITORSYSTEMVIEW", 
		  "/webUI/jsp/wcm/monitorendpointsystem.jsp" },
		{ 
		  "ENDPOINTMONITORUNIXVIEW", 
		  "/webUI/jsp/wcm/monitorendpointUNIX.jsp" },
		{ 
		  "ENDPOINTMONITORNTVIEW", 
		  "/webUI/jsp/wcm/monitorendpointNT.jsp" },		
		{ 
		  "ENDPOINTMONITORNTFILTERVIEW", 
		  "/webUI/jsp/wcm/monitorendpointNTfilter.jsp" },
		{ 
		  "STARTSTOPPARAMETERSVIEW", 
		  "/webUI/jsp/wcm/startstopparameters.jsp" },
		{ 
		  "IISMONITORCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitoriisconstraints.jsp" },
		{
		  "IISMONITORASPCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitoriisaspconstraints.jsp" },
		{
		  "WEBSPHEREMONITORCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorwebspheremiscconstraints.jsp" },
		{
		  "WEBSPHEREMONITORDBCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorwebspheredbconstraints.jsp" },
		{
		  "WEBSPHEREMONITOREJBCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorwebsphereejbconstraints.jsp" },
		{
		  "WEBSPHEREMONITORORBCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorwebsphereorbconstraints.jsp" },
		{
		  "WEBSPHEREMONITORSERVLETCONSTRAINTSVIEW",
		  "/webUI/jsp/wcm/monitorwebsphereservletconstraints.jsp" },
			{
		  "APACHEREALTIME",
		  "/webUI/jsp/report/apache/ApacheRealTime.jsp"
		},
		{
		  "IISREALTIME",
		  "/webUI/jsp/report/iis/IISRealTime.jsp"
		},
		{
		  "IISGENERALREALTIME",
		  "/webUI/jsp/report/iis/IISGeneralRealTime.jsp"
		},
		{
		  "IISASPREALTIME",
		  "/webUI/jsp/report/iis/IISASPRealTime.jsp"
		},
		{
		  "WASREALTIME",
		  "/webUI/jsp/report/was/WASRealTime.jsp"
		},
		{
		  "WASGENERALREALTIME",
		  "/webUI/jsp/report/was/WASGeneralRealTime.jsp"
		},
		{
		  "WASDBREALTIME",
		  "/webUI/jsp/report/was/WASDBRealTime.jsp"
		},
		{
		  "WASEJBREALTIME",
		  "/webUI/jsp/report/was/WASEJBRealTime.jsp"
		},
		{
		  "WASSERVLETREALTIME",
		  "/webUI/jsp/report/was/WASServletRealTime.jsp"
		},
		{
		  "WASCONTAINERREALTIME",
		  "/webUI/jsp/report/was/WASContainerRealTime.jsp"
		},
		{
		  "WASORBREALTIME",
		  "/webUI/jsp/report/was/WASORBRealTime.jsp"
		},

		{
		  "REALTIMETASKS",
		  "/webUI/jsp/report/util/RealTimeTasks.jsp"
		},
		{
		  "SYSTEMREALTIME",
		  "/webUI/jsp/report/system/SystemRealTime.jsp"
		},
		{
//          tasks view for historical reports
		  "REPORTTASKS",
		  "/webUI/jsp/report/util/ReportTasks.jsp"
		},
		{
//          historical report views
		  "SYSTEMHISTORICAL",
		  "/webUI/jsp/report/system/SystemHistorical.jsp"
		},
		{
		  "APACHEHISTORICAL",
		  "/webUI/jsp/report/apache/ApacheHistorical.jsp"
		},
		{
		  "IISHISTORICAL",
		  "/webUI/jsp/report/iis/IISHistorical.jsp"
		},
		{
//          WebSphere historical reports
		  "WEBSPHEREGENERALHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereGeneralHistorical.jsp"
		},
		{
		  "WEBSPHEREDBHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereDBHistorical.jsp"
		},
		{
		  "WEBSPHEREEJBHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereEJBHistorical.jsp"
		},
		{
		  "WEBSPHERESERVLETHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereServletHistorical.jsp"
		},
		{
		  "WEBSPHERECONTAINERHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereContainerHistorical.jsp"
		},
		{
		  "WEBSPHEREORBHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereORBHistorical.jsp"
		},
		{
		  "WEBSPHEREHISTORICAL",
		  "/webUI/jsp/report/was/WebSphereHistorical.jsp"
		},
};
}
