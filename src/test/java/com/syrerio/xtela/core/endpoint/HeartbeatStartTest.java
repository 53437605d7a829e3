package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.io.IOException;

import org.junit.Test;

/**
 * A heartbeat whose first start finds no endpoint table (the database not installed yet) fails
 * that ping and starts again at the next one, with the stored endpoints watched (timeout 1 s in
 * the test endpointping bundle).
 */
public class HeartbeatStartTest {

	@Test
	public void aStartWithoutTheDatabaseIsTriedAgainAtTheNextPing() throws Exception {
		EndpointPingService ping = new EndpointPingService();
		try {
			ping.doEndpointPing("ep-none");
			fail("ping served without the endpoint table");
		} catch (IOException e) {
		}

		TestDatabase.install();
		EndPoint silent = new EndPoint("ep-silent", "", "localdomain", "10.0.0.7", "admin", "1", "pw", 0, "admin");
		silent.persist();
		ping.doEndpointPing("ep-none");
		Thread.sleep(2000);
		assertEquals(EndpointRegistry.OFFLINE, EndpointRegistry.getInstance().getEndpointStatus(silent.getUUID()));
	}
}
