/*
 * Starts, once for the class, a loopback HttpServer whose /servlet/ context passes each exchange
 * to a single TRMIServlet through proxy-based request and response adapters. Each test builds a
 * JNDI InitialContext with TRMIInitialContextFactory pointed at that URL and a principal and
 * credentials, looks up a remote object by name and calls it. The setup also installs the test
 * database and registers the endpoint whose credentials several tests log in with. The server is
 * stopped after the last test.
 */
package com.syrerio.xtela.core.proto.trmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.xtela.core.framework.event.BufferedEventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.security.AuthException;
import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.version.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls through TRMIInitialContextFactory to a TRMIServlet behind a loopback HTTP server (each
 * exchange handed to doPost): an answer, a declared exception, the caller's principal, refused
 * credentials.
 */
public class TRMITest {

	/**
	 * Shared by the setup, context() for its port, and stop().
	 */
	private static HttpServer server;

	@BeforeClass
	public static void start() throws Exception {
		TestDatabase.install();
		// Registered through the install user with password "secret"; the tests log in as this
		// endpoint.
		new AuthService("install").createUtilityEndpoint("trmitest0000001", "trmitest", "an endpoint", "10.0.0.9",
				"install", "secret", 0x800);
		server = serve();
	}

	/** A loopback server that hands each exchange to a TRMIServlet, at http://localhost:port/servlet/. */
	public static HttpServer serve() throws IOException {
		final TRMIServlet servlet = new TRMIServlet();
		// Port 0 lets the system pick a free port; context() reads the real one back from
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/servlet/", exchange -> {
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// A one-element array so the response adapter's lambda can store the status the
				// servlet sets; it stays 200 if the servlet never calls setStatus.
				int[] status = { 200 };
				servlet.doPost(request(exchange), response(status, body));
				// The body is buffered first because its length must be known before the headers
				// go out; a size of 0 makes HttpServer send an empty chunked body.
				exchange.sendResponseHeaders(status[0], body.size());
				exchange.getResponseBody().write(body.toByteArray());
			} catch (Exception e) {
				// Any exception from the servlet becomes a 500 with no body.
				exchange.sendResponseHeaders(500, -1);
			}
			// Closing ends the exchange on both the success and the failure path.
			exchange.close();
		});
		server.start();
		return server;
	}

	@AfterClass
	public static void stop() {
		// A delay of 0 stops the server at once without waiting for exchanges in progress.
		server.stop(0);
	}

	private static Context context(String principal, String credentials) throws Exception {
		Hashtable env = new Hashtable();
		// A new context per call, so each test sends its own principal and credentials.
		env.put(Context.INITIAL_CONTEXT_FACTORY, TRMIInitialContextFactory.class.getName());
		env.put(Context.PROVIDER_URL, "http://localhost:" + server.getAddress().getPort() + "/servlet/");
		env.put(Context.SECURITY_PRINCIPAL, principal);
		env.put(Context.SECURITY_CREDENTIALS, credentials);
		return new InitialContext(env);
	}

	@Test
	public void callReturnsTheAnswer() throws Exception {
		// The install user may read the version; the build number is expected to be 5888.
		Version version = (Version) context("install", "install").lookup("version");
		assertEquals(5888, version.getVersion(0));
		assertEquals("5.1 (5888)", version.getDisplayString(0));
	}

	@Test
	public void callActsForTheCaller() throws Exception {
		// The task manager works for the caller: getEndpoint gives the endpoint that logged in,
		// which has no tasks assigned.
		TaskMgr taskMgr = (TaskMgr) context("trmitest0000001", "secret").lookup("taskmgr");
		assertEquals("trmitest", taskMgr.getEndpoint().getName());
		assertArrayEquals(new String[0], taskMgr.getTaskIdsForEndpoint());
	}

	/**
	 * The DBSyncException thrown on the server for an unknown task reaches the client as the same
	 * type.
	 */
	@Test(expected = DBSyncException.class)
	public void declaredExceptionArrives() throws Exception {
		((TaskMgr) context("trmitest0000001", "secret").lookup("taskmgr")).getTask("no-such-task");
	}

	@Test
	public void refusedCredentialsArriveAsAuthException() throws Exception {
		// Refusal of the wrong password may come from the lookup or the call; either must be an
		// AuthException.
		try {
			((Auth) context("install", "wrong").lookup("auth")).deletePrincipal("trmitest0000001");
			fail("call made with refused credentials");
		} catch (AuthException expected) {
		}
	}

	@Test
	public void endpointMayNotManageUsers() throws Exception {
		Auth auth = (Auth) context("trmitest0000001", "secret").lookup("auth");
		try {
			// An endpoint has no rights on Auth actions, so both calls must be refused.
			auth.setPassword("admin", "taken");
			fail("an endpoint set the admin's password");
		} catch (AuthException expected) {
		}
		try {
			auth.deletePrincipal("admin");
			fail("an endpoint deleted the admin");
		} catch (AuthException expected) {
		}
		// The admin still logs in with its password "admin", so the refused setPassword changed
		// nothing.
		assertEquals("admin", new Authorization("admin", "admin", null).getPrincipal());
	}

	@Test
	public void eventsWithAnAnnotationArrive() throws Exception {
		// The event carries an RBMsg and is buffered, then all buffered events go in one call; the
		// test passes if that call returns without an exception.
		BufferedEventDispatcher events = new BufferedEventDispatcher();
		events.notify("0x40000", 50, "trmitest0000001", new Timestamp(0), new RBMsg("k", "b", "Job started"));
		((TaskMgr) context("trmitest0000001", "secret").lookup("taskmgr")).deliverEvents(events.getEvents());
	}

	/** the request doPost reads: its headers and body */
	private static HttpServletRequest request(HttpExchange exchange) {
		// Only getHeader and getInputStream are served; any other request method throws, which the
		// handler turns into a 500.
		InputStream in = exchange.getRequestBody();
		ServletInputStream body = new ServletInputStream() {
			public int read() throws IOException { return in.read(); }
			// read gives -1 at the end of the exchange body, so callers end on that rather than on
			// isFinished.
			public boolean isFinished() { return false; }
			public boolean isReady() { return true; }
			public void setReadListener(ReadListener listener) { }
		};
		return (HttpServletRequest) Proxy.newProxyInstance(TRMITest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if (method.getName().equals("getHeader"))
						return exchange.getRequestHeaders().getFirst((String) args[0]);
					if (method.getName().equals("getInputStream"))
						return body;
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/** the response doPost writes: its status and body (headers are dropped) */
	private static HttpServletResponse response(int[] status, ByteArrayOutputStream out) {
		// Bytes the servlet writes are kept in the buffer so the handler can send them with a
		// known length.
		ServletOutputStream body = new ServletOutputStream() {
			public void write(int b) { out.write(b); }
			public boolean isReady() { return true; }
			public void setWriteListener(WriteListener listener) { }
		};
		return (HttpServletResponse) Proxy.newProxyInstance(TRMITest.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, (proxy, method, args) -> {
					// setStatus has no return of its own and falls through to the null at the end.
					if (method.getName().equals("setStatus"))
						status[0] = (Integer) args[0];
					if (method.getName().equals("getOutputStream"))
						return body;
					return null;
				});
	}
}
