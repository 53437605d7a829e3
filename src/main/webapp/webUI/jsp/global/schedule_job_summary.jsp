<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.core.task.Task" %>
<%
	IErrorData bean = (IErrorData) HTTPUIContext.getUserState(request).getDataBean();
	WorkflowUITask workflow = HTTPUIContext.getUserState(request).getWorkflow();
	Task job = (workflow == null) ? null : workflow.getJob();
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="SCHEDULE_JOB_SUMMARY_TITLE" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="SCHEDULE_JOB_SUMMARY_TITLE" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorKeys() %>"/>
<% if (!bean.hasError()) { %>
<p><x:localizedString key="JOB_SUCCESSFULLY_SCHEDULED" bundleName="<%= U %>"/></p>
<% if (job != null) { %>
<table>
<tr><td><x:localizedString key="NAME" bundleName="<%= U %>"/></td><td id="jobName"><%= h(job.getName()) %></td></tr>
<tr><td><x:localizedString key="JOB_TYPE" bundleName="<%= U %>"/></td><td id="jobType"><%= h(job.getType()) %></td></tr>
<tr><td>ID</td><td id="jobUUID"><%= h(job.getUUID()) %></td></tr>
</table>
<% } %>
<% } %>
</body>
</html>
