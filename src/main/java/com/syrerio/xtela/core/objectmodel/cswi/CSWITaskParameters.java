/*
 * Holds the twelve text settings of one task as strings and moves them to and from one
 * CSWITASKPARAMETERS row through the shared CSWITaskParameters_DBManager. sync() loads every field
 * from the row of the inherited UUID and marks the object as stored. After that, persist() updates
 * the row; an object that was never synced or persisted is inserted instead and may receive a
 * generated UUID. delete() removes the row and clears the stored flag, so a later persist()
 * inserts again.
 */
package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The parameters of a CSWI (warehouse data retrieval) task: the log file descriptor, where the
 * log files are and how to log on there, and what the web server is. One row of
 * CSWITASKPARAMETERS, read by sync() and written back as a whole by persist().
 */
public class CSWITaskParameters extends TaskParameters
{
    /**
     * Each field starts as "" and sync() only assigns values passed through text(), so within this
     * class the getters and persist() never see null.
     */
    private String m_logFileDescriptor = "";
    private String m_serverHostname = "";
    private String m_serverIpaddress = "";
    private String m_serverHardwarePlatform = "";
    private String m_serverOperatingSystem = "";
    private String m_webserverSoftware = "";
    private String m_uriLogFile = "";
    private String m_svrClusterDomainName = "";
    private String m_logicalServerCluster = "";
    private String m_username = "";
    private String m_password = "";
    private String m_locale = "";

    public CSWITaskParameters(String uuid)
    {
        super(uuid);
    }

    public String getLogFileDescriptor()
    {
        return m_logFileDescriptor;
    }

    public String getServerIpaddress()
    {
        return m_serverIpaddress;
    }

    public String getServerHardwarePlatform()
    {
        return m_serverHardwarePlatform;
    }

    public String getServerOperatingSystem()
    {
        return m_serverOperatingSystem;
    }

    public String getWebserverSoftware()
    {
        return m_webserverSoftware;
    }

    public String getUriLogFile()
    {
        return m_uriLogFile;
    }

    public String getSvrClusterDomainName()
    {
        return m_svrClusterDomainName;
    }

    public String getLogicalServerCluster()
    {
        return m_logicalServerCluster;
    }

    public String getUsername()
    {
        return m_username;
    }

    public String getPassword()
    {
        return m_password;
    }

    public String getServerHostname()
    {
        return m_serverHostname;
    }

    public String getLocale()
    {
        return m_locale;
    }

    /**
     * Reads the row of this UUID; null columns become "".
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException
    {
        ResultSet rs = null;
        try
        {
            // The manager gives its connection back before returning, but the ResultSet stays
            // readable; closing it in the finally block also closes its statement.
            rs = CSWITaskParameters_DBManager.instance().readCSWITaskParameters(m_UUID);
            // A missing row ends the read here; the finally block still closes the result set, and
            // the stored flag keeps its old value.
            if (!rs.next())
                throw new DBNoSuchElementException("No CSWITaskParameters with uuid = " + m_UUID);
            // Column 1 is UUID, which is already known, so reading starts at column 2
            // (LOGFILEDESCRIPTOR) and ends at 13 (LOCALE), in the order of the manager's COLUMNS;
            // reordering either side shifts every field by one.
            m_logFileDescriptor = text(rs.getString(2));
            m_serverHostname = text(rs.getString(3));
            m_serverIpaddress = text(rs.getString(4));
            m_serverHardwarePlatform = text(rs.getString(5));
            m_serverOperatingSystem = text(rs.getString(6));
            m_webserverSoftware = text(rs.getString(7));
            m_uriLogFile = text(rs.getString(8));
            m_svrClusterDomainName = text(rs.getString(9));
            m_logicalServerCluster = text(rs.getString(10));
            m_username = text(rs.getString(11));
            m_password = text(rs.getString(12));
            m_locale = text(rs.getString(13));
        }
        catch (SQLException e)
        {
            throw new DBSyncException(e.getMessage());
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e)
            {
                throw new DBSyncException(e.getMessage());
            }
        }
        // Reached only after every column was read, so a failed or empty read never marks the
        // object as stored.
        m_exists_indb = true;
        return true;
    }

    public void persist() throws DBPersistException
    {
        // The flag chooses UPDATE or INSERT; a new object persisted twice is updated the second
        // time, because the insert branch sets the flag.
        if (m_exists_indb)
        {
            CSWITaskParameters_DBManager.instance().updateCSWITaskParameters(m_UUID, m_logFileDescriptor,
                    m_serverHostname, m_serverIpaddress, m_serverHardwarePlatform, m_serverOperatingSystem,
                    m_webserverSoftware, m_uriLogFile, m_svrClusterDomainName, m_logicalServerCluster,
                    m_username, m_password, m_locale);
        }
        else
        {
            // The manager may replace an empty UUID with a sequence value, so the returned one is
            // kept; if the insert throws, neither the UUID nor the flag changes.
            m_UUID = CSWITaskParameters_DBManager.instance().persistCSWITaskParameters(m_UUID, m_logFileDescriptor,
                    m_serverHostname, m_serverIpaddress, m_serverHardwarePlatform, m_serverOperatingSystem,
                    m_webserverSoftware, m_uriLogFile, m_svrClusterDomainName, m_logicalServerCluster,
                    m_username, m_password, m_locale);
            m_exists_indb = true;
        }
    }

    public void delete() throws DBDeleteException
    {
        // If deleteEntry throws, the flag stays set; a UUID with no row deletes nothing and still
        // clears the flag, so the next persist() inserts.
        CSWITaskParameters_DBManager.instance().deleteEntry(m_UUID);
        m_exists_indb = false;
    }

    /**
     * getString returns null for a SQL NULL column; this turns it into "" so the fields stay
     * non-null.
     */
    private static String text(String value)
    {
        return (null == value) ? "" : value;
    }
}
