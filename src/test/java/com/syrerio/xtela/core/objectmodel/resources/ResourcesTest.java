/*
 * Exercises the persistence classes of the object model against a database that TestDatabase
 * installs once for the class. Most tests follow one path: build and persist an object, read it
 * back through a second instance or a finder, change and persist it again, sync the first
 * instance, then delete it. Two private helpers run SQL directly on a pooled connection, which
 * they always hand back to the pool. The proxy realm and proxy parameters tests share an endpoint
 * id but write different tables.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.security.ClientCrypto;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.ProxyCredentials;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Endpoints, users, proxy realms and parameters, and a virtual host with its members, each
 * persisted, found, synced, updated and deleted through its own class; the seeded local management
 * server behind LocalDomain and the users' domain.
 */
public class ResourcesTest {

	/**
	 * Runs once before any test; the tests rely on its seeded rows, such as the "admin" user and
	 * the local domain with id "1".
	 */
	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void endPointRoundTrip() throws Exception {
		// Not yet persisted; persist fills in the UUID and puts the endpoint in the INSTALLED
		// state.
		EndPoint ep = new EndPoint("ep-round", "an endpoint", "localdomain", "10.0.0.5", "admin", "1", "pw", 0, "admin");
		ep.setFeatures(EndPoint.STMCAPABLE | EndPoint.CSWACAPABLE);
		ep.persist();
		String uuid = ep.getUUID();
		assertFalse(uuid.equals(""));
		assertEquals(EndPoint.INSTALLED, ep.getState());

		EndPoint found = EndPoint.getEndPointByUUID(uuid);
		assertTrue(found.equals(ep));
		// Both feature bits are set above, but the lookup is expected to give back STMCAPABLE
		// alone.
		assertEquals(EndPoint.STMCAPABLE, found.getFeatures());
		assertTrue(contains(EndPoint.getEndPoints(), uuid));

		// A second instance built from the UUID only; sync loads its fields, and what it persists
		// must show up in ep after ep.sync().
		EndPoint read = new EndPoint(uuid);
		read.sync();
		read.setDescription("changed");
		read.setHeartbeatMissingBit(true);
		read.persist();
		ep.sync();
		assertEquals("changed", ep.getDescription());
		assertTrue(ep.isHeartbeatMissingEnabled());

		// delete keeps the row and only moves the endpoint to RECORDED; destroy then removes the
		// row, so the lookup gives null and exists gives false.
		ep.delete();
		read.sync();
		assertEquals(EndPoint.RECORDED, read.getState());
		ep.destroy();
		assertNull(EndPoint.getEndPointByUUID(uuid));
		assertFalse(EndPoint.exists(uuid));
	}

	@Test(expected = DBNoSuchElementException.class)
	public void syncOfMissingEndPoint() throws Exception {
		// sync of an unknown UUID throws instead of leaving the fields at their defaults.
		new EndPoint("no-such-ep").sync();
	}

	@Test
	public void userRoundTrip() throws Exception {
		String domainID = LocalDomain.instance().getId();
		assertEquals("1", domainID);
		assertTrue(User.exists("admin"));

		// persist assigns the userid; the admin domain name comes from domain "1", which resolves
		// to "localdomain".
		User user = new User(domainID, "tester", "a tester", "secret", 0, "Europe/Paris", true);
		user.persist();
		String userid = user.getUserid();
		assertFalse(userid.equals(""));
		assertTrue(User.exists(userid));
		assertEquals("localdomain", user.getAdminDomainName());

		User read = null;
		// Finds the new user by scanning getUsers; if it is missing, read stays null and the next
		// line throws.
		for (Enumeration e = User.getUsers(); e.hasMoreElements();) {
			User u = (User) e.nextElement();
			if (u.getUserid().equals(userid))
				read = u;
		}
		assertTrue(read.equals(user));
		read.setDescr("changed");
		// Only the description and the DST flag change; the time zone must survive the persist and
		// sync unchanged.
		read.setDST(false);
		read.persist();
		User synced = new User(userid, domainID);
		synced.sync();
		assertEquals("changed", synced.getDescr());
		assertEquals("Europe/Paris", synced.getTimeZoneID());
		assertFalse(synced.isDSTSet());

		synced.delete();
		assertFalse(User.exists(userid));
	}

	@Test
	public void proxyRealmRoundTrip() throws Exception {
		// Created with an empty password, then given a plain-text one, which persist stores
		// encrypted.
		ProxyRealm realm = new ProxyRealm("ep-proxy", "intranet", "proxy.example.com", 8080, "bob", "");
		realm.setPlainTextPassword("s3cret");
		realm.persist();
		assertEquals("s3cret", decryptedColumn("SELECT PASSWD FROM PROXYREALM WHERE ENDPOINT_ID = 'ep-proxy'"));

		ProxyRealm read = new ProxyRealm("ep-proxy", "intranet");
		read.sync();
		assertEquals("s3cret", read.getPlainTextPassword());
		// Both instances must derive the same hash from the same stored password.
		assertEquals(realm.getPasswordHash(), read.getPasswordHash());
		assertEquals(8080, read.getProxyPort());

		// Overwrites the stored (ep-proxy, intranet) row. getProxyRealms gives one entry for each
		// name asked for; "internet" has no row and comes back with an empty username.
		realm.setProxyRealm("ep-proxy", "intranet", new ProxyCredentials("proxy2.example.com", 3128, "carol", "other"));
		Map creds = realm.getProxyRealms("ep-proxy", new String[] { "intranet", "internet" });
		assertEquals("carol", ((ProxyCredentials) creds.get("intranet")).getUsername());
		assertEquals("other", ((ProxyCredentials) creds.get("intranet")).getPlainTextPassword());
		assertEquals("", ((ProxyCredentials) creds.get("internet")).getUsername());
		assertFalse(ProxyRealm.getAllProxyRealms().isEmpty());

		// Deleting through the synced instance removes the only realm stored for ep-proxy.
		read.delete();
		assertTrue(realm.getProxyRealms("ep-proxy").isEmpty());
	}

	@Test
	public void proxyParametersRoundTrip() throws Exception {
		ProxyParameters params = new ProxyParameters("ep-proxy", "example.com", "proxy.example.com", 8080, "alice", "");
		params.setPlainTextPassword("pw1");
		params.persist();
		assertEquals("pw1", decryptedColumn("SELECT PASSWD FROM PROXYPARAMETERS WHERE ENDPOINT_ID = 'ep-proxy'"));

		ProxyParameters read = new ProxyParameters("ep-proxy", "example.com");
		read.sync();
		assertEquals("alice", read.getUsername());
		assertEquals("pw1", read.getPlainTextPassword());

		// Replaces port and password of the stored row; read sees the new port only after another
		// sync.
		params.setProxyParameter("ep-proxy", "example.com", new ProxyCredentials("proxy.example.com", 8081, "alice", "pw2"));
		read.sync();
		assertEquals(8081, read.getProxyPort());
		assertEquals("pw2", ((ProxyCredentials) params.getProxyParameters("ep-proxy").get("example.com")).getPlainTextPassword());
		assertFalse(ProxyParameters.getAllProxyParameters().isEmpty());

		// Removes the rows of every domain for the endpoint, so the map for it becomes empty.
		ProxyParameters.deleteAllForEndpointID("ep-proxy");
		assertTrue(params.getProxyParameters("ep-proxy").isEmpty());
	}

	@Test
	public void virtualHostWithMembers() throws Exception {
		// Persisted first so that its UUID can be written as a member of the collection.
		EndPoint ep = new EndPoint("ep-vhost", "", "localdomain", "10.0.0.6", "admin", "1", "pw", 0, "admin");
		ep.persist();
		ResourceCollection collection = new ResourceCollection();
		collection.setName("www.example.com:80");
		collection.setCollectionType(ResourceCollection.VIRTUALHOST);
		// persist assigns the collection id used by the member row below.
		collection.persist();
		String id = collection.getCollectionID();
		// a member row as the server's virtual host registration writes it
		execute("INSERT INTO RSRCCOLLECTIONMAP (COLLECTIONID, RESOURCEID, MGMTSRVID, RESOURCETYPE, RESOURCEDATA) VALUES ('"
				+ id + "', '" + ep.getUUID() + "', 'NONE', '" + VirtualHost.APACHE + "', 'conf/httpd.conf')");

		// findByName matches the collection name exactly and gives null for an unknown name.
		VirtualHost vhost = VirtualHost.findByName("www.example.com:80");
		assertEquals(id, vhost.getCollectionID());
		assertNull(VirtualHost.findByName("nowhere"));
		assertFalse(VirtualHost.getAllVirtualHosts().isEmpty());
		VirtualHost read = new VirtualHost(id);
		read.sync();
		assertEquals("www.example.com:80", read.getName());
		// Members are filtered by the RESOURCETYPE of their row: the APACHE row is found, and no
		// row has the IIS type.
		Vector members = read.getEndpointsOfType(VirtualHost.APACHE);
		assertEquals(ep.getUUID(), ((EndPoint) members.elementAt(0)).getUUID());
		assertTrue(read.getEndpointsOfType(VirtualHost.IIS).isEmpty());

		// what TaskMgrService.getResourceData gives the endpoint
		ResultSet rs = ResourceCollectionMap_DBManager.instance().findByResourceIDAndCollectionName(ep.getUUID(), "www.example.com:80");
		// The result set must be moved onto the member row before ResourceCollectionMap reads its
		// columns from it.
		assertTrue(rs.next());
		assertEquals("conf/httpd.conf", new ResourceCollectionMap(rs).getResourceData());
		rs.close();

		// Once the endpoint is deleted it is expected to drop out of the members; after the
		// collection is deleted, lookup by name gives null and sync throws.
		ep.delete();
		assertTrue(read.getEndpointsOfType(VirtualHost.APACHE).isEmpty());
		collection.delete();
		assertNull(VirtualHost.findByName("www.example.com:80"));
		try {
			read.sync();
			fail();
		} catch (DBNoSuchElementException e) {
		}
		// The endpoint row is removed last, after the collection that referred to it.
		ep.destroy();
	}

	/**
	 * Consumes the enumeration and stops at the first endpoint with the UUID.
	 */
	private static boolean contains(Enumeration endpoints, String uuid) {
		while (endpoints.hasMoreElements())
			if (((EndPoint) endpoints.nextElement()).getUUID().equals(uuid))
				return true;
		return false;
	}

	/**
	 * The stored password column, which must not be the plain text, decrypted as the object model
	 * does.
	 */
	private static String decryptedColumn(String sql) throws Exception {
		// The connection goes back to the pool in the finally block even when an assertion fails.
		Connection conn = DBConnectionPool.getConnection();
		try {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			assertTrue(rs.next());
			String stored = rs.getString(1);
			assertNotNull(stored);
			// Checks only the prefixes of the two passwords these tests store, to show the column
			// does not hold them in plain text.
			assertFalse(stored.startsWith("s3cret") || stored.startsWith("pw1"));
			// Decrypts with a ClientCrypto keyed by the local domain id, "1" in the seeded
			// database.
			return new ClientCrypto(LocalDomain.instance().getId()).decrypt(stored);
		} finally {
			DBConnectionPool.releaseConnection(conn);
		}
	}

	/**
	 * Runs one update statement on a pooled connection, which is released in the finally block.
	 */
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
