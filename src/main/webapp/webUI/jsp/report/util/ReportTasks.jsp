<%@ include file="/webUI/jsp/common.jspf" %>
<%@ include file="/webUI/jsp/report/util/report.jspf" %>
<%
	HistoricalTasksBean bean = (HistoricalTasksBean) HTTPUIContext.getUserState(request).getDataBean();
	List tasks = bean.getTaskList();
	DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, HTTPUIContext.getLocaleFromRequest(request));
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="HISTORICAL_TASKS" bundleName="<%= R %>"/></title></head>
<body>
<h2><x:localizedString key="HISTORICAL_TASKS" bundleName="<%= R %>"/></h2>
<% if (tasks == null || tasks.isEmpty()) { %>
<p><x:localizedString key="NO_JOBS" bundleName="<%= R %>"/></p>
<% } else { %>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><x:localizedString key="TASK_NAME" bundleName="<%= R %>"/></th><th><x:localizedString key="DESCRIPTION" bundleName="<%= R %>"/></th><th><x:localizedString key="TYPE" bundleName="<%= R %>"/></th>
<th><x:localizedString key="DATE" bundleName="<%= R %>"/></th><th><x:localizedString key="DAILY" bundleName="<%= R %>"/></th><th><x:localizedString key="WEEKLY" bundleName="<%= R %>"/></th><th><x:localizedString key="MONTHLY" bundleName="<%= R %>"/></th></tr>
<% for (int i = 0; i < tasks.size(); i++) {
	HistoricalTaskBean task = (HistoricalTaskBean) tasks.get(i);
	String typeKey = jobKey(task.getTaskType()); %>
<tr><td><%= h(task.getTaskName()) %></td><td><%= h(task.getTaskDesc()) %></td>
<td><% if (typeKey != null) { %><x:localizedString key="<%= typeKey %>" bundleName="<%= R %>"/><% } else { %><%= h(task.getTaskType()) %><% } %></td>
<td><%= h(dateFormat.format(new Date(task.getCreationTime()))) %></td>
<%-- the links come ready made from the bean (or "N/A") --%>
<td><%= task.getDailyRequest() %></td><td><%= task.getWeeklyRequest() %></td><td><%= task.getMonthlyRequest() %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
