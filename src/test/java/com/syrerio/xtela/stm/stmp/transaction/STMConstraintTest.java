package com.syrerio.xtela.stm.stmp.transaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.stm.stmp.handler.STMMonitor;

import java.util.Arrays;

import org.junit.Test;

/**
 * Constraints read from specification lines, and their evaluation against a response: the
 * monitor's violation flags and the availability and performance of the run.
 */
public class STMConstraintTest {

	private TestTransaction transaction = new TestTransaction();

	private STMSubTransaction respond(STMSubTransaction sub, int code, long rtt, long st, String content) {
		STMResponse response = sub.getResponse();
		response.reset();
		response.setResponseCode(code);
		response.setContent(content);
		transaction.getResponseParser().parse(sub);
		response.setRoundTripTime(rtt);
		response.setServiceTime(st);
		sub.getConstraint().evaluate();
		return sub;
	}

	/** Request tokens are skipped; -trt/-tst set the same limits as -rt/-st; lists collect. */
	@Test
	public void specificationLineOptions() throws Exception {
		STMConstraint c = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -rt 100 -st 50 -rc 404,500 -sv error -sv denied -sa Welcome").getConstraint();
		assertEquals(100, c.getRoundTripTimeConstraint());
		assertEquals(50, c.getServiceTimeConstraint());
		assertArrayEquals(new String[] { "404", "500" }, c.getResponseCodeConstraints());
		assertArrayEquals(new String[] { "error", "denied" }, c.getViolationStringConstraints());
		assertArrayEquals(new String[] { "Welcome" }, c.getAffirmationStringConstraints());

		STMConstraint overall = transaction.add("-trt 1000 -tst 200").getConstraint();
		assertEquals(1000, overall.getRoundTripTimeConstraint());
		assertEquals(200, overall.getServiceTimeConstraint());

		STMConstraint none = transaction.add("GET http://127.0.0.1/b HTTP/1.1").getConstraint();
		assertEquals(-1, none.getRoundTripTimeConstraint());
		assertEquals(-1, none.getServiceTimeConstraint());
		assertEquals(0, none.getResponseCodeConstraints().length);
	}

	/** A time equal to its limit passes, one above violates; a time violation fails performance, not availability. */
	@Test
	public void timesAboveTheirLimitViolate() throws Exception {
		STMSubTransaction sub = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -rt 100 -st 50");
		transaction.getReport().init();

		respond(sub, 200, 100, 50, "");
		assertFalse(sub.getMonitor().getRoundTripTimeProperty());
		assertFalse(sub.getMonitor().getServiceTimeProperty());
		assertEquals("PASS", transaction.getReport().getRoundTripPerformance());

		respond(sub, 200, 101, 51, "");
		assertTrue(sub.getMonitor().getRoundTripTimeProperty());
		assertTrue(sub.getMonitor().getServiceTimeProperty());
		assertEquals("FAIL", transaction.getReport().getRoundTripPerformance());
		assertEquals("FAIL", transaction.getReport().getServiceTimePerformance());
		assertEquals("Available", transaction.getReport().getAvailability());
	}

	/** Without limits any time passes, and an unknown service time (-1) never violates. */
	@Test
	public void missingLimitsAreNotChecked() throws Exception {
		STMSubTransaction sub = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -st 50");
		respond(sub, 200, 999999, -1, "");
		assertFalse(sub.getMonitor().getRoundTripTimeProperty());
		assertFalse(sub.getMonitor().getServiceTimeProperty());
	}

	/** Only the listed response codes violate, and they make the run unavailable. */
	@Test
	public void listedResponseCodesViolate() throws Exception {
		STMSubTransaction sub = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -rc 404,500");
		transaction.getReport().init();

		respond(sub, 302, 1, 1, "");
		respond(sub, 403, 1, 1, "");
		assertFalse(sub.getMonitor().getResponseCodeProperty());
		assertEquals("Available", transaction.getReport().getAvailability());

		respond(sub, 404, 1, 1, "");
		assertTrue(sub.getMonitor().getResponseCodeProperty());
		assertEquals("Unavailable", transaction.getReport().getAvailability());

		sub.getConstraint().evaluateResponseCode(-1);
		assertFalse(sub.getMonitor().getResponseCodeProperty());
	}

	/** Violation strings must be absent and affirmation strings present, compared without case. */
	@Test
	public void searchStringsInTheContent() throws Exception {
		STMSubTransaction sub = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -sv error -sa Welcome -sa Logout");
		transaction.getReport().init();

		respond(sub, 200, 1, 1, "<p>WELCOME back</p><a href=/logout>logout</a>");
		assertFalse(sub.getMonitor().getSearchStringViolationProperty());
		assertFalse(sub.getMonitor().getSearchStringAffirmationProperty());
		assertEquals("Available", transaction.getReport().getAvailability());

		respond(sub, 200, 1, 1, "<p>An Error occurred</p><a href=/logout>logout</a>");
		assertTrue(sub.getMonitor().getSearchStringViolationProperty());
		assertTrue(sub.getMonitor().getSearchStringAffirmationProperty());
		assertEquals(Arrays.asList("error"), sub.getResponse().getViolationStrings());
		assertEquals(Arrays.asList("Welcome"), sub.getResponse().getAffirmationStrings());
		assertEquals("Unavailable", transaction.getReport().getAvailability());
	}

	/** A passing response clears the flags a failing one set, and a received response clears the URL flag. */
	@Test
	public void passingResponseRecovers() throws Exception {
		STMSubTransaction sub = transaction.add("GET http://127.0.0.1/a HTTP/1.1 -rt 10 -rc 500 -sa ok");
		STMMonitor monitor = sub.getMonitor();
		monitor.setUrlProperty(true);

		respond(sub, 500, 20, -1, "");
		assertTrue(monitor.getRoundTripTimeProperty());
		assertTrue(monitor.getResponseCodeProperty());
		assertTrue(monitor.getSearchStringAffirmationProperty());
		assertFalse(monitor.getUrlProperty());

		respond(sub, 200, 5, -1, "ok");
		assertFalse(monitor.getRoundTripTimeProperty());
		assertFalse(monitor.getResponseCodeProperty());
		assertFalse(monitor.getSearchStringAffirmationProperty());
	}

	/** The overall component of a task's transaction is evaluated before any response has been parsed into it. */
	@Test
	public void overallComponentFromTaskConstraints() {
		STMSubTransaction overall = new STMSubTransaction(transaction);
		overall.init(new StmTaskConstraints(50, 100), 0);
		overall.getResponse().setRoundTripTime(101);
		overall.getMonitor().setUrlProperty(true);
		overall.getConstraint().evaluate();
		assertTrue(overall.getMonitor().getRoundTripTimeProperty());
		assertFalse(overall.getMonitor().getSearchStringViolationProperty());
		assertFalse(overall.getMonitor().getUrlProperty());
	}
}
