package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.BufferedEventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.tec.TECForward;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.objectmodel.common.EventCollectionIF;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF;
import com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.security.AuthException;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.uploader.Upload;
import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.core.util.jsse.TWxMNetworkClientAccess;
import com.syrerio.xtela.core.version.Version;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.net.ssl.SSLException;

/**
 * This class provides access to handles to the main services 
 * used on the client, and establishes lookups to the server.
 * Once it has handles to all the services, client code can use them.
 */
public class ServerAccessMgr {

	private static final String ENDPOINT_MESSAGES = "com.syrerio.xtela.core.endpoint.EndpointMessages";

	protected Context context;
	protected Hashtable jndi_ht;
	protected Version version;
	protected License license;
	protected Auth auth;
	protected TaskMgr taskMgr;
	protected EventDispatcher eventDispatcher;
	protected Upload upload;
	protected TECForward tecForward;
	protected ProxyParametersIF proxyParameters;
	protected ProxyRealmIF proxyRealm;
	protected EventCollectionIF eventCollector;

    protected static final int MAX_AGENTRESNAME = 255;
    protected static final int MAX_AGENTDESCR = 50;

    public static final String PINGSERVLET = "/servlet/PingServlet";

    protected AgentPropertyManagerMutable m_propmgr;
    protected ResourceBundle m_rbundle;
    protected Crypto crypt;

    protected String serverURL;

    protected String UUID;
    protected String password;

    protected String m_ourcurrentIP = "0.0.0.0";        

    private static ServerAccessMgr m_instance = null;

    private String keepAlive = "false";        

    private static TraceService traceService = EndpointTS.getTSInstance();

    /**
     * This is a lazily created singleton. The lock makes sure only one instance is ever built.
     */
    public static synchronized ServerAccessMgr getInstance() {
        if (null == m_instance) {
            m_instance = new ServerAccessMgr();
        }

        return m_instance;
    }

	protected ServerAccessMgr() {		

        try {
            eventDispatcher = new BufferedEventDispatcher();

            m_propmgr = AgentPropertyManagerFactory.getInstanceMutable();
            
            // A non-empty xs.msurl system property overrides the stored provider URL in the
            // property manager.
            if (System.getProperty("xs.msurl") != null && !System.getProperty("xs.msurl").equals(""))
                m_propmgr.setProperty(Context.PROVIDER_URL, System.getProperty("xs.msurl"));

            if ((m_propmgr.getProperty("endpoint.keepalive") != null) &&
                !(m_propmgr.getProperty("endpoint.keepalive").equals("")))
                keepAlive = Boolean.valueOf(m_propmgr.getProperty("endpoint.keepalive")).toString();

            m_rbundle = AgentStaticBundle.getInstance();

            crypt = new Crypto();
        } catch (Exception e) {
            EndpointTS.logError("Installation problem: " + e.toString());
            e.printStackTrace();
        }
	}

	public void initContext(String serverURL, String userName, String password)
		throws NamingException, IOException {
			
		jndi_ht = new Hashtable();
		jndi_ht.put(Context.PROVIDER_URL, serverURL);
		jndi_ht.put(Context.SECURITY_PRINCIPAL, userName);
		jndi_ht.put(Context.SECURITY_CREDENTIALS, password);
		// xs.agent.id is set to the principal name for the rest of the JVM.
		System.getProperties().put("xs.agent.id", userName);

		context = new InitialContext(jndi_ht);
	}

	public void initContext()
		throws NamingException, IOException {

        UUID = m_propmgr.getProperty(Context.SECURITY_PRINCIPAL);
        password = m_propmgr.getProperty(Context.SECURITY_CREDENTIALS);
        // The stored credential is encrypted, and it is decrypted with the principal read just
        // above.
        password = crypt.decrypt(password, UUID);
			
		jndi_ht = new Hashtable();
		jndi_ht.put(Context.PROVIDER_URL, m_propmgr.getProperty(Context.PROVIDER_URL));
		jndi_ht.put(Context.SECURITY_PRINCIPAL, UUID);
		jndi_ht.put(Context.SECURITY_CREDENTIALS, password);
		System.getProperties().put("xs.agent.id", UUID);

		context = new InitialContext(jndi_ht);
	}

	public void lookupServices() throws NamingException, IOException {
		// If one lookup fails, the earlier fields hold new handles while the later ones keep their
		// previous values.
		auth = (Auth) context.lookup("auth");
		version = (Version)context.lookup("version");
		taskMgr = (TaskMgr)context.lookup("taskmgr");
		upload = (Upload)context.lookup("upload");
		tecForward = (TECForward)context.lookup("tecforward");
		proxyParameters = (ProxyParametersIF)context.lookup("proxy_parameters");
		proxyRealm = (ProxyRealmIF)context.lookup("proxy_realm");		
        eventCollector = (EventCollectionIF)context.lookup("eventcollection");
	}
	
    /**
     * Sets up the naming context from the stored agent credentials
     * and looks up the server services.
     */
    public void initClient() throws NamingException, IOException {
        initContext();
        lookupServices();
    }

    /**
     * Initialize the network accessors so we can make an http connection
     * to the ms.
     *
     * Applies the keep-alive setting, initializes the network client access
     * and applies socks/proxy settings as needed.
     */
    public void initNetworking() throws Exception {
        EndpointTS.logDetail("Enabling SSL");

        Properties sysProps = System.getProperties();
        // The keep-alive value is set as a system property before the network client access and
        // the socks/proxy settings are initialized.
        sysProps.put("http.keepAlive", keepAlive);
        System.setProperties(sysProps);

        TWxMNetworkClientAccess.initNetworkClientAccess();

        /*
         * Set up proxy/socks as needed.
         */
        EndpointTS.logDetail("Applying socks/proxy settings as needed.");
        FirewallSocksConfig fwSocksConf = new FirewallSocksConfigImplAgent();
        FirewallSocksApply fwSocksApply = new FirewallSocksApplyImpl();
        fwSocksApply.apply(fwSocksConf);

        EndpointTS.logDetail("initNetworking complete.");
    }

 	/**
	 * Registers this endpoint with the server and stores its new credentials.
	 * @param endpointType The type of the endpoint: APE, wsi, WCM, APC, qos, UT, wsc
	 * @return a message if an error occured w/server, null if all was well
	 * @throws NamingException, IOException
	 */
	public String registerNewEndpoint(String endpointType, boolean bTecForwarderOn, boolean enableWCM, boolean hasDataWH) throws NamingException, IOException {

        // Get server URL from properties	

        serverURL = System.getProperty("xs.msurl");
        if ( null == serverURL) {
            throw new IllegalStateException(Context.PROVIDER_URL+" needs to point to the server's URL.");
        }

        serverURL = serverURL.trim();
		
        // First, get a context
        String user = System.getProperty("xs.install.username");
        if ( null == user ) {
            throw new IllegalStateException("No such property: " +"xs.install.username");
        }
 		
        // Get password for above user from the system properties, or else from the environment,
        // where the installer passes it, off the command line.

        password = System.getProperty("xs.install.password", System.getenv("XS_INSTALL_PASSWORD"));

        if ( null == password) {
            throw new IllegalStateException("No such property: "+"xs.install.password");
        }
		
        initContext(serverURL, user, password);

        // Now do lookups of appropriate services so we can talk
        // to the ms and ask it to create credentials for this agent.

		version = (Version)context.lookup("version");
		license = (License) context.lookup("license");
		auth = (Auth) context.lookup("auth");

		// Now get some info about this endpoint.
		
        determineIPAddress();
        
        int ms_version = 0;
        // An older server is reported through the returned message, not an exception, so callers
        // must check for a non-null result.
        if((ms_version  = version.getVersion(0)) < 5888) {
            return "Failure: Endpoint requires compatibility with a newer TIMS, your TIMS version: " + version.getDisplayString(0);
        }

        if (! license.hasValidKey()) {
           return "TIMS is not licensed.  Enter the license key into the TIMS before installing endpoints.";
        }

        // The principal is the first 16 characters of a new UUID. The agent password is made the
        // same way from a UUID seeded with the endpoint type.
        UUID = CommonUUID.newUUID().substring(0, 16);    // just need a UUID here
        // The password is encrypted before it is persisted below
        String agentPassword = CommonUUID.newUUID(endpointType).substring(0, 16);

        // Use the user-supplied or local host name if available.
        // Otherwise, default this to the agent's UUID.
        String endpointName = findEndpointName();
        // findEndpointName returns null when neither xs.compname nor the local host name is
        // available.
        if (endpointName == null)
            endpointName = UUID;

        // Use the user-supplied endpoint description if provided.
        // Otherwise, default this to the endpoint name.
        String agentDescr = System.getProperty("xs.descname");
        if (agentDescr == null)
            agentDescr = endpointName;

        String ip = m_ourcurrentIP;
        try {
            String osname = System.getProperty("os.name").toLowerCase();
            // 0xFF0000 is kept when os.name matches nothing below. Linux on an arch other than x86
            // or s390 gets 0x1F0000 instead. "solaris" and "sunos" map to the same value.
            int endptOS = 0xFF0000;
            if (osname != null && osname.indexOf("windows") >= 0)
                endptOS = 0x10000;
            else if (osname != null && osname.indexOf("solaris") >= 0)
                endptOS = 0x20000;
            else if (osname != null && osname.indexOf("sunos") >= 0)
                endptOS = 0x20000;
            else if (osname != null && osname.indexOf("aix") >= 0)
                endptOS = 0x30000;
            else if (osname != null && osname.indexOf("linux") >= 0) {
                String osarch = System.getProperty("os.arch").toLowerCase();
                if (osarch.indexOf("x86") >= 0)
                    endptOS = 0x40000;
                else if (osarch.indexOf("s390") >= 0)
                    endptOS = 0x100000;
                else
                    endptOS = 0x1F0000;
            }
            else if (osname != null && osname.indexOf("hp-ux") >= 0)
                endptOS = 0x50000;

            String locale = System.getProperty("user.language").toLowerCase();
            // The locale bits default to 0xFF000000 and change only for a language of exactly
            // "en".
            int endptlocale = 0xFF000000;

            if (locale != null && locale.equals("en"))
                endptlocale = 0x01000000;

            // The type checks are independent and case-insensitive. A type that matches none of
            // them registers nothing with the server, yet the new UUID and password are still
            // persisted below.
            if (endpointType.equalsIgnoreCase("APE") || endpointType.equalsIgnoreCase("wsi")) {
                String stmrurl = null;
                try {
                    stmrurl = m_propmgr.getProperty("stmrurl");
                }
                catch (Exception exc) {}

                // The features value is a bit mask built by OR-ing a type bit, the OS bits, the
                // locale bits and 0x800. For example, a Windows, "en" APE with no stmrurl and no
                // WCM gives 0x1 | 0x10000 | 0x01000000 | 0x800 | 0x4 = 0x01010805. With stmrurl
                // set, the 0x1004 makes it 0x01011805.
                int features = 0x1 | endptOS | endptlocale | 0x800;
                if (enableWCM)
                    features |= 0x20;

                if (stmrurl != null) {
                    if (endptOS == 0x10000)
                        features |= 0x1004;
                    auth.createAPEndpoint(UUID, endpointName, agentDescr,
                                          ip, user, agentPassword, features, stmrurl);
                }
                else {
                    if (endptOS == 0x10000)
                        features |= 0x4;
                    auth.createAPEndpoint(UUID, endpointName, agentDescr,
                                          ip, user, agentPassword, features);
                }
            }

            if (endpointType.equalsIgnoreCase("WCM"))
                auth.createWCMEndpoint(UUID, endpointName, agentDescr,
                                       ip, user, agentPassword,
                                       0x20 | endptOS | endptlocale | 0x800,
                                       "");

            if (endpointType.equalsIgnoreCase("APC") || endpointType.equalsIgnoreCase("qos"))
                auth.createAPCollectorEndpoint(UUID, endpointName, agentDescr,
                                               ip, user, agentPassword,
                                               0x2 | 
                                                    endptOS | endptlocale | 0x800 | 
                                                    (enableWCM ? 0x20 : 0));

            if (endpointType.equalsIgnoreCase("UT") || endpointType.equalsIgnoreCase("wsc")) {
                int features;
                if (bTecForwarderOn)
                    features = 0x10 | endptOS | endptlocale | 0x800;
                else
                    features = endptOS | endptlocale | 0x800;

                if (enableWCM)
                    features |= 0x20;

                if (hasDataWH)
                    features |= 0x2000;   

                auth.createUtilityEndpoint(UUID, endpointName, agentDescr,
                                           ip, user, agentPassword, features);
            }
        }
        catch (IOException ioe) {
           // Only the original message is kept, with the endpoint type prefixed.
           throw new IOException("IO Exception creating " + endpointType + " endpoint credentials: " + ioe.toString());
        }

        // Save the server URL, the new identity and the encrypted
        // password in the agent properties.
        EndpointTS.logDetail("Setting credentials for a new install...");

        try {
           m_propmgr.setProperty(Context.PROVIDER_URL, serverURL);
           m_propmgr.setProperty(Context.SECURITY_PRINCIPAL, UUID);
           // The password is encrypted with the UUID as the second argument. initContext()
           // decrypts it with the same stored principal, so the two properties must always be
           // written together.
           agentPassword = crypt.encrypt(agentPassword, UUID);
           m_propmgr.setProperty(Context.SECURITY_CREDENTIALS, agentPassword);
           //if didn't blow up, we succeeded.
           m_propmgr.persist();
           return null;
        }
        catch (IOException ioe) {
           throw new IOException("IO Exception writing " + endpointType + " endpoint credentials to " +
                              "agent.ini" + ": " + ioe.toString());
        }
    }
	
	public void addEndpointToVirtualHosts(String [] encodedVhosts) throws NamingException, XtelaDBException, IOException {
		// auth is looked up again from the current context rather than taken from the field.
		Auth auth = (Auth)context.lookup("auth");
		for (int j = 0; j < encodedVhosts.length; j++) {
			// Entries are "name;type" or "name;type;config", and any other token count is skipped
			// silently. StringTokenizer merges adjacent ';' delimiters, so "a;;b" counts as two
			// tokens.
			StringTokenizer st = new StringTokenizer(encodedVhosts[j],";");
			if(2 == st.countTokens() ) {
				String vhostName = st.nextToken();
				String vhostType = st.nextToken();
				auth.addEndpointToVirtualHost(UUID, vhostName, vhostType, "" );
			}
			else if (3 == st.countTokens() ) {
				String vhostName = st.nextToken();
				String vhostType = st.nextToken();
				String vhostConfig = st.nextToken();
				auth.addEndpointToVirtualHost(UUID, vhostName, vhostType, vhostConfig );
			
			}
		}
	}
	
	public void deleteVirtualHosts() throws DBDeleteException, RemoteException {
		auth.deleteVirtualHosts();
	}
	
	public void addVirtualHost(String vhostName, String vhostType, String vhostConfig) throws XtelaDBException, RemoteException {
		auth.addEndpointToVirtualHost(UUID, vhostName, vhostType, vhostConfig );
	}
	
	public String getEndpointID() throws IOException {
        return UUID;
    }


    /**
     * Determines how we're identified to system admin as an endpoint.
     */
    private String findEndpointName() {
        // Try to find a hostname if we can.
        String agentHostName = null;

        // Init to not found code.
        String ip = "";

        // Try answering from properties.
        agentHostName = System.getProperty("xs.compname");

        // If however that was not provided, we can try to get one.
        if (agentHostName == null) {
            // Use the short form of the local host name.
				try {
					InetAddress/*IP4/6*/ myInet;
	 	           	myInet = InetAddress.getLocalHost();
	 	            agentHostName=  myInet.getHostName();
	 	        	// Only the text before the first dot of the host name is kept. Any exception
	 	        	// leaves the name null, and registerNewEndpoint then falls back to the UUID.
	 	        	String temp = agentHostName;
	 	        	int ndx;
	 	        	ndx = temp.indexOf(".");
	 	        	if (ndx != -1) {
	 	        		agentHostName = temp.substring(0,ndx);
	 	        	}
	 	        } catch (Exception e) {
					
 			}
     	}

        return agentHostName;
    }

    
    public int notifyEndpointDeinstall() throws NamingException, IOException {
		initClient();
		// initClient() has already looked up auth, and this looks it up once more from the same
		// context.
		auth = (Auth) context.lookup("auth");
		auth.deletePrincipal(UUID);    	
    	return 0;
    }

	/**
	 * Blocks until the managementserver message system is available.
	 * Does NOT attempt to attach to it, just a wait until it is ping-able.
	 * @return 0 if successful.  Negative if irrecoverable.
	*/
	public int blockUntilMSAvailable() {
		int pingWaitTime = 1;
		
		try {
			pingWaitTime =  Integer.parseInt(m_rbundle.getString("pingWaitTime"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Both settings are in minutes. The default total is 3 * 24 * 60 = 4320 minutes, and a
		// missing or unparsable bundle value keeps the default.
		int pingTotalTimeout = 3 /*days*/ *24 /*hrs*/ * 60;
		try {
			pingTotalTimeout = Integer.parseInt(m_rbundle.getString("pingTotalTimeout"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
			
		long startTime = System.currentTimeMillis();
		// 60000 * pingTotalTimeout is multiplied as a long. With the default of
		// 4320 that is 259,200,000 ms.
		long timeoutAt = startTime  + (60000L * pingTotalTimeout);

		for(;;) {		

			PingResult pres = testPing();
			int resCode = pres.getResultCode();
			if (resCode == 0) {
				return 0;
			} else {
				
				RBMsg message = new RBMsg("msg_09", ENDPOINT_MESSAGES, null);
				traceService.logMessage(message.getDisplayString(Locale.getDefault()));
				
				EndpointTS.logError("Ping result: " + pres.getHumanMessage());
				
				// Negative result codes end the wait at once. Zero means success, and positive
				// codes are retried until the total timeout passes.
				if (resCode < 0) {
					EndpointTS.logError("No use trying again.");
					return resCode;
				}
				
				// The timeout is checked only after a failed ping, so the real wait can exceed
				// pingTotalTimeout by up to one sleep interval.
				if (System.currentTimeMillis() > timeoutAt) {
					EndpointTS.logError("No successful ping after " + pingTotalTimeout + " min.");
					return -1;
				}
			}
				
			EndpointTS.logDetail("Sleeping for " + pingWaitTime + " min.");
			try {
				Thread.sleep( 60000 * pingWaitTime);
			} catch (java.lang.InterruptedException ex) {
			}
		}
	}

	/**
	 * Tests if we can talk to the ms.
	 */
	public PingResult testPing()  {
		boolean disablePing = false;
		
		try {
			String str = m_rbundle.getString("disablePing");
			// Any value other than "0" disables the ping. A disabled ping reports success (code
			// 0), so blockUntilMSAvailable returns at once.
			if ((null != str) && !(str.equals("0"))) {
				disablePing = true;
			}
		} catch (Exception ex) {
			/* a missing setting leaves ping enabled */
		}
		
		PingResult pingRes = null;

        AgentPropertyManager apm = null;

		try {

			if (disablePing) { 
				return new PingResult(null);
			}

            String testURL = m_propmgr.getProperty(Context.PROVIDER_URL);
				
            EndpointTS.logDetail("Attempting to ping: " + testURL);
            String res = PingServer(testURL);
            EndpointTS.logDetail("result of ping: ");
            EndpointTS.logDetail(res);
			
			// The servlet's reply is only logged. Success means that PingServer threw nothing.
			return new PingResult(null);

		} catch (Exception ex) {

            if (EndpointTS.isTracingAt(1)) {
						ex.printStackTrace();
				}
				
				return new PingResult(ex);
			} 
	}

	/**
	 *  Figures out our current IP address and stores it.
	 *  This may return 0.0.0.0 if we can't figure it out, but
	 *  will not return null.
	 */
	void determineIPAddress()  {

        EndpointTS.logDetail("Determining local IP address...");

		InetAddress/*IP4/6*/ localAddr = null; 

		if (localAddr == null) {
				// Fall back to the local host address.
    		
    		try {
					InetAddress/*IP4/6*/ myInet;
	 	           myInet = InetAddress.getLocalHost();
	 	           if (myInet != null) {
	 	           	// InetAddress.toString() gives "hostname/literal", so the text after the slash
	 	           	// is the numeric address. It is published as xs.host.ip.
	 	           	m_ourcurrentIP =  myInet.toString();
	                EndpointTS.logDetail("Got forward IP address:" + m_ourcurrentIP);
	                /* the toString presentation can be hostname/ipNum... so strip just IP.*/
	                int slashloc = m_ourcurrentIP.indexOf("/");
	            	if (slashloc != -1) {
	            		m_ourcurrentIP= m_ourcurrentIP.substring(slashloc+1);
					}
	                EndpointTS.logDetail("Got numeric ip:" + m_ourcurrentIP);
	                System.getProperties().put("xs.host.ip", m_ourcurrentIP);
	                /* look the numeric address up again */
	                myInet = InetAddress.getByName(m_ourcurrentIP);
	                m_ourcurrentIP = myInet.getHostAddress();
	                /* keep only the part in front of a slash */
		            slashloc = m_ourcurrentIP.indexOf("/");
	            	if (slashloc != -1) {
	            		m_ourcurrentIP= m_ourcurrentIP.substring(0, slashloc);
					}
					             
	            	}
		    } catch (UnknownHostException x) {
				/* we do nothing and don't cause abend */
			} finally {
				if(null == m_ourcurrentIP || 0 == m_ourcurrentIP.length() ) {
						/* fall back to the unknown address */
						m_ourcurrentIP= "0.0.0.0";
					}
  		        EndpointTS.logDetail("Determined via fallback getLocalHost() method: " + m_ourcurrentIP);
			}	
		}	
	}


	/**
	 * Tries to access the PingServlet on the management server.
	 * This is a separate servlet so it won't need the bulk of all portal-specific
	 * servlet stuff running.
     *
   	 * @param partialUrl One value from the our agent properties, eg "java.naming.provider.url"
	 */
	public String PingServer(String partialUrl ) throws Exception {

		URL hostUrlU = new URL(partialUrl);

		URL targetU = new URL(hostUrlU.getProtocol(), hostUrlU.getHost(), hostUrlU.getPort(), PINGSERVLET);
		return testAccess(targetU.toString(), false, null, null);
	}


	/**
	 *  Helper for PingServer, above.
	 *  Given the right args connects to the url with the servlet on it and checks if things like
	 *  proxying and such are working.  Returns a human-readable string describing the resulting 
	 *  connection info.
	 *  
	 * @param urlStr A full url, including the protocol, host, port, and servlet.
	 * @return A somewhat human-readable string describing the results of the access.
	 */
	public String testAccess (String urlStr, boolean useBasicAuth, String username, String password) throws Exception {

			StringBuffer sbuf = new StringBuffer();
			boolean available = false;
			int res = -1;
		
			sbuf.append("URL: ");
			sbuf.append(urlStr);
			sbuf.append("\n");	 

			URL url = new URL(urlStr);	    			

			URLConnection urlC = url.openConnection();
			urlC.setUseCaches(false);

			if (useBasicAuth) {
				String authStr= getBasicAuthStr(username, password);
				urlC.setRequestProperty("Authorization", authStr);
			}

			boolean successful = false;

			// Nothing is retried here. Any exception, UnknownHostException included, leaves this
			// method and reaches testPing, which turns it into a PingResult
			// code.
			while (successful == false) {
				try {
					urlC.connect();    			
					
					successful = true;
				}
				catch (UnknownHostException uhe) {
					throw uhe;
				}
			}
			determineIPAddress();
			int responseCode = -1;

			// For a non-HTTP connection there is no response check, and only the URL line is
			// returned.
			if (urlC instanceof HttpURLConnection) {

				HttpURLConnection http = (HttpURLConnection)urlC;
				EndpointTS.logDetail("content of: " + url.toString());
				EndpointTS.logDetail(http.toString());

				responseCode = http.getResponseCode();	

				sbuf.append("response code: ");
				sbuf.append(responseCode);
				sbuf.append("\n");	 						

				// This plain IOException is not one of the types interpretException maps, so it
				// becomes the generic code 1 and blockUntilMSAvailable retries it.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					throw new IOException("Abnormal response received: " + responseCode);
      				}
				available = true;

				sbuf.append("contentType:  ");
				sbuf.append(http.getContentType());
				sbuf.append("\n");

				sbuf.append("Content: [");

				InputStream istr = http.getInputStream();

				// Each byte is appended as one char in the range 0-255, so multi-byte text is not
				// decoded.
				for ( int b = istr.read(); b != -1; b = istr.read()) {
					char chr = (char) b;		                	            
					sbuf.append(chr);
				}
				istr.close();	        
				sbuf.append("\n] End of content");

				res = 0;
			}
		
			return sbuf.toString();
	}


	/**
	* Builds a basic authentication value to plug into
	* a http request easily.
	* @return  The value for the "Authorization" request header.
	*/
	private String getBasicAuthStr (String user, String pass) {
			String combo = user + ":" + pass;
			BASE64Encoder base64 = new BASE64Encoder();  

			// Encoding "u:p" gives "Basic dTpw". Only one trailing line feed is removed, so the
			// encoder must not split longer values across lines.
			String code = "Basic " +  base64.encodeBuffer(combo.getBytes());
			// strip the trailing newline added by the encoder
			int whereLast = code.length() -1;
			if (code.charAt(whereLast) == 0x0A) {
					code = code.substring(0, whereLast);
				}
			return code;
	}

	/**
	* Builds a basic authentication value from this endpoint's credentials.
	*/
	public String getBasicAuthStr() {
			// This uses the UUID and the decrypted password set by initContext() or
			// registerNewEndpoint(), so one of those must run first.
			return getBasicAuthStr(UUID, password);
	}

    public class PingResult {
        private Throwable m_exc;
        private int m_resultCode;
        private String m_humanMessage;
        
        public PingResult() {
            m_exc = null;
            m_resultCode = 0;
            m_humanMessage = "";
        }
        /**
         * A null exception means success, with code 0 and an empty message.
         */
        public PingResult(Throwable exc) {
            m_exc = exc;
            m_resultCode = 0;
            m_humanMessage = "";
            if (m_exc != null)
                interpretException();
        }
        
        /**
         * Here msg is a key suffix passed to setRes, not display text.
         */
        public PingResult(Throwable exc, int resultCode, String msg) {
            m_exc = exc;
            setRes(resultCode, msg, null);
        }
        
        public Throwable getException() {
            return m_exc;
        }

        public int getResultCode() {
            return m_resultCode;
        }

        public String getHumanMessage() {
            return m_humanMessage;
        }

        private void interpretException() {

            /*
             * Generic err code
             */
            m_resultCode  = 1;

            if (m_exc instanceof ConnectException) {
                String excMsg = m_exc.getMessage();
                if (excMsg.indexOf("Connection refused") != -1) {
                    setRes(2, "ConnectException.refused", excMsg);
                }
                else {
                    setRes(2, "ConnectException", excMsg);
                }
            }
            else if (m_exc instanceof NoRouteToHostException) {
                setRes( 2, "NoRouteToHostException", m_exc.getMessage());
            }
            else if (m_exc instanceof BindException) {
                setRes( 3, "BindException", m_exc.getMessage());
            }
            else if (m_exc instanceof FileNotFoundException) {
                setRes( 5, "ServletNotFound", m_exc.getMessage());
            }
            else if (m_exc instanceof SSLException) {
                setRes( 6, "SSLException", m_exc.getMessage());
            }
			else if (m_exc instanceof MalformedURLException) {
                setRes( -2, "MalformedURLException", m_exc.getMessage());
			} 
            else if (m_exc instanceof UnknownHostException) {            
                setRes( -3, "UnknownHostException", m_exc.getMessage());
            }
            else if (m_exc instanceof AuthException) {
                // No exception text is passed for AuthException, so the message has an empty
                // argument.
                setRes( -4, "AuthException", null);
            }
            else {
                /*
                 * If it isn't a known type, provide the toString() for the problem,
                 * code of 1 (generic)
                 */
                m_humanMessage = m_exc.toString();
                m_resultCode = 1;
            }
		}
        
        /**
         * Sets the result code and message for the given msgCode (no issuance code!)
         * optionally with some argument(s).
		*/
		private void setRes(int code, String msg, String arg) {
		  m_resultCode  = code;
          if (arg == null)
              arg = "";
          String[] args = { arg };
          // The message key is "endpoint.msgs.error." plus msg, for example
          // "endpoint.msgs.error.BindException". Each msg used above needs a matching key.
          m_humanMessage = EndpointMessage.getMessageFmt("endpoint.msgs.error."+msg,
                                                           args);
		  return;
		}
    }
    
    public String getOurIPAddress() {
        // A determined address is cached. Only the marker value triggers another lookup.
        if (m_ourcurrentIP.equals("0.0.0.0"))
            determineIPAddress();
        return m_ourcurrentIP;
    }


    /**
     * Accessors to the items kept in this object.
     */

    public Context getContext() { return context; }

    public Hashtable getJNDIEnv() { return jndi_ht; }

    public Version getVersion() { return version; }

    public License getLicense() { return license; }

    public Auth getAuth() { return auth; }

    public TaskMgr getTaskMgr() { return taskMgr; }

    public EventDispatcher getEventDispatcher() { return eventDispatcher; }

    public Upload getUpload() { return upload; }

    public TECForward getTECForward() { return tecForward; }

    public ProxyParametersIF getProxyParametersIF() { return proxyParameters; }

    public ProxyRealmIF getProxyRealmIF() { return proxyRealm; }

    public EventCollectionIF getEventCollector() { return eventCollector; }

}
