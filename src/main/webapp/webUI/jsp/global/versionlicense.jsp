<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="LICENSE_KEY" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="LICENSE_KEY" bundleName="<%= U %>"/></h2>
<form action="<%= TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ManageLicense">
<x:localizedString key="LICENSE_KEY" bundleName="<%= U %>"/> <input type="text" name="LICENSE_KEY" size="40">
<input type="submit" value="<x:localizedString key="APPLY" bundleName="<%= U %>"/>" accesskey="y">
</form>
</body>
</html>
