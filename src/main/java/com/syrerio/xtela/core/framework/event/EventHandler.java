package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;

import java.util.Date;

/**
 * A receiver of the events it has subscribed to on the EventDispatcherService.
 */
public interface EventHandler
{
  /**
   * Called for an event notified with an endpoint and a time.
   *
   * @param eventID event id
   * @param targetResourceType the resource type given at subscription
   * @param targetName the endpoint the event is about
   * @param timeStamp time of the event
   * @param message localized annotation
   */
  public void notify(String eventID,
                     int targetResourceType,
                     String targetName,
                     Date timeStamp,
                     RBMsg message);

  /**
   * Called for a task event.
   *
   * @param eventID event id
   * @param targetResourceType the resource type given at subscription
   * @param targetName the endpoint the event is about
   * @param targetUUID the event source
   * @param timeStamp time of the event
   * @param userData1 record id
   * @param userData2 constraint id
   * @param message localized annotation
   * @param userData3 task id
   * @param userData4 event record
   */
  public void notify(String eventID,
                     int targetResourceType,
                     String targetName,
                     String targetUUID,
                     Date timeStamp,
                     String userData1,
                     String userData2,
                     RBMsg message,
                     String userData3,
                     String userData4);
}
