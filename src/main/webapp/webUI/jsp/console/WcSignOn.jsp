<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head>
<title><x:localizedString key="SIGNON_TITLE" bundleName="<%= U %>"/></title>
<script language="javascript">
	// the sign-on page always fills the whole window, also when it is shown inside the console's frame
	if (top != self) top.location.href = "<%= TASKSERVICE %>";
</script>
</head>
<body onload="document.logon.username.focus()">
<h2><x:localizedString key="SIGNON_TITLE" bundleName="<%= U %>"/></h2>
<form name="logon" action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="Logon">
<table>
<tr><td><x:localizedString key="SIGNON_USERID" bundleName="<%= U %>"/></td><td><input type="text" name="username"></td></tr>
<tr><td><x:localizedString key="SIGNON_PASSWORD" bundleName="<%= U %>"/></td><td><input type="password" name="password"></td></tr>
</table>
<input type="submit" value="<x:localizedString key="SIGNON_LOGON" bundleName="<%= U %>"/>" accesskey="g">
</form>
</body>
</html>
