/*
 * Keeps, for each endpoint UUID, the time in milliseconds by which its next heartbeat must arrive,
 * and reports which endpoints missed it and what status each has. Every deadline set here is now
 * plus timeoutInterval. The value 0 marks an endpoint the timeout detector has declared offline,
 * and the next heartbeat for such an entry fires a recovery event. One lazily built instance is
 * shared. Its synchronized methods lock the instance, while scans lock registryHash, the live
 * table that the timeout detector also edits under that lock.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class EndpointRegistry 
{
  private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";
  /**
   * Ten minutes in milliseconds, used when the endpointping bundle has no parsable timeout value.
   */
  public static final long DEFAULT_TIMEOUT = 600000;
  private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointRegistry");
  private long timeoutInterval = DEFAULT_TIMEOUT;
	
	public static final String OFFLINE = "OFFLINE";
	public static final String ONLINE = "ONLINE";
	public static final String WARNING = "WARNING";
	public static final String INDETERMINATE = "INDETERMINATE";
	
  /**
   * Maps endpoint UUID strings to Long deadlines; 0 means timed out.
   */
  private Hashtable registryHash;

  private static EndpointRegistry theRegistry = null;
  EventDispatcherService dispatcher;

  /**
   * If the constructor throws a database exception, theRegistry stays null and the next call tries
   * again.
   */
  public static synchronized EndpointRegistry getInstance() throws DBNoSuchElementException, DBSyncException
  {
    if (theRegistry == null)
      theRegistry = new EndpointRegistry();
    return theRegistry;
  }

  private EndpointRegistry() throws DBNoSuchElementException, DBSyncException
  {
    
	dispatcher = new EventDispatcherService();
	
	try{	
		
		
		ResourceBundle endpointPingBundle = ResourceBundle.getBundle("endpointping");
		
		
		// Example: timeout=300000 gives a five-minute window; a missing bundle or key, or a value
		// that is not a number, keeps DEFAULT_TIMEOUT.
		timeoutInterval = Long.parseLong(endpointPingBundle.getString("timeout").trim() );
		
		
      }catch(MissingResourceException mre)
      {
          traceService.log( 2, 2, "File endpointping.properties missing "+mre.getMessage());
          traceService.log( 2, 2, "Using defaults for timeout");
      }
	  catch(NumberFormatException nfe)
	  {
		  traceService.log( 2, 2, "File endpointping.properties timeout interval malformed "+nfe.getMessage());
          traceService.log( 2, 2, "Using defaults for timeout");
	  }
	
		
    registryHash = new Hashtable();
	
    try
    {
      //Load the stored endpoints into the registry while holding the hash lock
	  synchronized(registryHash)
	  {
	      Enumeration endPoints = EndPoint.getEndPoints();
	      while (endPoints.hasMoreElements())
	      {
	        EndPoint ep = (EndPoint)endPoints.nextElement();
	        long modTime = new Date().getTime();
	        // Every stored endpoint starts with a full interval from load time, so none is
	        // reported timed out before it has had a chance to ping.
	        registryHash.put(ep.getUUID(), new Long(timeoutInterval + modTime));
	      }
	  }
   	traceService.log(4, 1, "Initialized endpoints into the registry") ;
	
    }
    catch (DBNoSuchElementException e){
		// Database errors abort construction; other errors leave a registry holding whatever
		// loaded before the failure.
		traceService.log( 2, 2, "DBNoSuchElementException in EndpointRegistry "+e.getMessage());
		throw e;
	}
    catch (DBSyncException e){
		traceService.log( 2, 2, "DBSyncException in EndpointRegistry "+e.getMessage());
		throw e;
	}
    catch (Exception e){
		  traceService.log( 2, 2, "Exception in EndpointRegistry "+e.getMessage());
	}
    
  }

  public synchronized void addEndpoint(String endpoint)
  {
    try
    {
		long modTime = new Date().getTime();
		// A repeated install resets the deadline instead of adding a second entry; a null endpoint
		// makes Hashtable throw, and that is logged.
		registryHash.put(endpoint, new Long(modTime + getTimeoutInterval()));
		traceService.log( 3, 3, "Endpoint " + endpoint + " added to EndpointRegistry" ) ;
    }
    catch(MissingResourceException mre)
    {
		traceService.log( 2, 2, "File endpointping.properties missing "+mre.getMessage());
    }
    catch (Exception e){
		traceService.log( 2, 2, "Exception in EndpointRegistry.addEndpoint "+e.getMessage());
	}
    
  }

  public synchronized void deleteEndpoint(String endpoint)
  {
    try
    {
      // Removing an unknown UUID does nothing.
      registryHash.remove(endpoint);
	  traceService.log( 3, 3, "Endpoint " + endpoint + " removed from EndpointRegistry" ) ;
    }
    catch (Exception e){
		  traceService.log( 2, 2, "Exception in EndpointRegistry.deleteEndpoint "+e.getMessage());
	}
    
  }

  public synchronized void incEndpointTimeout(String endpoint)
  {
    try
    {
		traceService.log(4, 1,"Checking if hash contains UUID"+endpoint);

		// Heartbeats from UUIDs that were never added are ignored, so a ping cannot register an
		// endpoint.
		if (registryHash.containsKey(endpoint))
		{
			traceService.log(4, 1,"incEndpointTimeout for endpoint " + endpoint);

			Long modTimeLong = (Long)registryHash.get(endpoint);
			traceService.log(4, 1,"registryHash.get returned "+modTimeLong.toString());
			// The timeout detector writes zero when the deadline passes, so this branch runs once
			// per outage.
			if(modTimeLong.longValue() == 0)
			{
				traceService.log(4, 1,"EP Recovered. Time read was 0 for endpoint "+endpoint);
				// If the lookup or sync throws, the catch below skips the update and the value
				// stays 0, so the next heartbeat retries the recovery.
				EndPoint ep = EndPoint.getEndPointByUUID(endpoint);
				ep.sync();
				
				// Once the endpoint is recovered check if the heartbeat recovery 
				// event should be sent.
				if (ep.isHeartbeatMissingEnabled())
				{
					String epName = ep.getName();
				    RBMsg recoveredMessage = new RBMsg("msg_65",FRAMEWORK_MESSAGES, epName);
      			    Date timeStamp = new Date(System.currentTimeMillis()); 
					dispatcher.notify(EventMessageResource.HEARTBEATRECOVERY, EventMessageResource.EVENT_PRIORITY_UNKNOWN,
										 endpoint, timeStamp, recoveredMessage);
				}
				
				traceService.log(3, 3, "Endpoint heartbeat recovery detected for endpoint " + endpoint) ;
			}
			long modTime = new Date().getTime();
			// incrementing the timeout of the endpoint
			registryHash.remove(endpoint);
			
			long lTimeoutInterval = getTimeoutInterval();

			// Example: an interval of 600000 and a heartbeat at 1,000,000 ms store 1,600,000.
			Long lLongValue = new Long(modTime + lTimeoutInterval);

			traceService.log(4, 1,"Updating timeout for endpoint "+endpoint+" to "+new Date(lLongValue.longValue()));

			registryHash.put(endpoint, lLongValue);
			traceService.log(4, 1,"Inserted into hash  key = "+endpoint+"  value = "+lLongValue.longValue());								

			traceService.log(3, 1, "Updated endpoint " + endpoint + " timeout in registry" ) ;
		}
    }
    catch(MissingResourceException mre)
    {
		traceService.log( 2, 2, "File endpointping.properties missing "+mre.getMessage());
    }
    catch (Exception e){
		 traceService.log( 2, 2, "Exception in EndpointRegistry.incEndpointTimeout "+e.getMessage());
		 e.printStackTrace();
	}
  }

  //Synchronized findTimeoutEndpoints virtually
  public Enumeration findTimedoutEndpoints()
  {
	try
	{
		// Results go into a separate Vector so the caller can change registryHash while walking
		// them; null is returned only if the scan throws.
		Vector timedouts = new Vector();
		long currTime = new Date().getTime();
		
		Enumeration keys = null;
		synchronized(registryHash)
		{
			keys = registryHash.keys();
			while (keys.hasMoreElements())
			{
			  String key = (String)keys.nextElement();
			  long regVal = ((Long)registryHash.get(key)).longValue();
			  // The key "0" and the value 0 are skipped, so an endpoint already marked offline is
			  // not reported again until a heartbeat resets it.
			  if (!key.equals("0"))
			  {
			    if (regVal != 0)
				{
			      // Inclusive: with a deadline of 1,600,000, a scan at exactly 1,600,000 reports
			      // the endpoint.
			      if (currTime >= regVal)
				  {
				    timedouts.addElement(key);
				  }
				}
			  }		  
			}
		}
		return timedouts.elements();
	}
	catch (Exception e){
		traceService.log( 2, 2, "Exception in EndpointRegistry.findTimedoutEndpoints "+e.getMessage());
	}
	return null;  
  }

  /**
   * Returns the live table itself; callers doing read-then-write sequences lock it, as
   * findTimedoutEndpoints does.
   */
  public synchronized Hashtable getRegistryHash()
  {
    return registryHash;
  }

  public void printRegistryHash()
  {
    Enumeration keys = registryHash.keys();
    System.out.println("Contents of Endpoint Registry");
    System.out.println("--------------------------------------");
    while (keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      System.out.println("Endpoint "+key);
      long regVal = ((Long)registryHash.get(key)).longValue();
    	System.out.println("Timeout stored "+new Date(regVal));
		System.out.println("--------------------------------------");
    }
  }
  public long getTimeoutInterval()
  {
    return timeoutInterval;
  }
  
  
	public String getEndpointStatus(String endpointUUID)
	{
		try
		{
			long detectorInterval;
			// The detector interval is read on every call; a missing key or a value that is not a
			// number lands in the catch and yields INDETERMINATE.
			ResourceBundle bundle = ResourceBundle.getBundle("endpointping");
			String detectorIntervalStr = bundle.getString("timeoutdetector.interval");
			detectorInterval = Long.parseLong(detectorIntervalStr.trim());
			long currTime = new Date().getTime();
			synchronized(registryHash)
			{
				// For an unknown UUID, get returns null and the longValue call throws, which also
				// yields INDETERMINATE.
				long timeoutValue = ((Long)registryHash.get(endpointUUID)).longValue();
		  		long nextTime = timeoutValue - detectorInterval;

				// Example: a deadline of 1,600,000 and a detector interval of 60,000 give
				// 1,540,000. At 1,550,000 the status is WARNING and at 1,500,000 it is ONLINE.
				// Past the deadline it stays WARNING until the value is set to 0.
				if(timeoutValue == 0)
		  			return OFFLINE;
				else if (currTime >= nextTime)
					return WARNING;
		  		else if (currTime < nextTime)
					return ONLINE;
				
			}
		}
		catch (Exception e)
		{
		 traceService.log( 2, 2, "Exception in EndpointRegistry.getEndpointStatus "+e.getMessage());
		}

		// Reached only after a caught exception, since the checks above cover every value.
		return INDETERMINATE;
	}    
}
