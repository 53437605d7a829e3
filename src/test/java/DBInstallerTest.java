/*
 * Writes a properties file that points DBInstaller at a fresh H2 file database in DB2 mode, runs
 * DBInstaller.main with "-i dbinstallDB2" on it, then opens its own connection and checks column
 * counts and seed rows. The value helper returns the first column of the first row as text, so
 * each check compares one string.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installs the DB2 schema and seed with DBInstaller onto a fresh H2 file (DB2 mode) and reads
 * back some tables and seed rows.
 */
public class DBInstallerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installsSchemaAndSeed() throws Exception {
		String url = "jdbc:h2:" + tmp.getRoot().getAbsolutePath() + "/xtela;MODE=DB2";
		File propFile = tmp.newFile("db2.pkginfo");
		FileWriter w = new FileWriter(propFile);
		// One key=value setting per line, with the same url that the test connects to later.
		w.write("DBINTERP=DB2\nDBDRIVER=org.h2.Driver\nDBURL=" + url + "\nDBUSER=sa\nDBPASSWD=\n");
		w.close();

		System.setProperty(DBInstaller.SUPPRESS_KEY, "1");
		DBInstaller.main(new String[] { "-i", "dbinstallDB2", propFile.getPath() });

		// Reopening the same file url lets the test see what the installer wrote.
		Connection conn = DriverManager.getConnection(url, "sa", "");
		try {
			assertEquals("13", value(conn, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'TASK'"));
			assertEquals("5", value(conn, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'TASKMAP'"));
			assertEquals("localhost:8080", value(conn, "SELECT MGMTSRV_URL FROM MGMTSERVER WHERE LOCAL_FOREIGN_FLAG = 1"));
			assertEquals("admin", value(conn, "SELECT USERNAME FROM USERTABLE WHERE USERID = 'admin'"));
			// The cast makes the order numeric, so "10" comes after "4" instead of after "1" as
			// text sorting would put it.
			assertEquals("1,2,3,4,10", value(conn, "SELECT LISTAGG(UUID, ',') WITHIN GROUP (ORDER BY CAST(UUID AS INT)) FROM TASK"));
			assertEquals("REPORTTASK 10", value(conn, "SELECT TYPE || ' ' || TASKSCHEDULEID FROM TASK WHERE UUID = '10'"));
			assertEquals("101,102,103,104", value(conn, "SELECT LISTAGG(ACTION_ID, ',') WITHIN GROUP (ORDER BY ACTION_ID) FROM ACTION"));
			assertEquals("HEARTBEATMISSING", value(conn, "SELECT EVENT_DESCR FROM EVENT WHERE EVENT_ID = '0x2000a'"));
			assertEquals("0", value(conn, "SELECT COUNT(*) FROM REALTIMEREPORTDATA"));
		} finally {
			conn.close();
		}
	}

	/**
	 * Reads only the first row, so each query must yield at least one row.
	 */
	private static String value(Connection conn, String sql) throws SQLException {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		rs.next();
		String v = rs.getString(1);
		rs.close();
		return v;
	}
}
