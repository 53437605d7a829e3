<%@ include file="/webUI/jsp/common.jspf" %>
<% ExecActionBean bean = (ExecActionBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CREATE_SCRIPT_RESPONSE" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="CREATE_SCRIPT_RESPONSE" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateExecAction">
<select name="actionUUID"><option value=""><%= Display.genSelect(bean.getHashtable(), bean.getListSelectionUUID()) %></select>
<input type="submit" value="<x:localizedString key="SHOW" bundleName="<%= U %>"/>">
</form>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateExecAction">
<input type="hidden" name="persist" value="true">
<table>
<tr><td><x:localizedString key="NAME" bundleName="<%= U %>"/></td><td><input type="text" name="name" value="<%= h(bean.getName()) %>"></td></tr>
<tr><td><x:localizedString key="DESCRIPTION" bundleName="<%= U %>"/></td><td><input type="text" name="description" value="<%= h(bean.getDescription()) %>"></td></tr>
<tr><td><x:localizedString key="COMMAND_PATH" bundleName="<%= U %>"/></td><td><input type="text" name="actionCommand" size="40" value="<%= h(bean.getExecCommandPath()) %>"></td></tr>
<tr><td><x:localizedString key="ERROR_PATH" bundleName="<%= U %>"/></td><td><input type="text" name="actionError" size="40" value="<%= h(bean.getExecErrorLogPath()) %>"></td></tr>
<tr><td><x:localizedString key="OUTPUT_PATH" bundleName="<%= U %>"/></td><td><input type="text" name="actionOutput" size="40" value="<%= h(bean.getExecOutputLogPath()) %>"></td></tr>
</table>
<input type="submit" value="<x:localizedString key="CREATE_OR_MODIFY" bundleName="<%= U %>"/>" accesskey="m">
</form>
</body>
</html>
