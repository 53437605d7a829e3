package com.syrerio.xtela.core.autoupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The update jar the server offers an endpoint: once the endpoint has reported its update failed,
 * the same jar is not offered again; a jar put there later is. Without the server bundle on this
 * class path the service's folder is ./autoupdate, which the test removes.
 */
public class AutoUpdateServiceTest {

	private static final File DIR = new File("autoupdate");

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
		DIR.mkdirs();
	}

	@AfterClass
	public static void removeFolder() {
		for (File f : DIR.listFiles())
			f.delete();
		DIR.delete();
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	@Test
	public void failedUpdateIsNotOfferedAgainUntilTheJarChanges() throws Exception {
		AutoUpdateService service = new AutoUpdateService();
		service.setPrincipal("ep-update");
		File jar = new File(DIR, "update.jar");
		write(jar, "not a jar");
		jar.setLastModified(System.currentTimeMillis() - 60000);
		assertTrue(service.isUpdateAvailable());

		service.udpateSuccessful(false);
		assertFalse(service.isUpdateAvailable());

		Thread.sleep(20);
		write(jar, "a new jar");
		assertTrue(service.isUpdateAvailable());
	}
}
