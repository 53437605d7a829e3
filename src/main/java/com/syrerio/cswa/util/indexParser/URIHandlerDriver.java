package com.syrerio.cswa.util.indexParser;

import com.syrerio.cswa.controller.CSWAController;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.LocalizedExecutionFailedException;
import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Reads the index page of a web server's log directory (the task's URI log file) and lists the
 * log files it links to. Links to directories (ending in "/") and links with a query, such as the
 * sort links of a server's directory listing, are not files. The size and date of each file come
 * from a HEAD request.
 */
public class URIHandlerDriver
{
private static TraceService traceService = CSWATraceService.getTraceService("URIHandlerDriver");

/**
 * The log files the index at uri links to, a Vector of FileDesc whose names are their URLs. The
 * index is read through the controller, as the log files are; the HEAD requests to the index's
 * server carry the same Basic authentication.
 * @exception ExecutionFailedException INVALID_URLCONNECTION_PROTO for a URI that is not HTTP(S),
 * FAILED_WEB_DIR when the index cannot be read
 */
public Vector parse(String uri, String user, String password, CSWAController controller) throws ExecutionFailedException
{
	Vector files = new Vector();
	try
	{
		URL base = new URL(uri);
		if (!base.getProtocol().startsWith("http"))
		{
			Object[] obj = { uri };
			throw new LocalizedExecutionFailedException("INVALID_URLCONNECTION_PROTO", "com.syrerio.cswa.CswaLogMessages", obj);
		}
		InputStream ips = controller.getInputStream(new FileDesc(uri, 0, 0));
		if (ips == null)
			throw new IOException("Cannot read " + uri);
		final Vector links = new Vector();
		Reader r = new InputStreamReader(ips, "UTF-8");
		try
		{
			new ParserDelegator().parse(r, new HTMLEditorKit.ParserCallback()
			{
				public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos)
				{
					Object href = a.getAttribute(HTML.Attribute.HREF);
					if (t == HTML.Tag.A && href != null)
						links.addElement(href.toString());
				}
			}, true);
		}
		finally
		{
			r.close();
		}

		for (int i = 0; i < links.size(); i++)
		{
			URL url = new URL(base, (String) links.elementAt(i));
			if (url.getPath().endsWith("/") || url.getQuery() != null)
				continue;
			HttpURLConnection head = (HttpURLConnection) url.openConnection();
			head.setRequestMethod("HEAD");
			if ((user != null) && (password != null) && url.getProtocol().equals(base.getProtocol())
				&& url.getHost().equalsIgnoreCase(base.getHost()) && url.getPort() == base.getPort())
				head.setRequestProperty("Authorization", "Basic " + new BASE64Encoder().encode((user + ":" + password).getBytes()));
			files.addElement(new FileDesc(url.toString(), head.getLastModified(), head.getContentLengthLong()));
			head.disconnect();
			traceService.log(CSWATraceService.CSWA, 1, "Log file " + url);
		}
	}
	catch (IOException ioe)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Could not list the log files of " + uri + ": " + ioe);
		Object[] obj = { ioe.toString() };
		throw new LocalizedExecutionFailedException("FAILED_WEB_DIR", "com.syrerio.cswa.CswaLogMessages", obj, ioe);
	}
	return files;
}

}
