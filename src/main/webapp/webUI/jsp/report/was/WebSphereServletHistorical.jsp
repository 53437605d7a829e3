<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "WAS_HISTORICAL_REPORTS"; String metricView = "WASServletRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
