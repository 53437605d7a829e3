package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class represents all the information in the Domain table about a single
 * Domain. There can be only one instance of this class per process in the core
 * to guarantee that there is only one instance of the domain.
 */
public class LocalDomain
{

    /**
     * Name of the servlet that is used to accept and respond to HTTP pings.
     */
    public final static String XSPING = "CrossSiteServlet";

    /**
     * Name of the servlet that is used to accept and respond to HTTP pings.
     */
    public final static String XSNEWPING = "PingServlet";

    /**
     * Name of the servlet that is used to accept and respond to HTTP licensing
     * requests.
     */
    public final static String XSLICENSE = "LicenseManagerServlet";

    /**
     * Name of the servlet that is used to accept and respond to HTTP file
     * transfer requests.
     */
    public final static String XSFILEXFER = "FileTransferServlet";

    /**
     * Name of the servlet that is used to accept and respond to HTTP digraph
     * linking requests.
     */
    public final static String XSLINKMAP = "MapServlet";

    public static String localServices[] =
    {
        XSNEWPING, XSLICENSE, XSFILEXFER,
        XSLINKMAP
    };

    /**
     * Quality of Service Monitor application id.
     */
    public final static String TIMS_APP_QOSM = "QoSM";

    public final static String TIMS_APP_QOSM_FULLNAME = "Quality of Service Monitor";

    /**
     * Synthetic Transaction Investigator application id.
     */
    public final static String TIMS_APP_STI = "STI";

    public final static String TIMS_APP_STI_FULLNAME = "Synthetic Transaction Investigator";

    /**
     * Web Services Investigator application id.
     */
    public final static String TIMS_APP_WSI = "WSI";

    public final static String TIMS_APP_WSI_FULLNAME = "Web Services Investigator";

    /**
     * Analyzer application id.
     */
    public final static String TIMS_APP_WA = "WA";

    public final static String TIMS_APP_WSA = "WSA";

    public final static String TIMS_APP_WA_FULLNAME = "Web Services Analyzer";

    public final static String TIMS_APP_WSA_FULLNAME = "Web Services Analyzer";

    /**
     * Each entry is paired with the entry at the same index in timsApplications. The static block
     * below relies on this to fill m_apps_ht.
     */
    public static final String[] timsAppAcronyms =
    {
        TIMS_APP_QOSM, TIMS_APP_STI, TIMS_APP_WSI,
        TIMS_APP_WA, TIMS_APP_WSA
    };

    public static final String[] timsApplications =
    {
        TIMS_APP_QOSM_FULLNAME, TIMS_APP_STI_FULLNAME,
        TIMS_APP_WSI_FULLNAME, TIMS_APP_WA_FULLNAME,
        TIMS_APP_WSA_FULLNAME
    };

    /** Application server types. */
    public final static int APP_SERVER_UNDEFINED = 0;

    public final static int APP_SERVER_TOMCAT = 1;

    public final static int APP_SERVER_BOBCAT = 2;

    public final static int APP_SERVER_WEBSPHERE = 3;

    public final static String APP_SERVER_TOMCAT_STRING = "Tomcat";

    public final static String APP_SERVER_WEBSPHERE_STRING = "WebSphere";

    public final static String APP_SERVER_BOBCAT_STRING = "Bobcat";

    /**
     * APP_SERVER_UNDEFINED means server.properties has not been read yet. See getAppServerType().
     */
    private static int appServerType = APP_SERVER_UNDEFINED;

    private static String appServerTypeStr = null;

    /**
     * Adminstrative domain the server belongs to.
     */
    private String domain = null;

    /**
     * URL that points to the main web page of the server.
     */
    private String url = null;

    /**
     * ID of the management server in the database.
     */
    private String id = null;

    /**
     * The default is 4 * 60 * 60 * 1000 = 14,400,000 ms. A successful read in the constructor
     * replaces it.
     */
    private long credentialsLifetime = 4 * 60 * 60 * 1000; // default is 4
                                                           // hours

    private String defaultProtocol = "http";

    // //// static stuff ////////////////////

    /**
     * Holds the one instance of the local domain.
     */
    private static volatile LocalDomain theInstance = null;

    /**
     * Holds the one instance of the local log.
     */
    private static LogFileServer logInstance = null;

    /**
     * Holds the trace service for this class
     */
    private static TraceService traceService = null;

    /**
     * The flag is static and set only by a successful constructor. It is never reset.
     */
    private static boolean isConstructedFlag = false;

    /**
     * This maps a servlet name to the class name stored by registerServlet. It is static, so every
     * caller shares one registry.
     */
    private final static Hashtable m_servlet_ht = new Hashtable();

    /**
     * This maps each application acronym to its full title. It is filled once in the static block
     * and never changed afterward.
     */
    private final static Hashtable m_apps_ht = new Hashtable();
    static
    {
        // Initialize the trace service
        traceService = SecurityTraceService.getTraceService("LocalDomain");

        // Static initializers run in textual order, so both tables already exist when this block
        // runs. The two arrays are paired by index, so they must keep the same length and order,
        // or titles will attach to the wrong acronyms.
        if (m_apps_ht != null)
            for (int ii = 0; ii < timsAppAcronyms.length; ii++)
            {
                m_apps_ht.put(timsAppAcronyms[ii], timsApplications[ii]);
            }

    }

    /**
     * This one lock guards the lazy creation of both theInstance and logInstance.
     */
    private static Integer theInstanceLock = new Integer(0);

    private LocalDomain()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTER_LOCALDOMAIN);

        // The fields are copied only if every getter succeeds. On any exception the defaults stay
        // in place and isConstructedFlag stays false, so isConstructed() reports whether the
        // management server record was read.
        try
        {
            MgmtServer m = MgmtServer.getLocalMgmtServer();

            this.domain = m.getAdmindomain_name();
            this.url = m.getMgmtsrv_url();
            this.id = m.getMgmtsrvID();
            this.credentialsLifetime = m.getCreds_lifetime();
            this.defaultProtocol = m.getDefault_protocol();

            // the constructed instance variable
            LocalDomain.isConstructedFlag = true;
        }
        catch (DBSyncException x)
        {
            traceService.log(SecurityTraceService.LOCALDOMAIN, 2,
                             TRACE_EXCEPTION + x.toString());
        }
        catch (DBNoSuchElementException x)
        {
            traceService.log(SecurityTraceService.LOCALDOMAIN, 2,
                             TRACE_EXCEPTION + x.toString());
        }
        catch (Exception e)
        {
            traceService.log(SecurityTraceService.LOCALDOMAIN, 2, "Caught unexpected exception: "
                             + e.toString());
        }

        // A failed read leaves domain null. These checks run after the catch blocks, so that case
        // is reported here and not silently kept.
        Assert.assert_(this.domain != null, "null domain for LocalDomain");
        Assert.assert_(this.domain.length() > 0, "empty domain string for LocalDomain");

        traceService.log(SecurityTraceService.LOCALDOMAIN, 2, "Domain is " + this.domain);
        traceService.log(SecurityTraceService.LOCALDOMAIN,
                         1,
                         "URL is "
                                         + this.url);
        traceService.log(SecurityTraceService.LOCALDOMAIN, 1, "Credentials lifetime is "
                         + this.credentialsLifetime);
        traceService.log(SecurityTraceService.LOCALDOMAIN, 1, "Default protocol is "
                         + this.defaultProtocol);

        traceService.log(SecurityTraceService.CTOR, 2,
                         TRACE_LOCALDOMAIN_CONSTRUCTED);

        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_EXIT_LOCALDOMAIN);
    }

    /**
     * Returns the single instance of the local domain, creating it on first use.
     * 
     * @return the local domain
     */
    public final static LocalDomain instance()
    {
        // The first check skips the lock once the instance exists. The second check, made inside
        // the lock, keeps two racing first callers from each running the constructor.
        if (LocalDomain.theInstance == null)
            synchronized (LocalDomain.theInstanceLock)
            {
                if (LocalDomain.theInstance == null)
                    LocalDomain.theInstance = new LocalDomain();
            }
        return LocalDomain.theInstance;
    }

    /**
     * Returns the single instance of the local log, creating it on first use.
     * 
     * @return the local log
     */
    public final static LogFileServer logInstance()
    {
        // This uses the same double check as instance(). The log is fetched once and cached for
        // later calls.
        if (LocalDomain.logInstance == null)
            synchronized (LocalDomain.theInstanceLock)
            {
                if (LocalDomain.logInstance == null)
                    LocalDomain.logInstance = LogFileServer.instance();
            }
        return LocalDomain.logInstance;
    }

    /**
     * Tells whether the local domain was read successfully from the management
     * server.
     * 
     * @return true once the instance has been constructed
     */
    public static boolean isConstructed()
    {
        return LocalDomain.isConstructedFlag;
    }

    // returns the domain name of the server

    public String toString()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_TOSTRING);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_TOSTRING);

        return domain;
    }

    // the URL that points to the main web page of the server

    public String getUrl()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETURL);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETURL);

        return url;
    }

    /**
     * Returns the fully qualified URL prefix ala '<protocol>://<fqdn_or_ip>'.
     * If the administrator uses a hostname or dotted form for the url, this is
     * what's returned.
     * 
     * @return string that could be used in String interpolations when creating
     *         complete URLs for this server.
     */
    public String getManagementServerUrlString()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTER_GETMANAGEMENTSERVERURLSTRING);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_EXIT_GETMANAGEMENTSERVERURLSTRING);

        return this.defaultProtocol + "://" + this.url;
    }

    /**
     * Essentially the same as getManagementServerUrlString, except that it's
     * just the hostname of that url and not anything after the first '/'.
     * Shouldn't be used often as getManagementServerUrlString() should be the
     * primary method.
     * 
     * @return the host chunk of the management server URL (without any trailing
     *         path goop.
     */
    public String getManagementServerHostURLString()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTER_GETMANAGEMENTSERVERHOSTURLSTRING);

        String returnValue = this.defaultProtocol + "://";

        int firstslash = url.indexOf('/');

        if (firstslash == -1)
            returnValue += url;
        else
            returnValue += url.substring(0, firstslash);

        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_EXIT_GETMANAGEMENTSERVERHOSTURLSTRING);

        return returnValue;
    }

    /**
     * <p>
     * Essentially the same as getManagementServerUrlString, except that it's
     * just the hostname of that url and not anything after the first '/'.
     * shouldn't be used often as getManagementServerUrlString() should be the
     * primary method.
     * </p>
     * 
     * @return a URL object for the host URL
     */
    public URL getManagementServerHostURL()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETMSHOSTURL);
        URL hostUrl = null;
        try
        {
            // This returns null when the built string is not a valid URL.
            hostUrl = new URL(getManagementServerHostURLString());
        }
        catch (MalformedURLException e)
        {
            hostUrl = null;
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETMSHOSTURL);
        }
        return hostUrl;
    }

    // This gets us a URL object that points to the main web page of the server

    public URL getManagementServerURL()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETMANAGEMENTSERVERURL);

        URL newUrl = null;

        try
        {
            // This returns null when protocol and url do not form a valid URL.
            newUrl = new URL(this.defaultProtocol + "://" + this.url);
        }
        catch (MalformedURLException e)
        {
            newUrl = null;
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             TRACE_EXIT_GETMANAGEMENTSERVERURL);
        }

        return newUrl;
    }

    /**
     * Failures from mkdirs() are not checked. Only a SecurityException is traced, and the method
     * returns normally either way.
     */
    void createTIMSDirs(String baseDir)
    {
        try
        {
            File f = new File(baseDir + File.separator + LocalDomain.TIMS_APP_QOSM);
            f.mkdirs();
            f = new File(baseDir + File.separator + LocalDomain.TIMS_APP_WSI);
            f.mkdirs();
            f = new File(baseDir + File.separator + LocalDomain.TIMS_APP_STI);
            f.mkdirs();
            f = new File(baseDir + File.separator + LocalDomain.TIMS_APP_WSA);
            f.mkdirs();

            f = new File(baseDir + File.separator + "scripts");
            f.mkdirs();
            f = new File(baseDir + File.separator + "scriptlogs");
            f.mkdirs();
        }
        catch (SecurityException se)
        {
            traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                             "LocalDomain::createTIMSdirs security exception, " + se.getMessage());
        }
    }

    /**
     * Obtains the full path where the management server files are located eg:
     * /opt/Tivoli/xSeries/usr/TIMS/ms
     * 
     * @return String pathname
     */
    public String getManagementServerFilePathString()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTERING_GETMANAGEMENTSERVERFILEPATHSTRING);

        String path = null;
        String testString = null;
        File testFile = null;

        try
        {
            ResourceBundle p = ResourceBundle.getBundle("server");
            testString = p.getString("BASEDIR");
            testFile = new File(testString);

            if (!testFile.isDirectory() || !testFile.exists())
            {
                traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                                 TRACE_FILE_NOT_FOUND_FOR_MGMTSVR_BASE_DIR + "<" + testString + ">  does not exist "
                                                 + "or is not accessible!");
                traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                                 "LocalDomain::stated msdirpath is: " + "length(" + testString.length()
                                                 + "), value=<" + testString + ">");
                System.err.println(TRACE_COULD_NOT_FIND_MGMTSVR_BASE_DIR + "<" + testString
                                   + "> doesn't exist or is inaccessible!");
                // This throw jumps to the FileNotFoundException branch below, which only traces,
                // so the method returns null when BASEDIR is not an existing directory.
                throw new FileNotFoundException();
            }
            // The application subdirectories are created on every successful lookup. mkdirs() does
            // nothing for directories that already exist.
            createTIMSDirs(testString);
            path = testString;
        }
        catch (Exception e)
        {
            // A missing server.properties or BASEDIR key is the only failure passed on to the
            // caller. Every other failure is traced and ends in a null return.
            if (e instanceof MissingResourceException)
            {
                traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                                 "LocalDomain::getManagementServerFilePathString() caught MissingResourceException in "
                                                 + LocalDomain.class + " using: ");
                System.err.println(TRACE_COULD_NOT_FIND_PROPERTIES_FILE);
                throw (MissingResourceException) e;
            }
            else if (e instanceof FileNotFoundException)
            {
                traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                                 "LocalDomain::getManagementServerFilePathString"
                                                 + " trying alternate paths, using:");
            }
            else
            {
                traceService.log(SecurityTraceService.LOCALDOMAIN,
                                 1,
                                 "LocalDomain::"
                                                 + "getManagementServerFilePathString() caught an unknown exception in "
                                                 + LocalDomain.class + " using: ");
            }
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             TRACE_EXITING_GETMANAGEMENTSERVERFILEPATHSTRING);
        }
        return path;
    }

    /**
     * Obtains the full path where the management server files are located eg:
     * /opt/Tivoli/xSeries/usr/TIMS/ms
     * 
     * @return java.io.File path
     */
    public File getManagementServerFilePath()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTER_GETMANAGEMENTSERVERFILEPATH);

        File thepath = null;

        try
        {
            // When the path string is null, new File(null) throws NullPointerException. That
            // exception and a MissingResourceException from the lookup are both swallowed here, so
            // callers get null in either case.
            thepath = new File(getManagementServerFilePathString());
        }
        catch (Exception e)
        {
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             TRACE_EXIT_GETMANAGEMENTSERVERFILEPATH);
        }

        return thepath;
    }

    /**
     * Gets the short applications keys supported by this server. ex: QoSM.
     * 
     * @see getAppTitles to get the associated names of the keys.
     * @return Enumeration over all elements in the set of application
     *         acronyms.
     */
    public Enumeration getAppAcronyms()
    {
        // Hashtable enumeration order does not follow the array order used to fill the table.
        return m_apps_ht.keys();
    }

    /**
     * Gets an Enumeration of app titles supported by this server. ex: Quality
     * of Service Monitor
     * 
     * @see getAppAcronyms
     */
    public Enumeration getAppTitles()
    {
        return m_apps_ht.elements();
    }

    /**
     * Gets the 'full' name of the appName.
     * 
     * @return title name of the application
     */
    public String getAppTitle(String appAcronym)
    {
        // Hashtable.get(null) throws NullPointerException. Mapping null to "", which is not a key,
        // turns that case into a null return.
        if (appAcronym == null)
            appAcronym = "";

        return (String) m_apps_ht.get(appAcronym);
    }

    /**
     * Returns the application directory as a string. <br>
     * Pathname like: /opt/Tivoli/xSeries/usr/TIMS/ms/QoSM -- or FQFN to the
     * directory specified by the app name.
     * 
     * @return string path
     */
    public String getAppDirString(String app)
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         TRACE_ENTER_GETAPPDIRSTRING);

        String thepath = null;
        try
        {
            File f = getAppDir(app);
            if (f != null)
            {
                // An IOException from canonicalization is swallowed, so this returns null both for
                // an unknown app and for a path that cannot be resolved.
                thepath = f.getCanonicalPath();
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             TRACE_EXIT_GETAPPDIRSTRING);
        }
        return thepath;
    }

    /**
     * Returns the application directory as a file. <br>
     * Pathname like: /opt/Tivoli/xSeries/usr/TIMS/ms/QoSM -- or FQFN to the
     * directory specified by the app name.
     * 
     * @param app
     *            String app name
     * @return java.io.File path
     */
    public File getAppDir(String app)
    {
        File testFile = null;

        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETAPPDIR);

        File thepath = null;
        // A null app throws NullPointerException at equalsIgnoreCase and is swallowed, so a null
        // app, like an unknown one, returns null.
        try
        {
            String theApp = "";
            Enumeration e = getAppAcronyms();
            // The acronym is matched ignoring case, but the table's own spelling is used for the
            // directory name. For example, "qosm" resolves to ".../QoSM".
            while (e.hasMoreElements())
            { // Test all app acronyms for match
                String testApp = (String) e.nextElement();
                if (app.equalsIgnoreCase(testApp))
                { // ok, return path
                    theApp = testApp;
                    break;
                }
            }
            if (theApp.length() != 0)
            {
                String mspath = getManagementServerFilePathString();
                // Fall back to the lower-case directory name if the exact one is missing
                testFile = new File(mspath + File.separator + theApp);
                // When the exactly spelled directory is missing, the lower-case name is returned
                // without checking that it exists. Callers must be ready for a path that is not
                // there.
                if ((!testFile.isDirectory()) || (!testFile.exists()))
                {
                    testFile = new File(mspath + File.separator + theApp.toLowerCase());
                }
                thepath = testFile;
            }
        }
        catch (Exception ex)
        {
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETAPPDIR);
        }
        return thepath;
    }

    // returns the ID of the management server in the database

    public String getId()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETID);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETID);

        return this.id;
    }

    // returns the credentials lifetime

    public long credentialsLifetime()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_CREDENTIALSLIFETIME);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_CREDENTIALSLIFETIME);
        return this.credentialsLifetime;
    }

    public String getDefaultProtocol()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETDEFAULPROTOCOL);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETDEFAULPROTOCOL);
        return this.defaultProtocol;
    }

    public void registerServlet(String servlet, Class className)
                    throws ServletAlreadyRegisteredException
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_REGISTERSERVLET);

        // A name can be registered only once. Registering it again throws until unregisterServlet
        // removes it.
        if (!isServletRegistered(servlet))
        {
            String classnamestr = className.toString();
            // Class.toString() yields "class " or "interface " followed by the qualified name, so
            // cutting after the last space leaves only the name. For example, "class
            // com.acme.PingServlet" is stored as "com.acme.PingServlet", and that name becomes the
            // last segment of every servlet path and URL built below.
            m_servlet_ht.put(servlet, classnamestr.substring(classnamestr.lastIndexOf(' ') + 1));
            traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_REGISTERSERVLET);
        }
        else
        {
            traceService.log(SecurityTraceService.THROWEXIT, 1,
                             TRACE_EXIT_REGISTERSERVLET_FAIL);
            throw new ServletAlreadyRegisteredException();
        }
    }

    public void unregisterServlet(String servlet) throws ServletNotRegisteredException
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_UNREGISTERSERVLET);

        // Hashtable values are never null, so a null from remove() means the name was not
        // registered.
        Object o = m_servlet_ht.remove(servlet);

        if (o == null)
        {
            traceService.log(SecurityTraceService.THROWEXIT, 1,
                             TRACE_EXIT_UNREGISTERSERVLET_FAIL);
            throw new ServletNotRegisteredException();
        }
        else
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             TRACE_EXIT_UNREGISTERSERVLET);
    }

    public boolean isServletRegistered(String servlet)
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_ISSERVLETREGISTERED);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_ISSERVLETREGISTERED);
        // A null name throws NullPointerException from Hashtable.
        return m_servlet_ht.containsKey(servlet);
    }

    public Enumeration getServlets()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETSERVLETS);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETSERVLETS);
        return m_servlet_ht.keys();
    }

    /**
     * Get the servlet path without the host and port See also
     * getServletPath(String, boolean)
     * 
     * @param servlet
     *            name of the servlet
     * @return path to the servlet
     * @exception ServletNotRegisteredException
     *                if it's not registered
     */
    public String getServletPath(String servlet) throws ServletNotRegisteredException
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETSERVLETPATH_1);
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETSERVLETPATH_1);
        // This is the same as calling getServletPath(servlet, false): the host and port are left
        // out.
        return getServletPath(servlet, false);
    }

    /**
     * Unless fullpath is set, this method does not provide the host and port
     * information for the URL
     * 
     * @see getManagementServerUrlString if you need the defaultProtocol, host,
     *      and port.
     * @param servlet
     *            the servlet name
     * @param fullpath
     *            boolean save a string call, if true, append the protocol +
     *            host + port and return a string similar to
     *            http://mgmtsrv:45002/CrossSiteServlet.
     * @return the full servlet path.
     * @exception ServletNotRegisteredException
     *                if the servlet hasn't been registered.
     */
    public String getServletPath(String servlet, boolean fullpath)
                    throws ServletNotRegisteredException
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETSERVLETPATH_2);
        String returnVal = "";

        // Stored values are never null, so a null result means the servlet is not registered.
        String s = (String) m_servlet_ht.get(servlet);

        if (s == null)
        {
            traceService.log(SecurityTraceService.THROWEXIT, 1,
                             TRACE_EXIT_GETSERVLETPATH_2_FAIL);
            throw new ServletNotRegisteredException();
        }

        if (fullpath)
        {
            returnVal = this.defaultProtocol + "://" + this.url + "/" + s;
        }
        else
        {
            // Without fullpath, only the part of the stored url from its first '/' is kept, and
            // the host and port are dropped. For example, url "mgmtsrv:45002/tims" gives file
            // "/tims" and the result "http:/tims/" plus the class name. With no '/', file stays
            // empty and the result is "http:/" plus the class name.
            String file = "";

            int slashloc = this.url.indexOf('/');
            if (slashloc != -1)
            {
                file = this.url.substring(slashloc);
            }

            // This keeps exactly one '/' between the url's path and the servlet name, whether or
            // not the path already ends with '/'.
            if (!file.endsWith("/"))
            {
                returnVal = this.defaultProtocol + ":" + file + "/" + s;
            }
            else
            {
                returnVal = this.defaultProtocol + ":" + file + s;
            }
        }

        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETSERVLETPATH_2);

        return returnVal;

    }

    /**
     * Get the servlet URL for a particular servlet
     * <p>
     * 
     * @param servlet
     *            the servlet name
     * @return the full servlet url
     * @exception ServletNotRegisteredException
     *                if the servlet hasn't been registered.
     */
    public URL getServletURL(String servlet) throws ServletNotRegisteredException
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETSERVLETURL);

        // Get the path then add the protocol and host.
        String s = (String) m_servlet_ht.get(servlet);
        URL newUrl = null;

        if (s == null)
        {
            traceService.log(SecurityTraceService.THROWEXIT, 1,
                             TRACE_EXIT_GETSERVLETURL_FAIL);
            throw new ServletNotRegisteredException();
        }

        try
        {
            // This builds the same string as getServletPath(servlet, true) and returns null when
            // it is not a valid URL.
            newUrl = new URL(this.defaultProtocol + "://" + this.url + "/" + s);
        }
        catch (MalformedURLException e)
        {
            newUrl = null;
        }
        finally
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_EXIT_GETSERVLETURL);
        }
        return newUrl;
    }

    /**
     * Reads the APPSERVER entry of server.properties and caches the application
     * server type, assuming Tomcat when it is missing or unknown.
     */
    private static void _getAppServerInfo()
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1, TRACE_ENTER_GETAPPSERVERINFO);

        // Every path through this method, including a missing bundle, missing key or empty value
        // (charAt(0) throws), leaves a type other than APP_SERVER_UNDEFINED set. The lookup
        // therefore runs at most once per successful call sequence.
        try
        {
            String appServer = ResourceBundle.getBundle("server").getString("APPSERVER");
            char c = appServer.charAt(0);

            // Only the first character of APPSERVER matters, and case is ignored, so "WebSphere",
            // "websphere" and "W" all select WebSphere. The default label sits above case 'T' and
            // falls through, so any other first letter selects Tomcat.
            switch (c)
            {
            default: // assume Tomcat as a default
            case 'T':
            case 't':
                appServerTypeStr = APP_SERVER_TOMCAT_STRING;
                appServerType = APP_SERVER_TOMCAT;
                break;

            case 'B':
            case 'b':
                appServerTypeStr = APP_SERVER_BOBCAT_STRING;
                appServerType = APP_SERVER_BOBCAT;
                break;

            case 'W':
            case 'w':
                appServerTypeStr = APP_SERVER_WEBSPHERE_STRING;
                appServerType = APP_SERVER_WEBSPHERE;
                break;
            }
        }
        catch (Exception e)
        {
            traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                             "LocalDomain::_getAppServerInfo() Got exception getting APPSERVER type from server.properties resource bundle: "
                                             + e);
            appServerType = APP_SERVER_TOMCAT; // assume Tomcat.
            appServerTypeStr = APP_SERVER_TOMCAT_STRING; // assume Tomcat.
        }

        traceService.log(SecurityTraceService.ENTRYEXIT, 1, "Leave getAppServerInfo: "
                         + appServerTypeStr);
    }

    /**
     * Get the app server Type Int. corresponding to APP_SERVER_* definitions
     * 
     * @return int type
     */
    public static int getAppServerType()
    {
        // APP_SERVER_UNDEFINED works as the "not read yet" marker. The first call reads
        // server.properties and later calls return the cached value.
        if (appServerType == APP_SERVER_UNDEFINED) _getAppServerInfo();
        return appServerType;
    }

    /**
     * Get the app server Type String. corresponding to APP_SERVER_*_STRING
     * definitions
     * 
     * @return string type
     */
    public static String getAppServerTypeString()
    {
        if (appServerType == APP_SERVER_UNDEFINED) _getAppServerInfo();
        return appServerTypeStr;
    }

    /**
     * Get the URL information for the enterprise reporting console. If the
     * "transperf.ent.reportconsoleurl" is listed in the server.properties file,
     * that entry will be used as the return value. Otherwise, we will use the
     * url of the management server as the returned value.
     * 
     * @return URL for the enterprise reporting console
     */
    public static URL getEnterpriseReportingConsoleBaseURL(String taskID)
    {
        traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                         ENTER_GET_ENTERPRISE_URL);
        // A null or empty taskID returns null before server.properties is read.
        if (taskID == null || taskID.length() == 0)
        {
            traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                             EXIT_GET_ENTERPRISE_URL + ", null or empty taskID!");
            return null;
        }

        try
        {
            ResourceBundle rb = ResourceBundle.getBundle("server");
            String returnValue = rb.getString("transperf.ent.reportconsoleurl");

            traceService.log(SecurityTraceService.LOCALDOMAIN, 1,
                             "Enterprise Reporting URL: " + returnValue);

            try
            {
                URL u = new URL(returnValue);
                traceService.log(SecurityTraceService.ENTRYEXIT, 1,
                                 EXIT_GET_ENTERPRISE_URL);
                return u;
            }
            catch (MalformedURLException mue)
            {
                traceService.log(SecurityTraceService.THROWEXIT, 1,
                                 "MalformedURLException in getEnterpriseReportingConsoleBaseURL");
            }

            // A configured value that is not a valid URL returns null. It does not fall back to
            // the management server URL.
            return null;
        }
        catch (MissingResourceException mre)
        {
            traceService.log(SecurityTraceService.THROWEXIT, 1,
                             "Exception exit of getEnterpriseReportingConsoleBaseURL");
            return LocalDomain.instance().getManagementServerURL();
        }
    }

    // Trace Strings :

    /** Exception caught. */
    private static final String TRACE_EXCEPTION = "Caught exception ";
    private static final String TRACE_ENTER_LOCALDOMAIN = "Entering LocalDomain ctor";

    private static final String TRACE_EXIT_LOCALDOMAIN = "Exiting LocalDomain ctor";

    private static final String TRACE_LOCALDOMAIN_CONSTRUCTED = "Created the instance of LocalDomain";

    private static final String TRACE_ENTER_TOSTRING = "Entering toString";

    private static final String TRACE_EXIT_TOSTRING = "Exiting toString";

    private static final String TRACE_ENTER_GETURL = "Entering getUrl";

    private static final String TRACE_EXIT_GETURL = "Exiting getUrl";

    private static final String TRACE_ENTER_GETMANAGEMENTSERVERURLSTRING = "Entering getManagementServerUrlString";

    private static final String TRACE_EXIT_GETMANAGEMENTSERVERURLSTRING = "Exiting getManagementServerUrlString";

    private static final String TRACE_ENTER_GETMANAGEMENTSERVERHOSTURLSTRING = "Entering getManagementServerHostURLString";

    private static final String TRACE_EXIT_GETMANAGEMENTSERVERHOSTURLSTRING = "Exiting getManagementServerHostURLString";

    private static final String TRACE_ENTER_GETMSHOSTURL = "Entering getManagementServerHostURL";

    private static final String TRACE_EXIT_GETMSHOSTURL = "Exiting getManagementServerHostURL";

    private static final String TRACE_ENTER_GETMANAGEMENTSERVERURL = "Entering getManagementServerURL";

    private static final String TRACE_EXIT_GETMANAGEMENTSERVERURL = "Exiting getManagementServerURL";

    private static final String TRACE_FILE_NOT_FOUND_FOR_MGMTSVR_BASE_DIR = "LocalDomain::getManagementServerFilePathString() directory specified in server.properties "; // from
                                                                                                                                                                            // BASEDIR
                                                                                                                                                                            // property

    private static final String TRACE_COULD_NOT_FIND_MGMTSVR_BASE_DIR = "LocalDomain::getManagementServerFilePathString, stated path in server.properties ";

    private static final String TRACE_COULD_NOT_FIND_PROPERTIES_FILE = "LocalDomain:getManagementServerFilePathString, server.properties missing!";

    private static final String TRACE_ENTERING_GETMANAGEMENTSERVERFILEPATHSTRING = "Entering getManagementServerFilePathString";

    private static final String TRACE_EXITING_GETMANAGEMENTSERVERFILEPATHSTRING = "Exiting getManagementServerFilePathString";

    private static final String TRACE_ENTER_GETMANAGEMENTSERVERFILEPATH = "Entering getManagementServerFilePath";

    private static final String TRACE_EXIT_GETMANAGEMENTSERVERFILEPATH = "Exiting getManagementServerFilePath";

    private static final String TRACE_ENTER_GETAPPDIRSTRING = "Entering getAppDirString";

    private static final String TRACE_EXIT_GETAPPDIRSTRING = "Exiting getAppDirString";

    private static final String TRACE_ENTER_GETAPPDIR = "Entering getAppDir";

    private static final String TRACE_EXIT_GETAPPDIR = "Exiting getAppDir";

    private static final String TRACE_ENTER_GETID = "Entering getId";

    private static final String TRACE_EXIT_GETID = "Exiting getId";

    private static final String TRACE_ENTER_CREDENTIALSLIFETIME = "Entering credentialsLifetime";

    private static final String TRACE_EXIT_CREDENTIALSLIFETIME = "Exiting credentialsLifetime";

    private static final String TRACE_ENTER_GETDEFAULPROTOCOL = "Entering getDefaultProtocol";

    private static final String TRACE_EXIT_GETDEFAULPROTOCOL = "Exiting getDefaultProtocol";

    private static final String TRACE_ENTER_REGISTERSERVLET = "Entering registerServlet";

    private static final String TRACE_EXIT_REGISTERSERVLET = "Exiting registerServlet";

    private static final String TRACE_EXIT_REGISTERSERVLET_FAIL = "Exiting registerServlet";

    private static final String TRACE_ENTER_UNREGISTERSERVLET = "Entering unregisterServlet";

    private static final String TRACE_EXIT_UNREGISTERSERVLET = "Exiting unregisterServlet";

    private static final String TRACE_EXIT_UNREGISTERSERVLET_FAIL = "Exiting unregisterServlet";

    private static final String TRACE_ENTER_ISSERVLETREGISTERED = "Entering isServletRegistered";

    private static final String TRACE_EXIT_ISSERVLETREGISTERED = "Exiting isServletRegistered";

    private static final String TRACE_ENTER_GETSERVLETS = "Entering getServlets";

    private static final String TRACE_EXIT_GETSERVLETS = "Exiting getServlets";

    private static final String TRACE_ENTER_GETSERVLETPATH_1 = "Entering getServletPath(String)";

    private static final String TRACE_EXIT_GETSERVLETPATH_1 = "Exiting getServletPath(String)";

    private static final String TRACE_ENTER_GETSERVLETPATH_2 = "Entering getServletPath(String, boolean)";

    private static final String TRACE_EXIT_GETSERVLETPATH_2 = "Exiting getServletPath(String, boolean)";

    private static final String TRACE_EXIT_GETSERVLETPATH_2_FAIL = "Exiting getServletPath(String, boolean)";

    private static final String TRACE_ENTER_GETSERVLETURL = "Entering getServletURL";

    private static final String TRACE_EXIT_GETSERVLETURL = "Exiting getServletURL";

    private static final String TRACE_EXIT_GETSERVLETURL_FAIL = "Exiting getServletURL";

    private static final String TRACE_ENTER_GETAPPSERVERINFO = "Entering getAppServerInfo";

    private static final String ENTER_GET_ENTERPRISE_URL = "Entering getEnterpriseReportingConsoleBaseURL";

    private static final String EXIT_GET_ENTERPRISE_URL = "Leaving getEnterpriseReportingConsoleBaseURL";
}
