<%@ include file="/webUI/jsp/common.jspf" %>
<% DisplayEventsBean bean = (DisplayEventsBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayEvents">
<input type="hidden" name="application" value="<%= h(bean.getFilter()) %>">
<x:localizedString key="SHOW" bundleName="<%= U %>"/> <input type="text" name="numberofevents" size="5">
<input type="submit" value="<x:localizedString key="REFRESH" bundleName="<%= U %>"/>" accesskey="r">
</form>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %>
<th><a href="<%= TASKSERVICE %>?task=<%= bean.getColumnTaskAt(c) %>"><%= h(bean.getColumnNameAt(c)) %></a></th>
<% } %>
</tr>
<% while (bean.next()) { %>
<tr><td><% if (bean.hasTaskAt(0)) { %><a href="<%= h(bean.getTaskAt(0)) %>"><img src="<%= h(bean.getValueAt(0)) %>" border="0"></a><% } %></td>
<% for (int c = 1; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %>
</tr>
<% } %>
</table>
<% if (bean.canDelete()) { %>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayEvents">
<input type="hidden" name="application" value="<%= h(bean.getFilter()) %>">
<input type="hidden" name="taskaction" value="deletebefore">
<input type="text" name="deletedateparameter" size="10" value="yyyy-MM-dd">
<input type="submit" value="<x:localizedString key="DELETE_ALL_BEFORE" bundleName="<%= U %>"/>" accesskey="d">
</form>
<% } %>
</body>
</html>
