package com.syrerio.xtela.core.autoupdate;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Properties;

/**
 * The server's automatic update service.  The update jar and the
 * autoupdater jar are update.jar and autoupdater.jar in the folder
 * "autoupdate" of the server's base directory.  A jar is offered to an
 * endpoint until the endpoint reports an update, successful or failed, made
 * after the jar was put there; the time of each endpoint's last report is kept
 * in updated.properties in the same folder.  Each report is also logged as an
 * event of the endpoint (0x2001d succeeded, 0x2001e failed).
 */
public class AutoUpdateService extends AuthenticatedService implements AutoUpdate {

	private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

	private static final String UPDATE = "update.jar";
	private static final String AUTOUPDATER = "autoupdater.jar";
	private static final String UPDATED = "updated.properties";

	public boolean isUpdateAvailable() throws RemoteException {
		return isNew(UPDATE);
	}

	public boolean isNewAutoUpdaterAvailable() throws RemoteException {
		return isNew(AUTOUPDATER);
	}

	public AutoUpdateData getUpdate() throws RemoteException {
		return read(UPDATE);
	}

	public AutoUpdateData getAutoUpdater() throws RemoteException {
		return read(AUTOUPDATER);
	}

	public synchronized void udpateSuccessful(boolean successful) throws RemoteException {
		String endpoint = getPrincipal();
		try {
			Properties updated = updated();
			updated.setProperty(endpoint, String.valueOf(System.currentTimeMillis()));
			FileOutputStream out = new FileOutputStream(file(UPDATED));
			try {
				updated.store(out, "time of the last update report of each endpoint");
			} finally {
				out.close();
			}
			new EventDispatcherService().notify(successful ? EventMessageResource.AUTOUPDATE_COMPLETE : EventMessageResource.AUTOUPDATE_FAILED, EventMessageResource.EVENT_PRIORITY_UNKNOWN, endpoint, new Date(),
					new RBMsg(successful ? "msg_121" : "msg_122", FRAMEWORK_MESSAGES, endpoint));
		} catch (IOException e) {
			throw new RemoteException("Update report of " + endpoint + " not kept: " + e);
		}
	}

	private static File file(String name) {
		return new File(new File(LocalDomain.instance().getManagementServerFilePath(), "autoupdate"), name);
	}

	/** whether the jar is there and newer than the calling endpoint's last update report */
	private synchronized boolean isNew(String jar) throws RemoteException {
		File f = file(jar);
		try {
			return f.isFile() && f.lastModified() > Long.parseLong(updated().getProperty(getPrincipal(), "0"));
		} catch (IOException e) {
			throw new RemoteException("Cannot read " + UPDATED + ": " + e);
		}
	}

	private static Properties updated() throws IOException {
		Properties updated = new Properties();
		File f = file(UPDATED);
		if (f.isFile()) {
			FileInputStream in = new FileInputStream(f);
			try {
				updated.load(in);
			} finally {
				in.close();
			}
		}
		return updated;
	}

	/** the jar's bytes and their SHA digest; no bytes when the jar is not there */
	private static AutoUpdateData read(String jar) throws RemoteException {
		File f = file(jar);
		try {
			byte[] data = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			return new AutoUpdateData(data, MessageDigest.getInstance("SHA").digest(data));
		} catch (IOException e) {
			throw new RemoteException("Cannot read " + jar + ": " + e);
		} catch (NoSuchAlgorithmException e) {
			throw new RemoteException(e.toString());
		}
	}
}
