<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "WAS_HISTORICAL_REPORTS"; String metricView = "WASDBRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
