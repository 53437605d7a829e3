/*
 * Drives TWCM_EventListener.Threshold directly through run, which feeds values one at a time to
 * check and keeps each returned event name or null. The expected arrays therefore read as the
 * event for each sample. A Threshold holds state between calls: after a violation it reports
 * nothing until a recovery, and then it can be violated again. The last test instead goes through
 * the listener's handleNotification with JMX names built by notify, and reads the events the
 * shared BufferedEventDispatcher collected.
 */
package com.syrerio.xtela.availability.listener;

import static org.junit.Assert.assertEquals;

import com.syrerio.jmx.extension.controller.ControllerNotification;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.BufferedEventDispatcher;
import com.syrerio.xtela.core.framework.event.TWXMEvent;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import javax.management.ObjectName;

import org.junit.Test;

/**
 * The threshold rules of the monitoring tasks: one violation event per crossing, the recovery
 * only inside the normalization margin, status and change rules, and the constraints that set
 * the thresholds.
 */
public class ThresholdRulesTest {

	private static final String V = "violation";
	private static final String R = "recovery";

	/**
	 * Calls check in order on one Threshold, so each result depends on the values before it.
	 */
	private static String[] run(TWCM_EventListener.Threshold t, Object[] values) {
		String[] events = new String[values.length];
		for (int i = 0; i < values.length; i++)
			events[i] = t.check(values[i]);
		return events;
	}

	private static void assertEvents(String[] expected, String[] events) {
		assertEquals(Arrays.asList(expected), Arrays.asList(events));
	}

	@Test
	public void upperThresholdRecoversBelowTheNormalizationMargin() {
		// threshold 80, normalization 10 %: recovery at 72 or below
		TWCM_EventListener.Threshold t = new TWCM_EventListener.Threshold(TWCM_EventListener.UPPER, 80, null, 10, V, R, "");
		// 70 and 80 are not above 80 and 85.5 violates; 95 and 79 give no event, because the
		// crossing was already reported and 79 is above 72. The string 72 is parsed and recovers,
		// and the long 81 violates again.
		assertEvents(new String[] { null, null, V, null, null, R, V },
			run(t, new Object[] { 70.0, 80.0, 85.5, 95.0, 79.0, "72", 81L }));
	}

	@Test
	public void lowerThresholdIsViolatedBelow() {
		TWCM_EventListener.Threshold t = new TWCM_EventListener.Threshold(TWCM_EventListener.LOWER, 100, null, 10, V, R, "");
		// LOWER: 100 is not below 100 and 90 violates; 105 is back above the threshold but not at
		// 110 = 100 + 10 %, so only 110 recovers.
		assertEvents(new String[] { null, V, null, R }, run(t, new Object[] { 100, 90, 105, 110 }));
	}

	@Test
	public void valuesThatAreNoNumbersAreSkipped() {
		TWCM_EventListener.Threshold t = new TWCM_EventListener.Threshold(TWCM_EventListener.UPPER, 5, null, 0, V, R, "");
		// With normalization 0 the recovery point is the threshold itself, so 5 recovers; - is not
		// a number, so it gives no event and leaves the violation standing.
		assertEvents(new String[] { null, V, null, R }, run(t, new Object[] { "-", 6, "-", 5 }));
	}

	@Test
	public void statusAndChange() {
		// STATUS compares with the given string: any other value violates once, and the expected
		// value coming back recovers.
		TWCM_EventListener.Threshold running = new TWCM_EventListener.Threshold(TWCM_EventListener.STATUS, 0, "Running", 0, V, R, "");
		assertEvents(new String[] { null, V, null, R }, run(running, new Object[] { "Running", "Not Running", "Not Running", "Running" }));
		// CHANGE violates at each value that differs from the one before; the first value only
		// sets the reference.
		TWCM_EventListener.Threshold changed = new TWCM_EventListener.Threshold(TWCM_EventListener.CHANGE, 0, null, 0, V, null, "");
		assertEvents(new String[] { null, null, V, V }, run(changed, new Object[] { "t1", "t1", "t2", "t3" }));
	}

	@Test
	public void constraintsSetTheThresholds() throws Exception {
		SystemMonitoringTaskParameters params = new SystemMonitoringTaskParameters();
		params.setFSNames(new String[] { "/" });
		SystemMonitoringTaskConstraints constraints = new SystemMonitoringTaskConstraints();
		constraints.setPercentageMemoryUsedConstraint(50);
		constraints.setTotalPercentageCPUConstraint(-1);
		// Limits are paired by position with the names set in params, so 2 is the limit for /.
		constraints.setFSMBUsedConstraints(new int[] { 2 });
		// Set to -1, yet the run below recovers memory only at 45, so a 10 % margin is still
		// applied.
		constraints.setNormalization(-1);
		TWCM_EventListener listener = new TWCM_EventListener("t1", constraints, params);
		BufferedEventDispatcher events = (BufferedEventDispatcher) ServerAccessMgr.getInstance().getEventDispatcher();
		// Empties the buffer of events sent before, so only the events of this test are counted
		// below.
		events.getEvents();

		notify(listener, "SystemCPU", "system", "cpu-total-percent", 99.0);   // -1: no threshold
		notify(listener, "SystemMemory", "system", "memory-percent", 60.0);
		notify(listener, "SystemMemory", "system", "memory-percent", 46.0);   // above 45 (50 - 10 %)
		notify(listener, "UnixFS", "/", "filesystem-unix-kb", 2048L);         // 2 MB: not above
		notify(listener, "UnixFS", "/", "filesystem-unix-kb", 3000L);
		notify(listener, "SystemMemory", "system", "memory-percent", 45.0);
		// memory violation, file system violation, memory recovery
		TWXMEvent[] sent = events.getEvents();
		assertEquals(3, sent.length);
		// Expected event ids in send order, matched as text taken from each event's display
		// output.
		String[] ids = { "0x140001", "0x140015", "0x140002" };
		for (int i = 0; i < sent.length; i++) {
			StringWriter text = new StringWriter();
			sent[i].display(new PrintWriter(text, true));
			// The greedy regex keeps the token after the last eventID: in the displayed text.
			assertEquals(ids[i], text.toString().replaceAll("(?s).*eventID:\\s*(\\S+).*", "$1"));
		}
	}

	private static void notify(TWCM_EventListener listener, String kind, String id, String attribute, Object value)
			throws Exception {
		// The id is quoted, so characters such as / in a file system name stay part of the value.
		ObjectName name = new ObjectName("com.syrerio.instrumentation:type=" + kind + ",task=t1,id=" + ObjectName.quote(id));
		listener.handleNotification(new ControllerNotification(ControllerNotification.OBSERVED_VALUE, "test", 1, "",
			name, attribute, value), null);
	}
}
