/*
 * Feeds NUL-separated batches into EAAParserService and STMParserService and reads the stored rows
 * back by record id with sync. The first field of a batch is the endpoint id, and each later field
 * is one record that begins with its own id. The assertions show the endpoint id stored on every
 * row. installDatabase sets up the test database and the xs.user.dir folder, and it runs before
 * the tests call the services.
 */
package com.syrerio.xtela.core.appsupport.parser;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.eaa.QoSAverageStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Uploaded batches, framed as the senders' BatchOutputStreams frame them, end up as statistics
 * rows.
 */
public class ParserServicesTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
		// the STM listener's trace files go below xs.user.dir
		File dir = new File(System.getProperty("java.io.tmpdir"), "parser-test");
		// The logs folder is made beforehand so the listener has a place for its trace files.
		new File(dir, "logs").mkdirs();
		System.setProperty("xs.user.dir", dir.getPath());
	}

	private static ByteArrayInputStream batch(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	@Test
	public void eaaBatchGivesAverageAndDetailRows() throws Exception {
		// as EAAAggregator writes it: endpoint id, then "<uuid> <plug-in line>" records
		new EAAParserService().doService(batch("ep-e\0"
				+ "pa1 101 - - - [06/Oct/2000:20:58:19 -0400] \"- - -\" 0 - - RTT=750&ST=150&PRT=375&TOP=0 A 2 0 0\0"
				+ "pd1 101 10.0.0.5 - - [06/Oct/2000:20:58:19 -0400] \"GET /index.html HTTP/1.0\" 200 1000 10.0.0.1 RTT=700&ST=140&PRT=370&TOP=1500 D 0 pa1 1\0"
				+ "pd2 101 10.0.0.5 - - [06/Oct/2000:20:58:21 -0400] \"GET /b.html HTTP/1.0\" 404 0 10.0.0.1 RTT=800&ST=160&PRT=380&TOP=0 D 0 pa1 1\0"
				+ "not a record\0"));

		QoSAverageStatistics avg = new QoSAverageStatistics("pa1");
		avg.sync();
		// The A record pa1 gives the average row: RTT 750, ST 150, PRT 375 and sample count 2 from
		// the field after A.
		assertEquals("ep-e 101 750 150 375 2", avg.getEndpointID() + " " + avg.getTaskInfoID() + " "
				+ avg.getAvgRoundTripTime() + " " + avg.getAvgServiceTime() + " " + avg.getAvgPageRenderTime() + " "
				+ avg.getSampleCount());
		QoSDetailStatistics detail = new QoSDetailStatistics("pd2");
		detail.sync();
		assertEquals("ep-e pa1 GET /b.html 404 10.0.0.1 800", detail.getEndpointID() + " " + detail.getAvgRecordID()
				+ " " + detail.getMethod() + " " + detail.getURI() + " " + detail.getStatusCode() + " "
				+ detail.getServerIP() + " " + detail.getRoundTripTime());
		// Both D records point at pa1 under task 101, so there are two detail rows.
		assertEquals(2, QoSDetailStatistics.countEntries("101"));
	}

	@Test
	public void stmBatchGivesOverallAndStepRows() throws Exception {
		// as the STM engine writes it: records of STMRecord, here after the endpoint id
		new STMParserService().doService(batch("ep-s\0"
				+ "ps1 - 102 10.0.0.5 - - [06/Oct/2000:20:58:20 -0400] \"- - -\" 200 - sid-7:-1 0 - RTT=900&ST=700&SSV=\"1\"&SSA=\"0\"\0"
				+ "ps2 ps1 102 10.0.0.5 - - [06/Oct/2000:20:58:20 -0400] \"GET http://localhost/a.html HTTP/1.1\" 200 512 sid-7:01 0 - RTT=700&ST=250&SSV=\"-\"&SSA=\"Welcome\"\0"));

		STMOverallStatistics overall = new STMOverallStatistics("ps1");
		overall.sync();
		// sid-7:-1 gives sid sid-7, and SSV "1" and SSA "0" become perf status 1 and avail status
		// 0.
		assertEquals("ep-s 102 sid-7 900 700 1 0", overall.getEndpointID() + " " + overall.getTaskInfoID() + " "
				+ overall.getSid() + " " + overall.getRoundTripTime() + " " + overall.getServiceTime() + " "
				+ overall.getPerfStatus() + " " + overall.getAvailStatus());
		STMSubStatistics step = new STMSubStatistics("ps2");
		step.sync();
		// The step row takes its parent ps1 from the record's second field and step 1 from
		// sid-7:01.
		assertEquals("ps1 sid-7 1 GET http://localhost/a.html 200 512 250", step.getParentRecordID() + " "
				+ step.getSid() + " " + step.getStep() + " " + step.getMethod() + " " + step.getURI() + " "
				+ step.getStatusCode() + " " + step.getContentLength() + " " + step.getServiceTime());
		assertEquals(1, STMSubStatistics.countEntries("102"));
	}
}
