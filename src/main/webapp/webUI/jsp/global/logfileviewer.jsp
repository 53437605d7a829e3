<%@ include file="/webUI/jsp/common.jspf" %>
<%@ page import="java.io.*,com.syrerio.xtela.core.security.LocalDomain" %>
<%
	UIParameters bean = (UIParameters) HTTPUIContext.getUserState(request).getDataBean();
	// the management server's log folder; only the files listed there are shown
	File logDir = new File(LocalDomain.instance().getManagementServerFilePathString(), "logs");
	String[] files = logDir.list();
	if (files == null)
		files = new String[0];
	Arrays.sort(files);
	String selected = bean.getString("file");
%>
<x:doctype/>
<html>
<head><title><x:localizedString key="APP_VIEWLOGS" bundleName="<%= U %>"/></title></head>
<body>
<h2><x:localizedString key="APP_VIEWLOGS" bundleName="<%= U %>"/></h2>
<% if (files.length == 0) { %>
<p><x:localizedString key="VIEWLOGS_NONE" bundleName="<%= U %>"/></p>
<% } %>
<ul>
<% for (int i = 0; i < files.length; i++) { %>
<li><a href="<%= TASKSERVICE %>?task=ShowJSP&jsppage=LOGFILEVIEW&file=<%= java.net.URLEncoder.encode(files[i], "UTF-8") %>"><%= h(files[i]) %></a></li>
<% } %>
</ul>
<%
	if (Arrays.asList(files).contains(selected)) {
		out.println("<h3>" + h(selected) + "</h3><pre>");
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File(logDir, selected)), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null)
			out.println(h(line));
		in.close();
		out.println("</pre>");
	}
%>
</body>
</html>
