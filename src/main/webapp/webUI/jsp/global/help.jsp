<%@ include file="/webUI/jsp/common.jspf" %>
<x:doctype/>
<html>
<head><title>Help</title></head>
<body>
<x:helpFile key='<%= request.getParameter("key") == null ? "toc" : request.getParameter("key") %>'/>
</body>
</html>
