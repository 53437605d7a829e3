package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.endpoint.EndpointPingService;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.TWXMEvent;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollectionMap;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollectionMap_DBManager;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The task manager is responsible for finding all tasks and their
 * receipts which are applicable to an endpoint.
 *
 */
public class TaskMgrService extends AuthenticatedService implements TaskMgr {

  private EndpointPingService epps;
  private EventDispatcher eventDispatcher;
  private static TraceService traceService =
	TaskTraceService.getTraceService("TaskMgrService");
  /**
   * Constructor
   */
  public TaskMgrService() {
	super();
	epps = new EndpointPingService();
	eventDispatcher = new EventDispatcherService();
  }


  /**
   * Returns the ids of the tasks that are applicable to the endpoint denoted by caller's UUID.
   * A task map state refers to state of a task on a particular endpoint.
   * A task can be on one endpoint in unstarted state while the same task
   * can be in different state on another endpoint.
   *
   * @return the array of task ids
   * @exception DBSyncException if an error occurred accessing the backing store
   */
  public String[] getTaskIdsForEndpoint() throws DBSyncException, RemoteException {
	// null means there is no download vector to carry state.
	return Task_DBManager.instance().readAllTaskIdsOnEndPoint(getPrincipal(),null);
  }

  /**
   * returns the task given the task-id
   */

  public Task getTask(String taskID)
	  throws DBSyncException, RemoteException {

    Task returnTask;
	// The first query is limited to the caller's endpoint and includes per-endpoint attributes. A
	// miss falls back to the plain task row, which is loaded without attributes.
	ResultSet refLoadTaskResultSet=Task_DBManager.instance().readAttributedTask(taskID,getPrincipal());

	try {
	  if(!refLoadTaskResultSet.next()) {
		//In the above result set we could not find this task assigned to this endpoint, this
		//means that it's a task that was created after the schedule was distributed and it has
		//to be sent to the endpoint without consideration of endpoint selection.

		ResultSet taskResultSet=Task_DBManager.instance().readTask(taskID);
		if(taskResultSet.next()){
		  // The Task built from the row only supplies the UUID and type, so the factory can create
		  // the right subclass. That instance then loads from the same current row.
		  Task t=new Task(taskResultSet);
		  returnTask=TaskFactory.createAbstractTask(t.getUUID(),t.getType());
		  returnTask.load(taskResultSet);
		  taskResultSet.close();
		} else {
		  taskResultSet.close();
		  throw new DBSyncException("No such task: "+taskID);
		}
	  } else {
		Task t=new Task(refLoadTaskResultSet);
		returnTask=TaskFactory.createAbstractTask(t.getUUID(),t.getType());
		returnTask.loadWithAttributes(refLoadTaskResultSet);
		refLoadTaskResultSet.close();
	  }
	  // These getters are called to load schedule, parameters and constraints before the task is
	  // returned to the endpoint.
	  returnTask.getTaskSchedule();
	  returnTask.getParameters();
	  if(returnTask instanceof ConstrainedTask){
		((ConstrainedTask)returnTask).getTaskConstraints();
	  }
	} catch (SQLException sqle) {
	  // Only the SQL message survives. The original exception and its cause are not kept.
	  throw new DBSyncException(sqle.getMessage());
	} finally {
	  try {
		refLoadTaskResultSet.close();
	  } catch (SQLException closeEx) {
		TaskTraceService.logThrowable(traceService, closeEx);
	  }
	}
	return returnTask;
  }

  /**
   * Updates the task map state value for the given task id for the logged-in endpoint
   *
   * @param taskId is the task identifier
   * @param taskMapState is the task map state value
   */
  public void updateTaskMap(String taskId, String taskMapState)
									throws DBPersistException, RemoteException {
	// An empty id is skipped silently. A null id throws NullPointerException here.
	if (taskId.equals("")) return;
	Task_DBManager.instance().updateTaskMap(taskId, getPrincipal(), taskMapState);
  }


  /**
   * Returns the endpoint denoted by this caller's UUID.
   *
   * @return the endpoint
   * @exception DBSyncException if an error occurred accessing the backing store
   * @exception DBNoSuchElementException if no endpoint exists
   */
  public EndPoint getEndpoint()
									throws DBSyncException, DBNoSuchElementException, RemoteException {
	// The endpoint UUID is always the caller's principal, so callers can read only their own
	// endpoint.
	EndPoint ep = new EndPoint(getPrincipal());
	ep.sync();
	return ep;
  }

  /**
   * Update the endpoint with the given new data
   * @exception DBPersistException if an error occurred accessing backing store
   * or the endpoint is not the caller's own
   */
  public void updateEndpoint(EndPoint ep)
									throws DBPersistException, RemoteException {
	// An endpoint may only persist its own record, matched against the authenticated principal.
	if (ep.getUUID().equals(getPrincipal()))
	  ep.persist();
	else
	  throw new DBPersistException("Agent " + getPrincipal() + " tried to update endpoint " + ep.getUUID());
  }


  /**
   * Asynchronously report events to the TWXM
   */
  public void deliverEvents(com.syrerio.xtela.core.framework.event.TWXMEvent[] events)
											throws RemoteException {
	// Each event is dispatched on its own. Any Throwable, including Errors, is logged and the
	// remaining events are still sent.
	for (int i=0;i<events.length;i++) {
	  TWXMEvent event = events[i];
	  try {
		event.dispatch(eventDispatcher);
	  } catch (Throwable t) {
	  	TaskTraceService.logThrowable(traceService, t);
		// ignore any server errors
	  }
	}
  }

/**
* Return the rdInfo(resource data) for a particular CollectionName
*
* @param CollectionName
* @return   rdInfo(resource data) for a particular CollectionName
* @exception DBSyncException if an error occurred accessing the backing store
* @exception DBNoSuchElementException if the endpoint does not belong to the collection
* @see ResourceCollectionMap
*
*/
  public String getResourceData(String CollectionName) throws DBSyncException,DBNoSuchElementException,RemoteException
  {
	ResultSet rs=null;
	try{
	  rs=ResourceCollectionMap_DBManager.instance().findByResourceIDAndCollectionName(getPrincipal(),CollectionName);
	  if(rs.next()){
	    ResourceCollectionMap map= new ResourceCollectionMap(rs);
		return map.getResourceData();
	  }
	  else{
	    throw new DBNoSuchElementException("Endpoint "+ getPrincipal()+" does not belong to a collection with name "+CollectionName);
	  }
	}catch (SQLException sqle) {
	  throw new DBSyncException(sqle.getMessage());
	}
	finally{
	  // This runs on every path. A close failure throws DBSyncException, which replaces the return
	  // value or the exception already being thrown.
	  try{
		if(rs!=null)
		  rs.close();
	  }
	  catch(SQLException sqle) {
		throw new DBSyncException(sqle.getMessage());
	  }
	}
  }

  /**
   * Always returns an empty collection.
   */
  public Vector getInitialTasks()
	  throws DBSyncException, RemoteException{
	 return new Vector();
  }


  /**
   * Get the relevant tasks for this machine, based on the task map
   * states of the tasks on this machine.
   * The arguments are not used.
   *
   * @param taskMapState unused
   * @param taskState unused
   */
  public Vector getInitialTasks(String taskMapState, String taskState)
	  throws DBSyncException, RemoteException{
	// Both arguments are ignored. Which map states qualify is decided inside the query.
	ResultSet taskResultSet=Task_DBManager.instance().readAllTasksOnEndPointBasedOnTaskMapStates(getPrincipal());
	Vector returnVector=new Vector();
	Task t=null;
	Task tempTask=null;

	try{
	  while(taskResultSet.next()){
   		t=new Task(taskResultSet);
   		tempTask=TaskFactory.createAbstractTask(t.getUUID(),t.getType());
		tempTask.loadWithAttributes(taskResultSet);

		// Load the task schedule
		tempTask.getTaskSchedule();

		// Load the task parameters.
		tempTask.getParameters();

		// Load the constraints, if any.
		if (tempTask instanceof ConstrainedTask)
		  ((ConstrainedTask)tempTask).getTaskConstraints();

		returnVector.addElement(tempTask);
	  }
	  taskResultSet.close();
	} catch (SQLException se){
	  throw new DBSyncException(se.getMessage());
	}
	return returnVector;
  }

  /**
   * Updates the task map states for the given task ids and pings the endpoint.
   *
   * @param taskIdVector Contains list of Ids to be updated by the agent.
   * @param taskMapStates Contains the corresponding TaskMapStates
   *
   * @return an empty array
   * @exception DBSyncException if an error occurred accessing the backing store
   */

  public String[] getTaskIdsForEndpoint(Vector taskIdVector, Vector taskMapStates)
		  throws DBSyncException, RemoteException, DBPersistException{
    // Run only for the updates and the ping. The ids it finds are discarded, so this overload
    // always returns an empty array.
    getTaskIdsForEndpoint(taskIdVector,taskMapStates,null);
    return new String[0];
  }

  /**
   * Returns the tasks that are applicable to the endpoint denoted by caller's UUID.
   * A Task is applicable if its TaskMapState value matches the given taskStateMapToReload vector
   *
   * @param taskIdVector Contains list of Ids to be updated by the agent.
   * @param taskMapStates Contains the corresponding TaskMapStates
   * @param taskIdsToDownload Is a vector that contains the task Ids that have been updated by the
   * server and need to be downloaded along with tasks that have been scheduled but not reported.
   * A vector is used to allow for the storage of state information.
   *
   * @return taskIdsToDownload String[] containing the task Ids that have been updated by the
   * server and need to be downloaded along with tasks that have been scheduled but not reported.
   * @exception DBSyncException if an error occurred accessing the backing store
   */


  public String[] getTaskIdsForEndpoint(Vector taskIdVector, Vector taskMapStates, Vector taskIdsToDownload)
		  throws DBSyncException, RemoteException, DBPersistException{

	// taskIdVector and taskMapStates are paired by index. Updates made before a failure stay
	// applied, extra states beyond the ids are ignored, and empty vectors lead straight to the
	// ping.
	try {
	  // Update the taskmaps with their new states
	  for(int i = 0; i < taskIdVector.size(); i++) {
   	    updateTaskMap((String)taskIdVector.elementAt(i),(String)taskMapStates.elementAt(i));
  	  }

	  // Do an endpoint ping
	  epps.doEndpointPing(getPrincipal());
	} catch (ArrayIndexOutOfBoundsException oobe) {
  				// Fewer states than ids: the remaining updates and the ping are skipped silently.
	} catch (IOException ioe) {
  	  // Don't want a failed ping to stop the executor. The client should try again.
		TaskTraceService.logThrowable(traceService, ioe);
	}  // end try/catch

	// Remove any Ids in the download set
	if (taskIdsToDownload != null) taskIdsToDownload.removeAllElements();

	// The download vector is cleared first, so it carries nothing from an earlier call into the
	// read. A failed ping does not stop this read.
	return Task_DBManager.instance().readAllTaskIdsOnEndPoint(getPrincipal(),taskIdsToDownload);
  }

  /*
	Returns the endpoints associated with the task ID.

  */
  public EndPoint[] getAllEndpointsByTaskID(String taskID) throws DBSyncException, DBNoSuchElementException, RemoteException
  {
	// A task id that does not exist fails in getTask with DBSyncException.
	return (getTask(taskID)).getAllEndPoints();
  }
}
