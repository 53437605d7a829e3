package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import unnamed.ExecCmd;

/**
 * The wait of the endpoint agent for its management server (ServerAccessMgr.testPing and
 * blockUntilMSAvailable) against loopback ports: a closed port is refused and retried until the
 * total timeout, a negative result ends the wait at once, a server that comes up ends it, and a
 * server that accepts but does not answer holds the ping until it drops the connection.
 * The ping settings (agentstatic, in minutes) are set to 0 or small values here.
 */
public class ServerAccessMgrTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static ExecutorService executor = Executors.newCachedThreadPool();

	@BeforeClass
	public static void installFolder() throws IOException {
		File conf = tmp.newFolder("configuration");
		FileWriter w = new FileWriter(new File(conf, "endpoint.properties"));
		w.write("java.naming.provider.url=http://127.0.0.1:1/servlet/\n");
		w.close();
		System.setProperty("xs.user.dir", tmp.getRoot().getPath());
	}

	@AfterClass
	public static void stopExecutor() {
		executor.shutdownNow();
	}

	/** An access manager on the given server URL, pinging with the given agentstatic settings. */
	private static ServerAccessMgr manager(ServerAccessMgr sam, String url, String settings) throws IOException {
		sam.m_propmgr.setProperty(Context.PROVIDER_URL, url);
		sam.m_rbundle = new PropertyResourceBundle(new StringReader(settings));
		return sam;
	}

	private static int freePort() throws IOException {
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	@Test(timeout = 20000)
	public void closedPortIsRefusedAndRetriedUntilTheTotalTimeout() throws Exception {
		final int[] pings = { 0 };
		ServerAccessMgr sam = manager(new ServerAccessMgr() {
			public PingResult testPing() {
				pings[0]++;
				return super.testPing();
			}
		}, "http://127.0.0.1:" + freePort() + "/servlet/", "pingWaitTime=0\npingTotalTimeout=0\n");

		ServerAccessMgr.PingResult res = sam.testPing();
		assertEquals(2, res.getResultCode());
		assertTrue(res.getException() instanceof java.net.ConnectException);
		assertTrue(res.getHumanMessage(), res.getHumanMessage().startsWith("The management server refused the connection"));

		pings[0] = 0;
		assertEquals(-1, sam.blockUntilMSAvailable());
		assertTrue(pings[0] >= 1);
	}

	@Test(timeout = 20000)
	public void negativeResultEndsTheWaitAtOnce() throws Exception {
		final int[] pings = { 0 };
		ServerAccessMgr sam = manager(new ServerAccessMgr() {
			public PingResult testPing() {
				pings[0]++;
				return super.testPing();
			}
		}, "nosuchprotocol://127.0.0.1/servlet/", "pingWaitTime=0\npingTotalTimeout=60\n");

		assertEquals(-2, sam.blockUntilMSAvailable());
		assertEquals(1, pings[0]);
	}

	@Test(timeout = 20000)
	public void unknownHostEndsTheWaitWithItsCode() throws Exception {
		ServerAccessMgr sam = manager(new ServerAccessMgr(), "http://nosuchhost.invalid/servlet/",
				"pingWaitTime=0\npingTotalTimeout=60\n");
		assertEquals(-3, sam.blockUntilMSAvailable());
	}

	@Test(timeout = 20000)
	public void totalTimeoutOfAMonthKeepsWaiting() throws Exception {
		final int[] pings = { 0 };
		ServerAccessMgr sam = manager(new ServerAccessMgr() {
			public PingResult testPing() {
				// the server answers the third ping
				return ++pings[0] == 3 ? new PingResult(null) : super.testPing();
			}
		}, "http://127.0.0.1:" + freePort() + "/servlet/", "pingWaitTime=0\npingTotalTimeout=43200\n");

		assertEquals(0, sam.blockUntilMSAvailable());
		assertEquals(3, pings[0]);
	}

	@Test(timeout = 20000)
	public void disabledPingSucceedsWithoutServer() throws Exception {
		ServerAccessMgr sam = manager(new ServerAccessMgr(), "http://127.0.0.1:" + freePort() + "/servlet/",
				"pingWaitTime=0\npingTotalTimeout=0\ndisablePing=1\n");
		assertEquals(0, sam.blockUntilMSAvailable());
	}

	@Test(timeout = 20000)
	public void waitEndsWhenTheServerComesUp() throws Exception {
		final int port = freePort();
		final int[] pings = { 0 };
		final HttpServer[] server = { null };
		ServerAccessMgr sam = manager(new ServerAccessMgr() {
			public PingResult testPing() {
				// the server comes up before the third ping
				if (++pings[0] == 3) {
					try {
						server[0] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 5);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					server[0].createContext(PINGSERVLET, exchange -> {
						byte[] body = "ok".getBytes();
						exchange.sendResponseHeaders(200, body.length);
						exchange.getResponseBody().write(body);
						exchange.close();
					});
					server[0].start();
				}
				return super.testPing();
			}
		}, "http://127.0.0.1:" + port + "/servlet/", "pingWaitTime=0\npingTotalTimeout=60\n");

		try {
			assertEquals(0, sam.blockUntilMSAvailable());
			assertEquals(3, pings[0]);
		} finally {
			if (server[0] != null) {
				server[0].stop(0);
			}
		}
	}

	/** The installer's credential check passes the password in the agent's environment, off its command line. */
	@Test(timeout = 60000)
	public void validateReadsThePasswordFromTheEnvironment() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 5);
		server.createContext("/servlet/", exchange -> {
			// admin:admin
			boolean ok = !exchange.getRequestURI().getPath().endsWith("IdentServlet")
					|| "Basic YWRtaW46YWRtaW4=".equals(exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.sendResponseHeaders(ok ? 200 : 401, -1);
			exchange.close();
		});
		server.start();
		new File(tmp.getRoot(), "logs").mkdir();
		try {
			String[] command = { System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					"-Dxs.user.dir=" + tmp.getRoot().getPath(),
					"-Dxs.msurl=http://127.0.0.1:" + server.getAddress().getPort() + "/servlet/",
					"-Dxs.install.username=admin", EndpointDriver.class.getName(), "-validate" };
			assertEquals(0, new ExecCmd(command, ExecCmd.environmentWith("XS_INSTALL_PASSWORD", "admin"), command).getStatus());
		} finally {
			server.stop(0);
		}
	}

	@Test(timeout = 20000)
	public void silentServerHoldsThePingUntilItDropsTheConnection() throws Exception {
		final ServerSocket listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		final List accepted = new ArrayList();
		final boolean[] released = { false };
		// accepts and never answers; once released, drops every connection
		executor.submit(new Callable() {
			public Object call() throws IOException {
				for (;;) {
					Socket s = listener.accept();
					synchronized (accepted) {
						if (released[0]) {
							s.close();
						} else {
							accepted.add(s);
						}
					}
				}
			}
		});
		final ServerAccessMgr sam = manager(new ServerAccessMgr(), "http://127.0.0.1:" + listener.getLocalPort() + "/servlet/",
				"pingWaitTime=0\npingTotalTimeout=0\n");
		Future ping = executor.submit(new Callable() {
			public Object call() {
				return sam.testPing();
			}
		});

		try {
			ping.get(1500, TimeUnit.MILLISECONDS);
			fail("the ping returned while the server held the connection");
		} catch (TimeoutException e) {
			// still waiting: the agent sets no read timeout
		}
		assertFalse(ping.isDone());

		synchronized (accepted) {
			released[0] = true;
			for (int i = 0; i < accepted.size(); i++) {
				((Socket) accepted.get(i)).close();
			}
		}
		ServerAccessMgr.PingResult res = (ServerAccessMgr.PingResult) ping.get(10, TimeUnit.SECONDS);
		// a dropped connection is a generic failure: retried by blockUntilMSAvailable
		assertEquals(1, res.getResultCode());
		assertTrue(res.getException() instanceof IOException);
		listener.close();
	}
}
