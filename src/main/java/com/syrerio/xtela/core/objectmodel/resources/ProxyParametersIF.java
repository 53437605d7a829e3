package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.ProxyCredentials;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * The proxy parameters service: the ProxyCredentials of an endpoint for each domain, without the
 * rest of ProxyParameters.
 */
public interface ProxyParametersIF {
	/**
	 * JNDI name of the proxy parameters service.
	 */
	public static final String JNDI_NAME = "proxy_parameters";

	/**
	 * Returns the proxy credentials of the endpoint, keyed by domain name.
	 */
	public Map getProxyParameters(String endpointid) throws DBSyncException, RemoteException;

	/**
	 * Returns the proxy credentials of the endpoint for the given domains, keyed by domain name.
	 */
	public Map getProxyParameters(String endpointid, String[] domains) throws DBSyncException, RemoteException;

	/**
	 * Stores the proxy credentials of the endpoint for the domain.
	 */
	public void setProxyParameter(String endpointid, String domain, ProxyCredentials proxycreds)
			throws DBPersistException, RemoteException;
}
