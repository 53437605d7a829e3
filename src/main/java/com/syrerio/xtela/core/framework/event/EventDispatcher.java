package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The event dispatching services: an event is notified either as a
 * TWXMEvent or by its fields.  The endpoint's dispatcher is the
 * BufferedEventDispatcher, the server's the EventDispatcherService.
 */
public interface EventDispatcher
{
  /**
   * Notifies a whole event.
   */
  public void notify(TWXMEvent event)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param annotation annotation string.
   */
  public void notify(String eventID,
                     int priority,
                     String annotation)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param annotation localized annotation.
   */
  public void notify(String eventID,
                     int priority,
                     RBMsg annotation)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventTime timestamp in ascii time()
   * @param annotation annotation string.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventTime,
                     String annotation)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventTime timestamp
   * @param annotation localized annotation.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     Date eventTime,
                     RBMsg annotation)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventSource event source
   * @param eventTime timestamp in ascii time()
   * @param recordID record id
   * @param constraintID constraint id
   * @param annotation annotation string.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventSource,
                     String eventTime,
                     String recordID,
                     String constraintID,
                     String annotation)
      throws IOException,
             RemoteException;

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventSource event source
   * @param eventTime timestamp
   * @param recordID record id
   * @param constraintID constraint id
   * @param annotation localized annotation.
   * @param taskID the task ID.
   * @param eventRecord the event record.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventSource,
                     Date eventTime,
                     String recordID,
                     String constraintID,
                     RBMsg annotation,
                     String taskID,
                     String eventRecord)
      throws IOException,
             RemoteException;
}
