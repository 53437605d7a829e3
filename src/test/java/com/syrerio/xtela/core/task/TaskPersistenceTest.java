/*
 * Checks, against a test database installed once for the class, that an EAA task persists with its
 * endpoint, parameters, constraints and schedule. It checks that the task can be found by type,
 * endpoint and state, syncs back, takes updates, and on destroy takes its schedule, parameters and
 * status rows with it. It also checks that syncing an absent task fails. Without touching the
 * database, it checks the next run times that StandardTaskSchedule computes for run-once,
 * continuous, weekday and ending schedules. The round-trip test depends on its order: the endpoint
 * is persisted before the task, the id is read after persist, and the endpoint is destroyed last.
 */
package com.syrerio.xtela.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.TaskStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tasks in the database (an EAA task with its parameters, constraints, schedule and endpoint
 * map) and the run times StandardTaskSchedule takes from a TaskSchedule.
 */
public class TaskPersistenceTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		// Runs once before any test; the round-trip and missing-task tests both read and write
		// this database.
		TestDatabase.install();
	}

	@Test
	public void taskRoundTrip() throws Exception {
		// The endpoint is persisted before the task so that its UUID exists when task.persist()
		// writes the endpoint map.
		EndPoint ep = new EndPoint("task-ep", "endpoint of the task test", "localdomain", "127.0.0.1",
				"admin", "1", "secret", 0, "admin");
		ep.persist();

		EAAAbstractTask task = new EAAAbstractTask();
		task.setName("qos-round-trip");
		task.setCreator("admin");
		task.setParameters(new EAATaskParameters("/docs", 10, 5000, "10.0.0.1", "text/html", "/index.html",
				2, 1, 1, "www.example.com"));
		task.setTaskConstraints(new EAATaskConstraints(100, 200, 300));
		task.setTaskSchedule(schedule(TaskSchedule.REPEATING_DAYSOFWEEK, "2030-01-07 10:00:00", null, 15,
				TaskSchedule.MINUTES));
		task.setEndPoints(new EndPoint[] { ep });
		task.persist();
		// The UUID is only read after persist, and every later lookup in this test goes by it.
		String id = task.getUUID();

		// find: a scheduled task of its type, run by its endpoint, in the task map
		assertTrue(ids(Task.getAbstractTasks(Task.EAATASK)).contains(id));
		assertTrue(Arrays.asList(Task.getTaskIdsForEndpoint(ep.getUUID())).contains(id));
		// getTaskStatusByTaskID gives a map keyed by endpoint UUID; a newly persisted task stands
		// at COMMITTED on its one endpoint.
		assertEquals(Task.COMMITTED, ((TaskStatus) TaskStatus.getTaskStatusByTaskID(id).get(ep.getUUID())).getTaskStatus());

		// sync: the task and what hangs off it
		EAAAbstractTask read = new EAAAbstractTask(id);
		// The sync loads the task by id, and the assertions show that parameters, constraints and
		// schedule come back as their EAA and TaskSchedule types, with the schedule carrying the
		// task's name.
		read.sync();
		assertEquals("qos-round-trip", read.getName());
		assertEquals(Task.COMMITTED, read.getState());
		assertEquals("www.example.com", ((EAATaskParameters) read.getParameters()).getWebSiteName());
		assertEquals(300, ((EAATaskConstraints) read.getTaskConstraints()).getRoundTripTimeConstraint());
		TaskSchedule readSchedule = read.getTaskSchedule();
		assertEquals("2030-01-07 10:00:00", readSchedule.getStartDateTime());
		assertEquals(TaskSchedule.REPEATING_DAYSOFWEEK, readSchedule.getSchedType());
		// RUN_SET comes from the schedule helper, which sets Monday on every schedule it builds.
		assertEquals(TaskSchedule.RUN_SET, readSchedule.getRunMon());
		assertEquals("qos-round-trip", readSchedule.getName());
		assertEquals(ep.getUUID(), read.getEndPoints()[0].getUUID());

		// update: the task, its schedule, then its endpoint finishes it
		read.setDescription("changed");
		read.persist();
		// The schedule is persisted on its own, yet a plain Task synced by the same id sees the
		// new value 30.
		readSchedule.setNumInnerUnits(30);
		readSchedule.persist();
		Task again = new Task(id);
		again.sync();
		assertEquals("changed", again.getDescription());
		assertEquals(30, again.getTaskSchedule().getNumInnerUnits());
		assertEquals(1, again.getEndPoints().length);
		// After COMPLETED is written through updateTaskMap, the task leaves its endpoint's id list
		// and the argument-less getAbstractTasks(), but getAbstractTasksByState(COMPLETED) still
		// finds it.
		again.setState(Task.COMPLETED);
		again.updateTaskMap();
		assertEquals(0, Task.getTaskIdsForEndpoint(ep.getUUID()).length);
		assertTrue(ids(Task.getAbstractTasksByState(Task.COMPLETED)).contains(id));
		assertFalse(ids(Task.getAbstractTasks()).contains(id));

		// delete: the task, its map rows, schedule and parameters go
		read.destroy();
		// Destroying the synced task removes the task, its schedule under the same id and its
		// parameters; each sync now throws DBNoSuchElementException, and the status map for the id
		// is empty.
		assertGone(new Task(id));
		assertGone(new TaskSchedule(id));
		try {
			new EAATaskParameters(id).sync();
			fail("parameters still in the database");
		} catch (DBNoSuchElementException expected) {
		}
		assertTrue(TaskStatus.getTaskStatusByTaskID(id).isEmpty());
		// The endpoint goes last, after the task's map rows that referred to it are gone.
		ep.destroy();
	}

	@Test
	public void syncOfMissingTaskFails() throws Exception {
		// The two failures differ: a direct sync of a missing id throws DBNoSuchElementException,
		// while TaskFactory.createAbstractTask throws DBSyncException.
		assertGone(new Task("no-such-task"));
		try {
			TaskFactory.createAbstractTask("no-such-task", Task.EAATASK);
			fail("created a task that is not in the database");
		} catch (DBSyncException expected) {
		}
	}

	@Test
	public void nextRunTimes() throws Exception {
		// run once: at the start, then never again
		StandardTaskSchedule once = new StandardTaskSchedule(schedule(TaskSchedule.RUN_ONCE,
				"2030-01-07 10:00:00", null, 0, TaskSchedule.MINUTES));
		// With no last run, the next time is the start; once it has run at the start, any later
		// time gives null.
		assertEquals(gmt("2030-01-07 10:00:00"), once.getNextTime(gmt("2030-01-01 00:00:00"), null));
		assertNull(once.getNextTime(gmt("2030-01-07 10:00:01"), gmt("2030-01-07 10:00:00")));

		// every 15 minutes from the first run
		StandardTaskSchedule repeating = new StandardTaskSchedule(schedule(TaskSchedule.REPEATING_CONTINUOUS,
				"2030-01-07 10:00:00", null, 15, TaskSchedule.MINUTES));
		// Runs fall at 10:00, 10:15, 10:30; with now at 10:20 the 10:15 slot is already past, so
		// 10:30 is expected.
		assertEquals(gmt("2030-01-07 10:30:00"),
				repeating.getNextTime(gmt("2030-01-07 10:20:00"), gmt("2030-01-07 10:00:00")));

		// Mondays from 10:00 to 11:00, every 15 minutes
		StandardTaskSchedule days = new StandardTaskSchedule(schedule(TaskSchedule.REPEATING_DAYSOFWEEK,
				"2030-01-07 00:00:00", null, 15, TaskSchedule.MINUTES));
		// From Tuesday noon with no last run, the next time is the following Monday at the
		// window's 10:00 opening.
		assertEquals(gmt("2030-01-14 10:00:00"), days.getNextTime(gmt("2030-01-08 12:00:00"), null));
		assertEquals(gmt("2030-01-14 10:30:00"),
				days.getNextTime(gmt("2030-01-14 10:20:00"), gmt("2030-01-14 10:00:00")));
		// At 11:00, the window's end, no run is given that day; the next one is the following
		// Monday at 10:00.
		assertEquals(gmt("2030-01-21 10:00:00"),
				days.getNextTime(gmt("2030-01-14 11:00:00"), gmt("2030-01-14 10:00:00")));

		// hourly until 11:30: the 12:00 run is past the end
		StandardTaskSchedule ending = new StandardTaskSchedule(schedule(TaskSchedule.REPEATING_CONTINUOUS,
				"2030-01-07 10:00:00", "2030-01-07 11:30:00", 1, TaskSchedule.HOURS));
		// An end date was given, so the helper stored runForever as 0.
		assertFalse(ending.isRunForever());
		assertEquals(gmt("2030-01-07 11:00:00"),
				ending.getNextTime(gmt("2030-01-07 10:10:00"), gmt("2030-01-07 10:00:00")));
		// From 11:10 the next hourly run would be 12:00, past the 11:30 end, so null comes back.
		assertNull(ending.getNextTime(gmt("2030-01-07 11:10:00"), gmt("2030-01-07 10:00:00")));
	}

	/** A schedule starting at start, ending at end (null: never), run on Mondays 10:00 to 11:00. */
	private static TaskSchedule schedule(String type, String start, String end, int units, String unitType) {
		TaskSchedule schedule = new TaskSchedule();
		schedule.setSchedType(type);
		schedule.setStartDateTime(start);
		// 1 means no end date; 0 makes the schedule stop at end.
		schedule.setRunForever(end == null ? 1 : 0);
		schedule.setEndDateTime(end);
		schedule.setNumInnerUnits(units);
		schedule.setInnerUnitType(unitType);
		// Every schedule gets the same 10:00 to 11:00 window on Mondays; the weekday assertions
		// depend on these values.
		schedule.setStartTime("10:00:00");
		schedule.setEndTime("11:00:00");
		schedule.setRunMon(TaskSchedule.RUN_SET);
		return schedule;
	}

	private static Date gmt(String date) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parsing in GMT makes each string give the same instant whatever the JVM's default zone
		// is.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.parse(date);
	}

	private static List ids(Enumeration tasks) {
		List ids = new ArrayList();
		// Collections.list drains the enumeration; each element must be a Task or the cast throws.
		for (Object task : Collections.list(tasks))
			ids.add(((Task) task).getUUID());
		return ids;
	}

	private static void assertGone(PersistentObject object) throws Exception {
		try {
			// The sync must throw DBNoSuchElementException; a normal return means the row is still
			// there and fails the test.
			object.sync();
			fail("still in the database: " + object);
		} catch (DBNoSuchElementException expected) {
		}
	}
}
