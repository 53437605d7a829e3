<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="WEBSPHERE_SERVLET_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="WEBSPHERE_SERVLET_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table>
<tr><td><x:localizedString key="SERVLET" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="<%= WebsphereMonitoringData.SERVLET %>" size="40"/></td></tr>
<tr><td><x:localizedString key="VIRTUAL_HOST" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="<%= WebsphereMonitoringData.VIRTUALHOST %>" size="40"/></td></tr>
<tr><td><x:localizedString key="WEB_APP_NAME" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="<%= WebsphereMonitoringData.WEBAPPNAME %>" size="40"/></td></tr>
</table>
<% String[][] rows = {
	monitor("SERVLETREQUESTS", WebsphereMonitoringData.SERVLETREQUESTS),
	monitor("SERVLETRESPONSETIME", WebsphereMonitoringData.SERVLETRESPONSETIME),
	monitor("SERVLETSLOADED", WebsphereMonitoringData.SERVLETSLOADED),
	monitor("SERVLETENGINVALIDSESSIONS", WebsphereMonitoringData.SERVLETENGINVALIDSESSIONS),
	monitor("SERVLETENGACTIVESESSIONS", WebsphereMonitoringData.SERVLETENGACTIVESESSIONS) }; %>
<% rows[0][2] = null; rows[3][2] = null; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
