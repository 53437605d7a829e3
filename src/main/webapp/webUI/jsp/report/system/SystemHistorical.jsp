<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "SYSTEM_HISTORICAL_REPORTS"; String metricView = "SystemRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
