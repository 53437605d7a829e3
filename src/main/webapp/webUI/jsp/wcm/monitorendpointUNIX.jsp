<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="UNIX_FILE_SYSTEM" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="UNIX_FILE_SYSTEM" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="UNIX_FS_NAME" bundleName="<%= W %>"/></th>
<th colspan="2"><x:localizedString key="PERCENTAGE_USED_WCM" bundleName="<%= W %>"/></th><th colspan="2"><x:localizedString key="MB_USED_WCM" bundleName="<%= W %>"/></th>
<th colspan="2"><x:localizedString key="INODES_FREE_WCM" bundleName="<%= W %>"/></th><th colspan="2"><x:localizedString key="PERCENTAGE_INODES_FREE_WCM" bundleName="<%= W %>"/></th></tr>
<% for (int i = 0; i < EndpointMonitoringData.TOTAL_ENTRIES; i++) { %>
<tr><td><x:mappedTextInput key="<%= EndpointMonitoringUNIXData.FS_NAME_ + i %>" size="30"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringUNIXData.IS_PERCENTAGE_FS_USED_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringUNIXData.PERCENTAGE_FS_USED_VALUE_ + i %>" size="5"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringUNIXData.IS_MB_FS_USED_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringUNIXData.MB_FS_USED_VALUE_ + i %>" size="8"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringUNIXData.IS_INODES_FREE_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringUNIXData.INODES_FREE_VALUE_ + i %>" size="8"/></td>
<td><x:mappedCheckbox key="<%= EndpointMonitoringUNIXData.IS_PERCENTAGE_INODES_FREE_MONITOR_ACTIVE_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringUNIXData.PERCENTAGE_INODES_FREE_VALUE_ + i %>" size="5"/></td></tr>
<% } %>
</table>
<% String[][] rows = {
	{ "PERCENTAGE_USED", null, null, EndpointMonitoringUNIXData.PERCENTAGE_FS_USED_SAMPLING_RATE,
		EndpointMonitoringUNIXData.PERCENTAGE_FS_USED_VIOLATION, EndpointMonitoringUNIXData.PERCENTAGE_FS_USED_RECOVERY },
	{ "MB_USED", null, null, EndpointMonitoringUNIXData.MB_FS_USED_SAMPLING_RATE,
		EndpointMonitoringUNIXData.MB_FS_USED_VIOLATION, EndpointMonitoringUNIXData.MB_FS_USED_RECOVERY },
	{ "INODES_FREE", null, null, EndpointMonitoringUNIXData.INODES_FREE_SAMPLING_RATE,
		EndpointMonitoringUNIXData.INODES_FREE_VIOLATION, EndpointMonitoringUNIXData.INODES_FREE_RECOVERY },
	{ "PERCENTAGE_INODES_FREE", null, null, EndpointMonitoringUNIXData.PERCENTAGE_INODES_FREE_SAMPLING_RATE,
		EndpointMonitoringUNIXData.PERCENTAGE_INODES_FREE_VIOLATION, EndpointMonitoringUNIXData.PERCENTAGE_INODES_FREE_RECOVERY } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
