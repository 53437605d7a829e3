package com.syrerio.xtela.core.version;

import java.rmi.RemoteException;

/**
 * The server's version service: it answers the server's own version for
 * every component asked about.
 */
public class VersionService implements Version {

	/** the server's version number; endpoints need at least 5888 */
	public static final int VERSION = 5888;

	/** the release the version number belongs to */
	public static final String RELEASE = "5.1";

	public int getVersion(int component) throws RemoteException {
		return VERSION;
	}

	/**
	 * @return the release and version number, e.g. "5.1 (5888)"
	 */
	public String getDisplayString(int component) throws RemoteException {
		return RELEASE + " (" + VERSION + ")";
	}
}
