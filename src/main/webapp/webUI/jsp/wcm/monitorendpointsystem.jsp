<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="com.syrerio.xtela.wcm.ui.web.task.*" %>
<x:doctype/>
<html>
<head><title><x:localizedString key="CONFIGURE_ENDPOINT_SYSTEM_MONITORS" bundleName="<%= W %>"/></title></head>
<body>
<x:workflowForm>
<%@ include file="/webUI/jsp/workflow.jspf" %>
<h3><x:localizedString key="MEMCPU" bundleName="<%= W %>"/></h3>
<x:taskErrors/>
<% String[][] rows = {
	{ "MEMORY_USED", EndpointMonitoringSystemData.IS_MEMORY_USED_MONITOR_ACTIVE, EndpointMonitoringSystemData.MEMORY_USED_VALUE,
		EndpointMonitoringSystemData.MEMORY_USED_SAMPLING_RATE, EndpointMonitoringSystemData.MEMORY_USED_VIOLATION, EndpointMonitoringSystemData.MEMORY_USED_RECOVERY },
	{ "SYSTEM_CPU", EndpointMonitoringSystemData.IS_SYSTEM_CPU_MONITOR_ACTIVE, EndpointMonitoringSystemData.SYSTEM_CPU_VALUE,
		EndpointMonitoringSystemData.SYSTEM_CPU_SAMPLING_RATE, EndpointMonitoringSystemData.SYSTEM_CPU_VIOLATION, EndpointMonitoringSystemData.SYSTEM_CPU_RECOVERY },
	{ "USER_CPU", EndpointMonitoringSystemData.IS_USER_CPU_MONITOR_ACTIVE, EndpointMonitoringSystemData.USER_CPU_VALUE,
		EndpointMonitoringSystemData.USER_CPU_SAMPLING_RATE, EndpointMonitoringSystemData.USER_CPU_VIOLATION, EndpointMonitoringSystemData.USER_CPU_RECOVERY },
	{ "TOTAL_CPU", EndpointMonitoringSystemData.IS_TOTAL_CPU_MONITOR_ACTIVE, EndpointMonitoringSystemData.TOTAL_CPU_VALUE,
		EndpointMonitoringSystemData.TOTAL_CPU_SAMPLING_RATE, EndpointMonitoringSystemData.TOTAL_CPU_VIOLATION, EndpointMonitoringSystemData.TOTAL_CPU_RECOVERY } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<h3><x:localizedString key="CONFIGURE_PROCESS_MONITORS" bundleName="<%= W %>"/></h3>
<p><x:localizedString key="PROCESS_NAME" bundleName="<%= W %>"/> <x:mappedTextInput key="<%= EndpointMonitoringSystemData.PROCESS_NAME %>" size="30"/>
<x:localizedString key="SAMPLING_RATE" bundleName="<%= W %>"/> <x:mappedTextInput key="<%= EndpointMonitoringSystemData.SAMPLING_RATE %>" size="8"/></p>
<% rows = new String[][] {
	{ "N_THREADS", EndpointMonitoringSystemData.IS_N_THREADS_MONITOR_ACTIVE, EndpointMonitoringSystemData.N_THREADS, null,
		EndpointMonitoringSystemData.N_THREADS_VIOLATION, EndpointMonitoringSystemData.N_THREADS_RECOVERY },
	{ "CPU_PERCENT", EndpointMonitoringSystemData.IS_PERCENTAGE_CPU_MONITOR_ACTIVE, EndpointMonitoringSystemData.PERCENTAGE_CPU, null,
		EndpointMonitoringSystemData.PERCENTAGE_CPU_VIOLATION, EndpointMonitoringSystemData.PERCENTAGE_CPU_RECOVERY },
	{ "MEM_PERCENT", EndpointMonitoringSystemData.IS_PERCENTAGE_MEM_MONITOR_ACTIVE, EndpointMonitoringSystemData.PERCENTAGE_MEM, null,
		EndpointMonitoringSystemData.PERCENTAGE_MEM_VIOLATION, EndpointMonitoringSystemData.PERCENTAGE_MEM_RECOVERY } }; %>
<%@ include file="/webUI/jsp/wcm/monitors.jspf" %>
<p><input type="button" value="<x:localizedString key="NEXT" bundleName="<%= U %>"/>" accesskey="n" onclick="submitMainForm()"></p>
</x:workflowForm>
</body>
</html>
