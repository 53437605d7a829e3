<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="WEBSPHERE_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="WEBSPHERE_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table>
<tr><td><x:localizedString key="APPLICATION_SERVER" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="<%= WebsphereMonitoringData.APPSERVER %>" size="40"/></td></tr>
</table>
<p><x:localizedString key="ADMINSERVERSTATUS" bundleName="<%= W %>"/>:
<x:mappedRadioButton key="<%= WebsphereMonitoringData.ADMINSERVERSTATUS %>" value="1"/><x:localizedString key="RUNNING" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= WebsphereMonitoringData.ADMINSERVERSTATUS %>" value="2"/><x:localizedString key="NOT_AVAILABLE" bundleName="<%= W %>"/><br>
<x:localizedString key="APPSERVERSTATUS" bundleName="<%= W %>"/>:
<x:mappedRadioButton key="<%= WebsphereMonitoringData.APPSERVERSTATUS %>" value="1"/><x:localizedString key="RUNNING" bundleName="<%= W %>"/>
<x:mappedRadioButton key="<%= WebsphereMonitoringData.APPSERVERSTATUS %>" value="2"/><x:localizedString key="NOT_AVAILABLE" bundleName="<%= W %>"/></p>
<% String[][] rows = {
	monitor("ADMINSERVERSTATUS", WebsphereMonitoringData.ADMINSERVERSTATUS),
	monitor("APPSERVERSTATUS", WebsphereMonitoringData.APPSERVERSTATUS),
	monitor("JVMPERCENTUSED", WebsphereMonitoringData.JVMPERCENTUSED) }; %>
<% rows[0][2] = null; rows[1][2] = null; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
