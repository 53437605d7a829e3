<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CONFIGURE_PARAMETERS" bundleName="<%= U %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="CONFIGURE_PARAMETERS" bundleName="<%= U %>"/></h3>
<x:taskErrors/>
<% String[] operations = { ApacheManagementParametersData.START, ApacheManagementParametersData.STOP,
		ApacheManagementParametersData.START_ADMIN, ApacheManagementParametersData.STOP_ADMIN };
	String[] labels = { "START_SERVER", "STOP__SERVER", "START_ADMIN_SERVER", "STOP_ADMIN_SERVER" };
	for (int o = 0; o < operations.length; o++) { %>
<x:mappedRadioButton key="<%= ApacheManagementParametersData.JOB_TYPE %>" value="<%= operations[o] %>"/><x:localizedString key="<%= labels[o] %>" bundleName="<%= U %>"/><br>
<% } %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
