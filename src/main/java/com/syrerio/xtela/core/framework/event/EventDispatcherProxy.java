package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Lets endpoint code that builds its event texts itself send them with the
 * String notify forms.  The event goes to the endpoint's own dispatcher
 * (ServerAccessMgr.getEventDispatcher(), which buffers events until they are
 * delivered to the server) in the RBMsg form that dispatcher takes: the text
 * becomes the parameter of a message whose pattern is "{0}", and the time
 * text (java.sql.Timestamp form, as PDDateTime values print) becomes a Date.
 */
public class EventDispatcherProxy
{
  /** A bundle key whose text is its single parameter, "{0}". */
  private static final String TEXT_BUNDLE = "com.syrerio.xtela.crawler.CrawlerMessages";
  private static final String TEXT_KEY = "999";

  private EventDispatcher dispatcher;

  /**
   * @throws MalformedURLException declared for the callers; not thrown here
   */
  public EventDispatcherProxy()
      throws MalformedURLException
  {
    dispatcher = ServerAccessMgr.getInstance().getEventDispatcher();
  }

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventTime timestamp text, e.g. "2003-05-01 12:00:00.0"
   * @param annotation annotation text
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventTime,
                     String annotation)
      throws IOException
  {
    dispatcher.notify(eventID, priority, endpointID, Timestamp.valueOf(eventTime), text(annotation));
  }

  /**
   * @param eventID event id
   * @param priority event priority
   * @param endpointID endpoint label
   * @param eventSource event source
   * @param eventTime timestamp text, e.g. "2003-05-01 12:00:00.0"
   * @param recordID record id
   * @param constraintID constraint id; a task's constraints are stored under
   *        the task's id, so it is also the task of the event
   * @param annotation annotation text
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     String eventSource,
                     String eventTime,
                     String recordID,
                     String constraintID,
                     String annotation)
      throws IOException
  {
    dispatcher.notify(eventID, priority, endpointID, eventSource, Timestamp.valueOf(eventTime),
                      recordID, constraintID, text(annotation), constraintID, null);
  }

  private static RBMsg text(String annotation)
  {
    return new RBMsg(TEXT_KEY, TEXT_BUNDLE, annotation);
  }
}
