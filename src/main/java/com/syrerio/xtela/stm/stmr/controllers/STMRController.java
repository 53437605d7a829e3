package com.syrerio.xtela.stm.stmr.controllers;

import com.ibm.logging.FileHandler;
import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.net.HTTPConnection;
import com.syrerio.xtela.core.framework.event.EventDispatcherProxy;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.BatchOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Task that launches the recorder through "cmd /C <startRecorder>". When the launch does not
 * complete, the task is marked INCOMPLETE.
 */
public class STMRController extends STMRAbstractTask {

	//Resource Bundle properties
	private static final String START_RECORDER  = "startRecorder";
	private static final String SERVER_ROOT = "serverRoot";
	private static final String WORKING_DIR = "workingRecorderDir";
	private static final String LOG = "log";
	private static final String ENV = "env";

	//Error messages
	private static final String VAR_NOT_SET = " variable not set, using defaults";

	//Constants
	private static final String RECORDER_SETTINGS_FILE = "transName.txt";
	private static final String TRANS_NAME = "transactionName";
	private static final String UUID = "uuid";
	private static final String CMD = "cmd";
	private static final String SLASH_C = "/C";

	//private variables
	private String docName;
	private String serverRoot;
	private String startCMD;
	private String workingDir;
	private String env;
	private long interval = 5000;
	/**
	 * Both constructors fill this as {cmd, /C, startCMD}. Recorder.isAvailable tests the last
	 * slot, the configured command, as a file path.
	 */
	private String[] startCMDArray = new String[3];
	private HTTPConnection connection;
	private StringBuffer postContent;
	private ResourceBundle rbundle;
	static final String TRACE_FILE = "logs/stmr.log";
	static boolean isLogging = false;
	private static String className;
	private TraceLogger trcLogger;
	private FileHandler trcLog;
	private Recorder recorder;
	private StringBuffer sb;

	public STMRController() throws ExecutionFailedException {

		// Must run before the array is built and before the trace check below, because it sets
		// startCMD and trcLogger.
		getConfigInfo();

		//Construct the Command Array (cmd /C "start command")
		startCMDArray[0] = CMD;
		startCMDArray[1] = SLASH_C;
		startCMDArray[2] = startCMD;

		//Create the recorder object with the command
		recorder = new Recorder(startCMDArray);
		
		if(trcLogger.isLogging)
			trcLogger.text(65536L,className,"STMRController"," startCMD: "+startCMD);

	}

	public STMRController(String uuid) throws ExecutionFailedException {

		super(uuid);
		getConfigInfo();

		//Construct the Command Array (cmd /C "start command")
		startCMDArray[0] = CMD;
		startCMDArray[1] = SLASH_C;
		startCMDArray[2] = startCMD;

		//Create the recorder object with the command
		recorder = new Recorder(startCMDArray);
		
		if(trcLogger.isLogging)
			trcLogger.text(65536L,className,"STMRController"," startCMD: "+startCMD);
	}

	/**
	 * getConfigInfo retrieves the configuration information from a resource
	 * bundle that defines general settings needed by the STMRController task to
	 * complete the actions defined in the task constraints document. This
	 * method should only be called from the constructor
	 */

	private void getConfigInfo() throws ExecutionFailedException {

	    System.out.println(className+"getConfigInfo() started");
		//use the rbundle to read in important information
		try {
			// A missing bundle, or a missing log, startRecorder, workingRecorderDir or env key,
			// ends up as ExecutionFailedException.
			rbundle = ResourceBundle.getBundle("stmrconfig");

			/*
			 * The logging information needs to be read up front in order to
			 * activate logging, if desired.
			 */

			String logSetting = rbundle.getString(LOG);

			try {
				trcLogger = new TraceLogger("TrcLogger", "STMRController Trace Logger");
				trcLog    = new FileHandler("TrcLog","Trace Log",TRACE_FILE);
				// Only the exact value "1" enables tracing. className is a static field assigned
				// only here, so it stays null unless some instance has logging on.
				if (logSetting.equals("1")) {
					className = this.getClass().getName();
					trcLogger.addHandler(trcLog);
					trcLogger.isLogging = true;
				}
			} catch (NullPointerException npe) {
				trcLogger.isLogging = false;
			}

			startCMD = rbundle.getString(START_RECORDER);
			trcLogger.text(65536L,className,"getConfigInfo","startRecorder="+ startCMD);

			workingDir = rbundle.getString(WORKING_DIR);
			trcLogger.text(65536L,className,"getConfigInfo", "workingRecorderDir="+ workingDir);

			env = rbundle.getString(ENV);
			trcLogger.text(65536L,className,"getConfigInfo", "env="+env);

		} catch (MissingResourceException mre) {
			ExecutionFailedException efe = new ExecutionFailedException("MissingResourceException in getConfigInfo"+mre.getMessage());
			if(trcLogger.isLogging)
				trcLogger.exception(512L,className,"getConfigInfo",efe);
			throw efe;
		}
		
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className,"getConfigInfo");
	}

	/**
	 * On execute failure, marks the task INCOMPLETE and then sleeps in 5000 ms steps until
	 * interrupted. It returns false in every case.
	 */
	public boolean start() {

		if(trcLogger.isLogging) 
			trcLogger.entry(128L,className,"start");
		try {
			this.execute();
		} catch (ExecutionFailedException efe) {

			// on failure set the task state to incomplete

			efe.printStackTrace();

			try {
				//init incomplete state
				setState("INCOMPLETE");
				updateTaskMap();

				//sleep
				for(;;	) {
					Thread.sleep(interval);				
				}
			} catch(Exception e) { e.printStackTrace(); }
		}
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className,"start");
		return false;
	}

	/**
	 * StopType is not consulted. Every stop destroys the recorder process.
	 */
	public void stop(int StopType) {

		if(trcLogger.isLogging) 
			trcLogger.entry(128L,className,"stop");
		recorder.stop();
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className,"stop");
	}

	public void execute() throws ExecutionFailedException {

		boolean started = false;

		if(trcLogger.isLogging) {
			trcLogger.entry(128L,className,"execute");
			trcLogger.text(65536L,className,"execute","Starting execute method");
		}
		try {
			// Clears any process left from an earlier run. Otherwise Recorder.start would skip the
			// launch because a Process is still held.
			recorder.stop();
			if(trcLogger.isLogging) 
				trcLogger.text(65536L,className,"execute","successfully called stop() on the recorder");

			//check if the executable exists
			if (recorder.isAvailable()) {
				if(trcLogger.isLogging) 
					trcLogger.text(65536L,className,"execute","the recorder.exe file exists and has been found");
				try {
					if(trcLogger.isLogging) 
						trcLogger.text(65536L,className,"execute","trying to upload an empty XML document to the MS");
					// The record is the UUID, "trans.xml" and a status text joined by single
					// spaces, ended by one zero byte.
					BatchOutputStream bop = new BatchOutputStream("com.syrerio.xtela.core.appsupport.parser.STMRParserService",false);
					bop.write((getUUID()+" "+"trans.xml"+" "+"STI recorder is ready").getBytes());
					bop.write(0);
					bop.markRecord();
					bop.flush(false);
					bop.close();
					if(trcLogger.isLogging) 
						trcLogger.text(65536L,className,"execute","upload occurred without exception");

					//update the information in the recorder config file
					updateRecorderSettings(getName());

					if(trcLogger.isLogging) 
						trcLogger.text(65536L,className,"execute","calling start on the recorder");
					recorder.start();

					// Waits 2 × 5000 = 10000 ms before counting the launch as started.
					Thread.sleep(interval * 2);
					started = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					trcLogger.text(65536L,className,"updateRecorderSettings","error while trying to open the FileReader");
				}
				catch (IOException e) {
					e.printStackTrace();
					trcLogger.text(65536L,className,"execute","an IO exception occurred with the BatchOutputStream");
				}
			} else {
				if(trcLogger.isLogging) 
					trcLogger.text(65536L,className,"execute","recorder was not available");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Reached when the executable is missing, the upload or the settings write fails, or
			// any other exception occurs. The task is set to INCOMPLETE and the thread then
			// blocks. Only an interrupt, or a failure in setState or updateTaskMap, leaves the
			// loop, and that exit is rethrown as ExecutionFailedException.
			if (!started) {
				try {
					//init incomplete state
					setState("INCOMPLETE");
					updateTaskMap();

					//sleep
					for(;;) {
						Thread.sleep(interval);				
					}
				} catch(Exception e) { 
					e.printStackTrace(); 
					throw new ExecutionFailedException("Clean up failed!");
				}
			}
		}
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className,"execute");
	}

	/**
	 * Updates the information contained in the recorders transaction
	 * information file. <br>
	 * Two key pieces of information are update: <br>
	 * <br>
	 *  <b>Table 1:</b> <br>
	 *   -------------------------------- <br>
	 *  <table BORDER CELLSPACING=1 CELLPADDING=1 >
	 *  <tr>
	 *    <td><p align="center">UUID</p></td>
	 *    <td><p align="center">UUID of the task</p></td>
	 *  </tr>
	 *  <tr>
	 *    <td><p align="center">transactionName</p></td>
	 *    <td><p align="center">A generated name for an XML transaction file</p></td>
	 *  </tr>
	 * </table>
	 * @param transName The name of the XML transaction file
	 * @return Returns true if information is updated
	 */

	private boolean updateRecorderSettings(String transName) throws FileNotFoundException, IOException {
		int currentLine= 0;


		// Holds the lines kept from the old file. A missing or empty file has length 0, so only
		// the two new lines are written.
		Vector stringVec = new Vector( 10);

		//create a file to store the information
		File outputFile = new File(workingDir, RECORDER_SETTINGS_FILE);

		/*
		 * Keep every existing line of the settings file except the old
		 * transaction name and uuid, which are rewritten below.
		 */

		if (outputFile.length() != 0) {

		   //Create a character array based on the size of the file
		   char[] input = new char[(int) outputFile.length()];

		   //read the file into the character array
		   FileReader inputFile = new FileReader(outputFile);
		   inputFile.read(input);
		   inputFile.close();

		   //take the information and write it to a vector for retention
           StringTokenizer inFile = new StringTokenizer(new String(input), "\n");
		   while (inFile.hasMoreTokens()) {
		    String line = inFile.nextToken();
		    // Drops any line that contains "transactionName" anywhere, not just lines with that
		    // key, and any line starting with "uuid=".
		    if (line.indexOf(TRANS_NAME) == -1 && !line.startsWith(UUID + "="))
		        stringVec.addElement(line);
		   }
		}

		//write the information to the file
        FileWriter transInfo = new FileWriter(outputFile);

        // Kept lines go back in their original order. Blank lines are lost because StringTokenizer
        // skips empty tokens.
        for (int i=0; i<stringVec.size(); i++){
            transInfo.write((String)stringVec.elementAt(i));
            transInfo.write("\n");
        }
		// For example, with transName "job1" and UUID "u1", the file ends with
		// "transactionName=job1" and "uuid=u1".
		transInfo.write(TRANS_NAME+"="+transName+"\n");
		transInfo.write(UUID+"="+this.getUUID()+"\n");
		transInfo.close();

		if(trcLogger.isLogging) trcLogger.text(65536L,className,"updateRecorderSettings",TRANS_NAME+"="+transName);

		return true;
	}


	private void activate() throws ExecutionFailedException {
		if(trcLogger.isLogging) 
			trcLogger.entry(128L,className, "activate");
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className, "activate");
	}

	private void initPostContent(){
		if(trcLogger.isLogging) 
			trcLogger.entry(128L,className, "initPostContent");
		if(trcLogger.isLogging) 
			trcLogger.exit(256L,className, "initPostContent");
	}

	/**
	 * sendEvent() - will send an event to the MS-Event-Correlator with the
	 * given message and event severity setting before the method returns
	 *
	 * @param message - the message data as a String
	 * @param severity - the event severity that will be used
	 */

	private void sendEvent(String message, int severity ) {
		if(trcLogger.isLogging) 
			trcLogger.entry(128L,className, "sendEvent");
		// If the proxy cannot be built, the method returns without sending anything.
		EventDispatcherProxy eventProxy = null;

		try {
			eventProxy = new EventDispatcherProxy();
		}catch (MalformedURLException mue) {
			mue.printStackTrace();
			if(trcLogger.isLogging) {
				trcLogger.entry(512L,className, "sendEvent", mue);
				trcLogger.entry(256L,className, "sendEvent");
			}
			return;
		}

		try {

			/*
			 * The event can be notified based on the parameters passed
			 * to this method.
			 */

			String computerName = InetAddress.getLocalHost().toString();

			/*
			 * Construct the event information. The format of the information
			 * will be "Job Name=(job name) [message]"
			 */

			String eventMsg = "Job Name=\"" + getName() + "\" " + message;
			// The message reads, for example, Job Name="job1" followed by the message text. The
			// timestamp is taken when the event is built.
			Date d = new Date();
			eventProxy.notify("0x40000",            //fac number
							  severity,
							  getEndPointID(),       // epid
							  computerName,          // computername
							  PDDateTime.toValue(d).toString(),       // datestamp
							  this.getTaskID(),      // taskID
							  this.getTaskConstraintsID(), // taskcontraintsID
							  eventMsg  );
		} catch(Exception e) { e.printStackTrace(); }
		if(trcLogger.isLogging) 
			trcLogger.entry(256L,className, "sendEvent");
	}

	/*
	 * used to turn on or off trace logging
	 *
	 * @param setTo - boolean of whether trace logging will be turned on off.
	 */

	public void setLogging(boolean setTo) {
		// Sets a static field, so the value is shared by every instance, and this logger's flag.
		this.isLogging = setTo;
		trcLogger.isLogging = setTo;
	}


}
