package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * An event as it travels from an endpoint to the server: the endpoint's
 * BufferedEventDispatcher builds and buffers it, TaskMgr.deliverEvents()
 * carries it, and the server hands it on with dispatch().
 */
public class TWXMEvent implements Serializable
{
  protected String source;
  protected String eventID;
  protected int priority;
  protected RBMsg annotation;

  /**
   * @param source the event source
   */
  public TWXMEvent(String source)
  {
    this.source = source;
  }

  public void setEventID(String eventID) { this.eventID = eventID; }

  public void setPriority(int priority) { this.priority = priority; }

  public void setAnnotation(RBMsg annotation) { this.annotation = annotation; }

  /**
   * Writes the event's fields, one a line.
   *
   * @param pw the writer to print to
   */
  public void display(PrintWriter pw)
  {
    pw.println("   eventID:       " + eventID);
    pw.println("   priority:      " + priority);
    pw.println("   eventSource:   " + source);
    pw.println("   annotation:    " + (annotation != null ? "RB(" + annotation.getFile() + ":" + annotation.getKey() + ")"
                                                          : null));
  }

  /**
   * Notifies this event to the dispatcher by its fields.
   *
   * @param dispatcher the dispatcher to notify
   */
  public void dispatch(EventDispatcher dispatcher)
      throws IOException
  {
    dispatcher.notify(eventID, priority, annotation);
  }
}
