package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.FileDesc;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * The server's event collection service, registered under the JNDI name
 * "eventcollection": the statistics files LogFileServer archives (as files
 * with the extension "arc") and the events of the event log.  Only files
 * below the server's base directory are deleted.
 */
public class EventCollectionService implements EventCollectionIF
{
    /** the extension of the archived statistics files */
    private static final String ARCHIVE = "arc";

    private static final EventLog eventLog = new EventLog();

    public Vector getLogFiles(String appType) throws RemoteException
    {
        return LocalDomain.logInstance().getFDList(appType, ARCHIVE);
    }

    public boolean deleteLogFile(FileDesc file) throws RemoteException
    {
        try
        {
            File f = new File(file.getFileName()).getCanonicalFile();
            String base = LocalDomain.instance().getManagementServerFilePath().getCanonicalPath();
            return f.getPath().startsWith(base + File.separator) && f.delete();
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public Vector getEvents(int lastLogID) throws RemoteException
    {
        Vector events = new Vector();
        try
        {
            ResultSet rset = eventLog.readEventsAfter(lastLogID);
            try
            {
                while (rset.next())
                    events.addElement(new Object[] { Integer.valueOf(rset.getInt(1)), rset.getString(2),
                        Integer.valueOf(rset.getInt(3)), new Date(rset.getTimestamp(4).getTime()),
                        rset.getString(5), rset.getString(6) });
            }
            finally
            {
                rset.close();
            }
        }
        catch (DBSyncException e)
        {
            throw new RemoteException("Cannot read the event log: " + e.getMessage());
        }
        catch (SQLException e)
        {
            throw new RemoteException("Cannot read the event log: " + e.getMessage());
        }
        return events;
    }

    /** The read of the event log this service makes. */
    private static class EventLog extends DBManager
    {
        ResultSet readEventsAfter(int logID) throws DBSyncException
        {
            return query("SELECT LOGID, EVENT_ID, PRIORITY, EVENT_TIME_STAMP, ENDPOINTID, TASKID "
                + "FROM GENERICEVENTLOG WHERE LOGID > ? ORDER BY LOGID", new Object[] { logID });
        }
    }
}
