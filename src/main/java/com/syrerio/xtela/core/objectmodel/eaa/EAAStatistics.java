package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Persistent record of a single HTTP request as seen by EAA: the request,
 * its response status and size, and the measured timings.
 *
 */
public class EAAStatistics implements PersistentObject
{

    // Unique ID for the stat record
    private String m_recordID;
    private String m_endpointID;
    private String m_taskInfoID;
    private String m_requestIP;
    private String m_userName;
    private String m_userAuth;
    private String m_dateStamp;
    private String m_method;
    private String m_URI;
    private String m_protocolVersion;
    private int m_statusCode;
    private int m_contentLength;
    private String m_serverIp;
    private long m_roundTripTime;
    private long m_serviceTime;
    private long m_pageRenderTime;
    private long m_timeOnPage;
    private String m_GMTOffset; //This is local, not saved to DB
    private boolean m_insync_withdb; // is the object in sync with db
    private boolean m_exists_indb; // does this object exist in the db already
    private PropertyChangeSupport propertyChangeSupport;
    /**
     * Used only by setRecordTerminator, as the old and new values of the fired event.
     */
    private EAAStatistics oldValue;
    private EAAStatistics newValue;

    /**
     * DBG_println - prints all fields to standard output
     *
     */
    public void DBG_println()
    {
        System.out.println("[EAAStatistics]");
        System.out.println("recordID: " + m_recordID);
        System.out.println("endpointID: " + m_endpointID);
        System.out.println("taskInfoID: " + m_taskInfoID);
        System.out.println("requestIP: " + m_requestIP);
        System.out.println("userName: " + m_userName);
        System.out.println("userAuth: " + m_userAuth);
        System.out.println("dateStamp: " + m_dateStamp);
        System.out.println("method: " + m_method);
        System.out.println("URI: " + m_URI);
        System.out.println("protocolVersion: " + m_protocolVersion);
        System.out.println("statusCode: " + m_statusCode);
        System.out.println("contentLength: " + m_contentLength);
        System.out.println("serverIp: " + m_serverIp);
        System.out.println("roundTripTime: " + m_roundTripTime);
        System.out.println("serviceTime: " + m_serviceTime);
        System.out.println("pageRenderTime: " + m_pageRenderTime);
        System.out.println("timeOnPage: " + m_timeOnPage);
        System.out.println("GMTOffset: " + m_GMTOffset);
    }

    /**
     * A full record that is taken to be new: m_exists_indb is false, so the first persist()
     * inserts rather than updates. The endpoint ID and GMT offset start empty and must be set
     * separately.
     */
    public EAAStatistics(String recordID, String taskInfoID, String requestIP,
            String userName, String userAuth, String dateStamp, String method,
            String URI, String protocolVersion, int statusCode, int contentLength,
            String serverIp, long roundTripTime, long serviceTime, long pageRenderTime,
            long timeOnPage)
    {
        m_recordID = recordID;
        m_taskInfoID = taskInfoID;
        m_endpointID = "";
        m_requestIP = requestIP;
        m_userName = userName;
        m_userAuth = userAuth;
        m_dateStamp = dateStamp;
        m_method = method;
        m_URI = URI;
        m_protocolVersion = protocolVersion;
        m_statusCode = statusCode;
        m_contentLength = contentLength;
        m_serverIp = serverIp;
        m_roundTripTime = roundTripTime;
        m_serviceTime = serviceTime;
        m_pageRenderTime = pageRenderTime;
        m_timeOnPage = timeOnPage;
        m_GMTOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
        propertyChangeSupport = new PropertyChangeSupport(this);

    }

    /**
     * The ID-only constructor assumes the row already exists, so persist() will update it. All
     * other fields stay blank until sync() reads them.
     */
    public EAAStatistics(String recordID)
    {
        m_recordID = recordID;
        m_endpointID = "";
        m_taskInfoID = "";
        m_requestIP = "";
        m_userName = "";
        m_userAuth = "";
        m_dateStamp = "";
        m_method = "";
        m_URI = "";
        m_protocolVersion = "";
        m_statusCode = 0;
        m_contentLength = 0;
        m_serverIp = "";
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_pageRenderTime = 0;
        m_timeOnPage = 0;
        m_GMTOffset = "";
        m_insync_withdb = false;
        m_exists_indb = true;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * This constructor should never be used by the user.  It is
     * to be used by the persistence mechanism.
     */
    public EAAStatistics()
    {
        m_recordID = "";
        m_endpointID = "";
        m_taskInfoID = "";
        m_requestIP = "";
        m_userName = "";
        m_userAuth = "";
        m_dateStamp = "";
        m_method = "";
        m_URI = "";
        m_protocolVersion = "";
        m_statusCode = 0;
        m_contentLength = 0;
        m_serverIp = "";
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_pageRenderTime = 0;
        m_timeOnPage = 0;
        m_GMTOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * getRecordID - return the unique identifier for the record
     *
     * @return String
     */
    public String getRecordID()
    {
        return m_recordID;
    }

    /**
     * setRecordID - set unique identifier for the record
     *
     * @param recordID - The unique identifier for the record
     */
    public void setRecordID(String recordID)
    {
        // Unlike most setters, this does not clear m_insync_withdb, so changing only the ID does
        // not make persist() write.
        m_recordID = recordID;
    }

    /**
     * getEndpointID - be able to access the endpoint id
     *
     * @return String EndPoint ID
     */
    public String getEndpointID()
    {
        return m_endpointID;
    }

    /**
     * setEndpointID - be able to set the EndPoint ID
     *
     * @param endpointID - The EndPoint ID
     */
    public void setEndpointID(String endpointID)
    {
        // Like the other stored fields, this clears m_insync_withdb so persist() writes it.
        m_endpointID = endpointID;
        m_insync_withdb = false;
    }

    /**
     * getTaskInfoID - get the ID
     *
     * @return String
     */
    public String getTaskInfoID()
    {
        return m_taskInfoID;
    }

    /**
     * setTaskInfoID - set the ID
     *
     * @param taskInfoID
     */
    public void setTaskInfoID(String taskInfoID)
    {
        m_taskInfoID = taskInfoID;
        m_insync_withdb = false;
    }

    /**
     * getRequestIP - gets the request IP
     *
     * @return String
     */
    public String getRequestIP()
    {
        return m_requestIP;
    }

    /**
     * setRequestIP - sets the request IP
     *
     * @param requestIP
     */
    public void setRequestIP(String requestIP)
    {
        m_requestIP = requestIP;
        m_insync_withdb = false;
    }

    /**
     * getUserName - get the user name
     *
     * @return String
     */
    public String getUserName()
    {
        // A null or empty name is reported as "-". This only affects the getter; persist() still
        // writes the raw field.
        if (m_userName == null || m_userName.length() == 0)
            return new String("-");

        return m_userName;
    }

    /**
     * setUserName - set the user name
     *
     * @param userName
     */
    public void setUserName(String userName)
    {
        m_userName = userName;
        m_insync_withdb = false;
    }

    /**
     * getUserAuth - gets user authentication
     *
     * @return String
     */
    public String getUserAuth()
    {
        // Same "-" substitution as getUserName, for display only.
        if (m_userAuth == null || m_userAuth.length() == 0)
            return new String("-");

        return m_userAuth;
    }

    /**
     * setUserAuth - sets user authentication
     *
     * @param userAuth
     */
    public void setUserAuth(String userAuth)
    {
        m_userAuth = userAuth;
        m_insync_withdb = false;
    }

    /**
     * getDateStamp - gets date stamp
     *
     * @return String
     */
    public String getDateStamp()
    {
        return m_dateStamp;
    }

    /**
     * Returns the stored stamp as it is; m_GMTOffset is not applied here.
     */
    public String getGMTDateStamp()
    {
        return m_dateStamp;
    }

    /**
     * setDateStamp - sets date stamp
     *
     * @param dateStamp
     */
    public void setDateStamp(String dateStamp)
    {
        m_dateStamp = dateStamp;
        m_insync_withdb = false;
    }

    /**
     * getMethod - gets method used for this request
     *
     * @return String
     */
    public String getMethod()
    {
        return m_method;
    }

    /**
     * setMethod - sets method used for this reuest
     *
     * @param method
     */
    public void setMethod(String method)
    {
        m_method = method;
        m_insync_withdb = false;
    }

    /**
     * getURI - gets the URI
     *
     * @return String
     */
    public String getURI()
    {
        return m_URI;
    }

    /**
     * setURI - sets the URI for this request
     *
     * @param URI
     */
    public void setURI(String URI)
    {
        m_URI = URI;
        m_insync_withdb = false;
    }

    /**
     * getProtocolVersion - gets the protocol used
     *
     * @return String - the protocol
     */
    public String getProtocolVersion()
    {
        return m_protocolVersion;
    }

    /**
     * setProtocolVersion - sets the protocol for this report data
     *
     * @param protocolVersion
     */
    public void setProtocolVersion(String protocolVersion)
    {
        m_protocolVersion = protocolVersion;
        m_insync_withdb = false;
    }

    /**
     * getStatusCode - get the status code
     *
     * @return int
     */
    public int getStatusCode()
    {
        return m_statusCode;
    }

    /**
     * setStatusCode - set the status code
     *
     * @param statusCode
     */
    public void setStatusCode(int statusCode)
    {
        m_statusCode = statusCode;
        m_insync_withdb = false;
    }

    /**
     * getContentLength - get content length
     *
     * @return int
     */
    public int getContentLength()
    {
        return m_contentLength;
    }

    /**
     * setContentLength - set content length
     *
     * @param contentLength
     */
    public void setContentLength(int contentLength)
    {
        m_contentLength = contentLength;
        m_insync_withdb = false;
    }

    /**
     * getServerIp - get the server IP
     *
     * @return String - the IP
     */
    public String getServerIp()
    {
        return m_serverIp;
    }

    /**
     * setServerIp - set the server IP
     *
     * @param serverIp
     */
    public void setServerIp(String serverIp)
    {
        m_serverIp = serverIp;
        m_insync_withdb = false;
    }

    /**
     * getRoundTripTime - get the roundTripTime
     *
     * @return long
     */
    public long getRoundTripTime()
    {
        return m_roundTripTime;
    }

    /**
     * setRoundTripTime - sets the roundTripTime
     *
     * @param roundTripTime
     */
    public void setRoundTripTime(long roundTripTime)
    {
        m_roundTripTime = roundTripTime;
        m_insync_withdb = false;
    }

    /**
     * getServiceTime - gets the service time
     *
     * @return long
     */
    public long getServiceTime()
    {
        return m_serviceTime;
    }

    /**
     * setServiceTime - sets the service time
     *
     * @param serviceTime
     */
    public void setServiceTime(long serviceTime)
    {
        m_serviceTime = serviceTime;
        m_insync_withdb = false;
    }

    /**
     * getPageRenderTime - gets page render time
     *
     * @return long
     */
    public long getPageRenderTime()
    {
        return m_pageRenderTime;
    }

    /**
     * setPageRenderTime - sets page render time
     *
     * @param pageRenderTime
     */
    public void setPageRenderTime(long pageRenderTime)
    {
        m_pageRenderTime = pageRenderTime;
        m_insync_withdb = false;
    }

    /**
     * getTimeOnPage - get the time on page
     *
     * @return long
     */
    public long getTimeOnPage()
    {
        return m_timeOnPage;
    }

    /**
     * setTimeOnPage - sets the time on page
     *
     * @param timeOnPage
     */
    public void setTimeOnPage(long timeOnPage)
    {
        m_timeOnPage = timeOnPage;
        m_insync_withdb = false;
    }

    /**
     * setGMTOffset - provided for convenience, as this is not stored in DB
     *
     * @param gmtOffset
     */
    public void setGMTOffset(String gmtOffset)
    {
        // Not stored in the DB, so m_insync_withdb stays unchanged.
        m_GMTOffset = gmtOffset;
    }

    /**
     * getGMTOffset - get the GMT offset.
     *
     * @return String
     */
    public String getGMTOffset()
    {
        return m_GMTOffset;
    }

    // Persistence state flags
    /**
     * get_exists_indb
     *
     * @return whether this object exists in the db
     */
    boolean get_exists_indb()
    {
        return m_exists_indb;
    }

    /**
     * The flag accessors are package-private, so only code in this package can change the
     * persistence state.
     */
    void set_exists_indb(boolean indb)
    {
        m_exists_indb = indb;
    }

    boolean get_insync_withdb()
    {
        return m_insync_withdb;
    }

    void set_insync_withdb(boolean insync)
    {
        m_insync_withdb = insync;
    }

    /**
     * sync - reads this record from the database
     *
     * @return boolean
     */
    public boolean sync() throws DBSyncException,
            DBNoSuchElementException
    {
        // Synchronize this record with one in the database
        ResultSet rset = null;

        try
        {
            // Columns are read by position, 1 to 17, in the same order as the persist arguments.
            // Null strings become "", so no string getter returns null after a sync. getInt and
            // getLong give 0 for SQL NULL. The GMT offset is not stored and so is not read.
            rset = EAAStatistics_DBManager.instance().
                    readEAAStatistics(m_recordID);
            if (rset.next())
            {
                if (null == (m_recordID = rset.getString(1)))
                    m_recordID = "";

                if (null == (m_endpointID = rset.getString(2)))
                    m_endpointID = "";

                if (null == (m_taskInfoID = rset.getString(3)))
                    m_taskInfoID = "";

                if (null == (m_requestIP = rset.getString(4)))
                    m_requestIP = "";

                if (null == (m_userName = rset.getString(5)))
                    m_userName = "";

                if (null == (m_userAuth = rset.getString(6)))
                    m_userAuth = "";

                if (null == (m_dateStamp = rset.getString(7)))
                    m_dateStamp = "";

                if (null == (m_method = rset.getString(8)))
                    m_method = "";

                if (null == (m_URI = rset.getString(9)))
                    m_URI = "";

                if (null == (m_protocolVersion = rset.getString(10)))
                    m_protocolVersion = "";

                m_statusCode = rset.getInt(11);
                m_contentLength = rset.getInt(12);

                if (null == (m_serverIp = rset.getString(13)))
                    m_serverIp = "";

                m_roundTripTime = rset.getLong(14);
                m_serviceTime = rset.getLong(15);
                m_pageRenderTime = rset.getLong(16);
                m_timeOnPage = rset.getLong(17);
            }
            else
            {
                // A missing row throws and leaves both flags as they were.
                throw new DBNoSuchElementException();
            }
        }
        catch (SQLException e)
        {
            // The SQLException detail is not carried into the DBSyncException.
            throw new DBSyncException();
        }
        finally
        {
            try
            {
                if (rset != null)
                {
                    rset.close();
                }
            }
            catch (SQLException e)
            {
                // An exception thrown from this finally block replaces any exception already
                // leaving the try block.
                throw new DBSyncException();
            }
        }

        // The flags are set only after a row was read and the result set closed without error.
        m_exists_indb = true;
        m_insync_withdb = true;
        return true;
    }

    public void persist() throws DBPersistException
    {
        // A record that is unchanged since the last sync or persist is never rewritten. Only the
        // setters that clear this flag cause a write.
        if (m_insync_withdb)
        {
            return;
        }

        // Chooses update or insert from m_exists_indb. A wrong flag means updating a missing row
        // or inserting a duplicate ID.
        if (m_exists_indb)
        {
            EAAStatistics_DBManager.instance().updateEAAStatistics(m_recordID,
                    m_endpointID, m_taskInfoID, m_requestIP, m_userName,
                    m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
                    m_statusCode, m_contentLength, m_serverIp, m_roundTripTime,
                    m_serviceTime, m_pageRenderTime, m_timeOnPage);
        }
        else
        {
            EAAStatistics_DBManager.instance().persistEAAStatistics(m_recordID,
                    m_endpointID, m_taskInfoID, m_requestIP, m_userName,
                    m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
                    m_statusCode, m_contentLength, m_serverIp,
                    m_roundTripTime, m_serviceTime,
                    m_pageRenderTime, m_timeOnPage);

            // After the first insert, later persists take the update path.
            m_exists_indb = true;
        }

        m_insync_withdb = true;
    }

    /**
     * Clearing both flags means a later persist() inserts the record again under the same ID.
     */
    public void delete() throws DBDeleteException
    {
        // Delete this record in the database
        EAAStatistics_DBManager.instance().deleteEAAStatistics(m_recordID);

        m_exists_indb = false;
        m_insync_withdb = false;
    }

    /**
     * deleteByDate - delete entries in the DB that were placed
     * prior to the provided dateStamp string.
     *
     * @param dateStamp
     */
    public static int deleteByDate(String dateStamp) throws DBDeleteException
    {
        int rval = 0;

        try
        {
            // A DBSyncException from the bulk delete is reported as a DBDeleteException. The
            // returned value is whatever count the manager gives back.
            rval = EAAStatistics_DBManager.instance().
                    bulkDeleteEntriesByDate(dateStamp);
        }
        catch (DBSyncException dbe)
        {
            throw new DBDeleteException("Synchronization problem during bulk delete");
        }

        return rval;
    }

    /**
     * countEntries - returns number of entries in DB
     *
     * @return int - number of entries in table.
     */
    public static int countEntries() throws DBSyncException
    {
        int rval = 0;
        ResultSet rset = null;

        try
        {
            rset = EAAStatistics_DBManager.instance().countEntries();

            // An empty result leaves the count at 0.
            if (rset.next())
            {
                rval = rset.getInt(1);
            }
        }
        catch (SQLException se)
        {
            throw new DBSyncException(se.toString() + ":" + se.getMessage());
        }
        finally
        {
            try
            {
                if (rset != null)
                {
                    rset.close();
                }
            }
            catch (SQLException se)
            {
                throw new DBSyncException();
            }
        }

        return rval;
    }

    /**
     * This method deletes entries from the RDB that are older then a given date
     * @param purgeDate a java.util.Date object
     * @return an int representing the number of entries deleted
     * @throws DBDeleteException
     */
    public static int deleteBeforeDate(Date purgeDate)
            throws DBDeleteException
    {
        // Unlike deleteByDate, this takes a Date rather than a date string and passes the
        // manager's result straight through.
        return EAAStatistics_DBManager.instance().deleteBeforeDate(purgeDate);
    }
    /********************************************************************
     *** The following methods are used by the consumers
     ********************************************************************/

    /* This method is used to fire an event that notifies consumers that 
     * the record terminator has been found.
     */
    public void setRecordTerminator()
    {
        // The event carries this same object as newValue with oldValue null. PropertyChangeSupport
        // always fires when old is null. Listeners run synchronously inside this call and must
        // copy what they need, because every field is cleared as soon as it returns.
        oldValue = null;
        newValue = this;
        // Fire the record Terminator
        firePropertyChange("EAAStats", oldValue, newValue);

        // Don't forget to reset the class attributes approiately
        this.m_recordID = "";
        // After the reset the object is a blank new record, with m_exists_indb false, so it can be
        // filled and persisted again as an insert.
        this.m_endpointID = "";
        this.m_taskInfoID = "";
        this.m_requestIP = "";
        this.m_userName = "";
        this.m_userAuth = "";
        this.m_dateStamp = "";
        this.m_method = "";
        this.m_URI = "";
        this.m_protocolVersion = "";
        this.m_statusCode = 0;
        this.m_contentLength = 0;
        this.m_serverIp = "";
        this.m_roundTripTime = 0;
        this.m_serviceTime = 0;
        this.m_pageRenderTime = 0;
        this.m_timeOnPage = 0;
        this.m_GMTOffset = "";
        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    /**
     * Listeners registered here receive the "EAAStats" event fired by setRecordTerminator.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove a PropertyChangeListener.
     *
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     *
     * @param propertyName The programmatic name of the property
     * that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        // Goes straight to PropertyChangeSupport, which skips the event when old and new are equal
        // and non-null.
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

}
