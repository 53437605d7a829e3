/*
 * Holds a task's transaction-definition URL and two cleaning modes, and stores them through
 * StmTaskParameters_DBManager with the same sync, persist and delete pattern as the other
 * persistent task objects. It also finds two references shared by the whole process, the proxy
 * realm and the proxy parameters, and keeps them in static fields. On a remote server it finds
 * them by reflection on an access manager's getInstance and getter methods. Otherwise it does a
 * JNDI lookup with the local management server's ID as principal. Both lookups return the cached
 * reference once one is found and swallow failures, returning null so a later call can try again.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.util.StringCompare;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.naming.InitialContext;

public class StmTaskParameters extends TaskParameters implements PersistentObject {
    public void DBG_println() {
        System.out.println("[StmTaskParameters]");
        System.out.println("UUID: " + m_UUID);
        System.out.println("XmlTransDefUrl: " + m_XmlTransDefUrl);
        System.out.println("cacheCleaning" + cacheCleaning);
        System.out.println("cookieCleaning" + cookieCleaning);
    }

    protected String m_XmlTransDefUrl;

    /**
     * Each is meant to hold NONE, ITERATION or REQUEST, and every constructor starts both at NONE.
     * The setters store any int without checking it.
     */
    protected int cacheCleaning, cookieCleaning;

    public static final int NONE = 0, ITERATION = 1, REQUEST = 2;

    /**
       * Constructor for new StmTaskParameters
       *
       */
    public StmTaskParameters() {
        super();
        m_XmlTransDefUrl = "";
        cacheCleaning = NONE;
        cookieCleaning = NONE;
    }

    public StmTaskParameters(String uuid, String xmlUrl) {
        super(uuid);
        m_XmlTransDefUrl = xmlUrl;
        cacheCleaning = NONE;
        cookieCleaning = NONE;
    }

    public StmTaskParameters(String uuid) {
        super(uuid);
        m_XmlTransDefUrl = "";
        cacheCleaning = NONE;
        cookieCleaning = NONE;
    }

    public String getXmlTransDefUrl() {
        return m_XmlTransDefUrl;
    }

    public void setXmlTransDefUrl(String xmlUrl) {
        m_XmlTransDefUrl = xmlUrl;
    }

    public int getCacheCleaning() {
        return cacheCleaning;
    }

    public void setCacheCleaning(int cleaning) {
        cacheCleaning = cleaning;
    }

    public int getCookieCleaning() {
        return cookieCleaning;
    }

    public void setCookieCleaning(int cleaning) {
        cookieCleaning = cleaning;
    }

    // proxy realm
    protected static com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF m_ProxyRealm = null;
    /**
     * These are static, so the first successful lookup by any instance is reused by all instances
     * until the process ends.
     */
    protected static com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF m_ProxyParameters = null;

    /**
     * Once m_ProxyRealm is non-null it is returned without another lookup. A null return means no
     * lookup has succeeded yet, and the next call runs the full resolution again.
     */
    public synchronized com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF getProxyRealmReference() {
        if (null != m_ProxyRealm)
            return m_ProxyRealm;

        Class c;
        Method[] serverAccessMgrMethods;
        Object serverAccessMgr = null;
        Method[] serverAccessMethods;
        // On a remote server the access manager is loaded by class name at run time and reached by
        // reflection, and the JNDI branch below is never reached.
        boolean isRemoteServer = com.syrerio.xtela.core.objectmodel.resources.MgmtServer.isRemoteObject();
        if (isRemoteServer) {
            // obtain the server access manager by reflection
            try {
                c = Class.forName("com.syrerio.xtela.core.endpoint.ServerAccessMgr");
                serverAccessMgrMethods = c.getMethods();

                // getInstance is invoked with a null target, so it only succeeds if that method is
                // static. Only methods with no parameters are called.
                for (int i = 0; i < serverAccessMgrMethods.length; ++i) {
                    if (serverAccessMgrMethods[i].getName().equals("getInstance")) // getInstance
                    {
                        Class[] params = serverAccessMgrMethods[i].getParameterTypes();
                        if (params.length == 0) {
                            Object[] paramValues = {};
                            serverAccessMgr = serverAccessMgrMethods[i].invoke(null, paramValues);
                        }
                    }
                }
                if (null != serverAccessMgr) {
                    // get ProxyRealm
                    serverAccessMethods = serverAccessMgr.getClass().getMethods();
                    // find and get server object reference
                    for (int i = 0; i < serverAccessMethods.length; ++i) {
                        // The first getProxyRealmIF with no parameters is invoked on the manager.
                        // Its result is cached in the static field and returned at once.
                        if (serverAccessMethods[i].getName().equals("getProxyRealmIF"))
                        {
                            Class[] params = serverAccessMethods[i].getParameterTypes();
                            if (params.length == 0) {
                                Object[] paramValues = {};
                                m_ProxyRealm = (com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF) serverAccessMethods[i].invoke(serverAccessMgr,
                                        paramValues);
                                return m_ProxyRealm;
                            }
                        }
                    }
                }
            } catch (java.lang.Exception e)
            {
            }
            // Any exception in the reflective path is swallowed, including a missing class, a
            // failed invoke or a failed cast. When no getter result was cached, this returns the
            // field as it stands, normally still null.
            return m_ProxyRealm;
        }
        // reference to management server entity
        com.syrerio.xtela.core.objectmodel.resources.MgmtServer server = null;
        try {
            // If the local server record cannot be read, both exceptions leave server null and the
            // method returns without a lookup.
            server = com.syrerio.xtela.core.objectmodel.resources.MgmtServer.getLocalMgmtServer();
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException dnset) {
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException dse) {
        }

        if (null == server)
            return m_ProxyRealm;
        String srv_uid = server.getMgmtsrvID();
        // the management server ID is used as java.naming.security.principal
        java.util.Hashtable env = new java.util.Hashtable();
        // The management server's ID is the only environment entry. All other JNDI settings come
        // from the default environment.
        env.put("java.naming.security.principal", srv_uid);

        // local call
        InitialContext ic = null;
        try {
            // A NamingException from creating the context or from looking up "proxy_realm" leaves
            // the field null. The context is always closed when created, and errors from closing
            // are ignored.
            ic = new InitialContext(env);
            m_ProxyRealm = (com.syrerio.xtela.core.objectmodel.resources.ProxyRealmIF) ic
                    .lookup("proxy_realm");
        } catch (javax.naming.NamingException namee) {
            // no exception thrown if ic.lookup fails.
        } finally {
            if (null != ic) {
                try {
                    ic.close();
                } catch (javax.naming.NamingException ne) {
                }
            }
        }
        return m_ProxyRealm;
    }

    /**
     * Resolves the same way as getProxyRealmReference, but calls the getter getProxyParametersIF
     * and looks up the JNDI name "proxy_parameters". It has its own static cache, so finding the
     * realm does not fill this one.
     */
    public synchronized com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF getProxyParametersReference() {
        if (null != m_ProxyParameters)
            return m_ProxyParameters;

        Class c;
        Method[] serverAccessMgrMethods;
        Object serverAccessMgr = null;
        Method[] serverAccessMethods;
        boolean isRemoteServer = com.syrerio.xtela.core.objectmodel.resources.MgmtServer.isRemoteObject();
        if (isRemoteServer) {
            // obtain the server access manager by reflection
            try {
                c = Class.forName("com.syrerio.xtela.core.endpoint.ServerAccessMgr");
                serverAccessMgrMethods = c.getMethods();

                for (int i = 0; i < serverAccessMgrMethods.length; ++i) {
                    if (serverAccessMgrMethods[i].getName().equals("getInstance")) // getInstance
                    {
                        Class[] params = serverAccessMgrMethods[i].getParameterTypes();
                        if (params.length == 0) {
                            Object[] paramValues = {};
                            serverAccessMgr = serverAccessMgrMethods[i].invoke(null, paramValues);
                        }
                    }
                }
                if (null != serverAccessMgr) {
                    // get ProxyParameters
                    serverAccessMethods = serverAccessMgr.getClass().getMethods();
                    // find and get server object reference
                    for (int i = 0; i < serverAccessMethods.length; ++i) {
                        if (serverAccessMethods[i].getName().equals("getProxyParametersIF"))
                        {
                                Class[] params = serverAccessMethods[i].getParameterTypes();
                                if (params.length == 0) {
                                    Object[] paramValues = {};
                                    m_ProxyParameters = (com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF) serverAccessMethods[i].invoke(serverAccessMgr,
                                            paramValues);
                                    return m_ProxyParameters;
                                }
                        }
                    }

                }
            } catch (java.lang.Exception e)
            {
            }

            return m_ProxyParameters;
        }
        // reference to management server entity
        com.syrerio.xtela.core.objectmodel.resources.MgmtServer server = null;
        try {
            server = com.syrerio.xtela.core.objectmodel.resources.MgmtServer.getLocalMgmtServer();
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException dnset) {
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException dse) {
        }

        if (null == server)
            return m_ProxyParameters;
        String srv_uid = server.getMgmtsrvID();
        // the management server ID is used as java.naming.security.principal
        java.util.Hashtable env = new java.util.Hashtable();
        env.put("java.naming.security.principal", srv_uid);

        InitialContext ic = null;
        try {
            ic = new InitialContext(env);
            m_ProxyParameters = (com.syrerio.xtela.core.objectmodel.resources.ProxyParametersIF) ic
                    .lookup("proxy_parameters");
        } catch (javax.naming.NamingException namee) {
        } finally {
            if (null != ic) {
                try {
                    ic.close();
                } catch (javax.naming.NamingException ne) {
                }
            }
        }
        return m_ProxyParameters;
    }

    /**
     * Reads four columns by position: uuid, URL, cache cleaning and cookie cleaning. m_UUID is
     * replaced by the stored value. Nulls are not turned into "" here as getTaskParameters does,
     * and getInt returns 0, which is NONE, for an SQL NULL.
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException {
        ResultSet rs = null;
        try {
            rs = StmTaskParameters_DBManager.instance().readStmTaskParameters(m_UUID);
            if (rs.next()) {
                m_UUID = rs.getString(1);
                m_XmlTransDefUrl = rs.getString(2);
                cacheCleaning = rs.getInt(3);
                cookieCleaning = rs.getInt(4);
            } else
                throw new DBNoSuchElementException("No StmTaskParameters with uuid = " + m_UUID);
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        m_exists_indb = true;
        return true;
    }

    public void persist() throws DBPersistException {
        if (m_exists_indb) {
            // Update path, for objects marked as stored by sync, getTaskParameters or an earlier
            // persist.
            StmTaskParameters_DBManager.instance().updateStmTaskParameters(m_UUID, m_XmlTransDefUrl, cacheCleaning, cookieCleaning);
        } else {
            // Insert path. The manager returns the UUID that identifies the new row, and it
            // replaces m_UUID, so later sync, update and delete calls use it.
            m_UUID = StmTaskParameters_DBManager.instance().persistStmTaskParameters(m_UUID, m_XmlTransDefUrl, cacheCleaning, cookieCleaning);
            m_exists_indb = true;
        }
    }

    /**
     * Removes the row for the current UUID and clears the flag, so a later persist inserts again.
     */
    public void delete() throws DBDeleteException {
        StmTaskParameters_DBManager.instance().deleteEntry(m_UUID);
        m_exists_indb = false;
    }

    public boolean equals(StmTaskParameters e) {
        return equals(e, false);
    }

    /**
     * The URL is compared with StringCompare.equalsIgnoreCase, so URLs that differ only in letter
     * case count as equal. The two modes are compared exactly. deep is ignored and the UUID is not
     * compared.
     */
    public boolean equals(StmTaskParameters e, boolean deep) {
        if (StringCompare.equalsIgnoreCase(e.m_XmlTransDefUrl, m_XmlTransDefUrl) && e.cacheCleaning == cacheCleaning && e.cookieCleaning == cookieCleaning) {
            return true;
        }
        return false;
    }

    /**
     * Objects are built with the UUID constructor and setters, not with sync(). This method sets
     * m_exists_indb on them, and null UUID or URL columns become "".
     */
    public static Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException {
        java.util.Vector parmsvec = new java.util.Vector();
        ResultSet rs = null;
        String tmp;
        try {
            rs = StmTaskParameters_DBManager.instance().readAllTaskParameters();
            while (rs.next()) {
                tmp = rs.getString(1);
                String uuid = (null != tmp) ? tmp : "";
                tmp = rs.getString(2);
                String xmlUrl = (null != tmp) ? tmp : "";
                int cacheClean = rs.getInt(3);
                int cookieClean = rs.getInt(4);

                StmTaskParameters p = new StmTaskParameters(uuid);
                p.setXmlTransDefUrl(xmlUrl);
                p.setCacheCleaning(cacheClean);
                p.setCookieCleaning(cookieClean);
                // No constructor of this class loads from a ResultSet, so the flag is set
                // directly. Without it, persist on these objects would take the insert path.
                p.m_exists_indb = true;
                parmsvec.addElement(p);
            }
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }

        // One object per row, in the order the manager's query returns them. An empty table gives
        // an empty enumeration.
        return parmsvec.elements();
    }

}
