<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "WAS_REAL_TIME_REPORTS"; String metricView = "WASORBRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
