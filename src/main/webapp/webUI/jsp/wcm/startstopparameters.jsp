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
<% /* the WebSphere job also offers the admin server and names the application server */
	boolean websphere = workflow instanceof WebsphereManagementWorkflow;
	String[] operations = { ManagementParametersData.START, ManagementParametersData.STOP, ManagementParametersData.START_ADMIN, ManagementParametersData.STOP_ADMIN };
	String[] labels = { "START_SERVER", "STOP__SERVER", "START_ADMIN_SERVER", "STOP_ADMIN_SERVER" };
	for (int o = 0; o < (websphere ? 4 : 2); o++) { %>
<x:mappedRadioButton key="<%= ManagementParametersData.JOB_TYPE %>" value="<%= operations[o] %>"/><x:localizedString key="<%= labels[o] %>" bundleName="<%= U %>"/><br>
<% } %>
<% if (websphere) { %>
<p><x:localizedString key="APPLICATION_SERVER" bundleName="<%= W %>"/> <x:mappedTextInput key="<%= ManagementParametersData.APP_SERVER %>" size="40"/></p>
<% } %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
