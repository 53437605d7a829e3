<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "IIS_REAL_TIME_REPORTS"; String metricView = "IISGeneralRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
