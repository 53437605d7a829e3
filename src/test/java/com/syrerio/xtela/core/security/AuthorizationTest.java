/*
 * Builds an Authorization from a principal and password against the database installed once for
 * the class, then checks getPrincipal, which is null when the login is refused, and isAuth on an
 * object and action pair. The last test shows that an endpoint's rights end when it deletes
 * itself.
 */
package com.syrerio.xtela.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rights of the seeded users and of an endpoint AuthService registers: the admin may do all,
 * the install user and endpoints only notify events; refused credentials and a deleted endpoint
 * have no rights.
 */
public class AuthorizationTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void adminMayDoAll() throws Exception {
		Authorization auth = new Authorization("admin", "admin", null);
		assertEquals("admin", auth.getPrincipal());
		assertTrue(auth.isAuth("Auth", "createUser"));
		assertTrue(auth.isAuth("Auth", "setPassword"));
		assertTrue(auth.isAuth("EventHandler", "notify"));
		// Even the admin is refused an action the rights do not list.
		assertFalse(auth.isAuth("Auth", "noSuchAction"));
	}

	@Test
	public void installUserMayOnlyNotify() throws Exception {
		Authorization auth = new Authorization("install", "install", null);
		assertTrue(auth.isAuth("EventHandler", "notify"));
		assertFalse(auth.isAuth("Auth", "createUser"));
	}

	@Test
	public void wrongPasswordHasNoRights() throws Exception {
		// A wrong password or an unknown principal leaves the principal null, and isAuth then
		// refuses every pair.
		Authorization auth = new Authorization("admin", "nimda", null);
		assertNull(auth.getPrincipal());
		assertFalse(auth.isAuth("EventHandler", "notify"));
		assertNull(new Authorization("nobody", "admin", null).getPrincipal());
	}

	@Test
	public void endpointRightsEndWithIt() throws Exception {
		// Registered through the install user with password "secret", then deleted through a
		// service acting as the endpoint itself; after that its credentials are refused.
		new AuthService("install").createUtilityEndpoint("authtest0000001", "authtest", "an endpoint", "10.0.0.9",
				"install", "secret", 0x800);
		Authorization auth = new Authorization("authtest0000001", "secret", null);
		assertEquals("authtest0000001", auth.getPrincipal());
		assertTrue(auth.isAuth("EventHandler", "notify"));
		assertFalse(auth.isAuth("Auth", "createUser"));

		new AuthService("authtest0000001").deletePrincipal("authtest0000001");
		assertNull(new Authorization("authtest0000001", "secret", null).getPrincipal());
	}
}
