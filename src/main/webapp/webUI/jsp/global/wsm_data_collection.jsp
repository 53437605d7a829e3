<%@ include file="/webUI/jsp/common.jspf" %>
<%
	ConfigureWSMDataCollectionBean bean = (ConfigureWSMDataCollectionBean) HTTPUIContext.getUserState(request).getDataBean();
	Hashtable endpoints = bean.getHashtable();
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="APP_WSMDATA" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="APP_WSMDATA" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorMessageCodes() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureWSMDataCollectionTask">
<input type="hidden" name="persist" value="true">
<table>
<tr><td><x:localizedString key="ENDPOINT" bundleName="<%= U %>"/></td>
<td><select name="cueuuid"><%= Display.genSelect(endpoints, bean.getListSelectionUUID()) %></select></td></tr>
<tr><td><x:localizedString key="HOUR" bundleName="<%= U %>"/></td>
<td><select name="hr"><%= Display.genHrSelect(String.valueOf(bean.getHour())) %></select>
<select name="meridian"><%= Display.genAmPmSelect(bean.getMeridian()) %></select></td></tr>
<tr><td><x:localizedString key="DISABLED" bundleName="<%= U %>"/></td>
<td><input type="checkbox" name="d" value="true" <%= bean.isDisabled() ? "CHECKED" : "" %>></td></tr>
</table>
<input type="submit" value="<x:localizedString key="SAVE" bundleName="<%= U %>"/>" accesskey="s">
</form>
</body>
</html>
