package com.syrerio.xtela.core.license;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The licence server.  There is no licence key it could verify, so it
 * refuses every key entered: no key is ever valid and no feature is ever
 * licensed.  Endpoints therefore cannot register and the licensed parts of
 * the console stay hidden.
 */
public class LicenseService implements License {

	public boolean hasValidKey() throws RemoteException {
		return false;
	}

	public boolean isWebServicesManagerEnabled() throws RemoteException {
		return false;
	}

	public boolean isWebServicesAnalyzerEnabled() throws RemoteException {
		return false;
	}

	public boolean isWebComponentEnabled() throws RemoteException {
		return false;
	}

	/**
	 * Refuses the key.
	 *
	 * @return false
	 */
	public boolean acceptLicenseKey(String key) throws IOException {
		return false;
	}
}
