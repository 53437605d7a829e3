/*
 * Runs HTTPConnection against loopback ServerSockets on free ports. Each socket is served by one
 * thread that reads the request head up to its blank line, writes a fixed HTTP/1.0 answer and
 * closes. The first test checks the status, a header and a multi-line body with an empty line. The
 * second points the JVM proxy properties at the loopback server and records the head the
 * connection sends, for a plain request and for an https CONNECT.
 */
package com.syrerio.xtela.availability.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;

/**
 * A page of several lines from a loopback server that answers once and closes.
 */
public class HTTPConnectionTest {

	@Test
	public void headerValueAndBodyLinesStayWhole() throws Exception {
		// Port 0 picks a free port, and a backlog of 1 is enough for the one connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread t = new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					// Reads up to the blank line that ends the request head before answering; a
					// null from readLine throws, and the empty catch ends the thread.
					while (!in.readLine().isEmpty()) {
					}
					OutputStream out = s.getOutputStream();
					// There is no Content-Length, so the body ends when the socket closes; its
					// empty line and trailing newline must come back unchanged.
					out.write(("HTTP/1.0 200 OK\r\nDate: Tue, 15 Nov 1994 08:12:31 GMT\r\n\r\n"
							+ "<html>\nWelcome\n\n</html>\n").getBytes());
				} catch (Exception e) {
				}
			}
		};
		t.start();
		try {
			HTTPConnection conn = new HTTPConnection(new URL("http://127.0.0.1:" + server.getLocalPort() + "/login"));
			conn.setSoTimeout(5000);
			assertEquals(200, conn.getResponseCode());
			assertEquals("Tue, 15 Nov 1994 08:12:31 GMT", conn.getHeaderField("Date"));
			assertEquals("<html>\nWelcome\n\n</html>\n", conn.getContent());
		} finally {
			server.close();
			// Closing the server first makes a still-waiting accept fail, so the join cannot hang
			// on it.
			t.join(5000);
		}
	}

	/** A loopback proxy that keeps the request head it gets and gives the answer. */
	private static Thread proxy(final ServerSocket server, final StringBuffer head, final String answer) {
		Thread t = new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					for (String line; !(line = in.readLine()).isEmpty();)
						head.append(line).append('\n');
					s.getOutputStream().write(answer.getBytes());
				} catch (Exception e) {
				}
			}
		};
		t.start();
		return t;
	}

	@Test
	public void proxyGetsTheRequestAndItsCredentials() throws Exception {
		// Backlog 2: the plain request and the CONNECT each use one connection of the same server.
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		StringBuffer head = new StringBuffer(), tunnel = new StringBuffer();
		// These properties are JVM-wide, so finally clears them for other tests.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getLocalPort());
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + server.getLocalPort());
		try {
			Thread t = proxy(server, head, "HTTP/1.0 200 OK\r\n\r\nvia proxy");
			// target.invalid is not resolvable, so the answer can only come from the proxy.
			HTTPConnection conn = new HTTPConnection(new URL("http://target.invalid/login?a=1"));
			conn.setUsingProxy(true);
			conn.setProxyUserName("pu");
			conn.setProxyPassword("pw");
			conn.setSoTimeout(5000);
			assertEquals("via proxy", conn.getContent());
			t.join(5000);
			// Through a proxy the request line carries the absolute URI, query included.
			assertTrue(head.toString(), head.toString().startsWith("GET http://target.invalid/login?a=1 HTTP/1.0\n"));
			assertTrue(head.toString(), head.toString().contains("Proxy-authorization: Basic  cHU6cHc=\n")); // 1*SP after the scheme

			t = proxy(server, tunnel, "HTTP/1.0 403 Forbidden\r\n\r\n");
			HTTPConnection secure = new HTTPConnection(new URL("https://target.invalid/login"));
			secure.setUsingProxy(true);
			secure.setProxyUserName("pu");
			secure.setProxyPassword("pw");
			secure.setSoTimeout(5000);
			// The proxy refuses the tunnel with 403, and the connection reports -1 as its response
			// code.
			assertEquals(-1, secure.getResponseCode());
			t.join(5000);
			// The CONNECT head names the host with default port 443 and carries the proxy
			// credentials, with one space after Basic.
			assertEquals("CONNECT target.invalid:443 HTTP/1.0\nProxy-authorization: Basic cHU6cHc=\n", tunnel.toString());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
			server.close();
		}
	}
}
