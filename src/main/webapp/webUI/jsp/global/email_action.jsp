<%@ include file="/webUI/jsp/common.jspf" %>
<% EmailActionBean bean = (EmailActionBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CREATE_EMAIL_RESPONSE" bundleName="<%= U %>"/></title>
<script language="javascript">
	// address rows left empty are not sent
	function dropEmptyRows(form) {
		var a = form.elements["actionAddresses"], l = form.elements["actionLocales"];
		if (!a.length) { a = [a]; l = [l]; }
		for (var i = 0; i < a.length; i++)
			if (a[i].value == "") { a[i].disabled = true; l[i].disabled = true; }
	}
</script>
</head>
<body>
<h2><x:localizedString key="CREATE_EMAIL_RESPONSE" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateEmailAction">
<select name="actionUUID"><option value=""><%= Display.genSelect(bean.getHashtable(), bean.getListSelectionUUID()) %></select>
<input type="submit" value="<x:localizedString key="SHOW" bundleName="<%= U %>"/>">
</form>
<form action="<%= TASKSERVICE %>" method="POST" onsubmit="dropEmptyRows(this)">
<input type="hidden" name="task" value="CreateEmailAction">
<input type="hidden" name="persist" value="true">
<table>
<tr><td><x:localizedString key="NAME" bundleName="<%= U %>"/></td><td><input type="text" name="name" value="<%= h(bean.getName()) %>"></td></tr>
<tr><td><x:localizedString key="DESCRIPTION" bundleName="<%= U %>"/></td><td><input type="text" name="description" value="<%= h(bean.getDescription()) %>"></td></tr>
<tr><th><x:localizedString key="ADDRESSES" bundleName="<%= U %>"/></th><th><x:localizedString key="LOCALES" bundleName="<%= U %>"/></th></tr>
<%
	String[] addresses = bean.getSelectedAddressList();
	String[] locales = bean.getSelectedLocaleList();
	for (int i = 0; i <= addresses.length; i++) {
%>
<tr><td><input type="text" name="actionAddresses" value="<%= i < addresses.length ? h(addresses[i]) : "" %>"></td>
<td><input type="text" name="actionLocales" size="6" value="<%= i < locales.length ? h(locales[i]) : "en" %>"></td></tr>
<% } %>
</table>
<input type="submit" value="<x:localizedString key="CREATE_OR_MODIFY" bundleName="<%= U %>"/>" accesskey="m">
</form>
</body>
</html>
