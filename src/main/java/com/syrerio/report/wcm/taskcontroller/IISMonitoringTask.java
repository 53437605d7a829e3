package com.syrerio.report.wcm.taskcontroller;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Monitoring task for an IIS web site.
 * The web site name is replaced by the one found for it in the
 * virtualhost resource bundle; the actual work is handed to a
 * monitoring task delegate.
 */

public class IISMonitoringTask extends IISMonitoringAbstractTask 
									implements IRecordType
{

	/**
	 * Set only in start(); stays null if start() failed before it was created.
	 */
	private MonitoringTaskDelegateIF delegate;
	private MonitoringTaskExceptionHandler handler;	
	private TraceLogger traceLogger;
	/**
	 * Set when start() fails; execute() then throws instead of delegating.
	 */
	private boolean isErrorDuringStart = false;
		
	/**
	 * Constructor for a IISMonitoringTask
	 * @param objectName The Name of the object
	 */
	public IISMonitoringTask( String objectName )
	{
		super( objectName );
	}

	/**
	 * Sets up the loggers and the delegate and starts the delegate.
	 * Returns true when setting up failed; execute() then throws.
	 */
	public boolean start()
	{
		try {
			traceLogger = TracerFactory.getTracer("controller");
			MessageLogger messageLogger = LoggerFactory.getLogger("controller");	
			// If the logger lookups or this constructor throw, handler stays null, hence the null
			// check in the catch.
			handler = new MonitoringTaskExceptionHandler(
				   this.getEndPointID(), this.getTaskID(),
				   traceLogger, messageLogger);

			IISMonitoringTaskParameters param =
			                              (IISMonitoringTaskParameters)getParameters();
			
			String actualWebSiteName = param.getWebSiteName();
			
			//search for the actual website name in the virtualhost resource bundle
			ResourceBundle rb = ResourceBundle.getBundle("virtualhost");			
			// A name missing from the bundle throws MissingResourceException and becomes a start
			// failure. The bundle is the same one named by ApacheMonitoringTask.V_HOSTS_FILENAME.
			String newWebSiteName =  rb.getString(actualWebSiteName);
			
			// The looked-up value replaces the web site name in the parameters before they reach
			// the delegate; the original name survives only in the trace below.
			param.setWebSiteName(newWebSiteName);
			if (traceLogger.isLogging()) {
				traceLogger.text( 1L, this, "start()",
					"For WebSiteName {0} newWebSiteName is {1}",
					actualWebSiteName, newWebSiteName );							
			}							
			if (traceLogger.isLogging()) {
				traceLogger.text( 1048576L, this, "start()",
					"creating the MonioringTaskDelegate");
			}			
			MonitoringTaskDelegateFactory factory = MonitoringTaskDelegateFactory.getInstance();
			delegate = factory.createDelegate(this);
			delegate.setTaskConstraints((IISMonitoringTaskConstraints) getTaskConstraints());
			delegate.setTaskParameters(param);
			delegate.setTaskID(this.getTaskID());
			delegate.setEndpointID(this.getEndPointID());
		}
		catch (Exception ex) {
			if (handler != null) {
				handler.handleException(EventMessageResource.WCMTASKSTARTFAILED, 
									"START_FAILURE", 
									new Date(), ex);
			}
			isErrorDuringStart = true;
			return true;
		}

		if (traceLogger.isLogging()) {
			traceLogger.text( 1048576L, this,"start()" ,"about to call delegate's start()");
		}
		// After a successful setup, this returns whatever the delegate's start() returns.
		return delegate.start();
	}

	

		
	/**
	 * Runs the delegate's execution; throws if start() failed.
	 */
	public void execute() throws ExecutionFailedException
	{
		if (isErrorDuringStart) {
			// traceLogger is null when start() failed before the tracer was obtained.
			if (traceLogger != null) {
				if (traceLogger.isLogging()) {
					traceLogger.text(256L, this, "execute", "exiting by throwing exception because of start error");
				}
			}
			throw new ExecutionFailedException("IISMonitoringTask: problem during start");
		}
		// traceLogger and delegate are set only by start(), so execute() must follow it.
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
		if (traceLogger != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text( 1048576L, this,"exit()" ,"about to call delegate's stop()");
			}
		}
		// null when start() failed before the delegate was created.
		if (delegate != null ) {
			delegate.stop(how);
		}

	}

} // end of class IISMonitoringTask
