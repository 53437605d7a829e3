package com.syrerio.cswa.controller;

import com.ibm.logging.IGate;
import com.ibm.logging.ILogger;
import com.ibm.logging.IRecordType;
import com.syrerio.cswa.connection.ConnectionPool;
import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.listeners.CSWADWPersist;
import com.syrerio.cswa.listeners.CSWAParamPersist;
import com.syrerio.cswa.listeners.CrawlerDWPersist;
import com.syrerio.cswa.listeners.EAADWPersist;
import com.syrerio.cswa.listeners.STMDWPersist;
import com.syrerio.cswa.listeners.dnslookup.DNSLookupListener;
import com.syrerio.cswa.parser.EPParser;
import com.syrerio.cswa.production.CSWAProduction;
import com.syrerio.cswa.production.CrawlerProduction;
import com.syrerio.cswa.production.EAAProduction;
import com.syrerio.cswa.production.STMProduction;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.SQLEx;
import com.syrerio.cswa.util.WSAMessages;
import com.syrerio.cswa.util.events.GetAllEvents;
import com.syrerio.cswa.util.files.FilesProcessed;
import com.syrerio.cswa.util.indexParser.URIHandlerDriver;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners.CrawlerListener;
import com.syrerio.xtela.core.appsupport.listeners.cswalisteners.CSWAListener;
import com.syrerio.xtela.core.appsupport.listeners.eaalisteners.EAAListener;
import com.syrerio.xtela.core.appsupport.listeners.stmlisteners.STMListener;
import com.syrerio.xtela.core.appsupport.parser.LogTemplateException;
import com.syrerio.xtela.core.appsupport.parser.ParseException;
import com.syrerio.xtela.core.appsupport.parser.ParserBean;
import com.syrerio.xtela.core.endpoint.EndpointDriver;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.LocalizedExecutionFailedException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CharacterEncoder;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.TraceService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The purpose of this class is to control the flow in processing Web server
 * and Application server log files.
 */
public class CSWAController extends CSWIAbstractTask implements IRecordType
{
protected String m_logFileDescriptor;
protected String m_serverIpaddress;
protected String m_serverHardwarePlatform;
protected String m_serverOperatingSystem;
protected String m_webserverSoftware;
protected String m_uriLogFile;
protected String m_svrClusterDomainName;
protected String m_logicalServerCluster;
protected String m_username;
protected String m_password;
private ResourceBundle m_mimebundle;
private ResourceBundle m_dbconfig;
private ResourceBundle m_cswa;
private ResourceBundle m_endpoint;
private ResourceBundle m_cswabuffer;
private boolean m_startedOK = false;
private PrintStream out = null;
/**
 * execute() picks the processor by exact equality with these strings. Any change here, even to
 * spacing, sends descriptors that used to match to BAD_TEMPLATE. The same strings are also handed
 * to the parser as its format.
 */
private static String cswaCLFFTemplate = "%H - %u[%D] \"%E %r %v\" %c %b \"%F \"%U\"";
/**
 * The trailing space is part of the value compared in execute(). IIS lines are parsed with a space
 * appended.
 */
private static String cswaIISTemplate = "%Z %z %H %u %E %r %j %c %b %U %f ";
private static String eaaTemplate = "%R %t %H %n %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i ";
private static String crawlerTemplate = "%R %t %H %n %u[%D] \"%E %r %v\" %c %b AS=%g&PN=%P&RU=\"%f\"&SSV=\"%C\"&SSA=\"%I\" ";
private static String stmTemplate = "%R %t %H %n %u[%D] \"%E %r %v\" %c %b %O RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ";
/**
 * The record layouts of the QoSM, WSI and STI files the server's LogFileServer writes (endpoint ID
 * first, QoS average/detail and STI parent fields added); the files are parsed with these.
 */
private static String eaaRecord = "%x %R %t %H %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i %X %B %w %W ";
private static String crawlerRecord = "%x %R %t %H %n %u[%D] \"%E %r %v\" %c %b AS=%g&PN=%P&RU=\"%f\"&SSV=\"%C\"&SSA=\"%I\" ";
private static String stmRecord = "%x %R %J %t %u[%D] \"%E %r %v\" %c %b %O %k RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ";
/**
 * A descriptor equal to this value runs transformStage() instead of parsing any file.
 */
private static String transformCSWA = "digweed";
/**
 * Placed directly after the endpoint provider URL, then urlDelim and the relative file name, to
 * form the download URL in getFileInputStream().
 */
private static String ftServlet = "com.syrerio.xtela.core.util.FileTransfer";
private static String urlDelim = "/";
/**
 * Milliseconds between statistics counts in transformStage(); 60000 is one minute.
 */
private static int SLEEPTIME = 60000;
/**
 * Set by each process method and read by deleteFiles(); it holds the list of files for the current
 * run.
 */
private Vector toProcess = null;
/**
 * The file currently being processed; deleteFiles() deletes from this entry onward.
 */
private FileDesc fd = null;
private FilesProcessed fp = null;
private DBConnectionProxy conn = null;
private EventDispatcher edp = null;
private static TraceService traceService = CSWATraceService.getTraceService("CSWAController");
private static ILogger logger;
public static final String NCSA = "NCSA";
public static final String IIS = "IIS";
/**
 * Reset at the start of each execute(), summed over all parsed files and reported by
 * notifyCompletion(). Files abandoned during the header probe add nothing.
 */
private long totalRecords = 0l;
private long failedRecords = 0l;
private long emptyRecords=0l;
/**
 * Buffer size in bytes for the input streams. init() replaces it with bufferSize from cswabuffer.
 */
private int bufferSize = 32000;

static
{
	logger = LoggerFactory.getLogger("CSWA");
}

/**
 * Helper method returns a string representation of the exception
 * @return String
 * @param Throwable
 */
public static String getStackTrace(Throwable exp)
{
	// Collects the trace text in memory; the 1024-byte buffer grows as needed.
	ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
	PrintStream s = new PrintStream(baos);
	exp.printStackTrace(s);
	return baos.toString();
}

/**
 * Closes the given stream, ignoring a null stream and any IOException.
 * @param InputStream
 */
private static void closeStream(InputStream is)
{
	if (is == null)
		return;
	try
	{
		is.close();
	}
	catch (IOException ioe)
	{
	}
}

/**
 * Constructor
 * @exception LocalizedExecutionFailedException
 */
public CSWAController() throws LocalizedExecutionFailedException
{
	super();
	// edp must be set before init(), because init()'s failure paths send events through it.
	edp = ServerAccessMgr.getInstance().getEventDispatcher();
	init();
}

/**
 * Constructor
 * @exception LocalizedExecutionFailedException
 * @param String
 */
public CSWAController(String name) throws LocalizedExecutionFailedException
{
	super(name);
	edp = ServerAccessMgr.getInstance().getEventDispatcher();
	init();
}

/**
 * This private method load the mime, cswabuffer, endpoint, cswadbconfig and cswa property
 * files, and initialized various member variables.
 * @exception LocalizedExecutionFailedException
 */
private void init() throws LocalizedExecutionFailedException
{
	// Failure events in init() use this endpoint UUID for both endpoint arguments.
	String localEndpointUUID = EndpointDriver.getEndpoint().getUUID();
	traceService.log(CSWATraceService.CSWA, 1, "In the init() method of CSWA Controller");

	// load mime property file
	try
	{
		// load the property resource bundle, by default there should be a
		// properties file named: mime.properties in the root of the class path
		m_mimebundle = ResourceBundle.getBundle("mime");
	}
	catch (MissingResourceException me)
	{
		// Each missing bundle stops init() at once; the bundles after it are not loaded.
		traceService.log(CSWATraceService.CSWA, 1, "Exception loading mime");
		try
		{
			Date startTime = new Date();
			Serializable[] obj = { m_name };
			RBMsg msgId = new RBMsg("001", "com.syrerio.cswa.CswaMessages", obj);
			// Failures to send the event are ignored, so the localized exception below is always
			// thrown.
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, localEndpointUUID, localEndpointUUID, startTime, m_UUID,
					null, msgId, m_UUID, null);
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		Object[] logObj = { m_UUID, m_name };
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "init()", "MIME_MISSING", logObj);
		// throw an exception indicating that initialization failed
		throw new LocalizedExecutionFailedException("011", "com.syrerio.cswa.CswaMessages", logObj, null);
	}

	// load cswa buffer property file
	try
	{
		// load the property resource bundle, by default there should be a
		// properties file in the root of the class path
		m_cswabuffer = ResourceBundle.getBundle("cswabuffer");
		String tempBufferSize = m_cswabuffer.getString("bufferSize");
		// A missing key throws MissingResourceException and fails init() like a missing bundle. A
		// non-numeric value throws NumberFormatException, which the handler below does not catch,
		// so the constructor fails with it.
		bufferSize = new Integer(tempBufferSize).intValue();
	}
	catch (MissingResourceException me)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Exception loading cswabuffer");
		try
		{
			Date startTime = new Date();
			Serializable[] obj = { m_name };
			RBMsg msgId = new RBMsg("001", "com.syrerio.cswa.CswaMessages", obj);
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, localEndpointUUID, localEndpointUUID, startTime, m_UUID,
					null, msgId, m_UUID, null);
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		Object[] logObj = { m_UUID, m_name };
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "init()", "MIME_MISSING", logObj);
		// throw an exception indicating that initialization failed
		throw new LocalizedExecutionFailedException("011", "com.syrerio.cswa.CswaMessages", logObj, null);
	}

	// load endpoint property file
	try
	{
		// load the property resource bundle, by default there should be a
		// file named: endpoint.properties on the classpath
		m_endpoint = ResourceBundle.getBundle("endpoint");
	}
	catch (MissingResourceException mre)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Exception loading endpoint");
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "init()", "ENDPOINT_DBCONFIG_MISSING", this.m_UUID);
		try
		{
			Date startTime = new Date();
			Serializable[] obj = { m_name };
			RBMsg msgId = new RBMsg("ENDPOINT_DBCONFIG_MISSING", "com.syrerio.cswa.CswaLogMessages", obj);
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, localEndpointUUID, localEndpointUUID, startTime, m_UUID,
					"", msgId, m_UUID, "");
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		Object[] logObj = { m_UUID, m_name };
		// throw an exception indicating that initialization failed
		throw new LocalizedExecutionFailedException("ENDPOINT_DBCONFIG_MISSING", "com.syrerio.cswa.CswaLogMessages",
				logObj, null);
	}

	// load database config property file
    try
    {
		// load the property resource bundle, by default there should be a
		// file named: cswadbconfig.properties on the class path
		m_dbconfig = ResourceBundle.getBundle("cswadbconfig");
    }
	catch (MissingResourceException mre)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Exception loading cswadbconfig");
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "init()", "DBCONFIG_MISSING", this.m_UUID);

		// communicate event to the endpoint
		try
		{
			Date startTime = new Date();
			Serializable[] obj = { m_name };
			RBMsg msgId = new RBMsg("002", "com.syrerio.cswa.CswaMessages", obj);
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, localEndpointUUID, localEndpointUUID, startTime, m_UUID,
					"", msgId, m_UUID, "");
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		
		Object[] logObj = { m_UUID, m_name };
		// throw an exception indicating that initialization failed
		throw new LocalizedExecutionFailedException("012", "com.syrerio.cswa.CswaMessages", logObj, null);
	}

	// load cswa property file
    try
    {
		// load the property resource bundle, by default there should be a
		// file named: cswa.properties on the classpath
		m_cswa = ResourceBundle.getBundle("cswa");
    }
	catch (MissingResourceException mre)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Exception loading cswa");
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "init()", "DBCONFIG_MISSING", this.m_UUID);

		// communicate event to the endpoint
		try
		{
			Date startTime = new Date();
			Serializable[] obj = { m_name };
			RBMsg msgId = new RBMsg("002", "com.syrerio.cswa.CswaMessages", obj);
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, localEndpointUUID, localEndpointUUID, startTime, m_UUID,
					"", msgId, m_UUID, "");
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		
		Object[] logObj = { m_UUID, m_name };
		// throw an exception indicating that initialization failed
		throw new LocalizedExecutionFailedException("012", "com.syrerio.cswa.CswaMessages", logObj, null);
	}

	traceService.log(CSWATraceService.CSWA, 1, "Leaving init() method of CSWA Controller");
}

/**
 * This method overrides the CSWIAbstractTask start() method, to retrieve
 * the parameters passed into the CSWIAbstractTask class.
 * @return boolean
 */
public boolean start()
{
	traceService.log(CSWATraceService.CSWA, 1, "Entering start() method of CSWA Controller");

	// With no parameters, m_startedOK stays false. start() still returns true, and execute() then
	// fails with message "013".
	m_taskParameters = (CSWITaskParameters) getParameters();
	if (m_taskParameters != null)
	{
		m_logFileDescriptor = ((CSWITaskParameters) m_taskParameters).getLogFileDescriptor();
		m_serverIpaddress = ((CSWITaskParameters) m_taskParameters).getServerIpaddress();
		m_serverHardwarePlatform = ((CSWITaskParameters) m_taskParameters).getServerHardwarePlatform();
		m_serverOperatingSystem = ((CSWITaskParameters) m_taskParameters).getServerOperatingSystem();
		m_webserverSoftware = ((CSWITaskParameters) m_taskParameters).getWebserverSoftware();
		m_uriLogFile = ((CSWITaskParameters) m_taskParameters).getUriLogFile();
		m_svrClusterDomainName = ((CSWITaskParameters) m_taskParameters).getSvrClusterDomainName();
		m_logicalServerCluster = ((CSWITaskParameters) m_taskParameters).getLogicalServerCluster();
		m_username = ((CSWITaskParameters) m_taskParameters).getUsername();
		m_password = ((CSWITaskParameters) m_taskParameters).getPassword();
		m_startedOK = true;
	}

	traceService.log(CSWATraceService.CSWA, 1, "Leaving start() method of CSWA Controller");
	return true;
}

/**
 * This method overrides the CSWIAbstractTask stop() method, to set the task 
 * status and write message to the log file. 
 * @param int
 */
public void stop(int code)
{
	traceService.log(CSWATraceService.CSWA, 1, "Entering stop() method of CSWA Controller");

	if (((IGate)logger).isLogging())
		logger.message(4L, this, "stop()", "STOP_CALLED", m_UUID, new Integer(code));
		
	// Only code 2 changes the task state; other codes are just logged.
	if (code == 2)
		m_state = Task.INCOMPLETE;

	traceService.log(CSWATraceService.CSWA, 1, "Leaving stop() method of CSWA Controller");
}

/**
 * This method overrides the CSWIAbstractTask execute() method, to execute the services.
 * @exception ExecutionFailedException
 * @exception LocalizedExecutionFailedException
 */
public void execute() throws LocalizedExecutionFailedException, ExecutionFailedException
{
	// The begin event is sent before the start check, so a task that was never started still
	// reports it.
	notifyTaskExecution();
	// Every failure path clears this flag. The finally block sends the completion event only while
	// it is still true.
	boolean notifyCompletion = true;

	if (!m_startedOK)
	{
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "execute()", "NO_START_PARAMS");
		throw new LocalizedExecutionFailedException("013", "com.syrerio.cswa.CswaMessages", null, null);
	}

	try
	{
		traceService.log(CSWATraceService.CSWA, 1, "Log File Descriptor: " + m_logFileDescriptor);
		
		// seize and get a conn
		try
		{
			// A failure to seize is rethrown as ExecutionFailedException carrying only the
			// original message. The connection is released in the finally block.
			conn = ConnectionPool.seize();
		}
		catch (Exception e)
		{
			traceService.log(CSWATraceService.CSWA, 1, "ExecutionFailedException connectionPool.seize");
			throw new ExecutionFailedException(e.getMessage());
		}
		// instantiate the FilesProcessed class
		fp = new FilesProcessed(conn);

		// retrieves the events once the QoSM statistics are processed
		GetAllEvents gae = new GetAllEvents(conn);

		// The counters are fields, so they must be cleared here or a second run would add to the
		// previous totals.
		totalRecords=0l;
		failedRecords=0l;
		emptyRecords=0l;

		// select the appropriate file processor
		if (m_logFileDescriptor.equals(cswaCLFFTemplate))
    	{
			// get the output stream
			out = getPrintStream(NCSA);
			writeTemplate(cswaCLFFTemplate);
			processCLFFiles(fp, conn);
    	}
		else if (m_logFileDescriptor.equals(cswaIISTemplate))
		{
			// get the output stream
			out = getPrintStream(IIS);
			writeTemplate(cswaIISTemplate);
			processIISFiles(fp, conn);
		}
		else if (m_logFileDescriptor.equals(eaaTemplate))
		{
			// get the output stream
			out = getPrintStream("QoSM");
			writeTemplate(eaaTemplate);
			processEAAInput(fp, conn);
			// Events are fetched only for QoSM input, after its production tables are filled.
			gae.getEvents();
		}
		else if (m_logFileDescriptor.equals(crawlerTemplate))
		{
			// get the output stream
			out = getPrintStream("WSI");
			writeTemplate(crawlerTemplate);
			processCrawlerInput(fp, conn);
		}
		else if (m_logFileDescriptor.equals(stmTemplate))
		{
			// get the output stream
			out = getPrintStream("STI");
			writeTemplate(stmTemplate);
			processSTMInput(fp, conn);
		}
		else if (m_logFileDescriptor.equals(transformCSWA))
		{
			// No error log stream is opened for this branch; transformStage() does not write to
			// out.
			transformStage(conn);
		}
		else
		{
			// Handled by the catch below, which wraps it as message "014".
			Object[] logObj = { m_UUID, m_name };
			if (((IGate) logger).isLogging())
				logger.message(4L, this, "execute()", "BAD_TEMPLATE", m_logFileDescriptor);
			throw new LocalizedExecutionFailedException("003", "com.syrerio.cswa.CswaMessages", logObj, null);
		}
	}
	catch (LocalizedExecutionFailedException lefle)
	{
		notifyCompletion = false;
		traceService.log(CSWATraceService.CSWA, 1, "Caught a runtime exception in execute(): " + lefle.getMessage());
		traceService.log(CSWATraceService.CSWA, 1, getStackTrace(lefle));
		// Also reached for "015" and for the "004" failure from getInputStream(). Removes the
		// current file and all later files of toProcess.
		deleteFiles(); // delete files that are not transferred
		// send notification event to admin log file via endpoint
		try
		{

			Date startTime = new Date();
			RBMsg errorMsg = new RBMsg(lefle.getMessageKey(), lefle.getMessageFile(),
					(Serializable[]) lefle.getParameters());
			Serializable[] stdObj = { m_name, errorMsg };
			RBMsg message = new RBMsg("004", "com.syrerio.cswa.CswaMessages", stdObj);
			edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, m_endPointID, m_endPointID, startTime, m_UUID, null,
					message, m_UUID, null);
		}
		catch (MalformedURLException mfe)
		{
		}
		catch (IOException ioe)
		{
		}
		Object[] obj = { m_UUID, m_name };
		throw new LocalizedExecutionFailedException("014", "com.syrerio.cswa.CswaMessages", obj, lefle);
	}
	catch (ExecutionFailedException efe)
	{
		notifyCompletion = false;
		logger.message(4L, this, "execute()", "CATCH_ALL", m_name, efe.getMessage());
		if (conn != null)
			deleteFiles(); // delete files that are not transferred
		// These failures send message "016"; the localized path above sends "004" instead.
		notifyFailedCompletion();
		throw efe;
	}
	catch (SQLException sqle)
	{
		logger.message(4L, this, "execute()", "SQL_EXCP_CONTROLLER", sqle.getMessage());
		try
		{
			// If processSQLException returns without throwing, the SQLException is absorbed and
			// the task still reports completion.
			SQLEx.processSQLException(sqle);
		}
		catch (LocalizedExecutionFailedException lefle)
		{
			notifyCompletion = false;
			traceService.log(CSWATraceService.CSWA, 1, "Caught a runtime exception in execute(): " + lefle.getMessage());
			traceService.log(CSWATraceService.CSWA, 1, getStackTrace(lefle));
			if (conn != null)
				deleteFiles(); // delete files that are not transferred

			// send notification event to admin log file via endpoint
			try
			{

				Date startTime = new Date();
				RBMsg errorMsg = new RBMsg(lefle.getMessageKey(), lefle.getMessageFile(),
						(Serializable[]) lefle.getParameters());
				Serializable[] stdObj = { m_name, errorMsg };
				RBMsg message = new RBMsg("004", "com.syrerio.cswa.CswaMessages", stdObj);
				edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, m_endPointID, m_endPointID, startTime, m_UUID, null,
						message, m_UUID, null);
			}
			catch (MalformedURLException mfe)
			{
			}
			catch (IOException ioe)
			{
			}
			Object[] obj = { m_UUID, m_name };
			throw new LocalizedExecutionFailedException("014", "com.syrerio.cswa.CswaMessages", obj, lefle);
		}
	}
	catch (Throwable t)
	{
		// Catches everything else, including runtime exceptions, and keeps only the message in the
		// rethrown ExecutionFailedException.
		notifyCompletion = false;
		if (conn != null)
			deleteFiles(); // delete files that are not transferred
		traceService.log(CSWATraceService.CSWA, 1, "Caught throwable in controller!\n"
				+ getStackTrace(t));
		logger.message(4L, this, "execute()", "CATCH_ALL", m_name, t.getMessage());
		notifyFailedCompletion();
		throw new ExecutionFailedException(t.getMessage());
	}
	finally
	{
		// Resources are released on every path. The completion event is sent last, and only after
		// a run with no failure.
		if (fp != null)
			fp.close();
		if (out != null)
			out.close();
		if (conn != null)
			ConnectionPool.releaseAndClose(conn);
		if (notifyCompletion)
			notifyCompletion();
	}

	traceService.log(CSWATraceService.CSWA, 1, "Leaving execute() method of CSWA Controller");

}

/**
 * Parses the QoSM statistics files, persists their records and moves them
 * into the production tables.
 */
public void processEAAInput(FilesProcessed fp, DBConnectionProxy conn) throws ExecutionFailedException, SQLException
{
	// The requested list goes through fp.process; only its result is parsed and later deleted.
	Vector logFiles = LogFileController.requestLogFiles("QoSM");
	traceService.log(CSWATraceService.CSWA, 1, "Vector.length: " + logFiles.size());
	toProcess = fp.process(logFiles);
	for (int i = 0; i < toProcess.size(); i++)
	{
		EAADWPersist persist = null;
		EAAProduction production = null;
		BufferedInputStream fis = null;
		try
		{
			StreamTokenizer st = null;

			// log initiation of parsing
			fd = (FileDesc) toProcess.elementAt(i);
			String currentFile = fd.getFileName();
			// Written before the file is opened, so the error log names the file even when opening
			// fails.
			writeFileName(currentFile);
			traceService.log(CSWATraceService.CSWA, 1, "Currently processing file " + currentFile);

			// get input stream from remote server
			fis = new BufferedInputStream(getFileInputStream(fd, "QoSM"), bufferSize);
			if (fis == null)
			{
				traceService.log(CSWATraceService.CSWA, 1, "Failed to get fis for " + fd.getFileName());
				continue;
			}

			// create the tokenizer
			st = new StreamTokenizer(new InputStreamReader(new BufferedInputStream(fis, bufferSize), "UTF-8"));
			// use different quote char
			st.quoteChar(0);
			// treat every character as part of a word
			st.ordinaryChars(1, 255);
			st.wordChars(1, 255);

			// set up EPParser
			String[] strFormat = new String[1];
			strFormat[0] = eaaRecord;
			EPParser parser = new EPParser(strFormat);

			// set up event listeners
			EAAListener epEvent = new EAAListener();
			DNSLookupListener dEvent = new DNSLookupListener(m_cswa);
			parser.addPropertyChangeListener(epEvent);
			parser.addPropertyChangeListener(dEvent);
			parser.setPrintStream(out);

			persist = new EAADWPersist(conn, m_dbconfig);

			epEvent.addPropertyChangeListener(persist);

			// parse the tokenizer
			while (st.nextToken() != StreamTokenizer.TT_EOF)
				parser.parse(st.sval + " ");
			totalRecords+=parser.getTotalRecords();
			emptyRecords+=parser.getEmptyRecords();
			failedRecords+=parser.getFailedRecords();
			parser.complete(out);

			// persist is detached before its source listener so no further events reach it. The
			// DNS listener is stopped before it is removed.
			epEvent.removePropertyChangeListener(persist);
			parser.removePropertyChangeListener(epEvent);

			dEvent.stopProcessing();
			parser.removePropertyChangeListener(dEvent);

			// Production is filled after all records of this file are persisted. The counts are
			// read before insertProduction for the check below.
			production = new EAAProduction(conn, m_dbconfig);
			long initStatCount = production.getStatCount();
			long initFactCount = production.getFactCount();
			
			production.insertProduction();
			
			long FinalFactCount = production.getFactCount();
			
			if(traceService.checkSwitchLevel(CSWATraceService.CSWA, 1))
			{	
				traceService.log(CSWATraceService.CSWA, 1, 
					"Qos production --> Initial fact count: " + initFactCount + ", FinalFactCount: " + 
					FinalFactCount  + ", Initial statistics count: " + initStatCount);
			}
			//Verify that all stats were processed.  If not, log an error						
			if(((FinalFactCount - initFactCount) != initStatCount) && (((IGate)logger).isLogging()))
			{
				Object[] logObj = { new Long(m_UUID), new Long(initStatCount), new Long(FinalFactCount - initFactCount) };
				logger.message(2L, this, "processEAAInput()", "APP_STAT_PROD_MISMATCH", logObj);
			}
		}
		catch (ParseException ex)
		{
			traceService.log(CSWATraceService.CSWA, 1, "Parse exception caught:\n" + ex.getMessage() + "\n"
					+ getStackTrace(ex));
		}
		catch (IOException ioe)
		{
			traceService.log(CSWATraceService.CSWA, 1, "IO exception caught:\n" + ioe.getMessage() + "\n"
					+ getStackTrace(ioe));
		}
		catch (LogTemplateException lte)
		{
			traceService.log(CSWATraceService.CSWA, 1, "LogTemplateException caught:\n" + lte.getMessage() + "\n"
					+ getStackTrace(lte));
		}
		catch (CSWASQLException sqle)
		{
			// A database error ends the whole loop with message "015", skipping the remaining
			// files and the deleteLogFiles call below. Parse, IO and template errors only skip the
			// current file.
			throw new LocalizedExecutionFailedException("015", "com.syrerio.cswa.CswaMessages", null);
		}
		finally
		{
			closeStream(fis);
			try
			{
				// The NullPointerException catch covers files that failed before persist or
				// production was created.
				persist.close();
				production.close();
			}
			catch (NullPointerException npe)
			{
			}

		}
	}

	// delete the tmp statsistics files
	LogFileController.deleteLogFiles(toProcess);
}

/**
 * Same flow as processEAAInput, without the DNS listener and event retrieval.
 */
public void processCrawlerInput(FilesProcessed fp, DBConnectionProxy conn) throws ExecutionFailedException, SQLException
{
	toProcess = fp.process(LogFileController.requestLogFiles("WSI"));
	for (int i = 0; i < toProcess.size(); i++)
	{
		CrawlerDWPersist persist=null;
		CrawlerProduction production = null;
		BufferedInputStream fis = null;
		try
		{
			StreamTokenizer st = null;

			// log initiation of parsing
			fd = (FileDesc) toProcess.elementAt(i);
			String currentFile = fd.getFileName();
			writeFileName(currentFile);
			traceService.log(CSWATraceService.CSWA, 1, "Currently processing file " + currentFile);

			// get input stream from remote server
			fis = new BufferedInputStream(getFileInputStream(fd, "WSI"), bufferSize);
			if (fis == null)
			{
				traceService.log(CSWATraceService.CSWA, 1, "Failed to get fis for " + fd.getFileName());
				continue;
			}

			// create the tokenizer
			st = new StreamTokenizer(new InputStreamReader(new BufferedInputStream(fis, bufferSize), "UTF-8"));
			// use different quote char
			st.quoteChar(0);
			// treat every character as part of a word
			st.ordinaryChars(1, 255);
			st.wordChars(1, 255);

			// set up EPParser
			String[] strFormat = new String[1];
			strFormat[0] = crawlerRecord;
			EPParser parser = new EPParser(strFormat);

			// set up event listeners
			CrawlerListener epEvent = new CrawlerListener();
			parser.addPropertyChangeListener(epEvent);
			parser.setPrintStream(out);

			persist=new CrawlerDWPersist(conn, m_dbconfig);
			
			epEvent.addPropertyChangeListener(persist);

			// parse the tokenizer
			while (st.nextToken() != StreamTokenizer.TT_EOF)
			{
				parser.parse(st.sval + " ");
			}
			totalRecords+=parser.getTotalRecords();
			emptyRecords+=parser.getEmptyRecords();
			failedRecords+=parser.getFailedRecords();
			parser.complete(out);
			
			epEvent.removePropertyChangeListener(persist);
			parser.removePropertyChangeListener(epEvent);

			production = new CrawlerProduction(conn, m_dbconfig);
			long initStatCount = production.getStatCount();
			long initFactCount = production.getFactCount();
			
			production.insertProduction();
			
			long FinalFactCount = production.getFactCount();
			
			if(traceService.checkSwitchLevel(CSWATraceService.CSWA, 1))
			{	
				traceService.log(CSWATraceService.CSWA, 1, 
					"Crawler production --> Initial fact count: " + initFactCount + ", FinalFactCount: " + 
					FinalFactCount  + ", Initial statistics count: " + initStatCount);
			}
			//Verify that all stats were processed.  If not, log an error						
			if(((FinalFactCount - initFactCount) != initStatCount) && (((IGate)logger).isLogging()))
			{
				Object[] logObj = { new Long(m_UUID), new Long(initStatCount), new Long(FinalFactCount - initFactCount) };
				logger.message(2L, this, "processEAAInput()", "APP_STAT_PROD_MISMATCH", logObj);
			}
		}
		catch (ParseException ex)
		{
			traceService.log(CSWATraceService.CSWA, 1, "Parse exception caught:\n" + ex.getMessage() + "\n"
					+ getStackTrace(ex));
		}
		catch (IOException ioe)
		{
			traceService.log(CSWATraceService.CSWA, 1, "IOException caught:\n" + ioe.getMessage() + "\n"
					+ getStackTrace(ioe));
		}
		catch (LogTemplateException lte)
		{
			traceService.log(CSWATraceService.CSWA, 1, "LogTemplateException caught:\n" + lte.getMessage()
					+ "\n" + getStackTrace(lte));
		}
		catch (CSWASQLException sqle)
		{
			throw new LocalizedExecutionFailedException("015", "com.syrerio.cswa.CswaMessages", null);
		}
		finally
		{
			try
			{
				persist.close();
				production.close();
			}
			catch (NullPointerException npe)
			{
			}
			closeStream(fis);
		}
	}
	// delete the tmp statistics files
	LogFileController.deleteLogFiles(toProcess);
}

/**
 * Same flow as processCrawlerInput; STMProduction is built without the database configuration
 * bundle.
 */
public void processSTMInput(FilesProcessed fp, DBConnectionProxy conn) throws ExecutionFailedException, SQLException
{
	toProcess = fp.process(LogFileController.requestLogFiles("STI"));
	for (int i = 0; i < toProcess.size(); i++)
	{
		STMDWPersist persist=null;
		STMProduction production=null;
		BufferedInputStream fis = null;
		try
		{
			StreamTokenizer st = null;

			// log initiation of parsing
			fd = (FileDesc) toProcess.elementAt(i);
			String currentFile = fd.getFileName();
			writeFileName(currentFile);
			traceService.log(CSWATraceService.CSWA, 1, "Currently processing file " + currentFile);

			// get input stream from remote server
			fis = new BufferedInputStream(getFileInputStream(fd, "STI"), bufferSize);
			if (fis == null)
			{
				traceService.log(CSWATraceService.CSWA, 1, "Failed to get fis for " + fd.getFileName());
				continue;
			}

			// create the tokenizer
			st = new StreamTokenizer(new InputStreamReader(new BufferedInputStream(fis, bufferSize), "UTF-8"));
			// use different quote char
			st.quoteChar(0);
			// treat every character as part of a word
			st.ordinaryChars(1, 255);
			st.wordChars(1, 255);

			// set up EPParser
			String[] strFormat = new String[1];
			strFormat[0] = stmRecord;
			EPParser parser = new EPParser(strFormat);

			// set up event listeners
			STMListener epEvent = new STMListener();
			parser.addPropertyChangeListener(epEvent);
			parser.setPrintStream(out);

			persist=new STMDWPersist(conn, m_dbconfig);
			
			epEvent.addPropertyChangeListener(persist);

			// parse the tokenizer
			while (st.nextToken() != StreamTokenizer.TT_EOF)
			{
				parser.parse(st.sval + " ");
			}
			totalRecords+=parser.getTotalRecords();
			emptyRecords+=parser.getEmptyRecords();
			failedRecords+=parser.getFailedRecords();
			parser.complete(out);

			epEvent.removePropertyChangeListener(persist);
			parser.removePropertyChangeListener(epEvent);

			production = new STMProduction(conn);
			long initStatCount = production.getStatCount();
			long initFactCount = production.getFactCount();
			
			production.insertProduction();
			
			long FinalFactCount = production.getFactCount();
			
			if(traceService.checkSwitchLevel(CSWATraceService.CSWA, 1))
			{	
				traceService.log(CSWATraceService.CSWA, 1, 
					"STM production --> Initial fact count: " + initFactCount + ", FinalFactCount: " + 
					FinalFactCount  + ", Initial statistics count: " + initStatCount);
			}
			//Verify that all stats were processed.  If not, log an error						
			if(((FinalFactCount - initFactCount) != initStatCount) && (((IGate)logger).isLogging()))
			{
				Object[] logObj = { new Long(m_UUID), new Long(initStatCount), new Long(FinalFactCount - initFactCount) };
				logger.message(2L, this, "processEAAInput()", "APP_STAT_PROD_MISMATCH", logObj);
			}
		}
		catch (ParseException ex)
		{
			traceService.log(CSWATraceService.CSWA, 1, "Parse exception caught:\n" + ex.getMessage() + "\n"
					+ getStackTrace(ex));
		}
		catch (IOException ioe)
		{
			traceService.log(CSWATraceService.CSWA, 1, "IOException caught:\n" + ioe.getMessage() + "\n"
					+ getStackTrace(ioe));
		}
		catch (LogTemplateException lte)
		{
			traceService.log(CSWATraceService.CSWA, 1, "LogTemplateException caught:\n" + lte.getMessage()
					+ "\n" + getStackTrace(lte));
		}
		catch (CSWASQLException sqle)
		{
			throw new LocalizedExecutionFailedException("015", "com.syrerio.cswa.CswaMessages", null);
		}
		finally
		{
			try
			{
				persist.close();
				production.close();
			}
			catch (NullPointerException npe)
			{
			}
			closeStream(fis);
		}
	}
	// delete the tmp statistics files
	LogFileController.deleteLogFiles(toProcess);
}

/**
 * This method reads the log files specified by the caller and prints to 
 * output as token-delimited fields.
 * @exception ExecutionFailedException
 * @exception SQLException
 * @param FilesProcessed
 * @param DBConnectionProxy
 */
public void processCLFFiles(FilesProcessed fp, DBConnectionProxy conn) throws ExecutionFailedException, SQLException
{
	traceService.log(CSWATraceService.CSWA, 1, "Entering processCLFFiles() method of CSWA Controller");
	URIHandlerDriver ph = new URIHandlerDriver();
	// The file list comes from the URI log file, read with the task's credentials.
	toProcess = fp.process(ph.parse(m_uriLogFile, m_username, m_password, this));

	for (int i = 0; i < toProcess.size(); i++)
	{
		String currentFile = "";
		CSWADWPersist persist=null;
		InputStream ips = null;
		try
		{
			// log initiation of parsing
			fd = (FileDesc) toProcess.elementAt(i);
			currentFile = fd.getFileName();
			writeFileName(currentFile);
			traceService.log(CSWATraceService.CSWA, 1, "Currently processing file " + currentFile);

			// Task parameters are stored for every file before the zero-size and open checks, so
			// skipped files still store them.
			CSWAParamPersist paramPersist=new CSWAParamPersist(conn);
			paramPersist.insertTsCSWITaskParameters((CSWITaskParameters) m_taskParameters);

			// validate file exists remotely
			// Files reported with size 0 are not opened and are skipped.
			if (fd.getFileSize() != 0)
				ips = getInputStream(fd);
			if (ips == null)
			{
				traceService.log(CSWATraceService.CSWA, 1, "Failed to get fis for " + fd.getFileName());
				continue;
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(ips, "UTF-8"));
			String s = null;

			// set up EPParser
			String[] strFormat = new String[1];
			strFormat[0] = cswaCLFFTemplate;
			EPParser parser = new EPParser(strFormat);

			// set up event listeners
			CSWAListener cEvent = new CSWAListener();
			DNSLookupListener dEvent = new DNSLookupListener(m_cswa);
			parser.addPropertyChangeListener(cEvent);
			parser.addPropertyChangeListener(dEvent);
			parser.setPrintStream(out);

			persist=new CSWADWPersist(conn, m_mimebundle, (CSWITaskParameters) m_taskParameters, m_dbconfig);
			cEvent.addPropertyChangeListener(persist);
	
			// parse the String
			s = br.readLine();
			if (!s.startsWith("format="))
				parser.parse(s);
			int failCount = 0;
			int ii = 0;
			traceService.log(CSWATraceService.CSWA, 1, "Entering parse loop of processCLFFiles()");
			// the first lines decide whether the file matches the template
			while (ii < 5)
			{
				if ((s = br.readLine()) != null)
				{
					if (!parser.parse(s))
					{
						++failCount;
					}
					if (failCount >= 3)
					{
						terminateParsing();
						parser.complete(out);
						throw new CSWAException("Cannnot process file: " + currentFile);
					}
				}
				++ii;
			}
			// After the probe, failing lines are only counted by the parser and never stop the
			// file.
			while ((s = br.readLine()) != null)
				parser.parse(s);
			traceService.log(CSWATraceService.CSWA, 1, "Finished parse loop of processCLFFiles()");
			totalRecords+=parser.getTotalRecords();
			emptyRecords+=parser.getEmptyRecords();
			failedRecords+=parser.getFailedRecords();
			parser.complete(out);

			cEvent.removePropertyChangeListener(persist);
			parser.removePropertyChangeListener(cEvent);

			dEvent.stopProcessing();
			parser.removePropertyChangeListener(dEvent);

		}
		catch (ParseException ex)
		{
			traceService.log(CSWATraceService.CSWA, 1, "Parse exception caught:\n" + ex.getMessage() + "\n"
					+ getStackTrace(ex));
		}
		catch (IOException ioe)
		{
			traceService.log(CSWATraceService.CSWA, 1, "IOException caught:\n" + ioe.getMessage() + "\n"
					+ getStackTrace(ioe));
		}
		catch (LogTemplateException lte)
		{
			traceService.log(CSWATraceService.CSWA, 1, "LogTemplateException caught:\n" + lte.getMessage()
					+ "\n" + getStackTrace(lte));
		}
		catch (CSWAException cswae)
		{
			// An abandoned file is logged and skipped, and the loop goes on with the next file.
			if (((IGate) logger).isLogging())
				logger.message(4L, this,
						"processCLFFiles(FilesProcessed fp, DBConnectionProxy conn)", "PARSING_TERMINATED",
						new Object[] { currentFile });
			traceService.log(CSWATraceService.CSWA, 1, cswae.getMessage());
		}
		catch (CSWASQLException sqle)
		{
			throw new LocalizedExecutionFailedException("015", "com.syrerio.cswa.CswaMessages", null);
		}
		finally
		{
			try
			{
				persist.close();
			}
			catch (NullPointerException npe)
			{}
			closeStream(ips);
		}
	}
	traceService.log(CSWATraceService.CSWA, 1, "Leaving processCLFFiles() method of CSWA Controller");
}

/**
 * This method reads the log files specified by the caller and prints to 
 * output as token-delimited fields.
 * @exception ExecutionFailedException
 * @exception SQLException
 * @param FilesProcessed
 * @param DBConnectionProxy
 */
public void processIISFiles(FilesProcessed fp, DBConnectionProxy conn) throws ExecutionFailedException, SQLException
{
	URIHandlerDriver ph = new URIHandlerDriver();
	toProcess = fp.process(ph.parse(m_uriLogFile, m_username, m_password, this));

	for (int i = 0; i < toProcess.size(); i++)
	{
		CSWADWPersist persist=null;
		String currentFile = "";
		InputStream ips = null;
		try
		{
			// log initiation of parsing
			fd = (FileDesc) toProcess.elementAt(i);
			currentFile = fd.getFileName();
			writeFileName(currentFile);
			traceService.log(CSWATraceService.CSWA, 1, "Currently processing file " + currentFile);

			CSWAParamPersist paramPersist=new CSWAParamPersist(conn);
			paramPersist.insertTsCSWITaskParameters((CSWITaskParameters) m_taskParameters);

			// validate file exists remotely
			// Files reported with size 0 are not opened and are skipped.
			if (fd.getFileSize() != 0)
				ips = getInputStream(fd);
			if (ips == null)
			{
				traceService.log(CSWATraceService.CSWA, 1, "Failed to get fis for " + fd.getFileName());
				continue;
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(ips, "UTF-8"));
			String s = null;

			// set up EPParser
			String[] strFormat = new String[1];
			strFormat[0] = cswaIISTemplate;
			EPParser parser = new EPParser(strFormat);

			// set up event listeners
			CSWAListener cEvent = new CSWAListener();
			DNSLookupListener dEvent = new DNSLookupListener(m_cswa);
			parser.addPropertyChangeListener(cEvent);
			parser.addPropertyChangeListener(dEvent);
			parser.setPrintStream(out);

			persist=new CSWADWPersist(conn, m_mimebundle, (CSWITaskParameters) m_taskParameters, m_dbconfig);
			cEvent.addPropertyChangeListener(persist);

			// read the header of the file
			int failCount = 0;
			int ii = 0;
			// Lines starting with "#" are skipped without advancing ii, so only data lines and
			// end-of-file reads count toward the five. Three failed parses among those data lines
			// abandon the file, and its record counts are never added to the job totals.
			while (ii < 5)
			{
				s = br.readLine();
				if (s == null)
					++ii;
				else if (!s.startsWith("#"))
				{
					++ii;
					if (!parser.parse(s + " "))
						++failCount;

					if (failCount >= 3)
					{
						terminateParsing();
						parser.complete(out);
						throw new CSWAException("Cannnot process file: " + currentFile);
					}
				}
			}

			// parse the body of the file
			while ((s = br.readLine()) != null)
			{
				if (s.startsWith("#"))
					continue;
				// Comment lines are skipped in the body as well. A space is appended, as at the
				// end of cswaIISTemplate.
				parser.parse(s + " ");
			}
			totalRecords+=parser.getTotalRecords();
			emptyRecords+=parser.getEmptyRecords();
			failedRecords+=parser.getFailedRecords();
			parser.complete(out);

			cEvent.removePropertyChangeListener(persist);
			parser.removePropertyChangeListener(cEvent);

			dEvent.stopProcessing();
			parser.removePropertyChangeListener(dEvent);
		}
		catch (ParseException ex)
		{
			traceService.log(CSWATraceService.CSWA, 1, "Parse exception caught:\n" + ex.getMessage() + "\n"
					+ getStackTrace(ex));
		}
		catch (IOException ioe)
		{
			traceService.log(CSWATraceService.CSWA, 1, "IOException caught:\n" + ioe.getMessage() + "\n"
					+ getStackTrace(ioe));
		}
		catch (LogTemplateException lte)
		{
			traceService.log(CSWATraceService.CSWA, 1, "LogTemplateException caught:\n" + lte.getMessage()
					+ "\n" + getStackTrace(lte));
		}
		catch (CSWAException cswae)
		{
			if (((IGate) logger).isLogging())
				logger.message(1L, this,
						"processIISFiles(FilesProcessed fp, DBConnectionProxy conn)", "PARSING_TERMINATED",
						new Object[] { currentFile });
			traceService.log(CSWATraceService.CSWA, 1, cswae.getMessage());
		}
		catch (CSWASQLException sqle)
		{
			throw new LocalizedExecutionFailedException("015", "com.syrerio.cswa.CswaMessages", null);
		}
		finally
		{
			if (persist != null)
				persist.close();
			closeStream(ips);
		}
	}
}

/**
 * opens an input stream to the log file designated by FileDesc.
 * @return InputStream
 * @param FileDesc
 * @exception LocalizedExecutionFailedException
 */
public InputStream getInputStream(FileDesc fd) throws LocalizedExecutionFailedException
{
	InputStream ips = null;
	URL url = null;

	try
	{
		// Here the file name is a full URL, not a path.
		url = new URL(fd.getFileName());
		URLConnection urlc = url.openConnection();
		// Caching is turned off both in the request headers and on the connection, so each run
		// reads the current log content.
		urlc.setRequestProperty("Pragma", "no-cache");
		urlc.setRequestProperty("Cache-Control", "no-cache, must-revalidate");
		urlc.setUseCaches(false);

		// add HTTP Basic authentication credentials if set, only for the server of the URI log file
		URL base = new URL(m_uriLogFile);
		if ((m_username != null) && (m_password != null) && url.getProtocol().equals(base.getProtocol())
			&& url.getHost().equalsIgnoreCase(base.getHost()) && url.getPort() == base.getPort())
		{
			String up = m_username + ":" + m_password;
			CharacterEncoder encoder = new BASE64Encoder();
			String encoding = encoder.encode(up.getBytes());
			urlc.setRequestProperty("Authorization", "Basic " + encoding);
		}

		ips = urlc.getInputStream();
	}
	catch (SocketException se)
	{
		Object[] logObj = { m_UUID, m_name };
		throw new LocalizedExecutionFailedException("004", "com.syrerio.cswa.CswaMessages", logObj, se);
	}
	catch (MalformedURLException mue)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Got malformed URL exception\n" + getStackTrace(mue));
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "getInputStream(FileDesc)", "BAD_URL", fd.getFileName());
	}
	catch (IOException ioe)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Got IOException\n" + getStackTrace(ioe));
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "getInputStream(FileDesc)", "GIS_IO_EXCP", fd.getFileName());
	}
	return ips;
}

/**
 * opens an input stream to the proper log file
 * @return InputStream
 * @param FileDesc, String
 */
public InputStream getFileInputStream(FileDesc fd, String logType)
{
	URLConnection urlc = null;
	URL url = null;
	InputStream ips = null;
	String basicAuthStr = ServerAccessMgr.getInstance().getBasicAuthStr();

	// get the relative path name from the full path name
	String fileName = fd.getFileName();
	// The relative name starts at the first occurrence of logType in the full path. For example,
	// "/data/QoSM/a.log" with "QoSM" gives "QoSM/a.log". If logType does not occur, indexOf
	// returns -1 and substring throws StringIndexOutOfBoundsException, which execute() handles in
	// its Throwable catch.
	String relName = fileName.substring(fileName.indexOf(logType), fileName.length());

	// get endpoint provider url
	String url_base = m_endpoint.getString("java.naming.provider.url");

	// build the URL of the file transfer servlet
	String urlString = url_base + ftServlet + urlDelim + relName;

	try
	{
		// Nothing is inserted between the provider URL and ftServlet, so the provider URL must
		// supply any separator between them.
		url = new URL(urlString);
		urlc = url.openConnection();
		// The header value is used exactly as ServerAccessMgr returns it.
		urlc.setRequestProperty("Authorization", basicAuthStr);
		ips = urlc.getInputStream();
	}
	catch (MalformedURLException mue)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Got malformed URL exception\n" + getStackTrace(mue));
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "getInputStream(FileDesc)", "BAD_URL", fileName);
	}
	catch (IOException ioe)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Got IOException\n" + getStackTrace(ioe));
		if (((IGate) logger).isLogging())
			logger.message(4L, this, "getInputStream(FileDesc)", "GIS_IO_EXCP", fileName);
	}
	// Returns null on a bad URL or IO error; no exception reaches the caller.
	return ips;
}

/**
 * This private method set up the PrintStream to write to the error log file,
 * whose name carries a ddMMyyyyHHmmss timestamp.
 * @return PrintStream
 * @exception IOException
 */
private PrintStream getPrintStream(String type) throws IOException
{
	PrintStream ps = null;
	boolean created = false;

	String separator = System.getProperty("file.separator");
	String userDir = System.getProperty("xs.user.dir");
	// Error logs go to <xs.user.dir>/logs/errors/<m_UUID>/. If xs.user.dir is unset, the path
	// begins with the text "null".
	String dirPathnameString = userDir + separator + "logs" + separator + "errors" + separator + m_UUID + separator;
	File logDir = new File(dirPathnameString);
	boolean dirExists = logDir.isDirectory();
	if (!dirExists)
		created = logDir.mkdirs();
	// Fails only when the directory did not exist and could not be created.
	if (!dirExists && !created)
		throw new IOException("Couldn't create the path " + dirPathnameString);
	// HH is the 24-hour clock, so runs at 02:07:09 and 14:07:09 on the same day get different
	// names.
	SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
	Date date = new Date(System.currentTimeMillis());
	String dateString = sdf.format(date);
	String fileNameString = new String(m_UUID + type + dateString + ".err");
	String filePathnameString = dirPathnameString + fileNameString;
	FileOutputStream fos = new FileOutputStream(filePathnameString);
	ps = new PrintStream(fos);
	return ps;
}

/**
 * This method writes the filename to the error log file.
 * @param String
 */
private void writeFileName(String fName)
{
	// out must already be open; execute() opens it before any method that calls this runs.
	out.println(WSAMessages.getWSAMessage("com.syrerio.cswa.CswaLogMessages", "PARSING_FILE", new Object[] { fName }));
	out.flush();
}

/**
 * This method writes the template and the job uuid to the error log file.
 * @param String
 */
private void writeTemplate(String template)
{
	out.println(WSAMessages.getWSAMessage("com.syrerio.cswa.CswaLogMessages", "PARSING_TEMPLATE", new Object[] {
			m_UUID, template }));
	out.flush();
}

/**
 * This method writes the termination message to the error log file.
 */
private void terminateParsing()
{
	out.println(WSAMessages.getWSAMessage("com.syrerio.cswa.CswaLogMessages", "PARSING_TERMINATED_INFO", null));
	out.flush();
}

/**
 * This method transforms data from CSWA Statistics to CSWA production tables once
 * the statistics count has stopped changing, then deletes the staging data.
 * @exception LocalizedExecutionFailedException
 * @exception SQLException
 * @param DBConnectionProxy
 */
private void transformStage(DBConnectionProxy conn) throws LocalizedExecutionFailedException, SQLException
{
	traceService.log(CSWATraceService.CSWA, 1, "In the transformStage() method");
	int initCSWACount;
	int finalCSWACount;
	int initFactCount;
	int finalFactCount;
	int delCount;

	CSWAProduction production = null;
	try
	{
	
		production = new CSWAProduction(conn, m_dbconfig);
		// These counts are taken before waiting; initFactCount is the base for delCount below.
		initCSWACount = production.selectStatistics();
		initFactCount = production.selectFacts();
	
		traceService.log(CSWATraceService.CSWA, 1, "CSWAStatistics line cnt: " + initCSWACount);
		// wait for SLEEPTIME
		Thread.sleep(SLEEPTIME);
		int latestCount = production.selectStatistics();
		traceService.log(CSWATraceService.CSWA, 1, "CSWAStatistics line cnt (one min): " + latestCount);
		// Waits until the statistics row count stays the same across one full SLEEPTIME, so
		// production is built only from a settled staging table. For counts 1000, 1200, 1200 the
		// loop exits after two sleeps. The minimum wait is one sleep.
		while (latestCount != initCSWACount)
		{
			initCSWACount = latestCount;
			// wait for SLEEPTIME
			Thread.sleep(SLEEPTIME);
			latestCount = production.selectStatistics();
			traceService.log(CSWATraceService.CSWA, 1, "CSWAStatistics line cnt: " + latestCount);
		}
		finalCSWACount = latestCount;
	
		// insert into production tables
		traceService.log(CSWATraceService.CSWA, 1, "Inserting into CSWA Production Tables.");
	
		production.insertProduction();
	
		finalFactCount = production.selectFacts();
		delCount = finalFactCount - initFactCount;
	
		// delete from staging (live) table
		production.deleteStage();
	
		// delCount is the number of fact rows added by insertProduction, compared here with the
		// settled statistics count. The staging rows are already deleted at this point whether or
		// not the two agree, so a mismatch is only logged and reported with message "005".
		if (finalCSWACount != delCount)
		{
			if (((IGate) logger).isLogging())
				logger.message(4L, this, "transformStage()", "STAT_PROD_MISMATCH_DEL_STAGE",
						new Integer(finalCSWACount), new Integer(delCount));
	
			// send notification event to admin log file via endpoint
			try
			{
				Date startTime = new Date();
				Serializable[] obj = { m_name };
				RBMsg msgId = new RBMsg("005", "com.syrerio.cswa.CswaMessages", obj);
				edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, m_endPointID, m_endPointID, startTime, m_UUID, null,
						msgId, m_UUID, null);
			}
			catch (MalformedURLException mfe)
			{
			}
			catch (IOException ioe)
			{
			}
		}
	}
	catch (InterruptedException ie)
	{
		// An interrupted wait aborts the stage with message "014" before any production rows are
		// inserted.
		Object[] logObj = { m_UUID, m_name };
		throw new LocalizedExecutionFailedException("014", "com.syrerio.cswa.CswaMessages", logObj, ie);
	}
	finally
	{
		production.close();
	}
}

/**
 * This method sends event notifying user of failed completion.
 */
public void notifyFailedCompletion()
{
	//Send event to the admin logfile via EndpointServices
	try
	{
		Date startTime = new Date();
		Serializable[] obj = { m_name };
		RBMsg msgId = new RBMsg("016", "com.syrerio.cswa.CswaMessages", obj);
		edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_MINOR, m_endPointID, m_endPointID, startTime, m_UUID, null, msgId,
				m_UUID, null);
	}
	catch (MalformedURLException mfe)
	{
	}
	catch (IOException ioe)
	{
	}
}

/**
 * This method sends event notifying user of successful completion.
 */
public void notifyCompletion()
{
	try
	{
		if (((IGate) logger).isLogging())
		{
			// The totals cover all files parsed in this run.
			Object[] logObj = { m_name, new Long(totalRecords), new Long(failedRecords), new Long(emptyRecords) };
			logger.message(4L, this, "notifyCompletion()", "TASK_COMPLETED", logObj);
		}
		
		//Also send completion info to trace service
		if(traceService.checkSwitchLevel(CSWATraceService.CSWA, 1))
		{	
			traceService.log(CSWATraceService.CSWA, 1,
			"Job " + m_name + " completed parsing " + totalRecords + " records with " + 
			failedRecords + " errors and " + emptyRecords + " blank records.");
		}
		
		// send database completion message to endpoint
		Date startTime = new Date();
		Serializable[] obj = { m_name };
		RBMsg msgId = new RBMsg("006", "com.syrerio.cswa.CswaMessages", obj);
		edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_HARMLESS, m_endPointID, m_endPointID, startTime, m_UUID, null,
				msgId, m_UUID, null);
	}
	catch (MalformedURLException mfe)
	{
	}
	catch (IOException ioe)
	{
	}
}

/**
 * This method sends event notifying user of task execution.
 */
public void notifyTaskExecution()
{
	try
	{
		// write a standard log message
		if (((IGate) logger).isLogging())
			logger.message(1L, this, "execute()", "TASK_BEGIN", m_UUID);
		//Also send an execution message to the trace service 
		traceService.log(CSWATraceService.CSWA, 1, "In the execute() method of CSWA Controller");
		
		// send task start message to endpoint
		Date startTime = new Date();
		Serializable[] obj = { m_name };
		RBMsg msgId = new RBMsg("TASK_BEGIN", "com.syrerio.cswa.CswaLogMessages", obj);
		edp.notify(EventMessageResource.CSWATASKEVENT, EventMessageResource.EVENT_PRIORITY_HARMLESS, m_endPointID, m_endPointID, startTime, m_UUID, null,
				msgId, m_UUID, null);
	}
	catch (MalformedURLException mfe)
	{
	}
	catch (IOException ioe)
	{
	}
}

/**
 * This method deletes all files that weren't transferred to the repository.
 */
public void deleteFiles()
{
	if (fd != null)
	{
		int i = toProcess.indexOf(fd);
		FileDesc tmp = null;
		if (i >= 0)
		{
			// Deletes from the current file to the end of the list; files before it in toProcess
			// were already handled and are kept. Nothing is deleted when no file was reached or fd
			// is not in toProcess.
			for (int j = i; j < toProcess.size(); j++)
			{
				tmp = (FileDesc) toProcess.elementAt(j);
				fp.deleteFile(tmp);
			}
		}
	}
}

} // end of CSWA Controller Class
