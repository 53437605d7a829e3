<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "WAS_REAL_TIME_REPORTS"; String metricView = "WASGeneralRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
