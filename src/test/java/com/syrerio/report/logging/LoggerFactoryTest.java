package com.syrerio.report.logging;

import static org.junit.Assert.assertTrue;

import com.ibm.logging.MessageLogger;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The loggers of one component are shared: a holder that stops its logger leaves the other
 * holders writing to logs/report.log, and a logger asked for again after the last stop writes
 * there again.
 */
public class LoggerFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void stoppedLoggerLeavesTheSharedOneWriting() throws Exception {
		System.setProperty("xs.user.dir", folder.getRoot().getPath());
		File log = new File(folder.getRoot(), "logs/report.log");
		MessageLogger first = LoggerFactory.getLogger("lftest");
		MessageLogger second = LoggerFactory.getLogger("lftest");
		second.setLogging(true);
		LoggerFactory.stop(first);
		second.text(1L, this, "test", "still written");
		assertTrue(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("still written"));

		LoggerFactory.stop(second);
		LoggerFactory.getLogger("lftest").text(1L, this, "test", "written again");
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("written again"));
	}
}
