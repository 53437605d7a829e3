package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.util.FileDesc;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The server's event collection service, looked up by endpoints under the
 * JNDI name "eventcollection". The warehouse collector of an endpoint (007
 * LogFileController, GetAllEvents) fetches through it the statistics files the
 * server's LogFileServer archives and the events of the server's event log.
 */
public interface EventCollectionIF
{
    /**
     * The archived statistics files of an application ("QoSM", "WSI" or
     * "STI"), as LogFileServer.getFDList gives them: a Vector of FileDesc
     * whose names are paths on the server.
     */
    public Vector getLogFiles(String appType) throws RemoteException;

    /**
     * Deletes a file getLogFiles gave; false when it could not be deleted.
     */
    public boolean deleteLogFile(FileDesc file) throws RemoteException;

    /**
     * The events of GENERICEVENTLOG whose LOGID is greater than lastLogID, in
     * LOGID order, each an Object[] { Integer LOGID, String EVENT_ID, Integer
     * PRIORITY, java.util.Date EVENT_TIME_STAMP, String ENDPOINTID, String
     * TASKID }.
     */
    public Vector getEvents(int lastLogID) throws RemoteException;
}
