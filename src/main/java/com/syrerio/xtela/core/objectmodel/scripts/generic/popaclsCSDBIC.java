package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Install step that seeds the rights tables for the (resource, action) pairs Authorization.isAuth
 * checks: Auth/createUser, Auth/setPassword and EventHandler/notify. Role 1 (admin) holds them all,
 * role 2 (endpoint) may notify events, role 3 (user) may change its password; the user admin has
 * role 1 and the user install role 2. Principals are of the resource types USER and ENDPOINT.
 */
public class popaclsCSDBIC extends DBInstallComp
{
	private static final String SRV = popCoreDBIC.MGMTSRVID;

	private static Object resourceTypes[][] = { { "USER" }, { "ENDPOINT" } };

	private static Object roles[][] =
	{
		{ 1, SRV, "admin", "Administrators", 0 },
		{ 2, SRV, "endpoint", "Endpoints and their installation", 0 },
		{ 3, SRV, "user", "Console users", 0 }
	};

	private static Object acls[][] = { { "Auth", "Auth" }, { "EventHandler", "EventHandler" } };

	private static Object aclEntries[][] =
	{
		{ "Auth", "createUser", 0 },
		{ "Auth", "setPassword", 0 },
		{ "EventHandler", "notify", 0 }
	};

	private static Object permissions[][] =
	{
		{ "Auth", "createUser", 1, SRV },
		{ "Auth", "setPassword", 1, SRV },
		{ "EventHandler", "notify", 1, SRV },
		{ "EventHandler", "notify", 2, SRV },
		{ "Auth", "setPassword", 3, SRV }
	};

	private static Object principals[][] =
	{
		{ 1, SRV, "admin", SRV, "USER" },
		{ 2, SRV, "install", SRV, "USER" }
	};

	public popaclsCSDBIC()
	{
		name = "popaclsCSDBIC";
		level = 60;
		// Every right is needed; a failing row ends the install.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		return install(conn, "INSERT INTO RESOURCETYPE (RESOURCETYPE) VALUES (?)", resourceTypes)
			+ install(conn, "INSERT INTO ROLE (ROLEID, MGMTSRVID, ROLENAME, DESCRIPTION, ROLE_TYPE) VALUES (?, ?, ?, ?, ?)", roles)
			+ install(conn, "INSERT INTO ACL (ACLNAME, SERVICENAME) VALUES (?, ?)", acls)
			+ install(conn, "INSERT INTO ACLENTRY (ACLNAME, ELEMENTNAME, UNAUTHENTICATED) VALUES (?, ?, ?)", aclEntries)
			+ install(conn, "INSERT INTO PERMISSIONROLEMAP (ACLNAME, ELEMENTNAME, ROLEID, MGMTSRVID) VALUES (?, ?, ?, ?)", permissions)
			+ install(conn, "INSERT INTO PRINCIPALROLEMAP (ROLEID, ROLEMGMTSRVID, RESOURCEID, MGMTSRVID, RESOURCETYPE) VALUES (?, ?, ?, ?, ?)", principals);
	}
}
