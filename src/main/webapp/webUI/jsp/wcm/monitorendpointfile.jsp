<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="MONITOR_ENDPOINT_FILE" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="MONITOR_ENDPOINT_FILE" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="FILE_NAME" bundleName="<%= W %>"/></th><th><x:localizedString key="MONITOR_SIZE" bundleName="<%= W %>"/></th>
<th><x:localizedString key="SIZE" bundleName="<%= W %>"/> (<x:localizedString key="BYTES" bundleName="<%= W %>"/>)</th>
<th><x:localizedString key="MONITOR_EXISTS_STATUS" bundleName="<%= W %>"/></th><th><x:localizedString key="EXISTS_STATUS" bundleName="<%= W %>"/></th>
<th><x:localizedString key="MONITOR_CHANGED_STATUS" bundleName="<%= W %>"/></th></tr>
<% for (int i = 0; i < EndpointMonitoringData.TOTAL_ENTRIES; i++) { %>
<tr><td><x:mappedTextInput key="<%= EndpointMonitoringFileData.FILE_NAME_ + i %>" size="40"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringFileData.IS_SIZE_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringFileData.SIZE_VALUE_ + i %>" size="8"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringFileData.IS_EXISTS_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedRadioButton key="<%= EndpointMonitoringFileData.EXISTS_ + i %>" value="true"/><x:localizedString key="EXISTS" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= EndpointMonitoringFileData.EXISTS_ + i %>" value="false"/><x:localizedString key="NOT_EXISTS" bundleName="<%= W %>"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringFileData.IS_CHANGED_MONITOR_ACTIVE_ + i %>" value="true"/></td></tr>
<% } %>
</table>
<% String[][] rows = {
	{ "MONITOR_SIZE", null, null, EndpointMonitoringFileData.SIZE_SAMPLING_RATE, EndpointMonitoringFileData.SIZE_VIOLATION, EndpointMonitoringFileData.SIZE_RECOVERY },
	{ "MONITOR_EXISTS_STATUS", null, null, EndpointMonitoringFileData.EXISTS_SAMPLING_RATE, EndpointMonitoringFileData.EXISTS_VIOLATION, EndpointMonitoringFileData.EXISTS_RECOVERY },
	{ "MONITOR_CHANGED_STATUS", null, null, EndpointMonitoringFileData.CHANGED_SAMPLING_RATE, EndpointMonitoringFileData.CHANGED_VIOLATION, null } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
