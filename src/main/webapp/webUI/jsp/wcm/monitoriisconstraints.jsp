<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CONFIGURE_IIS_CONSTRAINTS" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="CONFIGURE_IIS_CONSTRAINTS" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<p><x:localizedString key="URL_FOR_AVAILABILITY" bundleName="<%= W %>"/> <x:mappedTextInput key="<%= IISMonitoringConstraintsData.URL_FOR_AVAILABILITY %>" size="50"/>
<x:mappedRadioButton key="<%= IISMonitoringConstraintsData.NOT_AVAILABLE %>" value="true"/><x:localizedString key="RUNNING" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= IISMonitoringConstraintsData.NOT_AVAILABLE %>" value="false"/><x:localizedString key="NOT_AVAILABLE" bundleName="<%= W %>"/></p>
<% String[][] rows = {
	monitor("SERVER_STATUS", IISMonitoringConstraintsData.WEB_SERVER_STATUS),
	monitor("BYTES_RECV", IISMonitoringConstraintsData.BYTES_RECEIVED_PER_SEC),
	monitor("BYTES_SENT", IISMonitoringConstraintsData.BYTES_SENT_PER_SEC),
	{ "ANON_CONNECTIONS", IISMonitoringConstraintsData.CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE, IISMonitoringConstraintsData.CURRENT_ANONYMOUS_CONNECTIONS,
		IISMonitoringConstraintsData.CURRENT_ANONYMOUS_CONNECTIONS_RATE, IISMonitoringConstraintsData.CURRENT_ANONYMOUS_CONNECTIONS_VIOLATION,
		IISMonitoringConstraintsData.CURRENT_ANONYMOUS_CONNECTIONS_RECOVERY },
	monitor("CACHE_HITS", IISMonitoringConstraintsData.PERCENTAGE_CACHE_HITS),
	monitor("REQUEST_RATE", IISMonitoringConstraintsData.REQUESTS_PER_SEC),
	counter("TOTAL_HIT_COUNT", IISMonitoringConstraintsData.HIT_COUNT),
	counter("FAILED_PAGES", IISMonitoringConstraintsData.FAILED_PAGES),
	counter("LOGIN_COUNT", IISMonitoringConstraintsData.LOGIN_COUNT),
	counter("FAILED_LOGIN_COUNT", IISMonitoringConstraintsData.FAILED_LOGIN_COUNT),
	counter("FAILED_CONNECTIONS", IISMonitoringConstraintsData.FAILED_CONNECTIONS_COUNT),
	counter("SERVER_FAILURE_COUNT", IISMonitoringConstraintsData.SERVER_FAILURES_COUNT) };
	rows[0][2] = null; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
