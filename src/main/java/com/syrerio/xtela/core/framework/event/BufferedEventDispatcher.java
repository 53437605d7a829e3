package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;

/**
 * A simple implementation of the event dispatching services.  This
 * particular dispatcher simply buffers events up until they are
 * retrieved or cleared.
 */
public class BufferedEventDispatcher implements EventDispatcher
{
  /**
   * Events are kept in arrival order until getEvents() or clearEvents() empties the list. The list
   * starts with room for 128 but has no upper bound, so it grows for as long as no one drains it.
   */
  protected ArrayList events = new ArrayList(DEFAULT_SIZE);
  private static final int DEFAULT_SIZE = 128;
  private static final String DEFAULT_SOURCE = "Unknown";

  private static TraceService ts = EventTraceService.getTraceService("BufferedEventDispatcher");

  // --------------------------------------------------------------
  /**
   * This returns the number of currently buffered events.
   *
   * @return event count
   */
  public int getEventCount()
  {
    // This read takes no lock, so a concurrent notify() can change the count before the caller
    // acts on it.
    return(events.size());

  } /* End getEventCount() */

  // --------------------------------------------------------------
  /**
   * This returns the current set of events and empties the buffer.
   *
   * @return an array of Event objects
   */
  public synchronized TWXMEvent[] getEvents()
  {
    // The copy and the clear happen under one lock, so an event added by notify() cannot arrive
    // between them and be lost. An empty buffer yields a zero-length array, never null.
    TWXMEvent array[] = new TWXMEvent[events.size()];
    for (int j=0; j<events.size(); j++)
        array[j] = (TWXMEvent) events.get(j);
    events.clear();
    return(array);

  } /* End getEvents() */

  // ------------------------------------------------------------------------
  /**
   * This removes all currently buffered events.
   */
  public synchronized void clearEvents()
  {
      // Buffered events are discarded without being returned.
      events.clear();
  }

  // ------------------------------------------------------------------------
  // Implementation of EventDispatcher

  public synchronized void notify(TWXMEvent event) { events.add(event); }


  // -------------------------------------------------------------------
  /**
   * This form of notification is not supported and always fails.
   *
   * @param eventID event id
   * @param priority event priority
   * @param annotation annotation string.
   */
  public void notify(String eventID,
		     int priority,
                     String annotation)
      throws IOException,
             RemoteException
  {
      // Plain String annotations are refused. Callers must use the RBMsg form instead.
      throw new IOException("This form of notify(3) is not supported");
  }

  // -------------------------------------------------------------------
  /**
   * A helper method to handle epish notification.  This builds an
   * event from the given data, traces it and buffers it.
   *
   * @param eventID event id
   * @param priority event priority
   * @param annotation localized annotation string.
   */
  public void notify(String eventID,
		     int priority,
                     RBMsg annotation)
      throws IOException,
             RemoteException
  {
      // Events built by this form always carry the "Unknown" source.
      TWXMEvent event = new TWXMEvent(DEFAULT_SOURCE);
      event.setEventID(eventID);
      event.setPriority(priority);
      event.setAnnotation(annotation);

      // The whole event dump is traced before the event is buffered. If building the dump throws,
      // the event is not buffered.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      pw.println("notify(3) called with event data:");
      event.display(pw);
      ts.log(7, 1, sw.toString());
      // This goes through the synchronized notify(TWXMEvent), so it shares the lock that
      // getEvents() uses.
      notify(event);

  } /* End notify(3) */


  // -------------------------------------------------------------------
  /**
   * This form of notification is not supported and always fails.
   *
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventTime timestamp in ascii time()
   * @param annotation annotation string.
   */
  public void notify(String eventID,
		     int priority,
		     String  endpointID,
		     String  eventTime,
		     String  annotation)
      throws IOException,
             RemoteException
  {
      throw new IOException("This form of notify(5) is not supported");
  }

  // -------------------------------------------------------------------
  /**
   * A helper method to handle epish notification.  This builds an
   * endpoint event from the given data, traces it and buffers it.
   *
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventTime timestamp in date object
   * @param annotation localized annotation string.
   * @throws IOException if the timestamp is null
   */
  public void notify(String eventID,
		     int priority,
		     String  endpointID,
		     Date    eventTime,
		     RBMsg annotation)
      throws IOException,
             RemoteException
  {
      TWXMEndpointEvent event = new TWXMEndpointEvent(DEFAULT_SOURCE);
      event.setEventID(eventID);
      event.setPriority(priority);
      event.setEndpointID(endpointID);
      // A null time is rejected after the ID, priority and endpoint have been set. The half-built
      // event is dropped, and nothing is traced or buffered.
      if (eventTime != null)
      {
          // The timestamp is stored as milliseconds since the epoch, taken from Date.getTime().
          event.setEventTimeStamp(eventTime.getTime());
          event.setAnnotation(annotation);

          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          pw.println("notify(5) called with event data:");
          event.display(pw);
          ts.log(7, 1, sw.toString());
          notify(event);
      }
      else
      {
          throw new IOException("A BufferedEventDispatcher notify() "
                              + "call was passed a null time stamp value.");
      }
  } /* End notify(5) */

  // -------------------------------------------------------------------
  /**
   * This form of notification is no longer supported and always fails.
   *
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
		     String  endpointID,
		     String  eventSource,
		     String  eventTime,
		     String  recordID,
		     String  constraintID,
		     String  annotation)
    throws IOException,
           RemoteException
  {
      throw new IOException("notify(8) is not longer supported");
  }

  // -------------------------------------------------------------------
  /**
   * A helper method to handle epish notification.  This builds a
   * task event from the given data, traces it and buffers it.
   *
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventSource event source
   * @param eventTime time in date object
   * @param recordID record id
   * @param constraintID constraint id
   * @param annotation localized annotation string.
   * @param taskID the task ID.
   * @param eventRecord the event record.
   * @throws IOException if the timestamp is null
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
      TWXMTaskEvent event = null;
      // A null source becomes an empty string here, not the "Unknown" default used by the other
      // forms.
      if (eventSource != null)
          event = new TWXMTaskEvent(eventSource);
      else
          event = new TWXMTaskEvent("");

      event.setEventID(eventID);
      event.setPriority(priority);
      event.setEndpointID(endpointID);
      event.setConstraintID(constraintID);
      // This is the same null-time rule as notify(5). Fields set above are dropped with the event
      // when the exception is thrown.
      if (eventTime != null)
      {
          event.setEventTimeStamp(eventTime.getTime());
          event.setRecordID(recordID);
          event.setAnnotation(annotation);
          event.setTaskID(taskID);
          event.setEventRecord(eventRecord);

          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          pw.println("notify(10) called with event data:");
          event.display(pw);
          ts.log(7, 1, sw.toString());
          notify(event);
      }
      else
      {
          throw new IOException("A BufferedEventDispatcher notify() "
                              + "call was passed a null time stamp value.");
      }

  } /* End notify(10) */

} /* End class BufferedEventDispatcher */
