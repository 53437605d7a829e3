<%@ include file="/webUI/jsp/common.jspf" %>
<% UserBean bean = (UserBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ManageUsers">
<input type="hidden" name="persist" value="false">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %>
<th><a href="<%= TASKSERVICE %>?task=<%= bean.getColumnTaskAt(c) %>"><%= h(bean.getColumnNameAt(c)) %></a></th>
<% } %>
</tr>
<% while (bean.next()) { %>
<tr><td><% if (bean.canDeleteRow()) { %><input type="checkbox" name="userID" value="<%= h(bean.getValueAt(UserBean.USER_ID_COLUMN)) %>"><% } %></td>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %>
</tr>
<% } %>
</table>
<input type="submit" value="<x:localizedString key="DELETE" bundleName="<%= U %>"/>" accesskey="d">
</form>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ManageUsers">
<input type="hidden" name="persist" value="true">
<table>
<tr><td><x:localizedString key="USER_ID" bundleName="<%= U %>"/></td><td><input type="text" name="newUserID"></td></tr>
<tr><td><x:localizedString key="NAME" bundleName="<%= U %>"/></td><td><input type="text" name="name"></td></tr>
<tr><td><x:localizedString key="DESCRIPTION" bundleName="<%= U %>"/></td><td><input type="text" name="description"></td></tr>
<tr><td><x:localizedString key="PASSWORD" bundleName="<%= U %>"/></td><td><input type="password" name="password"></td></tr>
<tr><td><x:localizedString key="CONFIRM" bundleName="<%= U %>"/></td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<input type="submit" value="<x:localizedString key="CREATE" bundleName="<%= U %>"/>" accesskey="m">
</form>
</body>
</html>
