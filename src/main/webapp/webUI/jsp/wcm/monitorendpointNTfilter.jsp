<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="NT_FILTERS" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="NT_FILTERS" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="ENABLE_MONITORING" bundleName="<%= W %>"/></th><th><x:localizedString key="LOG" bundleName="<%= W %>"/></th>
<th><x:localizedString key="SEVERITY" bundleName="<%= W %>"/></th><th><x:localizedString key="EVENT_NUMBER" bundleName="<%= W %>"/></th>
<th><x:localizedString key="SOURCE" bundleName="<%= W %>"/></th></tr>
<% for (int i = 0; i < EndpointMonitoringData.TOTAL_ENTRIES; i++) { %>
<tr><td><x:mappedCheckbox key="<%= EndpointMonitoringNTFilterData.NT_EVENT_FILTER_ + i %>" value="true"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTFilterData.NT_LOG_ + i %>" size="12"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTFilterData.NT_SEVERITY_ + i %>" size="12"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTFilterData.NT_EVENT_NUMBER_ + i %>" size="8"/></td>
<td><x:mappedTextInput key="<%= EndpointMonitoringNTFilterData.NT_SOURCE_ + i %>" size="20"/></td></tr>
<% } %>
</table>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
