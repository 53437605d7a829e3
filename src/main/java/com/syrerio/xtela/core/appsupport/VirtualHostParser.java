/*
 * Registers the virtual hosts found in the httpd.conf under IBMHTTPSERVER/conf in the xs.user.dir
 * directory with this endpoint. startup clears the Auth's virtual hosts, loads each
 * VirtualHostConfig, registers "ServerName:Port" for the endpoint ID with type APACHE, and keeps
 * the same strings in a static list that getVirtualHosts enumerates. Exceptions are logged at
 * level 5 and are not thrown.
 */
package com.syrerio.xtela.core.appsupport;

import com.syrerio.instrumentation.apache.config.ApacheTranslator;
import com.syrerio.instrumentation.apache.config.VirtualHostConfig;
import com.syrerio.xtela.core.endpoint.EndpointTS;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 *	Discover virtual hosts from an apache httpd.conf file
 *	@see VirtualHostConfig
 *	@see ApacheTranslator
 */
public class VirtualHostParser {

    /**
     * Shared by every caller and replaced by each startup run, so an enumeration taken earlier
     * still walks the previous list.
     */
    private static Vector vhosts = new Vector();

    private static TraceService ts = EndpointTS.getTSInstance();

    public static boolean startup() {
        try {
            //Get instance and endpoint ID
            ServerAccessMgr sam = ServerAccessMgr.getInstance();
            String eID = sam.getEndpointID();

            //Get the Apache config file path
            String user_dir = System.getProperty("xs.user.dir");
            String file_sep = System.getProperty("file.separator");
            String httpdConf = user_dir + file_sep + "IBMHTTPSERVER" + file_sep + "conf" + file_sep + "httpd.conf";

            //Parse the config file
            ApacheTranslator at = new ApacheTranslator();

            //Configure the vhosts
            Auth a = sam.getAuth();

            // Earlier registrations are removed first, so running startup again does not add each
            // host twice. If loading then fails, only the hosts added before the failure remain.
            a.deleteVirtualHosts();

            vhosts = new Vector();

            String serverName;
            String port;

            Iterator it = at.load(httpdConf).iterator();
            while (it.hasNext()) {
                VirtualHostConfig vhc = (VirtualHostConfig) it.next();
                serverName = vhc.getProperty("ServerName");
                port = vhc.getProperty("Port");
                ts.log(3, 1, "Got vhost " + serverName + ":" + port);
                String vhost = serverName + ":" + port;
                a.addEndpointToVirtualHost(eID, vhost, "APACHE", "");

                vhosts.addElement(vhost);
                ts.log(3, 1, "Added vhost " + serverName + ":" + port);

            }

        } catch (Exception e) {
            ts.log(5, 1, e.getMessage());
        }

        //Always return true
        return true;
    }

    /**
     * Does nothing: registered virtual hosts and the static list stay as they are.
     */
    public static void shutdown() {

    }

    /**
     * Return a list of VirtualHosts as Strings
     **/
    public static Enumeration getVirtualHosts() {
        // Empty until startup has added hosts.
        return vhosts.elements();
    }
}
