package com.syrerio.xtela.availability.net;

import static org.junit.Assert.assertEquals;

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
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread t = new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					while (!in.readLine().isEmpty()) {
					}
					OutputStream out = s.getOutputStream();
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
			t.join(5000);
		}
	}
}
