<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CONFIGURE_IIS_ASP_CONSTRAINTS" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="CONFIGURE_IIS_ASP_CONSTRAINTS" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<% String[] thresholds = { IISMonitoringConstraintsData.CURRENT_SESSIONS_ASP, IISMonitoringConstraintsData.ERRORS_PER_SEC_ASP,
		IISMonitoringConstraintsData.MEMORY_ALLOCATED_ASP, IISMonitoringConstraintsData.REQUEST_EXECUTION_TIME_ASP,
		IISMonitoringConstraintsData.REQUESTS_EXECUTING_ASP, IISMonitoringConstraintsData.REQUESTS_QUEUED_ASP,
		IISMonitoringConstraintsData.REQUEST_WAIT_TIME_ASP, IISMonitoringConstraintsData.TRANSACTIONS_PENDING_ASP,
		IISMonitoringConstraintsData.TRANSACTIONS_PER_SEC_ASP };
	String[] counters = { IISMonitoringConstraintsData.REQUESTS_DISCONNECTED_ASP, IISMonitoringConstraintsData.REQUESTS_FAILED_ASP,
		IISMonitoringConstraintsData.REQUESTS_NOT_AUTHORIZED_ASP, IISMonitoringConstraintsData.REQUESTS_NOT_FOUND_ASP,
		IISMonitoringConstraintsData.REQUESTS_SUCCEEDED_ASP, IISMonitoringConstraintsData.REQUESTS_TIMED_OUT_ASP,
		IISMonitoringConstraintsData.TOTAL_REQUESTS_ASP, IISMonitoringConstraintsData.TOTAL_TRANSACTIONS_ASP,
		IISMonitoringConstraintsData.TRANSACTIONS_ABORTED_ASP, IISMonitoringConstraintsData.TRANSACTIONS_COMMITTED_ASP };
	String[][] rows = new String[thresholds.length + counters.length][];
	for (int r = 0; r < thresholds.length; r++)
		rows[r] = monitor(thresholds[r], thresholds[r]);
	for (int r = 0; r < counters.length; r++)
		rows[thresholds.length + r] = counter(counters[r], counters[r]); %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
