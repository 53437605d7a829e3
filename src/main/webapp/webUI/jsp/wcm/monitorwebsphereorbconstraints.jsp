<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="WEBSPHERE_ORB_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="WEBSPHERE_ORB_CONSTRAINTS_TITLE" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<% String[][] rows = {
	monitor("ORBTHREADSAVGACTIVE", WebsphereMonitoringData.ORBTHREADSAVGACTIVE),
	monitor("ORBTHREADSAVGNUM", WebsphereMonitoringData.ORBTHREADSAVGNUM),
	monitor("ORBTHREADSCREATED", WebsphereMonitoringData.ORBTHREADSCREATED),
	monitor("ORBTHREADSPERCENTMAX", WebsphereMonitoringData.ORBTHREADSPERCENTMAX) }; %>
<% rows[2][2] = null; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
