<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="SCHEDULE_TITLE" bundleName="<%= U %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="SCHEDULE_TITLE" bundleName="<%= U %>"/></h3>
<x:taskErrors/>
<% boolean showIteration = true, showUpload = false, showEnd = true; %>
<%@ include file="/webUI/jsp/global/schedule.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
