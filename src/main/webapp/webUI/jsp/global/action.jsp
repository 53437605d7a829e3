<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CREATE_EVENT_RESPONSES" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="CREATE_EVENT_RESPONSES" bundleName="<%= U %>"/></h2>
<p><a href="<%= TASKSERVICE %>?task=CreateEmailAction"><x:localizedString key="CREATE_EMAIL_RESPONSE" bundleName="<%= U %>"/></a></p>
<p><a href="<%= TASKSERVICE %>?task=CreateExecAction"><x:localizedString key="CREATE_SCRIPT_RESPONSE" bundleName="<%= U %>"/></a></p>
</body>
</html>
