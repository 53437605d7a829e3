// Stands in for the Apache web server with the QoS plug-in (the host of the QoS task): a small loopback HTTP server that takes the plug-in's qosm.html commands and writes the log files the task aggregates.
package qosm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Usage: QoSPluginServer [port] (default 8089), on 127.0.0.1.
 * <ul>
 * <li>POST /qosm.html?on=1 with server=..&amp;fn=..&amp;tp=..[&amp;id=..][&amp;dl=..][&amp;il=..][&amp;ml=..][&amp;ul=..]&amp;stOnly=0|1[&amp;fr=n][&amp;ar=true]&amp;nelts=n:
 * ends the period of the file logged so far and logs from now on into the file fn (made empty; each
 * line is appended by name). Kept are the requests the filters let through (directories, client
 * addresses, MIME types, URIs, "%20" between values; any list matching, or all with ar=true; no
 * list: every request), and of those every fr-th.</li>
 * <li>POST /qosm.html?off=1: ends the period and stops logging.</li>
 * <li>GET of any other path: a small HTML page whose script reports its times to
 * qosmReport="/qosm.html?RTT=&amp;ST=&lt;service time in ms&gt;&amp;PRT=&amp;TOP=", the RTT, PRT and TOP values
 * filled in.</li>
 * <li>GET /qosm.html?RTT=..&amp;ST=..&amp;PRT=..&amp;TOP=..: such a report (ms), for the page of its Referer
 * header (or its uri= value); logged with stOnly=0. With stOnly=1 the page itself is logged when
 * served, with its service time only.</li>
 * </ul>
 * A request is logged as a detail (D) record, the end of a period as the average (A) record of its
 * requests, with the task id (id) and the period (tp):
 * <pre>
 * id 127.0.0.1 - - [17/Dec/2026:02:16:09 +0000] "GET /a.html HTTP/1.1" 200 299 127.0.0.1 RTT=700&amp;ST=3&amp;PRT=200&amp;TOP=0 D 0 tp 1
 * id - - - [17/Dec/2026:02:16:39 +0000] "- - -" 0 0 127.0.0.1 RTT=700&amp;ST=3&amp;PRT=200&amp;TOP=0 A 1 - 0
 * </pre>
 */
public class QoSPluginServer {
	/** the file logged into, null while logging is off */
	private String log;
	private Map<String, String> command = new HashMap<String, String>();
	private Map<String, Integer> pageSizes = new HashMap<String, Integer>();
	private int matched;
	/** requests logged in this period and the sums of their RTT, ST, PRT and TOP */
	private long[] period = new long[5];

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		final QoSPluginServer plugin = new QoSPluginServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				plugin.handle(exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("QoS plug-in stand-in on http://localhost:" + port + "/");
	}

	// The server runs its handlers one at a time on its dispatcher thread.
	private void handle(HttpExchange ex) throws IOException {
		long start = System.currentTimeMillis();
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
		if (!path.equals("/qosm.html")) {
			String st = Long.toString(System.currentTimeMillis() - start);
			byte[] page = ("<html><head><script>var qosmReport=\"/qosm.html?RTT=&ST=" + st + "&PRT=&TOP=\";"
				+ "var t0=new Date().getTime();window.onload=function(){var t=new Date().getTime()-t0;"
				+ "new Image().src=qosmReport.replace(\"RTT=\",\"RTT=\"+t).replace(\"PRT=\",\"PRT=\"+t).replace(\"TOP=\",\"TOP=0\");};"
				+ "</script></head><body>" + path + "</body></html>").getBytes("UTF-8");
			pageSizes.put(path, page.length);
			ex.getResponseHeaders().set("Content-Type", "text/html");
			reply(ex, 200, page);
			if ("1".equals(command.get("stOnly")))
				record(ex, path, "0", st, "0", "0");
		} else if (query.containsKey("on")) {
			Map<String, String> fields = parse(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			System.out.println("on: " + fields);
			if (fields.get("fn") == null) {
				reply(ex, 400, "no fn".getBytes());
				return;
			}
			average();
			log = fields.get("fn");
			new FileWriter(log).close();
			command = fields;
			matched = 0;
			reply(ex, 200, "OK".getBytes());
		} else if (query.containsKey("off")) {
			System.out.println("off");
			average();
			log = null;
			command = new HashMap<String, String>();
			reply(ex, 200, "OK".getBytes());
		} else {
			String uri = query.get("uri");
			String referer = ex.getRequestHeaders().getFirst("Referer");
			if (uri == null)
				uri = referer != null ? URI.create(referer).getPath() : "/";
			if (!"1".equals(command.get("stOnly")))
				record(ex, uri, query.get("RTT"), query.get("ST"), query.get("PRT"), query.get("TOP"));
			reply(ex, 204, null);
		}
	}

	/** Logs a detail (D) record of the request. */
	private void record(HttpExchange ex, String uri, String rtt, String st, String prt, String top) throws IOException {
		String client = ex.getRemoteAddress().getAddress().getHostAddress();
		if (log == null || !kept(uri, client))
			return;
		String fr = command.get("fr");
		if (fr != null && matched++ % Integer.parseInt(fr) != 0)
			return;
		long[] times = { 1, Long.parseLong(rtt), Long.parseLong(st), Long.parseLong(prt), Long.parseLong(top) };
		for (int i = 0; i < times.length; i++)
			period[i] += times[i];
		Integer bytes = pageSizes.get(uri);
		write(client, "\"GET " + uri + " HTTP/1.1\" 200 " + (bytes != null ? bytes : 0), ex.getLocalAddress().getAddress().getHostAddress(),
			times, "D 0 " + command.get("tp") + " 1");
	}

	/** Ends the period: logs the average (A) record of its requests, if any. */
	private void average() throws IOException {
		long n = period[0];
		if (log != null && n > 0)
			write("-", "\"- - -\" 0 0", InetAddress.getLoopbackAddress().getHostAddress(),
				new long[] { n, period[1] / n, period[2] / n, period[3] / n, period[4] / n }, "A " + n + " - 0");
		period = new long[5];
	}

	private void write(String client, String request, String server, long[] times, String kind) throws IOException {
		String id = command.get("id");
		String date = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.ENGLISH).format(new Date());
		Writer out = new FileWriter(log, true);
		out.write((id != null ? id : "-") + " " + client + " - - [" + date + "] " + request + " " + server + " RTT=" + times[1]
			+ "&ST=" + times[2] + "&PRT=" + times[3] + "&TOP=" + times[4] + " " + kind + " \n");
		out.close();
	}

	private boolean kept(String uri, String client) {
		boolean and = "true".equals(command.get("ar"));
		Boolean[] tests = {
			match("dl", v -> uri.startsWith(v)), match("il", v -> v.equals(client)),
			match("ml", v -> v.equals("text/html")), match("ul", v -> v.equals(uri)) };
		boolean any = false, all = true, none = true;
		for (Boolean t : tests) {
			if (t == null)
				continue;
			none = false;
			any |= t;
			all &= t;
		}
		return none || (and ? all : any);
	}

	/** null when the command has no such list, else whether one of its values fits */
	private Boolean match(String list, java.util.function.Predicate<String> fits) {
		String values = command.get(list);
		if (values == null)
			return null;
		return Arrays.stream(values.trim().split("\\s+")).anyMatch(fits);
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (form == null)
			return fields;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0)
				fields.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return fields;
	}

	private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
		}
	}
}
