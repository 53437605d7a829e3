package com.syrerio.xtela.core.license;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The licence service, looked up by endpoints under the JNDI name "license"
 * and asked by the console: whether a valid licence key is entered and which
 * features it enables.
 */
public interface License {
	public boolean hasValidKey() throws RemoteException;

	public boolean isWebServicesManagerEnabled() throws RemoteException;

	public boolean isWebServicesAnalyzerEnabled() throws RemoteException;

	public boolean isWebComponentEnabled() throws RemoteException;

	/**
	 * Enters a licence key.
	 *
	 * @return whether the key was accepted
	 */
	public boolean acceptLicenseKey(String key) throws IOException;
}
