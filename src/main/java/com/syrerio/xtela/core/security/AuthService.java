/*
 * Implements the auth service that TRMIServlet invokes for remote callers, sharing one instance.
 * AuthenticatedService holds the caller's principal, which the servlet sets before each call and
 * clears after it; deleteVirtualHosts reads it. Each principal operation uses the local domain's
 * id as its server id. It persists a User or EndPoint first and then writes its role row through
 * Auth_DBManager. Every endpoint creation form calls createEndpoint, and the forms without
 * application data pass an empty string. XtelaDBException from the object model is rethrown as an
 * IOException naming the identity, while the forms not kept here throw the IOException built by
 * notSupported.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.Resource;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The security service of the local management server, looked up by endpoints under the JNDI name
 * "auth" and used by the console. It keeps the principals: users (with the role "admin", the
 * console's rights) and endpoints (with the role "endpoint"), and the virtual hosts the endpoints
 * serve. Creating an endpoint logs the event 0x20013, deleting one 0x20009. The endpoint creation
 * forms take the endpoint's UUID, name, description, IP address, owning user, password, features
 * and, where given, its application data. Groups, management servers, roles, credentials and the
 * updates of users and endpoints are not kept here: those forms fail with an IOException.
 */
public class AuthService extends AuthenticatedService implements Auth {

	/**
	 * Resource bundle of the RBMsg texts logged when an endpoint is created (msg_23) or deleted
	 * (msg_36).
	 */
	private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

	/** role of the users */
	private static final String USER_ROLE = "admin";

	/** role of the endpoints */
	private static final String ENDPOINT_ROLE = "endpoint";

	/** management server id of the virtual host members */
	private static final String NO_MGMTSRV = "NONE";

	/**
	 * The remote service; the caller's principal is set for each call.
	 */
	public AuthService() {
		super();
	}

	/**
	 * The service acting for the principal in this thread.
	 */
	public AuthService(String principal) {
		super();
		// The principal is set once, at construction, for server code that calls the service
		// directly instead of through TRMIServlet, which would otherwise set it per call.
		setPrincipal(principal);
	}

	public void createUser(final String identity, final String username, final String descr, final String password)
			throws IOException {
		try {
			// The local domain's id ties both the user row and its role row to this server.
			String srv = LocalDomain.instance().getId();
			new User(identity, srv, username, descr, password, 0).persist();
			// Reached only if persist returned normally, so a user whose persist threw gets no
			// admin role row; either failure ends as an IOException carrying the database message.
			Auth_DBManager.instance().persistPrincipalRole(USER_ROLE, srv, identity, Resource.USER);
		} catch (XtelaDBException e) {
			throw new IOException("Cannot create user " + identity + ": " + e.getMessage());
		}
	}

	public void setPassword(final String username, final String newPassword) throws IOException {
		try {
			User user = new User(username, LocalDomain.instance().getId());
			// The stored user is synced before the password is changed, and then the whole object
			// is persisted again.
			user.sync();
			user.setPassword(newPassword);
			user.persist();
		} catch (XtelaDBException e) {
			throw new IOException("Cannot set the password of " + username + ": " + e.getMessage());
		}
	}

	public void createAPEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features) throws IOException {
		// Forms without application data pass an empty string, so every endpoint is persisted with
		// some application data value.
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, "");
	}

	public void createAPEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features,
			final String appData) throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, appData);
	}

	public void createAPRecorderEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features)
			throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, "");
	}

	public void createAPRecorderEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features,
			final String appData) throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, appData);
	}

	public void createAPCollectorEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features)
			throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, "");
	}

	public void createAPCollectorEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features,
			final String appData) throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, appData);
	}

	public void createUtilityEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features)
			throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, "");
	}

	public void createUtilityEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features,
			final String appData) throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, appData);
	}

	public void createWCMEndpoint(final String uuid, final String name, final String description,
			final String ipaddress, final String owner, final String password, final int features,
			final String appData) throws IOException {
		createEndpoint(uuid, name, description, ipaddress, owner, password, features, appData);
	}

	/**
	 * Persists the endpoint, owned and created by the user, gives it the endpoint role and logs
	 * its installation.
	 */
	private void createEndpoint(String uuid, String name, String description, String ipaddress, String owner,
			String password, int features, String appData) throws IOException {
		try {
			String srv = LocalDomain.instance().getId();
			// The endpoint takes the admin domain of the local management server and the local
			// domain's id; owner is passed twice, as owning user and as creator.
			EndPoint ep = new EndPoint(uuid, name, description, MgmtServer.getLocalMgmtServer().getAdmindomain_name(),
					ipaddress, owner, srv, password, 0, owner);
			// Features and application data are set on the new object before its single persist.
			ep.setFeatures(features);
			ep.setAppData(appData);
			ep.persist();
			// The endpoint role is written after the endpoint itself, keyed by its UUID, which is
			// also its principal name for Basic authentication.
			Auth_DBManager.instance().persistPrincipalRole(ENDPOINT_ROLE, srv, uuid, Resource.ENDPOINT);
			// The installation event is logged only once the endpoint and its role are stored; the
			// message takes the endpoint's name and UUID as parameters.
			new EventDispatcherService().notify(EventMessageResource.ENDPOINT_INSTALLATION, EventMessageResource.EVENT_PRIORITY_UNKNOWN, uuid, new Date(),
					new RBMsg("msg_23", FRAMEWORK_MESSAGES, new Serializable[] { name, uuid }));
		} catch (XtelaDBException e) {
			throw new IOException("Cannot create endpoint " + uuid + ": " + e.getMessage());
		}
	}

	/**
	 * Deletes an endpoint (it is marked uninstalled, its installation logged as undone) or a user,
	 * with its roles.
	 */
	public void deletePrincipal(final String identity) throws IOException {
		try {
			// Endpoints are tried first: any identity that is not an endpoint UUID is taken as a
			// user of the local domain.
			EndPoint ep = EndPoint.getEndPointByUUID(identity);
			if (ep != null) {
				ep.delete();
				Auth_DBManager.instance().deletePrincipalRoles(identity, Resource.ENDPOINT);
				// The name for the uninstall message is read from the object fetched before
				// delete.
				new EventDispatcherService().notify(EventMessageResource.ENDPOINT_UNINSTALLED, EventMessageResource.EVENT_PRIORITY_UNKNOWN, identity, new Date(),
						new RBMsg("msg_36", FRAMEWORK_MESSAGES, new Serializable[] { ep.getName(), identity }));
			} else {
				new User(identity, LocalDomain.instance().getId()).delete();
				Auth_DBManager.instance().deletePrincipalRoles(identity, Resource.USER);
			}
		} catch (XtelaDBException e) {
			throw new IOException("Cannot delete principal " + identity + ": " + e.getMessage());
		}
	}

	/**
	 * Makes the endpoint a member of the virtual host (made if new), as the kind of web server
	 * (VirtualHost.APACHE ...) with its configuration for that host.
	 */
	public void addEndpointToVirtualHost(final String endpointID, final String vhost, final String type,
			final String configuration) throws XtelaDBException, RemoteException {
		// Virtual hosts are found by name; a missing one becomes a new VIRTUALHOST collection.
		VirtualHost host = VirtualHost.findByName(vhost);
		String collectionID;
		if (host != null) {
			collectionID = host.getCollectionID();
		} else {
			ResourceCollection collection = new ResourceCollection();
			collection.setName(vhost);
			collection.setCollectionType(ResourceCollection.VIRTUALHOST);
			// The new collection is persisted first so that its collection id can be read for the
			// member row.
			collection.persist();
			collectionID = collection.getCollectionID();
		}
		// Members carry NO_MGMTSRV in place of a server id, plus the web server kind and its
		// configuration for this host.
		Auth_DBManager.instance().persistCollectionMember(collectionID, endpointID, NO_MGMTSRV, type, configuration);
	}

	/**
	 * Takes the calling endpoint out of every virtual host.
	 */
	public void deleteVirtualHosts() throws DBDeleteException, RemoteException {
		// Uses the caller's principal, not an argument, so an endpoint calling remotely only
		// removes its own memberships.
		Auth_DBManager.instance().deleteCollectionMembers(getPrincipal(), ResourceCollection.VIRTUALHOST);
	}

	public String getCredentials() throws IOException {
		throw notSupported("getCredentials");
	}

	public String getForeignCredentials(final String host) throws IOException {
		throw notSupported("getForeignCredentials");
	}

	public String getForeignCredentials(final String host, final String username)
			throws IOException, PKVerifyException {
		throw notSupported("getForeignCredentials");
	}

	public void updateUser(final String identity, final String username, final String descr, final String password)
			throws IOException {
		throw notSupported("updateUser");
	}

	public void updateEndPoint(final String uri, final String description, final String host, final String port,
			final String username, final String password, final String oldVersion, final int endPointResponseTimeout)
			throws IOException {
		throw notSupported("updateEndPoint");
	}

	public void updateEndPoint(final String uri, final String description, final String host, final String port,
			final String username, final String password, final String oldVersion, final int endPointResponseTimeout,
			final String endpointLocation) throws IOException {
		throw notSupported("updateEndPoint");
	}

	public void createGroup(final String name, final String description, final String groupName) throws IOException {
		throw notSupported("createGroup");
	}

	public void addPrincipalToGroup(final String group, final String principalName) throws IOException {
		throw notSupported("addPrincipalToGroup");
	}

	public void removePrincipalFromGroup(final String group, final String principalName) throws IOException {
		throw notSupported("removePrincipalFromGroup");
	}

	public void defineMgmtServer(final String name, final String host, final int port, final String loginName,
			final long timeout, final String password, final String locale) throws IOException {
		throw notSupported("defineMgmtServer");
	}

	public void defineMgmtServer(final String name, final String host, final String port, final long timeout,
			final String[] roles) throws IOException {
		throw notSupported("defineMgmtServer");
	}

	public void updateMgmtServer(final String name, final String host, final int port, final String loginName,
			final long timeout, final String password, final String locale) throws IOException {
		throw notSupported("updateMgmtServer");
	}

	public void updateMgmtServer(final String name, final String host, final String port, final long timeout,
			final String[] roles) throws IOException {
		throw notSupported("updateMgmtServer");
	}

	public void clearMgmtServer(final String name) throws IOException {
		throw notSupported("clearMgmtServer");
	}

	public void setRolesForPrincipal(final String username, final String roles) throws IOException {
		throw notSupported("setRolesForPrincipal");
	}

	public void addRolesForPrincipal(final String username, final String roleName) throws IOException {
		throw notSupported("addRolesForPrincipal");
	}

	public void dropRolesFromPrincipal(final String username, final String roleName) throws IOException {
		throw notSupported("dropRolesFromPrincipal");
	}

	public void createRole(final int rid, final String roleName, final String creator) throws IOException {
		throw notSupported("createRole");
	}

	public int createRole(String description, String creator) throws IOException {
		throw notSupported("createRole");
	}

	public void defineRole(final int rid, final String roleName, final String roleDescription, final String creator)
			throws IOException {
		throw notSupported("defineRole");
	}

	public void deleteRole(final int rid) throws IOException {
		throw notSupported("deleteRole");
	}

	public void clearRole(final int rid, final String roleName) throws IOException {
		throw notSupported("clearRole");
	}

	/**
	 * Returns the exception rather than throwing it, so each caller writes throw notSupported(...)
	 * and the compiler sees the method end, which createRole needs since it returns an int.
	 */
	private static IOException notSupported(String method) {
		return new IOException("This form of " + method + " is not supported");
	}
}
