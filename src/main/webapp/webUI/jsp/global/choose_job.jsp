<%@ include file="/webUI/jsp/common.jspf" %>
<% DisplayJobsBean bean = (DisplayJobsBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %><th><%= h(bean.getColumnNameAt(c)) %></th><% } %>
</tr>
<% while (bean.next()) { %>
<tr><td><a href="<%= TASKSERVICE %>?task=<%= h(bean.getNextTask()) %>&persist=false&app=<%= h(bean.getSelectedApp()) %>&jobUUID=<%= h(bean.getTaskAt(DisplayJobsBean.JOBUUID_TASKCOLUMN)) %>"><%= h(bean.getValueAt(0)) %></a></td>
<% for (int c = 1; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %>
</tr>
<% } %>
</table>
</body>
</html>
