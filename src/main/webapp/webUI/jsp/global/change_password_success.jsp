<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CHANGE_PASSWORD_CONFIRMED" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="CHANGE_PASSWORD_CONFIRMED" bundleName="<%= U %>"/></h2>
<p><x:localizedString key="CHANGE_PASSWORD_SUCCESS" bundleName="<%= U %>"/></p>
</body>
</html>
