<%@ include file="/webUI/jsp/common.jspf" %>
<% GenericUIBean bean = (GenericUIBean) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title>Error</title></head>
<body>
<x:errors errorCodes="<%= bean == null ? null : bean.getErrorMessageCodes() %>" oneKey="BWAUG0000E"/>
</body>
</html>
