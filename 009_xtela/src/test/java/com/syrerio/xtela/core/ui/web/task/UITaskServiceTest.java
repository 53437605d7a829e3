package com.syrerio.xtela.core.ui.web.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.ui.bean.global.UserBean;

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

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's request servlet in-process: a request without a signed-on user gets the sign-on
 * page, a wrong password is refused, the seeded admin signs on to the frame page, and a signed-on
 * user creates an account with the ManageUsers task.
 */
public class UITaskServiceTest {

	/** The page the last request was forwarded to. */
	private String forwardedTo;

	/** The attributes of the one browser session of the test. */
	private final Map session = new HashMap();

	/** Whether the session exists: the pages, JSPs, start it like a browser's first page does. */
	private boolean sessionStarted = false;

	private final UITaskService servlet = new UITaskService();

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void signOnAndManageUsers() throws Exception {
		// no signed-on user yet: any task shows the sign-on page
		get("task", "DisplayEndpoints");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", forwardedTo);

		post("task", "Logon", "username", "admin", "password", "wrong");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", forwardedTo);
		assertNull(session.get("username"));

		post("task", "Logon", "username", "admin", "password", "admin");
		assertEquals("/webUI/jsp/console/WcFrameManager.jsp", forwardedTo);
		assertEquals("admin", session.get("username"));

		post("task", "ManageUsers", "persist", "true", "newUserID", "operator1", "name", "Operator",
				"description", "night shift", "password", "pw", "confirmPassword", "pw");
		assertEquals("/webUI/jsp/global/manage_users.jsp", forwardedTo);
		assertTrue(User.exists("operator1"));
		UserBean bean = (UserBean) ((UserState) session.get("userstate")).getDataBean();
		assertTrue(bean.getErrorMessageCodes().isEmpty());
		boolean listed = false;
		while (bean.next())
			listed |= bean.getValueAt(UserBean.USER_NAME_COLUMN).equals("operator1");
		assertTrue(listed);

		post("task", "Logoff");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", forwardedTo);
		assertNull(session.get("username"));
	}

	private void get(String... params) throws Exception {
		servlet.doGet(request(params), response());
		assertNotNull(forwardedTo);
	}

	private void post(String... params) throws Exception {
		servlet.doPost(request(params), response());
		assertNotNull(forwardedTo);
	}

	/** A request of the given name/value pairs in the test's session. */
	private HttpServletRequest request(String... params) {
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

	private HttpServletResponse response() {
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
