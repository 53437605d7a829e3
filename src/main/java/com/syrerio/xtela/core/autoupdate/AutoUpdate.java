package com.syrerio.xtela.core.autoupdate;

import java.rmi.RemoteException;

/**
 * The server's automatic update service, looked up by endpoints under the
 * JNDI name "autoupdate".  It offers the calling endpoint an update jar and
 * a new autoupdater jar, and hears how the update went.
 */
public interface AutoUpdate {
	/** whether there is an update jar the calling endpoint has not installed yet */
	public boolean isUpdateAvailable() throws RemoteException;

	/** whether there is an autoupdater jar the calling endpoint has not installed yet */
	public boolean isNewAutoUpdaterAvailable() throws RemoteException;

	/** the update jar with its SHA digest */
	public AutoUpdateData getUpdate() throws RemoteException;

	/** the autoupdater jar with its SHA digest; no jar data when there is none */
	public AutoUpdateData getAutoUpdater() throws RemoteException;

	/** reports whether the calling endpoint installed the update */
	public void udpateSuccessful(boolean successful) throws RemoteException;
}
