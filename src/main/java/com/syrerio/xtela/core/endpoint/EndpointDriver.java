/*
 * Starts and controls the endpoint agent process: main parses the command-line flags, init sets up
 * logging, the stored endpoint version and the process id property, and then one mode runs: user
 * validation, install, uninstall, or run. In run mode, run blocks until the management server is
 * reachable, then fetches and updates the endpoint resource through the task manager, runs the
 * autostart facility, starts the event upload thread and (when enabled) the auto update thread,
 * and finally runs the poller on the calling thread. The static fields hold state shared across
 * methods: the server access manager, endpoint, tasks and thread list are filled in by main and
 * run, and forceShutDown and restartEndpoint read them afterwards, so those two rely on run having
 * already executed. Every exit that main makes, including after fatal errors, goes through exit,
 * which picks direct System.exit or a service stop depending on how the agent was launched and on
 * the platform.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.proto.security.basic.BasicHeader;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.PollerTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.util.AutoStartup;
import com.syrerio.xtela.core.util.DynamicTraceSettings;
import com.syrerio.xtela.core.util.LogTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.CommunicationException;

/**
 * Endpoint driver class. This class is the main driver for the agent. It is
 * responsible for registering and deregistering the endpoint, waiting for the
 * management server, starting the event upload and auto update tasks,
 * and running the poller.
 *
*/

public class EndpointDriver {
	/**
	 * Debug level forced through EndpointTS.setOverridenDebugLevel when the -verbose flag is
	 * given; main applies it before init so that init's own logging is affected.
	 */
	private static final int VERBOSE_DEBUGLEVEL = 5;
	/**
	 * Bundle base name for the annotation of the TASK_EXEC_FAILED event; it is used only in
	 * restartEndpoint.
	 */
	private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";
    /**
     * Bundle base name for the msg_ and error_ keys that this class logs through RBMsg in the
     * default locale.
     */
    private static final String ENDPOINT_MESSAGES = "com.syrerio.xtela.core.endpoint.EndpointMessages";

	/**
	 * Server access object
	 */
	private static ServerAccessMgr svr = null;

	/**
	 * Set by init from xs.user.dir (or user.dir); it is the base for the logs, the InstMsg.txt
	 * epitaph, the restart script and the Windows service control program.
	 */
	private static String m_installBaseDir;
	/**
	 * Built either in run or in isTECFowarder; forceShutDown runs its shutdown callbacks only when
	 * it is non-null.
	 */
	private static AutoStartup m_autoStart = null;

	/**
	 * Endpoint object
	 */
	private static EndPoint endpoint = null;

	/**
	 * Event Uploader Thread object
	 */
	private static EventUploadTask eventUploader;
	
	/**
	 * Created only when the update flag read in run is exactly "true", so it may stay null;
	 * forceShutDown checks for that.
	 */
	private static AutoUpdateTask autoUpdater;

	/**
	 * Poller object
	 */
	private static PollerTask poller;

	/**
	 * Thread container
	 */
	private static Vector threads;
	/**
	 * Replaced in init by the patchlevel value; run passes it to refreshDynamicProperties and init
	 * uses it to seed a missing endpoint.version.
	 */
	private static String VERSION = "unknown";
	/**
	 * Replaced in init by getGMTOffset, so the offset is computed once at startup and reused by
	 * run.
	 */
	private static String gmtOffset = "+0000";
	private static TraceService traceService = null;
	static {
		// The trace service is created in the static initializer, so it is ready before the first
		// log call in main.
		traceService = EndpointTS.getTSInstance();
	}

	/**
	 * main sets this true whenever any argument is given; run resets it to false, so exits taken
	 * in run mode go through the platform-specific path.
	 */
	static boolean interactiveExit = false;
	/**
	 * Used when neither the endpointupdate bundle nor the property manager supplies
	 * endpoint.autoUpdateInterval.
	 */
	private static final int DEFAULT_AUTO_UPDATE_INTERVAL = 1440; //minutes
	/**
	 * Values 0, 1 and 2 below are returned by getValidUserStatus and passed straight to exit as
	 * the process status in -validate mode.
	 */
	private static final int USER_AUTHENTICATED = 0;
	private static final int USER_ACCESS_DENIED = 1;
	private static final int USER_UNABLE_TO_VALIDATE = 2;
	/**
	 * 120000 ms is 2 minutes: restartEndpoint marks a task COMPLETED only when its status file
	 * timestamp is older than this.
	 */
	private static final long TASK_THRESHOLD_TIME = 120000L;

	/**
	 * Creates directories and file handlers for installed agent
	 */
	private static void init() throws Exception {
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::init");

		traceService.log(3, 1, "EndpointDriver::init, Locale = " + Locale.getDefault().toString());

		// Computed here once; run uses this stored value rather than recomputing it.
		gmtOffset = getGMTOffset();
		//
		// Startup the endpoint logging facility
		//
		Properties sysProps = System.getProperties();
		// xs.user.dir takes priority; when it is absent, user.dir is copied into it and the
		// properties are republished, so the later lookup of xs.user.dir in this method sees the
		// same base.
		String origDir = sysProps.getProperty("xs.user.dir");
		if(null == origDir) {
			origDir = sysProps.getProperty("user.dir");
			sysProps.put("xs.user.dir", origDir);
			System.setProperties(sysProps);
		}
		m_installBaseDir = origDir;

		// For a base of /opt/ep this gives /opt/ep/logs/endpoint as the base name of the rotating
		// log files.
		String logFileBase = m_installBaseDir+File.separator+"logs"+File.separator+"endpoint";

		PropertyResourceBundle props = AgentStaticBundle.getInstance();

		int numFiles;
		int maxSize;
		// If either key is missing or not an integer, both values fall back to the defaults (2
		// files of 5000000 bytes), even when the first one parsed.
		try{
		    numFiles = Integer.parseInt( props.getString("numLogFiles") );
		    maxSize = Integer.parseInt( props.getString("maxLogSize") );
		}catch(Exception e){
			//defaults
		    numFiles = 2;
		    maxSize = 5000000;
		}
		LogTraceService.init(logFileBase, numFiles, maxSize);

		ResourceBundle versionResources = VersionUpdateBundle.getInstance();
		// A missing patchlevel key throws MissingResourceException out of init, which main handles
		// as a fatal error.
		VERSION = versionResources.getString("patchlevel");

		// try endpoint read-only property manager
		AgentPropertyManager apm_readonly = AgentPropertyManagerFactory.getInstance();
		String epVersionString = apm_readonly.getProperty("endpoint.version");
		// A missing or empty endpoint.version is seeded from patchlevel and persisted through the
		// mutable manager, so later starts read the stored value instead.
		if (epVersionString == null || epVersionString.length() == 0) {
			// read default from versionupdate and write property
			AgentPropertyManagerMutable apm = AgentPropertyManagerFactory.getInstanceMutable();
			epVersionString = VERSION;
			apm.setProperty("endpoint.version", epVersionString);
			apm.persist();
		}

		EndpointTS.logInfo("Endpoint version "+epVersionString);

		// Read the process id from the pid file and publish it as a system property.
		String pid = "";
		String osName = System.getProperty("os.name");
		String basedir = System.getProperty("xs.user.dir");
		
		File pidfile = null;
		// Windows reads logs/pid.txt under the base, and other systems read configuration/eppid;
		// for example a base of C:\ep on Windows gives C:\ep\logs\pid.txt.
		if (basedir != null && osName != null && osName.toLowerCase().startsWith("windows"))
				pidfile = new File(basedir + File.separator + "logs" + File.separator
								+ "pid.txt");
		else
			pidfile = new File(basedir + File.separator + "configuration"
                    + File.separator + "eppid");
		
		EndpointTS.logInfo( "pid path:" + pidfile.getPath());
		if( pidfile != null )
		{
			try
			{
				// Only the first line is read, then trimmed; a missing or unreadable file is
				// caught below and leaves pid empty.
				BufferedReader br = new BufferedReader( new FileReader(pidfile) );
				String line;
				try { line = br.readLine(); } finally { br.close(); }
				if( line != null )
				{
					pid = line.trim();
				}
			}catch( IOException ie )
			{
				// no readable pid file, leave pid empty
			}
	
		}
		// xs.process.id is published only when the pid file produced a non-empty value.
		if( pid != null && pid.length() > 0 )
		{
			System.getProperties().put("xs.process.id", pid);

			EndpointTS.logInfo("Setting xs.process.id to "+pid);
		}
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::init");
	}

	/**
	 * Removes any earlier InstMsg.txt before an install, so a file present afterwards comes only
	 * from this run's writeEpitaphAndDie; a failed delete is only logged.
	 */
	private static void deleteEpitaphFile() {
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::deleteEpitaphFile");

		String fname = m_installBaseDir+File.separator+"InstMsg.txt";
		try {
			File instMsgFile = new File(fname);
			boolean cantDelete = false;
			if(instMsgFile.exists()){
				cantDelete = !instMsgFile.delete();
			}
			if (cantDelete) {
				EndpointTS.logError(
								"Note:  Could not delete old copy of "+
								fname+" "+
								"May not cleanly detect install problems.");
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			traceService.log(4, 1, sw.toString());
		}

		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::deleteEpitaphFile");
	}

	/**
	 * Writes msg as the whole content of InstMsg.txt and then calls exit from the finally block,
	 * so the process ends with finalStatus whether or not the write succeeded; a write failure
	 * logs the message that was meant to be written.
	 */
	private static void writeEpitaphAndDie(String msg, int finalStatus) {
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::writeEpitaphAndDie");

		String fname = null;
		// Avoids a doubled separator: a base of /opt/ep/ gives /opt/ep/InstMsg.txt, and /opt/ep
		// gives the same path.
		if (m_installBaseDir.charAt(m_installBaseDir.length()-1) == File.separatorChar) {
			fname = m_installBaseDir+"InstMsg.txt";
		} else {
			fname = m_installBaseDir+File.separator+"InstMsg.txt";
		}

		EndpointTS.logDetail( "About to write a message in: " + fname );

		try {
			File instMsgFile = new File(fname);
			BufferedWriter instMsgBW = new BufferedWriter(new FileWriter(instMsgFile));
			instMsgBW.write(msg);
			instMsgBW.flush();
			instMsgBW.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			traceService.log(4, 1, sw.toString());
			EndpointTS.logError("Note: Unable to write error to "+fname);
			EndpointTS.logError("Tried to say: "+msg);
		} finally {
			traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::writeEpitaphAndDie");
			exit(finalStatus);
		}

	}

	/**
	 * This method is called during a new endpoint install. It registers
	 * the endpoint with the server and associates it with the virtual
	 * hosts.
	 *
	 * @param installEndpointType the endpoint type.
	 * @param enableWCM flag to indicate WCM endpoint.
	 * @param vhosts Vector of virtual hosts.
	 * @param hasDataWH flag for data warehouse
	 */
	protected static void install(String installEndpointType, boolean enableWCM, Vector vhosts, boolean hasDataWH) throws Exception {
		// Runs only after main has set svr; registration must succeed before the virtual hosts are
		// attached.
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::installEndpointType:"+installEndpointType);
		// Clears the epitaph file first, so a leftover file from an older install is not mistaken
		// for this one's failure.
		deleteEpitaphFile();
		// Registration
		String registerResultString = null;
		boolean bTecForwarderOn = false;
		// The TEC forwarder check runs only for type "UT"; as a side effect isTECFowarder also
		// rebuilds m_autoStart.
		if (installEndpointType.equals("UT")) {
			 bTecForwarderOn = isTECFowarder();
		}
		registerResultString = svr.registerNewEndpoint(installEndpointType, bTecForwarderOn, enableWCM, hasDataWH);
		// A non-null result is the failure text: it becomes the epitaph file content and the
		// process exits with -1, so the virtual host step is never reached.
		if(null !=registerResultString) {
			EndpointTS.logError("Endpoint registration failure.");
			writeEpitaphAndDie(registerResultString, -1);
		}

		// Each -vhost value collected by main is cast to String and copied in order; with no
		// -vhost flags an empty array is still sent.
		String[] array = new String[vhosts.size()];
		for( int j=0; j<vhosts.size();j++){
			array[j] = (String) vhosts.elementAt(j);
		}
		svr.addEndpointToVirtualHosts(array);
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::installEndpointType");
	}

	/**
	 * This method is called during a uninstall. It notifies
	 * the server that the endpoint has been deinstalled.
	 */
	public static void uninstall() throws Exception {
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::uninstall");
		// The server is pinged first; a non-zero result code becomes the exit status and the
		// deinstall notification is not sent.
		ServerAccessMgr.PingResult pres = svr.testPing();
		if(0 != pres.getResultCode()) {
			EndpointTS.logError("Ping result: "+pres.getHumanMessage());
			traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::uninstall");
			exit(pres.getResultCode());
		}
		svr.notifyEndpointDeinstall();
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::uninstall");
	}

	/**
	 * Get GMT Offset. Formatted as "+0000" or "-0500".
	 */
	static String getGMTOffset(){
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::getGMTOffset");
		Calendar now = Calendar.getInstance();
		// The offset in milliseconds includes daylight saving, so the result reflects the zone's
		// current local time.
		int offset =
			now.get(Calendar.ZONE_OFFSET)+
			now.get(Calendar.DST_OFFSET);

		//hours and minutes as hhmm
		offset = offset / 3600000 * 100 + offset / 60000 % 60;

		//format as +0000 or -0500
		String sign = null;
		String offset_str;

		// The sign is taken off before padding, so -500 becomes "-0500" and not "0-500".
		if( offset < 0 ){
			sign = "-";
			offset *= -1;
		}else{  // 0 to local
			sign = "+";
		}
		offset_str = Integer.toString(offset);
		// Left-pads to four digits, e.g. 0 becomes "0000" and 530 becomes "0530".
		while( offset_str.length() < 4 ){
			offset_str = "0" + offset_str;
		}
		offset_str = sign + offset_str;
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::getGMTOffset:"+offset_str);
		return offset_str;
	}
	
	/** 
	 * Get the endpoint object
     */
	public static EndPoint getEndpoint(){
	    return endpoint;
	}

	/**
	 * This method is run on an endpoint start. It waits for the management
	 * server, updates the endpoint resource, runs the autostart facility,
	 * starts the event upload and auto update tasks and runs the poller
	 * in this thread.
	 *
	 */
	public static void run() throws Exception {

	    // Cleared so that exits taken from run mode use the Windows service stop path even if main
	    // was started with flags such as -verbose.
	    interactiveExit = false;
        RBMsg message = null;

		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::run");

		/////
		// Wait until the management server is available, then look up its services.
		//
		boolean commsPassed = false;
		// A non-zero result from blockUntilMSAvailable ends the process with that status; an
		// IOException while setting up the context or looking up services exits with -1; any other
		// exception is logged and the loop blocks and tries again.
		do {
            int res = svr.blockUntilMSAvailable();
            if (res != 0)
                exit(res);
			try {
				svr.initContext();
				svr.lookupServices();
				commsPassed = true;
			} catch(IOException ioe) { // just fail it
	            message = new RBMsg("error_01", ENDPOINT_MESSAGES, null);
	            traceService.logMessage(message.getDisplayString(Locale.getDefault()));
				EndpointTS.logError("IOException setting agent credentials "+ioe.toString());
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				ioe.printStackTrace(pw);
				traceService.log(0, 1, sw.toString());
				exit(-1);			
			} catch(Exception e) {
			    String emsg = e.getMessage();
				// The handshake-failure case differs only in its log text; both branches fall
				// through to another attempt.
				if((e instanceof CommunicationException) &&
				    ((emsg != null) && (emsg.toLowerCase().indexOf("handshake failure") != -1))) {
					EndpointTS.logError("CommunicationException starting endpoint: "+emsg);
				} else {
				    EndpointTS.logError("Untyped exception starting endpt: "+emsg); 
				}
			}
		} while(!commsPassed);
		// Fetched once, after communications are established; both are reused for the rest of run.
		TaskMgr taskMgr = svr.getTaskMgr();
		String UUID = svr.getEndpointID();
		/////
		// Loop to make sure we get the endpoint object and update it
		//
		bigloop:
		for(;;) {
			// Retries getEndpoint every 30 seconds until it succeeds; this continue is the only
			// way back to the top, because a successful pass always ends with the break below.
			try {
				endpoint = taskMgr.getEndpoint();
			} catch(Exception e) {
				EndpointTS.logError("Couldn't access endpoint resource UUID "+UUID+": "+
					e+" will retry.");
				// An interrupt during the wait is ignored and the retry goes ahead.
				try{Thread.sleep(30*1000);}catch(InterruptedException ir){}

				continue bigloop;
			}
			/////
			// Update the endpoint contract object with current values, notably
			// IP address, gmtOffset and version.
			//
			try {
				// Failures anywhere in this update block are logged but do not stop startup; the
				// endpoint object that was fetched is still handed to the tasks below.
				EndpointTS.logDetail( "Got endpoint resource UUID="+UUID+
									" descr:"+endpoint.getDescription() );
				// Get Endpoint IP Address
				String ipaddress = svr.getOurIPAddress();
				endpoint.setIpaddress(ipaddress);
				// Refresh Endpoint dynamic properties
				endpoint.refreshDynamicProperties(1,gmtOffset, VERSION);
				// Set the feature flag if the cswadbconfig bundle is present
				try {
					// Only the bundle's presence matters: when it exists, bit 0x2000 is ORed into
					// the features, keeping any bits already set.
					ResourceBundle wbndl = ResourceBundle.getBundle("cswadbconfig");
					int features = endpoint.getFeatures();
					features = features | 0x2000;
					endpoint.setFeatures(features);
				} catch (MissingResourceException mre) {
					// bundle absent, leave the features unchanged
				}

				// Sends the modified IP address, dynamic properties and features back through the
				// task manager.
				taskMgr.updateEndpoint(endpoint);
			}catch( Exception e ){
			    message = new RBMsg("error_02", ENDPOINT_MESSAGES, null);
			    traceService.logMessage(message.getDisplayString(Locale.getDefault()));
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				traceService.log(0, 1, sw.toString());

				EndpointTS.logError("Couldn't update endpoint resource UUID "+UUID+": "+
						e
						);
			}
			DynamicTraceSettings.startup();
			message = new RBMsg("msg_02", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
			
			//start the autostartup facility
			try {
				// Prefers the autostart bundle; if the bundle or its autostartup.endpoint.size key
				// is missing, it falls back to the agent static properties, the same choice
				// isTECFowarder makes.
				ResourceBundle as_bndl = ResourceBundle.getBundle( "autostart" );
				String autoStart_s = null;
				if(as_bndl != null) {
					autoStart_s = as_bndl.getString( "autostartup.endpoint.size" );
				}
				m_autoStart = new AutoStartup(as_bndl, "endpoint");
			} catch(MissingResourceException mre) {
				m_autoStart = new AutoStartup(AgentPropertyManagerFactory.getInstanceAgentStatic(),
								"endpoint");
			}
			//set up tracer defaults
			m_autoStart.setTracer(EndpointTS.getTSInstance("Autostart"),7,5,3);

			//doStartup
			m_autoStart.doStartup();
			
			
			// A fresh list for this start; forceShutDown interrupts every thread recorded here.
			threads = new Vector();

			/////
			// Start the event upload task.
			//
			message = new RBMsg("msg_03", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
			PropertyResourceBundle props = AgentStaticBundle.getInstance();

			// dispatchInterval, failureInterval and pollInterval must be present as integers;
			// otherwise the exception leaves run and main treats it as fatal.
			int dispatchPeriod = Integer.parseInt( props.getString( "dispatchInterval" ) );
			int failurePeriod = Integer.parseInt( props.getString( "failureInterval" ) );
			
			
			// The uploader runs on its own thread; the task reference is kept so forceShutDown can
			// stop it.
			eventUploader = new EventUploadTask( endpoint, dispatchPeriod, failurePeriod );
			Thread eventUploadThread = new Thread( eventUploader );
			eventUploadThread.start();
			threads.addElement(eventUploadThread);
			
			/////
			// Start the autoupdate thread.
			//
			message = new RBMsg("msg_04", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
            // Defaults to enabled with a 1440-minute interval; a missing endpoint.update key or a
            // missing endpointupdate bundle moves to the property manager branch, which replaces
            // both values.
            String updateFlag = "true";
            int updateInterval = DEFAULT_AUTO_UPDATE_INTERVAL;                     
            ResourceBundle au_bndl = null;
			try {
				au_bndl = ResourceBundle.getBundle( "endpointupdate" );
				if(au_bndl != null) {
					updateFlag = au_bndl.getString( "endpoint.update" );
				}
				if(au_bndl != null) {
				    try {
				        updateInterval = Integer.parseInt(au_bndl.getString("endpoint.autoUpdateInterval"));
				    } catch(NumberFormatException nfe) {
				        traceService.log(4, 1, "autoupdate interval number format exception, using default"); 
				    }
				}
				
			} catch(MissingResourceException mre) {
				AgentPropertyManager apm = AgentPropertyManagerFactory.getInstance();
				// A null value from the property manager disables auto update, because only the
				// exact, case-sensitive string "true" starts it.
				updateFlag = apm.getProperty("endpoint.update");
				String interval = apm.getProperty("endpoint.autoUpdateInterval");
				if (interval != null) {
                    updateInterval = Integer.parseInt(interval);
				}
            }
			
			EndpointTS.logDetail( "Got endpoint.autoUpdateInterval value as " +
                     updateInterval + " minutes");
			
			if( null != updateFlag && updateFlag.equals("true") ) {
			    autoUpdater = new AutoUpdateTask(updateInterval, m_installBaseDir);
				Thread autoUpdateThread = new Thread(autoUpdater);
				autoUpdateThread.start();
				threads.addElement(autoUpdateThread);
			}
			message = new RBMsg("msg_05", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
			/////
			// Start the poller
			//
			int pollPeriod = Integer.parseInt( props.getString( "pollInterval" ) );
			// The poller is given the same task manager and endpoint as the update step above.
			poller = new PollerTask( taskMgr, endpoint, pollPeriod );
			message = new RBMsg("msg_06", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
			/////
			// Run poller in this thread
			poller.run();
			message = new RBMsg("msg_07", ENDPOINT_MESSAGES, null);
            traceService.logMessage( message.getDisplayString(Locale.getDefault()) );
			break bigloop;
		}//for(;;) bigloop
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::run");
	}

	/** 
	 * Main entry point
	 */
	public static void main(String[] args){
        String installEndpointType = null;
        boolean newInstall = false;
        boolean deinstall = false;
		boolean verbose = false;
        boolean enableWCM = false;
        boolean validateUser = false;
        boolean hasDataWarehouse = false;
        
        // Any argument at all makes exit call System.exit directly, unless run later clears the
        // flag.
        if(args != null) interactiveExit = (args.length > 0); 

		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::main");

        Vector vhosts = new Vector();
      
        /////
        // Parse the arguments.
        //

        for(int i = 0;i < args.length;i++){
			// if validate is found, ignore the rest of the arguments
			if( "-validate".equalsIgnoreCase(args[i]) ){
				// Parsing stops at -validate, so flags after it are ignored; -validate and
				// -datawarehouse match case-insensitively, while -verbose, -deinst and -vhost must
				// match exactly.
				validateUser = true;
				break;
			}
			else if( "-datawarehouse".equalsIgnoreCase(args[i]) ){
				hasDataWarehouse = true;
			}
			if( "-verbose".equals(args[i]) ) {
				verbose = true;
			}

			else if( args[i].toLowerCase().startsWith("-inst") ){
				if(installEndpointType == null){
					// Only the first -inst flag sets the type, taken from the text after its first
					// five characters and upper-cased: "-instUT" gives "UT", and "-instutwcm"
					// gives "UTWCM" and also sets enableWCM.
					installEndpointType = args[i].substring(5).toUpperCase(); 
				}
            	if (args[i].trim().toLowerCase().endsWith("wcm")) {
                	enableWCM = true;
	            }
				// Every -inst flag sets newInstall, even when it does not set the type.
				newInstall=true;
			}

            else if( "-deinst".equals(args[i]) ){
                deinstall=true;
            }

            else if ( args[i].equals("-vhost") ) {
				//Swallow the next argument too
				vhosts.addElement(args[++i]);
			}
        } //endforl

		// Applied before init, so the override is in force for all startup logging.
		if( verbose )
			EndpointTS.setOverridenDebugLevel(VERBOSE_DEBUGLEVEL);

        try {
			try {
				
				init();
		        RBMsg message = new RBMsg("msg_01", ENDPOINT_MESSAGES, null);
		        traceService.logMessage(message.getDisplayString(Locale.getDefault()));

				EndpointTS.log(
					1,
					3,
					"Endpoint started. "+new Date());

				EndpointTS.log(
								1,
								1,
								"BaseDir: "+m_installBaseDir);

				/////
				// Dump sys props and args
				//
				dumpSysPropsAndArgs(args);

				/////
				// Get an instance of the server access manager.
				//
				svr = ServerAccessMgr.getInstance();
				// Failures in init or networking setup reach the handler below, which decides
				// between the validate exit status and the outer fatal handler.
				svr.initNetworking();
			} catch(Throwable t) {
				// In validate mode, init failures exit with USER_UNABLE_TO_VALIDATE instead of
				// reaching the fatal handler.
				if(!validateUser) {
					throw t;
				} else {
					System.err.println("Init Exception: "+t.getMessage());
					exit(USER_UNABLE_TO_VALIDATE);
				}
			}

			// Validation ends the process with 0, 1 or 2 before any install, uninstall or run.
			if(validateUser) { // just check if the user is a TIMS ident, and exit
				int validUserStatus = getValidUserStatus();
				exit(validUserStatus);
			}

			// When several mode flags are given, install takes precedence over deinstall, and both
			// take precedence over run.
			if (  newInstall ) {
				install(installEndpointType, enableWCM, vhosts, hasDataWarehouse);
            } else if ( deinstall ) {
				uninstall();
            } else {
				run();
            }
		} catch(Throwable t) {
			// Any failure in the chosen mode is printed to standard error and to the trace log,
			// then the process exits with -1.
			t.printStackTrace();
			EndpointTS.logError("Fatal error: "+t );
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			traceService.log(0, 1, sw.toString());
			exit(-1);
		}
			RBMsg message = new RBMsg("msg_08", ENDPOINT_MESSAGES, null);
			traceService.logMessage(message.getDisplayString(Locale.getDefault()));

			traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::main");
		// Reached after install, uninstall or the poller finishes; ends the process with status 0.
		exit(0);
	}

	private static void dumpSysPropsAndArgs(String[] args) {

		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::dumpSysPropsAndArgs");

		if(args != null) {
			EndpointTS.logDetail("args... ");
			for(int i=0; i<args.length; i++) {
				EndpointTS.logDetail("got arg: "+args[i]);
			}
			EndpointTS.logDetail("...end of args");
		}

		EndpointTS.logDetail("sysprops...");
		Properties props = System.getProperties();
		Enumeration propsE = props.propertyNames();
		while(propsE.hasMoreElements()) {
			String kwd = (String)propsE.nextElement();
			String val = null;
			// Only xs.install.password is masked in the log; every other property is written with
			// its value.
			if(!kwd.equals("xs.install.password")) {
				val = props.getProperty(kwd);
			} else {
				val = "[encoded]";
			}
			EndpointTS.logDetail(kwd+"="+val);
		}
		EndpointTS.logDetail("...end of sysprops.");

		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::dumpSysPropsAndArgs");
	}
	/**
	 * Interactive runs and non-Windows systems end with System.exit(statArg); on Windows
	 * otherwise, the service control program is asked to stop the service, and this thread waits
	 * for that stop to end the process.
	 */
	private static void exit(int statArg) {
		EndpointTS.log(
				1,
				3,
				"About to exit JVM:  Status will be " + statArg);
		if (interactiveExit) {
		    EndpointTS.log(
						1,
						3,
						"Exit for endpoint run interactively.");
		    System.exit(statArg);
		    return; 
		}

		if(System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			/*
			 * Ask the service control program to stop the endpoint service,
			 * then wait for it to take effect.
			 */
			String[] commandToRun = {
				m_installBaseDir+File.separator+"bin"+File.separator
					+"w32-ix86"+File.separator
					+"lpwin32svc_ctl.exe",
				"-stop"
			};
			try{
				// If the stop command cannot be started, the process exits directly with statArg.
				Runtime.getRuntime().exec( commandToRun );
			}catch( IOException ie ){
				//The exec failed, just call System.exit
				EndpointTS.log(
						1,
						3,
						"Failed to exec service stop. Exiting directly.");
				System.exit(statArg);
				return;
			}
			try{
				Thread.sleep( 60*1000 ); //give exec a minute to work
				EndpointTS.log(
						1,
						3,
						"Endpoint exit() failed, main sleeping indefinitely.");
				// Integer.MAX_VALUE ms is about 24.8 days; an interrupt during either sleep leads
				// to System.exit(statArg).
				Thread.sleep( Integer.MAX_VALUE ); //main thread sleep until complete
			}catch( Exception e ){
				//interrupted
				EndpointTS.log(
						1,
						3,
						"Endpoint exit() interrupted, exiting unconditionally.");
				System.exit(statArg);
			}
		} else {
			EndpointTS.log(
					1,
					3,
					"JVM system.exit() called.");
			System.exit(statArg);
		}
	}
	/**
	 * Stops the upload and update tasks, interrupts every thread that run recorded, stops the
	 * poller and runs the autostart shutdown callbacks, then exits with statArg; it reads the
	 * thread list built by run, so it expects run to have executed.
	 */
	public static void forceShutDown(int statArg) {
		EndpointTS.logInfo("Entering EndpointDriver::forceShutDown, Shutdown requested.");

		//Instantly shutdown everything
		if( null != eventUploader ){
			eventUploader.stop(2);
			EndpointTS.logInfo("EventUploadTask stopped.");
		}
		if( null != autoUpdater) {
			autoUpdater.stop(2);
			EndpointTS.logInfo("AutoUpdateTask stopped.");
		}
		for( int j=0; j<threads.size(); j++ ){
			Thread t = (Thread)threads.elementAt(j);
			t.interrupt();
		}
		if( null != poller ){
			poller.stop(2);
			EndpointTS.logInfo("Poller stopped.");
		}
		if( null != m_autoStart ) {
			EndpointTS.logInfo("EndpointDriver: autostart shutdown callbacks started");
			m_autoStart.doShutdown();
			EndpointTS.logInfo("EndpointDriver: autostart shutdown complete");
		}
		EndpointTS.logInfo("Leaving EndpointDriver::forceShutDown");
		exit(statArg);
	}
	
	/**
	 * Always returns true after logging the query.
	 */
	public static boolean isAlive() {

		EndpointTS.logDetail("Someone asked if we're alive and yes, we are.");
		return true;
	}
	/**
	 * Rebuilds m_autoStart with the same bundle-or-static-properties fallback as run, then reports
	 * true when any autostartup.endpoint entry contains "tec.TECForwarder"; a failure reading the
	 * list is logged and treated as false.
	 */
	private static boolean isTECFowarder(){
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Entering EndpointDriver::isTECFowarder");
		String autoStart_s = null;
		try {
			ResourceBundle as_bndl = ResourceBundle.getBundle( "autostart" );
			if(as_bndl != null) {
				autoStart_s = as_bndl.getString( "autostartup.endpoint.size" );
			}
			m_autoStart = new AutoStartup(as_bndl, "endpoint");
		} catch(MissingResourceException mre) {
			m_autoStart = new AutoStartup(AgentPropertyManagerFactory.getInstanceAgentStatic(),
							"endpoint");
		}
		Enumeration startList = null;
		try {
			 startList = m_autoStart.getPropertyStringVectorInternal("autostartup.endpoint", true).elements();
		} catch (Exception e) {
			EndpointTS.logError("Problem reading AutoStartup parameters: "+e);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			traceService.log(4, 1, sw.toString());
		}
		if( startList != null ) {
			String currStartElem;
			while(startList.hasMoreElements()) {
				currStartElem = (String)startList.nextElement();
				if(currStartElem.indexOf("tec.TECForwarder") != -1) {
					return true;
				}
			}
		}
		traceService.log(EndpointTS.ENTRYEXIT, EndpointTS.MICRO, "Leaving EndpointDriver::isTECFowarder");
		return false;
	}

	/**
	 * Utility method called to discover the result of attempting to authenticate
	 * a TIMS identity (username/password).
	 * @return 0 if userid is validated, 2 if general or unknown error, 1 if authentication failed
	 **/
	static int getValidUserStatus() {
		// A missing server URL gives status 2, while a missing user name or password gives status
		// 1.
		String serverURL = System.getProperty("xs.msurl");
		if(serverURL == null) {
			traceService.log(4, 1, "xs.msurl needs to reference the server's URL.");
			return USER_UNABLE_TO_VALIDATE;
		}
		serverURL = serverURL.trim();

		String user = System.getProperty("xs.install.username");
		if(user == null) {
			traceService.log(4, 1, "xs.install.username needs to reference a username to validate.");
			return USER_ACCESS_DENIED;
		}

		// The installer passes the password in the environment, off the command line.
		String passwd = System.getProperty("xs.install.password", System.getenv("XS_INSTALL_PASSWORD"));
		if(passwd == null) {
			traceService.log(4, 1, "xs.install.password needed to to authenticate user.");
			return USER_ACCESS_DENIED;
		}
		try {
			// The servlet name is appended directly, so xs.msurl must end with a path separator
			// for the request to reach the servlet.
			URL u = new URL(serverURL+"PingServlet");
			URLConnection uc = u.openConnection();
			uc.connect();
			HttpURLConnection huc = (HttpURLConnection)uc;
			int responseCode = 0;
			try {
				// The ping's response code itself is not checked; only a FileNotFoundException
				// from the ping yields status 2.
				responseCode = huc.getResponseCode();
			} catch(FileNotFoundException fnfe) {
				traceService.log(4, 1, "URL is not a TIMS");
				return USER_UNABLE_TO_VALIDATE;
			}
			u = new URL(serverURL+"IdentServlet");
			uc = u.openConnection();
			BasicHeader bh = new BasicHeader();
			bh.setUserName(user);
			bh.setPassword(passwd);
			// The user name and password travel in the Authorization header built by BasicHeader.
			uc.setRequestProperty("Authorization", bh.construct());
			uc.connect();
			if(uc instanceof HttpURLConnection) {
				huc = (HttpURLConnection)uc;
				responseCode = huc.getResponseCode();

				// 200 maps to 0, 401 to 1, and any other code to 2; a connection that is not HTTP
				// also gives 2.
				if(responseCode == 200) {
					traceService.log(4, 1, "User authenticated");
					return USER_AUTHENTICATED;
				} else if(responseCode == 401){
					traceService.log(4, 1, "Access denied");
					return USER_ACCESS_DENIED;
				} else {
					traceService.log(4, 1, "Unable to validate, response code="+responseCode);
					return USER_UNABLE_TO_VALIDATE;
				}
			} else {
				return USER_UNABLE_TO_VALIDATE;
			}
		} catch(FileNotFoundException fnfe) {
			traceService.log(4, 1, "Access denied");
			return USER_ACCESS_DENIED;
		} catch(Throwable ie) {
			// Extracts a code from the exception text: for "Server returned HTTP response code:
			// 401 for URL: x", the text after the first colon, trimmed and cut at the first space,
			// is "401", which returns 1; anything else returns 2.
			String msg = ie.getMessage();
            if (msg != null)  {
				String target = "http response code";
				int errLocation = (msg.toLowerCase()).indexOf(target);
				if(errLocation != -1) {
					String substr = msg.substring(errLocation, msg.length()-1);

					int respCodeStart = substr.indexOf(":");
					if(respCodeStart != -1) {
						String respCode = substr.substring(respCodeStart+1, substr.length()-1).trim();
						int spaceLocation = respCode.indexOf(" ");
						if(spaceLocation != -1) respCode = respCode.substring(0,spaceLocation);
						int respCodeValue = Integer.parseInt(respCode);
						if(respCodeValue == 401) {
							return USER_ACCESS_DENIED;
						}
					}
				}
			}

			traceService.log(4, 1, "Connection exception: "+ie.getMessage());
			return USER_UNABLE_TO_VALIDATE;
		}
	}

    /**
     * Restart the agent.  The agent is restarted by spawning the
     * start script and then shutting this agent down.
     * @param taskID the taskID that caused the agent to restart
	 * @exception ExecutionFailedException upon exception in method.
     */
    public static void restartEndpoint(String taskID) throws ExecutionFailedException {
		// Starts bin/startEP with the base directory as its argument, records the task state, then
		// calls forceShutDown(0); the failure steps below run only when starting the script
		// throws.
		try{
			EndpointTS.logInfo( "Restart requested" );
			
			String[] commandToRun = {
					m_installBaseDir+File.separator+"bin"+File.separator
									+"startEP", m_installBaseDir
				};
			
			// Spawn the start script that restarts the endpoint
			Runtime.getRuntime().exec(commandToRun);
			// Update the task state to "COMPLETED"
			try {
				EndpointTS.logInfo("The endpoint start daemon has been started successfully for task : " + taskID );
				int features = endpoint.getFeatures();
				// The case-insensitive "AUTOUPDATE" tests here and below mean an
				// autoupdate restart never updates the task map. For other tasks with bit 0x20
				// set, a status file older than TASK_THRESHOLD_TIME (120000 ms) marks the task
				// COMPLETED; a newer one marks it INCOMPLETE; a missing file counts as COMPLETED.
				if((features & 0x20)!= 0 && !taskID.equalsIgnoreCase("AUTOUPDATE")) {
					EndpointTS.logInfo("EndPoint is a WCM Endpoint, checking for status file..");
					// The detector reads the task's status file under the base directory to decide
					// between COMPLETED and INCOMPLETE.
					EPManagementTaskStatusDetector detector = new EPManagementTaskStatusDetector(m_installBaseDir);
					long currentTime = System.currentTimeMillis();
					if (detector.isStatusFilePresent(taskID)) {
					    long timeInFile = detector.getTimeStampFromStatusFile(taskID);
					    if ((currentTime - timeInFile) > TASK_THRESHOLD_TIME) {
					        svr.getTaskMgr().updateTaskMap(taskID, Task.COMPLETED);
					    } else {
					        EndpointTS.logInfo("Task threshold time is not exceeded..");
					        svr.getTaskMgr().updateTaskMap(taskID, Task.INCOMPLETE);
					    }
					} else {
					    EndpointTS.logInfo("Task status file not present..");
					    svr.getTaskMgr().updateTaskMap(taskID, Task.COMPLETED);
					}
				} else if(!taskID.equalsIgnoreCase("autoupdate")) {
					svr.getTaskMgr().updateTaskMap(taskID, Task.COMPLETED);
				} 				
			} catch(DBPersistException dbpe) {
			    StringWriter sw = new StringWriter();
	            PrintWriter pw = new PrintWriter(sw);
	            dbpe.printStackTrace(pw);
	            traceService.log(4, 1, sw.toString());
				EndpointTS.logError("Problem updating the task state to COMPLETED for the endpoint restart task : " + taskID );
				// Do not post any event
			} catch(RemoteException re) {
			    StringWriter sw = new StringWriter();
	            PrintWriter pw = new PrintWriter(sw);
	            re.printStackTrace(pw);
	            traceService.log(4, 1, sw.toString());
				EndpointTS.logError("Problem updating the task state to COMPLETED for the endpoint restart task : " + taskID );
				// Do not post any event
			}
			// Ends the process through exit with status 0, so control does not normally come back
			// here.
			forceShutDown(0);
		} catch(IOException e) {
			EndpointTS.logError("IO Problem in restartEndpoint(): "+e.getMessage());
			StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            traceService.log(4, 1, sw.toString());
		} catch(SecurityException e) {
			EndpointTS.logError("restartEndpoint(): subprocess creation not allowed"+e);
			StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            traceService.log(4, 1, sw.toString());
		}
		// If something happens after this point, just update the task state to "INCOMPLETE"
		try {
			// After a failed spawn, the task is marked INCOMPLETE; a failure to record that is
			// only logged.
			svr.getTaskMgr().updateTaskMap(taskID, Task.INCOMPLETE);
		} catch(DBPersistException dbpe) {
			EndpointTS.logError("Problem updating the task state to INCOMPLETE for the endpoint restart task : " + taskID );
			StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            dbpe.printStackTrace(pw);
            traceService.log(4, 1, sw.toString());
		} catch(RemoteException re) {
			EndpointTS.logError("Problem updating the task state to INCOMPLETE for the endpoint restart task : " + taskID );
			StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            re.printStackTrace(pw);
            traceService.log(4, 1, sw.toString());
		}
		// Send the task execution failure event
		try{
			EventDispatcher ed = ServerAccessMgr.getInstance().getEventDispatcher();
			String exctype = "ExecutionFailureException";
            String method = "EndpointDriver.restartEndpoint()";
		 	// An empty task ID is reported as "0" in the event annotation.
		 	String param = (taskID.equals("") ? "0" : taskID);
			Serializable[] annotList = {exctype, method, param};
			RBMsg annotation = new RBMsg( "msg_105", FRAMEWORK_MESSAGES, annotList);
			Date eventTime = new java.util.Date(System.currentTimeMillis());
			// Sends TASK_EXEC_FAILED for this endpoint; a failure to send is only logged, and the
			// exception below is thrown either way.
			ed.notify(EventMessageResource.TASK_EXEC_FAILED, 0, svr.getEndpointID(),"EndpointDriver.restartEndpoint()", eventTime, null, "", annotation, taskID, "");
		} catch(Exception e){
			EndpointTS.logError("Problem sending the TASK_EXEC_FAILED event for task: " + taskID);
		}
		// Throw an exception to notify the mediator about the failure
		throw new ExecutionFailedException("Endpoint Management Task Failure: Endpoint not restarted.");
    }

}
