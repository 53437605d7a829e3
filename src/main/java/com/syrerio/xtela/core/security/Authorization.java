package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.Resource;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.proto.security.basic.BasicHeader;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * The rights of a caller of the server. The caller is authenticated by name and password, given
 * directly or as the Basic credentials of an HTTP request: a user of the local management server
 * by its user id, or an endpoint by its UUID (an uninstalled endpoint is refused). isAuth(resource,
 * action) tells whether the caller may take the action on the resource: the ACL entry of the
 * resource and action allows it unauthenticated, or one of the caller's roles holds the permission.
 */
public class Authorization {

	/** the authenticated user id or endpoint UUID, null if the credentials were refused */
	private String principal;

	/** Resource.USER or Resource.ENDPOINT */
	private String principalType;

	public Authorization(String user, String password, HttpServletRequest req) throws IOException {
		authenticate(user, password);
	}

	/**
	 * Takes the Basic credentials of the request; a request without them is not authenticated.
	 */
	public Authorization(HttpServletRequest req) throws IOException {
		String header = req.getHeader("Authorization");
		if (header != null && header.startsWith("Basic ")) {
			BasicHeader basic = new BasicHeader();
			basic.parse(header);
			authenticate(basic.getUserName(), basic.getPassword());
		}
	}

	private void authenticate(String name, String password) throws IOException {
		if (name == null || password == null)
			return;
		try {
			User user = new User(name, LocalDomain.instance().getId());
			try {
				user.sync();
				if (password.equals(user.getPassword())) {
					principal = name;
					principalType = Resource.USER;
				}
				return;
			} catch (DBNoSuchElementException e) {
				// not a user: an endpoint?
			}
			EndPoint ep = EndPoint.getEndPointByUUID(name);
			if (ep != null && !EndPoint.RECORDED.equals(ep.getState()) && password.equals(ep.getPassword())) {
				principal = name;
				principalType = Resource.ENDPOINT;
			}
		} catch (DBSyncException e) {
			throw new IOException("Cannot check the credentials of " + name + ": " + e.getMessage());
		}
	}

	/**
	 * The authenticated user id or endpoint UUID; null if the credentials were refused.
	 */
	public String getPrincipal() {
		return principal;
	}

	/**
	 * Whether the caller may take the action (ACL element name) on the resource (ACL name).
	 */
	public boolean isAuth(String resource, String action) throws IOException {
		try {
			return Auth_DBManager.instance().isPermitted(resource, action, principal, principalType);
		} catch (DBSyncException e) {
			throw new IOException("Cannot check the rights of " + principal + ": " + e.getMessage());
		}
	}
}
