<%@ include file="/webUI/jsp/common.jspf" %>
<% ConfigureReportingDataCollectionData bean = (ConfigureReportingDataCollectionData) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="APP_REPORTINGDATA" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="APP_REPORTINGDATA" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorKeys() %>"/>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureReportingDataCollectionTask">
<input type="hidden" name="persist" value="true">
<table>
<tr><td><x:localizedString key="HOUR" bundleName="<%= U %>"/></td>
<td><select name="<%= ConfigureReportingDataCollectionData.HOUR %>"><%= Display.genHrSelect(bean.getString(ConfigureReportingDataCollectionData.HOUR)) %></select></td></tr>
<tr><td><x:localizedString key="MINUTE" bundleName="<%= U %>"/></td>
<td><select name="<%= ConfigureReportingDataCollectionData.MINUTE %>"><%= Display.genMinSelect(bean.getString(ConfigureReportingDataCollectionData.MINUTE)) %></select>
<select name="<%= ConfigureReportingDataCollectionData.MERIDIAN %>"><%= Display.genAmPmSelect(bean.getMeridian()) %></select></td></tr>
<tr><td><x:localizedString key="DISABLED" bundleName="<%= U %>"/></td>
<td><x:mappedCheckbox key="<%= ConfigureReportingDataCollectionData.DISABLED %>"/></td></tr>
</table>
<input type="submit" value="<x:localizedString key="SAVE" bundleName="<%= U %>"/>" accesskey="s">
</form>
</body>
</html>
