package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.listeners.dnslookup.DNSLookupListener;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.appsupport.listeners.cswalisteners.CSWAListener;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;

import java.beans.PropertyChangeEvent;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stages each web server access log record a CSWAListener sends ("CSWAStats") as one
 * TSCSWISTATISTICS row, with what the transform stage needs besides the logged fields: the
 * visitor's organization and domain (from its resolved host name), the referrer's organization,
 * platform and browser from the user agent, the GMT and endpoint date and time, the query string,
 * and the page, document, download, home page and entry switches. The kind of a requested file
 * comes from the mime bundle: file extension = page, document or download; a path with no
 * extension is a page. On DB2 the requested and referring URLs also go to TDURL, which
 * CSWAProduction fills only on Oracle. A record that cannot be stored is traced and skipped.
 */
public class CSWADWPersist extends DWPersist
{
private ResourceBundle m_mime;
private CSWITaskParameters m_params;
private boolean m_db2;
private PreparedStatement insertStatistics;

public CSWADWPersist(DBConnectionProxy conn, ResourceBundle mimeRB, CSWITaskParameters params, ResourceBundle dbRB)
	throws CSWASQLException
{
	super(conn, dbRB);
	m_mime = mimeRB;
	m_params = params;
	m_db2 = dbRB.getString("dbinterp").indexOf("DB2") >= 0;
	try
	{
		insertStatistics = conn.prepareStatement("INSERT INTO TSCSWISTATISTICS VALUES "
				+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}
	catch (SQLException sqle)
	{
		throw new CSWASQLException(sqle.getMessage());
	}
}

public void propertyChange(PropertyChangeEvent event)
{
	if (!event.getPropertyName().equals("CSWAStats"))
		return;
	CSWAListener rec = (CSWAListener) event.getNewValue();
	try
	{
		String hostName = DNSLookupListener.getHostName(rec.getRemoteHost());
		String orgCode = orgCode(hostName);
		int dot = hostName.indexOf('.');
		String clientDomain = (dot > 0 && !DNSLookupListener.isAddress(hostName)) ? hostName.substring(dot + 1) : "UNKNOWN";

		String url = rec.getRequestedURL();
		String search = "";
		int q = url.indexOf('?');
		if (q >= 0)
		{
			search = url.substring(q + 1);
			url = url.substring(0, q);
		}
		String referrer = rec.getReferrerURL();
		String refHost = urlHost(referrer);
		String refOrgCode = orgCode(refHost);

		String agent = rec.getUserAgent().replace('+', ' ');
		String kind = kind(url);
		boolean home = url.equals("/") || url.matches("/(index|default)\\.[A-Za-z]+");
		boolean entry = referrer.equals("-") || (!refHost.equalsIgnoreCase(m_params.getServerHostname())
				&& !refHost.equals(m_params.getServerIpaddress()));

		int i = 1;
		insertStatistics.setString(i++, m_params.getUUID());
		insertStatistics.setString(i++, rec.getRemoteHost());
		insertStatistics.setString(i++, "-");
		insertStatistics.setString(i++, rec.getRemoteUser());
		insertStatistics.setString(i++, platform(agent));
		String[] browser = browser(agent);
		insertStatistics.setString(i++, browser[0]);
		insertStatistics.setString(i++, browser[1]);
		insertStatistics.setString(i++, rec.getHttpVersion());
		insertStatistics.setString(i++, orgCode);
		insertStatistics.setString(i++, clientDomain);
		i = setDates(insertStatistics, i, rec.getDate(), rec.getGMTOffset());
		insertStatistics.setString(i++, rec.getMethod());
		insertStatistics.setString(i++, url);
		insertStatistics.setString(i++, search);
		insertStatistics.setString(i++, referrer);
		insertStatistics.setString(i++, refOrgCode);
		insertStatistics.setInt(i++, rec.getStatus());
		insertStatistics.setLong(i++, rec.getBytes());
		insertStatistics.setInt(i++, kind.equals("document") ? 1 : 0);
		insertStatistics.setInt(i++, kind.equals("download") ? 1 : 0);
		insertStatistics.setInt(i++, kind.equals("page") ? 1 : 0);
		insertStatistics.setInt(i++, home ? 1 : 0);
		insertStatistics.setInt(i++, entry ? 1 : 0);
		insertStatistics.setDate(i++, today());
		insertStatistics.executeUpdate();

		if (m_db2)
		{
			persistURL(url, clientDomain);
			persistURL(referrer, refOrgCode);
		}
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Record of " + rec.getRemoteHost() + " not staged: " + sqle.getMessage());
	}
}

public void close()
{
	super.close();
	try
	{
		insertStatistics.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "close: " + sqle.getMessage());
	}
}

/**
 * page, document or download, by the extension of the path's last segment.
 */
private String kind(String path)
{
	String name = path.substring(path.lastIndexOf('/') + 1);
	int dot = name.lastIndexOf('.');
	if (dot < 0)
		return "page";
	try
	{
		return m_mime.getString(name.substring(dot + 1).toLowerCase());
	}
	catch (MissingResourceException mre)
	{
		return "";
	}
}

private static String platform(String agent)
{
	String[][] platforms = { { "Windows", "Windows" }, { "Win", "Windows" }, { "Mac", "Macintosh" },
			{ "Linux", "Linux" }, { "SunOS", "Solaris" }, { "AIX", "AIX" }, { "HP-UX", "HP-UX" }, { "X11", "UNIX" } };
	for (int i = 0; i < platforms.length; i++)
		if (agent.indexOf(platforms[i][0]) >= 0)
			return platforms[i][1];
	return "UNKNOWN";
}

/**
 * Browser name and version: "MSIE x" when the agent says so, else its first product token
 * name/version.
 */
private static String[] browser(String agent)
{
	int msie = agent.indexOf("MSIE ");
	if (msie >= 0)
	{
		String version = agent.substring(msie + 5).split("[;) ]")[0];
		return new String[] { "MSIE", version };
	}
	String token = agent.split(" ")[0];
	int slash = token.indexOf('/');
	if (slash < 0)
		return new String[] { token.equals("-") ? "UNKNOWN" : token, "" };
	return new String[] { token.substring(0, slash), token.substring(slash + 1) };
}

}
