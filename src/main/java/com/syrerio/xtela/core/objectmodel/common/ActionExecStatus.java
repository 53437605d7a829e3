package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.security.InvalidParameterException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
* ActionExecStatus class.
* Class representing an ActionExecStatus object.
*/

public class ActionExecStatus implements PersistentObject
{
	/**
	 * Print out contents of this object (for debug).
	 * 
	 * 
	 */
	public void DBG_println() {
		System.out.println("[ActionExecStatus]");
		System.out.println("  action_ID: " + m_action_ID);
		System.out.println("  instance_name: " + m_instance_name);
		System.out.println("  status_time: " + m_status_time);
		System.out.println("  status_time: " + new Date(m_status_time ));
		System.out.println("  status_code: " + m_status_code);
		System.out.println("  event_ID: " + m_event_ID);
		System.out.println("  event_priority: " + m_event_priority );
		System.out.println();
		System.out.flush();
	}

	/**
	 * Status time is kept as milliseconds since the epoch, the value of Date.getTime(), so every
	 * Date and long overload stores the same unit.
	 */
	private int m_action_ID = 0;
	private String m_instance_name = "";
	private long m_status_time = 0;
	private int m_status_code = 0;
	private String m_event_ID = "";
	private int m_event_priority;
	/**
	 * True only while the fields match the stored row; every setter clears it so that the next
	 * persist() writes again.
	 */
	private boolean m_insync_withdb;
	/**
	 * Decides whether persist() updates an existing row or inserts a new one.
	 */
	private boolean m_exists_indb;
	private Event_DBManager m_Event_DBManager;

	/**
	 * Default constructor method.
	 * 
	 * 
	 */
	public ActionExecStatus() {
		this.m_action_ID = 0;
		this.m_instance_name = "";
		this.m_status_time = 0;
		this.m_status_code = 0;
		this.m_event_ID = "";
		this.m_event_priority = 0;
		this.m_insync_withdb = false;
		this.m_exists_indb = false;
		this.m_Event_DBManager = Event_DBManager.instance();
	}

	/**
	 * Constructor method.
	 * With all parameters including timestamp as a Date object.
	 * 
	 * 
	 * @param action_ID 
	 * @param instance_name 
	 * @param status_time 
	 * @param status_code 
	 * @param event_ID 
	 * @param event_priority 
	 */
	public ActionExecStatus(int action_ID, String instance_name, Date status_time, int status_code, String event_ID, int event_priority) {
		this.m_action_ID = action_ID;
		this.m_instance_name = instance_name;
		// A null Date throws NullPointerException here. Both full constructors mark the object as
		// not yet stored, so its first persist() inserts.
		this.m_status_time = status_time.getTime();
		this.m_status_code = status_code;
		this.m_event_ID = event_ID;
		this.m_event_priority = event_priority;
		this.m_insync_withdb = false;
		this.m_exists_indb = false;
		this.m_Event_DBManager = Event_DBManager.instance();
	}

	/**
	 * Constructor method.
	 * With all parameters including timestamp as a long value.
	 * 
	 * 
	 * @param action_ID 
	 * @param instance_name 
	 * @param status_time 
	 * @param status_code 
	 * @param event_ID 
	 * @param event_priority 
	 */
	public ActionExecStatus(int action_ID, String instance_name, long status_time, int status_code, String event_ID, int event_priority) {
		this.m_action_ID = action_ID;
		this.m_instance_name = instance_name;
		this.m_status_time = status_time;
		this.m_status_code = status_code;
		this.m_event_ID = event_ID;
		this.m_event_priority = event_priority;
		this.m_insync_withdb = false;
		this.m_exists_indb = false;
		this.m_Event_DBManager = Event_DBManager.instance();
	}

	/**
	 * Constructor method.
	 * Using key parameters including timestamp as a Date object.
	 * Other parameters initialized with default values.
	 * 
	 * 
	 * @param action_ID 
	 * @param instance_name 
	 * @param status_time 
	 */
	public ActionExecStatus(int action_ID, String instance_name, Date status_time) {
		this.m_action_ID = action_ID;
		this.m_instance_name = instance_name;
		this.m_status_time = status_time.getTime();
		this.m_status_code = 0;
		this.m_event_ID = "";
		this.m_event_priority = 0;
		this.m_insync_withdb = false;
		// The key-only constructors assume the row already exists, for use with sync(); calling
		// persist() on one before sync() updates by key rather than inserting.
		this.m_exists_indb = true;
		this.m_Event_DBManager = Event_DBManager.instance();
	}

	/**
	 * Constructor method.
	 * Using key parameters including timestamp as a long value.
	 * Other parameters initialized with default values.
	 * 
	 * 
	 * @param action_ID 
	 * @param instance_name 
	 * @param status_time 
	 */
	public ActionExecStatus(int action_ID, String instance_name, long status_time) {
		this.m_action_ID = action_ID;
		this.m_instance_name = instance_name;
		this.m_status_time = status_time;
		this.m_status_code = 0;
		this.m_event_ID = "";
		this.m_event_priority = 0;
		this.m_insync_withdb = false;
		this.m_exists_indb = true;
		this.m_Event_DBManager = Event_DBManager.instance();
	}

	/**
	 * Get action_ID
	 * .
	 * 
	 */
	public int getAction_ID() {
		return m_action_ID;
	}

	/**
	 * Set action_ID
	 * .
	 * 
	 * @param actionID 
	 */
	public void setAction_ID(int actionID ) {
		m_action_ID = actionID ;
		m_insync_withdb = false;
	}

	/**
	 * Get instance_name
	 * .
	 * 
	 */
	public String getInstance_name() {
		return m_instance_name;
	}

	/**
	 * Set instance_name
	 * .
	 * 
	 * @param name 
	 */
	public void setInstance_name(String name ) {
		m_instance_name = name ;
		m_insync_withdb = false;
	}

	/**
	 * Get status_time
	 * in String format.
	 * 
	 */
	public String getStatus_time_String() {
 		DateFormat df = DateFormat.getDateTimeInstance();
		return df.format(new Date(m_status_time));
	}

	/**
	 * Get status_time
	 * as a Date object.
	 * 
	 */
	public Date getStatus_time() {
		return new Date( m_status_time );
	}

	/**
	 * Get status_time
	 * as a long value.
	 * 
	 */
	public long getStatus_time_long() {
		return m_status_time ;
	}

	/**
	 * Set status_time
	 * accepts string as a parameter.
	 * 
	 * @param time 
	 */
	public void setStatus_time(String time) {
		// Only the date part is read, in the default locale's date style, so the stored time is
		// local midnight of that date and differs from what getStatus_time_String() prints.
		DateFormat df = DateFormat.getDateInstance();
		try {
			m_status_time = df.parse(time).getTime();
			m_insync_withdb = false;
		}
		catch (ParseException e) {
			// On a parse failure the time and the sync flag are left unchanged; the unchecked
			// exception replaces ParseException.
			throw new InvalidParameterException("Timestamp invalid format");
		}
	}

	/**
	 * Set status_time
	 * accepts Date object as a parameter.
	 * 
	 * @param time 
	 */
	public void setStatus_time(Date time) {
		m_status_time = time.getTime();
		m_insync_withdb = false;
	}

	/**
	 * Set status_time
	 * accept long value as a parameter.
	 * 
	 * @param time 
	 */
	public void setStatus_time(long time) {
		m_status_time = time;
		m_insync_withdb = false;
	}

	/**
	 * Get status_code
	 * .
	 * 
	 */
	public int getStatus_code() {
		return m_status_code;
	}

	/**
	 * Set status_code
	 * .
	 * 
	 * @param status_code 
	 */
	public void setStatus_code(int status_code ) {
		m_status_code = status_code ;
		m_insync_withdb = false;
	}

	/**
	 * Get event_ID
	 * .
	 * 
	 */
	public String getEvent_ID() {
		return m_event_ID;
	}

	/**
	 * Set event_ID
	 * .
	 * 
	 * @param event_ID 
	 */
	public void setEvent_ID(String event_ID ) {
		m_event_ID = event_ID ;
		m_insync_withdb = false;
	}

	/**
	 * Get event_priority
	 * .
	 * 
	 */
	public int getEvent_priority() {
		return m_event_priority;
	}

	/**
	 * Set event_priority
	 * .
	 * 
	 * @param event_priority 
	 */
	public void setEvent_priority(int event_priority ) {
		m_event_priority = event_priority ;
		m_insync_withdb = false;
	}

	/**
	 * Package-private so that code in this package can adjust the flags without marking fields
	 * dirty.
	 */
	boolean get_exists_indb() {
		return m_exists_indb;
	}

	void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	boolean get_insync_withdb() {
		return m_insync_withdb;
	}

	void set_insync_withdb(boolean flag) {
		m_insync_withdb = flag;
	}

/**
 * Obtain data from database
 * @return                     true in success
 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {

		ResultSet rset = null;

		try {
			// The row is looked up by the key triple of action ID, instance name and status time.
			rset = m_Event_DBManager.readActionExecStatus(m_action_ID, m_instance_name, m_status_time);
			if (!rset.next()) {
				throw new DBNoSuchElementException();
			}
			// Column order 1 to 6 must match the order returned by readActionExecStatus.
			m_action_ID = rset.getInt(1);
			m_instance_name = rset.getString(2);
			m_status_time = rset.getLong(3);
			m_status_code = rset.getInt(4);
			m_event_ID = rset.getString(5);
			m_event_priority = rset.getInt(6);
		}
		catch (SQLException sqle) {
			throw new DBSyncException();
		}
		finally {
			// A failure to close replaces any exception already thrown from the try block with
			// DBSyncException.
			try {
				if (rset != null) {
					rset.close();
				}
			}
			catch (SQLException sqle) {
				throw new DBSyncException();
			}
		}

		// The flags are set only after a full successful read; any exception above leaves them as
		// they were.
		m_exists_indb = true;
		m_insync_withdb = true;
		return true;
	}

/**
 * Update database with in-memory data. If record
 * does not exist then will insert a new record in
 * database that contains the in-memory data.
 */
	public void persist() throws DBPersistException {

		// Nothing is written when no field has changed since the last sync or persist.
		if (m_insync_withdb == true) {
			return;
		}

		if (m_exists_indb == true) {
			m_Event_DBManager.updateActionExecStatus(m_action_ID, m_instance_name, m_status_time, m_status_code, m_event_ID, m_event_priority);
		}
		else {
			// If the insert throws, the flags stay false and the object is not cached, so a retry
			// inserts again.
			m_Event_DBManager.persistActionExecStatus(m_action_ID, m_instance_name, m_status_time, m_status_code, m_event_ID, m_event_priority);
			m_exists_indb = true;
			ActionExecStatusFactory.instance();
			// Only objects whose row has been inserted reach the factory cache.
			ActionExecStatusFactory.cacheReference(this);
		}
		m_insync_withdb = true;
	}

/**
 * Delete an object from database.
 */
	public void delete() throws DBDeleteException {

		// The delete uses the current key fields; if they were changed after loading, a different
		// row is targeted. If it throws, the flags and the cache are left as they were.
		m_Event_DBManager.deleteActionExecStatus(m_action_ID, m_instance_name, m_status_time);
		m_exists_indb = false;
		// After deletion, a later persist() inserts the row again.
		m_insync_withdb = false;
		//Flush from cache
		ActionExecStatusFactory.instance();
		ActionExecStatusFactory.removeReference(this);
	}


/**
 * Compare this object with another one
 * @param ActionExecStatusObj  object to be compared
 * @return                     true if equal, else false
 */
	public boolean equals(ActionExecStatus ActionExecStatusObj) {

		// This overloads rather than overrides Object.equals, so collections compare by identity.
		// A null argument, or a null instance name or event ID on the argument, throws
		// NullPointerException. The sync flags are not compared.
		if (this.m_action_ID != ActionExecStatusObj.m_action_ID) {
			return false;
		}

		if (!ActionExecStatusObj.m_instance_name.equals(this.m_instance_name)) {
			return false;
		}

		if (ActionExecStatusObj.m_status_time != this.m_status_time) {
			return false;
		}

		if (this.m_status_code != ActionExecStatusObj.m_status_code) {
			return false;
		}

		if (!ActionExecStatusObj.m_event_ID.equals(this.m_event_ID)) {
			return false;
		}

		if (this.m_event_priority != ActionExecStatusObj.m_event_priority) {
			return false;
		}

		return true;
	}

}
