package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.ProxyCredentials;

import java.rmi.RemoteException;
import java.util.Map;

/*
 * ProxyRealmIF serves to isolate the ProxyCredentials info
 * from the ProxyRealm bloat. We only need to proxy the host, port, user,
 * and password, not the rest of the ProxyRealm baloney.
 */
public interface ProxyRealmIF {
  /**
   * JNDI name of the proxy realm service.
   */
  public static final String JNDI_NAME = "proxy_realm";

  /**
   * Returns a Map proxy credentials map object for the given end point.
   *
   * The key is the realm name and the value is the ProxyCredentials
   * object.
   */
  public Map getProxyRealms(String endpointid) throws DBSyncException,
                                                          RemoteException;

  /**
   * Returns a Hashmap proxy realm map object for the given end point
   * and realms.  The key is the realm name and the value is the
   * ProxyCredentials object.
   */
  public Map getProxyRealms(String endpointid, String[] realms)
  throws DBSyncException, java.rmi.RemoteException;

  /**
   * Stores the ProxyCredentials for the given end point and realm.
   */
  public void setProxyRealm(String endpointid, String realm,
                            ProxyCredentials proxycreds)
  throws DBPersistException, RemoteException;
}
