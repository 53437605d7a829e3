<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="APACHE_CONSTRAINTS" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="APACHE_CONSTRAINTS" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<h4><x:localizedString key="WEB_SERVER_AVAILABILITY" bundleName="<%= W %>"/></h4>
<table>
<tr><td><x:mappedCheckbox key="<%= ApacheMonitoringConstraintsData.WEB_SERVER_AVAILABILITY %>" value="true"/> <x:localizedString key="ENABLE_MONITORING" bundleName="<%= W %>"/></td>
<td><x:mappedRadioButton key="<%= ApacheMonitoringConstraintsData.NOT_AVAILABLE %>" value="true"/><x:localizedString key="RUNNING" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= ApacheMonitoringConstraintsData.NOT_AVAILABLE %>" value="false"/><x:localizedString key="NOT_AVAILABLE" bundleName="<%= W %>"/></td></tr>
<tr><td><x:localizedString key="URL_FOR_AVAILABILITY" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="url" size="50"/></td></tr>
<tr><td><x:localizedString key="SAMPLING_RATE" bundleName="<%= W %>"/></td><td><x:uploadFrequency key="<%= ApacheMonitoringConstraintsData.WEB_SERVER_AVAILABILITY_SAMPLING_RATE %>"/></td></tr>
<tr><td><x:localizedString key="VIOLATION" bundleName="<%= W %>"/></td><td><x:eventPriorityList key="<%= ApacheMonitoringConstraintsData.WEB_SERVER_AVAILABILITY_VIOLATION %>"/></td></tr>
<tr><td><x:localizedString key="RECOVERY" bundleName="<%= W %>"/></td><td><x:eventPriorityList key="<%= ApacheMonitoringConstraintsData.WEB_SERVER_AVAILABILITY_RECOVERY %>"/></td></tr>
</table>
<h4><x:localizedString key="HISTORICAL_MONITORS" bundleName="<%= W %>"/></h4>
<% String[][] historical = {
	{ "TOTAL_HIT_COUNT", ApacheMonitoringConstraintsData.HIT_COUNT }, { "FAILED_PAGES", ApacheMonitoringConstraintsData.FAILED_PAGES },
	{ "LOGIN_COUNT", ApacheMonitoringConstraintsData.LOGIN_COUNT }, { "FAILED_LOGIN_COUNT", ApacheMonitoringConstraintsData.FAILED_LOGIN_COUNT },
	{ "FAILED_CONNECTIONS_COUNT", ApacheMonitoringConstraintsData.FAILED_CONNECTION_COUNT }, { "SERVER_FAILURES_COUNT", ApacheMonitoringConstraintsData.SERVER_FAILURE_COUNT } };
for (int m = 0; m < historical.length; m++) { %>
<x:mappedCheckbox key="<%= historical[m][1] %>" value="true"/> <x:localizedString key="<%= historical[m][0] %>" bundleName="<%= W %>"/><br>
<% } %>
<h4><x:localizedString key="RATE_MONITORS" bundleName="<%= W %>"/></h4>
<p><x:localizedString key="SAMPLING_RATE" bundleName="<%= W %>"/> <x:uploadFrequency key="<%= ApacheMonitoringConstraintsData.RATE_MONITORS_SAMPLING_RATE %>"/></p>
<% String[][] rows = {
	{ "KB_PER_SEC", ApacheMonitoringConstraintsData.KB_PER_SEC, ApacheMonitoringConstraintsData.KB_PER_SEC_VALUE, null,
		ApacheMonitoringConstraintsData.KB_PER_SEC_VIOLATION, ApacheMonitoringConstraintsData.KB_PER_SEC_RECOVERY },
	{ "HIT_RATE_PER_SEC", ApacheMonitoringConstraintsData.HIT_RATE_PER_SEC, ApacheMonitoringConstraintsData.HIT_RATE_PER_SEC_VALUE, null,
		ApacheMonitoringConstraintsData.HIT_RATE_PER_SEC_VIOLATION, ApacheMonitoringConstraintsData.HIT_RATE_PER_SEC_RECOVERY } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
