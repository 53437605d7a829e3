package com.syrerio.xtela.core.framework.event;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * An event about an endpoint, at a given time.
 */
public class TWXMEndpointEvent extends TWXMEvent
{
  protected String endpointID;
  /** milliseconds since the epoch */
  protected long eventTimeStamp;

  /**
   * @param source the event source
   */
  public TWXMEndpointEvent(String source)
  {
    super(source);
  }

  public void setEndpointID(String endpointID) { this.endpointID = endpointID; }

  public void setEventTimeStamp(long eventTimeStamp) { this.eventTimeStamp = eventTimeStamp; }

  public void display(PrintWriter pw)
  {
    super.display(pw);
    pw.println("   endpointID:    " + endpointID);
    pw.println("   eventTime:     " + new Date(eventTimeStamp));
  }

  public void dispatch(EventDispatcher dispatcher)
      throws IOException
  {
    dispatcher.notify(eventID, priority, endpointID, new Date(eventTimeStamp), annotation);
  }
}
