/*
 * Writes small QoS log files and runs an EAAAggregator over each, recording every property change
 * it fires in a map from property name to new value. The tests check that only lines with all four
 * timing values numeric are averaged, and by integer division. They also check that an empty or
 * absent file fires nothing. The listener is added before run() so that no change is missed. An
 * @After step waits for the upload folder to empty and removes it if the test created it.
 */
package com.syrerio.xtela.eaa.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class EAAAggregatorTest {

	/**
	 * The log line up to its timing field; each test appends its own RTT/ST/PRT/TOP field.
	 */
	private static final String LINE = "9999 127.0.0.1 - - [06/Oct/2000:20:58:19 -0400] \"GET /a.html HTTP/1.1\" 200 512 127.0.0.1 ";

	private final File uploads = new File("upload");
	/**
	 * Read when JUnit builds the instance for each test, so before that test's aggregator can
	 * create the folder.
	 */
	private final boolean hadUploads = uploads.exists();

	@Test
	public void averagesTheLinesWithEightTimingTokensOnly() throws Exception {
		File log = File.createTempFile("qosm", ".log");
		log.deleteOnExit();
		FileWriter out = new FileWriter(log);
		out.write(LINE + "RTT=100&ST=10&PRT=40&TOP=0 \n");
		out.write(LINE + "RTT=200&ST=30&PRT=50&TOP=0 \n");
		out.write(LINE + "RTT=250&ST=35&PRT=60&TOP=0 \n");
		// The next three lines are left out of the averages: no timing field, only two timings,
		// and a non-numeric RTT.
		out.write("a line without timings\n");
		out.write(LINE + "RTT=9000&ST=9000\n");
		out.write(LINE + "RTT=x&ST=9000&PRT=9000&TOP=0 \n");
		out.close();

		final Map<String, Object> averages = new HashMap<String, Object>();
		EAAAggregator aggregator = new EAAAggregator(log.getPath(), "ep1");
		aggregator.addPropertyChangeListener(e -> averages.put(e.getPropertyName(), e.getNewValue()));
		aggregator.run();

		// (100+200+250)/3, (10+30+35)/3, (40+50+60)/3, truncated
		assertEquals(183L, averages.get("rtt"));
		// The averages come back as Long values: 550/3 gives 183, 75/3 gives 25 and 150/3 gives
		// 50.
		assertEquals(25L, averages.get("st"));
		assertEquals(50L, averages.get("prt"));
	}

	@Test
	public void aLineWithALaterValueNotANumberAddsToNoTotal() throws Exception {
		File log = File.createTempFile("qosm", ".log");
		log.deleteOnExit();
		FileWriter out = new FileWriter(log);
		out.write(LINE + "RTT=100&ST=10&PRT=40&TOP=0 \n");
		// A non-numeric ST or PRT drops the whole line, so its RTT of 9000 is not added either,
		// and only the first line counts.
		out.write(LINE + "RTT=9000&ST=x&PRT=9000&TOP=0 \n");
		out.write(LINE + "RTT=9000&ST=9000&PRT=x&TOP=0 \n");
		out.close();

		final Map<String, Object> averages = new HashMap<String, Object>();
		EAAAggregator aggregator = new EAAAggregator(log.getPath(), "ep1");
		aggregator.addPropertyChangeListener(e -> averages.put(e.getPropertyName(), e.getNewValue()));
		aggregator.run();

		assertEquals(100L, averages.get("rtt"));
		assertEquals(10L, averages.get("st"));
		assertEquals(40L, averages.get("prt"));
	}

	@Test
	public void aFileWithoutTimingsOrNoFilePublishesNothing() throws Exception {
		File log = File.createTempFile("qosm", ".log");
		log.deleteOnExit();
		final Map<String, Object> averages = new HashMap<String, Object>();
		// The same empty temp file first, then a path that does not exist; neither run may fire a
		// change.
		for (String name : new String[] { log.getPath(), log.getPath() + ".none" }) {
			EAAAggregator aggregator = new EAAAggregator(name, "ep1");
			aggregator.addPropertyChangeListener(e -> averages.put(e.getPropertyName(), e.getNewValue()));
			aggregator.run();
		}
		assertTrue(averages.isEmpty());
	}

	/** The records went to the endpoint's upload folder; leave no folder behind that was not there. */
	@After
	public void removeUploadFolder() throws Exception {
		// Polls at most 50 times 100 ms, about five seconds; list() returns null once the folder
		// is absent.
		for (int i = 0; i < 50 && uploads.list() != null && uploads.list().length > 0; i++)
			Thread.sleep(100);
		// delete() removes only an empty directory, and only when this test, not an earlier run,
		// created it.
		if (!hadUploads)
			uploads.delete();
	}
}
