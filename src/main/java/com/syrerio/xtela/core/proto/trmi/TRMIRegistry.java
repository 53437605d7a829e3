package com.syrerio.xtela.core.proto.trmi;

import com.syrerio.xtela.core.autoupdate.AutoUpdate;
import com.syrerio.xtela.core.framework.tec.TECForward;
import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.objectmodel.common.EventCollectionIF;
import com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF;
import com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.uploader.Upload;
import com.syrerio.xtela.core.version.Version;

import java.util.Hashtable;

/**
 * The server's remote services by JNDI name: the interface a caller uses of
 * each, and the service object, one per name for the whole server.  The
 * service objects are made, by their class names, all together when one is
 * first asked for.
 */
public class TRMIRegistry {

	/** JNDI name, interface, class of the service object */
	private static final Object[][] SERVICES = {
		{ TaskMgr.JNDI_NAME, TaskMgr.class, "com.syrerio.xtela.core.task.TaskMgrService" },
		{ Auth.JNDI_NAME, Auth.class, "com.syrerio.xtela.core.security.AuthService" },
		{ "license", License.class, "com.syrerio.xtela.core.license.LicenseService" },
		{ "version", Version.class, "com.syrerio.xtela.core.version.VersionService" },
		{ "upload", Upload.class, "com.syrerio.xtela.core.uploader.UploadService" },
		{ "autoupdate", AutoUpdate.class, "com.syrerio.xtela.core.autoupdate.AutoUpdateService" },
		{ "tecforward", TECForward.class, "com.syrerio.xtela.core.framework.tec.TECForwardService" },
		{ ProxyRealmIF.JNDI_NAME, ProxyRealmIF.class, "com.syrerio.xtela.core.objectmodel.resources.ProxyRealm" },
		{ ProxyParametersIF.JNDI_NAME, ProxyParametersIF.class, "com.syrerio.xtela.core.objectmodel.resources.ProxyParameters" },
		{ "eventcollection", EventCollectionIF.class, "com.syrerio.xtela.core.objectmodel.common.EventCollectionService" }
	};

	/** JNDI name -> service object */
	private static Hashtable services = null;

	/**
	 * The interface of the service; null if there is no service of that name.
	 */
	public static Class getInterface(String name) {
		for (int i = 0; i < SERVICES.length; i++)
			if (SERVICES[i][0].equals(name))
				return (Class) SERVICES[i][1];
		return null;
	}

	/**
	 * The service object; null if there is no service of that name.
	 *
	 * @throws Exception if a service object cannot be made
	 */
	public static synchronized Object getService(String name) throws Exception {
		if (services == null) {
			Hashtable made = new Hashtable();
			for (int i = 0; i < SERVICES.length; i++)
				made.put(SERVICES[i][0], Class.forName((String) SERVICES[i][2]).newInstance());
			services = made;
		}
		return services.get(name);
	}
}
