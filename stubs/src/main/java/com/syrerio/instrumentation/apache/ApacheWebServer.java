// Stand-in for the instrumentation engine's Apache web server MBean: the availability of a web site (its URL asked over HTTP) and the requests of its access log (the CustomLog or TransferLog of its <VirtualHost> block in the Apache configuration file).
package com.syrerio.instrumentation.apache;

import com.syrerio.instrumentation.Resource;
import com.syrerio.instrumentation.apache.config.ApacheTranslator;
import com.syrerio.instrumentation.apache.config.VirtualHostConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * A web site of an Apache server, named "ServerName:Port" as its &lt;VirtualHost&gt; block of the
 * configuration file (PathToConfigFile) gives it. Each sample asks URLToCheckAvailability (else
 * http://&lt;web site&gt;/): apache-alive is "Running" or "Not Running"; and it reads the lines the
 * access log (common log format) gained since the sample before: the requests per second, the
 * kilobytes sent per second, and the counts of requests, of failed pages (status 4xx but 401), of
 * logins (a user and a status below 400), of failed logins (401) and of server failures (5xx).
 * The first sample only finds the end of the log. An access log does not show failed
 * connections, so that count is not available; neither are the log values without a log.
 */
public class ApacheWebServer extends Resource
{
	private Hashtable values = new Hashtable();
	private long logOffset = -1;
	private long lastSample;

	public ApacheWebServer(String webSite)
	{
		super(new String[] { "WebSite", "PathToConfigFile", "RealTimeWindow", "URLToCheckAvailability", "LogParsing" },
			new String[] { "apache-alive", "apache-kb-per-sec", "apache-request-per-sec", "apache-total-request",
				"apache-failed-pages", "apache-login-cnt", "apache-failed-login-cnt",
				"apache-failed-connections-cnt", "apache-server-failure-cnt" });
		setSetting("WebSite", webSite);
	}

	protected Object read(String measure)
	{
		return values.get(measure);
	}

	protected void sample()
	{
		values.clear();
		String url = getSetting("URLToCheckAvailability");
		values.put("apache-alive", availability((url != null && url.length() > 0) ? url : "http://" + getSetting("WebSite") + "/"));

		File log = accessLog();
		long now = System.currentTimeMillis();
		if (log == null || !log.exists())
			return;
		if (logOffset < 0 || logOffset > log.length()) {
			logOffset = log.length();
			lastSample = now;
			return;
		}
		long requests = 0, bytes = 0, failedPages = 0, logins = 0, failedLogins = 0, serverFailures = 0;
		try {
			RandomAccessFile in = new RandomAccessFile(log, "r");
			try {
				in.seek(logOffset);
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					// host ident user [date] "request" status bytes ...
					int end = line.indexOf("\" ", line.indexOf('"') + 1);
					if (line.indexOf('"') < 0 || end < 0)
						continue;
					StringTokenizer st = new StringTokenizer(line.substring(end + 2));
					StringTokenizer head = new StringTokenizer(line);
					try {
						int status = Integer.parseInt(st.nextToken());
						String size = st.hasMoreTokens() ? st.nextToken() : "-";
						head.nextToken();
						head.nextToken();
						String user = head.nextToken();
						requests++;
						bytes += size.equals("-") ? 0 : Long.parseLong(size);
						if (status == 401)
							failedLogins++;
						else if (status >= 400 && status < 500)
							failedPages++;
						else if (status >= 500)
							serverFailures++;
						if (!user.equals("-") && status < 400)
							logins++;
					} catch (RuntimeException e) {
						// not a request line
					}
				}
				logOffset = in.getFilePointer();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return;
		}
		double seconds = Math.max(1, now - lastSample) / 1000.0;
		lastSample = now;
		values.put("apache-kb-per-sec", new Double(bytes / 1024.0 / seconds));
		values.put("apache-request-per-sec", new Double(requests / seconds));
		values.put("apache-total-request", new Long(requests));
		values.put("apache-failed-pages", new Long(failedPages));
		values.put("apache-login-cnt", new Long(logins));
		values.put("apache-failed-login-cnt", new Long(failedLogins));
		values.put("apache-server-failure-cnt", new Long(serverFailures));
	}

	/**
	 * The access log of the web site's block, a relative path taken from the server root (the
	 * folder above the one of the configuration file); null when there is none.
	 */
	private File accessLog()
	{
		String config = getSetting("PathToConfigFile");
		String webSite = getSetting("WebSite");
		if (config == null)
			return null;
		try {
			Iterator vhosts = new ApacheTranslator().load(config).iterator();
			while (vhosts.hasNext()) {
				VirtualHostConfig vhost = (VirtualHostConfig) vhosts.next();
				String name = vhost.getProperty("ServerName");
				if (!webSite.equals(name + ":" + vhost.getProperty("Port")) && !webSite.equals(name))
					continue;
				String log = vhost.getProperty("CustomLog");
				if (log == null)
					log = vhost.getProperty("TransferLog");
				if (log == null)
					return null;
				File file = new File(new StringTokenizer(log).nextToken());
				return file.isAbsolute() ? file : new File(new File(config).getAbsoluteFile().getParentFile().getParentFile(), file.getPath());
			}
		} catch (IOException e) {
			// no configuration file: no log
		}
		return null;
	}
}
