<%@ include file="/webUI/jsp/common.jspf" %>
<% DisplayJobsBean bean = (DisplayJobsBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<p>
<a href="<%= TASKSERVICE %>?task=DisplayJobs&filterMode=<%= DisplayJobsBean.FILTER_ON_SCHEDULED %>&app=<%= h(bean.getSelectedApp()) %>"><x:localizedString key="SHOW_SCHEDULED_JOBS" bundleName="<%= U %>"/></a> |
<a href="<%= TASKSERVICE %>?task=DisplayJobs&filterMode=<%= DisplayJobsBean.FILTER_ON_FINISHED %>&app=<%= h(bean.getSelectedApp()) %>"><x:localizedString key="SHOW_ALL_JOBS" bundleName="<%= U %>"/></a>
</p>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayJobs">
<input type="hidden" name="filterMode" value="<%= bean.getFilterMode() %>">
<input type="hidden" name="app" value="<%= h(bean.getSelectedApp()) %>">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %>
<th><a href="<%= TASKSERVICE %>?task=<%= bean.getColumnTaskAt(c) %>"><%= h(bean.getColumnNameAt(c)) %></a></th>
<% } %>
</tr>
<% boolean selectable = bean.canUnschedule() || bean.canDelete(); %>
<% while (bean.next()) { %>
<tr><td><% if (selectable) { %><input type="checkbox" name="selectedIDs" value="<%= h(bean.getTaskAt(DisplayJobsBean.JOBUUID_TASKCOLUMN)) %>"><% } %></td>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %>
</tr>
<% } %>
</table>
<% if (bean.canUnschedule()) { %>
<button type="submit" name="unschedJobs" value="true" accesskey="u"><x:localizedString key="UNSCHEDULE_CHECKED_JOBS" bundleName="<%= U %>"/></button>
<% } %>
<% if (bean.canDelete()) { %>
<button type="submit" name="deleteJobs" value="true" accesskey="d"><x:localizedString key="DELETE_CHECKED_JOBS" bundleName="<%= U %>"/></button>
<% } %>
</form>
</body>
</html>
