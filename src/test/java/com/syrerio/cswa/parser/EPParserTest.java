/*
 * Feeds access log lines through an EPParser built with one template and compares what comes out
 * against expected values. Each parsed record is relayed by a CSWAListener to an anonymous
 * collector, which flattens the record's fields into a pipe-separated string. The parser's total,
 * failed and empty counters are checked as well. The helper parse wires parser, listener and
 * collector, sets the error stream before the first line and calls complete after the last one. It
 * then copies the three counters into the caller's array. The tests cover an NCSA combined line,
 * an IIS W3C line, and lines rejected for their shape, date or status.
 */
package com.syrerio.cswa.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.appsupport.listeners.cswalisteners.CSWAListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

/**
 * Parsing of web server access log lines with the NCSA and IIS templates of CSWAController: the
 * fields a CSWAListener hands on, and rejected lines in the error log.
 */
public class EPParserTest {

	/**
	 * The same template string is used by WarehouseLoadTest, so lines accepted here are the kind
	 * that test stages.
	 */
	static final String NCSA = "%H - %u[%D] \"%E %r %v\" %c %b \"%F \"%U\"";
	/**
	 * The template ends in a blank, as does the IIS test line.
	 */
	static final String IIS = "%Z %z %H %u %E %r %j %c %b %U %f ";

	/** Parses the lines and returns one text per record the listener sends on. */
	private Vector parse(String template, String[] lines, PrintStream errors, long[] counts) throws Exception {
		// A Vector held in a final local lets the anonymous collector append records across calls.
		final Vector records = new Vector();
		EPParser parser = new EPParser(new String[] { template });
		CSWAListener listener = new CSWAListener();
		listener.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// The event's new value is the CSWAListener itself, so its fields are read at the
				// time of the event.
				CSWAListener r = (CSWAListener) e.getNewValue();
				// The date is divided by 1000 to compare epoch seconds, which drops the
				// milliseconds.
				records.addElement(r.getRemoteHost() + "|" + r.getRemoteUser() + "|" + r.getDate().getTime() / 1000 + "|"
						+ r.getGMTOffset() + "|" + r.getMethod() + "|" + r.getRequestedURL() + "|" + r.getHttpVersion() + "|"
						+ r.getStatus() + "|" + r.getBytes() + "|" + r.getReferrerURL() + "|" + r.getUserAgent());
			}
		});
		parser.addPropertyChangeListener(listener);
		// The stream must be set before parsing, because badLinesGoToTheErrorLog expects the
		// rejected lines to be written to it.
		parser.setPrintStream(errors);
		for (int i = 0; i < lines.length; i++)
			parser.parse(lines[i]);
		// Complete writes the closing "# File parsing is complete." line to the error stream.
		parser.complete(errors);
		counts[0] = parser.getTotalRecords();
		counts[1] = parser.getFailedRecords();
		counts[2] = parser.getEmptyRecords();
		return records;
	}

	@Test
	public void ncsaCombinedLine() throws Exception {
		// Slot 0 receives the total records, slot 1 the failed records and slot 2 the empty
		// records.
		long[] counts = new long[3];
		Vector records = parse(NCSA, new String[] {
				"127.0.0.1 - frank [10/Oct/2000:13:55:36 -0700] \"GET /apache_pb.gif?x=1 HTTP/1.0\" 200 2326 \"http://www.example.com/start.html\" \"Mozilla/4.08 [en] (Win98; I ;Nav)\"",
				"10.1.2.3 - - [10/Oct/2000:13:55:40 -0700] \"GET / HTTP/1.1\" 304 - \"-\" \"Wget/1.5.3\"" },
				new PrintStream(new ByteArrayOutputStream()), counts);
		assertEquals(2, records.size());
		// 13:55:36 at -0700 is 20:55:36 GMT
		assertEquals("127.0.0.1|frank|971211336|-0700|GET|/apache_pb.gif?x=1|HTTP/1.0|200|2326|http://www.example.com/start.html|Mozilla/4.08 [en] (Win98; I ;Nav)",
				records.elementAt(0));
		// The "-" byte count comes out as 0, while the "-" user and "-" referrer are kept as text.
		assertEquals("10.1.2.3|-|971211340|-0700|GET|/|HTTP/1.1|304|0|-|Wget/1.5.3", records.elementAt(1));
		assertEquals(2, counts[0]);
		assertEquals(0, counts[1]);
	}

	@Test
	public void iisW3CLine() throws Exception {
		long[] counts = new long[3];
		// CSWAController appends a space to each IIS line
		Vector records = parse(IIS, new String[] {
				"2000-10-10 20:18:01 172.16.24.114 - GET /Default.htm - 200 7930 Mozilla/4.0+(compatible;+MSIE+5.01;+Windows+NT+5.0) http://www.example.com/ " },
				new PrintStream(new ByteArrayOutputStream()), counts);
		assertEquals(1, records.size());
		// The IIS date carries no offset and is reported as +0000. 20:18:01 is 2255 seconds before
		// 20:55:36, so the expected value is 971211336 - 2255 = 971209081.
		assertEquals("172.16.24.114|-|971209081|+0000|GET|/Default.htm|-|200|7930|http://www.example.com/|Mozilla/4.0+(compatible;+MSIE+5.01;+Windows+NT+5.0)",
				records.elementAt(0));
	}

	@Test
	public void badLinesGoToTheErrorLog() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long[] counts = new long[3];
		String good = "127.0.0.1 - - [11/Oct/2000:09:00:00 +0200] \"GET /a.html HTTP/1.1\" 200 100 \"-\" \"Wget/1.5.3\"";
		String badDate = "127.0.0.1 - - [99/Xyz/2000:09:00:06 +0200] \"GET /f.html HTTP/1.1\" 200 100 \"-\" \"Wget/1.5.3\"";
		String badStatus = "127.0.0.1 - - [11/Oct/2000:09:00:07 +0200] \"GET /g.html HTTP/1.1\" abc 100 \"-\" \"Wget/1.5.3\"";
		EPParser parser = new EPParser(new String[] { NCSA });
		// A parser with no listener still reports acceptance. A line cut short after the host is
		// rejected just like garbage.
		assertTrue(parser.parse(good));
		assertFalse(parser.parse("this line is garbage"));
		assertFalse(parser.parse("127.0.0.1 "));
		// The lone blank line is counted as empty, not as failed.
		Vector records = parse(NCSA, new String[] { good, "this line is garbage", badDate, badStatus, " " }, new PrintStream(out), counts);
		assertEquals(1, records.size());
		// The total of 5 counts every line, the blank one included. The 3 failures are the
		// garbage, bad-date and bad-status lines. Only the good line reaches the collector.
		assertEquals(5, counts[0]);
		assertEquals(3, counts[1]);
		assertEquals(1, counts[2]);
		String nl = System.getProperty("line.separator");
		// The failed lines appear in input order, one per line, followed by the completion line.
		// The empty line is not written.
		assertEquals("this line is garbage" + nl + badDate + nl + badStatus + nl + "# File parsing is complete." + nl, out.toString());
	}
}
