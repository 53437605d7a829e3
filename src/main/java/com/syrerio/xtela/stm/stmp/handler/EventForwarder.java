package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.framework.event.EventDispatcherProxy;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.Queue;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Sends the events of a transaction: the constraint events of its subtransactions, queued and
 * sent by the event handler thread (with "maxEventRetrys" tries, "eventRetryInterval" ms apart),
 * and task events, sent at once. Events go to the endpoint's event dispatcher when the event
 * subsystem is enabled, and with "eventLogging" on also to the event file ("eventLogFile" in the
 * logging directory), one line each: time, event ID, priority, endpoint ID, annotation.
 */
public class EventForwarder
{
  private static final String CLASS_NAME = "EventForwarder";
  /** Event ID of the task events. */
  private static final String TASK_EVENT = "0x40000";
  private static final String EVENT_SOURCE = "com.syrerio.xtela.stm.stmp.controller.STMTask";

  private STMAbstractTransaction transaction;
  private TraceLogger trcLogger;
  private FileWriter eventFile;
  private Queue eventQueue;
  private EventHandler eventHandler;

  public EventForwarder( STMAbstractTransaction transaction )
  {
    this.transaction = transaction;
    trcLogger = STMLogger.getLogger( transaction.getTaskID() );

    if ( STMProperties.getEventLogging() )
    {
      String filename = STMProperties.getLoggingDirectory() + File.separator + STMProperties.getEventFilename();
      try
      {
        eventFile = new FileWriter( filename, true );
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "constructor", "Unable to open event file " + filename );
          trcLogger.exception( 512L, CLASS_NAME, "constructor", e );
        }
      }
    }

    eventQueue = new Queue( trcLogger );
    eventHandler = new EventHandler();
    if ( STMProperties.getEventSubsystemEnabled() )
      eventHandler.start();
  }

  /**
   * Sends a task event (ID 0x40000) at once, with the annotation
   * <code>Job Name="job" Status=text</code>.
   *
   * @param eventFile the event file of the task's forwarder, or null
   */
  public static void uploadTaskEvent( int priority, String endPointID, String jobName, String text,
                                      TraceLogger trcLogger, FileWriter eventFile )
  {
    String annotation = "Job Name=\"" + jobName + "\" Status=" + text;

    if ( trcLogger.isLogging )
      trcLogger.text( 65536L, CLASS_NAME, "uploadTaskEvent", "Task event => " + annotation );

    logEvent( eventFile, TASK_EVENT, priority, endPointID, annotation, trcLogger );

    if ( STMProperties.getEventSubsystemEnabled() )
    {
      try
      {
        new EventDispatcherProxy().notify( TASK_EVENT, priority, endPointID, PDDateTime.toValue( new Date() ).toString(), annotation );
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "uploadTaskEvent", "Failed to send task event" );
          trcLogger.exception( 512L, CLASS_NAME, "uploadTaskEvent", e );
        }
      }
    }
  }

  /**
   * Logs a constraint event of the subtransaction and queues it for the event handler. A
   * priority outside 10..60 becomes 50.
   */
  public void uploadEvent( STMSubTransaction subTransaction, String eventID, int priority, String annotation )
  {
    if ( priority < 10 || priority > 60 )
      priority = 50;

    if ( trcLogger.isLogging )
      trcLogger.text( 65536L, CLASS_NAME, "uploadEvent", "Event " + eventID + " => " + annotation );

    logEvent( eventFile, eventID, priority, subTransaction.getEndPointID(), annotation, trcLogger );

    if ( STMProperties.getEventSubsystemEnabled() )
    {
      eventQueue.enqueue( new String[] { eventID, String.valueOf( priority ), subTransaction.getEndPointID(),
                                         PDDateTime.toValue( new Date() ).toString(), subTransaction.getRecordID(),
                                         subTransaction.getTaskConstraintsID(), annotation } );
    }
  }

  public FileWriter getEventFile()
  {
    return eventFile;
  }

  public Queue getEventQueue()
  {
    return eventQueue;
  }

  public EventHandler getEventHandler()
  {
    return eventHandler;
  }

  /**
   * Stops the event handler, dropping what it has not sent, and closes the event file.
   */
  public void terminate()
  {
    eventHandler.terminated = true;
    eventQueue.unblock();

    if ( eventFile != null )
    {
      try
      {
        eventFile.close();
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
          trcLogger.exception( 16L, CLASS_NAME, "terminate", e );
      }
    }
  }

  private static void logEvent( FileWriter eventFile, String eventID, int priority, String endPointID,
                                String annotation, TraceLogger trcLogger )
  {
    if ( eventFile == null )
      return;
    try
    {
      eventFile.write( FormatterHelper.getDateStamp() + " " + eventID + " " + priority + " " + endPointID + " " + annotation + "\n" );
      eventFile.flush();
    }
    catch ( IOException e )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "logEvent", "Failed to log event" );
        trcLogger.exception( 512L, CLASS_NAME, "logEvent", e );
      }
    }
  }

  /**
   * The thread that takes the queued events and sends them. After "eventUploadFailureLimit"
   * events could not be sent, further failures are no longer traced.
   */
  public class EventHandler extends Thread
  {
    private volatile boolean terminated;
    private volatile boolean eventInProgress;
    private int uploadFailures;

    EventHandler()
    {
      super( "STI event handler " + transaction.getTaskID() );
      setDaemon( true );
    }

    public boolean isEventInProgress()
    {
      return eventInProgress;
    }

    public void run()
    {
      while ( !terminated )
      {
        String[] event = ( String[] ) eventQueue.dequeue();
        if ( event == null )
          continue;

        eventInProgress = true;
        boolean sent = false;
        for ( int i = 0; !sent && i < STMProperties.getMaxEventRetrys(); i++ )
        {
          try
          {
            new EventDispatcherProxy().notify( event[0], Integer.parseInt( event[1] ), event[2], EVENT_SOURCE,
                                               event[3], event[4], event[5], event[6] );
            sent = true;
          }
          catch ( Exception e )
          {
            if ( trcLogger.isLogging )
              trcLogger.exception( 16L, CLASS_NAME, "run", e );
            try
            {
              Thread.sleep( STMProperties.getEventRetryInterval() );
            }
            catch ( InterruptedException ie )
            {
            }
          }
        }
        eventInProgress = false;

        if ( !sent && ++uploadFailures <= STMProperties.getEventUploadFailureLimit() && trcLogger.isLogging )
          trcLogger.text( 512L, CLASS_NAME, "run", "Application Error: Failed to upload event " + event[0] + " => " + event[6]
                          + ( ( uploadFailures == STMProperties.getEventUploadFailureLimit() ) ? " - last notification" : "" ) );
      }
    }
  }
}
