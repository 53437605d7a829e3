package com.syrerio.xtela.core.framework.tec;

import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 Initializes the TEC adapter services, and handles the event forwarding to the TEC event server process; the singleton
 instance of this class is created by calling {@link TECForwarder#startup() }.
*/

public class TECForwarder implements Runnable
{
    // ------------------------------------- static members begin here ---------------------------------------
    
    private static Integer 		 fgLock = new Integer( 0); // used to provide mutual exclusion for this class'
    														//  startup()/shutdown() calls
    private static ResourceBundle fgTECForwardResources = null;
    private static TraceService 	   fgTraceService = null;

    /** the singleton instance of this class */
    private static TECForwarder           fgInstance = null;

    /** thread on which to do forwarding */
    private static Thread              fgForwardThread = null;

   
	/** the number of milliseconds of "down-time" between TEC event polling loops */
    private static long 				fPollInterval = 0;
    
    /** the name of the TEC forwarder Sentry EIF init config file */
    private static String					   fConfigFile = "";
                           			
    /** the name/IP-address of the Tivoli TEC Sentryserver to send events to */
    private static String					   fServerStr = "";
                           			
    /** the port number to be used to contact the PC TEC Sentry server */
    private static String					   fServerPort = "";
    
    /** a flag used to control whether or not the native Sentry EIF library logs to file */
    private static boolean		isLogEnabled = false;
    
    /** the name (with directory prefix) of the native log file for the EIF library */
    private static String		logFilePath = "";
    
    /** a flag used to control whether or not the native Sentry EIF library dumps EIF data to a file */
    private static boolean		isDumpEnabled = false;
    
    
    /** the default number of seconds of "down-time" between TEC event polling loops */
    private final static long 			DEFAULT_INTERVAL = 60;

    /** the minimum number of seconds of "down-time" between TEC event polling loops */
    private final static long 			MINIMUM_INTERVAL = 10;

    /** the default name/IP-address of the Tivoli TEC Sentryserver to send events to */
    private final static String    DEFAULT_TECSERVER = "@EventServer";

    /** Loads the native EIF library and reads the forwarder configuration */
    static {
    	// Loaded in the static initializer so the native methods are bound before any use. If the
    	// library cannot be found, class initialization fails.
    	System.loadLibrary("eif");
    	
    	String traceSvc = null;
    	String traceSwitches = null;
    	boolean traceTimestamp = false;
    	
		// Initialize resource bundle
		fgTECForwardResources = ResourceBundle.getBundle("tecforward");

		try {
			traceSvc = fgTECForwardResources.getString("trace.service");
		} catch( MissingResourceException mre ){
			traceSvc = "com.syrerio.xtela.core.util.DefaultTraceService";
		}

		try {
			traceSwitches = fgTECForwardResources.getString("trace.switches");
		} catch( MissingResourceException mre ){
			traceSwitches = "1-8.0";
		}

		try {
			// Boolean.valueOf yields true only for "true", ignoring case.
			traceTimestamp = Boolean.valueOf(fgTECForwardResources.getString("trace.timestamp")).booleanValue();
		} catch( MissingResourceException mre ){
			traceTimestamp = false;
		}
		
		try{
			String timeStr = fgTECForwardResources.getString("tecforward.pollInterval");
			long mininterval = Long.valueOf(timeStr).longValue();
			
			// Values below 10 seconds are raised to 10. For example, 5 becomes 10000 ms, and a
			// missing key gives 60 * 1000 = 60000 ms.
			if(mininterval < MINIMUM_INTERVAL){
				mininterval = MINIMUM_INTERVAL;
			}
			//  Multiply the value by 1000 to convert 
			//  the time to milliseconds
			//
			fPollInterval = mininterval * 1000;
		} catch (MissingResourceException mre) {
			fPollInterval = DEFAULT_INTERVAL * 1000;
		} catch (NumberFormatException nfe) {
			fPollInterval = DEFAULT_INTERVAL * 1000;
		}
		
		try{
			fConfigFile = fgTECForwardResources.getString("tecforward.configfilename");
			// An empty value also falls back to the default file name.
			if(fConfigFile == null || fConfigFile.length() == 0){
				setDefaultTECForwardConfigFile();
			}
		}catch (MissingResourceException mre){
			setDefaultTECForwardConfigFile();
		}
		
		try{
			fServerStr = fgTECForwardResources.getString("tecforward.tecserver");
			if(fServerStr == null || fServerStr.length() == 0){
				fServerStr = DEFAULT_TECSERVER;
			}
		}catch (MissingResourceException mre){
			fServerStr = DEFAULT_TECSERVER;
		}
		
		try{
			fServerPort = fgTECForwardResources.getString("tecforward.tecserver.port");
			if(fServerPort == null || fServerPort.length() == 0){
				// An unset or empty port becomes "0", which the constructor parses to the int 0
				// for startUpEIF().
				fServerPort = "0";
			}
		}catch (MissingResourceException mre){
			fServerPort = "0";
		}
		
		try {
			String useLog = fgTECForwardResources.getString("tecforward.tecEIFLogEnabled");
			// Only "true" or "yes", in any case, enables EIF logging. Any other value leaves it
			// off.
			if(   (useLog.equalsIgnoreCase("true") == true) || (useLog.equalsIgnoreCase("yes") == true)   ){
				isLogEnabled = true;
			}
		}catch (MissingResourceException mre){
			isLogEnabled = false;
		}
				
				
		//  If logging is enabled, determine where the "xs.user.dir" is and 
		//  assume that is where the install root/logs directory is located
		//
		if(isLogEnabled == true){
			String userLogFilePath = System.getProperty("xs.user.dir");
				
			// A property holding the text "null" is treated as unset. Without a base directory
			// there is no log path, so logging is switched off.
			if(userLogFilePath != null && userLogFilePath.equals("null") == false){
				logFilePath = userLogFilePath + java.io.File.separator;
				logFilePath += "logs";
				logFilePath += java.io.File.separator;
				logFilePath += "teceif.log";	
			}else{
				isLogEnabled = false;
			}
		}
			
		// Dumping is only read when logging stayed enabled, so a dump needs both flags and
		// xs.user.dir.
		if(isLogEnabled == true){
			try {
				String useDump = fgTECForwardResources.getString("tecforward.tecEIFDumpEnabled");
				if(   (useDump.equalsIgnoreCase("true") == true) || (useDump.equalsIgnoreCase("yes") == true)   ){
					isDumpEnabled = true;
				}
			}catch (MissingResourceException mre){
				isDumpEnabled = false;
			}
		}
				
		// instantiate trace service and establish its attributes.
		fgTraceService = Trace.loadService( traceSvc);
		// The trace service is created only after every setting has been read, so nothing earlier
		// in this block can log.
		fgTraceService.setSwitches( traceSwitches);
		fgTraceService.setTimestamp( traceTimestamp);
		fgTraceService.setClass( "TECForwarder");

	} // end of static block 

    // ------------------------------------- normal class members begin here ---------------------------------------
    
    private boolean fShutdownFlag;

    /* a proxy object for calling the TEC forwarding database to get event objects
     */
    private TECForward fTECForwardProxy;
    
    
    //Native Routines
    public static native int startUpEIF(String configFile, String sentryServer, int sentryPort, boolean saveLog, String logPathName, boolean doDump);  
    public static native int sendTECEvent(String event);
    public static native int sendMultpleCRTECEvents(String event);
    public static native int closeUpEIF();
    
    /**
     * Builds <xs.user.dir>/configuration/tecforward.conf. If the property is unset, the path
     * starts with the separator, e.g. "/configuration/tecforward.conf".
     */
    static void setDefaultTECForwardConfigFile(){
    	String basePath = System.getProperty("xs.user.dir");
    	
    	if(basePath == null){
    		basePath = "";	
    	}
    		
    	fConfigFile = basePath + java.io.File.separator;
    	fConfigFile += "configuration";
    	fConfigFile += java.io.File.separator;
    	fConfigFile += "tecforward.conf";
    	
    	return;
    	
    }
    
    /**
      This method is called to create an instance of the TECForwarder class duirng initialization. If an
      instance of this class does not exist, a new instance is created and a new thread is created
      and initialized within the new instance; the {@link #run()} method is then called on behalf of
      the newly-initialized thread.
     */
	public static void startup()
	{
		fgTraceService.log( 1, 1, "Entering TECForwarder startup() function");

		// fgLock serializes startup() and shutdown(). Because of the null check, repeated
		// startup() calls build only one instance and start only one thread.
		synchronized( fgLock)
		{
			fgTraceService.log( 4, 2, "just inside startup() synchronized block");
			
			if (fgInstance != null){
				return;
			}
			
			fgTraceService.log( 4, 2, "about to create TECForwarder object");
			
			// The constructor starts EIF and the forwarding thread before fgInstance is assigned,
			// and it sets fgForwardThread.
			fgInstance = new TECForwarder( ServerAccessMgr.getInstance().getTECForward());
		}
		
		fgTraceService.log( 1, 1, "Leaving TECForwarder startup() function");
		
		return;
		
	} // startup()

	
    /**
      This method is called to shut down the background thread and tell it to stop forwarding events. The
      thread finishes its current polling loop and then stops; if it is still alive after waiting
      for it, it is destroyed. Finally the EIF library is closed.
     */
	public static void shutdown()
	{
		fgTraceService.log( 1, 1, "Entering TECForwarder shutdown() function");

		synchronized( fgLock)
		{
			fgTraceService.log( 5, 1, "entering fgLock syncronized block ");

			if (fgInstance == null){
				return;
			}

			// notify() must be called while holding the monitor that run() waits on, which is the
			// instance itself.
			synchronized( fgInstance )
			{
				fgInstance.fShutdownFlag = true;

				fgInstance.notify();
			}

			fgTraceService.log( 5, 1, "past fgInstance syncronized block ");

			try{
				// The forwarder only sees the flag after its current getEvents() or native send
				// returns, so this waits up to 3000 ms for it to end.
				fgForwardThread.join( 3000);
			} catch( InterruptedException ex ){
				fgTraceService.log( 2, 2, "fgForwardThread.join() call threw an InterruptedException: " + ex);
			}

			fgTraceService.log( 5, 1, "past fgForwardThread.join() block ");

			if( fgForwardThread.isAlive()){
				fgTraceService.log( 5, 3, "BACKGROUND THREAD BEING INTERRUPT()'ed");

				fgForwardThread.interrupt();
			}

			fgTraceService.log( 5, 1, "shutting down EIF");
			// EIF is closed only after the join, so a send still in progress can finish first when
			// the thread ends within the wait.
			closeUpEIF();
			fgInstance = null;
		}
		
		fgTraceService.log( 1, 1, "Exiting TECForwarder shutdown() function");

		return;
		
	} // shutdown()

    
    /**
      Receives a reference to the server proxy for the TEC event database, and stores it in
      instance variable of this class. This reference will later be used to access the database,
      retrieve event objects and forward them on to the TEC event server process.
      @param tecForward a reference to a TECForward server session proxy object. 
     */
    private TECForwarder( TECForward tecForward)
    {
    	 fgTraceService.log( 1, 1, "Entering TECForwarder CTOR");

    	fTECForwardProxy = tecForward;
 
    	fgTraceService.log( 3, 1, "TECForwardProxy reference:  "+fTECForwardProxy);

    	fShutdownFlag = false;
    	
        fgTraceService.log( 3, 2, 
        		"Calling native method (teceif.o) startUpEIF(" 
        		+ fConfigFile + ", "
        		+ fServerStr + ", "
        		+ fServerPort + ", "
        		+ isLogEnabled + ", "
        		+ logFilePath + ", "
        		+ isDumpEnabled
        		+ ").");

        //  The return code of the native call is not checked.
        //
        startUpEIF (fConfigFile, fServerStr, (new Integer (fServerPort).intValue() ), isLogEnabled, logFilePath, isDumpEnabled);

    	
    	fgTraceService.log( 3, 2, "CTOR: returned from native method startUpEIF().");

    	// The thread is started only after startUpEIF() has returned, so the first send always
    	// follows EIF startup.
    	fgForwardThread = new Thread( this);

    	fgForwardThread.start();

    	fgTraceService.log( 3, 1, "CTOR: returned from background thread startup");

    	fgTraceService.log( 1, 1, "Exiting TECForwarder CTOR");

    	return;
    	
    } // constructor

  
    /**
	  Returns the singleton instance of this class, or null if {@link #startup()} has not been called.
     */
    public static TECForwarder getInstance()
    {
    	return fgInstance;
    }
  

    /**
	  This is the function to call to the spawned thread.
	   
	  Fetches event objects from the event forwarding database, and thereby forwards them (via TEC EIF lib)
	  on to the TEC event server process via TEC EIF library.
     */
    public void run()
    {
    	 fgTraceService.log( 1, 1, "Entering TECForwarder run() method");

    	// With no proxy the thread ends at once. A later shutdown() then finds it already
    	// finished.
    	if( fTECForwardProxy == null){
    		fgTraceService.log( 1, 1, "Exiting TECForwarder run() method (null proxy ref.)");
    		return;
    	}

    	String events = null;
    	
        // fShutdownFlag is written by another thread. The read inside the synchronized block below
        // is the one that reliably sees it.
        while( !fShutdownFlag)
        {
          try{
        	events = fTECForwardProxy.getEvents( "TEC");
            
          }catch( IOException ex ){
            events = null;
            fgTraceService.log( 2, 2, "the getEvents() call threw an IOException: " + ex);
          }

          
          // Both an IOException (events set to null) and a reply that trims to text starting with
          // "null" count as having no events to send.
          if( (events == null) || (events.trim()).startsWith("null") ){
              // No events - so do nothing
          } else {
        	  fgTraceService.log( 6, 3, "getEvents() received the event string: " + events);
        	  // The whole event string goes to the native library in a single call, not one call
        	  // per event.
        	  sendMultpleCRTECEvents( events );
            
              fgTraceService.log( 7, 2, "sendTECEvent() call completed ... events forwarded");
          }
          
          // The flag is re-checked under the same monitor that shutdown() holds while setting it
          // and calling notify(). A shutdown that happened since the loop test is seen here and
          // ends the loop, instead of costing a full poll interval of waiting.
          synchronized( this){
        	  if( fShutdownFlag ) break;
        	  
              try{
            	  // Waits up to fPollInterval milliseconds. For example, a pollInterval of 30
            	  // gives 30000. A notify from shutdown(), an interrupt or a spurious wakeup just
            	  // ends the wait early, and the loop condition decides whether to poll again.
            	  wait( fPollInterval);
              }catch( InterruptedException ex ){
            	  	  fgTraceService.log( 2, 2, "the getEvents() call threw an InterruptedException: " + ex);
              }
          }

          fgTraceService.log( 6, 2, "run() waking up from wait() call");
        }

        fgTraceService.log( 1, 1, "Exiting TECForwarder run() method (OK)");

        return;
        
    } // run()

} // TECForwarder
