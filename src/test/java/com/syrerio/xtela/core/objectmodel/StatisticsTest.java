package com.syrerio.xtela.core.objectmodel;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSAverageStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;

import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Round trips of the statistics records: QoS average with its details, STM overall with its
 * steps, and crawler records; each is written, read back, counted, updated and purged by date.
 */
public class StatisticsTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void qosAverageAndDetails() throws Exception {
		QoSAverageStatistics avg = new QoSAverageStatistics("qa1", "task-q", "ep-q", "2003-05-01 12:00:00", 300, 200, 100, 2);
		avg.persist();
		new QoSDetailStatistics("qd1", "qa1", "task-q", "ep-q", "2003-05-01 12:00:10", "10.0.0.1", "GET", "/a.html",
				"HTTP/1.1", 200, 512, "10.0.0.2", 310, 190, 120, 4000).persist();
		new QoSDetailStatistics("qd2", "qa1", "task-q", "ep-q", "2003-05-01 12:00:20", "10.0.0.1", "GET", "/b.html",
				"HTTP/1.1", 404, 0, "10.0.0.2", 290, 210, 80, 0).persist();
		avg.setSampleCount(3);
		avg.persist();

		QoSAverageStatistics readAvg = new QoSAverageStatistics("qa1");
		readAvg.sync();
		assertEquals("task-q ep-q 2003-05-01 12:00:00 300 200 100 3", readAvg.getTaskInfoID() + " " + readAvg.getEndpointID()
				+ " " + readAvg.getDateStamp() + " " + readAvg.getAvgRoundTripTime() + " " + readAvg.getAvgServiceTime()
				+ " " + readAvg.getAvgPageRenderTime() + " " + readAvg.getSampleCount());
		QoSDetailStatistics readDetail = new QoSDetailStatistics("qd2");
		readDetail.sync();
		assertEquals("qa1 /b.html 404 10.0.0.2 290 80", readDetail.getAvgRecordID() + " " + readDetail.getURI() + " "
				+ readDetail.getStatusCode() + " " + readDetail.getServerIP() + " " + readDetail.getRoundTripTime() + " "
				+ readDetail.getPageRenderTime());
		assertEquals(1, QoSAverageStatistics.countEntries("task-q"));
		assertEquals(2, QoSDetailStatistics.countEntries("task-q"));

		QoSDetailStatistics.deleteAllForParentID("qa1");
		assertEquals(0, QoSDetailStatistics.countEntries("task-q"));
		assertEquals(0, QoSAverageStatistics.deleteBeforeDate(Timestamp.valueOf("2003-05-01 12:00:00")));
		assertEquals(1, QoSAverageStatistics.deleteBeforeDate(Timestamp.valueOf("2003-05-01 12:30:00")));
		assertEquals(0, QoSAverageStatistics.countEntries("task-q"));
	}

	@Test
	public void stmOverallAndSteps() throws Exception {
		new STMOverallStatistics("so1", "task-s", "ep-s", "sid-1", "2003-05-01 08:00:00", 900, 700, 1, 0).persist();
		new STMSubStatistics("ss1", "task-s", "ep-s", "so1", "sid-1", 1, "2003-05-01 08:00:00", "GET", "/login",
				"HTTP/1.1", 200, 1024, 400, 300, "Welcome", "", 0, "arm-1").persist();
		STMSubStatistics step2 = new STMSubStatistics("ss2", "task-s", "ep-s", "so1", "sid-1", 2, "2003-05-01 08:00:01",
				"POST", "/buy", "HTTP/1.1", 500, 0, 500, 400, "", "Thanks", 0, "arm-2");
		step2.persist();
		step2.setHTTPErrEnum(STMSubStatistics.URL_GENERAL_VIOLATION);
		step2.persist();

		STMOverallStatistics overall = new STMOverallStatistics("so1");
		overall.sync();
		assertEquals("ep-s task-s sid-1 2003-05-01 08:00:00 900 700 1 0", overall.getEndpointID() + " "
				+ overall.getTaskInfoID() + " " + overall.getSid() + " " + overall.getDateStamp() + " "
				+ overall.getRoundTripTime() + " " + overall.getServiceTime() + " " + overall.getAvailStatus() + " "
				+ overall.getPerfStatus());
		STMSubStatistics read = new STMSubStatistics("ss2");
		read.sync();
		assertEquals("so1 2 POST /buy 500 1 arm-2", read.getParentRecordID() + " " + read.getStep() + " "
				+ read.getMethod() + " " + read.getURI() + " " + read.getStatusCode() + " " + read.getHTTPErrEnum() + " "
				+ read.getARMCorrelator());
		assertEquals(1, STMOverallStatistics.countEntries("task-s"));
		assertEquals(2, STMSubStatistics.countEntries("task-s"));

		assertEquals(1, STMSubStatistics.deleteBeforeDate(Timestamp.valueOf("2003-05-01 08:00:01")));
		assertEquals(1, STMSubStatistics.deleteByDate("2003-05-02 00:00:00"));
		assertEquals(1, STMOverallStatistics.deleteBeforeDate(Timestamp.valueOf("2003-05-02 00:00:00")));
		assertEquals(0, STMOverallStatistics.countEntries("task-s") + STMSubStatistics.countEntries("task-s"));
	}

	@Test
	public void crawlerRecords() throws Exception {
		CrawlerStatistics stats = new CrawlerStatistics("cr1", "task-c", "10.0.0.9", "bob", "basic", "2003-05-01 06:00:00",
				"GET", "/index.html", "HTTP/1.0", 200, 2048, "/", 80, 4096, "", "");
		stats.setEndpointID("ep-c");
		stats.setStringFound(new String[] { "Total: 1,000", "Welcome" });
		stats.persist();
		new CrawlerStatistics("cr2", "task-c", "10.0.0.9", "bob", "basic", "2003-05-01 07:00:00", "GET", "/gone.html",
				"HTTP/1.0", 404, 0, "/index.html", 80, 0, "", "").persist();
		stats.setStatusCode(304);
		stats.persist();

		CrawlerStatistics read = new CrawlerStatistics("cr1");
		read.sync();
		assertEquals("ep-c task-c bob 2003-05-01 06:00:00 /index.html 304 / 80 4096", read.getEndpointID() + " "
				+ read.getTaskInfoID() + " " + read.getUserName() + " " + read.getDateStamp() + " " + read.getURI() + " "
				+ read.getStatusCode() + " " + read.getReferringURL() + " " + read.getRequestPort() + " "
				+ read.getAggregateSize());
		assertEquals("Total: 1,000|Welcome", String.join("|", read.getStringFound()));
		assertEquals(2, CrawlerStatistics.countEntries("task-c"));

		assertEquals(1, CrawlerStatistics.deleteByDate("2003-05-01 06:30:00"));
		assertEquals(1, CrawlerStatistics.deleteBeforeDate(Timestamp.valueOf("2003-05-01 07:30:00")));
		assertEquals(0, CrawlerStatistics.countEntries("task-c"));
	}
}
