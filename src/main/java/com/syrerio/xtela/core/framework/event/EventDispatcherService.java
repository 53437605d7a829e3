package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The server's event dispatcher.  Handlers subscribe to an event id with a
 * resource type; an event notified on any instance is handed to the
 * EventHandler of every subscription to its id, with the subscription's
 * resource type.  The subscriptions are held statically, so every instance
 * of this class sees the same subscribers.  Every event notified is first
 * written into the event log (GenericEventlog); an event that cannot be
 * logged is refused with an IOException and reaches no subscriber.  An event
 * of priority 0 gets the priority that its task's event priority list (the
 * list named by the task's id, else the default list "0") gives its name, or
 * 10 (unknown) when the list has none for it.
 *
 * As on the endpoint, the forms that take a plain String annotation are not
 * supported; events come with an RBMsg annotation.
 */
public class EventDispatcherService implements EventDispatcher
{
  /** event id -> Vector of Subscription */
  private static Hashtable subscriptions = new Hashtable();

  /** One handler subscribed for one resource type. */
  private static class Subscription
  {
    int resourceType;
    EventHandler handler;

    Subscription(int resourceType, EventHandler handler)
    {
      this.resourceType = resourceType;
      this.handler = handler;
    }
  }

  public EventDispatcherService()
  {
  }

  // -------------------------------------------------------------------
  /**
   * Subscribes a handler to an event.  Subscribing the same handler to the
   * same event and resource type again changes nothing.
   *
   * @param eventID event id
   * @param resourceType the resource type passed to the handler
   * @param handler the handler to call
   * @param defer accepted from the callers; the handler is always called
   *              in the thread that notifies the event
   */
  public void subscribe(String eventID, int resourceType, EventHandler handler, boolean defer)
      throws IOException
  {
    synchronized (subscriptions)
    {
      Vector subs = (Vector) subscriptions.get(eventID);
      if (subs == null)
      {
        subs = new Vector();
        subscriptions.put(eventID, subs);
      }
      if (find(subs, resourceType, handler) == null)
        subs.add(new Subscription(resourceType, handler));
    }
  }

  // -------------------------------------------------------------------
  /**
   * Removes a subscription made with subscribe().
   *
   * @param eventID event id
   * @param resourceType the resource type it was subscribed with
   * @param handler the subscribed handler
   */
  public void unsubscribe(String eventID, int resourceType, EventHandler handler)
      throws IOException
  {
    synchronized (subscriptions)
    {
      Vector subs = (Vector) subscriptions.get(eventID);
      if (subs != null)
        subs.remove(find(subs, resourceType, handler));
    }
  }

  private static Subscription find(Vector subs, int resourceType, EventHandler handler)
  {
    for (int i = 0; i < subs.size(); i++)
    {
      Subscription s = (Subscription) subs.get(i);
      if (s.resourceType == resourceType && s.handler == handler)
        return s;
    }
    return null;
  }

  /** A copy of the event's subscriptions, so handlers run outside the lock. */
  private static Subscription[] subscribers(String eventID)
  {
    synchronized (subscriptions)
    {
      Vector subs = (Vector) subscriptions.get(eventID);
      if (subs == null)
        return new Subscription[0];
      return (Subscription[]) subs.toArray(new Subscription[subs.size()]);
    }
  }

  /** Writes the event into the event log. */
  private static void log(String eventID, int priority, String endpointID, String eventSource,
                          Date eventTime, String recordID, String constraintID, RBMsg annotation,
                          String taskID)
      throws IOException
  {
    if (priority == 0)
      priority = configuredPriority(eventID, taskID);
    try
    {
      new GenericEventlog(eventID, priority, endpointID, eventSource, eventTime, recordID,
                          constraintID, annotation, taskID).persist();
    }
    catch (DBPersistException e)
    {
      throw new IOException("Event " + eventID + " not logged: " + e.getMessage());
    }
  }

  private static int configuredPriority(String eventID, String taskID)
  {
    String name = new EventIdToName().getEventName(eventID);
    String[] lists = { taskID, "0" };
    for (int i = 0; name != null && i < lists.length; i++)
    {
      EventPriorityList list = new EventPriorityList(lists[i]);
      try
      {
        if (lists[i] != null && list.sync() && list.getPriority(name) > 0)
          return list.getPriority(name);
      }
      catch (XtelaDBException e)
      {
        // no such list: try the next one
      }
    }
    return EventMessageResource.EVENT_PRIORITY_UNKNOWN;
  }

  // ------------------------------------------------------------------------
  // Implementation of EventDispatcher

  public void notify(TWXMEvent event)
      throws IOException,
             RemoteException
  {
    event.dispatch(this);
  }

  public void notify(String eventID,
                     int priority,
                     String annotation)
      throws IOException,
             RemoteException
  {
    throw new IOException("This form of notify(3) is not supported");
  }

  /**
   * Logs the event and hands it to the subscribers with no endpoint and the
   * current time.
   */
  public void notify(String eventID,
                     int priority,
                     RBMsg annotation)
      throws IOException,
             RemoteException
  {
    Date eventTime = new Date();
    log(eventID, priority, null, null, eventTime, null, null, annotation, null);
    Subscription[] subs = subscribers(eventID);
    for (int i = 0; i < subs.length; i++)
      subs[i].handler.notify(eventID, subs[i].resourceType, null, eventTime, annotation);
  }

  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventTime,
                     String annotation)
      throws IOException,
             RemoteException
  {
    throw new IOException("This form of notify(5) is not supported");
  }

  /**
   * Logs the event and hands it to the subscribers, the endpoint as the
   * target name.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     Date eventTime,
                     RBMsg annotation)
      throws IOException,
             RemoteException
  {
    log(eventID, priority, endpointID, null, eventTime, null, null, annotation, null);
    Subscription[] subs = subscribers(eventID);
    for (int i = 0; i < subs.length; i++)
      subs[i].handler.notify(eventID, subs[i].resourceType, endpointID, eventTime, annotation);
  }

  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventSource,
                     String eventTime,
                     String recordID,
                     String constraintID,
                     String annotation)
      throws IOException,
             RemoteException
  {
    throw new IOException("This form of notify(8) is not supported");
  }

  /**
   * Logs the event and hands it to the subscribers: the endpoint as the target name,
   * the source as the target UUID, record id, constraint id, task id and
   * event record as user data 1 to 4.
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
             RemoteException
  {
    log(eventID, priority, endpointID, eventSource, eventTime, recordID, constraintID, annotation,
        taskID);
    Subscription[] subs = subscribers(eventID);
    for (int i = 0; i < subs.length; i++)
      subs[i].handler.notify(eventID, subs[i].resourceType, endpointID, eventSource, eventTime,
                             recordID, constraintID, annotation, taskID, eventRecord);
  }
}
