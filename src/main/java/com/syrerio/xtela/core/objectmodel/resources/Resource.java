package com.syrerio.xtela.core.objectmodel.resources;

/**
 * A resource known to the management server: identified by its id, the id of its management
 * server and its type (USER or ENDPOINT).
 */
public interface Resource {

	public static final String USER = "USER";

	public static final String ENDPOINT = "ENDPOINT";

	public String getResourceID();

	public String getResourceSrvID();

	public String getResourceType();
}
