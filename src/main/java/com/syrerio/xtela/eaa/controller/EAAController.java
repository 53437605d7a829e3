package com.syrerio.xtela.eaa.controller;

import com.syrerio.util.ex.LocalizedText;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.eaa.manager.ApacheManagementException;
import com.syrerio.xtela.eaa.manager.ApacheManager;
import com.syrerio.xtela.eaa.manager.ApacheManagerMBean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class EAAController extends EAAAbstractTask
{
    // wait after a failed TDC/TDP contact
    private static final int	   RPContactFrequency  = 30 * 1000;

    // minimum polling frequency...ignore if frequency is less than this (in ms)
    private static final int  MINPollingFrequency = 30 * 1000;

    // maximum upload id 
    public static final int   MAX_UPLOAD_ID       = 9999;

    private volatile boolean stop = false;

    private String fn1;
    private String fn2;
    private String fileName;

    private String ipAddress;
    private String eventLevel;
    
    PropertyChangeSupport propertySupport = null;

    private RBMsg taskEvent = null;	// task event

    private long serviceTime = -1;	// service time constraint
    private long renderTime = -1;	// render time constraint
    private long roundTripTime = -1;	// round trip time constraint
    
    private long pollingFrequency;
    private int reason; //reason for stopping
    private String restartActive = "0";
    private boolean isOriginServerDown = false;
    
    private int uploadID = MAX_UPLOAD_ID; // counter of upload iterations of aggregation and persisting
    private int tpID = MAX_UPLOAD_ID;     // counter of task parameters
    
    private String dirList;		// list of directory filters
    private String inetAddrList;	// list of internet addresses
    private String mimeList;		// list of mime types
    private String uriList;		// list of URIs

    private boolean serviceTimeOnly;				// filter data based on service time
    private int frequency = -1;					// request throttle value
    private String taskID;						// task ID
    private int nelts;							// number of elements in http request
    private EAAEventHandler eventHandler = null;// app monitor

    private URL eaaTDP_ON_url = null;
    private URL eaaTDC_ON_url = null;
    private URL eaaTDP_OFF_url = null;
    private URL eaaTDC_OFF_url = null;
    private String server;
    private long top = 0;
    
    private boolean isAND = false;
   
    private HttpURLConnection connection; //NOPMD

    private static TraceService traceService = null;

    // status
    private static int state = 1;		// status of contact (1 - good, 0 - bad)
    private final static int GOOD = 1;
    private final static int BAD = 0;

    // delays
    private final static int fileRetrievalWaitTime = 5000;
    private long ihsRestartDelay;
    private final static int shim = 5000;

    // config file
    static private final String configFileName = "EAAConfig";

    static {
        traceService = EAATraceService.getTraceService("EAAController");
    }

    public EAAController() throws ExecutionFailedException {
        super();
        init();
    }

    // Constructor sets up properties
    public EAAController(String name) throws ExecutionFailedException {
        super(name);
        init();
    }
    
    /**
     * Reads EAAConfig from the classpath using Locale.US. Only "server", "fn1" and "fn2" are
     * required, and a missing one throws ExecutionFailedException. Every other key falls back to a
     * default.
     */
    private void init() throws ExecutionFailedException {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering init()");

        this.propertySupport = new PropertyChangeSupport(this);

        ResourceBundle configFile = null;

        // Set the event level so that if a TaskEvent is issued, the event level
        // from the from the config file will be in a parameter of the TaskEvent
        configFile = ResourceBundle.getBundle(configFileName,
                                              Locale.US);
        
        // Obtain the event level from the config file
        try
        {
            // The level is attached as the parameter of every task event sent through
            // setTaskEvent. When the key is missing, it falls back to "20" below.
            this.eventLevel = configFile.getString("eventLevel");
        }
        catch (MissingResourceException e)
        {
            // Ignore the exception
        }

        // Set the level to the lowest one if the event level could not be
        // located in the config file
        if (this.eventLevel == null)
        {
            this.eventLevel = "20";
        }
        
        try
        {
        	// InetAddress.toString() gives "hostname/address", not just the address. That whole
        	// string is what the event handler receives.
        	ipAddress = InetAddress.getLocalHost().toString();
        }
        catch (UnknownHostException e)
        {
        	e.printStackTrace();
			throw new ExecutionFailedException("Could not obtain host IP address!");
        }
        
        eventHandler = new EAAEventHandler();
        eventHandler.setHostIP(ipAddress);
        addPropertyChangeListener(eventHandler);
        
        // obtain polling frequency from config file; default is 1 min.
        try{
            String poll = configFile.getString("poll");
            // A value below 30000 ms is raised to 30000, and then the 5000 ms shim is taken off.
            // So poll=10000 gives 25000 and poll=60000 gives 55000. Each main-loop pass sleeps
            // this value minus eventTime and then waits another 5000 ms for file retrieval. The
            // 60000 ms default set below does not have the shim taken off.
            pollingFrequency = Long.valueOf(poll).longValue();
            if(pollingFrequency < MINPollingFrequency){
                pollingFrequency = MINPollingFrequency;
            }
            pollingFrequency -= shim;
        }
        catch (NumberFormatException e){
            pollingFrequency = 1 * 60 * 1000;
        }
        catch (MissingResourceException e){
            pollingFrequency = 1 * 60 * 1000;
        }
        
        /* obtain the flag that determine whether or not the
           apache server should be restarted on 504 error
           if not specified, default setting is 0 (false or off)
        */ 
        try{
            restartActive = configFile.getString("restartActive");
        }
        catch (MissingResourceException e){
        	e.printStackTrace();
        }
        
        /* URL etc */
        try{
	    server = configFile.getString("server");
	    eaaTDC_ON_url = null;
	    eaaTDP_ON_url = null;
	    eaaTDC_OFF_url = null;
	    eaaTDP_OFF_url = null;
        }
        catch (MissingResourceException e){
	    e.printStackTrace();
	    throw new ExecutionFailedException("Server name does not exist in config file!");
        }

	String url_prefix_buf = null;
	
	try {
	    URL u = new URL(server);
	    String protocol = u.getProtocol();
	    int port = u.getPort();

	    //fill in default port appropriately
	    if (protocol.equals("https")) {
		if (port == -1) 
		    port = 443;
	    }
	    else if (protocol.equals("http")) {
		if (port == -1)
		    port = 80;	
	    }
	    else
		throw new ExecutionFailedException("server protocol is invalid");

	    StringBuffer buf = new StringBuffer();
	    buf.append(protocol).append("://localhost:");
	    buf.append(port).append("/qosm.html?");
	    url_prefix_buf = buf.toString();
	}
	catch (MalformedURLException e) {
	    throw new ExecutionFailedException("server URL is invalid");
	}
	
        try{
	    // All four keys are read in one try block. If one is missing, the remaining ones are not
	    // read and stay null. Those are filled in from the localhost prefix further down. URLs
	    // read before the missing key are kept.
	    eaaTDC_ON_url = new URL(configFile.getString("eaaTDC_ON_url"));
	    eaaTDP_ON_url = new URL(configFile.getString("eaaTDP_ON_url"));
	    eaaTDC_OFF_url = new URL(configFile.getString("eaaTDC_OFF_url"));
	    eaaTDP_OFF_url = new URL(configFile.getString("eaaTDP_OFF_url"));

        }
        catch (MalformedURLException e)
        {
            throw new ExecutionFailedException("Malformed URL Exception in init!");
        }
        catch (MissingResourceException e){
	    //do nothing
        }

        try
        {
            // Only a missing key falls back to 120000 ms (two minutes). This is the pause between
            // stopping and starting the Apache manager after a refused connection.
            ihsRestartDelay = new Long(configFile.getString("IHSDelay")).longValue();
        }
        catch (MissingResourceException e)
        {
            ihsRestartDelay = 120000; // disappeared, so default to two minutes
        }
        
        // fall back to localhost command URLs for any not set in the config file
        try {
	    if (eaaTDC_ON_url == null) {
		StringBuffer buf = new StringBuffer();
		buf.append(url_prefix_buf).append("on=1");
		eaaTDC_ON_url = new URL(buf.toString());
	    }
	    if (eaaTDP_ON_url == null) {
		StringBuffer buf = new StringBuffer();
		buf.append(url_prefix_buf).append("on=1");
		eaaTDP_ON_url = new URL(buf.toString());		
	    }	    
            if (eaaTDC_OFF_url == null) {
		StringBuffer buf = new StringBuffer();
		buf.append(url_prefix_buf).append("off=1");
                eaaTDC_OFF_url = new URL(buf.toString());
	    } 
	    if (eaaTDP_OFF_url == null) {
		StringBuffer buf = new StringBuffer();
		buf.append(url_prefix_buf).append("off=1");
                eaaTDP_OFF_url = new URL(buf.toString());
	    }     
	} catch (MalformedURLException e) {
	    throw new ExecutionFailedException("could not create valid command URLs");
	}

	try{
		top = (new Integer(configFile.getString("top"))).intValue(); 
	}
	catch (MissingResourceException e){
	    //do nothing
        }
        
        /*
         * Obtain the two alternating file abbreviations.
         */
        try
        {
            fn1  = configFile.getString("fn1");
        }
        catch (MissingResourceException e)
        {
        	e.printStackTrace();
		throw new ExecutionFailedException("log files fn1 and/or fn2 not defined in EAAConfig.properties!");
        }
        
        try
        {
            fn2  = configFile.getString("fn2");
        }
        catch (MissingResourceException e)
        {
        	e.printStackTrace();
            throw new ExecutionFailedException("log file fn2 not defined in EAAConfig.properties!");
        }
	
        // Logging starts on fn1. From then on, execute() swaps between fn1 and fn2 on each pass.
        fileName = fn1;
        
        traceService.log(EAATraceService.EAA, 1,
                         "Exiting init()");
    }

    /**
     * Runs the whole polling loop on the calling thread through execute(). It only returns once
     * the task has stopped, and it always returns false.
     */
    public boolean start()
    {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering start()");

       	eventHandler.setTaskID(getTaskID());
	eventHandler.setTaskConstraintsID(getTaskConstraintsID());
	eventHandler.setEndPointID(getEndPointID());
	eventHandler.setName(getName());
	eventHandler.activate();
	
	//Initialize the upload counter and the tp counter
	this.tpID = eventHandler.getUploadID();
	this.uploadID = this.tpID;
	
        // Obtain the constraints for this task
        m_taskConstraints = (EAATaskConstraints) getTaskConstraints();

        if (m_taskConstraints != null)
        {
            EAATaskConstraints constraints = (EAATaskConstraints) m_taskConstraints;

            this.roundTripTime = constraints.getRoundTripTimeConstraint();
            this.serviceTime = constraints.getServiceTimeConstraint();
            this.renderTime = constraints.getRenderTimeConstraint();

            traceService.log(EAATraceService.EAA, 1,
                             "start: RRT constraint: " + this.roundTripTime);
            traceService.log(EAATraceService.EAA, 1,
                             "start: ST constraint: " + this.serviceTime);
            traceService.log(EAATraceService.EAA, 1,
                             "start: PRT constraint: " + this.renderTime);
        }

        // Obtain the parameters for this task
        m_taskParameters = (EAATaskParameters) getParameters();

        if (m_taskParameters != null)
        {
            EAATaskParameters parameters = (EAATaskParameters) m_taskParameters;

            String[] directory = parameters.getDirectoryFilters();
            String[] inetAddress = parameters.getInetAddrFilters();
            String[] uri = parameters.getURIFilters();

            if ((directory != null) && (directory.length > 0))
            {
                StringBuffer buffer = new StringBuffer();

                // The values are joined with "%20". getTDPInfo counts elements by that same
                // delimiter, so the separator here and there must stay the same. For example,
                // {"/a","/b"} becomes "/a%20/b", which counts as 2.
                buffer.append(directory[0]);

                for (int i = 1; i < directory.length; i++)
                {
                    buffer.append("%20");
                    buffer.append(directory[i]);
                }

                this.dirList = buffer.toString();
            }

            if ((inetAddress != null) && (inetAddress.length > 0))
            {
                StringBuffer buffer = new StringBuffer();

                buffer.append(inetAddress[0]);

                for (int i = 1; i < inetAddress.length; i++)
                {
                    buffer.append("%20");
                    buffer.append(inetAddress[i]);
                }

                this.inetAddrList = buffer.toString();
            }

            if ((uri != null) && (uri.length > 0))
            {
                StringBuffer buffer = new StringBuffer();

                buffer.append(uri[0]);

                for (int i = 1; i < uri.length; i++)
                {
                    buffer.append("%20");
                    buffer.append(uri[i]);
                }

                this.uriList = buffer.toString();
            }

            this.serviceTimeOnly = parameters.isServiceTimeOnly();
            this.frequency = parameters.getRequestThrottle();

            if (parameters.getANDRelationship() != 0)
            {
                this.isAND = true;
            }
        }

        // Leftover .ser files are cleared before the first start request goes out.
        eventHandler.cleanSerFiles();
        
        setTaskEvent(new RBMsg("010", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
        try
        {
        	stop = false;
        	execute();
        }
        catch (ExecutionFailedException e)
        {
        	e.printStackTrace();
        	// Reason 3 marks a start that failed with an exception.
        	this.stop(3);
        }
        traceService.log(EAATraceService.EAA, 1,
        "Exiting start()");
        return false;
    }
   
    
    /**
     * Only sets the flag. The loops in execute() notice it on their next check, and the actual
     * shutdown work happens in mystop() once execute() leaves its loops.
     */
    public void stop(int reason){
    	this.reason = reason;
    	this.stop = true;
    }
    
    /**
     * Shuts down according to the reason passed to stop(). Every known reason sends "&nelts=0" to
     * the TDC "off" URL and then aggregates the current file. Reasons 2 and 3 also clear .ser
     * files first, while reason 1 keeps them. Any other reason value does nothing but trace. A
     * failed post is swallowed, and in that case the upload is skipped.
     */
    private void mystop(int reason)
    {
        traceService.log(EAATraceService.EAA, 1,
        "Entering stop()");
        
        try
        {
	        traceService.log(EAATraceService.EAA, 1,
	        					"Reason: " + reason);
	        if (reason == 1){
	            
	            setTaskEvent(new RBMsg("004", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
	            StringBuffer postError = new StringBuffer();
	            postError.append("&nelts=0");
				doPost(eaaTDC_OFF_url,postError);
				doUpload();
			}
	        if (reason == 2){
	            
	            eventHandler.cleanSerFiles();
	            setTaskEvent(new RBMsg("005", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
	            StringBuffer postError = new StringBuffer();
	            postError.append("&nelts=0");
	            doPost(eaaTDC_OFF_url,postError);
	            doUpload();
			}
	        if (reason == 3){
	        
	            eventHandler.cleanSerFiles();
	            setTaskEvent(new RBMsg("006", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
	            StringBuffer postError = new StringBuffer();
	            postError.append("&nelts=0");
	            doPost(eaaTDC_OFF_url,postError);
	            doUpload();
			}
        }
		catch (ExecutionFailedException e)
		{
		}
		traceService.log(EAATraceService.EAA, 1,
				"Exiting stop()");
    }

    /**
     * Runs the task's polling loop until it is stopped.
     *
     * @exception ExecutionFailedException The task could not be executed.
     */
    public void execute() throws ExecutionFailedException {

	traceService.log(EAATraceService.EAA, 1, "Entering execute()");

	/* From here on, we stay in control 'til we're finished */
	long eventTime = 0;
	nelts = 0;

	// store task constraints in the app monitor
	eventHandler.setRoundTripTimeConstraint(roundTripTime);
	eventHandler.setServiceTimeConstraint(serviceTime);
	eventHandler.setRenderTimeConstraint(renderTime);

	// First phase: keep retrying the start request every pollingFrequency until one succeeds or
	// the task is stopped. If contact had been lost (state BAD), the data logged so far is
	// uploaded once before moving to the main loop. state is static, so it is shared by every
	// controller in the process.
	while (!stop) {

	    try {
		startTDCTDP();
	    } catch (ExecutionFailedException nex) {
		nex.printStackTrace();
		state = BAD;
		try {
		    Thread.sleep(pollingFrequency);
		} catch (InterruptedException e) {}
		continue;
	    }
	    
	    if (state == BAD) {
		doUpload();
		state = GOOD;
	    }
	    break;
	}

	while(!stop){ 

	    try {
		// eventTime is the length of the previous aggregation, kept below pollingFrequency further
		// down. That way this sleep is always at least 1 ms.
		Thread.sleep(pollingFrequency - eventTime);
	    } catch (InterruptedException e) {}
	    
	    // Stopped: mystop() aggregates fileName, the file still being written, so no swap.
	    if (stop)
		break;
	    // The name is swapped before the start request so that the post's "fn=" tells the
	    // collector to write to the other file. Meanwhile origFN, the file just finished, is
	    // aggregated. For example, when fileName is fn1, the post sends fn=fn2 and fn1 is
	    // aggregated.
	    String origFN = this.fileName;
	    
	    if(this.fileName.equals(fn1)) {
		this.fileName = fn2;
	    }
	    else {
		this.fileName = fn1;
	    }

	    try {
		// A failed start request here does not stop the loop. It adds a 30 s pause, and the
		// aggregation of origFN still goes ahead.
		startTDCTDP();
	    } catch(ExecutionFailedException nex) {
		try {
		    Thread.sleep(RPContactFrequency);
		} catch(InterruptedException e) {}
	    }            
	    
	    // The following delay is added to allow ensure access to
	    // the other file (otherwise sometimes EOF exception occurs).
	    // This may be a slight inefficiency, but should be OK.
	    try {
		Thread.sleep(fileRetrievalWaitTime);
	    } catch(InterruptedException e) {}

            long startTime = System.currentTimeMillis();

	    try {
            	//Set the upload id and decrement it for next time
            	this.eventHandler.setUploadID(uploadID);
            	uploadID--;
            	if(uploadID == 0) {
                    uploadID = MAX_UPLOAD_ID;
            	}
		EAAAggregator aggregator = new EAAAggregator(origFN, getEndPointID());
	  	aggregator.addPropertyChangeListener(eventHandler);
	  	Thread thread = new Thread(aggregator);
          	thread.start();
	  	// join() makes the aggregation synchronous, so the time measured below covers all of it.
	  	// The listener is only attached while this aggregator runs.
	  	thread.join();
	  	Thread threadOriginal = null;
	  	aggregator.removePropertyChangeListener(eventHandler);
	    }
	    catch (InterruptedException e)
	    {}

            /* acquire current event time */
            eventTime = System.currentTimeMillis() - startTime;

	    /* Set eventTime to 1 less than polling frequency
	       to ensure that the next iteration of the while loop
	       will occur again within the polling frequency  */
	    if (eventTime > pollingFrequency)
	    {
		// For example, with pollingFrequency 25000 and a 30000 ms aggregation, eventTime becomes
		// 24999, so the next sleep lasts 1 ms.
		eventTime = pollingFrequency - 1;
	    }
	}
	
	if (stop)
	{
	    mystop(reason);
	}
	traceService.log(EAATraceService.EAA, 1, "Exiting execute()");
    }


    /**
     * Builds and posts a combined start request: TDC fields, then TDP fields, then "nelts=" last.
     * nelts must be reset first, because both builders add to it. At minimum, server, fn, tp and
     * stOnly give nelts=4. Posting is always to the TDC "on" URL. After a successful post, the
     * next tpID is persisted.
     */
    private void startTDCTDP() throws ExecutionFailedException
    {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering startTDCTDP()");
		nelts = 0;
   	/* obtain dialog info */
	StringBuffer tdcbuf =  getTDCInfo();
        /* startTests  */
        StringBuffer tdpbuf = getTDPInfo();

        /* append dialog + startTests */
        StringBuffer buffer = new StringBuffer();
        buffer.append(tdcbuf.toString());
        buffer.append(tdpbuf.toString());
        buffer.append("nelts=");
        buffer.append(nelts);

        /* post */
        doPost(eaaTDC_ON_url, buffer);
        persistNextUploadID();
        traceService.log(EAATraceService.EAA, 1,
                         "Exiting startTDCTDP()");
    }

    private void startTDC() throws ExecutionFailedException
    {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering startTDC()");
    	/* obtain dialog info */
    	StringBuffer startTests = getTDCInfo();
    	startTests.append("nelts=");
    	startTests.append(nelts);
        /* post */
        doPost(eaaTDC_ON_url, startTests);
        traceService.log(EAATraceService.EAA, 1,
                         "Exiting startTDC()");
    }

    private void startTDP() throws ExecutionFailedException
    {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering startTDP()");
		/* startTests  */
		StringBuffer startTests = getTDPInfo();
		startTests.append("nelts=");
		startTests.append(nelts);
		/* post */
		doPost(eaaTDP_ON_url, startTests);
		traceService.log(EAATraceService.EAA, 1,
						 "Exiting startTDP()");
    }
    
    
    private void doPost(URL commandURL, StringBuffer data) throws ExecutionFailedException
    {
        traceService.log(EAATraceService.EAA, 1,
                         "Entering doPost(URL url, StringBuffer sb)");

	traceService.log(EAATraceService.EAA, 1,
			 "Post Contents: "+data.toString());

        Integer length = new Integer(data.length());

        String contentLength = new String((length.toString()));

        try
        {
        	Provider []p = Security.getProviders();
        	for(int i=0; i<p.length; i++)
        	{
        		traceService.log(EAATraceService.EAA, 1,
           			 "Provider "+i+" :"+p[i].getName());
        	}
            // Each call replaces the shared connection field.
            connection =(HttpURLConnection) commandURL.openConnection();

            //enable output for the request body
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            

            // behave like a browser (by posting) and by specifying response content
            // to be 'text/html'
            
            connection.setRequestMethod("POST");
            connection.setRequestProperty("ACCEPT", "text/html");
	    // The length is the character count of the body. getBytes() encodes with the platform
	    // default charset.
	    connection.setRequestProperty("Content-length", contentLength);
	    
	   
	    connection.connect();
	    
	   // write parameters into the connection object
	    OutputStream outStream = connection.getOutputStream();
	    try {
	        outStream.write(data.toString().getBytes());
	    } finally {
	        outStream.close();
	    }
	    
	    int responseCode;
		try {  
			// If getResponseCode throws FileNotFoundException, the code is parsed from header
			// field 0, the status line. For example, "HTTP/1.1 504 Gateway Timeout" yields 504. A
			// status line with fewer than two tokens raises event 009 and fails the post.
			responseCode = connection.getResponseCode();  
		} catch (FileNotFoundException fex) { 
			StringTokenizer st = new StringTokenizer(connection.getHeaderField(0), " ");
			try {
				st.nextToken();
				responseCode = Integer.parseInt(st.nextToken());
			} catch(NoSuchElementException nex) {
				setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
				nex.printStackTrace();
				throw new ExecutionFailedException("POST failed - Unable to parse response header.");
			}
		}
		// A 504 never throws. With restartActive "1", Apache is stopped, and the URL taken from
		// the response message is polled every three minutes until it is live, with no limit on
		// the wait. Apache is then started again and the method returns. If the restart throws,
		// the post just ends normally. With restartActive off, event 011 is sent only on the first
		// 504, until a 200 or 204 clears it with event 012.
		if(responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) { // gateway timeout
			if(restartActive.equals("1")) {
				setTaskEvent(new RBMsg("007", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
				try {
					ApacheManagerMBean mrAxelrod = new ApacheManager();
					mrAxelrod.stop(); // try to stop them (if not dead)
					URL restartServerURL = new URL(connection.getResponseMessage());
					traceService.log(EAATraceService.EAA, 1, "URL: "+restartServerURL.toString());
					while(!mrAxelrod.isLive(restartServerURL)) {
						try {
							Thread.sleep(3 * 60 * 1000); // give them a few minutes...
						} catch(InterruptedException iex) {
							// ignore this...
						}
					}
					setTaskEvent(new RBMsg("008", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
					mrAxelrod.start(); // give them a kick start
					try {
						Thread.sleep(10 * 1000); // wait a few seconds more, just in case
					} catch(InterruptedException iex) {
						// ignore this...
					}
					return;
				} catch(ApacheManagementException amex) {
					amex.printStackTrace();
				} catch(MalformedURLException mfex) {
					mfex.printStackTrace();
				}
			} else {
				if(!isOriginServerDown) {
					isOriginServerDown = true;
					setTaskEvent(new RBMsg("011", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
				}
			}
		} else {
			// Only 200 and 204 count as success. Any other code raises event 009 and throws, which
			// the caller treats as failed contact.
			if((responseCode != HttpURLConnection.HTTP_OK) &&
			   (responseCode != HttpURLConnection.HTTP_NO_CONTENT)) {
				String errMsg = new String("POST failed - " + connection.getResponseCode() +
							   " " + connection.getResponseMessage());
				setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
				throw new ExecutionFailedException(errMsg);
			} else {
				//HTTP_OK
				if(isOriginServerDown) {
					isOriginServerDown = false;
					setTaskEvent(new RBMsg("012", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
				}
			}
		}

	    connection.disconnect();

        }
        catch (IllegalAccessError e)
        {
            setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
            e.printStackTrace();
            throw new ExecutionFailedException("POST - IllegalAccessor!");
        }
        catch (ProtocolException e1) {
                setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
                e1.printStackTrace();
                throw new ExecutionFailedException("POST - Couldn't set protocol!");
        }

        catch (ConnectException nce)
        {
		// connection refused: restart the apache manager

		//spin a manager
		ApacheManager mrAxelrod= new ApacheManager();
		// A refused connection restarts the Apache manager: stop, wait ihsRestartDelay, start,
		// wait shim. Each step that fails is only traced. The post still counts as failed
		// afterwards.
		try {
			mrAxelrod.stop();
			traceService.log(EAATraceService.EAA, 1,
									"WATCHDOG: apache manager shut down.");
		} catch (ApacheManagementException amex) {
			traceService.log(EAATraceService.EAA, 1,
									"WATCHDOG: Unable to shut down apache manager!");
			amex.printStackTrace();
		}
		try {
			Thread.sleep(ihsRestartDelay);
		} catch (InterruptedException e) {
		}
		try {
			mrAxelrod.start();
			traceService.log(EAATraceService.EAA, 1,
									"WATCHDOG: apache manager successfully restarted.");
		} catch (ApacheManagementException amex) {
			traceService.log(EAATraceService.EAA, 1,
									"WATCHDOG: Unable to restart the apache manager!");
			amex.printStackTrace();
		}
		try {
			Thread.sleep(shim);
		} catch (InterruptedException e) {
		}
		setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
		nce.printStackTrace();
		throw new ExecutionFailedException("POST - ConnectException in connect!");
	} catch (IOException nex) {
		setTaskEvent(new RBMsg("009", "com.syrerio.xtela.eaa.controller.EAAMessages", null));
		nex.printStackTrace();
		throw new ExecutionFailedException("POST - IOException in connect!");
	} finally {
		if (connection != null) {
			connection.disconnect();
		}
	}

        traceService.log(EAATraceService.EAA, 1,
                         "Exiting doPost(URL url, StringBuffer sb)");
    }

    
	/**
	 * Aggregates the current fileName synchronously. Both log files are then deleted, even if the
	 * aggregation was interrupted or the files are missing.
	 */
	private void doUpload() {
		traceService.log(EAATraceService.EAA, 1, "Entering doUpload()");
				
		try
		{
			EAAAggregator aggregator = new EAAAggregator(fileName, getEndPointID());
			Thread thread = new Thread(aggregator);
			thread.start();
			thread.join();

			Thread threadOriginal = null;
		}
		catch (InterruptedException e) { }

		// delete both log files
		File fileOld1 = new File(fn1);
		File fileOld2 = new File(fn2);
		fileOld1.delete();
		fileOld2.delete();
		
	    traceService.log(EAATraceService.EAA, 1, "Exiting doUpload()");
	}

    

    /**
     * Rejects negative values. -1 means "no constraint" and can only come from the initial value
     * or from the task constraints read in start().
     */
    public void setServiceTimeConstraint(long serviceTime)
    throws IllegalArgumentException
    {
        if (serviceTime < 0)
        {
            throw new IllegalArgumentException("Service time is less than zero!");
        }

        this.serviceTime = serviceTime;
        traceService.log(EAATraceService.EAA, 1,
                         "setServiceTimeConstraint: " + this.serviceTime);
    }


    /**
     * Get the service time constraint for this task.
     * @return  the service time constraint. <BR>
     *          Value of -1 indicates no such constraint is defined.
     */
    public long getServiceTimeConstraint()
    {
        return this.serviceTime;
    }

    /**
     * Set the render time constraint for this task.
     *
     * @param renderTime The render (latency) time constraint value
     * (in milliseconds).
     * @exception IllegalArgumentException The render time is less than
     *                                     zero.
     */
    public void setRenderTimeConstraint(long renderTime)
    throws IllegalArgumentException
    {
        if (renderTime < 0)
        {
            throw new IllegalArgumentException("Render time is less than zero!");
        }

        this.renderTime = renderTime;
        traceService.log(EAATraceService.EAA, 1,
                         "setRenderTimeConstraint: " + this.renderTime);
    }


    /**
     * Get the render time constraint for this task.
     *
     * @return  the render time constraint. <BR>
     *          Value of -1 indicates no such constraint is defined.
     */
    public long getRenderTimeConstraint()
    {
        return this.renderTime;
    }

    /**
     * Set the round trip time constraint for this task.
     *
     * @param roundTripTime The round trip time constraint value
     *                (in milliseconds).
     * @exception IllegalArgumentException The round trip time is less than
     *                                     zero.
     */
    public void setRoundTripTimeConstraint(long roundTripTime)
    throws IllegalArgumentException
    {
        if (roundTripTime < 0)
        {
            throw new IllegalArgumentException("Round trip time is less than zero!");
        }

        this.roundTripTime = roundTripTime;
        traceService.log(EAATraceService.EAA, 1,
                         "setRoundTripTimeConstraint: " + this.roundTripTime);
    }


    /**
     * Get the round trip time constraint for this task.
     * @return  the round trip time constraint. <BR>
     *          Value of -1 indicates no such constraint is defined.
     */
    public long getRoundTripTimeConstraint()
    {
        return this.roundTripTime;
    }


    // **************************************************************************
    // CONFIGURATION FOR AGGREGATION PHASE
    // **************************************************************************

    /**
     * Directory indicating which web resources need to be monitored.
     *
     *
     * @param directoryFilter A list of directories, separated by %20.
     */
    public void setDirectoryFilters(String directoryFilter)
    {
        this.dirList = directoryFilter;
    }


    /**
     * Get the directory filter.
     *
     *
     * @return string of internal representation of directory filters.
     */
    public String getDirectoryFilters()
    {
        return this.dirList;
    }


    /**
     * IP address indicating which IP needs to be monitored.
     *
     * @param inetAddrFilter The IP address (as a string) to be used. Multiple
     * addresses are separated by %20.
     */
    public void setInetAddrFilters(String inetAddrFilter)
    {
        this.inetAddrList = inetAddrFilter;
    }


    /**
     * Get the Internet net address filter.
     *
     * @return The Internet net address filter. Multiple addresses are separated by %20.
     */
    public String getInetAddrFilters()
    {
        return this.inetAddrList;
    }


    /**
     * The MIME types to be filtered.
     *
     * @param mimeFilter A list of mime types, separated by %20.
     */
    public void setMimeFilters(String mimeFilter)
    {
        this.mimeList = mimeFilter;
    }


    /**
     * Get the MIME filters.
     *
     * @return String of internal representation of MIME filters.
     */
    public String getMimeFilters()
    {
        return this.mimeList;
    }


    /**
     * resources to be monitored.
     *
     * @param uri The list of URIs (separated by %20).
     */
    public void setURIFilters(String uri)
    {
        this.uriList = uri;
    }


    /**
     * Get the internal representation of the URIs.
     *
     * @return String under which the URIs are stored internally.
     */
    public String getURIFilters()
    {
        return this.uriList;
    }


    /**
     * Determines whether to simply collect and return data on the service time.
     *
     * @param serviceTimeOnly True to collect and return only service
     * time. False otherwise.
     */
    public void setServiceTimeOnly(boolean serviceTimeOnly)
    {
        this.serviceTimeOnly = serviceTimeOnly;
    }


    /**
     * Determine whether the task is collecting and returning only service time.
     *
     * @return True indicates that only service time data is collected and returned. False
     * otherwise.
     */
    public boolean getServiceTimeOnly()
    {
        return this.serviceTimeOnly;
    }

    /**
     * The server throttle setting for this task.
     *
     * @param frequency The request throttle value -
     * should be a number greater than 0
     * @exception IllegalArgumentException The request throttle is not greater
     * than 0.
     */
    public void setRequestThrottle(int frequency)
    throws IllegalArgumentException
    {
        if (frequency < 1)
        {
            throw new IllegalArgumentException("Frequency must be greater than 0!");
        }

        this.frequency = frequency;
    }


    /**
     * The server throttle setting for this task.
     *
     * @return The request throttle setting. Value of -1 indicates
     *         that there is no throttle.
     */
    public int getRequestThrottle()
    {
        return this.frequency;
    }

    /**
     * The method of aggregation.
     *
     *@param isAND True = AND aggregation (i.e., ALL selected parameters must be found to trigger
     *         collection) False = OR aggregation (i.e., ANY of the selected parameters can be
     *         found to trigger collection).
     */
    public void setANDRelationship(boolean isAND)
    {
        this.isAND = isAND;
    }


    /**
     * Get the relationship between the selected parameters for this task.
     *
     * @return True = AND aggregation False
     *         = OR aggregation
     */
    public boolean getANDRelationship()
    {
        return this.isAND;
    }


    /**
     * Get the TDC info from the parms passed in.
     *
     * @return Info for TDC in StringBuffer form for ease of appending.
     */
    private StringBuffer getTDCInfo()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("server=");
        sb.append(server);
        sb.append("&");
        // Each field appended adds one to nelts. The caller must reset nelts before calling this.
        ++nelts;

        sb.append("fn=");
        sb.append(fileName);
        sb.append("&");
        ++nelts;
        
        return sb;
    }

    /**
     * Get the TDP info from the parms passed in. Multiple values of a
     * filter parameter are joined with %20.
     */
    private StringBuffer getTDPInfo()
    {
        StringBuffer sb = new StringBuffer();

		// The current tpID is sent, and the counter then moves down 9999 ... 1 and wraps back to
		// 9999. The value left afterwards is the one persistNextUploadID saves.
		sb.append("tp=" +  tpID);
        sb.append("&");
        ++nelts;
        traceService.log(EAATraceService.EAA, 1, "getTDPInfo: uploadID=> " + tpID);
		//Decrement upload ID for next iteration
        tpID--;
        if(tpID == 0) {
            tpID = MAX_UPLOAD_ID;
        }

        String taskID = getTaskID();
        // The id field is left out when the task ID is empty.
        if (taskID.length() > 0)
        {
            sb.append("id=");
            sb.append(taskID);
            sb.append("&");
            ++nelts;
        }

        // dl=/dir1 /dir2 ... etc
        String dirFilter = getDirectoryFilters();
        if (dirFilter != null)
        {
            sb.append("dl=");
            sb.append(dirFilter);
            sb.append("&");
            // Each "%20"-separated value counts as one element. For example, "/a%20/b%20/c" adds
            // 3.
            nelts += getNumElements(dirFilter, "%20");
        }
        // il=addr1 addr2 ... etc
        String inetAddr = getInetAddrFilters();
        if (inetAddr != null)
        {
            sb.append("il=");
            sb.append(inetAddr);
            sb.append("&");
            nelts += getNumElements(inetAddr, "%20");
        }

        // ml=text/html text/plain ... etc
        String mimeFilter = getMimeFilters();
        if (mimeFilter != null)
        {
            sb.append("ml=");
            sb.append(mimeFilter);
            sb.append("&");
            nelts += getNumElements(mimeFilter, "%20");
        }

        // ul=/URI1 /URI2 ... etc
        String uriFilter = getURIFilters();
        if (uriFilter != null)
        {
            sb.append("ul=");
            sb.append(uriFilter);
            sb.append("&");
            nelts += getNumElements(uriFilter, "%20");
        }

        // stOnly=1 or 0
        sb.append("stOnly=");
        sb.append(getServiceTimeOnly() ? 1 : 0);
        sb.append("&");
        ++nelts;

        // fr=frequency number
        if (getRequestThrottle() > 0)
        {
            sb.append("fr=");
            sb.append(getRequestThrottle());
            sb.append("&");
            ++nelts;
        }

        // ar (indicates and relationship)
        if (getANDRelationship())
        {
            sb.append("ar=");
            sb.append("true");
            sb.append("&");
            ++nelts;
        }

        return sb;
    }

    
    /**
     * Counts the pieces of s separated by delim, so "a%20b" gives 2. A string without the
     * delimiter, including the empty string, gives 1. Null gives -1.
     */
    private int getNumElements(String s, String delim) {
	if ((s == null) || (delim == null))
	    return -1;

	int n = 1;
	int pos = s.indexOf(delim);
	while (pos != -1) {
	    // The search starts after the whole delimiter, so matches that overlap are not counted
	    // twice.
	    pos = s.indexOf(delim, pos + delim.length());
	    ++n;
	}
	return n;
    }

    /* -------  Event Handling ------------------- */

    /**
     * Set the task event, attach the event level as its parameter and
     * notify the property change listeners.
     *
     * @param taskEvent The event message.
     */
    public void setTaskEvent(RBMsg taskEvent)
    {
        this.taskEvent = taskEvent;
	// The event level replaces any parameters the message already had.
	Serializable[] ev = {this.eventLevel};
	((LocalizedText)this.taskEvent).setParameters(ev);
        // The old value is passed as null, so PropertyChangeSupport fires every time, even when
        // the same event object is set again.
        this.firePropertyChange("taskEvent", null, this.taskEvent);
    }

    public String getTaskEvent(String eventMsg){
	return eventMsg;
    }
    
    /**
     * Register for notification of changes to a property (most often
     * implemented as a bound property) published by this task
     *
     * @param listener A PropertyChangeListener object
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove registration for notification of changes to a property (most often
     * implemented as a bound property) published by this task
     *
     * @param listener A PropertyChangeListener object
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    /**
     * Fires property change notifications to property change listeners
     * @param name name of the changed property
     * @param oldValue old value of the property
     * @param newValue new value of the property
     */
    public void firePropertyChange(String name, Object oldValue, Object newValue){
        propertySupport.firePropertyChange(name, oldValue, newValue);
    }
    
    
    /**
     * Persists the next upload ID (tpID) through the event handler, then
     * restores the upload ID the event handler was using before.
     */

    public void persistNextUploadID()
    {	
        traceService.log(EAATraceService.EAA, 1, "Entering persistNextUploadID()");
    	
    	//Cache the upload id currently being used by controller	
    	int currentID = eventHandler.getUploadID();	
    	// The handler's upload ID is swapped out only for the persist call, so the saved state
    	// holds the next tpID. It is then set back, so the ID that execute() set for aggregation
    	// is not disturbed.
    	eventHandler.setUploadID(tpID);
    	eventHandler.persistState();
		
		//ReUse the currentID
		eventHandler.setUploadID(currentID);
    	traceService.log(EAATraceService.EAA, 1, "Exiting persistNextUploadID()");
    }
}
