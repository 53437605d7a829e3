/*
 * Installs the test database with a 30-minute upload schedule and writes compressed real-time
 * reports through RealTimeReportingData. It then runs HistoricalReportController.doReport for one
 * task and a GMT day, and reads the HISTORICALREPORTDATA rows back as uncompressed text.
 * Supporting helpers insert single SQL updates and committed tasks, build four-row reports with
 * predictable values and render expected one-cell XML columns. Each test uses its own task ID, so
 * their rows do not mix in the shared database. The last two tests feed WCMParserService a
 * transfer file and a raw stream, and check what it stores in REALTIMEREPORTDATA or that it
 * throws.
 */
package com.syrerio.report.wcm.historical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.proxy.SingleXMLProxy;
import com.syrerio.report.proxy.StringCompressUtility;
import com.syrerio.report.proxy.StringUncompressUtility;
import com.syrerio.report.wcm.aggregator.ProxyHeader;
import com.syrerio.report.wcm.parser.WCMParserService;
import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.report.RealTimeReportingData;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.Task;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report task on the test database: daily reports from the uploaded real-time reports
 * (every size-th document whole, the last one trimmed; system reports per endpoint with
 * AVG/MIN/MAX, Apache reports summed over the endpoints), weekly reports only on Mondays and
 * monthly reports only on the 1st (GMT), and the upload round trip of the WCM parser service.
 */
public class HistoricalReportControllerTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		// xs.user.dir is pointed at a fresh temporary directory before the database is installed.
		System.setProperty("xs.user.dir", Files.createTempDirectory("report").toString());
		TestDatabase.install();
		// 30-minute uploads: a real-time report holds 7200 / 1800 = 4 rows
		sql("INSERT INTO TASKSCHEDULE (SCHEDULEID, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE) VALUES ('300', 'MINUTES', 30, 'REPEATING_CONTINUOUS')");
	}

	private static int sql(String statement) throws Exception {
		Connection conn = DBConnectionPool.getConnection();
		try {
			Statement st = conn.createStatement();
			// executeUpdate returns the number of affected rows, which is passed back to the
			// caller.
			int count = st.executeUpdate(statement);
			st.close();
			return count;
		} finally {
			// The connection is returned to the pool even when the statement throws.
			DBConnectionPool.releaseConnection(conn);
		}
	}

	/** "ENDPOINTID REPORTTYPE REPORTDATE(ms): document" of the task's historical rows, one a line. */
	private static String historical(String taskID) throws Exception {
		StringBuffer buf = new StringBuffer();
		Connection conn = DBConnectionPool.getConnection();
		try {
			// Ordering by type and then date puts DAILY lines before MONTHLY and WEEKLY ones.
			// weeklyReportsOnlyOnMonday relies on this when it reads the weekly report as the last
			// line.
			ResultSet rs = conn.createStatement().executeQuery("SELECT ENDPOINTID, REPORTTYPE, REPORTDATE, XMLDOCUMENT FROM HISTORICALREPORTDATA "
					+ "WHERE TASKID = '" + taskID + "' ORDER BY REPORTTYPE, REPORTDATE");
			while (rs.next())
				buf.append(rs.getString(1) + " " + rs.getString(2) + " " + rs.getLong(3) + ": "
						+ new StringUncompressUtility().uncompressString(rs.getString(4)) + "\n");
			rs.close();
		} finally {
			DBConnectionPool.releaseConnection(conn);
		}
		return buf.toString();
	}

	private static void task(String id, String type, String reportType) throws Exception {
		// Schedule '300' is the 30-minute schedule inserted in installDatabase.
		sql("INSERT INTO TASK (UUID, NAME, TYPE, CREATIONTIMESTAMP, TASKSCHEDULEID, STATE, REPORTTYPE) VALUES ('" + id + "', 'job " + id
				+ "', '" + type + "', 0, '300', 'COMMITTED', '" + reportType + "')");
	}

	/** A real-time report of 4 rows, row r stamped date + r minutes, value(column k, row r) = base[k] + r. */
	private static void realtime(String taskID, String endpointID, long date, String[] columns, int[] base) throws Exception {
		QueryResults qrs = new QueryResults();
		qrs.setID(endpointID);
		for (int k = 0; k < columns.length; k++) {
			qrs.makeColumn(columns[k], "NUMBER");
			// For example, base 10 gives the values 10, 11, 12 and 13, stamped at date, date + 1
			// min, + 2 min and + 3 min.
			for (int r = 0; r < 4; r++)
				qrs.addCell(columns[k], new CellValue(String.valueOf(base[k] + r), date + r * 60000L));
		}
		XMLDataFormatter formatter = new XMLDataFormatter();
		qrs.accept(formatter);
		RealTimeReportingData data = new RealTimeReportingData();
		data.setTaskID(taskID);
		data.setEndpointID(endpointID);
		data.setSequenceNumber(1);
		data.setStatus("ALIVE");
		data.setReportDate(new Date(date));
		// The stored form is compressed, matching what historical uncompresses.
		data.setXMLDocument(new StringCompressUtility().compressString(formatter.getDocument()));
		data.persist();
	}

	private static Calendar gmt(int year, int month, int day) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// clear drops the current time fields, so the result is exactly 15:00:00.000 GMT on the
		// given day. Months are zero-based Calendar constants.
		cal.clear();
		cal.set(year, month, day, 15, 0);
		return cal;
	}

	private static ArrayList tasks(String id) {
		ArrayList list = new ArrayList();
		list.add(id);
		return list;
	}

	/** A one-cell column of the report document. */
	private static String column(String column, long timestamp, String value) {
		return "<column id=\"" + column + "\" type=\"NUMBER\" population=\"1\"><cell id=\"" + column + "\" timestamp=\"" + timestamp
				+ "\">" + value + "</cell></column>";
	}

	@Test
	public void dailySystemReportPerEndpointWithStatistics() throws Exception {
		task("401", Task.SYSTEMMONITORINGTASK, Task.DAILY);
		Calendar tuesday = gmt(2003, Calendar.JUNE, 3);
		// start is 15:00 GMT on 2 June, the day before the report day.
		long start = tuesday.getTimeInMillis() - 24 * 3600000L;
		// five uploads: the 4th is kept whole, the 5th only for its last row (4 - 1 rows trimmed)
		for (int d = 0; d < 5; d++)
			realtime("401", "ep1", start + d * 1800000L, new String[] { "memory-percent", "process-thread-cnt", "stats-avg-memory-percent" },
					new int[] { 10 * d, 7, 900 });

		new HistoricalReportController("10").doReport(tasks("401"), tuesday, Task.DAILY);

		String doc = historical("401");
		// Starting from 15:00 on 3 June, subtracting 2 days and 3 hours gives 12:00 GMT on 1 June.
		long min = tuesday.getTimeInMillis() - 2 * 24 * 3600000L - 3 * 3600000L;  // noon two days back
		assertTrue(doc, doc.startsWith("ep1 DAILY " + min + ": "));
		// t is the date of the fourth upload (d = 3), start + 90 min, whose first row holds 30.
		String t = String.valueOf(start + 3 * 1800000L);
		// A population of 5 is the four rows 30 to 33 of the fourth upload plus the last row, 43,
		// of the fifth.
		assertTrue(doc, doc.contains("<column id=\"memory-percent\" type=\"NUMBER\" population=\"5\"><cell id=\"memory-percent\" timestamp=\"" + t
				+ "\">30</cell>"));
		// The last cell is the fifth upload's last row: start + 120 min + 3 min, value 40 + 3 =
		// 43.
		assertTrue(doc, doc.contains(">33</cell><cell id=\"memory-percent\" timestamp=\"" + (start + 4 * 1800000L + 3 * 60000L) + "\">43</cell></column>"));
		// only the metrics of the system report, with AVG / MIN / MAX
		assertTrue(doc, !doc.contains("process-thread-cnt"));
		// the statistics of the real-time reports give way to those of the day
		assertTrue(doc, !doc.contains(">90"));
		// The average of 30, 31, 32, 33 and 43 is 169 / 5 = 33.8. The minimum is 30 and the
		// maximum is 43.
		assertTrue(doc, doc.contains(">33.8</cell></column><column id=\"stats-min-memory-percent\""));
		assertTrue(doc, doc.contains("<cell id=\"stats-min-memory-percent\" timestamp=\"" + t + "\">30</cell>"));
		assertTrue(doc, doc.contains("<cell id=\"stats-max-memory-percent\" timestamp=\"" + t + "\">43</cell>"));
		// With one endpoint and one day, a single daily row is expected.
		assertEquals(1, doc.split("\n").length);
	}

	@Test
	public void dailyApacheReportSumsTheEndpoints() throws Exception {
		task("402", Task.APACHEMONITORINGTASK, Task.DAILY);
		Calendar tuesday = gmt(2003, Calendar.JUNE, 3);
		long start = tuesday.getTimeInMillis() - 24 * 3600000L;
		String[] columns = { "apache-total-request", "apache-login-cnt", "apache-kb-per-sec" };
		realtime("402", "ep1", start, columns, new int[] { 100, 1, 5 });
		realtime("402", "ep2", start, columns, new int[] { 200, 3, 5 });

		new HistoricalReportController("10").doReport(tasks("402"), tuesday, Task.DAILY);

		String doc = historical("402");
		// The summed report of several endpoints is stored under the endpoint ID UNKNOWN.
		assertTrue(doc, doc.startsWith("UNKNOWN DAILY "));
		// the one upload is the last one: 4 - 1 = 3 rows trimmed; rates are kept by their AVG / MIN / MAX
		long t = start + 180000L;
		// Each endpoint contributes its last row (base + 3). The login counts sum to 4 + 6 = 10
		// and the total requests to 103 + 203 = 306. The rate sums to 8 + 8 = 16, and since there
		// is one summed row, its average, minimum and maximum are all 16.
		assertTrue(doc, doc.endsWith("<queryresults id=\"APACHE\">" + column("apache-login-cnt", t, "10")
				+ column("apache-total-request", t, "306") + column("stats-avg-apache-kb-per-sec", t, "16")
				+ column("stats-min-apache-kb-per-sec", t, "16") + column("stats-max-apache-kb-per-sec", t, "16") + "</queryresults>\n"));
	}

	@Test
	public void weeklyReportsOnlyOnMonday() throws Exception {
		task("403", Task.SYSTEMMONITORINGTASK, Task.WEEKLY);
		Calendar monday = gmt(2003, Calendar.JUNE, 2);
		// The case depends on the real calendar: 2 June 2003 is a Monday.
		assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
		Calendar sunday = gmt(2003, Calendar.JUNE, 1);
		// The upload is at 15:00 GMT on Saturday 31 May, inside the window of Sunday's daily
		// report.
		realtime("403", "ep1", sunday.getTimeInMillis() - 24 * 3600000L, new String[] { "cpu-user-percent" }, new int[] { 50 });

		HistoricalReportController controller = new HistoricalReportController("10");
		controller.doReport(tasks("403"), sunday, Task.WEEKLY);
		String doc = historical("403");
		// Sunday yields only the daily report.
		assertTrue(doc, doc.startsWith("ep1 DAILY "));
		assertEquals(1, doc.split("\n").length);

		// Monday: the daily report of the day (the upload is in its window too), then the weekly one
		controller.doReport(tasks("403"), monday, Task.WEEKLY);
		doc = historical("403");
		String[] lines = doc.split("\n");
		// The three lines are Sunday's daily report, Monday's daily report and the weekly report,
		// in the order historical sorts them.
		assertEquals(doc, 3, lines.length);
		// Monday 15:00 minus 8 days and 3 hours is 12:00 GMT on 25 May.
		long weekStart = monday.getTimeInMillis() - 8 * 24 * 3600000L - 3 * 3600000L;
		assertTrue(doc, lines[2].startsWith("ep1 WEEKLY " + weekStart + ": "));
		// built from the daily reports: the row and its statistics
		long row = sunday.getTimeInMillis() - 24 * 3600000L + 180000L;
		assertTrue(doc, lines[2].contains(column("cpu-user-percent", row, "53") + column("stats-avg-cpu-user-percent", row, "53")
				+ column("stats-min-cpu-user-percent", row, "53") + column("stats-max-cpu-user-percent", row, "53")));
	}

	@Test
	public void weeklyApacheReportKeepsTheRateStatisticsOfTheDailyReports() throws Exception {
		task("405", Task.APACHEMONITORINGTASK, Task.WEEKLY);
		String[] columns = { "apache-total-request", "apache-kb-per-sec", "apache-request-per-sec" };
		// Wednesday: kb/s 30..33 and 43, requests/s 1..4 and 4; Friday: kb/s 8, requests/s 10
		long wednesday = gmt(2003, Calendar.MAY, 28).getTimeInMillis();
		for (int d = 0; d < 5; d++)
			realtime("405", "ep1", wednesday + d * 1800000L, columns, new int[] { 100, 10 * d, 1 });
		// The Friday upload's last row holds 5 + 3 = 8 for kb/s and 7 + 3 = 10 for requests/s.
		realtime("405", "ep1", gmt(2003, Calendar.MAY, 30).getTimeInMillis(), columns, new int[] { 200, 5, 7 });
		HistoricalReportController controller = new HistoricalReportController("10");
		// Each daily run reports the previous day, so the run for 29 May covers the Wednesday
		// uploads and the run for 31 May covers the Friday one.
		for (int day = 29; day <= 31; day++)
			controller.doReport(tasks("405"), gmt(2003, Calendar.MAY, day), Task.DAILY);

		controller.doReport(tasks("405"), gmt(2003, Calendar.JUNE, 2), Task.WEEKLY);

		String doc = historical("405");
		assertTrue(doc, doc.contains("UNKNOWN WEEKLY "));
		String weekly = doc.substring(doc.indexOf("UNKNOWN WEEKLY "));
		// the mean of the daily averages, the least daily minimum and the greatest daily maximum
		long t = wednesday + 3 * 1800000L;
		// For kb/s, Wednesday averages 169 / 5 = 33.8 and Friday 8, and (33.8 + 8) / 2 = 20.9. For
		// requests/s, Wednesday averages (1 + 2 + 3 + 4 + 4) / 5 = 2.8 and Friday 10, and (2.8 +
		// 10) / 2 = 6.4.
		assertTrue(weekly, weekly.contains(column("stats-avg-apache-kb-per-sec", t, "20.9") + column("stats-min-apache-kb-per-sec", t, "8")
				+ column("stats-max-apache-kb-per-sec", t, "43") + column("stats-avg-apache-request-per-sec", t, "6.4")
				+ column("stats-min-apache-request-per-sec", t, "1") + column("stats-max-apache-request-per-sec", t, "10")));
		// A population of 6 is Wednesday's five rows plus Friday's one.
		assertTrue(weekly, weekly.contains("<column id=\"apache-total-request\" type=\"NUMBER\" population=\"6\">"));
	}

	@Test
	public void monthlyReportsOnlyOnTheFirst() throws Exception {
		task("404", Task.IISMONITORINGTASK, Task.MONTHLY);
		Calendar first = gmt(2003, Calendar.OCTOBER, 1);
		Calendar second = gmt(2003, Calendar.OCTOBER, 2);
		// The upload is at 15:00 GMT on 30 September, the day before the report day.
		realtime("404", "ep1", first.getTimeInMillis() - 24 * 3600000L, new String[] { "iis-total-request" }, new int[] { 8 });

		HistoricalReportController controller = new HistoricalReportController("10");
		// A run on the 2nd of the month must not produce a monthly report.
		controller.doReport(tasks("404"), second, Task.MONTHLY);
		assertTrue(historical("404"), !historical("404").contains("MONTHLY"));

		controller.doReport(tasks("404"), first, Task.MONTHLY);
		String doc = historical("404");
		// 1 October 2003 is a Wednesday: no weekly report, one monthly
		assertTrue(doc, !doc.contains("WEEKLY"));
		// 15:00 on 31 August minus 3 hours is 12:00 GMT, the expected monthly REPORTDATE.
		long monthStart = gmt(2003, Calendar.AUGUST, 31).getTimeInMillis() - 3 * 3600000L;
		// The value is the last row, 8 + 3 = 11. Unlike the system and Apache reports, no
		// statistics columns are expected.
		assertTrue(doc, doc.contains("UNKNOWN MONTHLY " + monthStart + ": <?xml version=\"1.0\" encoding=\"UTF-8\"?><queryresults id=\"IIS\">"
				+ column("iis-total-request", first.getTimeInMillis() - 24 * 3600000L + 180000L, "11")
				+ "</queryresults>"));
	}

	@Test
	public void parserServiceStoresAnUploadedReport() throws Exception {
		ProxyHeader header = new ProxyHeader();
		header.setEndpointID("ep9");
		header.setTaskID("409");
		header.setStatus("ALIVE");
		// The temporary transfer file is deleted when the JVM exits.
		File file = File.createTempFile("wcm", ".transfer");
		file.deleteOnExit();
		// In file transfer mode, the proxy writes the header and the document to the named stream.
		// The proxy is closed before the parser reads the file back.
		SingleXMLProxy proxy = new SingleXMLProxy(SingleXMLProxy.FILE_TRANSFER);
		proxy.setStreamName(file.getPath());
		proxy.setHeader(header.createHeaderString());
		proxy.setXMLDocument("<queryresults id=\"ep9\"></queryresults>");
		proxy.transfer();
		proxy.close();

		FileInputStream in = new FileInputStream(file);
		new WCMParserService().doService(in);
		in.close();

		Connection conn = DBConnectionPool.getConnection();
		try {
			ResultSet rs = conn.createStatement().executeQuery(
					"SELECT ENDPOINTID, SEQUENCENUMBER, STATUS, REPORTDATE, XMLDOCUMENT FROM REALTIMEREPORTDATA WHERE TASKID = '409'");
			assertTrue(rs.next());
			// A sequence number of 1 and a report date equal to the header's timestamp are
			// expected.
			assertEquals("ep9 1 ALIVE " + header.getTimestamp(), rs.getString(1) + " " + rs.getInt(2) + " " + rs.getString(3) + " " + rs.getLong(4));
			assertEquals("<queryresults id=\"ep9\"></queryresults>", new StringUncompressUtility().uncompressString(rs.getString(5)));
			rs.close();
		} finally {
			DBConnectionPool.releaseConnection(conn);
		}
	}

	/**
	 * The test passes only if doService throws ExecutionFailedException for the raw header line of
	 * key=value pairs joined by "&", followed by the document. The endpoint ID "endpoint-17-chars"
	 * has 8 + 1 + 2 + 1 + 5 = 17 characters.
	 */
	@Test(expected = ExecutionFailedException.class)
	public void parserServiceFailsWhenTheReportCannotBeStored() throws Exception {
		// The endpoint ID is longer than its 16-character column, so the row cannot be stored.
		new WCMParserService().doService(new ByteArrayInputStream(
				"endpointID=endpoint-17-chars&taskID=409&status=ALIVE&timestamp=1\n<queryresults id=\"ep9\"></queryresults>".getBytes("UTF-8")));
	}
}
