<%@ include file="/webUI/jsp/common.jspf" %>
<% UserBean bean = (UserBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CHANGE_PASSWORD" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="CHANGE_PASSWORD" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ChangePassword">
<input type="hidden" name="update" value="true">
<table>
<tr><td><x:localizedString key="OLD_PASSWORD" bundleName="<%= U %>"/></td><td><input type="password" name="oldPassword"></td></tr>
<tr><td><x:localizedString key="NEW_PASSWORD" bundleName="<%= U %>"/></td><td><input type="password" name="password"></td></tr>
<tr><td><x:localizedString key="CONFIRM" bundleName="<%= U %>"/></td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<input type="submit" value="<x:localizedString key="SAVE" bundleName="<%= U %>"/>" accesskey="s">
</form>
</body>
</html>
