// Stand-in for the instrumentation engine's IIS web server MBean: the availability of a web site, its URL asked over HTTP. The IIS performance counters have no source here.
package com.syrerio.instrumentation.iis;

import com.syrerio.instrumentation.Resource;

/**
 * A web site of an IIS server: iis-alive is "Running" when URLToCheckAvailability (else
 * http://&lt;web site name&gt;/) answers, else "Not Running".
 */
public class IISWebServer extends Resource
{
	public IISWebServer(String webSiteName)
	{
		super(new String[] { "WebSiteName", "URLToCheckAvailability", "LogParsing" }, new String[] { "iis-alive" });
		setSetting("WebSiteName", webSiteName);
	}

	protected Object read(String measure)
	{
		String url = getSetting("URLToCheckAvailability");
		return availability((url != null && url.length() > 0) ? url : "http://" + getSetting("WebSiteName") + "/");
	}
}
