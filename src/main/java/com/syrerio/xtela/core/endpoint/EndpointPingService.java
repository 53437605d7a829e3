/*
 * Wires heartbeat tracking together. start subscribes the singleton EndpointEventHandler to
 * installation and uninstall events, builds the EndpointRegistry, and obtains the
 * EndpointTimeoutDetector, whose getInstance starts its scanning thread. The static fields hold
 * this shared state, and a non-null timeoutDetector serves as the started flag. doEndpointPing
 * receives heartbeats: it starts the service on first use and then pushes the endpoint's deadline
 * forward in the registry. stop removes the subscriptions and needs a prior start, because only
 * start sets the dispatcher and handler fields.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.rmi.RemoteException;

public class EndpointPingService
{
	private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointPingService");
	static EndpointTimeoutDetector timeoutDetector = null;
	static EndpointEventHandler endpointEventHandler = null;
	static EndpointRegistry endpointRegistry = null;
	static EventDispatcherService eventDispatcherService = null;

  public static void start() throws IOException
  {
    try
    {
		endpointEventHandler = EndpointEventHandler.getInstance();
		endpointRegistry = EndpointRegistry.getInstance();
		eventDispatcherService = new EventDispatcherService();
		
		// stop must pass the same event ID, value 10 and handler to unsubscribe.
		eventDispatcherService.subscribe(EventMessageResource.ENDPOINT_INSTALLATION, 10, endpointEventHandler, true);
		traceService.log(4, 1, "Subscribed to ENDPOINT_INSTALLATION events");
		
		eventDispatcherService.subscribe(EventMessageResource.ENDPOINT_UNINSTALLED, 10, endpointEventHandler, true);
		traceService.log(4, 1, "Subscribed to ENDPOINT_UNINSTALLED events");
		// Reached only if building the registry and subscribing succeeded; a database error above
		// skips this line and leaves timeoutDetector null.
		timeoutDetector = EndpointTimeoutDetector.getInstance();
		traceService.log(4, 1, "Heartbeat Mechanism Initialized");
		
    }
    catch (DBNoSuchElementException e)
    {
      // Database errors are logged but not rethrown, so callers learn of the failure only from
      // timeoutDetector staying null.
      traceService.log(2, 2, "Exception in EndpointPingService.start");
      
      e.printStackTrace();

	  
    }
    catch (DBSyncException e)
    {
      traceService.log(2, 2, "Exception in EndpointPingService.start");
      e.printStackTrace();
    }
    catch (IOException e)
    {
      traceService.log(2, 2, "Exception in EndpointPingService.start");
      e.printStackTrace();
      throw e;
    }
  }

  public static void stop() throws IOException
  {
    try
    {
  		traceService.log(1, 1, "Inside EndpointPingService:stop()") ;
		eventDispatcherService.unsubscribe(EventMessageResource.ENDPOINT_INSTALLATION, 10, endpointEventHandler);
		traceService.log(4, 1, "Unsubscribed from ENDPOINT_INSTALLATION events");
		
		eventDispatcherService.unsubscribe(EventMessageResource.ENDPOINT_UNINSTALLED, 10, endpointEventHandler);
		traceService.log(4, 1, "Unsubscribed from ENDPOINT_UNINSTALLED events");
		return;
    }
    catch (IOException e)
    {
      traceService.log(2, 2, "IOException in EndpointPingService.stop");
      throw e;
    }
  }

  public void doEndpointPing(String endpointUUID) throws IOException, RemoteException
  {
    try
    {
  		traceService.log(1, 1, "Inside EndpointPingService:doEndpointPing()") ;
			
			//If the timeoutDetector is uninitialized, then start the pingService.
		
			synchronized(EndpointPingService.class)
			{
				// Checked under the class lock so that concurrent first pings run start only once;
				// a null after start means start swallowed a database error.
				if(timeoutDetector == null)
				{
					start();
					if(timeoutDetector == null)
					{
						throw new IOException("EndpointPingService could not be started");
					}
					traceService.log(4, 1, "Ensuring that the service is started before ping requests come in") ;
				}
			}
			
			synchronized(endpointRegistry)
			{
				traceService.log(4, 1, "Invoking EndpointRegistry.incEndpointTimeout") ;
				// The registry ignores unknown UUIDs and treats a UUID whose deadline the detector
				// set to 0 as recovered.
				endpointRegistry.incEndpointTimeout(endpointUUID);
			}
    }
    catch (IOException e)
    {
      traceService.log(2, 2, "IOException in EndpointPingService.doEndpointPing");
      throw e;
    }
  }
}
