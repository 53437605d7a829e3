/*
 * Runs a monitoring task for an Apache web site by resolving its settings and handing the real
 * work to a delegate. start() builds the loggers and an exception handler. It then sets the
 * parameters' config file path to the entry found under the site name in the virtualhost bundle,
 * creates a delegate through the factory, passes it constraints, IDs and parameters, and starts
 * it. execute() and stop() forward to that delegate. A setup failure is recorded so that execute()
 * throws rather than calling a delegate that may not exist.
 */
package com.syrerio.report.wcm.taskcontroller;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Monitoring task for an Apache web site.
 * The path to the configuration file is looked up by web site name in the
 * virtualhost resource bundle; the actual work is handed to a
 * monitoring task delegate.
 */

public class ApacheMonitoringTask extends ApacheMonitoringAbstractTask 
									implements IRecordType
{
    /**
     * Base name of the resource bundle that maps each web site name to its configuration file
     * path.
     */
    public static final String V_HOSTS_FILENAME = "virtualhost";

	private MonitoringTaskDelegateIF delegate;
	private MonitoringTaskExceptionHandler handler;	
	private TraceLogger traceLogger;
	/**
	 * Set only when start() catches a setup failure; execute() checks it before anything else.
	 */
	private boolean isErrorDuringStart = false;
		
	/**
	 * Constructor for a ApacheMonitoringTask
	 * @param objectName The Name of the object
	 */
	public ApacheMonitoringTask( String objectName )
	{
		super( objectName );
	}

	
	public boolean start()
	{
		try {
			traceLogger = TracerFactory.getTracer("controller");
			MessageLogger messageLogger = LoggerFactory.getLogger("controller");	
			// The handler is built before any step that can fail on bad parameters or a missing
			// bundle entry, so those failures reach it; if the tracer or logger lookup itself
			// throws, the handler stays null and the failure is only flagged.
			handler = new MonitoringTaskExceptionHandler(
				   this.getEndPointID(), this.getTaskID(),
				   traceLogger, messageLogger);
			
			ApacheMonitoringTaskParameters param =
			                              (ApacheMonitoringTaskParameters)getParameters();
			
			String actualWebSiteName = param.getWebSite();
			
			//search for the actual website name in the virtualhost resource bundle
			ResourceBundle rb = ResourceBundle.getBundle(this.V_HOSTS_FILENAME);			
			// getString throws MissingResourceException when the site name has no entry, as
			// getBundle does when the bundle is missing; the catch below turns either into a start
			// failure.
			String newWebSiteName =  rb.getString(actualWebSiteName);
			param.setPathToConfigFile(newWebSiteName);
			if (traceLogger.isLogging()) {
				traceLogger.text( 1L, this, "start()",
					"For WebSiteName {0} path to config file is {1}",
					actualWebSiteName, newWebSiteName );							
			}							
			if (traceLogger.isLogging()) {
				traceLogger.text( 1048576L, this, "start()",
					"creating the MonioringTaskDelegate");
			}			
			MonitoringTaskDelegateFactory factory = MonitoringTaskDelegateFactory.getInstance();
			delegate = factory.createDelegate(this);
			delegate.setTaskConstraints((ApacheMonitoringTaskConstraints) getTaskConstraints());
			delegate.setTaskID(this.getTaskID());
			delegate.setEndpointID(this.getEndPointID());
			delegate.setTaskParameters(param);
		}
		catch (Exception ex) {
			if (handler != null) {
				handler.handleException(EventMessageResource.WCMTASKSTARTFAILED, 
									"START_FAILURE", 
									new Date(), ex);
			}
			isErrorDuringStart = true;
			// Returns true even though setup failed; the failure surfaces later, when execute()
			// throws ExecutionFailedException.
			return true;
		}

		if (traceLogger.isLogging()) {
			traceLogger.text( 1048576L, this,"start()" ,"about to call delegate's start()");
		}
		// The task's start result is whatever the delegate's start() reports.
		return delegate.start();
	}

	

		
	/**
	 * Runs the delegate's execution.
	 * @throws ExecutionFailedException if start() failed
	 */
	public void execute() throws ExecutionFailedException
	{
		if (isErrorDuringStart) {
			if (traceLogger != null) {
				if (traceLogger.isLogging()) {
					traceLogger.text(256L, this, "execute", "exiting by throwing exception because of start error");
				}
			}
			throw new ExecutionFailedException("ApacheMonitoringTask: problem during start");
		}
		if (traceLogger.isLogging()) {
			traceLogger.text( 128L, this, "execute","entered");
		}

		if (traceLogger.isLogging()) {
			traceLogger.text( 1048576L, this,"execute()" ,"about to call delegate's execute");
		}
		delegate.execute();
	} // end execute()

	public void stop(int how)
	{
		// The null checks let stop() run even if start() never ran, or failed before the logger or
		// delegate was set.
		if (traceLogger != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text( 1048576L, this,"exit()" ,"about to call delegate's stop()");
			}
		}
		if (delegate != null ) {
			delegate.stop(how);
		}

	}

} // end of class ApacheMonitoringTask
