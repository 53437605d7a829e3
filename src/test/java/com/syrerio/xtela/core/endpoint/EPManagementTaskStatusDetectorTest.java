/*
 * Points user.dir at a temporary folder with a logs subfolder, then checks that a detector built
 * with a null base writes <id>.restart there and reads the id back. user.dir is restored
 * afterwards because it is a JVM-wide property.
 */
package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The restart status file of a management task, with no base folder given.
 */
public class EPManagementTaskStatusDetectorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void nullBaseUsesTheLogsFolderBelowUserDir() throws Exception {
		String userDir = System.getProperty("user.dir");
		new File(tmp.getRoot(), "logs").mkdir();
		System.setProperty("user.dir", tmp.getRoot().getPath());
		try {
			EPManagementTaskStatusDetector detector = new EPManagementTaskStatusDetector(null);
			detector.setTaskIdInStatusFile("105");
			assertTrue(new File(tmp.getRoot(), "logs/105.restart").isFile());
			assertEquals("105", detector.getTaskIdFromStatusFile("105"));
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
}
