<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.core.task.Task" %>
<%!
	static final String W = "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
%>
<%
	/* ShowJSP&jsppage=CHOOSEWEBSERVER&type=Monitoring|Management&edit=true|false: a link per web
	   server to its workflow (new job) or to the list of its jobs (edit) */
	UIParameters bean = (UIParameters) HTTPUIContext.getUserState(request).getDataBean();
	boolean monitoring = bean.getString("type").equals("Monitoring");
	boolean edit = bean.getString("edit").equals("true");
	String[] labels = { "APACHE", "IIS" };
	String[] apps = monitoring ? new String[] { Task.APACHEMONITORINGTASK, Task.IISMONITORINGTASK }
			: new String[] { Task.APACHEMANAGETASK, Task.IISMANAGETASK };
	String[] workflows = monitoring ? new String[] { "ApacheMonitoringWorkflow", "IISMonitoringWorkflow" }
			: new String[] { "ApacheManagementWorkflow", "IISManagementWorkflow" };
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="CHOOSE_WEB_SERVER" bundleName="<%= W %>"/></title></head>
<body>
<h2><x:localizedString key="CHOOSE_WEB_SERVER" bundleName="<%= W %>"/></h2>
<ul>
<% for (int i = 0; i < apps.length; i++) {
	String link = edit ? "DisplayJobs&app=" + apps[i] + "&nexttask=" + workflows[i] + "&edit=true&filterMode=1"
			: workflows[i] + "&persist=false&app=" + apps[i]; %>
<li><a href="<%= TASKSERVICE %>?task=<%= h(link) %>"><x:localizedString key="<%= labels[i] %>" bundleName="<%= W %>"/></a></li>
<% } %>
</ul>
</body>
</html>
