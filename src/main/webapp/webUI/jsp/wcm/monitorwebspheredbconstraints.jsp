<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="WEBSPHERE_DB_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="WEBSPHERE_DB_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<table>
<tr><td><x:localizedString key="DATASOURCE" bundleName="<%= W %>"/></td><td><x:mappedTextInput key="<%= WebsphereMonitoringData.DATASOURCE %>" size="40"/></td></tr>
</table>
<% String[][] rows = {
	monitor("DBCONNCREATED", WebsphereMonitoringData.DBCONNCREATED),
	monitor("DBCONNPERCENTMAX", WebsphereMonitoringData.DBCONNPERCENTMAX),
	monitor("DBCONNTHREADS", WebsphereMonitoringData.DBCONNTHREADS),
	monitor("DBCONNWAITTIME", WebsphereMonitoringData.DBCONNWAITTIME) }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
