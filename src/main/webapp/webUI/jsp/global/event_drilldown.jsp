<%@ include file="/webUI/jsp/common.jspf" %>
<% UIParameters bean = (UIParameters) HTTPUIContext.getUserState(request).getDataBean(); %>
<x:doctype/>
<html>
<head><title><x:localizedString key="EVENT_DRILLDOWN_TABLE" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="EVENT_DRILLDOWN_TABLE" bundleName="<%= U %>"/></h2>
<p><%= h(bean.getString("eventID")) %></p>
<x:eventDrillDown eventID='<%= bean.getString("eventID") %>'/>
</body>
</html>
