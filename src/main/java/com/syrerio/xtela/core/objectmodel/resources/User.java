package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.PrincipalFactory;
import com.syrerio.xtela.core.util.StringCompare;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The class represents a user entry in the database, identified by a
 * user ID and a management server ID.
 * <p>
 * Database access goes through User_DBManager; persisted users are
 * registered with UserFactory.
 */

public class User extends PrincipalResource {

	// DEBUGGING METHOD
	public void DBG_println() {
		System.out.println("[User]");
		System.out.println("userid: " + m_userid);
		System.out.println("mgmtsrvid: " + m_mgmtsrvid);
		System.out.println("username: " + m_username);
		System.out.println("descr: " + m_descr);
		System.out.println("password: ****");
		System.out.println("certificateid: " + m_certificateid);
		System.out.println("timeZoneID: " + m_timeZoneID);
		System.out.println("useDST: " + (m_useDST != 0));
	}
	

	// META DATA
	private String m_userid;
	private String m_mgmtsrvid; // the management server
	private String m_username;
	private String m_descr;
	private String m_password;
	private int m_certificateid;
	private String m_timeZoneID;
	private int m_useDST;

	// state relative to the database
	private boolean m_insync_withdb;
	private boolean m_exists_indb; // exists as an object in db

    private User_DBManager m_User_DBManager;


    //*******************************************************
    // CONSTRUCTORS
    //*******************************************************
    // create a user with the given m_userid and the default GMT time zone.
	public User(String userid, String mgmtsrvid, String username,
		    String descr, String password, int certificateid) 
	{
		m_userid = userid;
		m_mgmtsrvid = mgmtsrvid;
		m_username = username;
		m_descr = descr;
		m_password = password;
		m_certificateid = certificateid;
		m_timeZoneID = "GMT"; // default
		m_useDST = 0;
		
		m_insync_withdb = false;
		m_exists_indb = false;

        m_User_DBManager = User_DBManager.instance();
	}
	
	// create a user with the given m_userid.
	// with a time zone ID
	public User(String userid, String mgmtsrvid, String username,
		    String descr, String password, int certificateid, 
		    String timeZoneID) 
	{
		m_userid = userid;
		m_mgmtsrvid = mgmtsrvid;
		m_username = username;
		m_descr = descr;
		m_password = password;
		m_certificateid = certificateid;
		m_timeZoneID = timeZoneID;
		m_useDST = 0;
		
		m_insync_withdb = false;
		m_exists_indb = false;

        m_User_DBManager = User_DBManager.instance();
	}
	
	// create a new unpersisted user with an empty userid; persist() assigns it.
	public User(String mgmtsrvid, String username,
		    String descr, String password, int certificateid, 
		    String timeZoneID) 
	{
		m_userid = "";
		m_mgmtsrvid = mgmtsrvid;
		m_username = username;
		m_descr = descr;
		m_password = password;
		m_certificateid = certificateid;
		m_timeZoneID = timeZoneID; 
		m_useDST = 0;
		
		m_insync_withdb = false;
		m_exists_indb = false;

        m_User_DBManager = User_DBManager.instance();
	}

	// create a user with the given m_userid.
	// useDST specified => no default
	public User(String userid, String mgmtsrvid, String username,
		    String descr, String password, int certificateid, 
		    String timeZoneID, boolean useDST) 
	{
		m_userid = userid;
		m_mgmtsrvid = mgmtsrvid;
		m_username = username;
		m_descr = descr;
		m_password = password;
		m_certificateid = certificateid;
		m_timeZoneID = timeZoneID;
		m_useDST = useDST ? 1:0;
		
		m_insync_withdb = false;
		m_exists_indb = false;

        m_User_DBManager = User_DBManager.instance();
	}
	
	// create a new unpersisted user with an empty userid; persist() assigns it.
	public User(String mgmtsrvid, String username,
		    String descr, String password, int certificateid, 
		    String timeZoneID, boolean useDST) 
	{
		m_userid = "";
		m_mgmtsrvid = mgmtsrvid;
		m_username = username;
		m_descr = descr;
		m_password = password;
		m_certificateid = certificateid;
		m_timeZoneID = timeZoneID; 
		m_useDST = useDST ? 1:0;
		
		m_insync_withdb = false;
		m_exists_indb = false;

        m_User_DBManager = User_DBManager.instance();
	}

	// create a user based only on primary keys.
	// all other metadata are defaults; the TimeZone is GMT.
	// the user is assumed to exist in the database.
	public User(String userid, String mgmtsrvid)
	{
		m_userid = userid;
		m_mgmtsrvid = mgmtsrvid;
		m_username = "";
		m_descr = "";
		m_password = "";
		m_certificateid = 0;
		m_timeZoneID = "GMT"; // default
		m_useDST = 0; // default
		
		m_insync_withdb = false;
		m_exists_indb = true;

        m_User_DBManager = User_DBManager.instance();
	}
	

	public boolean equals(User inUser) {
		if (StringCompare.equals(inUser.m_userid, m_userid)
		    && StringCompare.equalsIgnoreCase(inUser.m_mgmtsrvid, m_mgmtsrvid)
		    && StringCompare.equalsIgnoreCase(inUser.m_username, m_username)
		    && StringCompare.equalsIgnoreCase(inUser.m_descr, m_descr)
		    && StringCompare.equals(inUser.m_password, m_password)
            && StringCompare.equals(inUser.m_timeZoneID, m_timeZoneID)
            && inUser.m_useDST == m_useDST
            && inUser.m_certificateid == m_certificateid
		) {
			return true;
		} else {
			return false;
		}
	}

    public String getResourceID() {
        return m_userid;
    }
    
    public String getResourceSrvID() {
        return m_mgmtsrvid;
    }
    
    public String getResourceType() {
        return com.syrerio.xtela.core.objectmodel.resources.Resource.USER;
    }
    
    public String getAdminDomainName() throws DBSyncException {
        String admindomain = null;
        try {
            MgmtServer m = MgmtServerFactory.createMgmtServer(m_mgmtsrvid);
            if (m != null)
                admindomain = m.getAdmindomain_name();
        } catch (DBNoSuchElementException e) {
            throw new DBSyncException();
        }

        return admindomain;
    }   // end getAdminDomainName()

    public String getUserid() {
        return m_userid;
    }
    
    public String getMgmtsrvid() {
        return m_mgmtsrvid;
    }

    // gets are "as is," sets consider m_insync_withdb
	public String getUsername() {
		return m_username;
	}

	public void setUsername(String username) {
		m_username = username;
		m_insync_withdb = false;
	}

	public String getDescr() {
		return m_descr;
	}

	public void setDescr(String descr) {
		m_descr = descr;
		m_insync_withdb = false;
	}

	public String getPassword() {
	    return m_password;
	}

	public void setPassword(String password) {
		m_password = password;
		m_insync_withdb = false;
	}

	public int getCertificateID() {
		return m_certificateid;
	}
 	
	/**
	 * Same as getCertificateID().
	 */
	public int getCertificateid() {
		return m_certificateid;
	}
	

	public void setCertificateID(int certificateid) {
		m_certificateid = certificateid;
		m_insync_withdb = false;
	}

	/**
	 * Same as setCertificateID(int).
	 */
	public void setCertificateid(int certificateid) {
		m_certificateid = certificateid;
		m_insync_withdb = false;
	}

	public String getTimeZoneID() {
	    return m_timeZoneID;
	}
	
	public void setTimeZoneID(String timeZoneID) {
	    m_timeZoneID = timeZoneID;
	    m_insync_withdb = false;
	}
	
	public TimeZone getTimeZone() {
	    return TimeZone.getTimeZone(m_timeZoneID);
	}
	
	public void setTimeZone(TimeZone timeZone) {
	    m_timeZoneID = timeZone.getID();
	    m_insync_withdb = false;
	}
	
	public boolean isDSTSet() {
	    return (m_useDST != 0);
	}

	public void setDST(boolean useDST) {
	    m_useDST = useDST ? 1:0;
	    m_insync_withdb = false;
	}

	// ONLY for use between 'native' user factory objects
	boolean get_exists_indb() {
		return m_exists_indb;
	}

	// ONLY for use between 'native' user factory objects
	void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	// ONLY for use between 'native' user factory objects
	boolean get_insync_withdb() {
		return m_insync_withdb;
	}

	// ONLY for use between 'native' user factory objects
	void set_insync_withdb(boolean flag) {
		m_insync_withdb = flag;
	}

	/**
	 * Get values from the database table and store them to local
	 * variables
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = null;

		try {
			rset = m_User_DBManager.readUser(m_userid, m_mgmtsrvid);
			if (rset.next()) {
				m_userid = rset.getString(1);
				m_mgmtsrvid = rset.getString(2);
				m_username = rset.getString(3);
				m_descr = rset.getString(4);
				m_password = rset.getString(5);
				m_certificateid = rset.getInt(6);
				m_timeZoneID = rset.getString(7);
				m_useDST = rset.getInt(8); 
			} else {
				throw new DBNoSuchElementException();
			}
		} catch (SQLException e) {
			throw new DBSyncException();
		} finally {
			try {
				if (rset != null)
					rset.close();
			} catch (SQLException e) {
				throw new DBSyncException();
			}
		}

		m_exists_indb = true;
		m_insync_withdb = true;
		return true;
	}

	public void persist() throws DBPersistException {
		if (m_insync_withdb)
			return; // in db!

		if (m_exists_indb) {
			// update
			m_User_DBManager.updateUser(
				m_userid, m_mgmtsrvid, m_username, m_descr, m_password, m_certificateid, m_timeZoneID, m_useDST);
		} else {
			// insert; the returned ID identifies the user from now on
			m_userid = m_User_DBManager.persistUser(
	   			m_userid, m_mgmtsrvid, m_username, m_descr, m_password, m_certificateid, m_timeZoneID, m_useDST);
			
			m_exists_indb = true;

			// register the persisted user with the factory cache
		    UserFactory.instance();
			UserFactory.cacheReference(this);
		}

		m_insync_withdb = true;
	}

	public void delete() throws DBDeleteException
	{
	    m_User_DBManager.deleteUser(m_userid, m_mgmtsrvid);
		m_exists_indb = false;
		m_insync_withdb = false;

		// drop the user from the factory and principal caches
	    UserFactory.instance();
		UserFactory.removeReference(this);
        PrincipalFactory.deleteCacheEntry(m_userid);
	}

    /**
     * Check for the existence of a user in the database, looked up by
     * user ID within the local domain.
     *
     * @param UUID The object identifier.
     * @return boolean true if a user with the given ID exists.
     */
    public static boolean exists(String UUID) 
    {
		// allocate a transient user. sync the db. exception is !exists.
        User u = new User(UUID, LocalDomain.instance().getId());

		try { u.sync();  }
		catch (Exception e) { return false; }
		
		return true;
    }



    /**
     * Reads all users from the database. All users returned are marked
     * as existing in and in sync with the database.
     *
     * @return An enumeration of persisted user objects.
     */
    public static Enumeration getUsers() throws DBSyncException, DBNoSuchElementException {

        ResultSet rset = null;
        Vector user_vect = new Vector();
        String [] arg = new String [6];
        
        try {

            rset = User_DBManager.instance().readAllUsers();
            while (rset.next()) {
            	
                for (int i = 1; i < arg.length; i++)
                {
                    arg[i] = rset.getString(i);
                    if (arg[i] == null)
                        arg[i] = "";
                }
            	
				User user = new User(arg[1], arg[2]);
				user.setUsername(arg[3]);
				user.setDescr(arg[4]);
				user.setPassword(arg[5]);
				user.setCertificateid(rset.getInt(6));
				user.setTimeZoneID(rset.getString(7));
				user.setDST(rset.getInt(8) != 0); 
				user.set_exists_indb(true);
				user.set_insync_withdb(true);
    
                if(!user.m_userid.equals("0")) // skip the user with ID "0"
                	user_vect.addElement(user); 
            }
        }
        catch (SQLException e) {
            throw new DBSyncException();
        }
        finally {
            try {
                if (rset != null)
                    rset.close();
            }
            catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        return user_vect.elements();
    }


}
