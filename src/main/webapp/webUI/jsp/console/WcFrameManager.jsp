<%@ include file="/webUI/jsp/common.jspf" %>
<%
	MenuBean menu = new MenuBean();
	menu.setLocale(HTTPUIContext.getLocaleFromRequest(request));
%>
<x:doctype/>
<html>
<head>
<title><x:localizedString key="APP_NAME" bundleName="<%= U %>"/></title>
<script language="javascript">
var ref = new Array(); var nam = new Array(); var mo = new Array(); var par = new Array();
<%= menu.getMenuArrays() %>
</script>
</head>
<body>
<table width="100%" height="95%">
<tr valign="top">
<td width="230">
<p><a href="/webUI/jsp/global/help.jsp" target="work">Help</a></p>
<script language="javascript">
// top entries (par 0) are headings, the others link to their task in the work frame
for (var i = 1; i < MAX; i++) {
	if (par[i] == 0)
		document.write("<p><b>" + nam[i] + "</b><br>");
	else
		document.write("&nbsp;&nbsp;<a href=\"" + ref[i] + "\" target=\"work\" title=\"" + mo[i] + "\">" + nam[i] + "</a><br>");
}
</script>
</td>
<td><iframe name="work" src="/webUI/jsp/global/help.jsp" width="100%" height="600" frameborder="0"></iframe></td>
</tr>
</table>
</body>
</html>
