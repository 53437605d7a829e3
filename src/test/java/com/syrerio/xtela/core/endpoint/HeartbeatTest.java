package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.util.Date;
import java.util.Vector;

import org.junit.Test;

/**
 * The heartbeat's late rule (timeout 1 s in the test endpointping bundle): an endpoint that stops
 * pinging is marked late once, with the HEARTBEATMISSING event; one that keeps pinging is not; a
 * late endpoint that pings again is back with the recovery event.
 */
public class HeartbeatTest {

	@Test
	public void endpointWithoutPingsIsMarkedLate() throws Exception {
		TestDatabase.install();
		EndPoint silent = endpoint("ep-silent");
		EndPoint alive = endpoint("ep-alive");
		final Vector events = new Vector();
		EventHandler handler = new EventHandler() {
			public void notify(String eventID, int type, String name, Date time, RBMsg message) {
				events.addElement(eventID + " " + name);
			}

			public void notify(String eventID, int type, String name, String uuid, Date time, String d1, String d2,
					RBMsg message, String d3, String d4) {
			}
		};
		EventDispatcherService dispatcher = new EventDispatcherService();
		dispatcher.subscribe("0x2000a", 10, handler, true);
		dispatcher.subscribe("0x2001f", 10, handler, true);

		EndpointPingService ping = new EndpointPingService();
		EndpointRegistry registry = EndpointRegistry.getInstance();
		for (int i = 0; i < 15; i++) {
			ping.doEndpointPing(alive.getUUID());
			Thread.sleep(200);
		}
		assertEquals(EndpointRegistry.OFFLINE, registry.getEndpointStatus(silent.getUUID()));
		assertTrue(!EndpointRegistry.OFFLINE.equals(registry.getEndpointStatus(alive.getUUID())));
		assertEquals("[0x2000a " + silent.getUUID() + "]", events.toString());

		ping.doEndpointPing(silent.getUUID());
		assertEquals(EndpointRegistry.ONLINE, registry.getEndpointStatus(silent.getUUID()));
		assertEquals("[0x2000a " + silent.getUUID() + ", 0x2001f " + silent.getUUID() + "]", events.toString());
	}

	private static EndPoint endpoint(String name) throws Exception {
		EndPoint ep = new EndPoint(name, "", "localdomain", "10.0.0.7", "admin", "1", "pw", 0, "admin");
		ep.setHeartbeatMissingBit(true);
		ep.persist();
		return ep;
	}
}
