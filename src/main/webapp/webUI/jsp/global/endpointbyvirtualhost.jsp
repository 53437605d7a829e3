<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CHOOSEENDPOINT_TITLE" bundleName="<%= U %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="CHOOSEENDPOINT_TITLE" bundleName="<%= U %>"/></h3>
<x:taskErrors/>
<table>
<tr><td><x:localizedString key="CHOOSE_VIRTUAL_HOST" bundleName="<%= U %>"/></td>
<td><x:virtualHostSelection onChange="document.mainForm.persist.value='false';document.mainForm.submit()"/></td></tr>
<tr><td><x:localizedString key="ENDPOINTS" bundleName="<%= U %>"/></td>
<td><x:endpointSelectionByVirtualHost/></td></tr>
</table>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
