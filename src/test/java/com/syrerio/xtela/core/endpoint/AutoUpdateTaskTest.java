/*
 * Runs the endpoint's AutoUpdateTask against a local TRMI server from TRMITest.serve. The endpoint
 * folder is a temporary directory, and a jar in ./autoupdate has the throwing Failing as its main
 * class. The endpoint is first registered in the test database, and endpoint.properties is copied
 * with the server port put in. initContext runs only after xs.user.dir points at that folder. The
 * test expects bin/marker.txt to keep its old content after the download.
 */
package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.proto.trmi.TRMITest;
import com.syrerio.xtela.core.security.AuthService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example endpoint takes the server's autoupdater jar (the server's folder is ./autoupdate
 * here): when the jar's main class fails, the files it would replace are put back and none of its
 * files are extracted.
 */
public class AutoUpdateTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The main class of the autoupdater jar. */
	public static class Failing {
		/**
		 * Throws at once, so running the jar's main class always fails.
		 */
		public static void main(String[] args) {
			throw new IllegalStateException("the autoupdater failed");
		}
	}

	@Test
	public void failedAutoupdaterPutsTheBackupBack() throws Exception {
		TestDatabase.install();
		new AuthService("admin").createAPRecorderEndpoint("fb286ce67fd61ab4", "ep1", "", "0.0.0.0", "admin",
				"bb98b83b558a85a6", 0, "");
		HttpServer server = TRMITest.serve();
		File ep = tmp.getRoot();
		new File(ep, "configuration").mkdir();
		new File(ep, "logs").mkdir();
		new File(ep, "bin").mkdir();
		// Takes the shipped endpoint settings and points them at the test server's actual port
		// instead of 8080.
		String settings = new String(Files.readAllBytes(new File("src/main/endpoint/configuration/endpoint.properties").toPath()));
		Files.write(new File(ep, "configuration/endpoint.properties").toPath(), settings.replace("localhost:8080",
				"localhost:" + server.getAddress().getPort()).getBytes());
		Files.write(new File(ep, "bin/marker.txt").toPath(), "old".getBytes());
		File dir = new File("autoupdate");
		dir.mkdirs();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Failing.class.getName());
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "autoupdater.jar")), manifest);
		// The jar carries a new marker.txt for the same path, and the old one must survive.
		jar.putNextEntry(new JarEntry("bin/marker.txt"));
		jar.write("new".getBytes());
		jar.close();
		try {
			// Set before initContext, so the context uses the temporary endpoint folder.
			System.setProperty("xs.user.dir", ep.getPath());
			ServerAccessMgr.getInstance().initContext();
			new AutoUpdateTask(1, ep.getPath()).downloadAutoUpdater();
			assertEquals("old", new String(Files.readAllBytes(new File(ep, "bin/marker.txt").toPath())));
		} finally {
			// The server and ./autoupdate are removed even when the assertion fails.
			server.stop(0);
			new File(dir, "autoupdater.jar").delete();
			dir.delete();
		}
	}
}
