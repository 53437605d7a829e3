<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "APACHE_HISTORICAL_REPORTS"; String metricView = "ApacheRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
