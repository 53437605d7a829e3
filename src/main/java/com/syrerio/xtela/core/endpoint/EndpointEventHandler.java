/*
 * Keeps EndpointRegistry's set of watched endpoints in step with endpoint lifecycle events. An
 * installation event adds the endpoint with a fresh deadline, and an uninstall event removes it.
 * Events arrive through notify on the single lazily built instance, which EndpointPingService
 * subscribes for both event IDs. Registry changes run under the registry instance's monitor, which
 * its synchronized methods and the ping path also lock.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.util.TraceService;

public class EndpointEventHandler implements EventHandler
{
	private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointEventHandler");
	private static EndpointEventHandler theHandler = null;

	/**
	 * Synchronized so that concurrent first callers share one instance; the constructor only logs.
	 */
	public static synchronized EndpointEventHandler getInstance() 
	{
		if( theHandler == null ) 
		{
			traceService.log(4, 1, "Constructing new EndpointEventHandler") ;
			theHandler = new EndpointEventHandler();
		}
		return theHandler;
	}

	private EndpointEventHandler() 
	{
		traceService.log(4, 1, "EndpointEventHandler constructor invoked") ;
	}

	public void notify(String eventID, int targetResourceType, String targetName, java.util.Date timeStamp, RBMsg message) 
	{
		traceService.log(4, 1, "Invoking EndpointEventHandler.notify(5)") ;
		// Passes targetName as both name and UUID and null for the user data; only eventID and
		// targetName are read further on.
		notify(eventID, targetResourceType, targetName, targetName, timeStamp, null, null, message, null, null );
	}

	public void notify(String eventID, 
					   int targetResourceType, 
					   String targetName, 
					   String targetUUID, 
					   java.util.Date timeStamp, 
					   String userData1, 
					   String userData2, 
					   RBMsg message, 
					   String userData3, 
					   String userData4) 
	{

		traceService.log(4, 1, "Invoking EndpointEventHandler.notify(10)") ;
		try 
		{
			// The registry key comes from targetName, not targetUUID, so callers must pass the
			// endpoint UUID as targetName.
			String endpointUUID = targetName;
			
			//Synchronizing the following two operations since other places accessing the Endpoint Registry from EndpointPingService use Synchronized
			//methods
			if(eventID.equals(EventMessageResource.ENDPOINT_INSTALLATION))
			{
				EndpointRegistry endpointRegistry = null;
				synchronized(endpointRegistry = EndpointRegistry.getInstance())
				{
					traceService.log(4, 1, "Invoking registry.addEndpoint") ;
					endpointRegistry.addEndpoint(endpointUUID);
				}
				traceService.log(3, 3, "Endpoint " + endpointUUID + " added to EndPointRegistry" ) ;
			}
			
			// Event IDs other than these two are ignored.
			if(eventID.equals(EventMessageResource.ENDPOINT_UNINSTALLED))
			{
				EndpointRegistry endpointRegistry = null;
				synchronized(endpointRegistry = EndpointRegistry.getInstance())
				{
					traceService.log(4, 1, "Invoking registry.deleteEndpoint") ;
					endpointRegistry.deleteEndpoint(endpointUUID);
				}
				traceService.log(3, 3, "Endpoint " + endpointUUID + " deleted from EndpointRegistry" ) ;
			}			
		}
		catch(Exception e)
		{
			// Any failure, including a null eventID or a registry that cannot be built from the
			// database, is logged and dropped, so the caller never sees it.
			traceService.log(2, 2, "Exception in EndpointEventHandler.notify(10)") ;
		}
	}
}
