<%@ include file="/webUI/jsp/common.jspf" %>
<%@ include file="/webUI/jsp/report/util/report.jspf" %>
<%@ page import="com.syrerio.report.wcm.om.*" %>
<%
	RealTimeTasksBean bean = (RealTimeTasksBean) HTTPUIContext.getUserState(request).getDataBean();
	List tasks = bean.getTaskList();
	DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, HTTPUIContext.getLocaleFromRequest(request));
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="REAL_TIME_JOBS" bundleName="<%= R %>"/></title></head>
<body>
<h2><x:localizedString key="REAL_TIME_JOBS" bundleName="<%= R %>"/></h2>
<% if (tasks.isEmpty()) { %>
<p><x:localizedString key="NO_JOBS" bundleName="<%= R %>"/></p>
<% } else { %>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="TASK_NAME" bundleName="<%= R %>"/></th><th><x:localizedString key="DESCRIPTION" bundleName="<%= R %>"/></th><th><x:localizedString key="TYPE" bundleName="<%= R %>"/></th>
<th><x:localizedString key="ENDPOINTS" bundleName="<%= R %>"/></th><th><x:localizedString key="STATUS" bundleName="<%= R %>"/></th><th><x:localizedString key="LAST_UPLOAD" bundleName="<%= R %>"/></th></tr>
<% for (int i = 0; i < tasks.size(); i++) {
	ReportTasksTableInfo task = (ReportTasksTableInfo) tasks.get(i);
	List endpoints = task.getReportInfoList();
	String typeKey = jobKey(task.getTaskType());
	for (int j = 0; j < endpoints.size(); j++) {
		ReportEndpointInfo endpoint = (ReportEndpointInfo) endpoints.get(j); %>
<tr>
<% if (j == 0) { %>
<td rowspan="<%= endpoints.size() %>"><%= h(task.getTaskName()) %></td>
<td rowspan="<%= endpoints.size() %>"><%= h(task.getTaskDesc()) %></td>
<td rowspan="<%= endpoints.size() %>"><% if (typeKey != null) { %><x:localizedString key="<%= typeKey %>" bundleName="<%= R %>"/><% } else { %><%= h(task.getTaskType()) %><% } %></td>
<% } %>
<td><% if (endpoint.getRequest().equals("")) { %><%= h(endpoint.getEndpointName()) %><% } else { %><a href="<%= h(endpoint.getRequest()) %>"><%= h(endpoint.getEndpointName()) %></a><% } %></td>
<td><%= h(endpoint.getStatus()) %></td>
<td><%= h(dateFormat.format(new Date(endpoint.getXMLDate()))) %></td>
</tr>
<% } } %>
</table>
<% } %>
</body>
</html>
