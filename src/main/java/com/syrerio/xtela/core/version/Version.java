package com.syrerio.xtela.core.version;

import java.rmi.RemoteException;

/**
 * The server's version service, looked up by endpoints under the JNDI name
 * "version".  An endpoint registers only with a server whose version number
 * is 5888 or more.
 */
public interface Version {
	/**
	 * @param component the part of the server asked about, 0 for the server itself
	 * @return the version number
	 */
	public int getVersion(int component) throws RemoteException;

	/**
	 * @param component the part of the server asked about, 0 for the server itself
	 * @return the version as shown to a person
	 */
	public String getDisplayString(int component) throws RemoteException;
}
