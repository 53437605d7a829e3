package com.syrerio.xtela.core.objectmodel.resources;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A member of a resource collection, read from a row of ResourceCollectionMap_DBManager
 * (collection id, resource id, management server id, resource type, resource data). The resource
 * data is what the resource keeps in that collection, e.g. an endpoint's configuration of a
 * virtual host.
 */
public class ResourceCollectionMap {

	protected String resourceData;

	/**
	 * Reads the current row; the ResultSet is neither moved nor closed.
	 */
	public ResourceCollectionMap(ResultSet rset) throws SQLException {
		String data = rset.getString(5);
		resourceData = null != data ? data : "";
	}

	/**
	 * The resource data, "" when the row has none.
	 */
	public String getResourceData() {
		return resourceData;
	}
}
