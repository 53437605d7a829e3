<%@ include file="/webUI/jsp/common.jspf" %>
<% DisplayEndpointsBean bean = (DisplayEndpointsBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %>
<th><a href="<%= TASKSERVICE %>?task=<%= bean.getColumnTaskAt(c) %>"><%= h(bean.getColumnNameAt(c)) %></a></th>
<% } %>
</tr>
<% while (bean.next()) { %>
<tr><% for (int c = 0; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %></tr>
<% } %>
</table>
</body>
</html>
