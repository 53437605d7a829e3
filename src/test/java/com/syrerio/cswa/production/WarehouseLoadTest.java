/*
 * Exercises the warehouse load path on one database. The schema and seed data are installed once
 * over a JDBC connection built from the cswadbconfig bundle. The stage helper parses NCSA lines
 * through EPParser, CSWAListener and CSWADWPersist into the staging tables on a pooled connection.
 * CSWAProduction then moves the staged rows into the fact and dimension tables and deletes the
 * stage. The static connection is used for direct counts, updates and triggers alongside the
 * pooled connections, so both must reach the same database. All tests share that database, so
 * several clear the dimension tables they count, before and after, to keep the results independent
 * of test order.
 */
package com.syrerio.cswa.production;

import static org.junit.Assert.assertEquals;

import com.syrerio.cswa.connection.ConnectionPool;
import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.listeners.CSWADWPersist;
import com.syrerio.cswa.listeners.CSWAParamPersist;
import com.syrerio.cswa.parser.EPParser;
import com.syrerio.cswa.scripts.db2.createCSWADBIC;
import com.syrerio.cswa.scripts.generic.popCSWADBIC;
import com.syrerio.xtela.core.appsupport.listeners.cswalisteners.CSWAListener;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.h2.api.Trigger;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Web server log records through the warehouse on an in-memory H2 database: parsed lines are
 * staged in TSCSWISTATISTICS, and the transform stage moves each into TFCSWI, fills the
 * dimensions once per value and empties the staging tables. The QoS and STI production steps of
 * two system tasks that run together add each dimension row once.
 */
public class WarehouseLoadTest {

	static final String NCSA = "%H - %u[%D] \"%E %r %v\" %c %b \"%F \"%U\"";

	private static Connection jdbc;

	@BeforeClass
	public static void installWarehouse() throws Exception {
		ResourceBundle rb = ResourceBundle.getBundle("cswadbconfig");
		jdbc = DriverManager.getConnection(rb.getString("dburl"), rb.getString("dbuserid"), rb.getString("dbpasswd"));
		// Populating must follow creation, since it fills the tables that creation makes.
		new createCSWADBIC().install(jdbc, null);
		new popCSWADBIC().install(jdbc, null);
	}

	/**
	 * Used by every test to check a table's row count through the shared static connection.
	 */
	private static int count(String table) throws Exception {
		ResultSet rs = jdbc.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}

	/** Stages the lines as one log file of a task with parameters uuid. */
	private static void stage(DBConnectionProxy conn, String uuid, String[] lines) throws Exception {
		CSWITaskParameters params = new CSWITaskParameters(uuid);
		// One parameters row is inserted for each stage call, so two calls with "p1" leave two
		// rows in TSCSWITASKPARAMETERS.
		new CSWAParamPersist(conn).insertTsCSWITaskParameters(params);
		EPParser parser = new EPParser(new String[] { NCSA });
		CSWAListener listener = new CSWAListener();
		CSWADWPersist persist = new CSWADWPersist(conn, ResourceBundle.getBundle("mime"), params,
				ResourceBundle.getBundle("cswadbconfig"));
		parser.addPropertyChangeListener(listener);
		// Records flow from the parser to the listener and then to the persister. The lines are
		// parsed only after this chain is complete.
		listener.addPropertyChangeListener(persist);
		for (int i = 0; i < lines.length; i++)
			parser.parse(lines[i]);
		// The staged rows are counted by the callers only after close.
		persist.close();
	}

	@Test
	public void stagingToWarehouse() throws Exception {
		DBConnectionProxy conn = ConnectionPool.seize();
		stage(conn, "p1", new String[] {
				"127.0.0.1 - frank [10/Oct/2000:13:55:36 -0700] \"GET /index.html HTTP/1.0\" 200 2326 \"http://www.example.com/start.html\" \"Mozilla/4.08 [en] (Win98; I ;Nav)\"",
				"10.1.2.3 - - [10/Oct/2000:13:55:40 -0700] \"GET /docs/manual.pdf HTTP/1.1\" 200 51200 \"-\" \"Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0)\"",
				"not a log line",
				"10.1.2.3 - - [10/Oct/2000:13:56:02 -0700] \"GET /images/logo.gif HTTP/1.1\" 304 0 \"http://www.example.com/index.html\" \"Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0)\"" });
		stage(conn, "p1", new String[] {
				"127.0.0.1 - frank [11/Oct/2000:08:00:00 -0700] \"GET /dl/tool.zip HTTP/1.0\" 404 210 \"-\" \"Mozilla/4.08 [en] (Win98; I ;Nav)\"" });
		// The first call has three good lines and the second has one. The "not a log line" entry
		// is rejected and never staged.
		assertEquals(4, count("TSCSWISTATISTICS"));
		assertEquals(2, count("TSCSWITASKPARAMETERS"));

		CSWAProduction production = new CSWAProduction(conn, ResourceBundle.getBundle("cswadbconfig"));
		// selectStatistics returns the number of staged rows, which is 4 here and 0 after
		// deleteStage.
		assertEquals(4, production.selectStatistics());
		production.insertProduction();
		assertEquals(4, production.selectFacts());
		production.deleteStage();
		assertEquals(0, production.selectStatistics());
		assertEquals(0, count("TSCSWITASKPARAMETERS"));
		assertEquals(2, count("TDVISITOR"));
		assertEquals(3, count("TDHTTPSTATUSCODE"));
		assertEquals(1, count("TDCSWITASKPARAM"));
		// requested and referring URLs, "-" included
		assertEquals(7, count("TDURL"));

		// a second load adds its facts and only the dimension values that are new
		stage(conn, "p1", new String[] {
				"192.168.7.9 - - [12/Oct/2000:14:02:11 -0700] \"GET /index.html HTTP/1.1\" 200 1024 \"-\" \"Wget/1.5.3\"" });
		production.insertProduction();
		assertEquals(5, production.selectFacts());
		production.deleteStage();
		assertEquals(3, count("TDVISITOR"));
		assertEquals(3, count("TDHTTPSTATUSCODE"));
		assertEquals(1, count("TDCSWITASKPARAM"));
		// The join resolves the 2326-byte fact to its date, time and URL rows. That line's
		// 13:55:36 at -0700 is expected back as 20:55:36 GMT.
		ResultSet rs = jdbc.createStatement().executeQuery("SELECT D.FULLDATE, T.TIMEOFDAY, U.URLNAME FROM TFCSWI F, TDDATE D, TDTIME T, TDURL U "
				+ "WHERE F.WEBSRVRGMTDATESEQ = D.DATESEQ AND F.WEBSRVRGMTTIMESEQ = T.TIMESEQ AND F.URLSEQ = U.URLSEQ AND F.BYTES = 2326");
		rs.next();
		assertEquals("2000-10-10 20:55:36 /index.html", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
		production.close();
		ConnectionPool.releaseAndClose(conn);
	}

	@Test
	public void loginPasswordIsNotStaged() throws Exception {
		DBConnectionProxy conn = ConnectionPool.seize();
		// The anonymous subclass supplies a password, yet the PASSWORD column read back is
		// expected to be null.
		new CSWAParamPersist(conn).insertTsCSWITaskParameters(new CSWITaskParameters("p9") {
			public String getPassword() {
				return "secret";
			}
		});
		ConnectionPool.releaseAndClose(conn);
		ResultSet rs = jdbc.createStatement().executeQuery("SELECT PASSWORD FROM TSCSWITASKPARAMETERS WHERE UUID = 'p9'");
		rs.next();
		assertEquals(null, rs.getString(1));
		// Removing the row keeps it out of the TSCSWITASKPARAMETERS counts of the other tests.
		jdbc.createStatement().executeUpdate("DELETE FROM TSCSWITASKPARAMETERS WHERE UUID = 'p9'");
	}

	/** Rows of one organization staged on two days before the transform stage load once each. */
	@Test
	public void stagedOnTwoDays() throws Exception {
		String[] loaded = { "TFCSWI", "TDORGANIZATION", "TDVISITOR", "TDURL", "TDHTTPSTATUSCODE", "TDCSWITASKPARAM" };
		// Clearing here and again after the run keeps both this test's result and the other tests'
		// counts free of leftover rows.
		clear(loaded);
		DBConnectionProxy conn = ConnectionPool.seize();
		stage(conn, "p2", new String[] {
				"10.1.2.3 - - [10/Oct/2000:13:55:40 -0700] \"GET /docs/manual.pdf HTTP/1.1\" 200 51200 \"-\" \"Wget/1.5.3\"" });
		// Backdating the first staged row's creation date by one day leaves the stage holding rows
		// of two dates. Both are expected to load, giving 2 facts.
		jdbc.createStatement().executeUpdate("UPDATE TSCSWISTATISTICS SET DWCREATEDATE = DATEADD('DAY', -1, CURRENT_DATE)");
		stage(conn, "p2", new String[] {
				"10.1.2.4 - - [11/Oct/2000:08:00:00 -0700] \"GET /index.html HTTP/1.1\" 200 1024 \"-\" \"Wget/1.5.3\"" });
		CSWAProduction production = new CSWAProduction(conn, ResourceBundle.getBundle("cswadbconfig"));
		production.insertProduction();
		int facts = production.selectFacts();
		production.deleteStage();
		production.close();
		ConnectionPool.releaseAndClose(conn);
		clear(loaded);
		// The assertion comes after the cleanup, so a failure still leaves the tables cleared.
		assertEquals(2, facts);
	}

	private static void clear(String[] tables) throws Exception {
		for (int i = 0; i < tables.length; i++)
			jdbc.createStatement().executeUpdate("DELETE FROM " + tables[i]);
	}

	/**
	 * Runs the STI production step, once, inside the statement of the QoS step that adds a status
	 * code: the point where the step of a task that runs at the same time can come in.
	 */
	public static class SecondStep implements Trigger {
		/**
		 * The field is static because H2 instantiates the trigger class itself, so the test hands
		 * the step over through this field.
		 */
		static STMProduction production;

		public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
			// Taking the step and nulling the field before running it makes the trigger run the
			// step at most once. This holds even if the step's own insert into TDHTTPSTATUSCODE
			// fires the trigger again.
			STMProduction step = production;
			production = null;
			if (step != null)
				step.insertProduction();
		}
	}

	@Test
	public void systemTasksTogether() throws Exception {
		// the dimensions that stagingToWarehouse counts too
		String[] shared = { "TDVISITOR", "TDHTTPSTATUSCODE", "TDURL" };
		// Starting from empty shared dimensions makes the final counts exactly those that this
		// test adds.
		clear(shared);
		String[] staged = {
				"INSERT INTO TSTASK VALUES ('qos', 'qos of /a', 'EAATASK', 'ep1', 'daily', 'qp', 'qc', CURRENT_DATE)",
				"INSERT INTO TSTASK VALUES ('sti', 'login playback', 'STMTASK', 'ep1', 'daily', 'sp', 'sc', CURRENT_DATE)",
				"INSERT INTO TSTASKSCHEDULE VALUES ('daily', 'daily', '', CURRENT_DATE)",
				"INSERT INTO TSENDPOINT VALUES ('ep1', 'ep1', '127.0.0.1', '0', CURRENT_DATE)",
				"INSERT INTO TSEAATASKPARAMETERS VALUES ('qp', '/a', -1, -1, '', '', '', 1, 0, CURRENT_DATE)",
				"INSERT INTO TSEAATASKCONSTRAINTS VALUES ('qc', 1000, 300, 500, CURRENT_DATE)",
				"INSERT INTO TSSTMTASKPARAMETERS VALUES ('sp', 'http://127.0.0.1:8765/login', CURRENT_DATE)",
				"INSERT INTO TSSTMTASKCONSTRAINTS VALUES ('sc', -1, 10000, CURRENT_DATE)",
				"INSERT INTO TDURL VALUES (1, '/a/index.html', 'UNKNOWN', CURRENT_DATE)",
				"INSERT INTO TDORGANIZATION VALUES (1, 'UNKNOWN', 'UNKNOWN', 'UNKNOWN', CURRENT_DATE)",
				"INSERT INTO TSEAASTATISTICS VALUES ('q1', 'qos', 'ep1', '10.0.0.5', '', '', DATE '2026-12-17', TIME '06:51:00', '0', "
						+ "DATE '2026-12-17', TIME '06:51:00', 'GET', '/a/index.html', 'UNKNOWN', 'HTTP/1.1', 200, 100, '127.0.0.1', 800, 20, 400, 0, CURRENT_DATE)",
				"INSERT INTO TSSTMSTATISTICS VALUES ('s1', 'sti', 'ep1', '127.0.0.1', DATE '2026-12-17', TIME '06:52:00', '0', "
						+ "DATE '2026-12-17', TIME '06:52:00', 0, 'GET', '/a/index.html', 'UNKNOWN', 'HTTP/1.1', 200, 35, '1:00', 50, -1, '-', '-', CURRENT_DATE)" };
		// These statements set up a QoS task and an STI task on endpoint ep1, with their
		// parameters, constraints and schedule. They also seed a URL and an organization with key
		// 1, and stage one statistic for each task, both with status 200.
		for (int i = 0; i < staged.length; i++)
			jdbc.createStatement().executeUpdate(staged[i]);
		// the tasks 1 (QoS) and 3 (STI) seize the warehouse at one start time
		DBConnectionProxy qos = ConnectionPool.seize();
		DBConnectionProxy sti = ConnectionPool.seize();
		// The STI step gets its own pooled connection, separate from the QoS one, the way two
		// tasks started together would.
		SecondStep.production = new STMProduction(sti);
		// When the QoS step adds the row for status 200, the STI step runs inside that insert
		// statement. Status 200 is still expected to end up as a single row.
		jdbc.createStatement().execute("CREATE TRIGGER SECOND_STEP AFTER INSERT ON TDHTTPSTATUSCODE FOR EACH ROW CALL '"
				+ SecondStep.class.getName() + "'");
		new EAAProduction(qos, ResourceBundle.getBundle("cswadbconfig")).insertProduction();
		// Dropping the trigger at once keeps it from firing on other tests' inserts into the
		// status table.
		jdbc.createStatement().execute("DROP TRIGGER SECOND_STEP");
		ConnectionPool.releaseAndClose(sti);
		ConnectionPool.releaseAndClose(qos);
		// one row of status code 200, one fact per staged record
		String counts = count("TDHTTPSTATUSCODE") + " " + count("TFEAA") + " " + count("TFSTM");
		clear(shared);
		assertEquals("1 1 1", counts);
	}
}
