/*
 * Checks the report aggregation and transform code on small in-memory QueryResults, with no
 * database. Each test builds results with qrs, runs one operation and reads the cells back through
 * values. The operations are Aggregate.sumColumns, XformUtility.performXform, DataOperations
 * trimming and concatenation, and the XML formatter read back by DataSourceAdapter. values joins a
 * column's cells with single spaces, so a whole column compares as one string. Cell timestamps are
 * 1000 ms times the row's 1-based position, so a timestamp in an assertion names the row it came
 * from.
 */
package com.syrerio.report.xform.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syrerio.report.adapter.DataSourceAdapter;
import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.FiveSigDigitsCellValueFormatter;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.wcm.historical.util.XformUtility;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The aggregation rules of the historical reports without a database: row-wise sums across
 * endpoints, the AVG/MIN/MAX transforms, trimming and joining of rows, and the document format.
 */
public class AggregationTest {

	/**
	 * Builds a one-column NUMBER result whose i-th cell gets timestamp 1000 * (i + 1); three
	 * values get 1000, 2000 and 3000.
	 */
	private static QueryResults qrs(String id, String column, String[] values) throws Exception {
		QueryResults qrs = new QueryResults();
		qrs.setID(id);
		qrs.makeColumn(column, "NUMBER");
		for (int i = 0; i < values.length; i++)
			qrs.addCell(column, new CellValue(values[i], 1000L * (i + 1)));
		return qrs;
	}

	/**
	 * Appends each cell object as text, as the assertions compare against plain values; a column
	 * with no cells gives the empty string.
	 */
	private static String values(QueryResults qrs, String column) {
		StringBuffer buf = new StringBuffer();
		ArrayList cells = qrs.getCells(column);
		for (int i = 0; i < cells.size(); i++)
			buf.append(i == 0 ? "" : " ").append(cells.get(i));
		return buf.toString();
	}

	/**
	 * Copies into a new ArrayList because Arrays.asList alone gives a fixed-size list.
	 */
	private static ArrayList list(Object[] items) {
		return new ArrayList(Arrays.asList(items));
	}

	@Test
	public void sumsColumnsRowByRow() throws Exception {
		QueryResults a = qrs("ep1", "apache-total-request", new String[] { "100", "1.5", "ERROR" });
		a.makeColumn("apache-login-cnt", "NUMBER");
		a.addCell("apache-login-cnt", new CellValue("4", 1000L));
		QueryResults b = qrs("ep2", "apache-total-request", new String[] { "20", "2.25", "7", "9" });

		// apache-failed-pages is in neither input, so the expected column list leaves it out;
		// apache-login-cnt exists only in a and is still summed.
		QueryResults sum = Aggregate.sumColumns(list(new Object[] { "apache-total-request", "apache-login-cnt", "apache-failed-pages" }),
				list(new Object[] { a, b }));

		assertEquals(Arrays.asList(new Object[] { "apache-total-request", "apache-login-cnt" }), sum.getColumnIDs());
		// row by row; a row without a number in one results takes the other's; extra rows stay
		assertEquals("120 3.75 7 9", values(sum, "apache-total-request"));
		assertEquals("4", values(sum, "apache-login-cnt"));
		// The summed first row keeps the timestamp of the first row, 1000.
		assertEquals(1000L, ((CellValue) sum.getCells("apache-total-request").get(0)).getTimestamp());
	}

	@Test
	public void transformAddsAverageMinimumAndMaximum() throws Exception {
		QueryResults memory = qrs("ep1", "memory-percent", new String[] { "30", "10", "ERROR", "20" });
		memory.makeColumn("process-name", "VARCHAR");
		memory.addCell("process-name", new CellValue("httpd", 1000L));
		Hashtable data = new Hashtable();
		data.put("qrs", memory);

		// The statistics asked for come out as new columns named stats-<kind>-<metric>, after the
		// existing columns and in the order of the list.
		QueryResults out = XformUtility.performXform(list(new Object[] { "AVG", "MIN", "MAX" }), data, "systemXform");

		assertEquals("ep1", out.getID());
		// process-name is VARCHAR, so it gets no statistics columns.
		assertEquals(Arrays.asList(new Object[] { "memory-percent", "process-name", "stats-avg-memory-percent",
				"stats-min-memory-percent", "stats-max-memory-percent" }), out.getColumnIDs());
		assertEquals("30 10 ERROR 20", values(out, "memory-percent"));
		// ERROR is left out of the statistics: the average is (30 + 10 + 20) / 3 = 20, the minimum
		// 10 and the maximum 30.
		assertEquals("20", values(out, "stats-avg-memory-percent"));
		assertEquals("10", values(out, "stats-min-memory-percent"));
		assertEquals("30", values(out, "stats-max-memory-percent"));
		assertEquals(1000L, ((CellValue) out.getCells("stats-max-memory-percent").get(0)).getTimestamp());
	}

	@Test
	public void transformAddsOnlyTheStatisticsAskedForOfItsMetrics() throws Exception {
		QueryResults kb = qrs("APACHE", "apache-kb-per-sec", new String[] { "1", "2" });
		kb.makeColumn("apache-total-request", "NUMBER");
		kb.addCell("apache-total-request", new CellValue("5", 1000L));
		Hashtable data = new Hashtable();
		data.put("qrs", kb);

		// Only MAX is asked for, and under apacheXform only apache-kb-per-sec gets a column, not
		// apache-total-request.
		QueryResults out = XformUtility.performXform(list(new Object[] { "MAX" }), data, "apacheXform");

		assertEquals(Arrays.asList(new Object[] { "apache-kb-per-sec", "apache-total-request", "stats-max-apache-kb-per-sec" }),
				out.getColumnIDs());
		// The maximum of 1 and 2.
		assertEquals("2", values(out, "stats-max-apache-kb-per-sec"));
	}

	@Test
	public void joinsTrimsAndCropsRows() throws Exception {
		QueryResults first = qrs("ep1", "cpu-total-percent", new String[] { "1", "2", "3" });
		first.makeColumn("process-name", "VARCHAR");
		first.addCell("process-name", new CellValue("java", 1000L));
		QueryResults second = qrs("ep1", "cpu-total-percent", new String[] { "4", "5", "6" });
		second.makeColumn("process-name", "VARCHAR");
		second.addCell("process-name", new CellValue("java", 1000L));

		DataOperations ops = new DataOperations();
		ops.setQueryResults(second);
		// Drops the first two rows of the non-VARCHAR columns: 4 and 5 go and 6 stays, while the
		// process-name cell is kept.
		ops.removeNonVarcharFirstRows(2);
		// Appends the rows of each result in list order, so cpu-total-percent gives 1 2 3 and then
		// 6, and process-name gives java twice.
		QueryResults joined = ops.quickConcat(list(new Object[] { first, ops.getQueryResults() }));
		assertEquals("1 2 3 6", values(joined, "cpu-total-percent"));
		assertEquals("java java", values(joined, "process-name"));

		ops.setQueryResults(joined);
		// Keeps only the named columns, so one column is left.
		ops.cropColumns(list(new Object[] { "process-name" }));
		assertEquals(1, ops.getQueryResults().getNumberOfColumns());
		assertFalse(ops.getQueryResults().isColumn("cpu-total-percent"));
	}

	@Test
	public void writesAndReadsTheReportDocument() throws Exception {
		QueryResults rate = qrs("ep1", "iis-request-per-sec", new String[] { "12.345678", "3.0", "-" });
		XMLDataFormatter formatter = new XMLDataFormatter();
		// With five significant digits, 12.345678 becomes 12.346 and 3.0 becomes 3, while the
		// non-number - is written as it stands.
		formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());
		rate.accept(formatter);
		// population equals the number of cells in the column, 3 here.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><queryresults id=\"ep1\">"
				+ "<column id=\"iis-request-per-sec\" type=\"NUMBER\" population=\"3\">"
				+ "<cell id=\"iis-request-per-sec\" timestamp=\"1000\">12.346</cell>"
				+ "<cell id=\"iis-request-per-sec\" timestamp=\"2000\">3</cell>"
				+ "<cell id=\"iis-request-per-sec\" timestamp=\"3000\">-</cell></column></queryresults>", formatter.getDocument());

		// Reads the written document back: the values return already rounded, and the third cell
		// keeps timestamp 3000.
		DataSourceAdapter dsa = new DataSourceAdapter(new ByteArrayInputStream(formatter.getDocument().getBytes("UTF-8")));
		dsa.setDataType("application/x-XML");
		QueryResults read = dsa.getQueryResults();
		assertEquals("ep1", read.getID());
		assertEquals("12.346 3 -", values(read, "iis-request-per-sec"));
		assertEquals(3000L, ((CellValue) read.getCells("iis-request-per-sec").get(2)).getTimestamp());
	}
}
