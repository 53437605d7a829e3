<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="NT_SERVICE_DISK" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="NT_SERVICE_DISK" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="SERVICE_NAME" bundleName="<%= W %>"/></th><th><x:localizedString key="RUNNING_STATUS" bundleName="<%= W %>"/></th>
<th><x:localizedString key="DISK_NAME" bundleName="<%= W %>"/></th><th colspan="2"><x:localizedString key="PERCENTAGE_USED_WCM" bundleName="<%= W %>"/></th>
<th colspan="2"><x:localizedString key="MB_USED_WCM" bundleName="<%= W %>"/></th></tr>
<% for (int i = 0; i < EndpointMonitoringData.TOTAL_ENTRIES; i++) { %>
<tr><td><x:mappedTextInput key="<%= EndpointMonitoringNTData.SERVICE_NAME_ + i %>" size="20"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringNTData.IS_SERVICE_STATUS_MONITOR_ACTIVE_ + i %>" value="true"/>
<x:mappedRadioButton key="<%= EndpointMonitoringNTData.SERVICE_STATUS_VALUE_ + i %>" value="running"/><x:localizedString key="RUNNING" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= EndpointMonitoringNTData.SERVICE_STATUS_VALUE_ + i %>" value="not running"/><x:localizedString key="NOT_RUNNING" bundleName="<%= W %>"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTData.DISK_NAME_ + i %>" size="10"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringNTData.IS_PERCENTAGE_DISK_USED_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTData.PERCENTAGE_DISK_USED_VALUE_ + i %>" size="5"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringNTData.IS_MB_DISK_USED_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTData.MB_DISK_USED_VALUE_ + i %>" size="8"/></td></tr>
<% } %>
</table>
<% String[][] rows = {
	{ "NT_SERVICE", null, null, EndpointMonitoringNTData.SERVICE_STATUS_SAMPLING_RATE,
		EndpointMonitoringNTData.SERVICE_STATUS_VIOLATION, EndpointMonitoringNTData.SERVICE_STATUS_RECOVERY },
	{ "PERCENTAGE_USED", null, null, EndpointMonitoringNTData.PERCENTAGE_DISK_USED_SAMPLING_RATE,
		EndpointMonitoringNTData.PERCENTAGE_DISK_USED_VIOLATION, EndpointMonitoringNTData.PERCENTAGE_DISK_USED_RECOVERY },
	{ "MB_USED", null, null, EndpointMonitoringNTData.MB_DISK_USED_SAMPLING_RATE,
		EndpointMonitoringNTData.MB_DISK_USED_VIOLATION, EndpointMonitoringNTData.MB_DISK_USED_RECOVERY } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
