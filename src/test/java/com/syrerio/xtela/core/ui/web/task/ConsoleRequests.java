package com.syrerio.xtela.core.ui.web.task;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Fake requests and responses for the console's request servlet in one browser session: the
 * requests carry name/value pairs, and forwarding to a page records the page.
 */
public class ConsoleRequests {

	/** The page the last request was forwarded to. */
	public String forwardedTo;

	/** The attributes of the one browser session. */
	public final Map session = new HashMap();

	/** Whether the session exists: the pages, JSPs, start it like a browser's first page does. */
	private boolean sessionStarted;

	/**
	 * @param sessionStarted whether the session exists from the first request on
	 */
	public ConsoleRequests(boolean sessionStarted) {
		this.sessionStarted = sessionStarted;
	}

	/** A request of the given name/value pairs in the session. */
	public HttpServletRequest request(String... params) {
		forwardedTo = null;
		final Map values = new HashMap();
		for (int i = 0; i < params.length; i += 2)
			values.put(params[i], new String[] { params[i + 1] });
		final Map attributes = new HashMap();
		final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpSession.class }, (proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("getValue") || name.equals("getAttribute"))
						return session.get(args[0]);
					if (name.equals("putValue") || name.equals("setAttribute"))
						return session.put(args[0], args[1]);
					if (name.equals("removeValue") || name.equals("removeAttribute"))
						return session.remove(args[0]);
					throw new UnsupportedOperationException(name);
				});
		return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("getParameter"))
						return values.containsKey(args[0]) ? ((String[]) values.get(args[0]))[0] : null;
					if (name.equals("getParameterValues"))
						return values.get(args[0]);
					if (name.equals("getParameterNames"))
						return Collections.enumeration(values.keySet());
					if (name.equals("getSession")) {
						if (args == null || Boolean.TRUE.equals(args[0]))
							sessionStarted = true;
						return sessionStarted ? httpSession : null;
					}
					if (name.equals("getAttribute"))
						return attributes.get(args[0]);
					if (name.equals("setAttribute"))
						return attributes.put(args[0], args[1]);
					if (name.equals("getLocales"))
						return Collections.enumeration(Collections.singleton(Locale.US));
					if (name.equals("getHeader"))
						return null;
					if (name.equals("getRequestDispatcher"))
						return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { RequestDispatcher.class },
								(p, m, a) -> {
									forwardedTo = (String) args[0];
									sessionStarted = true;
									return null;
								});
					throw new UnsupportedOperationException(name);
				});
	}

	/** A response whose writer writes nowhere. */
	public HttpServletResponse response() {
		final PrintWriter writer = new PrintWriter(new StringWriter());
		return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletResponse.class }, (proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("getWriter"))
						return writer;
					if (name.equals("setContentType") || name.equals("setLocale"))
						return null;
					throw new UnsupportedOperationException(name);
				});
	}
}
