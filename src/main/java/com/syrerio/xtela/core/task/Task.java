package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.EventMsgParams_DBManager;
import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.common.EventPriorityList_DBManager;
import com.syrerio.xtela.core.objectmodel.common.Event_DBManager;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule_DBManager;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.DateUtility;
import com.syrerio.xtela.core.util.StringCompare;
import com.syrerio.xtela.core.util.TraceService;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The superclass of all tasks.
 * <p>
 * Note that this class handles the general behavior of a task, leaving out
 * any specialized behaviors, which subclasses provide by overriding its
 * methods. For example, Task does not know anything about how its Parameters
 * are represented, so getParameters() returns null and setParameters()
 * throws IllegalParametersException. Task defines the basic behaviors that
 * TaskMgr and other framework elements can manipulate in a uniform way.
 */
public class Task implements Executable, PersistentObject, Serializable {
	protected TaskParameters m_taskParameters;
	protected TaskSchedule m_taskSchedule;
	protected EndPoint m_endPoints[];
	private transient EndPoint[] m_allEndPoints;
	protected EventPriorityList eventPriorityList;
	protected transient TaskMgr taskmgr;

	protected String m_UUID;
	protected String m_name;
	protected String m_type;
	protected String m_description;
	protected String m_taskConstraintsID;
	protected String m_taskParametersID;
	protected String m_taskScheduleID;
	protected String[] endpointIds;
	/* keep end point info here also for backward compatibility */
	protected String m_endPointID;
	protected String m_creator;
	protected long m_creationTimestamp;
	protected String m_state;
	protected String m_priorityListID;
	protected String m_reportType;
	protected String attributes;
	/**
	 * Decides whether persist inserts a new row (false) or updates the existing one (true).
	 */
	protected boolean m_exists_indb;
	
	/** The defined type for an taskMapping message task. */
	public static String STMTASK = "STMTASK";
	/** The defined type for an remove taskMapping message task. */
	public static String STMRTASK = "STMRTASK";
	public static String EAATASK = "EAATASK";
	/** The defined type for an crawler message task. */
	public static String CRAWLERTASK = "CRAWLERTASK";
	/** The defined type for an CSwi collect message task. */
	public static String CSWITASK = "CSWITASK";
	/** The defined type for a report task. */
	public static String REPORTTASK = "REPORTTASK";
	/** The defined type for apache monitoring. */
	public static String APACHEMONITORINGTASK="APACHEMONITORINGTASK";
	public static String APACHEMANAGETASK="APACHEMANAGETASK";
	/** The defined types for iis monitoring. */
	public static String IISMANAGETASK="IISMANAGETASK";
	public static String IISMONITORINGTASK="IISMONITORINGTASK";
	/** The defined type for system resource monitoring. */
	public static String SYSTEMMONITORINGTASK="SYSTEMMONITORINGTASK";
	/** The defined type for system manageability. */
	public static String SYSTEMMANAGETASK="SYSTEMMANAGETASK";
	/** The defined task types for websphere monitoring. */
	public static String WASMANAGETASK="WASMANAGETASK";
	public static String WASMONITORINGTASK="WASMONITORINGTASK";
	/** The defined state for a completed task. */
	public static String COMPLETED = "COMPLETED";
	/** The defined state for an incompleted task. */
	public static String INCOMPLETE = "INCOMPLETE";
	/** The defined state for a recorded task. */
	public static String RECORDED = "RECORDED";
	/** The defined state for a running task. */
	public static String RUNNING = "RUNNING";
	/** The defined state for a ready task. */
	public static String READY = "READY";
	/** The defined state for an offline task. */
	public static String OFFLINE = "OFFLINE";
	/** The defined state for a committed Task. */
	public static String COMMITTED = "COMMITTED";
	/** The defined state for a initial Task. */
	public static String INITIAL = "INITIAL";

	public static String NO_REPORTING = "NO_REPORTING";
	public static String DAILY = "DAILY";	
	public static String WEEKLY = "WEEKLY";
	public static String MONTHLY = "MONTHLY";	

	public static final String QOS_DATARETRIEVAL_TASKID = "1";
	public static final String WSI_DATARETRIEVAL_TASKID = "2";
	public static final String STI_DATARETRIEVAL_TASKID = "3";
	public static final String WSA_STAGETOPRODUCTION_TASKID = "4";
	public static final String REPORT_HISTORICAL_TASKID = "10";

	private static TraceService ts = TaskTraceService.getTraceService("Task");

	/**
	 * The class constructor.
	 */
	public Task() {
		m_UUID = "";
		m_name = "";
		m_type = "";
		m_description = "";
		m_creator = "";
		m_creationTimestamp = 0;
		m_taskConstraintsID = "";
		m_taskParametersID = "";
		m_taskScheduleID = "";
		m_endPointID = "";
		// An empty array, never null, so the length check in persist works before any endpoints
		// are set.
		endpointIds = new String[0];
		m_state = INITIAL;
		// "0" marks the absence of a task-specific priority list; destroy never deletes list "0".
		m_priorityListID = "0";
		m_reportType = "";
		attributes = "";
		m_exists_indb = false;

		m_taskParameters = null;
		m_taskSchedule = null;
		m_endPoints = null;
	}

	public Task(
		String UUID,
		String name,
		String type,
		String description,
		String creator,
		String taskConstraintsID,
		String taskParametersID,
		String taskScheduleID,
		String endPointID) {

		m_UUID = UUID;
		m_name = name;
		m_type = type;
		m_description = description;
		m_creator = creator;
		m_creationTimestamp = 0;
		m_taskConstraintsID = taskConstraintsID;
		m_taskParametersID = taskParametersID;
		m_taskScheduleID = taskScheduleID;

		// Dont store initially till the endpoints are specified (setEndPoint)
		m_endPointID = "";
		endpointIds = new String[0];
		m_state = INITIAL;
		m_priorityListID = "0";
		m_reportType = "";
		attributes = "";
		m_exists_indb = false;

		m_taskParameters = null;
		m_taskSchedule = null;
		m_endPoints = null;
	}

	public Task(
		String name,
		String type,
		String description,
		String creator,
		String taskConstraintsID,
		String taskParametersID,
		String taskScheduleID,
		String endPointID) {

		m_UUID = "";
		m_name = name;
		m_type = type;
		m_description = description;
		m_creator = creator;
		m_creationTimestamp = 0;
		m_taskConstraintsID = taskConstraintsID;
		m_taskParametersID = taskParametersID;
		m_taskScheduleID = taskScheduleID;

		// Dont store initially till the endpoints are specified (setEndPoint)
		m_endPointID = "";
		endpointIds = new String[0];
		m_state = INITIAL;
		m_priorityListID = "0";
		m_reportType = "";
		attributes = "";

		m_exists_indb = false;

		m_taskParameters = null;
		m_taskSchedule = null;
		m_endPoints = null;
	}

	/**
	 * The public class constructor.
	 * @param UUID the object identifier for the task.
	 */
	public Task(String UUID) {
		m_UUID = UUID;
		m_name = "";
		m_type = "";
		m_description = "";
		m_creator = "";
		m_creationTimestamp = 0;
		m_taskConstraintsID = "";
		m_taskParametersID = "";
		m_taskScheduleID = "";
		m_endPointID = "";
		endpointIds = new String[0];
		m_state = "";
		m_priorityListID = "0";
		m_reportType = "";
		attributes = "";
		m_exists_indb = true;

		m_taskParameters = null;
		m_taskSchedule = null;
		m_endPoints = null;
	}

	/**
	 * Builds a task from the current row of a task result set.
	 * @param rset result set positioned on a task row.
	 */
	protected Task(ResultSet rset)
	throws SQLException {
		// attributes is reset after load because the plain task row carries no attributes column.
		load(rset);
		m_exists_indb = true;
		attributes = "";
		endpointIds = new String[0];

		m_taskParameters = null;
		m_taskSchedule = null;
		m_endPoints = null;
	}

	/**
	 * This public method checks if two task elements are equal, including
	 * task UUIDs and STATEs.
	 * @param anotherTask the task element to which the comparison is made.
	 * @return equal or not. (true if they are equal,
	 *                       false if they are not equal)
	 */
	public boolean equals(Task anotherTask) {
		return this.equals(anotherTask, false);
	}
	
	/**
	 * This public method checks if two task elements are equal. Task UUIDs
	 * and STATEs are only compared if ignoreUniqueFields is false.
	 * @param anotherTask the task element to which the comparison is made.
	 * @param ignoreUniqueFields whether to skip comparing UUID and state.
	 * @return equal or not. (true if they are equal,
	 *                       false if they are not equal)
	 */
	public boolean equals(Task anotherTask, boolean ignoreUniqueFields) {
		if (!ignoreUniqueFields) {
			if (!((StringCompare.equalsIgnoreCase(m_UUID, anotherTask.m_UUID))
				&& (StringCompare.equalsIgnoreCase(m_state, anotherTask.m_state)))) {
				return false;
			}
		}
		if ((StringCompare.equals(m_name, anotherTask.m_name))
				&& (StringCompare.equalsIgnoreCase(m_type, anotherTask.m_type))
				&& (StringCompare.equalsIgnoreCase(m_description, anotherTask.m_description))
				&& (StringCompare.equalsIgnoreCase(m_taskConstraintsID, anotherTask.m_taskConstraintsID))
				&& (StringCompare.equalsIgnoreCase(m_taskParametersID, anotherTask.m_taskParametersID))
				&& (StringCompare.equalsIgnoreCase(m_taskScheduleID, anotherTask.m_taskScheduleID))
				&& (StringCompare.equalsIgnoreCase(m_creator, anotherTask.m_creator))
				&& (m_creationTimestamp == anotherTask.m_creationTimestamp)
				&& (StringCompare.equalsIgnoreCase(m_priorityListID, anotherTask.m_priorityListID))
				&& (StringCompare.equalsIgnoreCase(m_reportType, anotherTask.m_reportType))) {
				return true;
		}
		else {
			return false;
		}
	}

   
	protected TaskMgr getTaskMgr() {
		return this.taskmgr;
	}
	protected void setTaskMgr(TaskMgr mgr) {
		this.taskmgr = mgr;
	}
	/**
	 * This public method is used to get the parameters for an abstract task.
	 * Subclasses should override this in order to implement specific parameter
	 * handling.
	 * @return parameters object. (always will return null)
	 */
	public Parameters getParameters() {
		// Subclasses that carry parameters must override this method and setParameters.
		return null;
	}

	/**
	 * This public method is used to set the parameters for an abstract task.
	 * An exception is thrown in this case since the parameters should not be
	 * set for an abstract task. Subclasses should override this in order to
	 * implement specific parameter handling.
	 * @param newParameters given parameters.
	 * @exception IllegalParametersException always to indicate an abstract
	 *                                       task's parameters cant be set.
	 */
	public void setParameters(Parameters newParameters)
	throws IllegalParametersException {
		throw new IllegalParametersException(
				"Can't set parameters for an abstract task!");
	}

	/**
	 * This helper public method can be used by the subclass to set the schedule
	 * of the task based on the given parameters.
	 * @param taskSchedule object.
	 */
	public void setTaskSchedule(TaskSchedule taskSchedule) {
		m_taskSchedule = taskSchedule;
	}

	/**
	 * This helper public method can be used by the subclass to get the schedule
	 * of the task.
	 * @return taskSchedule object.
	 */
	public TaskSchedule getTaskSchedule() {
		// An ID of "" is not null, so a task without a schedule still attempts a read here.
		if ((null == m_taskScheduleID)) {
			return null;
		}

		if (null == m_taskSchedule) {
			try {
				// The object is cached before sync, so if the read fails the unsynced schedule
				// stays cached and later calls do not retry the read.
				m_taskSchedule = new TaskSchedule(m_taskScheduleID);
				m_taskSchedule.sync();
			} catch (DBSyncException dbse) {
				ts.log(3, 1, "Could not read TaskSchedule " + m_taskScheduleID);
				TaskTraceService.logThrowable(ts, dbse);
			} catch (DBNoSuchElementException dbnsee) {
				ts.log(3, 1, "No such TaskSchedule " + m_taskScheduleID);
				TaskTraceService.logThrowable(ts, dbnsee);
			}
	    }

		return m_taskSchedule;
	}

	/**
	 * This helper public method can be used by the subclass to set the end
	 * points of the task based on the given parameters.
	 * @param endPoints array.
	 */
	public void setEndPoints(EndPoint[] endPoints) {
		m_endPoints = endPoints;
		m_allEndPoints = endPoints;
		
		if (null != endPoints) {
			endpointIds = new String[endPoints.length];
			for (int j=0; j<endPoints.length; j++) {
				endpointIds[j] = endPoints[j].getUUID();
			}
		}
		return;
	}

	/**
	 * This helper public method can be used by the subclass to get the end
	 * points of the task.
	 * @return array of EndPoint objects.
	 */
	public EndPoint[] getEndPoints()
	throws DBSyncException {
		// Without a UUID there are no stored rows to query, so an empty array is returned.
		if (null == m_UUID || m_UUID.equals("")) {
			return new EndPoint[0];
		}

		// Once filled, by setEndPoints or an earlier read, the cached array is returned without
		// going back to the database.
		if (null != m_endPoints) {
			return m_endPoints;
		} 
		else if (null == m_endPoints && m_endPointID.equalsIgnoreCase("")) {
			return new EndPoint[0];
		}

		ResultSet rset = Task_DBManager.instance().findEndpointsByTaskID(m_UUID);
		EndPoint [] array = null;
		
		try {
			Vector vec = new Vector();
			while (rset.next()) {
				EndPoint endpoint = new EndPoint(rset);
				// Set the task attributes of this EndPoint
				endpoint.setTaskAttributes(rset.getString(17)); 
				vec.addElement(endpoint);
			}
			array = new EndPoint[vec.size()];
			for (int j=0; j<vec.size(); j++) {
				array[j] = (EndPoint) vec.elementAt(j);
			}
			m_endPoints = array;
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (null != rset) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return array;
	}
	/**
	 * This helper public method can be used by the subclass to get the end
	 * points of the task including duplicate with different status.
	 * @return array of EndPoint objects.
	 */
	public EndPoint[] getAllEndPoints()
	throws DBSyncException {
		if (null == m_UUID || m_UUID.equals("")) {
			return new EndPoint[0];
		}

		if (null != m_allEndPoints) {
			return m_allEndPoints;
		} 
		else if (null == m_allEndPoints && m_endPointID.equalsIgnoreCase("")) {
			return new EndPoint[0];
		}
		ResultSet rset = Task_DBManager.instance().findAllEndpointsByTaskID(m_UUID);
		EndPoint [] array = null;
		
		try {
			// This keeps its own cache, separate from the one getEndPoints fills, so the list
			// that includes duplicates and the filtered list are never served in place of each
			// other.
			Vector vec = new Vector();
			while (rset.next()) {
				EndPoint ep = new EndPoint(rset);
				// Set the task attributes of this EndPoint
				ep.setTaskAttributes(rset.getString(17)); 
				vec.addElement(ep);
			}
			array = new EndPoint[vec.size()];
			for (int j=0; j<vec.size(); j++) {
				array[j] = (EndPoint) vec.elementAt(j);
			}
			m_allEndPoints = array;
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (null != rset) rset.close();
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return array;
	}



	/**
	 * Reads the endpoints through getEndPoints, which fills m_endPoints, and then copies their
	 * UUIDs into endpointIds. A read failure is logged and yields an empty array, not an
	 * exception.
	 */
	protected String[] getEndpointIDs()  {
		EndPoint[] eps = null;
		try {
			eps = getEndPoints();
		} catch (DBSyncException dbse) {
			TaskTraceService.logThrowable(ts, dbse);
		}

		if (null == eps || eps.length == 0) {
			return new String[0];
		}
		
		endpointIds = new String[m_endPoints.length];
		for (int j=0; j<m_endPoints.length; j++) {
			endpointIds[j] = m_endPoints[j].getUUID();
		}
		return endpointIds;
	}

	/** 
	 * return first endpoint found.
	 */
	public EndPoint getEndPoint() throws DBSyncException {
		// Returns the first endpoint, or null when the task has none.
		EndPoint[] array = getEndPoints();	
		if (null == array || array.length <= 0) {
			return null;
		} 
		return array[0];
	}
	/**
	 * set an endpoint for the task 
	 */
	public void setEndPoint(EndPoint ep ) {
		// Replaces any existing endpoints with this single one.
		this.setEndPoints( new EndPoint[] { ep } );
	}


	public EventPriorityList getEventPriorityList() {
		if (null == eventPriorityList) {
			// The default ID is "0", not null, so a new task still attempts a database read for
			// list "0". The object is cached before sync, so a failed read is not retried.
			if ((null == m_priorityListID)) {
				return null;
			} else {
				// read from DB
				try {
					eventPriorityList = new EventPriorityList(m_priorityListID);
					eventPriorityList.sync();
				} catch (DBSyncException dbse) {
					ts.log(3, 1, "Could not read EventPriorityList " + m_priorityListID);
					TaskTraceService.logThrowable(ts, dbse);
				} catch (DBNoSuchElementException dbnsee) {
					ts.log(3, 1, "No such EventPriorityList " + m_priorityListID);
					TaskTraceService.logThrowable(ts, dbnsee);
				}

			}
		}
		return eventPriorityList;
	}

	public void setEventPriorityList(EventPriorityList eventPriorityList) {
		this.eventPriorityList = eventPriorityList;
	}

	/**
	 * This public method returns the object identifier of the task.
	 * @return string identifier.
	 */
	public String getUUID() {
		return m_UUID;
	}

	/**
	 * This public method returns the object identifier of the task.
	 * This method has the same functionality as getUUID().
	 *
	 * @return string identifier.
	 */
	public String getTaskID() {
		return m_UUID;
	}

	/**
	 * This helper public method can be used by the subclass to get the name
	 * of the task.
	 * @return name of the task.
	 */
	public String getName() {
		return m_name;
	}

    /**
     * This helper public method can bed used by the subclass to set the name
     * of the task.
     * @param name of the task.
     */
    public void setName(String name) {
        m_name = name;
    }

	/**
	 * This public method returns the type of the task.
	 * @return string type.
	 */
	public String getType() {
		return m_type;
	}

	public void setType(String type) {
		m_type = type;
	}

	/**
	 * This helper public method can be used by the subclass to get the
	 * description of the task.
	 * @return description of the task.
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * This helper public method can be used by the subclass to set the
	 * description of the task.
	 * @param description
	 */
	public void setDescription(String description) {
		m_description = description;
	}

	/**
	 * This helper public method can be used by the subclass to get the creator
	 * of the task.
	 * @return creator of the task.
	 */
	public String getCreator() {
		return m_creator;
	}

	/**
	 * This helper public method can be used by the subclass to set the
	 * creator of the task.
	 */
	public void setCreator(String creator) {
		m_creator = creator;
	}

	/**
	 * This helper public method can be used by the subclass to get the creation
	 * timestamp of the task.
	 * @return creation timestamp of the task.
	 */
	public long getCreationTimestamp() {
		return m_creationTimestamp;
	}

	/**
	 * This helper public method can be used by the subclass to get the creation
	 * timestamp of the task represented as a String type.
	 * @return creation timestamp of the task represented as a String.
	 */
	public String getCreationTimestampString() {
		// A task that was never persisted or loaded has timestamp 0.
		return DateUtility.timestampToString(m_creationTimestamp);
	}
	
	public void setEndPointID(String endpointid) {
		m_endPointID = endpointid;
	}
	
	public String getEndPointID() {
		return m_endPointID;
	}

	/**
	 * This helper public method can be used by the subclass to get the parameters
	 * id of the task.
	 * @return parameters id of the task.
	 */
	public String getTaskParametersID() {
		return m_taskParametersID;
	}

	/**
	 * This helper public method can be used by the subclass to set the parameters
	 * id of the task.
	 * @param taskParametersID parameters id of the task.
	 */
	public void setTaskParametersID(String taskParametersID) {
		m_taskParametersID = taskParametersID;
	}

	/**
	 * This helper public method can be used by the subclass to get the constraints
	 * id of the task.
	 * @return constraints id of the task.
	 */
	public String getTaskConstraintsID() {
		return m_taskConstraintsID;
	}

	/**
	 * This helper public method can be used by the subclass to set the constraints
	 * id of the task.
	 * @param taskConstraintsID constraints id of the task.
	 */
	public void setTaskConstraintsID(String taskConstraintsID) {
		m_taskConstraintsID = taskConstraintsID;
	}

	public void setTaskScheduleID(String taskScheduleID) {
		m_taskScheduleID = taskScheduleID;
	}

	/**
	 * This helper public method can be used by the subclass to set the creation
	 * timestamp of the task.
	 * @param creationTimestamp of the task.
	 */
	public void setCreationTimestamp(long creationTimestamp) {
		m_creationTimestamp = creationTimestamp;
	}

	/**
	 * This helper public method can be used by the TaskMgr to get the actual
	 * state of the task.
	 * @return the state of the task.
	 */
	public String getState() {
		return m_state;
	}

	/**
	 * This public method can be used by the TaskMgr to set the task state.
	 * @param state the state of the task.
	 */
	public void setState(String state) {
		m_state = state;
	}

	/**
	 * This public method can be used by the Task to get the priority list ID.
	 * @return the priority list ID.
	 */
	public String getPriorityListID() {
		return m_priorityListID;
	}

	/**
	 * This public method can be used by the Task to set the event priority list id.
	 * @param priorityListID the event priority list id.
	 */
	public void setPriorityListID(String priorityListID) {
		m_priorityListID = priorityListID;
	}

	/**
	 * This public method can be used by the Task to get the report generation type.
	 * @return the report generation type.
	 */
	public String getReportType() {
		return m_reportType;
	}

	/**
	 * This public method can be used by the Task to set the report generation type.
	 * @param reportType the report generation type.
	 */
    public void setReportType(String reportType) {
        m_reportType = reportType;
    }
	//add the get method for the attributes
	public String getAttributes(){
		return attributes;
	}
	public void setAttributes(String attributes){
		this.attributes=attributes;
	}

	

	/**
	 * This public method returns a boolean value indicating the task's
	 * concurrency. Overridable by subclasses.
	 * @return a boolean indicating the concurrency.
	 */
	public boolean isConcurrent() {
		// By default any task may run concurrently; subclasses return false to prevent this.
		return true;
	}

	/**
	 * This public method calculates and returns the name of the task type.
	 * @return the name of the task type.
	 */
	public String getTaskTypeName() {
		return "defaultTaskTypeName";
	}

	boolean get_exists_indb() {
		return m_exists_indb;
	}

	void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	public boolean sync()
	throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readTask(m_UUID);
			// If we didn't get any data, throw appropriate exception.
			if (!rset.next()) {
				throw new DBNoSuchElementException("No Task with UUID = " + m_UUID);
			}
			load(rset);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		// The flag is set only after a successful load, so later persist calls update this row
		// instead of inserting a new one.
		m_exists_indb = true;
		return true;
	}
	public boolean sync(String endpointID)
	throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAttributedTask(m_UUID, endpointID);
			// If we didn't get any data, throw appropriate exception.
			if (!rset.next()) {
				throw new DBNoSuchElementException("No Task with UUID = " + m_UUID);
			}
			// The attributes column comes right after the 13 columns that load reads, so it is
			// column 14.
			int index=load(rset);
			index++;
			attributes=rset.getString(index);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		m_exists_indb = true;
		return true;
	}
	public void persist()
	throws DBPersistException {
		// A task still in INITIAL state is promoted to COMMITTED on its first persist, whether the
		// row is inserted or updated. A task built with Task(String) has state "" and is not
		// promoted.
		if( m_state.equals( INITIAL ) )
			m_state = COMMITTED;
		// Tasks that were loaded or synced, or built with Task(String), take the update path. Only
		// tasks built with the other constructors are inserted.
		if (m_exists_indb == true) {
			if (0 == endpointIds.length) {
				endpointIds = getEndpointIDs();
			}
			Task_DBManager.instance().updateMultiTask(m_UUID, 
					m_name, m_type, m_description, 
					m_creator, m_creationTimestamp, 
					m_taskConstraintsID, 
					m_taskParametersID, m_taskScheduleID,
					m_endPoints, m_state, m_priorityListID,
					 m_reportType);
		} else {
			// The creation timestamp is set only on insert, never on update. If the insert below
			// throws, m_exists_indb stays false, and the next persist inserts again with a fresh
			// timestamp.
			m_creationTimestamp = System.currentTimeMillis();

			// The UUID must be assigned before the dependent objects below, because each of them
			// takes the task UUID as its own identifier.
			if (m_UUID.equalsIgnoreCase("")) { // get UUID
				m_UUID = Sequence.nextvalStr("taskid");
			} 

			// The schedule, parameters, priority list and constraints are each stored under the
			// task's UUID. They are forced into insert mode first, so an object that was read from
			// another task is written as a new row and is not updated in place.
			if (null != m_taskSchedule) { // persist the schedule
				m_taskScheduleID = m_UUID;
				m_taskSchedule.setScheduleID(m_UUID);
				m_taskSchedule.setName(m_name);
				m_taskSchedule.set_exists_indb(false);
				m_taskSchedule.persist();
			} 

			if (null != m_taskParameters) { // persist taskParameters
				m_taskParametersID = m_UUID;
				m_taskParameters.setUUID(m_UUID);
				m_taskParameters.set_exists_indb(false);
				m_taskParameters.persist();
			}

			// If a priority list is attached, m_priorityListID changes from its default "0" to the
			// task UUID. destroy then deletes it, because destroy skips only "" and "0".
			if (null != eventPriorityList) { // persist EventPriorityList if set
				m_priorityListID = m_UUID;
				eventPriorityList.setEpl_ID(m_UUID);
				eventPriorityList.set_exists_indb(false);
				eventPriorityList.set_insync_withdb(false);
				eventPriorityList.persist();
			}

			if (this instanceof ConstrainedTask) { // persist TaskConstraints if set
				ConstrainedTask constrained = (ConstrainedTask)this;
				TaskConstraints tc = constrained.getTaskConstraints();
				if (tc != null) {
					m_taskConstraintsID = m_UUID;
					tc.setUUID(m_UUID);
					tc.set_exists_indb(false);
					tc.persist();
				}
			}
				 
			// The dependent IDs above are assigned before this insert, so the task row references
			// the rows just written.
			Task_DBManager.instance().persistMultiTask(m_UUID, 
					m_name, m_type, m_description, 
					m_creator, m_creationTimestamp, 
					m_taskConstraintsID, 
					m_taskParametersID, m_taskScheduleID, 
					m_endPoints, m_state, m_priorityListID,
					m_reportType);
			m_exists_indb = true;
		}
	}

	/* used to simulate the delete operation by setting the STATE to
	 * RECORDED
	 */
	public void delete()
	throws DBDeleteException {
		// This is a soft delete: the row stays in place with state RECORDED. persist inserts when
		// m_exists_indb is false, so calling this on a task that was never stored creates a
		// RECORDED row.
		m_state = RECORDED;
		try {
			this.persist();
		} catch(DBPersistException dbpe ) {
			throw new DBDeleteException(dbpe.getMessage());
		}
	}

	public void destroy()
	throws DBDeleteException {
		destroy(true);
	}

	public void destroy(boolean destroyEvents)
	throws DBDeleteException {
		// Task_Map entries and, optionally, events are removed before the task row itself. Tasks
		// with an empty UUID skip all of the task-keyed deletes.
		if (!m_UUID.equals("")) {
			// delete  Task_Map entries
			Task_DBManager.instance().deleteTaskMapByTaskID(m_UUID);
			if (destroyEvents) {
				// delete all events & event messages for this task
				EventMsgParams_DBManager.instance().deleteByTaskID(m_UUID);
				Event_DBManager.instance().deleteEventLogByTaskID(m_UUID);
			}
		
			// delete the Task
			Task_DBManager.instance().deleteEntry(m_UUID);
		}

		if (!m_taskScheduleID.equals("")) {
			// delete the Task Schedule
			TaskSchedule_DBManager.instance().deleteTaskSchedule(m_taskScheduleID);
		}

		// "0" is the default priority list ID set by the constructors and means no list of this
		// task's own, so it is never deleted.
		if (!m_priorityListID.equals("") && !m_priorityListID.equals("0")) {
			// delete the PriorityList(if exists)
			EventPriorityList_DBManager.instance().deleteEventPriorityList(m_priorityListID);
		}
	}
	
	/**
	 * persist to the new task, all the old events data of old task.
	 * @param newTaskID
	 */
	public void assignEvents(String newTaskID) throws DBDeleteException{
		Event_DBManager.instance().updateTaskIDByTaskID(m_UUID, newTaskID);
	}
	
	/**
	 * delete the current task and all different old task data except events.
	 * @param newTaskID
	 * @throws DBDeleteException
	 */
	public void destroy(String newTaskID) throws DBDeleteException{
		// Events are moved to newTaskID instead of being deleted. All other data keyed by this
		// task's UUID is removed.
		if (!m_UUID.equals("")) {
			// delete  Task_Map entries
			Task_DBManager.instance().deleteTaskMapByTaskID(m_UUID);
			// reassign the events of this task to the new task
			Event_DBManager.instance().updateTaskIDByTaskID(m_UUID, newTaskID);
					
			// delete the Task
			Task_DBManager.instance().deleteEntry(m_UUID);
		}
		if (!m_taskScheduleID.equals("")) {
			// delete the Task Schedule
			TaskSchedule_DBManager.instance().deleteTaskSchedule(
										m_taskScheduleID);
		}
		if (!m_priorityListID.equals("") && !m_priorityListID.equals("0")) {
			// delete the PriorityList(if exists)
			EventPriorityList_DBManager.instance().deleteEventPriorityList(m_priorityListID);
		}
	}
	/**
	 * The columns are read in fixed order 1 to 13: UUID, name, type, description, creator,
	 * creation timestamp, constraints ID, parameters ID, schedule ID, endpoint ID, state, priority
	 * list ID and report type. SQL NULL strings become "". The return value is 13, the last column
	 * read, so callers can continue with the column after it.
	 */
	public int load(ResultSet rset)
	throws SQLException {
		int index = 0;
		String testStr;

		index++;
		testStr = rset.getString(index);
		m_UUID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_name = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_type = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_description = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_creator = (testStr == null ? "" : testStr);

		index++;
		m_creationTimestamp = rset.getLong(index);

		index++;
		testStr = rset.getString(index);
		m_taskConstraintsID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_taskParametersID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_taskScheduleID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_endPointID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_state = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_priorityListID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_reportType = (testStr == null ? "" : testStr);

		m_exists_indb = true;

		return index;
	}
	/**
	 * This reads the same 13 columns as load plus the attributes from column 14, and returns 14.
	 */
	public int loadWithAttributes(ResultSet rset)
	throws SQLException {
		int index = 0;
		String testStr;

		index++;
		testStr = rset.getString(index);
		m_UUID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_name = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_type = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_description = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_creator = (testStr == null ? "" : testStr);

		index++;
		m_creationTimestamp = rset.getLong(index);

		index++;
		testStr = rset.getString(index);
		m_taskConstraintsID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_taskParametersID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_taskScheduleID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_endPointID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_state = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_priorityListID = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		m_reportType = (testStr == null ? "" : testStr);

		index++;
		testStr = rset.getString(index);
		attributes = (testStr == null ? "" : testStr);

		m_exists_indb = true;

		return index;
	}

	protected static Vector processTaskResultSet(
								ResultSet rset, boolean abstractversion)
	throws SQLException, DBSyncException {
		Vector vec = new Vector();
		Task task;
		while (rset.next()) {
			// Column 1 is the UUID and column 3 the type. The factory uses both to pick the
			// subclass, and load then fills every field from the same row.
			String UUID = rset.getString(1);
			String type = rset.getString(3);

			if (abstractversion) {
				task = TaskFactory.createAbstractTaskNoSync(UUID, type);
			} else {
				task = TaskFactory.createTaskNoSync(UUID, type);
			}

			task.load(rset);
			// Rows whose UUID is shorter than 3 characters are still built and loaded, but they
			// are left out of the result.
			if( UUID.length() >= 3 )
				vec.addElement(task);
		}

		return vec;
	}

	static Enumeration getTasks(boolean abstractversion)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAllTasks();
			task_vect = processTaskResultSet(rset, abstractversion);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return task_vect.elements();
	}

	static Enumeration getTasks(boolean abstractversion, String taskType)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAllTasksOfType(taskType);
			task_vect = processTaskResultSet(rset, abstractversion);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}

		return task_vect.elements();
	}

	static Enumeration getTasks(boolean abstractversion, EndPoint endpoint)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAllTasksOnEndPoint(endpoint.getUUID());
			task_vect = processTaskResultSet(rset, abstractversion);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return task_vect.elements();
	}

	static Enumeration getTasks(boolean abstractversion, EndPoint endPoint, 
								String taskType)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAllTasksOnEndPointOfType(
										endPoint.getUUID(), taskType);
			task_vect = processTaskResultSet(rset, abstractversion);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (null != rset) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return task_vect.elements();
	}

	public static Enumeration getAbstractTasksByState(String taskState)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().readAllTasksOfState(taskState);
			task_vect = processTaskResultSet(rset, true );
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (null != rset) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return task_vect.elements();
	}

	public static Enumeration getAbstractTasksByStateOfType(String taskState,
															String taskType)
	throws DBSyncException, DBNoSuchElementException {
		Vector task_vect = new Vector();
		ResultSet rset = null;
		try {
			rset = Task_DBManager.instance().
				readAllTasksOfStateOfType(taskState, taskType);
			task_vect = processTaskResultSet(rset, true );
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				if (null != rset) {
					rset.close();
				}
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return task_vect.elements();
	}

	

/* ----------------  Task handling functionality ----------------------- */

	static public Enumeration getTasks()
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(false);
	}

	static public Enumeration getTasks(String taskType)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(false, taskType);
	}

	static public Enumeration getTasks(EndPoint endPoint)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(false, endPoint);
	}

	static public Enumeration getTasks(EndPoint endPoint, String taskType)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(false, endPoint, taskType);
	}

	static public Enumeration getAbstractTasks()
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(true);
	}

	static public Enumeration getAbstractTasks(String taskType)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(true, taskType);
	}

	static public Enumeration getAbstractTasks(EndPoint endPoint)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(true, endPoint);
	}

	static public Enumeration getAbstractTasks(EndPoint endPoint,
											   String taskType)
	throws DBSyncException, DBNoSuchElementException {
		return getTasks(true, endPoint, taskType);
	}

	public void DBG_println() {
		System.out.println("[Task]");
		System.out.println("UUID: " + m_UUID);
		System.out.println("name: " + m_name);
		System.out.println("type: " + m_type);
		System.out.println("description: " + m_description);
		System.out.println("creator: " + m_creator);
		System.out.println("creationTimestamp: " +
						   (new Date(m_creationTimestamp)));
		System.out.println("taskConstraintsID: " + m_taskConstraintsID);
		System.out.println("taskParametersID: " + m_taskParametersID);
		System.out.println("taskScheduleID: " + m_taskScheduleID);
		System.out.println("endPointID: " + m_endPointID);
		System.out.println("state: " + m_state);
		System.out.println("priorityListID: " + m_priorityListID);
		System.out.println("reportType: " + m_reportType);
		System.out.println("attributes: " + attributes);
	}

	/**
	 * These are no-op defaults for Executable; subclasses supply the real behavior.
	 */
	public boolean start() {
		return true;
	}

	public void execute() throws ExecutionFailedException {
	}

	public void stop(int stopCode) {
	}

	public static String[] getTaskIdsForEndpoint(String endPointID) 
											throws DBSyncException {
		return Task_DBManager.instance().readAllTaskIdsOnEndPoint(endPointID);
	}

    public static Vector getTasksOnEndpointOfType(String endpointID, String type)
		throws DBSyncException {
        Vector vec = new Vector();
        ResultSet rset = null;
        try {
            rset = Task_DBManager.instance().findTasksByEndpointIDAndType(endpointID, type);
            while (rset.next()) {
                // Here every row becomes a plain Task, not a factory-chosen subclass. Subclass
                // behavior such as getParameters is therefore not available on these objects.
                Task task = new Task(rset);
                vec.addElement(task);
            }
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (null != rset) {
                    rset.close();
                }
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        return vec;
    }

	/**
	 * Writes the current endpoint ID and state into the task map. Both are taken as they are at
	 * call time and are not reloaded from the database.
	 */
	public void updateTaskMap() throws DBPersistException {
		Task_DBManager.instance().updateTaskMap(m_UUID, m_endPointID, m_state);
	}
}
