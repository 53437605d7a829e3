/*
 * Holds one row of overall statistics (record, endpoint, task and sid IDs, a date stamp,
 * round-trip and service times, and availability and performance status) and moves it to and from
 * the database through STMOverallStatistics_DBManager. Two flags drive persistence: m_exists_indb
 * chooses update or insert, and m_insync_withdb lets persist skip the database. Most setters clear
 * the sync flag, while sync and persist set it. Static methods count rows and bulk-delete them by
 * date or task without an instance. setRecordTerminator notifies registered
 * PropertyChangeListeners with this object and then blanks every field.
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

public class STMOverallStatistics implements PersistentObject 
{
	private PropertyChangeSupport propertyChangeSupport;
    /**
     * Used only by setRecordTerminator as the event's old and new values.
     */
    private STMOverallStatistics oldValue;
    private STMOverallStatistics newValue;

    private String  m_recordID;
    private String  m_endpointID;
    private String  m_taskInfoID;
    private String  m_sid;
    private String  m_dateStamp;
    private long    m_roundTripTime;
    private long    m_serviceTime;
    private long    m_availstatus;
    private long    m_perfstatus;
    /**
     * Not read by sync or written by persist, and its setter leaves the sync flag alone, so it
     * lives only in memory.
     */
    private String  m_gmtOffset;

    private static String delimiter;
    /**
     * False after any tracked setter runs, after delete or on a new object; persist does nothing
     * while it is true.
     */
    private boolean m_insync_withdb;
    /**
     * Chooses between update (true) and insert (false) in persist.
     */
    private boolean m_exists_indb;
	  
	/**
	 * Width in milliseconds of each backward window walked by deleteBeforeDate.
	 */
	private static long deleteDelta;

	 
	static{
		// Builds the delimiter as a comma followed by a control character.
		char delim[] = new char[2]; 
		delim[0] = ',';
		delim[1] = '\025';
		delimiter = new String(delim);
		
		// deleteDelta is configured in minutes and kept in milliseconds;
		// defaults to 1 hour
		try{
			// A missing bundle, a missing key or a non-numeric value all land in the catch; for
			// example a setting of 30 gives 30 * 60 * 1000 = 1,800,000 ms.
			ResourceBundle bundle = ResourceBundle.getBundle("kernel");
			String deleteDeltaStr = bundle.getString("deleteDelta");
			deleteDelta = Long.parseLong(deleteDeltaStr);
			deleteDelta = deleteDelta * 60 * 1000;
		}
		catch(Exception ex){deleteDelta = 3600000;}  
	}
	
	public void DBG_println(){
		System.out.println("[STMOverallStatistics]");
		System.out.println("recordID: " + m_recordID);
		System.out.println("endpointID: " + m_endpointID);
		System.out.println("taskInfoID: " + m_taskInfoID);
		System.out.println("sid: " + m_sid);
		System.out.println("dateStamp: " + m_dateStamp);
		
		System.out.println("roundTripTime: " + m_roundTripTime);
		System.out.println("serviceTime: " + m_serviceTime);
		System.out.println("availstatus: " + m_availstatus);
		System.out.println("perfstatus: " + m_perfstatus);
		System.out.println("gmtOffset: " + m_gmtOffset);
	}	
	
    /**
     * A blank, unsaved record, so the first persist inserts it.
     */
    public STMOverallStatistics() 
    {
        m_recordID = "";
        m_taskInfoID = "";
        m_endpointID = "";
        m_sid = "";
        m_dateStamp = "";
        m_roundTripTime = 0;
        m_serviceTime = 0;
        m_availstatus = 0;
        m_perfstatus = 0;
        m_gmtOffset = "";
        m_insync_withdb = false;
        m_exists_indb = false;
	propertyChangeSupport=new PropertyChangeSupport(this);
    }

	/**
	 * Both flags start false, so the first persist inserts these values; the GMT offset is left
	 * blank.
	 */
	public STMOverallStatistics(String recordID,String taskInfoID, String endpointID, String sid, String dateStamp,long roundTripTime, long serviceTime,long availStatus,long perfStatus) 
	{
        	m_recordID = recordID;
        	m_taskInfoID = taskInfoID;
        	m_endpointID = endpointID;
        	m_sid = sid;
        	m_dateStamp = dateStamp;
        	m_roundTripTime = roundTripTime;
		m_serviceTime = serviceTime;
		m_availstatus = availStatus;
		m_perfstatus =perfStatus;
 		m_gmtOffset = "";
		
        	m_insync_withdb = false;
        	m_exists_indb = false;
		propertyChangeSupport=new PropertyChangeSupport(this);
	}
	
	/**
	 * Marks the record as already in the database, so it suits loading with sync; calling persist
	 * without sync runs an update with blank fields.
	 */
	public STMOverallStatistics(String recordID) 
	{
        	m_recordID = recordID;
        	m_taskInfoID = "";
        	m_endpointID = "";
		m_sid = "";
        	m_dateStamp = "";
        	m_roundTripTime = 0;
        	m_serviceTime = 0;
        	m_availstatus =0;
        	m_perfstatus=0;
		m_gmtOffset = "";

        	m_insync_withdb = false;
        	m_exists_indb = true;
		propertyChangeSupport=new PropertyChangeSupport(this);
	}


    //==========================================================================
    //Accessors
    //==========================================================================
    public String getRecordID() {return m_recordID;}
    /**
     * Unlike the other setters this keeps the sync flag, so changing only the ID after sync or
     * persist leaves persist a no-op.
     */
    public void setRecordID(String recordID) {m_recordID = recordID;};

    public String getEndpointID(){return m_endpointID;}
    public void setEndpointID(String endpointID){m_endpointID=endpointID; m_insync_withdb = false;};

    public String getTaskInfoID() {return m_taskInfoID;}
    public void setTaskInfoID(String taskInfoID)
    {
	m_taskInfoID= taskInfoID;
	m_insync_withdb = false;
    };

    public String getDateStamp() {return m_dateStamp;}
    /**
     * Returns the stored stamp unchanged; no offset is applied.
     */
    public String getGMTDateStamp() {return m_dateStamp;}
    public void setDateStamp(String dateStamp) 
    {
	m_dateStamp=dateStamp;
	m_insync_withdb = false;
    };

    public String getSid(){return m_sid;}
    public void setSid(String sid)
    {
    	m_sid = sid;
    	m_insync_withdb = false;
    }
    
    public long getRoundTripTime() {return m_roundTripTime;}
    public void setRoundTripTime(long roundTripTime)
    {
    	m_roundTripTime=roundTripTime;
    	m_insync_withdb = false;
    }
    
    public long getServiceTime() {return m_serviceTime;}
    public void setServiceTime(long serviceTime)
    {
    	m_serviceTime=serviceTime;
    	m_insync_withdb = false;
    }

    public long getAvailStatus(){return m_availstatus;}
    public void setAvailStatus(long availStatus)
    {
    	m_availstatus = availStatus;
    	m_insync_withdb = false;
    }

    public long getPerfStatus(){return m_perfstatus;}
    public void setPerfStatus(long perfStatus)
    {
    	m_perfstatus = perfStatus;
    	m_insync_withdb = false;
    }

    public String getGMTOffset() {return m_gmtOffset;}
    public void setGMTOffset(String gmtOffset)
    {
    	m_gmtOffset=gmtOffset;
    }

    /**
     * Package-private flag access for the DB manager side of the package.
     */
    boolean get_exists_indb(){return m_exists_indb;}
    void set_exists_indb(boolean flag){m_exists_indb=flag;}
    
    boolean get_insync_withdb(){return m_insync_withdb;}
    void set_insync_withdb(boolean flag){m_insync_withdb=flag;}

	//==========================================================================

	//--------------------------------------------------------------------------
	// PersistentObject interface implementation
	//--------------------------------------------------------------------------

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
	    // Loads the row for m_recordID into this object; SQL errors become DBSyncException and a
	    // missing row becomes DBNoSuchElementException, leaving both flags unchanged.
	    ResultSet rset = null;
	    try {
	//Read the record matching m_recordID
	       STMOverallStatistics_DBManager stmstats_dbmanager;
	       stmstats_dbmanager = new STMOverallStatistics_DBManager();
	       rset = stmstats_dbmanager.readStmStatistics(m_recordID);
	       // Only the first matching row is read.
	       if (rset.next()) {
           	String test;
           	int paramcount;

           	paramcount=0;

           	// Columns are read by position, so this order (recordID, endpointID, taskInfoID, sid,
           	// dateStamp, then the four longs) must match the query; null strings become "".
           	paramcount++; test = rset.getString(paramcount); m_recordID = null!=test?test:"";
           	paramcount++; test = rset.getString(paramcount); m_endpointID = null!=test?test:"";
           	paramcount++; test = rset.getString(paramcount); m_taskInfoID = null!=test?test:"";
           	paramcount++; test = rset.getString(paramcount); m_sid= null!=test?test:"";
           	paramcount++; test = rset.getString(paramcount); m_dateStamp = null!=test?test:"";
           	paramcount++; m_roundTripTime = rset.getLong(paramcount);
           	paramcount++; m_serviceTime = rset.getLong(paramcount);
	   	paramcount++; m_availstatus = rset.getLong(paramcount);
	   	paramcount++; m_perfstatus = rset.getLong(paramcount);

	       }
	       else
	           throw new DBNoSuchElementException();
		} 
		catch (SQLException ex) {
		       throw new DBSyncException();
		}
		finally {
		    // A failure while closing also throws DBSyncException, replacing any exception already
		    // leaving the try block.
		    try {
			if (rset != null)
			    rset.close();
		    } catch (SQLException ex) {
			throw new DBSyncException();
		    }
		}
		// Reached only after a row was read, so the object now matches the database.
		m_exists_indb=true;
		m_insync_withdb=true;
		return true;
	}

	public void persist() throws DBPersistException {
	    //Check the sync field, this will be true if it is already in synced with an existing
	    //data source version
	    if(m_insync_withdb == true)//false if an attribute has been updated, or if new
		return;
	    else 
		{
		if( m_exists_indb == true)//already exists, update
		 {
	    	    STMOverallStatistics_DBManager stmstats_dbmanager;
	    	    stmstats_dbmanager = new STMOverallStatistics_DBManager();
	    	    stmstats_dbmanager.updateStmStatistics(m_recordID,m_endpointID,m_taskInfoID,m_sid,m_dateStamp,m_roundTripTime,m_serviceTime,m_availstatus,m_perfstatus);
		 }
		else //does not exist, insert
		 {
	    	    STMOverallStatistics_DBManager stmstats_dbmanager;
	    	    stmstats_dbmanager = new STMOverallStatistics_DBManager();
				stmstats_dbmanager.persistStmStatistics(m_recordID,m_endpointID,m_taskInfoID,m_sid,m_dateStamp,m_roundTripTime,m_serviceTime,m_availstatus,m_perfstatus);

	    	    // Switches later writes of this object to updates.
	    	    m_exists_indb=true;
		 }
		}
	    m_insync_withdb=true;
	}

	
	public void delete() throws DBDeleteException {
	    //Delete the row identified by m_recordID
		STMOverallStatistics_DBManager stmstats_dbmanager;
		stmstats_dbmanager = new STMOverallStatistics_DBManager();
		// Clearing both flags means a later persist re-inserts the row.
		stmstats_dbmanager.deleteStmStatistics(m_recordID);
		m_exists_indb=false;
		m_insync_withdb=false;
	}

	public static int deleteByDate(String beforeDate) throws DBDeleteException
	{
			int recordsDeleted = 0;
		   	try
		   	{
		        	STMOverallStatistics_DBManager stmstats_dbmanager = new STMOverallStatistics_DBManager();
		        	// Returns the row count reported by the DB manager; its DBSyncException is
		        	// rewrapped as DBDeleteException.
		        	recordsDeleted = stmstats_dbmanager.bulkDeleteEntriesByDate(beforeDate);
		   	}
		   	catch(DBSyncException e)
		   	{
				throw new DBDeleteException("Synchronization problem during bulk delete");
		   	}
		   	return recordsDeleted;
	}





	public static void deleteAllForTaskID(String task_id) throws DBDeleteException
	{
		// Checked before any database access so a blank task ID cannot reach the bulk delete.
		if(task_id == null || task_id.length() == 0)
			throw new DBDeleteException("deleteAllForTaskID requires a non-null, non-zero length taskid.");

		STMOverallStatistics_DBManager statsmgr = new STMOverallStatistics_DBManager();
		statsmgr.deleteAllForTaskID(task_id);
		
	}


	public static int countEntries() throws DBSyncException
   	{
       	int totalHits = 0;
       	ResultSet rset = null;
       	try
		{
			STMOverallStatistics_DBManager stmstats_dbmanager = new STMOverallStatistics_DBManager();

			//Query the number of stored entries
			rset = stmstats_dbmanager.countEntries();

			// Takes the first column of the first row; no row leaves the count at 0.
			if (rset.next()) {
				totalHits = rset.getInt(1);
	        }
		}
	    catch (SQLException ex)
		{
			throw new DBSyncException(ex.toString() + ":" + ex.getMessage());
	    } 
	    finally 
		{
			try 
			{
				if (rset != null)
					rset.close();
			} catch (SQLException ex) 
			{
				throw new DBSyncException();
			}
	    }
	    return totalHits;
    }
	
	   		public static int countEntries(String taskID) throws DBSyncException
	   		{
	   			int totalHits = 0;
	   			ResultSet rset = null;
	   			try
	   			{
	   				STMOverallStatistics_DBManager stmstats_dbmanager = new STMOverallStatistics_DBManager();
		
	   				//Query the number of stored entries for the task
	   				rset = stmstats_dbmanager.countEntries(taskID);
					
	   				// Same counting rule as countEntries(), restricted to one task.
	   				if (rset.next()) {
	     	       	    totalHits = rset.getInt(1);
				    }
	  			}
	   		    catch (SQLException ex) 
	   			{
	   		       throw new DBSyncException(ex.toString() + ":" + ex.getMessage());
	   		    } 
	   		    finally 
	   			{
	   			    try 
	   				{
	   					if (rset != null)
	   					    rset.close();
	   				} catch (SQLException ex) 
	   				{
	   					throw new DBSyncException();
	   				}
	   		    }
	   		    return totalHits;
	   	    }



	//--------------------------------------------------------------------------

	public static int deleteBeforeDate(Date date) throws DBDeleteException
	{				
		// A null date throws NullPointerException here. Deletes backwards in deleteDelta windows:
		// with the 1-hour default and 10:00, it removes 09:00–10:00, then 08:00–09:00, and so on
		// until a window deletes nothing.
		long dateBeforeLong = date.getTime();
		int numDeleted = 0;
		int totalDeleted = 0;

		do
		{
			long minusOneDay = dateBeforeLong - deleteDelta;
			STMOverallStatistics_DBManager stomgr = new STMOverallStatistics_DBManager();
			numDeleted = stomgr.deleteBetweenDates(new Date(minusOneDay), new Date(dateBeforeLong));
			totalDeleted += numDeleted;
			dateBeforeLong = minusOneDay;
		}while(numDeleted > 0);

		STMOverallStatistics_DBManager omgr = new STMOverallStatistics_DBManager();
		totalDeleted += omgr.deleteBeforeDate(new Date(dateBeforeLong));

		return(totalDeleted);
	}	
	

	/**
	 * Overloads rather than overrides Object.equals, so collections still compare by identity.
	 */
	public boolean equals(STMOverallStatistics inStats)
    {
    	return(equals(inStats, false));
    }

		/**
		 * When unique fields are checked, IDs and sid compare case-insensitively and the date
		 * stamps only through STMSubStatistics.datePrefix; the four numeric values are always
		 * compared exactly. A null argument throws NullPointerException.
		 */
		public boolean equals(STMOverallStatistics inStats, boolean ignoreUniqueFields)
		{
			if(!ignoreUniqueFields)
			{
				if(!(inStats.m_recordID.equalsIgnoreCase(m_recordID)) ||
				!(inStats.m_endpointID.equalsIgnoreCase(m_endpointID)) ||
				!(inStats.m_taskInfoID.equalsIgnoreCase(m_taskInfoID)) ||
				!(STMSubStatistics.datePrefix(inStats.m_dateStamp).equalsIgnoreCase(STMSubStatistics.datePrefix(m_dateStamp))) ||
				!(inStats.m_sid.equalsIgnoreCase(m_sid)))
				return(false);
			}

		if(inStats.m_roundTripTime != m_roundTripTime ||
			inStats.m_serviceTime != m_serviceTime ||
			inStats.m_availstatus != m_availstatus ||
			inStats.m_perfstatus != m_perfstatus)
			return(false);
		return(true); 

    }
    

    public void setRecordTerminator()
	  {
	      // Because the old value is null, PropertyChangeSupport always delivers the event.
	      oldValue=null;
	      newValue=this;

	      //fire property change event
	      firePropertyChange("STMOverallStats",oldValue,newValue);
	      // Listeners receive this same object, so any reference they keep sees the blanked fields
	      // after the reset below.
	      m_recordID = "";
	      m_endpointID  = "";
	      m_taskInfoID  = "";
	      m_dateStamp   = "";
	      m_sid         = "";
	      m_roundTripTime = 0;
	      m_serviceTime = 0;
	      m_availstatus = 0;
	      m_perfstatus = 0;
	      m_gmtOffset = "";
	      m_insync_withdb = false;
	      // Leaves the object as a new, unsaved record ready for reuse.
	      m_exists_indb   = false;

	  }

		/**
	 	  * Registers a {@link PropertyChangeListener} to the STMOverallStatistics object
	      * @param l the listener to add
	  */
	  public void addPropertyChangeListener(PropertyChangeListener l)
	  {
	      propertyChangeSupport.addPropertyChangeListener(l);
	  }
		/**
	 	  * Removes a {@link PropertyChangeListener} from the STMOverallStatistics object
	      * @param l the listener to remove
	  */
	  public void removePropertyChangeListener(PropertyChangeListener l)
	  {
	      propertyChangeSupport.removePropertyChangeListener(l);
	  }

	  /**
		 * Fires a property change event to all registered listeners.
		 * @param propertyName name of the changed property
		 * @param oldValue previous value
		 * @param newValue new value
		 */

		public void firePropertyChange(String propertyName, Object oldValue,
				Object newValue) {
			propertyChangeSupport.firePropertyChange(propertyName, oldValue,
					newValue);
		}
}
