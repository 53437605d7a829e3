package com.syrerio.xtela.core.framework.tec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's TEC event service on the test database: events with a TEC event action are handed
 * out once each, also when an earlier read of them failed.
 */
public class TECForwardServiceTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void eventsOfAFailedReadAreHandedOutLater() throws Exception {
		TECForwardService service = new TECForwardService();
		execute("INSERT INTO EVENTACTION (EVENT_ID, EVENT_PRIORITY, ACTION_ID) VALUES ('0x20003', 50, 103)");
		execute("INSERT INTO GENERICEVENTLOG (LOGID, EVENT_ID, FACILITYID, PRIORITY, EVENT_TIME_STAMP, ENDPOINTID, ANNOTATION)"
				+ " VALUES (9001, '0x20003', 2, 50, CURRENT_TIMESTAMP, 'ep1', NULL),"
				+ " (9002, '0x20003', 2, 50, CURRENT_TIMESTAMP, 'ep1', 'com.syrerio.xtela.core.mc.FrameworkMessages:msg_105')");
		// the parameters of the second event cannot be read
		execute("ALTER TABLE EVENTMSGPARAMS RENAME TO EVENTMSGPARAMS_GONE");
		try {
			service.getEvents("TEC");
			fail("the event log was read without its parameters");
		} catch (IOException e) {
			// the read fails as a whole
		} finally {
			execute("ALTER TABLE EVENTMSGPARAMS_GONE RENAME TO EVENTMSGPARAMS");
		}
		assertEquals(2, service.getEvents("TEC").split("\n").length);
		assertEquals(null, service.getEvents("TEC"));
	}

	private static void execute(String sql) throws Exception {
		Connection conn = DBConnectionPool.getConnection();
		try {
			Statement st = conn.createStatement();
			st.executeUpdate(sql);
			st.close();
		} finally {
			DBConnectionPool.releaseConnection(conn);
		}
	}
}
