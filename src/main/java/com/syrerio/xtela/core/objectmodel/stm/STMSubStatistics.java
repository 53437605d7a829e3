/*
 * Holds the measurements for one step of a task: the record, endpoint, task-info and parent ids,
 * sid, HTTP method, URI, status, content length, timings, found and not-found strings, error enum
 * and correlator. It copies them to and from a database row through STMSubStatistics_DBManager.
 * Two flags carry the database state: m_exists_indb makes persist choose between update and
 * insert, and m_insync_withdb lets persist skip a write. sync reads the row by record id and sets
 * both flags, delete clears both, and most setters clear only the in-sync flag. Static methods
 * delete or count rows in bulk without an instance, and setRecordTerminator notifies listeners and
 * then resets the fields so the object can be reused.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/*
 * An STMSubStatistics class represents a single step in a URLTask.
 */
public class STMSubStatistics implements PersistentObject
{
/**
 * Constants for use with URL Sequences
 */
    public static final int    URL_GENERAL_VIOLATION = 1;

    public static final int    URL_TIMEOUT           = 2;

    public static final int    URL_DNSERROR          = 3;

    public static final int    URL_NAV_CANCEL        = 4;


    /**
     * Created in every constructor with this object as the event source; it backs the listener
     * methods and firePropertyChange.
     */
    private PropertyChangeSupport propertyChangeSupport;

    /**
     * Written only by setRecordTerminator, which sets it to null before firing its event.
     */
    private STMSubStatistics oldValue;

    /**
     * Written only by setRecordTerminator, which points it at this object as the event's new
     * value.
     */
    private STMSubStatistics newValue;

    /**
     * Key passed to the manager's read and delete calls; sync overwrites it with column 1 of the
     * row it reads.
     */
    private java.lang.String m_recordID;

    private java.lang.String m_endpointID;

    private java.lang.String m_taskInfoID;

    private java.lang.String m_parentRecordID;

    /**
     * Compared without regard to case in equals when unique fields are checked.
     */
    private java.lang.String m_sid;

    private int               m_step;

    /**
     * Kept as a string; getDateStamp and getGMTDateStamp both return it unchanged, and equals
     * compares only its datePrefix.
     */
    private java.lang.String  m_dateStamp;

    private java.lang.String  m_method;

    /**
     * persist shortens this field in place when it is longer than 2048 characters, so the object
     * and the stored row hold the same value afterwards.
     */
    private java.lang.String  m_URI;

    private java.lang.String  m_protocolVersion;

    private int               m_statusCode;

    private int               m_contentLength;

    private long              m_roundTripTime;

    private long              m_serviceTime;

    /**
     * Held in encoded form: each entry is followed by the two-character delimiter, and sync loads
     * the column as is, without splitting it.
     */
    private java.lang.String  m_stringFound;

    private java.lang.String  m_stringNotFound;

    /**
     * Stays 0 unless set by the 18-argument constructor, setHTTPErrEnum or sync.
     */
    private int m_httpErrEnum;

    private java.lang.String m_armCorrelator;

    /**
     * Kept only in memory: sync never assigns it, persist never writes it, and equals never
     * compares it.
     */
    private java.lang.String m_gmtOffset;

    /*
     * The delimiter is used for both StringFound and StringNotFound.
     * It is made of 2 characters: a comma followed by an invisible
     * control character.
     */
    private static java.lang.String delimiter;

    /**
     * True after a successful sync or persist; while it is true persist returns at once without
     * touching the database.
     */
    private boolean     m_insync_withdb;

    /**
     * Chooses the manager call in persist: true leads to an update, false to an insert.
     */
    private boolean     m_exists_indb;

    /**
     * Width in milliseconds of each window that deleteBeforeDate deletes; it is set once, by the
     * static initializer.
     */
    private static long deleteDelta;

    static
    {
        char delim[] = new char[2];

        delim[0] = ',';

        delim[1] = '\025';  // invisible delimiter character

        // The getters split on the two characters together, so an entry may hold a bare comma.
        delimiter = new String( delim );

        String deleteDeltaStr;
        // Any failure in this block, whether a missing bundle, a missing key or text that is not a
        // number, falls through to the one-hour default below.
        try
        {

            ResourceBundle bundle = ResourceBundle.getBundle( "kernel" );

            deleteDeltaStr = bundle.getString( "deleteDelta" );

            // A value of 30 here becomes 30 * 1000 * 60 = 1,800,000 ms on the next line.
            deleteDelta = Long.parseLong( deleteDeltaStr );

            deleteDelta = deleteDelta * 1000 * 60;  // value is stored in
            // minutes
        }
        catch( Exception ex )
        {
            deleteDelta = 60 * 60 * 1000; // default value of 1 hour
        }
    }
    
    /**
     * DBG_println prints out all the private class data to stdout.  Used for debugging.
     */
    public void DBG_println()
    {
        // Prints every data field in the same order sync reads the columns, but neither
        // database-state flag.
        System.out.println("[STMSubStatistics]");
        System.out.println("recordID: " + m_recordID);
        System.out.println("endpointID: " + m_endpointID);
        System.out.println("taskInfoID: " + m_taskInfoID);
        System.out.println("parentRecordID: " + m_parentRecordID);
        System.out.println("sid: " + m_sid);
        System.out.println("step: " + m_step);
        System.out.println("dateStamp: " + m_dateStamp);
        System.out.println("method: " + m_method);
        System.out.println("URI: " + m_URI);
        System.out.println("protocolVersion: " + m_protocolVersion);
        System.out.println("statusCode: " + m_statusCode);
        System.out.println("contentLength: " + m_contentLength);
        System.out.println("roundTripTime: " + m_roundTripTime);
        System.out.println("serviceTime: " + m_serviceTime);
        System.out.println("stringFound: " + m_stringFound);
        System.out.println("stringNotFound: " + m_stringNotFound);
        System.out.println("httpErrEnum: " + m_httpErrEnum);
        System.out.println("armCorrelator: " + m_armCorrelator);
        System.out.println("gmtOffset: " + m_gmtOffset);
    }

    /**
     * Every string field starts as "" rather than null, so equals and persist can call methods on
     * them. Both flags are false, so the first persist inserts a row.
     */
    public STMSubStatistics()
    {
        m_recordID = "";
        m_taskInfoID = "";
        m_endpointID = "";
        m_parentRecordID = "";
        m_sid = "";
        m_step = 0;
        m_dateStamp = "";
        m_method = "";
        m_URI = "";
        m_protocolVersion = "";
        m_statusCode = 0;
        m_contentLength = 0;
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_stringFound = "";
        m_stringNotFound = "";
        m_httpErrEnum = 0;
        m_armCorrelator = "";
        m_gmtOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    /**
     * Strings are stored as given, so callers must pass non-null values: equals dereferences every
     * one of them, and persist calls m_URI.length(). The error enum, correlator and GMT offset get
     * defaults, and both flags are false, so the first persist inserts.
     */
    public STMSubStatistics( String recordID, String taskInfoID, String endpointID, String parentRecordID,
                             String sid, int step, String dateStamp, String method, String URI,
                             String protocolVersion, int statusCode, int contentLength,
                             long roundTripTime, long serviceTime, String stringFound,
                             String stringNotFound )
    {
        m_recordID = recordID;
        m_taskInfoID = taskInfoID;
        m_endpointID = endpointID;
        m_parentRecordID = parentRecordID;
        m_sid = sid;
        m_step = step;
        m_dateStamp = dateStamp;
        m_method = method;
        m_URI = URI;
        m_protocolVersion = protocolVersion;
        m_statusCode = statusCode;
        m_contentLength = contentLength;
        m_roundTripTime = roundTripTime;
        m_serviceTime = serviceTime;
        m_stringFound = stringFound;
        m_stringNotFound = stringNotFound;
        m_httpErrEnum = 0;
        m_armCorrelator = "";
        m_gmtOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    /**
     * Same as the 16-argument form, except that the error enum and the correlator come from the
     * arguments. Only the GMT offset is defaulted.
     */
    public STMSubStatistics( String recordID, String taskInfoID, String endpointID, String parentRecordID,
                             String sid, int step, String dateStamp, String method, String URI,
                             String protocolVersion, int statusCode, int contentLength,
                             long roundTripTime, long serviceTime, String stringFound,
                             String stringNotFound, int httpErrEnum, String armCorrelator )
    {
        m_recordID = recordID;
        m_taskInfoID = taskInfoID;
        m_endpointID = endpointID;
        m_parentRecordID = parentRecordID;
        m_sid = sid;
        m_step = step;
        m_dateStamp = dateStamp;
        m_method = method;
        m_URI = URI;
        m_protocolVersion = protocolVersion;
        m_statusCode = statusCode;
        m_contentLength = contentLength;
        m_roundTripTime = roundTripTime;
        m_serviceTime = serviceTime;
        m_stringFound = stringFound;
        m_stringNotFound = stringNotFound;
        m_httpErrEnum = httpErrEnum;
        m_armCorrelator = armCorrelator;
        m_gmtOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    /**
     * Marks the object as already present in the database, so persist issues an update rather than
     * an insert. Call sync first: otherwise persist would write these empty defaults over the
     * stored row.
     */
    public STMSubStatistics( String recordID )
    {
        m_recordID = recordID;
        m_taskInfoID = "";
        m_endpointID = "";
        m_parentRecordID = "";
        m_sid = "";
        m_step = 0;
        m_dateStamp = "";
        m_method = "";
        m_URI = "";
        m_protocolVersion = "";
        m_statusCode = 0;
        m_contentLength = 0;
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_stringFound = "";
        m_stringNotFound = "";
        m_httpErrEnum = 0;
        m_armCorrelator = "";
        m_gmtOffset = "";
        m_insync_withdb = false;
        m_exists_indb = true;
        propertyChangeSupport = new PropertyChangeSupport( this );
    }

    /**
     * access recordID.
     */
    public java.lang.String getRecordID()
    {
        return m_recordID;
    }

    /**
     * Unlike most setters, this one leaves m_insync_withdb untouched. A change made only here, or
     * in setGMTOffset, is skipped by persist while the object counts as in sync.
     */
    public void setRecordID( java.lang.String recordID )
    {
        m_recordID = recordID;
    }

    /**
     * access endpointID.
     */
    public java.lang.String getEndpointID()
    {
        return m_endpointID;
    }

    public void setEndpointID( java.lang.String endpointID )
    {
        m_endpointID = endpointID;
        m_insync_withdb = false;
    }

    /**
     * access taskInfoID.
     */
    public java.lang.String getTaskInfoID()
    {
        return m_taskInfoID;
    }

    public void setTaskInfoID( java.lang.String taskInfoID )
    {
        m_taskInfoID = taskInfoID;
        m_insync_withdb = false;
    }

    /**
     * access parentRecordID.
     */
    public java.lang.String getParentRecordID()
    {
        return m_parentRecordID;
    }

    public void setParentRecordID( java.lang.String parentRecordID )
    {
        m_parentRecordID = parentRecordID;
        m_insync_withdb = false;
    }

    /**
     * access step.
     */
    public int getStep()
    {
        return m_step;
    }

    public void setStep( int step )
    {
        m_step = step;
        m_insync_withdb = false;
    }

    /**
     * access DateStamp.
     */
    public java.lang.String getDateStamp()
    {
        return m_dateStamp;
    }

    /**
     * getGMTDateStamp - returns the date stamp (GMT)
     */
    public java.lang.String getGMTDateStamp()
    {
        // Returns exactly the same string as getDateStamp; no time zone conversion is done, and
        // m_gmtOffset is not applied.
        return m_dateStamp;
    }

    public void setDateStamp( java.lang.String DateStamp )
    {
        m_dateStamp = DateStamp;
        m_insync_withdb = false;
    }

    /**
     * access method.
     */
    public java.lang.String getMethod()
    {
        return m_method;
    }

    public void setMethod( java.lang.String method )
    {
        m_method = method;
        m_insync_withdb = false;
    }

    /**
     * access URI.
     */
    public java.lang.String getURI()
    {
        return m_URI;
    }

    public void setURI( java.lang.String URI )
    {
        m_URI = URI;
        m_insync_withdb = false;
    }

    /**
     * access ProtocolVersion.
     */
    public java.lang.String getProtocolVersion()
    {
        return m_protocolVersion;
    }

    public void setProtocolVersion( java.lang.String ProtocolVersion )
    {
        m_protocolVersion = ProtocolVersion;
        m_insync_withdb = false;
    }

    /**
     * access statusCode
     */
    public int getStatusCode()
    {
        return m_statusCode;
    }

    public void setStatusCode( int statusCode )
    {
        m_statusCode = statusCode;
        m_insync_withdb = false;
    }

    /**
     * access ContentLength.
     */
    public int getContentLength()
    {
        return m_contentLength;
    }

    public void setContentLength( int ContentLength )
    {
        m_contentLength = ContentLength;
        m_insync_withdb = false;
    }

    public java.lang.String getSid()
    {
        return m_sid;
    }

    public void setSid( java.lang.String sid )
    {
        m_sid = sid;
        m_insync_withdb = false;
    }

    public long getRoundTripTime()
    {
        return m_roundTripTime;
    }

    public void setRoundTripTime( long roundTripTime )
    {
        m_roundTripTime = roundTripTime;
        m_insync_withdb = false;
    }

    public long getServiceTime()
    {
        return m_serviceTime;
    }

    public void setServiceTime( long servicetime )
    {
        m_serviceTime = servicetime;
        m_insync_withdb = false;
    }

    /**
     * Empty entries are lost. For example, {"a", "", "b"} reads back as {"a", "b"}, and ""
     * gives an empty array.
     */
    public java.lang.String [] getStringFound()
    {
        // Whatever setStringFound writes must remain in the form that
        // StmStatistics.splitOnDelimiter splits.
        return StmStatistics.splitOnDelimiter( m_stringFound );
    }

    public void setStringFound( java.lang.String [] stringFound )
    {
        // Every entry is followed by the delimiter, including the last. For example, {"a","b"} is
        // stored as a, delimiter, b, delimiter, and an empty array is stored as "". A null array
        // throws NullPointerException, and a null entry is appended as the text "null" by string
        // concatenation.
        StringBuffer buffer = new StringBuffer();

        for( int j = 0; j < stringFound.length; j++ )
        {
            buffer.append( stringFound[j] + delimiter );
        }

        m_stringFound = buffer.toString();

        m_insync_withdb = false;
    }

    public java.lang.String [] getStringNotFound()
    {
        return StmStatistics.splitOnDelimiter( m_stringNotFound );
    }

    public void setStringNotFound( java.lang.String [] stringNotFound )
    {
        // Uses the same encoding as setStringFound: each entry is followed by the two-character
        // delimiter, and an empty array gives "".
        StringBuffer buffer = new StringBuffer();

        for( int j = 0; j < stringNotFound.length; j++ )
        {
            buffer.append( stringNotFound[j] + delimiter );
        }

        m_stringNotFound = buffer.toString();

        m_insync_withdb = false;
    }

    public int getHTTPErrEnum()
    {
        return m_httpErrEnum;
    }

    public void setHTTPErrEnum( int httpErrEnum )
    {
        m_httpErrEnum = httpErrEnum;
        m_insync_withdb = false;
    }

    public java.lang.String getARMCorrelator()
    {
        return (m_armCorrelator);
    }

    public void setARMCorrelator( java.lang.String armCorrelator )
    {
        m_armCorrelator = armCorrelator;
        m_insync_withdb = false;
    }

    public java.lang.String getGMTOffset()
    {
        return (m_gmtOffset);
    }

    public void setGMTOffset( java.lang.String gmtOffset )
    {
        m_gmtOffset = gmtOffset;
    }

    /**
     * These package-private accessors let other classes in this package read or force the
     * database-state flags without going through sync or persist. Forcing in-sync to true makes
     * the next persist do nothing.
     */
    boolean get_exists_indb()
    {
        return m_exists_indb;
    }

    void set_exists_indb( boolean flag )
    {
        m_exists_indb = flag;
    }

    boolean get_insync_withdb()
    {
        return m_insync_withdb;
    }

    void set_insync_withdb( boolean flag )
    {
        m_insync_withdb = flag;
    }

    /**
     * Loads the row for m_recordID and copies its first 18 columns into the fields, in a fixed
     * order that must match the column order the manager's read returns. Only the first row is
     * used. A null string column becomes "" and a null numeric column becomes 0. Both flags become
     * true only when a row is read; if there is no row, DBNoSuchElementException leaves the flags
     * as they were.
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException
    {
        // Never changes, so sync either returns true or throws.
        boolean success = true;

        ResultSet rset = null;

        String test;
        // Incremented before each read, so the first read uses column 1 and the last uses column
        // 18.
        int paramcount = 0;

        try
        {
            STMSubStatistics_DBManager manager = new STMSubStatistics_DBManager();

            rset = manager.readStmStatistics( m_recordID );

            //////////////////////////////////////////////////////////////////////
            // Column counts are ONE-based (not zero-based)
            //////////////////////////////////////////////////////////////////////

            if( rset.next() )
            {

                test = null;
                paramcount++;
                test = rset.getString( paramcount );
                m_recordID = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_endpointID = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_taskInfoID = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_parentRecordID = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_sid = ( ( null != test ) ? test : "" );

                paramcount++;
                // By JDBC rules getInt returns 0 for SQL NULL, so a null step loads as 0. getLong
                // below behaves the same way.
                m_step = rset.getInt( paramcount );

                paramcount++;
                test = rset.getString( paramcount );
                m_dateStamp = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_method = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_URI = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_protocolVersion = ( ( null != test ) ? test : "" );

                paramcount++;
                m_statusCode = rset.getInt( paramcount );

                paramcount++;
                m_contentLength = rset.getInt( paramcount );

                paramcount++;
                m_roundTripTime = rset.getLong( paramcount );

                paramcount++;
                m_serviceTime = rset.getLong( paramcount );

                paramcount++;
                test = rset.getString( paramcount );
                // Loaded as the raw encoded string with its delimiters; the getters do the
                // splitting.
                m_stringFound = ( ( null != test ) ? test : "" );

                paramcount++;
                test = rset.getString( paramcount );
                m_stringNotFound = ( ( null != test ) ? test : "" );

                paramcount++;
                m_httpErrEnum = rset.getInt( paramcount );

                paramcount++;
                test = rset.getString( paramcount );
                // Column 18 is the last one read; m_gmtOffset has no column and keeps its value.
                m_armCorrelator = ( ( null != test ) ? test : "" );
            }
            else
            {
                // Not caught by the SQLException handler, so it leaves the method after the
                // finally block closes the result set.
                throw new DBNoSuchElementException();

            } // end of if

        } // end of try 
        catch( SQLException e )
        {
            // The SQLException and its message are not passed on.
            throw new DBSyncException();

        }
        finally
        {
            try
            {
                if( rset != null )
                    rset.close();
            }
            catch( SQLException e )
            {
                // A close failure here replaces any exception already leaving the try, including
                // DBNoSuchElementException.
                throw new DBSyncException();
            }
        }

        
        // Reached only after a row has been read, so a failed sync never marks the object as
        // stored or current.
        m_exists_indb = true;
        m_insync_withdb = true;

        return success;
    }

    /**
     * Writes the fields to the database unless the object is already in sync. It first shortens
     * the URI: a 2048-character URI is kept whole, while a 2049-character one is cut to its first
     * 2047 characters. m_gmtOffset is never sent. If the manager throws DBPersistException, both
     * flags keep their values, so calling persist again repeats the same insert or update.
     */
    public void persist() throws DBPersistException
    {
        // If this object is already in sync with the db, we don't need to 
        //  send an identical update.
        //
        if( m_insync_withdb )
            return;

        // Truncate overly long URIs before storing them.
        //
        if( m_URI.length() > 2048 )
            m_URI = m_URI.substring( 0, 2047 );

        if( m_exists_indb )
        {
            STMSubStatistics_DBManager manager = new STMSubStatistics_DBManager();

            // Sends all 18 stored fields, with m_recordID first, in the same order sync reads
            // them.
            manager.updateStmStatistics( m_recordID, m_endpointID, m_taskInfoID,
                    m_parentRecordID, m_sid, m_step, m_dateStamp, m_method,
                    m_URI, m_protocolVersion, m_statusCode, m_contentLength,
                    m_roundTripTime, m_serviceTime, m_stringFound,
                    m_stringNotFound, m_httpErrEnum, m_armCorrelator );
        }
        else
        {
            STMSubStatistics_DBManager manager = new STMSubStatistics_DBManager();

            // Inserts a new row using the same argument order as the update above.
            manager.persistStmStatistics( m_recordID, m_endpointID, m_taskInfoID,
                    m_parentRecordID, m_sid, m_step, m_dateStamp, m_method,
                    m_URI, m_protocolVersion, m_statusCode, m_contentLength,
                    m_roundTripTime, m_serviceTime, m_stringFound,
                    m_stringNotFound, m_httpErrEnum, m_armCorrelator );
            // Set only after the insert returns, so a later persist updates this row instead of
            // inserting it a second time.
            m_exists_indb = true;

        }

        // Any setter that clears this flag makes the next persist write again. setRecordID and
        // setGMTOffset leave it set.
        m_insync_withdb = true;
        return;
    }

    public void delete() throws DBDeleteException
    {
        // Deletes by m_recordID only; the field values stay in memory. Both flags are then false,
        // so a later persist would insert the same record id again. If the manager throws, the
        // flags do not change.
        STMSubStatistics_DBManager manager = new STMSubStatistics_DBManager();

        manager.deleteStmStatistics( m_recordID );
        m_exists_indb = false;
        m_insync_withdb = false;
        return;

    }

    /**
     * deleteByDate - Used to delete a list of STMSubStatics record IDs
     *
     * @return - the number of records deleted
     */
    public static int deleteByDate( String beforeDate )
            throws DBDeleteException
    {

        // A synchronization problem reported by the manager is thrown as a DBDeleteException.
        int count = 0;

        try
        {
            // beforeDate is passed to the manager unparsed, and the count returned is whatever the
            // manager reports.
            count = new STMSubStatistics_DBManager().
                    bulkDeleteEntriesByDate( beforeDate );
        }
        catch( DBSyncException d )
        {
            // The original DBSyncException and its message are not kept.
            throw new DBDeleteException( "Synchronization problem during " +
                    "bulk delete" );
        }

        return count;
    }

    /**
     * deleteAllForTaskID - delete all STMSubStatistics objects for a given 
     *                      taskID.     
     *
     */
    public static void deleteAllForTaskID( String task_id )
            throws DBDeleteException
    {
        // A null or empty task id is rejected here, before any manager is created, so it never
        // reaches the bulk delete.
        if( task_id == null || task_id.length() == 0 )
            throw new DBDeleteException( "deleteAllForTaskID requires " +
                    "a non-null, non-zero length taskid." );

        new STMSubStatistics_DBManager().deleteAllForTaskID( task_id );
    }

    /**
     * countEntries - returns an int value which represents the number of subStatistics entries
     * that rows exist in the table for.
     *
     * @return - an int value, the number of subStatistics entries found in the table
     */
    public static int countEntries() throws
            DBSyncException
    {
        // Stays 0 when the result set has no row.
        int rowCount = 0;   // Start off with an zero count

        ResultSet rset = null;

        try
        {
            rset = new STMSubStatistics_DBManager().countEntries();

            if( rset.next() == true )
            {
                // Reads only the first column of the first row.
                rowCount = rset.getInt( 1 );
            }
        }
        catch( SQLException se )
        {
            // The message joins the exception's toString and its getMessage.
            throw new DBSyncException(se.toString() + ":" + se.getMessage());
        }
        finally
        {
            try
            {
                if( rset != null )
                    rset.close();
            }
            catch( SQLException f )
            {
                // A close failure throws a DBSyncException without a message, replacing any
                // exception already leaving the try.
                throw new DBSyncException();
            }
        }

        return rowCount;
    }

    /**
     * countEntries - returns an int value which represents the number of subStatistics entries
     * that rows exist in the table for.
     *
     * @return - an int value, the number of subStatistics entries found in the table
     */
    public static int countEntries( String taskID )
            throws DBSyncException
    {
        int rowCount = 0;   // Start off with an zero count

        ResultSet rset = null;

        try
        {
            // taskID is passed as given; unlike deleteAllForTaskID, this method does not check it
            // for null or empty.
            rset = new STMSubStatistics_DBManager().countEntries( taskID );

            if( rset.next() == true )
            {
                rowCount = rset.getInt( 1 );
            }
        }
        catch( SQLException se )
        {
            throw new DBSyncException(se.toString() + ":" + se.getMessage());
        }
        finally
        {
            try
            {
                if( rset != null )
                    rset.close();
            }
            catch( SQLException f )
            {
                throw new DBSyncException();
            }
        }

        return rowCount;
    }

    /**
     * Walks backward from date in windows deleteDelta wide and deletes each window, stopping at
     * the first window that deletes nothing. It then removes everything older than that window's
     * lower bound in one call. Example with one-hour windows from 12:00: 11:00 to 12:00 deletes 5,
     * 10:00 to 11:00 deletes 3, 09:00 to 10:00 deletes 0, and the final call deletes everything
     * before 09:00. The total is 8 plus that last count. A null date throws NullPointerException.
     */
    public static int deleteBeforeDate( Date date )
            throws DBDeleteException
    {
        long dateBeforeLong = date.getTime();
        long minusOneDay;
        int numDeleted = 0;
        int totalDeleted = 0;

        do
        {
            // Lower bound of the current window; whether each bound is inclusive is decided by the
            // manager's query.
            minusOneDay = dateBeforeLong - deleteDelta;

            numDeleted = new STMSubStatistics_DBManager().deleteBetweenDates( new
                    Date( minusOneDay ), new Date( dateBeforeLong ) );
            totalDeleted = totalDeleted + numDeleted;

            // After the loop ends, this holds the lower bound of the empty window, which becomes
            // the cutoff for the final delete.
            dateBeforeLong = minusOneDay;

        } while( numDeleted > 0 );

        // Catches rows older than an empty window; a gap with no rows stops the loop even if older
        // rows exist.
        totalDeleted = totalDeleted + new STMSubStatistics_DBManager().deleteBeforeDate( new Date( dateBeforeLong ) );

        return totalDeleted;
    }

    // Unless ignoreUniqueFields is set, the record, endpoint, task info and
    // parent record ids, the (truncated) date stamp and the sid must match
    // in addition to the remaining measurement fields.
    public boolean equals( STMSubStatistics inStats )
    {
        // This overloads Object.equals rather than overriding it, so HashMap, HashSet and
        // List.contains still compare by identity.
        return equals( inStats, false );
    }

    /**
     * When ignoreUniqueFields is true, the ids, date stamp and sid are skipped; every other listed
     * field is always compared. The parent record id, method, URI, protocol version and the two
     * encoded string lists must match exactly, case included, while the other strings ignore case.
     * The GMT offset and both flags are never compared. A null inStats throws
     * NullPointerException.
     */
    public boolean equals( STMSubStatistics inStats, boolean ignoreUniqueFields )
    {
        // When unique fields are checked, date stamps are compared on their first
        // PDDateTime.dbDateFormat.length() characters, or whole when shorter.
        return (
                ( ignoreUniqueFields
                || ( ( inStats.m_recordID.equalsIgnoreCase( m_recordID ) )
                && ( inStats.m_endpointID.equalsIgnoreCase( m_endpointID ) )
                && ( inStats.m_taskInfoID.equalsIgnoreCase( m_taskInfoID ) )
                && ( ( inStats.m_parentRecordID.equals( m_parentRecordID ) ) )
                && ( datePrefix( inStats.m_dateStamp ).
                equalsIgnoreCase( datePrefix( m_dateStamp ) ) )
                && ( inStats.m_sid.equalsIgnoreCase( m_sid ) ) ) )

                && ( ( ( inStats.m_step == m_step )

                && ( inStats.m_method.equals( m_method ) ) )
                && ( inStats.m_URI.equals( m_URI ) )
                && ( inStats.m_protocolVersion.equals( m_protocolVersion ) )
                && ( inStats.m_statusCode == m_statusCode )
                && ( inStats.m_contentLength == m_contentLength )
                && ( inStats.m_roundTripTime == m_roundTripTime )
                && ( inStats.m_serviceTime == m_serviceTime )
                && ( inStats.m_stringFound.equals( m_stringFound ) )
                && ( inStats.m_stringNotFound.equals( m_stringNotFound ) )
                && ( inStats.m_httpErrEnum == m_httpErrEnum )
                && ( inStats.m_armCorrelator.equalsIgnoreCase( m_armCorrelator ) ) ) );
    }

    /**
     * Keeps the first PDDateTime.dbDateFormat.length() characters of the stamp. For example, with
     * a 10-character format a 12-character stamp is cut to its first 10 characters, while an
     * 8-character stamp is returned whole. A null stamp throws NullPointerException.
     */
    static String datePrefix( String dateStamp )
    {
        int len = PDDateTime.dbDateFormat.length();
        return ( dateStamp.length() > len ) ? dateStamp.substring( 0, len ) : dateStamp;
    }

    /**
     * Fires an "STMSubStats" event carrying this object, then clears every field.
     * PropertyChangeSupport calls listeners before firePropertyChange returns, so they see the
     * values while they are still filled in. A listener that keeps the reference will later see
     * the cleared values.
     */
    public void setRecordTerminator()
    {
        // A null old value ensures the event is delivered: PropertyChangeSupport skips firing only
        // when old and new are equal and both non-null.
        oldValue = null;
        newValue = this;
        firePropertyChange( "STMSubStats", oldValue, newValue );
        // rudimentary flushing of data...

        m_recordID = "";
        m_endpointID = "";
        m_taskInfoID = "";
        m_parentRecordID = "";
        m_step = 0;
        m_dateStamp = "";
        m_method = "";
        m_URI = "";
        m_protocolVersion = "";
        m_statusCode = 0;
        m_contentLength = 0;
        m_sid = "";
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_stringFound = "";
        m_stringNotFound = "";
        m_httpErrEnum = 0;
        m_armCorrelator = "";
        m_gmtOffset = "";
        // With both flags false, the reset object behaves like one made by the no-argument
        // constructor, and its next persist inserts a row.
        m_insync_withdb = false;
        m_exists_indb = false;

    }

    /*
     * Add the given listener as a PropertyChangeListener.
     * @param listener Object The object to add.
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        // Listeners receive the event fired by setRecordTerminator, and any event passed to
        // firePropertyChange.
        propertyChangeSupport.addPropertyChangeListener( listener );
    }

    /*
     * Remove the given listener.
     * @param listener Object The object to remove.
     */
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        propertyChangeSupport.removePropertyChangeListener( listener );
    }

    /* 
     * Public method to fire property changes.
     */
    public void firePropertyChange( String property, Object oldValue, Object newValue )
    {
        // The event source is this object, as given to PropertyChangeSupport in each constructor.
        propertyChangeSupport.firePropertyChange( property, oldValue, newValue );
    }
}
