package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A virtual host of the monitored web servers: a ResourceCollection of type VIRTUALHOST named
 * after the host, whose members are the endpoints serving it. Each member row carries as resource
 * type the kind of web server the endpoint watches the host on (APACHE, APACHE_PRIMARY, IIS, WAS).
 */
public class VirtualHost extends ResourceCollection {

	public static final String APACHE = "APACHE";

	public static final String APACHE_PRIMARY = "APACHE_PRIMARY";

	public static final String IIS = "IIS";

	public static final String WAS = "WAS";

	public VirtualHost(String collectionID) {
		super(collectionID);
	}

	VirtualHost(ResultSet rset) throws SQLException {
		super(rset);
	}

	/**
	 * The virtual host of that name, null if there is none.
	 */
	public static VirtualHost findByName(String name) throws DBSyncException {
		Vector hosts = read(ResourceCollection_DBManager.instance().findByNameAndType(name, VIRTUALHOST));
		return hosts.isEmpty() ? null : (VirtualHost) hosts.elementAt(0);
	}

	public static Vector getAllVirtualHosts() throws DBSyncException {
		return read(ResourceCollection_DBManager.instance().findAllOfType(VIRTUALHOST));
	}

	/**
	 * The EndPoints that serve this virtual host as the given kind of web server.
	 */
	public Vector getEndpointsOfType(String type) throws DBSyncException {
		Vector endpoints = new Vector();
		ResultSet rset = ResourceCollectionMap_DBManager.instance().findByCollectionIDAndResourceType(collectionID, type);
		try {
			while (rset.next()) {
				EndPoint ep = EndPoint.getEndPointByUUID(rset.getString(2));
				if (ep != null)
					endpoints.addElement(ep);
			}
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		} finally {
			close(rset);
		}
		return endpoints;
	}

	private static Vector read(ResultSet rset) throws DBSyncException {
		Vector hosts = new Vector();
		try {
			while (rset.next())
				hosts.addElement(new VirtualHost(rset));
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		} finally {
			close(rset);
		}
		return hosts;
	}

	private static void close(ResultSet rset) throws DBSyncException {
		try {
			rset.close();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
	}
}
