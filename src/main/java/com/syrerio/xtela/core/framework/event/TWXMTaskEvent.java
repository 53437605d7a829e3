/*
 * Adds record, constraint and task ids and an event record to the endpoint event. display() prints
 * them after the inherited lines, and dispatch() uses the dispatcher's ten-argument notify instead
 * of the endpoint form, so the source goes along too.
 */
package com.syrerio.xtela.core.framework.event;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * An event about a task run on an endpoint.
 */
public class TWXMTaskEvent extends TWXMEndpointEvent
{
  protected String constraintID;
  protected String recordID;
  protected String taskID;
  protected String eventRecord;

  /**
   * @param source the event source
   */
  public TWXMTaskEvent(String source)
  {
    super(source);
  }

  public void setConstraintID(String constraintID) { this.constraintID = constraintID; }

  public void setRecordID(String recordID) { this.recordID = recordID; }

  public void setTaskID(String taskID) { this.taskID = taskID; }

  public void setEventRecord(String eventRecord) { this.eventRecord = eventRecord; }

  public void display(PrintWriter pw)
  {
    super.display(pw);
    pw.println("   recordID:      " + recordID);
    pw.println("   constraintID:  " + constraintID);
    pw.println("   taskID:        " + taskID);
    pw.println("   eventRecord:   " + eventRecord);
  }

  public void dispatch(EventDispatcher dispatcher)
      throws IOException
  {
    // The order follows EventHandler's task notify: source as targetUUID, record id as userData1,
    // constraint id as userData2, and the annotation before the task id and event record.
    dispatcher.notify(eventID, priority, endpointID, source, new Date(eventTimeStamp),
                      recordID, constraintID, annotation, taskID, eventRecord);
  }
}
