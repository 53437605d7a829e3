<%@ include file="/webUI/jsp/common.jspf" %>
<% String titleKey = "APACHE_REAL_TIME_REPORTS"; String metricView = "ApacheRealTime"; %>
<%@ include file="/webUI/jsp/report/util/GenericReport.jspf" %>
