/*
 * Holds one request record (client IP, user, method, URI, protocol, status, length, timings, and
 * lists of found and not-found strings) and mirrors it to a store through StmStatistics_DBManager.
 * Two flags drive the store side: most setters mark the record out of sync, persist() then inserts
 * or updates depending on whether the record is known to exist, sync() reloads it by record ID,
 * and delete() removes it and clears both flags. The two string lists are packed into single
 * strings using a two-character delimiter. Static helpers bulk-delete by date, count rows and
 * prune old files from the wd_archive directory tree. setRecordTerminator hands the record to
 * property-change listeners and then blanks it for reuse.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.security.LocalDomain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A persistent record whose sync, persist and delete calls all key on m_recordID, so that field
 * must be set before any of them is called.
 */
public class StmStatistics implements PersistentObject
{
    private PropertyChangeSupport propertyChangeSupport;
    /**
     * Used only by setRecordTerminator as the old and new arguments of the fired event.
     */
    private StmStatistics oldValue;
    private StmStatistics newValue;
    private String            m_recordID;
    private String            m_endpointID;
    private String            m_taskInfoID;
    private String            m_requestIP;
    private String            m_userName;
    private String            m_userAuth;
    private String            m_dateStamp;
    private String            m_method;
    private String            m_URI;
    private String            m_protocolVersion;
    private int               m_statusCode;
    private int               m_contentLength;
    private String            m_sid;
    private long              m_roundTripTime;
    private long              m_serviceTime;
    /**
     * Holds the encoded list, with each element followed by the delimiter; an empty string decodes
     * to an empty array.
     */
    private String            m_stringFound;
    private String            m_stringNotFound;
    private String            m_gmtOffset;

    // This char sequence is used to separate each string in
    // the two String arrays below.
    private static String     delimiter;							// ',' followed by unicode value 0x15
    static {
        // Built once at class load. Splitting searches for the whole two-character sequence, so a
        // lone comma inside an element does not split it.
        final char[] delim = {',', (char)21};
        delimiter = new String(delim);
    }
    /**
     * Prints the raw fields, so an empty user name shows as blank here even though getUserName
     * would return "-".
     */
    public void DBG_println()
    {
      System.out.println("[StmStatistics]");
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
      System.out.println("sid: " + m_sid);
      System.out.println("roundTripTime: " + m_roundTripTime);
      System.out.println("serviceTime: " + m_serviceTime);
      System.out.println("stringFound: " + m_stringFound);
      System.out.println("stringNotFound: " + m_stringNotFound);
      System.out.println("gmtOffset: " + m_gmtOffset);
    }


    // this flag is used to determine whether elements of this object are
    // in sync with the persistent store or not.
    private boolean           m_insync_withdb;

    // this flag is used to keep track whether this object exists in the persistent store or not.
    // It distinguishes objects that have been persisted from those that have not, so that
    // persist() can choose between an update and an insert.
    private boolean m_exists_indb;

    /**
     * Every string starts non-null because equals and splitOnDelimiter call methods on these
     * fields. m_exists_indb is false, so the first persist() inserts.
     */
    public StmStatistics()
    {
        m_recordID      = "";
        m_taskInfoID    = "";
        m_endpointID    = "";
        m_requestIP     = "";
        m_userName      = "";
        m_userAuth      = "";
        m_dateStamp     = "";
        m_method        = "";
        m_URI           = "";
        m_protocolVersion = "";
        m_statusCode    = 0;
        m_contentLength = 0;
        m_sid           = "";
        m_roundTripTime = 0;
        m_serviceTime   = 0;
        m_stringFound   = "";
        m_stringNotFound = "";
        m_gmtOffset      = "";
        m_insync_withdb = false;
        m_exists_indb   = false;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }


    /**
     * stringFound and stringNotFound are stored as given, so they must already be in the delimited
     * form that getStringFound decodes, not plain text. Endpoint ID and GMT offset keep empty
     * defaults.
     */
    public StmStatistics(String recordID, String taskInfoID, 
    	    String requestIP, String userName, String userAuth, String dateStamp,
    	    String method, String URI, String protocolVersion, int statusCode, 
    	    int contentLength, String sid, long roundTripTime, long serviceTime, 
    	    String stringFound, String stringNotFound)
    {
    	m_recordID      = recordID;
        m_endpointID    = "";               // accept default value
        m_taskInfoID    = taskInfoID;
        m_requestIP     = requestIP;
        m_userName      = userName;
        m_userAuth      = userAuth;
        m_dateStamp     = dateStamp;
        m_method        = method;
        m_URI           = URI;
        m_protocolVersion = protocolVersion;
        m_statusCode    = statusCode;
        m_contentLength = contentLength;
        m_sid           = sid;
        m_roundTripTime = roundTripTime;
        m_serviceTime   = serviceTime;
        m_stringFound   = stringFound;
        m_stringNotFound= stringNotFound;
        m_gmtOffset     = "";               // accept default value
        m_insync_withdb = false;
        m_exists_indb   = false;
        propertyChangeSupport = new PropertyChangeSupport(this);
   }


    /**
     * Marks the record as existing, so persist() issues an update. The usual next step is sync(),
     * which fills the other fields from the row with this ID.
     */
    public StmStatistics(String recordID)
    {
    	m_recordID      = recordID;
        m_endpointID    = "";               // accept default value
        m_taskInfoID    = "";
        m_requestIP     = "";
        m_userName      = "";
        m_userAuth      = "";
        m_dateStamp     = "";
        m_method        = "";
        m_URI           = "";
        m_protocolVersion = "";
        m_statusCode    = 0;
        m_contentLength = 0;
        m_sid           = "";
        m_roundTripTime = 0;
        m_serviceTime   = 0;
        m_stringFound   = "";
        m_stringNotFound= "";
        m_gmtOffset     = "";               // accept default value
        m_insync_withdb = false;
        m_exists_indb   = true;			// The flag is set to true because since we specify a record ID,
        							// it's assumed its in the database.
        propertyChangeSupport = new PropertyChangeSupport(this);
   }



    public String getRecordID()
    {
        return m_recordID;
    }

    /**
     * Does not clear m_insync_withdb, so on a synced record a change of ID alone does not make the
     * next persist() write anything.
     */
    public void setRecordID(String recordID)
    {
       m_recordID = recordID;
    }

    public String getEndpointID()
    {
        return m_endpointID;
    }

    public void setEndpointID(String endpointID)
    {
       m_endpointID = endpointID;
       m_insync_withdb = false;
    }

    public String getTaskInfoID()
    {
        return m_taskInfoID;
    }

    public void setTaskInfoID(String taskInfoID)
    {
       m_taskInfoID = taskInfoID;
       m_insync_withdb = false;
    }

    public String getRequestIP()
    {
        return m_requestIP;
    }

    public void setRequestIP(String requestIP)
    {
        m_requestIP = requestIP;
        m_insync_withdb = false;
    }

    /**
     * An empty or null name reads as "-", e.g. "" gives "-", so a stored "-" and an empty name
     * look the same to callers.
     */
    public String getUserName()
    {
       if(m_userName == null || m_userName.length() == 0)
                   return new String("-");
        else
                   return m_userName;
    }

    public void setUserName(String userName)
    {
        m_userName = userName;
        m_insync_withdb = false;
    }


    public String getUserAuth()
    {
       if(m_userAuth == null || m_userAuth.length() == 0)
                   return new String("-");
        else
                   return m_userAuth;
    }

    public void setUserAuth(String userAuth)
    {
        m_userAuth = userAuth;
        m_insync_withdb = false;
    }


    public String getDateStamp()
    {
        return m_dateStamp;
    }


    /**
     * Returns the stored stamp unchanged, the same value getDateStamp gives.
     */
    public String getGMTDateStamp()
    {
        return m_dateStamp;
    }

    public void setDateStamp(String dateStamp)
    {
        m_dateStamp = dateStamp;
        m_insync_withdb = false;
    }


    public String getMethod()
    {
       return m_method;
    }

    public void setMethod(String method)
    {
        m_method = method;
        m_insync_withdb = false;
    }

    public String getURI()
    {
       return m_URI;
    }

    public void setURI(String URI)
    {
        m_URI = URI;
        m_insync_withdb = false;
    }

    public String getProtocolVersion()
    {
       return m_protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion)
    {
        m_protocolVersion = protocolVersion;
        m_insync_withdb = false;
    }

    public int getStatusCode()
    {
        return m_statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        m_statusCode = statusCode;
        m_insync_withdb = false;
    }

    public int getContentLength()
    {
        return m_contentLength;
    }

    public void setContentLength(int contentLength)
    {
        m_contentLength = contentLength;
        m_insync_withdb = false;
    }


    public String getSid()
    {
        return m_sid;
    }

    public void setSid(String sid)
    {
        m_sid = sid;
        m_insync_withdb = false;
    }


    public long getRoundTripTime()
    {
        return m_roundTripTime;
    }

    public void setRoundTripTime(long roundTripTime)
    {
        m_roundTripTime = roundTripTime;
        m_insync_withdb = false;
    }


    public long getServiceTime()
    {
        return m_serviceTime;
    }

    public void setServiceTime(long serviceTime)
    {
        m_serviceTime = serviceTime;
        m_insync_withdb = false;
    }


    public String[] getStringFound()
    {
        return splitOnDelimiter(m_stringFound);
    }

    /**
     * Walks the string in delimiter-sized steps. For "a" + delimiter + "b" + delimiter (length 6),
     * the first match is at 1, so "a" is added and start moves to 3. The next match is at 4, so
     * "b" is added and start becomes 6, which ends the loop. Text without any delimiter comes back
     * as one element, and a null argument fails on s.length().
     */
    static String[] splitOnDelimiter(String s)
    {
        List list = new ArrayList();
        int start = 0;
        while(start < s.length())
        {
            int end = s.indexOf(delimiter, start);
            if(end < 0) end = s.length();
            // A zero-length slice, such as the one produced when a delimiter sits at start, is
            // skipped.
            if(end > start) list.add(s.substring(start, end));
            start = end + delimiter.length();
        }
        return (String[]) list.toArray(new String[list.size()]);
    }


    /**
     * Each element, including the last, is followed by the delimiter, e.g. {"a","b"} becomes "a",
     * delimiter, "b", delimiter. Through string concatenation, a null element is stored as the
     * text "null".
     */
    public void setStringFound(String [] stringFound)
    {
        StringBuffer buffer = new StringBuffer();
        for(int j = 0; j < stringFound.length; j++)
        {
                buffer.append(stringFound[j] + delimiter);
        }
        m_stringFound = buffer.toString();
        m_insync_withdb = false;
    }


    public String[] getStringNotFound()
    {
        // Same decoding as getStringFound: empty elements are lost.
        return splitOnDelimiter(m_stringNotFound);
    }


    public void setStringNotFound(String [] stringNotFound)
    {
        StringBuffer buffer = new StringBuffer();
        for(int j = 0; j < stringNotFound.length; j++)
        {
                buffer.append(stringNotFound[j] + delimiter);
        }
        m_stringNotFound = buffer.toString();
        m_insync_withdb = false;
    }



    public String getGMTOffset()
    {
        return m_gmtOffset;
    }

    /**
     * Does not clear m_insync_withdb. This field is also not passed to the manager by persist()
     * and not reloaded by sync().
     */
    public void setGMTOffset(String gmtOffset)
    {
        m_gmtOffset = gmtOffset;
    }

    /**
     * The flag accessors are package-private, so classes in this package can set a record's state
     * without a round trip to the store.
     */
    boolean get_exists_indb()
    {
	    return m_exists_indb;
    }


    void set_exists_indb(boolean flag)
    {
	    m_exists_indb = flag;
    }


    boolean get_insync_withdb()
    {
        return m_insync_withdb;
    }


    void set_insync_withdb(boolean flag)
    {
        m_insync_withdb = flag;
    }


    /**
     * Replaces the fields with the row read for m_recordID. After a successful read both flags are
     * set, and the method returns true. On any failure it throws instead.
     */
    public boolean sync()
    throws	DBSyncException, DBNoSuchElementException
    {
        ResultSet rset = null;

        try
        {
            rset = StmStatistics_DBManager.instance().readStmStatistics(m_recordID);

            // Columns are read by position 1 to 17, so this order must match the column order of
            // readStmStatistics. The GMT offset is not read and keeps its current value.
            if(rset.next())
            {
                m_recordID      = rset.getString(1);
                m_endpointID    = rset.getString(2);
                m_taskInfoID    = rset.getString(3);
                m_requestIP     = rset.getString(4);
                m_userName      = rset.getString(5);
                m_userAuth      = rset.getString(6);
                m_dateStamp     = rset.getString(7);
                m_method        = rset.getString(8);
                m_URI           = rset.getString(9);
                m_protocolVersion = rset.getString(10);
                m_statusCode    = rset.getInt(11);
                m_contentLength = rset.getInt(12);
                m_sid           = rset.getString(13);
                m_roundTripTime = rset.getLong(14);
                m_serviceTime   = rset.getLong(15);
                m_stringFound   = rset.getString(16);
                m_stringNotFound= rset.getString(17);

            }
            else
            {
                // No row for this ID: the flags stay as they were.
                throw new DBNoSuchElementException();
            }
        }
        catch (SQLException sqe)
        {
            // The SQLException detail is not carried into the DBSyncException.
            throw new DBSyncException();
        }
        finally {
            try {
                // Closes the result set on every path. An exception thrown from this close
                // replaces any exception already propagating from the try block.
                if(rset != null) rset.close();
            } catch (SQLException sqe) {
                throw new DBSyncException();
            }
        }

        // Reached only after a row was read, so a failed sync never marks the record as stored.
        m_exists_indb = true ;
        m_insync_withdb = true;
        return true;
    }



    /**
     * Writes only when the record is out of sync. It chooses an update or an insert from
     * m_exists_indb, and the argument order must match the manager's method signatures.
     */
    public void persist()
    throws	DBPersistException
    {
        if (m_insync_withdb)
                return;

        if (m_exists_indb)
        {
                StmStatistics_DBManager.instance().updateStmStatistics(m_recordID, m_endpointID, m_taskInfoID, m_requestIP,
                                m_userName, m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
                                m_statusCode, m_contentLength, m_sid, m_roundTripTime, m_serviceTime, m_stringFound,
                                m_stringNotFound);
        }
        else
        {
                StmStatistics_DBManager.instance().persistStmStatistics(m_recordID, m_endpointID, m_taskInfoID, m_requestIP,
                                m_userName, m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
                                m_statusCode, m_contentLength, m_sid, m_roundTripTime, m_serviceTime, m_stringFound,
                                m_stringNotFound);
            // Set only after the insert call returns. If the call throws, both flags are
            // unchanged, so a retry attempts the insert again.
            m_exists_indb = true;
        }
        m_insync_withdb = true;
        return ;
    }

    public void delete()
    throws	DBDeleteException
    {
    	// Deletes by record ID. Clearing both flags afterwards means a later persist() inserts the
    	// same fields as a new row.
    	StmStatistics_DBManager.instance().deleteStmStatistics(m_recordID);
        m_exists_indb = false;
        m_insync_withdb = false;

        return ;

    }

    public static int deleteByDate(String beforeDate) throws DBDeleteException
    {
        int rc=0;
        try
        {
            // Returns whatever count the manager reports for stamps before beforeDate.
            rc=StmStatistics_DBManager.instance().bulkDeleteEntriesByDate(beforeDate);
        }
        catch(DBSyncException dbsEx)
        {
            // A sync failure during the bulk delete is rethrown as a DBDeleteException with a
            // fixed message.
            throw new DBDeleteException("Synchronization problem during bulk delete");
        }
            return rc;
    }


    /**
     * Reads the first column of the first row of the manager's count query. It returns 0 when
     * there is no row.
     */
    public static int countEntries() throws DBSyncException
    {
        int rc=0;
        ResultSet rset = null;
        try
        {
            rset = StmStatistics_DBManager.instance().countEntries();

            if(rset.next())
            {
        		rc = rset.getInt(1);
        	}
        }
        catch (SQLException sqe)
        {
            // Unlike sync(), this keeps the SQLException text in the thrown exception's message.
            throw new DBSyncException (sqe.toString() + ":" +sqe.getMessage());
        }
        finally {
            try {
                if(rset != null) rset.close();
            } catch (SQLException sqe) {
                throw new DBSyncException();
            }
        }

        return rc;

    }

    public static int deleteBeforeDate(Date date) throws DBDeleteException
    {
        int rc = 0;

        // Only prunes archived files; no store rows are touched here, and the returned count stays
        // 0.
        deleteWebDetailerRecordsBeforeDate(date);

        return rc;
    }

    /**
     * This method will scan the wdArchive directory and delete
     * wdRecord files older than the specified date time.
     */
    public static void deleteWebDetailerRecordsBeforeDate(Date date) {
        // Get a reference to wd_archive directory
	String stiBaseDirPath = LocalDomain.instance().getAppDirString("STI");
        // The archive sits under the "STI" application directory and is walked three levels deep:
        // wd_archive, then a task directory, then an endpoint directory, then record files.
        String wdArchiveDirPath = stiBaseDirPath +
                                    File.separator + "wd_archive";
        File wdArchiveDir = new File(wdArchiveDirPath);

        if(wdArchiveDir.exists()) {
            // Get a list of all the content inside wdArchive directory
            String [] fileNames = wdArchiveDir.list();

            for(int i = 0; i < fileNames.length; i++) {
                // Get a reference to the inside directory of wdArchive
                String taskDirPath = wdArchiveDir.getAbsolutePath() +
                                    File.separator + fileNames[i];
                File taskDir = new File(taskDirPath);

                // Entries that are not directories are skipped here. They are still passed to
                // checkAndDeleteDirIfEmpty below, which ignores anything that is not a directory.
                if(taskDir.exists() && taskDir.isDirectory()) {
                    String [] epFileNames = taskDir.list();
                    for(int j = 0; j < epFileNames.length; j++) {
                        // Get a reference to the inside directory of the task directory
                        String epDirPath = taskDirPath + File.separator + epFileNames[j];
                        File epDir = new File(epDirPath);

                        if(epDir.exists() && epDir.isDirectory()) {
                            String [] wdRecordFileNames = epDir.list();
                            for(int k = 0; k < wdRecordFileNames.length; k++) {
                                // Get a reference to a wd record file
                                String wdRecordPath = epDirPath + File.separator +
                                                          wdRecordFileNames[k];

                                File wdRecord = new File(wdRecordPath);

                                if(wdRecord.exists()) {
                                    long recordLastModified = wdRecord.lastModified();

                                    // The test is strict: with date at 12:00, a file modified at
                                    // 11:59 is deleted and one modified at exactly 12:00 is kept.
                                    if(recordLastModified < date.getTime()) {
                                            // The result is ignored. A file that fails to delete
                                            // stays, and its directory is then not empty, so it is
                                            // kept too.
                                            wdRecord.delete();
                                    }
                                }
                            }
                        }
                        // check if this directory is empty, delete it if it is
                        checkAndDeleteDirIfEmpty(epDir);
                    }
                }
                // Check if this directory is empty.  If so delete it
                checkAndDeleteDirIfEmpty(taskDir);
            }
        }
    }

    /**
     * This method deletes the input directory if it is empty.
     * @param dirToBeDeleted
     */
    public static void checkAndDeleteDirIfEmpty(File dirToBeDeleted) {
        // Only an existing directory whose listing is non-null and has zero entries is deleted.
        // Anything else is left as it is.
        if(dirToBeDeleted.exists() && dirToBeDeleted.isDirectory()) {
            dirToBeDeleted.list();
            if((dirToBeDeleted.list() != null)
              && ((dirToBeDeleted.list()).length == 0)) {
                dirToBeDeleted.delete();
            }
        }
    }

    /**
     * Deletes depth-first, removing children before the directory itself, because File.delete
     * cannot remove a non-empty directory.
     */
    private static void deleteDir(File dir) {
        String [] fileNames = dir.list();
        for(int i = 0; i < fileNames.length; i++) {
            String pathName = dir.getAbsolutePath() + File.separator + fileNames[i];
            File f = new File(pathName);

            if(f.isDirectory()) {
                deleteDir(f);
            }
            else {
                f.delete();
            }
        }

        dir.delete();
    }


    /*
     * This is the default equals. It compares all fields, including the unique ones.
     */
    public boolean equals(StmStatistics inStats)
    {
	    return equals(inStats, false);	// default, unique fields are not ignored.
    }

    /*
     * There are certain instances when we need to compare two records without having to care about
     * the uniqueness fields (e.g. reporting).
     */
    public boolean equals(StmStatistics inStats, boolean ignoreUniqueFields)
    {
        // When unique fields are compared, only the first PDDateTime.dbDateFormat.length()
        // characters of the date stamps are compared (a shorter stamp whole), so stamps that
        // differ after it count as equal. The unique fields match case-insensitively, while the
        // fields below must match exactly. m_gmtOffset is never compared.
        if(!ignoreUniqueFields &&
	   (!(inStats.m_recordID).equalsIgnoreCase(this.m_recordID)	||
              !(inStats.m_endpointID).equalsIgnoreCase(this.m_endpointID) 	||
              !(inStats.m_taskInfoID).equalsIgnoreCase(this.m_taskInfoID) 	||
              !STMSubStatistics.datePrefix(inStats.m_dateStamp).equalsIgnoreCase(
                          STMSubStatistics.datePrefix(this.m_dateStamp)) ||
              !(inStats.m_sid).equalsIgnoreCase(this.m_sid)))
        {
		return false;
	}

        // These fields must match exactly and case-sensitively. With ignoreUniqueFields true, only
        // this block decides: two records that differ only in m_sid or m_recordID compare equal.
        if(inStats.m_requestIP.equals(this.m_requestIP)			&&
           inStats.m_userName.equals(this.m_userName)			&&
           inStats.m_userAuth.equals(this.m_userAuth)			&&
           inStats.m_method.equals(this.m_method)			&&
           inStats.m_URI.equals(this.m_URI)			  	&&
           inStats.m_protocolVersion.equals(this.m_protocolVersion) 	&&
           (inStats.m_statusCode == this.m_statusCode)			&&
           (inStats.m_contentLength == this.m_contentLength)		&&
           (inStats.m_roundTripTime == this.m_roundTripTime)		&&
           (inStats.m_serviceTime == this.m_serviceTime)		&&
           inStats.m_stringFound.equals(this.m_stringFound)		&&
           inStats.m_stringNotFound.equals(this.m_stringNotFound))
        {
		return true;
        }
	
	return false;
				
    }
    
    
   /**
    * Fires "STMStats" with this object as the new value and then blanks every field. Listeners
    * receive the live instance and must read or copy its fields during the callback, because they
    * are cleared as soon as firing returns.
    */
   public void setRecordTerminator()
    {
        oldValue = null;
        newValue = this;    
        // The old value is null and the new value is not, so PropertyChangeSupport always delivers
        // this event to registered listeners.
        this.firePropertyChange("STMStats", oldValue, newValue);
        
        m_recordID      = "";
        m_endpointID    = "";
        m_taskInfoID    = "";
        m_requestIP     = "";
        m_userName      = "";
        m_userAuth      = "";
        m_dateStamp     = "";
        m_method        = "";
        m_URI           = "";
        m_protocolVersion = "";
        m_statusCode    = 0;
        m_contentLength = 0;
        m_sid           = "";
        m_roundTripTime = 0;
        m_serviceTime   = 0;
        m_stringFound   = "";
        m_stringNotFound= "";
        m_gmtOffset     = "";
        m_insync_withdb = false;
        // With both flags false, a later persist() inserts a new row. Registered listeners stay
        // attached for the next record.
        m_exists_indb   = false;      
    }
    
    

    public void addPropertyChangeListener(PropertyChangeListener listener) 
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
   
    
    public void removePropertyChangeListener(PropertyChangeListener listener) 
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    
     
    /**
     * Passes any property name straight to PropertyChangeSupport. It does nothing when no
     * listeners are registered.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }   

}
