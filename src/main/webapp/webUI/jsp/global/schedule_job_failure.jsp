<%@ include file="/webUI/jsp/common.jspf" %>
<% IErrorData bean = (IErrorData) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="SCHEDULE_JOB_SUMMARY_TITLE" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="SCHEDULE_JOB_SUMMARY_TITLE" bundleName="<%= U %>"/></h2>
<x:errors errorCodes="<%= bean.getErrorKeys() %>" oneKey="BWAUG0005E"/>
</body>
</html>
