package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.framework.event.TWXMEvent;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.rmi.RemoteException;
import java.util.Vector;

/** Defines the interface to a remote object which will perform Task and
 * Endpoint management.
 *
 * @see com.syrerio.xtela.core.task.ATaskMgr
 *
 */
public interface TaskMgr
{
    /** JNDI Name to use for looking up the TaskMgr. */
    public final static String JNDI_NAME = "taskmgr";

    /** Obtain the list of Task ID's currently within this TaskMgr's
     * Server scope of management.
     *
     * @return An array of Task ID's to which this Server has references.
     *
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network communication problem.
     */
    public String[] getTaskIdsForEndpoint() throws DBSyncException, RemoteException;

    /** Obtain a specific task reference for this Task ID.
     *
     * @param taskID the id of the task to retrieve.
     * @return a reference to the task.
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network error.
     */
    public Task getTask(String taskID) throws DBSyncException, RemoteException;

    /** Updates the mapping between the given taskID and the calling
     * endpoint to the given task map state.
     *
     * @param taskID the id of the task to be updated.
     * @param taskMapState the new state of the task on the endpoint.
     * @exception DBPersistException on database error.
     * @exception RemoteException on remote or network error.
     */
    public void updateTaskMap(String taskID, String taskMapState)
        throws DBPersistException, RemoteException;

    /** Obtain an EndPoint handle.
     *
     * @return reference to the EndPoint.
     * @exception DBSyncException on database error.
     * @exception DBNoSuchElementException endpoint not found.
     * @exception RemoteException on remote or network error.
     */
    public EndPoint getEndpoint()
        throws DBSyncException, DBNoSuchElementException, RemoteException;

    /** Obtain an array of EndPoint where the given Task-ID,
     * is associated with them.
     *
     * @return an array of EndPoints.
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network error.
     */
    public EndPoint[] getAllEndpointsByTaskID(String taskID) throws DBSyncException, DBNoSuchElementException, RemoteException;

    /** Updates an EndPoint with new values.
     *
     * @exception DBPersistException on database error.
     * @exception RemoteException on remote or network error.
     */
    public void updateEndpoint(EndPoint point) throws DBPersistException, RemoteException;

    /** Called by remote application to deliver events to the TaskMgr.
     *
     * @param event The event array to be transported to the TaskMgr.
     * @exception RemoteException on remote or network error.
     */
    public void deliverEvents(TWXMEvent[] event) throws RemoteException;

    /** Retrieve database resource data.  This method is used by clients
     * to obtain data from the database.
     *
     * @param resourceName name of the resource to retrieve.
     * @exception DBSyncException on database error.
     * @exception DBNoSuchElementException resource not found.
     * @exception RemoteException on remote or network error.
     */
    public String getResourceData(String resourceName)
        throws DBSyncException, DBNoSuchElementException, RemoteException;

    /** Retrieves the master Tasks from the database.
     *
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network error.
     */
    public Vector getInitialTasks() throws DBSyncException, RemoteException;

    /** Retrieves the master Tasks from the database based on
     * the EndPoint ID and the Task type.
     *
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network error.
     */
    public Vector getInitialTasks(String endpointID, String taskType) throws DBSyncException, RemoteException;

    /** Obtain the list of Task ID's for the given endpoints.
     *
     * @param taskIdVector the ids of the tasks whose states are reported.
     * @param taskMapStates the task map states, paired with taskIdVector by index.
     * @exception DBSyncException on database error.
     * @exception RemoteException on remote or network error.
     * @exception DBPersistException on database error.
     */
    public String[] getTaskIdsForEndpoint(Vector taskIdVector, Vector taskMapStates)
        throws DBSyncException, RemoteException, DBPersistException;

    /** Obtain the list of Task ID's for the given endpoints, restricted
     * by a filter.
     *
     * @return String[] containing the list of GUIDs
     * @throws DBSyncException
     * @throws RemoteException
     * @throws DBPersistException
     */
    public String[] getTaskIdsForEndpoint(Vector taskIdVector, Vector taskMapStates, Vector taskIdsToDownload)
        throws DBSyncException, RemoteException, DBPersistException;
}
