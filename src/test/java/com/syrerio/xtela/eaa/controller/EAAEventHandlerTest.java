/*
 * Feeds averaged values to EAAEventHandler as property changes and reads the events it raises from
 * the server's buffered event dispatcher. It checks that crossing a constraint raises one event,
 * that returning within it raises one more, and that repeated values on the same side raise none.
 */
package com.syrerio.xtela.eaa.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.BufferedEventDispatcher;
import com.syrerio.xtela.core.framework.event.TWXMEvent;

import java.beans.PropertyChangeEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EAAEventHandlerTest {

	@Test
	public void aViolationOnCrossingARecoveryOnReturnAndNothingInBetween() {
		EAAEventHandler handler = new EAAEventHandler();
		handler.setRoundTripTimeConstraint(500);
		// -1 turns the ST check off, as the later 99999 value shows.
		handler.setServiceTimeConstraint(-1);
		handler.setRenderTimeConstraint(300);
		BufferedEventDispatcher events = (BufferedEventDispatcher) ServerAccessMgr.getInstance().getEventDispatcher();
		// Clears events left by earlier use of the shared dispatcher, so only this test's three
		// are seen.
		events.clearEvents();

		average(handler, "rtt", 600);
		assertTrue(handler.getRTTViolation());
		average(handler, "rtt", 700);
		average(handler, "st", 99999);   // no constraint: no check
		average(handler, "prt", 301);
		average(handler, "rtt", 500);   // equal to the constraint is within it
		assertFalse(handler.getRTTViolation());
		average(handler, "rtt", 400);

		// Three events in order, from rtt 600, prt 301 and rtt 500; the values 700 and 400 stay on
		// the side already reached.
		assertEquals("[0x80001, 0x80005, 0x80002]", eventIDs(events.getEvents()).toString());
	}

	private static void average(EAAEventHandler handler, String name, long value) {
		handler.propertyChange(new PropertyChangeEvent(new Object(), name, null, Long.valueOf(value)));
	}

	private static List<String> eventIDs(TWXMEvent[] events) {
		List<String> ids = new ArrayList<String>();
		for (TWXMEvent event : events) {
			StringWriter text = new StringWriter();
			event.display(new PrintWriter(text));
			// The id is taken from the event's display text after "eventID:"; find() must succeed
			// or group(1) throws.
			Matcher m = Pattern.compile("eventID: *(\\S+)").matcher(text.toString());
			m.find();
			ids.add(m.group(1));
		}
		return ids;
	}
}
