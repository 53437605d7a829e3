package com.syrerio.xtela.core.mc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EventIdToNameTest {

	/** The table that main prints: every id once with its name, and each name leading back to its id. */
	@Test
	public void mainPrintsEveryIdWithItsNameAndTheRoundTrip() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			EventIdToName.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = buf.toString();
		EventIdToName mapper = new EventIdToName();
		int ids = 0;
		for (java.util.Enumeration e = mapper.keys(); e.hasMoreElements(); ids++) {
			String id = (String) e.nextElement();
			String name = mapper.getEventName(id);
			assertEquals(id, mapper.getEventIDFromName(name));
			assertEquals(true, text.contains("Name:  " + name + ","));
		}
		assertEquals(2 * ids, text.split("newID:  |ID:  ", -1).length - 1);
		assertEquals("TASK_START_SUCCESS", mapper.getEventName("0x20001"));
		assertEquals("0x120000", mapper.getEventIDFromName("CSWATASKEVENT"));
	}

	@Test
	public void eventFamilyIsReadFromTheLeadingHexDigits() {
		EventIdToName mapper = new EventIdToName();
		assertEquals(2, mapper.getEventFamily("0x2000a"));
		assertEquals(4, mapper.getEventFamily("0x40005"));
		assertEquals(16, mapper.getEventFamily("0x100003"));
		assertEquals(18, mapper.getEventFamily("0x120000"));
	}
}
