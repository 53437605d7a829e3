<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "IIS_HISTORICAL_REPORTS"; String metricView = "IISRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
