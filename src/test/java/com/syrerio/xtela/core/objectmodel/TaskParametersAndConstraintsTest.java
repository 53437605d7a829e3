package com.syrerio.xtela.core.objectmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The task parameters and constraints of the EAA, STM and CSWI tasks: each kind is persisted,
 * synced into a fresh object, updated and deleted through its own class.
 */
public class TaskParametersAndConstraintsTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void eaaParametersAndConstraintsRoundTrip() throws Exception {
		EAATaskParameters params = new EAATaskParameters("/docs", 10, 5000, "10.0.0.1", "text/html", "/index.html",
				2, 1, 1, "www.example.com");
		params.persist();
		EAATaskParameters readParams = new EAATaskParameters(params.getUUID());
		readParams.sync();
		assertTrue(readParams.equals(params));
		readParams.setRequestThrottle(7);
		readParams.persist();
		params.sync();
		assertEquals(7, params.getRequestThrottle());

		EAATaskConstraints constraints = new EAATaskConstraints(100, 200, 300);
		constraints.setTimeFrame(60);
		constraints.persist();
		EAATaskConstraints readConstraints = new EAATaskConstraints(constraints.getUUID());
		readConstraints.sync();
		assertTrue(readConstraints.equals(constraints));
		readConstraints.setRenderTimeThreshold(3);
		readConstraints.persist();
		constraints.sync();
		assertEquals(3, constraints.getRenderTimeThreshold());

		params.delete();
		constraints.delete();
		assertGone(readParams);
		assertGone(readConstraints);
	}

	@Test
	public void stmParametersConstraintsAndTransactionConstraintsRoundTrip() throws Exception {
		StmTaskParameters params = new StmTaskParameters();
		params.setXmlTransDefUrl("http://127.0.0.1/STI/trans/1/trans.xml");
		params.setCacheCleaning(StmTaskParameters.ITERATION);
		params.persist();
		StmTaskParameters readParams = new StmTaskParameters(params.getUUID());
		readParams.sync();
		assertTrue(readParams.equals(params));
		readParams.setCookieCleaning(StmTaskParameters.REQUEST);
		readParams.persist();
		params.sync();
		assertEquals(StmTaskParameters.REQUEST, params.getCookieCleaning());

		// The constraints take the task's UUID; their transaction constraints get their own.
		StmTaskConstraints constraints = new StmTaskConstraints("9001", 1000, 2000);
		Vector trans = new Vector();
		trans.addElement(new StmTransConstraints("", "", "Welcome", "Error", "200", 100, 200, 1, true));
		trans.addElement(new StmTransConstraints("", "", "", "", "302", 300, 400, 0));
		constraints.setTransConstraints(trans);
		constraints.persist();
		StmTaskConstraints readConstraints = new StmTaskConstraints("9001");
		readConstraints.sync();
		assertTrue(readConstraints.equals(constraints));
		Vector readTrans = readConstraints.getTransConstraints();
		assertEquals(2, readTrans.size());
		StmTransConstraints first = (StmTransConstraints) readTrans.elementAt(0);
		assertTrue(first.equals((StmTransConstraints) trans.elementAt(1)));
		StmTransConstraints second = StmTransConstraints.readByIndex("9001", 1);
		assertTrue(second.equals((StmTransConstraints) trans.elementAt(0)));

		readConstraints.setNumberURLRetries(3);
		first.setResponseCodeList(new String[] { "200", "301" });
		readConstraints.persist();
		constraints.sync();
		assertEquals(3, constraints.getNumberURLRetries());
		StmTransConstraints readFirst = new StmTransConstraints();
		readFirst.setUUID(first.getUUID());
		readFirst.sync();
		assertEquals(2, readFirst.getResponseCodeList().length);

		first.delete();
		assertEquals(1, StmTransConstraints.readByConstraintID("9001").size());
		second.delete();
		params.delete();
		constraints.delete();
		assertEquals(0, StmTransConstraints.readByConstraintID("9001").size());
		assertGone(readParams);
		assertGone(readConstraints);
	}

	/** The seeded parameters of system task 1, copied to a new row the way Task.persist() does. */
	@Test
	public void cswiParametersRoundTrip() throws Exception {
		CSWITaskParameters seeded = new CSWITaskParameters("1");
		seeded.sync();
		assertTrue(seeded.getLogFileDescriptor().startsWith("%R %t"));
		seeded.setUUID("9101");
		seeded.set_exists_indb(false);
		seeded.persist();
		CSWITaskParameters copy = new CSWITaskParameters("9101");
		copy.sync();
		assertEquals(seeded.getLogFileDescriptor(), copy.getLogFileDescriptor());
		assertEquals("", copy.getUriLogFile());
		copy.persist();
		copy.sync();
		copy.delete();
		assertGone(copy);
		new CSWITaskParameters("1").sync();
	}

	/**
	 * A transaction document's parameters (CreateTransDocServlet persists them alone) and a task's
	 * (Task.persist keys them by the task's id) share STMTASKPARAMETERS: whichever comes first,
	 * the other never takes its id.
	 */
	@Test
	public void documentsAndTasksNeverShareAParametersRow() throws Exception {
		int task = Integer.parseInt(stmTask());
		int document;
		do
			document = Integer.parseInt(document());
		while (document <= task);
		while (Integer.parseInt(stmTask()) <= document)
			;
	}

	private static String stmTask() throws Exception {
		StmAbstractTask task = new StmAbstractTask();
		task.setName("playback");
		task.setCreator("admin");
		task.setParameters(new StmTaskParameters("", "http://127.0.0.1/STI/trans/1/trans.xml"));
		task.persist();
		return task.getUUID();
	}

	private static String document() throws Exception {
		StmTaskParameters params = new StmTaskParameters();
		params.persist();
		return params.getUUID();
	}

	@Test(expected = DBNoSuchElementException.class)
	public void syncOfAMissingRowThrows() throws Exception {
		new CSWITaskParameters("no such uuid").sync();
	}

	private static void assertGone(TaskParameters params) throws Exception {
		try {
			params.sync();
			fail("row still there: " + params.getUUID());
		} catch (DBNoSuchElementException e) {
		}
	}

	private static void assertGone(TaskConstraints constraints) throws Exception {
		try {
			constraints.sync();
			fail("row still there: " + constraints.getUUID());
		} catch (DBNoSuchElementException e) {
		}
	}
}
