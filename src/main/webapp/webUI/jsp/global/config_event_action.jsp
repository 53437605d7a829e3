<%@ include file="/webUI/jsp/common.jspf" %>
<% EventActionBean bean = (EventActionBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><%= h(bean.getTableName()) %></title></head>
<body>
<h2><%= h(bean.getTableName()) %></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureEventActions">
<input type="hidden" name="application" value="<%= h(bean.getSelectedApp()) %>">
<table>
<tr><td><x:localizedString key="EVENTACTION_TABLE_EVENT" bundleName="<%= U %>"/></td>
<td><select name="eventTypeID"><%= Display.genSelect(bean.getEventTypeHashtable(), bean.getEventTypeSelectionID()) %></select></td></tr>
<tr><td><x:localizedString key="EVENTACTION_TABLE_PRIORITY" bundleName="<%= U %>"/></td>
<td><x:eventPriorityList name="priority" selection="<%= bean.getDefaultPriority() %>"/></td></tr>
<tr><td><x:localizedString key="EVENTACTION_TABLE_ACTION" bundleName="<%= U %>"/></td>
<td><x:actionSelect name="actionUUID" actionIDs="<%= bean.getActions() %>" selection="<%= bean.getActionSelectionUUID() %>"/></td></tr>
</table>
<input type="radio" name="filterMode" value="true" <%= bean.isShowAllEventTypes() ? "CHECKED" : "" %>><x:localizedString key="SHOW_ALL_EVENT_TYPES" bundleName="<%= U %>"/><br>
<input type="radio" name="filterMode" value="false" <%= bean.isShowAllEventTypes() ? "" : "CHECKED" %>><x:localizedString key="SHOW_SELECTED_EVENT_TYPES" bundleName="<%= U %>"/><br>
<button type="submit" name="persist" value="true" accesskey="a"><x:localizedString key="ADD" bundleName="<%= U %>"/></button>
<button type="submit" accesskey="r"><x:localizedString key="REFRESH" bundleName="<%= U %>"/></button>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %>
<th><a href="<%= TASKSERVICE %>?task=<%= bean.getColumnTaskAt(c) %>"><%= h(bean.getColumnNameAt(c)) %></a></th>
<% } %>
</tr>
<% while (bean.next()) { %>
<tr><td><% if (bean.canDelete()) { %><input type="checkbox" name="selectedEventIDs" value="<%= h(bean.getTaskAt(0) + " " + bean.getTaskAt(1) + " " + bean.getTaskAt(2)) %>"><% } %></td>
<% for (int c = 0; c < bean.getColumnCount(); c++) { %><td><%= h(bean.getValueAt(c)) %></td><% } %>
</tr>
<% } %>
</table>
<% if (bean.canDelete()) { %>
<button type="submit" name="deleteEAs" value="true" accesskey="d"><x:localizedString key="DELETE_CHECKED" bundleName="<%= U %>"/></button>
<% } %>
</form>
</body>
</html>
