<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.core.task.Task" %>
<% ChooseTaskNameData bean = (ChooseTaskNameData) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CHOOSETASKNAME_TITLE" bundleName="<%= U %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="CHOOSETASKNAME_ASSIGNJOBNAME" bundleName="<%= U %>"/></h3>
<x:taskErrors/>
<table>
<tr><td><x:localizedString key="CHOOSETASKNAME_NAME" bundleName="<%= U %>"/></td>
<td><x:mappedTextInput key="<%= ChooseTaskNameData.TASK_NAME %>" size="40" maxlength="64"/></td></tr>
<tr><td><x:localizedString key="CHOOSETASKNAME_DESCRIPTION" bundleName="<%= U %>"/></td>
<td><x:mappedTextInput key="<%= ChooseTaskNameData.TASK_DESCRIPTION %>" size="60" maxlength="255"/></td></tr>
<% if (bean.isMonitorJob()) {
	String[] reportTypes = { Task.NO_REPORTING, Task.DAILY, Task.WEEKLY, Task.MONTHLY };
	String[] reportKeys = { "NONE", "DAILY", "WEEKLY", "MONTHLY" }; %>
<tr><td><x:localizedString key="NORMALIZATION_PERCENTAGE" bundleName="<%= U %>"/></td>
<td><input type="text" name="<%= ChooseTaskNameData.NORMALIZATION %>" value="<%= bean.getNormalization() %>" size="4"></td></tr>
<tr><td><x:localizedString key="REPORT_TYPE" bundleName="<%= U %>"/></td>
<td><select name="<%= ChooseTaskNameData.REPORT_TYPE %>">
<% for (int r = 0; r < reportTypes.length; r++) { %>
<option value="<%= reportTypes[r] %>" <%= reportTypes[r].equals(bean.getReportType()) ? "SELECTED" : "" %>><x:localizedString key="<%= reportKeys[r] %>" bundleName="<%= U %>"/></option>
<% } %>
</select></td></tr>
<% } %>
</table>
<p><input type="button" value="<x:localizedString key="SAVE" bundleName="<%= U %>"/>" accesskey="s" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
