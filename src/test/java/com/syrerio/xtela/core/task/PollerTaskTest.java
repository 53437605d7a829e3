/*
 * Drives the endpoint agent's poll cycle against Mgr, a task manager of the test that records what
 * each cycle sends. Each PollerTask.execute is one cycle: it reports the ids and states of tasks
 * ended since the last report that went through, receives the listed ids with one timestamp each,
 * and fetches tasks through getTask. run repeats cycles until the poller is stopped or gives up.
 * The setup writes the endpoint configuration to a temporary folder and sets the static endpoint
 * of TaskController, which all tests share.
 */
package com.syrerio.xtela.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.syrerio.xtela.core.framework.event.TWXMEvent;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

/**
 * The task poll cycle of the endpoint agent (PollerTask) against a task manager of the test:
 * what each cycle reports to the server (task ids and states), which tasks it fetches, and when
 * the poller gives up. The tasks are of a type that featuremask lets run nowhere, so their
 * controllers end at once without completing.
 */
public class PollerTaskTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static EndPoint endpoint;

	@BeforeClass
	public static void endpointSide() throws IOException {
		// Writes configuration/endpoint.properties with a provider URL on port 1 of the loopback
		// address; xs.user.dir points at the folder that holds it.
		File conf = tmp.newFolder("configuration");
		FileWriter w = new FileWriter(new File(conf, "endpoint.properties"));
		w.write("java.naming.provider.url=http://127.0.0.1:1/servlet/\n");
		w.close();
		System.setProperty("xs.user.dir", tmp.getRoot().getPath());

		endpoint = new EndPoint("ep1");
		endpoint.setFeatures(0x01040801);
		// no "server" bundle on this classpath: the controllers run as on an endpoint
		assertFalse(TaskController.isTIMS);
		// A static field, so every controller started in these tests sees this endpoint.
		TaskController.endpoint = endpoint;
	}

	/** Task manager of the test: lists the given task ids, records what each poll reports. */
	static class Mgr implements TaskMgr {
		/**
		 * The ids listed by each poll; when failure is set, polls throw it.
		 */
		String[] ids = new String[0];
		RemoteException failure;
		/**
		 * Replaced by each poll that does not throw, so they hold only what the latest such cycle
		 * reported.
		 */
		Vector reportedTasks = new Vector();
		Vector reportedStates = new Vector();
		int polls;
		Vector fetched = new Vector();
		PollerTask stopAfter10;
		/**
		 * Added once for each listed id; changing it between cycles makes the listed tasks look
		 * modified.
		 */
		Date modified = new Date(0);
		boolean fetchFails;

		/**
		 * polls is counted before the failure check, so failing polls count too; on the tenth poll
		 * the stop happens before the failure is thrown. The vectors are copied because the poller
		 * owns them.
		 */
		public String[] getTaskIdsForEndpoint(Vector tasks, Vector states, Vector timestamps) throws RemoteException {
			polls++;
			if (stopAfter10 != null && polls == 10) {
				stopAfter10.stop(0);
			}
			if (failure != null) {
				throw failure;
			}
			reportedTasks = new Vector(tasks);
			reportedStates = new Vector(states);
			for (int j = 0; j < ids.length; j++) {
				// One timestamp for each id, so the lists stay the same length and order.
				timestamps.addElement(modified);
			}
			return ids;
		}

		/**
		 * Records every fetch attempt, including the ones that fail.
		 */
		public Task getTask(String taskID) throws RemoteException {
			fetched.addElement(taskID);
			if (fetchFails) {
				throw new RemoteException("server busy");
			}
			// The type NOSUCHTYPE runs nowhere under the feature mask, so the controller ends at
			// once; the schedule starts now and runs forever.
			Task task = new Task(taskID, "task " + taskID, "NOSUCHTYPE", "", "admin", "", "", "", "");
			TaskSchedule schedule = new TaskSchedule();
			schedule.setStartNow(1);
			schedule.setRunForever(1);
			task.setTaskSchedule(schedule);
			return task;
		}

		public Vector getInitialTasks(String endpointID, String taskType) {
			return new Vector();
		}

		/**
		 * The poller does not use the methods from here on, so any call to them fails the test.
		 */
		public String[] getTaskIdsForEndpoint() {
			throw new UnsupportedOperationException();
		}

		public void updateTaskMap(String taskID, String endpointID) {
			throw new UnsupportedOperationException();
		}

		public EndPoint getEndpoint() {
			throw new UnsupportedOperationException();
		}

		public EndPoint[] getAllEndpointsByTaskID(String taskID) {
			throw new UnsupportedOperationException();
		}

		public void updateEndpoint(EndPoint point) {
			throw new UnsupportedOperationException();
		}

		public void deliverEvents(TWXMEvent[] event) {
			throw new UnsupportedOperationException();
		}

		public String getResourceData(String resourceName) {
			throw new UnsupportedOperationException();
		}

		public Vector getInitialTasks() {
			throw new UnsupportedOperationException();
		}

		public String[] getTaskIdsForEndpoint(Vector epids, Vector addepids) {
			throw new UnsupportedOperationException();
		}
	}

	/** Waits until the controller thread of the task has ended. */
	private static void awaitEnd(String taskID) throws InterruptedException {
		// Scans the live threads every 50 ms for one named after the task; the array has 10 spare
		// slots because threads may start between activeCount and enumerate. There is no limit of
		// its own, only the test's timeout.
		for (;;) {
			boolean alive = false;
			Thread[] threads = new Thread[Thread.activeCount() + 10];
			int n = Thread.enumerate(threads);
			for (int j = 0; j < n; j++) {
				alive |= threads[j].getName().equals(taskID);
			}
			if (!alive) {
				return;
			}
			Thread.sleep(50);
		}
	}

	@Test(timeout = 20000)
	public void listedTaskIsStartedAndItsEndReportedOnce() throws Exception {
		Mgr mgr = new Mgr();
		PollerTask poller = new PollerTask(mgr, endpoint, 0);

		mgr.ids = new String[] { "100" };
		poller.execute();
		// The first cycle has nothing ended to report and fetches the one listed task.
		assertEquals(0, mgr.reportedTasks.size());
		assertEquals(1, mgr.fetched.size());
		assertTrue(poller.exists("100"));
		awaitEnd("100");

		// the server no longer lists the task; its end is reported
		mgr.ids = new String[0];
		poller.execute();
		assertTrue(mgr.reportedTasks.contains("100"));
		// Each reported entry is task 100 in the INCOMPLETE state, since its controller ended
		// without completing.
		for (int j = 0; j < mgr.reportedTasks.size(); j++) {
			assertEquals("100", mgr.reportedTasks.elementAt(j));
			assertEquals(Task.INCOMPLETE, mgr.reportedStates.elementAt(j));
		}
		assertFalse(poller.exists("100"));

		// and only once
		poller.execute();
		// The third cycle reports nothing and does not fetch again.
		assertEquals(0, mgr.reportedTasks.size());
		assertEquals(1, mgr.fetched.size());
	}

	@Test(timeout = 20000)
	public void failedReportIsSentAgainAtTheNextCycle() throws Exception {
		Mgr mgr = new Mgr();
		PollerTask poller = new PollerTask(mgr, endpoint, 0);

		mgr.ids = new String[] { "101" };
		poller.execute();
		awaitEnd("101");

		mgr.ids = new String[0];
		// This cycle's report throws, so the end of task 101 must be kept and sent again.
		mgr.failure = new RemoteException("server down");
		poller.execute();

		mgr.failure = null;
		poller.execute();
		assertTrue(mgr.reportedTasks.contains("101"));
		assertTrue(mgr.reportedStates.contains(Task.INCOMPLETE));

		// Once the report got through, the next cycle has nothing to send.
		poller.execute();
		assertEquals(0, mgr.reportedTasks.size());
	}

	@Test(timeout = 20000)
	public void modifiedTaskThatIsNotRunningHereIsFetched() throws Exception {
		Mgr mgr = new Mgr();
		PollerTask poller = new PollerTask(mgr, endpoint, 0);

		mgr.ids = new String[] { "102" };
		// The fetch throws, so the task is not started.
		mgr.fetchFails = true;
		poller.execute();
		assertFalse(poller.exists("102"));

		// the server changes the task before the next cycle
		mgr.fetchFails = false;
		// The same id comes back with a newer timestamp, and this time the fetch succeeds and
		// starts the task.
		mgr.modified = new Date(1000);
		poller.execute();
		assertTrue(poller.exists("102"));
		awaitEnd("102");
	}

	@Test(timeout = 20000)
	public void fiveAuthenticationFailuresInARowStopThePoller() throws Exception {
		Mgr mgr = new Mgr();
		// A RemoteException caused by an AuthenticationException; run returns on its own after
		// MAX_FAILURES polls, all of them failing.
		mgr.failure = new RemoteException("denied", new AuthenticationException("bad credentials"));
		PollerTask poller = new PollerTask(mgr, endpoint, 0);

		poller.run();
		assertEquals(PollerTask.MAX_FAILURES, mgr.polls);
	}

	@Test(timeout = 20000)
	public void otherFailuresDoNotStopThePoller() throws Exception {
		Mgr mgr = new Mgr();
		// A plain RemoteException; run keeps polling until the stop at the tenth poll, and the
		// count of exactly 10 shows no poll follows the stop.
		mgr.failure = new RemoteException("server down");
		PollerTask poller = new PollerTask(mgr, endpoint, 0);
		mgr.stopAfter10 = poller;

		poller.run();
		assertEquals(10, mgr.polls);
	}
}
