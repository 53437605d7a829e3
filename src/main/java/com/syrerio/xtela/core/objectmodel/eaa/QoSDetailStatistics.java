/*
 * Holds one per-request statistics record (addresses, method, URI, status, size and four timings)
 * and moves it to and from the database through QoSDetailStatistics_DBManager. sync reads a row by
 * recordid and fills the fields through load, which reads columns by position. persist inserts on
 * the first save and updates afterwards, choosing by the m_exists_indb flag that sync, persist,
 * delete and setRecordTerminator keep current. Static helpers count rows or delete them by task,
 * endpoint, parent or age. setRecordTerminator hands the filled record to property-change
 * listeners and then clears it, so one instance can be refilled and reused.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;

public class QoSDetailStatistics implements PersistentObject
{
	/**
	 * Primary key; an empty string means unset, and sync, persist and delete all refuse to run
	 * while it is empty.
	 */
	protected String	m_recordid;
	protected String	m_avgrecordid;
	protected String	m_taskinfoid;
	protected String	m_endpointid;
	/**
	 * Kept as a string, but getFormatValues converts it with PDDateTime while the other strings go
	 * through PDVarChar.
	 */
	protected String	m_datestamp;
	protected String	m_requestip;
	protected String	m_method;
	protected String	m_uri;
	protected String	m_protoversion;
	protected int		m_statuscode;
	protected int		m_contentlength;
	protected String	m_serverip;
	protected long		m_roundtriptime;
	protected long		m_servicetime;
	protected long		m_pagerendertime;
	protected long		m_timeonpage;

	/**
	 * Transient and handled apart from the stored columns: load does not read it, getFormatValues
	 * does not emit it, and neither the constructors nor setRecordTerminator set it, so it stays
	 * null until setGMTOffset is called.
	 */
	protected transient String	m_GMTOffset;

	/**
	 * Width in milliseconds of each time window that deleteBeforeDate deletes in one call.
	 */
	private static long deleteDelta;

	static
	{
		try
		{
			// The "kernel" bundle gives deleteDelta in minutes; for example "30" becomes 30 *
			// 60000 = 1,800,000 ms.
			ResourceBundle	kernel_resources		= ResourceBundle.getBundle( "kernel" );
			String			localDeleteDeltaStr = kernel_resources.getString( "deleteDelta" );
			deleteDelta = Long.parseLong( localDeleteDeltaStr );
			deleteDelta = deleteDelta * 60000;
		}
		catch( Exception e )
		{
			// Any failure here (bundle or key missing, value not a number) falls back to one hour,
			// 3,600,000 ms.
			deleteDelta = 1000 * 60 * 60;
		}
	}

	/**
	 * True once this record is known to have a row, either loaded by sync or written by persist;
	 * persist uses it to choose update over insert.
	 */
	protected boolean	m_exists_indb;

	//***********************************
	//*  Constructors
	//***********************************
	public QoSDetailStatistics()
	{
		// Every string starts as "" rather than null, because sync, persist and delete call
		// length() on these fields and would throw NullPointerException on null.
		m_recordid					= "";
		m_avgrecordid				= "";
		m_taskinfoid				= "";
		m_endpointid				= "";
		m_datestamp					= "";
		m_requestip					= "";
		m_method					= "";
		m_uri						= "";
		m_protoversion				= "";
		m_statuscode				= 0;
		m_contentlength				= 0;
		m_serverip					= "";
		m_roundtriptime				= 0;
		m_servicetime				= 0;
		m_pagerendertime			= 0;
		m_timeonpage				= 0;

		m_exists_indb = false;

		propertyChangeSupport = new PropertyChangeSupport( this );
	}

	/**
	 * Only the key is set; the usual next step is sync to fill the rest from the database.
	 */
	public QoSDetailStatistics( String recordID )
	{
		m_recordid					= recordID;
		m_avgrecordid				= "";
		m_taskinfoid				= "";
		m_endpointid				= "";
		m_datestamp					= "";
		m_requestip					= "";
		m_method					= "";
		m_uri						= "";
		m_protoversion				= "";
		m_statuscode				= 0;
		m_contentlength				= 0;
		m_serverip					= "";
		m_roundtriptime				= 0;
		m_servicetime				= 0;
		m_pagerendertime			= 0;
		m_timeonpage				= 0;

		m_exists_indb				= false;

		propertyChangeSupport = new PropertyChangeSupport( this );
	}

	/**
	 * Arguments are stored as given, so a null passed here for recordid, taskinfoid, endpointid or
	 * datestamp makes the later length() checks throw NullPointerException.
	 */
	public QoSDetailStatistics(String	recordID,
							   String	avgRecordID,
							   String	taskInfoID,
							   String	endpointID,
							   String	dateStamp,
							   String	requestIP,
							   String	method,
							   String	uri,
							   String	protocolVersion,
							   int		statusCode,
							   int		contentLength,
							   String	serverIP,
							   long		roundTripTime,
							   long		serviceTime,
							   long		pageRenderTime,
							   long		timeOnPage )
	{
		m_recordid					= recordID;
		m_avgrecordid				= avgRecordID;
		m_taskinfoid				= taskInfoID;
		m_endpointid				= endpointID;
		m_datestamp					= dateStamp;
		m_requestip					= requestIP;
		m_method					= method;
		m_uri						= uri;
		m_protoversion				= protocolVersion;
		m_statuscode				= statusCode;
		m_contentlength				= contentLength;
		m_serverip					= serverIP;
		m_roundtriptime				= roundTripTime;
		m_servicetime				= serviceTime;
		m_pagerendertime			= pageRenderTime;
		m_timeonpage				= timeOnPage;

		m_exists_indb				= false;

		propertyChangeSupport = new PropertyChangeSupport( this );
	}

	/**
	 * Same as the full constructor but without a request address; m_requestip is set to "".
	 */
	public QoSDetailStatistics( String	recordID,
								String	avgRecordID,
								String	taskInfoID,
								String	endpointID,
								String	dateStamp,
								String	method,
								String	uri,
								String	protocolVersion,
								int		statusCode,
								int		contentLength,
								String	serverIP,
								long	roundTripTime,
								long	serviceTime,
								long	pageRenderTime,
								long	timeOnPage )
	{
		m_recordid					= recordID;
		m_avgrecordid				= avgRecordID;
		m_taskinfoid				= taskInfoID;
		m_endpointid				= endpointID;
		m_datestamp					= dateStamp;
		m_requestip					= "";
		m_method					= method;
		m_uri						= uri;
		m_protoversion				= protocolVersion;
		m_statuscode				= statusCode;
		m_contentlength				= contentLength;
		m_serverip					= serverIP;
		m_roundtriptime				= roundTripTime;
		m_servicetime				= serviceTime;
		m_pagerendertime			= pageRenderTime;
		m_timeonpage				= timeOnPage;

		m_exists_indb				= false;

		propertyChangeSupport = new PropertyChangeSupport( this );
	}

	//---------------------------------------------------------------------------
	//	recordid
	public String getRecordID()
	{
		return m_recordid;
	}
	
	public void setRecordID( String recordID )
	{
		m_recordid = recordID;
	}

	//---------------------------------------------------------------------------
	//	avgrecordid
	public String getAvgRecordID()
	{
		return m_avgrecordid;
	}
	
	public void setAvgRecordID( String avgRecordID )
	{
		m_avgrecordid = avgRecordID;
	}

	//---------------------------------------------------------------------------
	//	taskinfoid
	public String getTaskInfoID()
	{
		return m_taskinfoid;
	}
	
	public void setTaskInfoID( String taskInfoID )
	{
		m_taskinfoid = taskInfoID;
	}

	//---------------------------------------------------------------------------
	//	endpointid
	public String getEndpointID()
	{
		return m_endpointid;
	}
	
	public void setEndpointID( String endpointID )
	{
		m_endpointid = endpointID;
	}
	
	//---------------------------------------------------------------------------
	//	datestamp
	public String getDateStamp()
	{
		return m_datestamp;
	}
	
	public void setDateStamp( String dateStamp )
	{
		m_datestamp = dateStamp;
	}
	
	//---------------------------------------------------------------------------
	//	requestip
	public String getRequestIP()
	{
		return m_requestip;
	}
	
	public void setRequestIP( String requestIP )
	{
		m_requestip = requestIP;
	}
	
	//---------------------------------------------------------------------------
	//	method
	public String getMethod()
	{
		return m_method;
	}
	
	public void setMethod( String method )
	{
		m_method = method;
	}
	
	//---------------------------------------------------------------------------
	//	uri
	public String getURI()
	{
		return m_uri;
	}
	
	public void setURI( String uri )
	{
		m_uri = uri;
	}
	
	//---------------------------------------------------------------------------
	//	protocolversion
	public String getProtocolVersion()
	{
		return m_protoversion;
	}
	
	public void setProtocolVersion( String protocolVersion )
	{
		m_protoversion = protocolVersion;
	}
	
	//---------------------------------------------------------------------------
	//	statuscode
	public int getStatusCode()
	{
		return m_statuscode;
	}
	
	public void setStatusCode( int statusCode )
	{
		m_statuscode = statusCode;
	}
	
	//---------------------------------------------------------------------------
	//	contentlength
	public int getContentLength()
	{
		return m_contentlength;
	}
	
	public void setContentLength( int contentLength )
	{
		m_contentlength = contentLength;
	}
	
	//---------------------------------------------------------------------------
	//	serverip
	public String getServerIP()
	{
		return m_serverip;
	}
	
	public void setServerIP( String serverIP )
	{
		m_serverip = serverIP;
	}
	
	//---------------------------------------------------------------------------
	//	roundtriptime
	public long getRoundTripTime()
	{
		return m_roundtriptime;
	}
	
	public void setRoundTripTime( long roundTripTime )
	{
		m_roundtriptime = roundTripTime;
	}
	
	//---------------------------------------------------------------------------
	//	servicetime
	public long getServiceTime()
	{
		return m_servicetime;
	}
	
	public void setServiceTime( long serviceTime )
	{
		m_servicetime = serviceTime;
	}
	
	//---------------------------------------------------------------------------
	//	pagerendertime
	public long getPageRenderTime()
	{
		return m_pagerendertime;
	}
	
	public void setPageRenderTime( long pageRenderTime )
	{
		m_pagerendertime = pageRenderTime;
	}
	
	//---------------------------------------------------------------------------
	//	timeonpage
	public long getTimeOnPage()
	{
		return m_timeonpage;
	}
	
	public void setTimeOnPage( long timeOnPage )
	{
		m_timeonpage = timeOnPage;
	}

	//---------------------------------------------------------------------------
	//	GMTOffset
	public String getGMTOffset()
	{
		return m_GMTOffset;
	}
	
	/**
	 * Not part of the stored row, so changing it has no effect on persist.
	 */
	public void setGMTOffset( String GMTOffset )
	{
		m_GMTOffset = GMTOffset;
	}

	public boolean sync()
		throws DBSyncException,
		DBNoSuchElementException
	{
		// Checked before any database call, so no query runs without a key.
		if( m_recordid.length() == 0 )
		{
			throw new DBSyncException( "QoSDetailStatistics must have a primary key specified (recordid) to be recalled." );
		}

		// The result set comes back positioned before its first row, so next() below both tests
		// for a match and moves onto it.
		ResultSet		rset = new QoSDetailStatistics_DBManager().readEntry( m_recordid );

		try
		{
			if( rset.next() )
			{
				// load overwrites all sixteen stored fields, including m_recordid, with the row's
				// values.
				load( rset );
				// Closed here and again in the finally block; closing a ResultSet that is already
				// closed is a no-op under JDBC.
				rset.close();
			}
			else
			{
				// This exception is not an SQLException, so it passes the catch below unchanged,
				// and m_exists_indb keeps its old value.
				throw new DBNoSuchElementException( "No QoSDetailStatistics with primary key recordid= " + m_recordid );
			}
		}
		catch( SQLException sqle )
		{
			// Only the message of the SQL error is kept in the wrapper.
			throw new DBSyncException(sqle.getMessage());
		}
		finally
		{
			try
			{
				if( rset != null )
				{
					rset.close();
				}
			}
			catch( SQLException closeEx )
			{
				// Ignored so the original outcome of the read is kept.
			}
		}

		// Reached only after a row was found and loaded, so a following persist updates that row
		// instead of inserting a duplicate.
		m_exists_indb = true;
		return( true );
	}

	public void persist()
		throws DBPersistException
	{
		// All four key columns must be non-empty; other fields may stay at "" or 0.
		if( (m_recordid.length() == 0) || (m_taskinfoid.length() == 0) || (m_endpointid.length() == 0) || (m_datestamp.length() == 0) )
		{
			throw new DBPersistException( "QoSDetailStatistics must have specified recordid, taskinfoid, "+ 
										  "endpointid and datestamp to be persisted." );
		}

		/*only write if key is new to database!*/
		if( m_exists_indb == false )
		{
			// The flag is set only after insertEntry returns, so if the insert throws, the flag
			// stays false and a retry inserts again.
			new QoSDetailStatistics_DBManager().insertEntry( this );
			m_exists_indb = true;
		}
		else
		{
			new QoSDetailStatistics_DBManager().updateEntry( this );
		}
	}

	public void delete()
		throws DBDeleteException
	{
		if( m_recordid.length() == 0 )
		{
			throw new DBDeleteException( "QoSDetailStatistics must have a primary key recordid to be deleted." );
		}

		// After the row is removed the flag is cleared, so calling persist on this object would
		// insert it anew.
		new QoSDetailStatistics_DBManager().deleteEntry( m_recordid );

		m_exists_indb = false;
	}

	public static void deleteAllForTaskID( String task_id )
		throws DBDeleteException
	{
		// A null or empty task id is rejected before the database is touched, so this can never
		// turn into a delete of every row.
		if( (task_id != null) && (task_id.length() != 0) )
		{
			new QoSDetailStatistics_DBManager().deleteAllForTaskID( task_id );
		}
		else
		{
			throw new DBDeleteException( "deleteAllForTaskID requires a non-null, non-zero length taskid." );
		}
	}

	public static void deleteAllForEndpointID( String endpoint_id )
		throws DBDeleteException
	{
		// Same guard as deleteAllForTaskID, applied to the endpoint id.
		if( (endpoint_id != null) && (endpoint_id.length() != 0) )
		{
			new QoSDetailStatistics_DBManager().deleteAllForEndpointID( endpoint_id );
		}
		else
		{
			throw new DBDeleteException( "deleteAllForEndpointID requires a non-zero length specified endpointid." );
		}
	}

	public static void deleteAllForParentID( String parentID )
		throws DBDeleteException
	{
		// Same guard again, for the parent id.
		if( (parentID != null) && (parentID.length() != 0) )
		{
			new QoSDetailStatistics_DBManager().deleteAllForParentID( parentID );
		}
		else
		{
			throw new DBDeleteException( "deleteAllForParentID requires a non-zero length specified parentID." );
		}
	}

	/**
	 * Lets code in the package or in subclasses read or force the insert-versus-update choice that
	 * persist makes.
	 */
	protected boolean get_exists_indb()
	{
		return( m_exists_indb );
	}

	protected void set_exists_indb( boolean flag )
	{
		m_exists_indb = flag;
	}

	/**
	 * Reads columns 1 to 16 in a fixed order (recordid, avgrecordid, taskinfoid, endpointid,
	 * datestamp, requestip, method, uri, protocolversion, statuscode, contentlength, serverip,
	 * roundtriptime, servicetime, pagerendertime, timeonpage), so the query's select list must use
	 * that order. It returns 16, the index of the last column read; any further columns in the
	 * same row begin at 17.
	 */
	public int load( ResultSet rset )
		throws java.sql.SQLException
	{
		String	test = null;

		int paramcount = 0;

		//process values from select
		paramcount++;
		test = rset.getString( paramcount );
		// SQL NULL strings become "", which keeps the no-null rule that the length() checks depend
		// on.
		m_recordid = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_avgrecordid = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_taskinfoid = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_endpointid = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_datestamp = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_requestip = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_method = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_uri = null != test ? test : "";
		paramcount++;
		test = rset.getString( paramcount );
		m_protoversion = null != test ? test : "";
		paramcount++;
		// getInt and getLong return 0 for SQL NULL, so numeric columns never fail here on NULL.
		m_statuscode = rset.getInt( paramcount );
		paramcount++;
		m_contentlength = rset.getInt( paramcount );
		paramcount++;
		test = rset.getString( paramcount );
		m_serverip = null != test ? test : "";
		paramcount++;
		m_roundtriptime = rset.getLong( paramcount );
		paramcount++;
		m_servicetime = rset.getLong( paramcount );
		paramcount++;
		m_pagerendertime = rset.getLong( paramcount );
		paramcount++;
		m_timeonpage = rset.getLong( paramcount );

		return paramcount;
	}


	public Object[] getFormatValues()
	{
		// Alternating column name and converted value, sixteen pairs in the same order that load
		// reads them.
		return new Object[]
		{
			"recordid",			PDVarChar.toValue( m_recordid ),
			"avgrecordid",		PDVarChar.toValue( m_avgrecordid ),
			"taskinfoid",		PDVarChar.toValue( m_taskinfoid ),
			"endpointid",		PDVarChar.toValue( m_endpointid ),
			"datestamp",		PDDateTime.toValue( m_datestamp ),
			"requestip",		PDVarChar.toValue( m_requestip ),
			"method",			PDVarChar.toValue( m_method ),
			"uri",				PDVarChar.toValue( m_uri ),
			"protocolversion",	PDVarChar.toValue( m_protoversion ),
			"statuscode",		PDInt32.toValue  ( m_statuscode ),
			"contentlength",	PDInt32.toValue  ( m_contentlength ),
			"serverip",			PDVarChar.toValue( m_serverip ),
			"roundtriptime",	PDInt64.toValue  ( m_roundtriptime ),
			"servicetime",		PDInt64.toValue  ( m_servicetime ),
			"pagerendertime",	PDInt64.toValue  ( m_pagerendertime ),
			"timeonpage",		PDInt64.toValue  ( m_timeonpage )
		};
	}

	/**
	 * Writes every stored field to standard output, one per line; m_GMTOffset is not printed.
	 */
	public void display()
	{
		System.out.println( "\n[QoSDetailStatistics]" );
		System.out.println( "  recordid       : "+ m_recordid );
		System.out.println( "  avgrecordid    : "+ m_avgrecordid );
		System.out.println( "  taskinfoid     : "+ m_taskinfoid );
		System.out.println( "  endpointid     : "+ m_endpointid );
		System.out.println( "  datestamp      : "+ m_datestamp );
		System.out.println( "  requestip      : "+ m_requestip );
		System.out.println( "  method         : "+ m_method );
		System.out.println( "  uri            : "+ m_uri );
		System.out.println( "  protocolversion: "+ m_protoversion );
		System.out.println( "  statuscode     : "+ m_statuscode );
		System.out.println( "  contentlength  : "+ m_contentlength );
		System.out.println( "  serverip       : "+ m_serverip );
		System.out.println( "  roundtriptime  : "+ m_roundtriptime );
		System.out.println( "  servicetime    : "+ m_servicetime );
		System.out.println( "  pagerendertime : "+ m_pagerendertime );
		System.out.println( "  timeonpage     : "+ m_timeonpage );

		System.out.flush();
	}

	/**
	 * Created in every constructor, so the listener methods below never see it null.
	 */
	private PropertyChangeSupport	propertyChangeSupport;
	/**
	 * Used only by setRecordTerminator to pass the event's old and new values.
	 */
	private QoSDetailStatistics		oldValue;
	private QoSDetailStatistics		newValue;

	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		propertyChangeSupport.addPropertyChangeListener( listener );
	}

	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		propertyChangeSupport.removePropertyChangeListener( listener );
	}

	public void firePropertyChange( String propertyName, Object oldValue, Object newValue )
	{
		propertyChangeSupport.firePropertyChange( propertyName, oldValue, newValue );
	}

	/**
	 * Sends the filled record to listeners and then empties it, so the object can be filled again
	 * for the next record. The event is named "QoSDetailStats" with old value null and new value
	 * this; because old and new differ, PropertyChangeSupport always delivers it.
	 */
	public void setRecordTerminator()
	{
		oldValue = null;
		newValue = this;
		// Listeners run synchronously inside this call, so they see the filled values; a listener
		// that keeps the reference will see the cleared values once this method returns.
		firePropertyChange( "QoSDetailStats", oldValue, newValue );

		// Reset to the same values as the no-argument constructor; m_GMTOffset and the listeners
		// are left as they are.
		m_recordid					= "";
		m_avgrecordid				= "";
		m_taskinfoid				= "";
		m_endpointid				= "";
		m_datestamp					= "";
		m_requestip					= "";
		m_method					= "";
		m_uri						= "";
		m_protoversion				= "";
		m_statuscode				= 0;
		m_contentlength				= 0;
		m_serverip					= "";
		m_roundtriptime				= 0;
		m_servicetime				= 0;
		m_pagerendertime			= 0;
		m_timeonpage				= 0;

		// Cleared so the next persist inserts a new row rather than updating the one just
		// reported.
		m_exists_indb = false;
	}

	/**
	 * Returns the first column of the first row of the count query, or 0 when the query returns no
	 * rows.
	 */
	public static int countEntries()
		throws DBSyncException
	{
		int rowCount = 0;
		ResultSet rset = null;
		
		try 
		{
			rset = new QoSDetailStatistics_DBManager().countEntries();

			if(rset.next())
			{
				rowCount = rset.getInt(1);
			}

			return rowCount;		
		}
		catch ( SQLException sqlEx )
		{
			// The wrapped message holds both the exception's toString and its message.
			throw new DBSyncException(sqlEx.toString()+":"+sqlEx.getMessage());		
		}
		finally
		{
			try 
			{
				if(rset != null)
				{
					rset.close();
				}
			}
			catch ( SQLException sqlE )
			{
				// A close failure raises a message-less DBSyncException that replaces the count
				// already being returned, or any exception already on its way out.
				throw new DBSyncException();				
			}
		}		
	}


	/**
	 * Same as countEntries() but the query is limited by taskID, which is passed on without
	 * checking for null or empty.
	 */
	public static int countEntries(String taskID)
		throws DBSyncException
	{
		int rowCount = 0;
		ResultSet rset = null;
		
		try 
		{
			rset = new QoSDetailStatistics_DBManager().countEntries(taskID);

			if(rset.next())
			{
				rowCount = rset.getInt(1);
			}

			return rowCount;		
		}
		catch ( SQLException sqlEx )
		{
			throw new DBSyncException(sqlEx.toString()+":"+sqlEx.getMessage());		
		}
		finally
		{
			try 
			{
				if(rset != null)
				{
					rset.close();
				}
			}
			catch ( SQLException sqlE )
			{
				throw new DBSyncException();				
			}
		}		
	}

	/**	Function to delete entries in and having been inserted in the database at some time < input parameter, date.
	 *	@param date -- date before which entries must have been inserted to be deleted
	 */
	public static int deleteBeforeDate(java.util.Date date ) 
		throws DBDeleteException
	{
		// A null date throws NullPointerException here before any delete runs.
		long	dateBeforeLong		= date.getTime();
		int		numDeleted			= 0;
		int	totalDeleted		= 0;

		// Walks backwards from the given date in windows of deleteDelta. With the one-hour default
		// and a date of 12:00, it deletes 11:00–12:00, then 10:00–11:00, and so on, stopping after
		// the first window that deletes nothing.
		do
		{
			long dateAfterLong = dateBeforeLong - deleteDelta;			
			numDeleted = new QoSDetailStatistics_DBManager().deleteBetweenDates( new java.util.Date( dateAfterLong ), new java.util.Date( dateBeforeLong ));
			totalDeleted += numDeleted;
			// The lower edge of this window becomes the upper edge of the next, so the windows
			// join without leaving gaps.
			dateBeforeLong = dateAfterLong;
		} while( numDeleted > 0 );

		// One last call removes everything before the start of the empty window that ended the
		// loop, so older rows beyond a gap with no rows are still deleted.
		totalDeleted += new QoSDetailStatistics_DBManager().deleteBeforeDate( new java.util.Date( dateBeforeLong ));

		// Sum of the rows deleted by every window plus the final call.
		return totalDeleted;
	}

}
