/*
 * Holds one row of averaged timing figures (round trip, service and page render) with a sample
 * count, keyed by a record id and tied to a task, an endpoint and a date stamp. Instance methods
 * move the row to and from the database through QoSAverageStatistics_DBManager: sync reads it by
 * record id and fills the fields via load, persist inserts or updates it, and delete removes it. A
 * flag records whether the row is known to exist in the database, and it decides between insert
 * and update. Static methods count rows and delete rows in bulk by endpoint, task or date.
 * Listeners can be notified when setRecordTerminator clears the object for reuse.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;

public class QoSAverageStatistics implements PersistentObject
{
	// Primary Key
	protected String m_recordid;
	
	protected String m_taskinfoid;
	protected String m_endpointid;
	protected String m_datestamp;
	
	protected long m_avgroundtriptime;	
	protected long m_avgservicetime;	
	protected long m_avgpagerendertime;
	protected long m_samplecount;

	protected transient String m_GMTOffset;
	
	protected boolean m_exists_indb;
	/**
	 * Width in milliseconds of each window that deleteBeforeDate removes per pass; the bundle
	 * value is in minutes, so 30 becomes 1,800,000.
	 */
	private static long deleteDelta;

	static {
		// Any failure here, such as a missing bundle, a missing key or a non-numeric value, falls
		// back to 60 minutes (3,600,000 ms).
		try {
		  ResourceBundle my_resources = ResourceBundle.getBundle("kernel");
			String deleteDeltaStr = my_resources.getString("deleteDelta");
			deleteDelta = Long.parseLong(deleteDeltaStr);
			deleteDelta = deleteDelta * 60000;
		} catch (Exception ex) {
			deleteDelta = 60 * 60000; // default = 60 mins
		}
	}

	// Constructors
	public QoSAverageStatistics()
	{
		// Strings start empty rather than null because sync, persist and delete call length() on
		// them and treat empty as unset.
		m_recordid = "";
		m_taskinfoid = "";
		m_endpointid = "";
		m_datestamp = "";
		m_avgroundtriptime = 0;
		m_avgservicetime = 0;
		m_avgpagerendertime = 0;
		m_samplecount = 0;
		

		m_exists_indb = false;
		// Each constructor must create this, since the field has no initializer and the listener
		// methods use it.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}


	/**
	 * Sets only the key, which is all sync needs to look up the row.
	 */
	public QoSAverageStatistics(String recordID)
	{
		m_recordid = recordID;
	
		m_taskinfoid = "";
		m_endpointid = "";
		m_datestamp = "";
		m_avgroundtriptime = 0;
		m_avgservicetime = 0;
		m_avgpagerendertime = 0;
		m_samplecount = 0;
		

		m_exists_indb = false;
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	 public QoSAverageStatistics(String recordID,
	                             String taskInfoID,
	                             String endpointID,
	                             String dateStamp,
	                             long avgRoundTripTime,
	                             long avgServiceTime,
	                             long avgPageRenderTime,
	                             long sampleCount)
	{
		m_recordid = recordID;
		m_taskinfoid = taskInfoID;
		m_endpointid = endpointID;
		m_datestamp = dateStamp;
		m_avgroundtriptime = avgRoundTripTime;
		m_avgservicetime = avgServiceTime;
		m_avgpagerendertime = avgPageRenderTime;
		m_samplecount = sampleCount;

		// Still marked as not in the database, so the first persist inserts even if a row with
		// this record id already exists.
		m_exists_indb = false;
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	// "Get" and "Set" methods
	public String getRecordID()
	{
		return m_recordid;
	}
	
	/**
	 * Setters fire no property change events; a null stored here makes sync, persist or delete
	 * fail on length().
	 */
	public void setRecordID(String recordID)
	{
		m_recordid = recordID;
	}

	public String getTaskInfoID()
	{
		return m_taskinfoid;
	}
	
	public void setTaskInfoID(String taskInfoID)
	{
		m_taskinfoid = taskInfoID;
	}

	public String getEndpointID()
	{
		return m_endpointid;
	}
	
	public void setEndpointID(String endpointID)
	{
		m_endpointid = endpointID;
	}

	public String getDateStamp()
	{
		return m_datestamp;
	}
	
	public void setDateStamp(String dateStamp)
	{
		m_datestamp = dateStamp;
	}
	
	public long getAvgRoundTripTime()
	{
		return m_avgroundtriptime;
	}
	
	public void setAvgRoundTripTime(long avgRoundTripTime)
	{
		m_avgroundtriptime = avgRoundTripTime;
	}

	public long  getAvgServiceTime()
	{
		return m_avgservicetime;
	}

	public void setAvgServiceTime(long avgServiceTime)
	{
		m_avgservicetime = avgServiceTime;
	}

	public long  getAvgPageRenderTime()
	{
		return m_avgpagerendertime;
	}

	public void setAvgPageRenderTime(long avgPageRenderTime)
	{
		m_avgpagerendertime = avgPageRenderTime;
	}

	public long  getSampleCount()
	{
		return m_samplecount;
	}

	public void setSampleCount(long sampleCount)
	{
		m_samplecount = sampleCount;
	}

	/**
	 * The GMT offset is transient and is neither read by load nor written by getFormatValues.
	 */
	public String getGMTOffset()
		{
			return m_GMTOffset;
		}
		
		public void setGMTOffset(String gmtOffset)
		{
			m_GMTOffset = gmtOffset;
		}

	/**
	 * Requires a non-empty record id, reads the row, fills the fields with load and marks the
	 * object as existing; no row gives DBNoSuchElementException and an SQLException becomes
	 * DBSyncException.
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException
	{
		if ( m_recordid.length() == 0 )
		{
			throw new DBSyncException("QoSAverageStatistics must have a primary key specified (recordid) to be recalled.");
		}

		ResultSet rset = null;

		QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

		rset = dbmgr.readEntry(m_recordid);

		try
		{
			if ( rset.next() )
			{
				this.load(rset);
				// The finally block closes the result set on every path, including the not-found
				// throw; closing an already closed ResultSet has no effect under JDBC.
				rset.close();
			}
			else
			{
				throw new DBNoSuchElementException("No QoSAverageStatistics with primary key recordid= " +
	  		                                       m_recordid);
			}
		}
		catch (SQLException sqle)
		{
			throw new DBSyncException(sqle.getMessage());
		}
		finally
		{
			try {
				if (rset != null) rset.close();
			}
			catch (SQLException sqle) {
			}
		}

		// this object must exist in database
		m_exists_indb = true;

		return true;
	}

	/**
	 * All four string fields must be non-empty; whether to insert or update comes from the flag
	 * alone, not from a database check.
	 */
	public void persist() throws DBPersistException
	{
        // enforce primary key requirement.
		//
		if ( (m_recordid.length() == 0)  ||
			 (m_taskinfoid.length() == 0) || (m_endpointid.length() == 0) || (m_datestamp.length() == 0))
		{
              throw new DBPersistException("QoSAverageStatistics must have specified recordid, taskinfoid, endpointid and datestamp to be persisted.");
		}

		QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

		if ( ! m_exists_indb )
		{
            dbmgr.insertEntry(this);
			// Set only after insertEntry returns, so if it throws the flag stays false and the
			// next persist tries to insert again.
			m_exists_indb = true;
		}
		else
		{
			dbmgr.updateEntry(this);
		}
	}

	public void delete() throws DBDeleteException
	{
		if ( m_recordid.length() == 0 )
		{
			throw new DBDeleteException("QoSAverageStatistics must have a primary key recordid to be deleted.");
		}

		QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();
		
		dbmgr.deleteEntry(m_recordid);

		// at this point this QoSAvgStats *no longer exists* in the db.
		m_exists_indb = false;
  	}

	
	/**
	 * Removes rows in the database only; loaded instances keep their fields and flags.
	 */
	public static void deleteAllForEndpointID(String endpoint_id) throws DBDeleteException	
	{
		if ((endpoint_id == null) || (endpoint_id.length() == 0)) 
		{
			throw new DBDeleteException("deleteAllForEndpointID requires a non-zero length specified endpointid.");
		}

		QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

		dbmgr.deleteAllForEndpointID(endpoint_id);
	}	

	
	public static void deleteAllForTaskID(String task_id) throws DBDeleteException	
	{
		if ((task_id == null) || (task_id.length() == 0)) 
		{
			throw new DBDeleteException("deleteAllForTaskID requires a non-null, non-zero length taskid.");
		}

		QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

		dbmgr.deleteAllForTaskID(task_id);
	}		
	
	
	protected boolean get_exists_indb()
	{
		return m_exists_indb;
	}

	protected void set_exists_indb(boolean flag)
	{
		m_exists_indb = flag;
	}

	/**
	 * Reads columns 1 to 8 by position in the order recordid, taskinfoid, endpointid, datestamp,
	 * the three averages, samplecount, so the query's column order must match; null strings become
	 * "" and getLong gives 0 for null numbers. Returns 8, the count of columns consumed, and
	 * leaves the exists flag to the caller.
	 */
	public int load(ResultSet rset) throws SQLException
	{
		int paramcount = 0;
		String test = null;
        paramcount++; test = rset.getString(paramcount);
		m_recordid = (test != null) ? test : "" ;
		paramcount++; test = rset.getString(paramcount);
		m_taskinfoid = (test != null) ? test : "";
		paramcount++; test = rset.getString(paramcount);
		m_endpointid = (test != null) ? test : "" ;
		paramcount++; test = rset.getString(paramcount);
		m_datestamp = (test != null) ? test : "" ;
		paramcount++; m_avgroundtriptime = rset.getLong(paramcount);
		paramcount++; m_avgservicetime = rset.getLong(paramcount);
		paramcount++; m_avgpagerendertime = rset.getLong(paramcount);
		paramcount++; m_samplecount = rset.getLong(paramcount);

		return paramcount;
	}

	public Object[] getFormatValues()
	{
		// Sixteen slots hold eight name/value pairs, name at even index and converted value at the
		// next odd index, in the same order load reads them.
		Object [] rc = new Object[16];
		

		rc[0] = "recordid";
		rc[1] = PDVarChar.toValue(m_recordid);
		rc[2] = "taskinfoid";
		rc[3] = PDVarChar.toValue(m_taskinfoid);
		rc[4] = "endpointid";
		rc[5] = PDVarChar.toValue(m_endpointid);
		rc[6] = "datestamp";
		// The date stamp is converted as a date-time, not as text like the ids.
		rc[7] = PDDateTime.toValue(m_datestamp);
		rc[8] = "avgroundtriptime";
		rc[9] = PDInt64.toValue( m_avgroundtriptime);
		rc[10] = "avgservicetime";
		rc[11] = PDInt64.toValue(m_avgservicetime);
		rc[12] = "avgpagerendertime";
		rc[13] = PDInt64.toValue(m_avgpagerendertime);
		rc[14] = "samplecount";
		rc[15] = PDInt64.toValue(m_samplecount);

		return rc;
	}
	
	/**
	 * Prints to standard output; the GMT offset and exists flag are not shown.
	 */
	public void display()
	{
		System.out.println("\n[QoSAverageStatistics]");
		System.out.println("  recordid         : " + m_recordid);
		System.out.println("  taskinfoid       : " + m_taskinfoid);
		System.out.println("  endpointid       : " + m_endpointid);
		System.out.println("  datestamp        : " + m_datestamp);
		System.out.println("  avgroundtriptime : " + m_avgroundtriptime);
		System.out.println("  avgservicetime   : " + m_avgservicetime);
		System.out.println("  avgpagerendertime: " + m_avgpagerendertime);
		System.out.println("  samplecount      : " + m_samplecount);

	
		System.out.flush();
	}

	// Property Change Management
	///////////////////////////////////////////////////////////////////////////////
	private PropertyChangeSupport propertyChangeSupport;
	/**
	 * These only carry the arguments of the event fired in setRecordTerminator.
	 */
	private QoSAverageStatistics oldValue;
	private QoSAverageStatistics newValue;

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	public void firePropertyChange(String propertyName,
 	                               Object oldValue,
	                               Object newValue)
	{
		propertyChangeSupport.firePropertyChange(propertyName,
	                                             oldValue, newValue);
	}

	/**
	 * Fires the "QoSAvgStats" event before clearing, and PropertyChangeSupport delivers it
	 * synchronously, so handlers see the filled values; a handler that keeps the reference sees
	 * cleared values afterwards. The old value is null, so the event is never suppressed as an
	 * equal-values change.
	 */
	public void setRecordTerminator()
	{
		oldValue = null ;
		newValue = this;
		firePropertyChange("QoSAvgStats", oldValue, newValue);
		//
		// reset member values which map to the DB schema.
		//
		m_recordid = "";
		m_taskinfoid = "";
		m_endpointid = "";
		m_datestamp = "";
		m_avgroundtriptime = 0;
		m_avgservicetime = 0;
		m_avgpagerendertime = 0;
		m_samplecount = 0;

		// Resetting the flag lets the cleared object be filled and inserted as a new row.
		m_exists_indb = false;
	}

		/**
		 * Returns the first column of the first result row as an int, or 0 when the result has no
		 * rows.
		 */
		public static int countEntries() throws DBSyncException
		{
			ResultSet rset = null;
			int rcount = 0;

			QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

			try
			{
				rset = dbmgr.countEntries();
				if (rset.next())
				{
					rcount = rset.getInt(1);
				}
			}
			catch (SQLException sqle)
			{
				throw new DBSyncException(sqle.toString() + ":" + sqle.getMessage());
			}
			finally
			{
				try {
					if (rset != null) rset.close();
				}
				catch (SQLException sqle) {
					// An exception thrown from finally replaces any exception already leaving the
					// try block, and this one carries no message.
					throw new DBSyncException();
				}
			}
			return rcount;
		}

		/**
		 * Same as countEntries() but scoped to one task; the id is passed on unchecked.
		 */
		public static int countEntries(String taskID) throws DBSyncException
		{
			ResultSet rset = null;
			int rcount = 0;

			QoSAverageStatistics_DBManager dbmgr = new QoSAverageStatistics_DBManager();

			try
			{
				rset = dbmgr.countEntries(taskID);
				if (rset.next())
				{
					rcount = rset.getInt(1);
				}
			}
			catch (SQLException sqle)
			{
				throw new DBSyncException(sqle.toString() + ":" + sqle.getMessage());
			}
			finally
			{
				try {
					if (rset != null) rset.close();
				}
				catch (SQLException sqle) {
					throw new DBSyncException();
				}
			}
			return rcount;
		}
		
		/**
		 * Walks backwards from the given date in windows of deleteDelta, deleting each window and
		 * stopping at the first window that deletes nothing, then removes everything older in one
		 * last call. With a 60-minute delta and a date at 12:00: the first pass covers 11:00 to
		 * 12:00 and deletes 5, the second covers 10:00 to 11:00 and deletes 0, the loop stops, and
		 * the final call deletes all rows before 10:00. A null date fails on getTime.
		 */
		public static int deleteBeforeDate(Date date) throws DBDeleteException
		{
			long dateBeforeLong = date.getTime(); // time in millis from epoch
			long minusOneDay;
			int numDeleted = 0;
			int totalDeleted = 0;
			do
			{
				// minusOneDay holds the start of the current window, deleteDelta before its end.
				minusOneDay = dateBeforeLong - deleteDelta;
				numDeleted = new QoSAverageStatistics_DBManager().deleteBetweenDates(new Date(minusOneDay), new Date(dateBeforeLong) );
				totalDeleted = totalDeleted + numDeleted;
				// The start of this window becomes the end of the next one, so windows meet
				// without gaps.
				dateBeforeLong = minusOneDay;
			} while (numDeleted > 0);
		
			// One last delete for any records before the deleteDelta intervals ...
			totalDeleted = totalDeleted + new QoSAverageStatistics_DBManager().deleteBeforeDate(new Date(dateBeforeLong));
			return totalDeleted;
		}

}
