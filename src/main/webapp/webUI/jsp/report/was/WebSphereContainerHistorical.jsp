<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "WAS_HISTORICAL_REPORTS"; String metricView = "WASContainerRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
