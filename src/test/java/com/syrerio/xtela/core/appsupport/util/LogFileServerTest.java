/*
 * Checks that two doFileWrite calls for the same new task, made from two threads, end in one
 * archive file holding both records. The overridden getEndpointID of the first record blocks the
 * writer thread while that batch is written. The second batch is written meanwhile, and then the
 * first is released; the two latches fix this order.
 */
package com.syrerio.xtela.core.appsupport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The archive of a task, written by the parser services from several upload threads.
 */
public class LogFileServerTest {

	private static Vector batch(STMOverallStatistics record) {
		Vector data = new Vector();
		data.addElement(record);
		return data;
	}

	/** A batch written while the first batch of a new task is still being written lands after it, not over it. */
	@Test
	public void batchesOfANewTaskWrittenTogetherBothLand() throws Exception {
		TestDatabase.install();
		final String taskID = "lfs" + System.currentTimeMillis();
		final LogFileServer server = LogFileServer.instance();
		final CountDownLatch firstOpened = new CountDownLatch(1);
		final CountDownLatch secondWritten = new CountDownLatch(1);
		// getEndpointID is called while the record is written; it signals firstOpened and then
		// waits up to 10 s for the second batch.
		final STMOverallStatistics first = new STMOverallStatistics("r1", taskID, "ep", "sid", "2026-12-17 12:00:00", 1, 1, 0, 0) {
			public String getEndpointID() {
				firstOpened.countDown();
				try {
					secondWritten.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				return super.getEndpointID();
			}
		};
		Thread writer = new Thread() {
			public void run() {
				try {
					server.doFileWrite("STI", taskID, batch(first));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		writer.start();
		// Waits until the first write is under way before starting the second one.
		assertTrue(firstOpened.await(10, TimeUnit.SECONDS));
		server.doFileWrite("STI", taskID, batch(new STMOverallStatistics("r2", taskID, "ep", "sid", "2026-12-17 12:00:01", 2, 2, 0, 0)));
		secondWritten.countDown();
		writer.join();

		File[] archive = new File(LocalDomain.instance().getAppDirString("STI"), "logs" + File.separator + taskID).listFiles();
		assertEquals(1, archive.length);
		// Records are split on NUL; the second batch is expected first because the first stayed
		// blocked, and each record starts with endpoint, record id, 0 and task id.
		String[] records = new String(Files.readAllBytes(archive[0].toPath()), "UTF-8").split("\0");
		archive[0].delete();
		archive[0].getParentFile().delete();
		assertEquals(2, records.length);
		assertTrue(records[0], records[0].startsWith("ep r2 0 " + taskID));
		assertTrue(records[1], records[1].startsWith("ep r1 0 " + taskID));
	}
}
