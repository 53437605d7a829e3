package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Single background thread that, once per interval, marks endpoints past their deadline as timed
 * out and raises a heartbeat-missed event.
 */
public class EndpointTimeoutDetector implements Runnable 
{
	private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";
  	public static final long DEFAULT_TIMEOUTDETECTOR_INTERVAL = 60000;
  	private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointTimeoutDetector");
  	private long timeoutDetectorInterval;
  	private long lastDetectTime;

  	EventDispatcherService dispatcher;

  	private static EndpointTimeoutDetector theTimeoutDetector = null;

  	/**
  	 * The first call constructs the detector and starts its only thread. Later calls return the
  	 * same instance.
  	 */
  	public static synchronized EndpointTimeoutDetector getInstance() 
	{
    	if( theTimeoutDetector == null ) 
		{
      		theTimeoutDetector = new EndpointTimeoutDetector();
			traceService.log(4, 1, "Constructed new EndpointTimeoutDetector ");

      		new Thread(theTimeoutDetector).start();
			traceService.log(4, 1, "Started new TimeoutDetector Thread");
	    }
		return theTimeoutDetector;
  	}

  	private EndpointTimeoutDetector() 
	{
    	try 
		{
			dispatcher = new EventDispatcherService();
			traceService.log(4, 1, "Instantiated EventDispatcherService in EndpointTimeoutDetector");
			ResourceBundle endpointPingBundle = ResourceBundle.getBundle("endpointping");

			String detectorIntervalStr = endpointPingBundle.getString("timeoutdetector.interval");
			timeoutDetectorInterval = (new Long(detectorIntervalStr.trim())).longValue() ;
			
			lastDetectTime = new Date().getTime();
			
      	}
		catch (MissingResourceException mre) 
		{
        	traceService.log( 2, 2, "File endpointping.properties missing "+mre.getMessage());
			traceService.log( 2, 2, "Using default timeout detector interval");
			// The default applies only when the bundle or key is missing or the value is malformed.
			// In that case lastDetectTime stays 0, so the first wait does not sleep and the first
			// scan runs at once.
			timeoutDetectorInterval = DEFAULT_TIMEOUTDETECTOR_INTERVAL;
		}
		catch (NumberFormatException nfe) 
		{
			traceService.log( 2, 2, "Invalid timeoutdetector.interval value "+nfe.getMessage());
			traceService.log( 2, 2, "Using default timeout detector interval");
			timeoutDetectorInterval = DEFAULT_TIMEOUTDETECTOR_INTERVAL;
		}
  	}

  // Periodically marks timed out endpoints as offline and notifies about missed heartbeats
  public void run() 
  {
    while (true) 
	{
		waitForNextTime();		// sleep 
		
		try 
		{
			EndpointRegistry timeoutReg = null;
			// Holding the registry monitor makes pings, adds and deletes wait until the scan
			// finishes.
			synchronized(timeoutReg = EndpointRegistry.getInstance())
			{
				//Scan the timed out endpoints while holding the registry hash lock
				synchronized(timeoutReg.getRegistryHash())
				{
					Enumeration eList = timeoutReg.findTimedoutEndpoints();
					traceService.log(4, 1, "Iterating through timed out endpoints");
					while (eList.hasMoreElements()) 
					{
						String sAttrUUID = (String)eList.nextElement();
						// Writing 0 marks the endpoint as reported, so later scans skip it until a
						// ping sets a new deadline and triggers the recovery event.
						timeoutReg.getRegistryHash().remove(sAttrUUID);
						// setting timeout parameter to 0
						timeoutReg.getRegistryHash().put(sAttrUUID, new Long("0"));
						traceService.log(4, 1, "Timeout field set to 0 for the timed out endpoint "+sAttrUUID);

						Date timeStamp = new Date(System.currentTimeMillis());
						

						//Set the status of all the tasks in the map for this Endpoint to "OFFLINE"
						Task_DBManager.instance().updateTaskMapByEndpointID(sAttrUUID, Task.OFFLINE);
						
						//Get the timed out endpoint and check whether the heartbeat miss has to be notified
						EndPoint ep = EndPoint.getEndPointByUUID(sAttrUUID);
						//This is to ensure the object is synchronized with database
						ep.sync();
						
							// Event 0x2000a is sent only for endpoints with heartbeat-missing
							// notification enabled.
							if (ep.isHeartbeatMissingEnabled())
							{
								String epName = ep.getName();

								RBMsg timeoutMessage = new RBMsg("msg_65",FRAMEWORK_MESSAGES, epName);
								dispatcher.notify(EventMessageResource.HEARTBEATMISSING, EventMessageResource.EVENT_PRIORITY_UNKNOWN, sAttrUUID, timeStamp, timeoutMessage);
							}
						traceService.log(3, 3, "Endpoint timeout detected for endpoint " + sAttrUUID) ;
					}
				}
			}
		}
		catch (DBSyncException dbs)
		{
			traceService.log(2, 2, "DBSyncException in EndpointTimeoutDetector.run") ;
		}
		catch (DBNoSuchElementException dbnse)
		{
			traceService.log(2, 2, "DBNoSuchElementException in EndpointTimeoutDetector.run") ;
		}
		catch (Exception e)
		{
			// The loop continues after any exception. An endpoint already set to 0 is not
			// revisited, but endpoints not yet handled in this scan are still past their deadline
			// and are found on the next scan.
			e.printStackTrace();
			traceService.log(2, 2, "Exception in EndpointTimeoutDetector:run") ;
		}
    }
  }

  /**
   * Sleeps until lastDetectTime plus the interval. An interrupt ends the sleep early without
   * updating lastDetectTime, so the scan runs early and the next wait sleeps only until the
   * original next time.
   */
  private void waitForNextTime()
  {
    try 
	{
        Date now = new Date();
        Date nextPingTime = new Date(getNextTime());

        if(nextPingTime.after(now)) 
        {
        	long diff = nextPingTime.getTime()-now.getTime();
        	traceService.log (4, 1, "Sleeping for "+diff+" next time to detect a timeout");
        	Thread.sleep(diff);
	        
        }
        // lastDetectTime is set at wake-up, before the scan, so scan time counts toward the next
        // interval. For example, with an interval of 60,000, waking at 100,000 and scanning for
        // 5,000 leads to a sleep of 55,000.
        lastDetectTime = new Date().getTime();
    }
    catch (InterruptedException e) 
	{
    	e.printStackTrace();
 		traceService.log(2, 2, "InterruptedException in EndpointTimeoutDetector::waitForNextTime");
    }
  }

  private long getNextTime() 
  {
	// The detector frequency time value is added to the last detect time
	// to determine the next time that the detector thread runs.
	long nextTimeVal = timeoutDetectorInterval + lastDetectTime ;
	return ((new Date(nextTimeVal)).getTime());
  }
  
}
