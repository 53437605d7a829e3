package com.syrerio.report.wcm.taskcontroller;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.core.endpoint.EndpointDriver;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.util.Date;

/**
 * Task controller extension (TCE) for system monitoring. The real work is
 * handed to a MonitoringTaskDelegateIF object.
 *
 */
public class SystemMonitoringTask 
				extends SystemMonitoringAbstractTask
				implements IRecordType
{

    /**
     * The tracer used for trace entries of this class.
     *
     */
    private TraceLogger traceLogger;

	/**
	 * Stays null until start() gets as far as createDelegate(), which is why stop() checks it for
	 * null.
	 */
	private MonitoringTaskDelegateIF delegate;
	
	// Handles any exceptions that are thrown
	private MonitoringTaskExceptionHandler handler;
	
	/**
	 * flag indicating whether the start method threw an exception
	 */
	private boolean isErrorDuringStart = false;
		
	/**
	 * Creates the SystemMonitoringTask object with the specified task name
	 */
    public SystemMonitoringTask(String taskName)
    {
        super(taskName);
    }

    /**
     * The start method will have the one job of creating the MonioringTaskDelegateIF
     * object which will do the real work. 
     */
    public boolean start()
    {
    	// The tracer and the exception handler are created first so that the catch block can
    	// report any later failure through the handler.
    	try {
	    	// get the logger and trace object we'll use within this class
			traceLogger = TracerFactory.getTracer("controller");
			MessageLogger messageLogger = LoggerFactory.getLogger("controller");
			// here we create a new instance of the exception handler
			handler = new MonitoringTaskExceptionHandler(this.getEndPointID(), this.getTaskID(),
													traceLogger, messageLogger);
			// The interpreter is set on the parameters before the delegate receives them. If
			// determineInterp() throws, the delegate is never created.
			SystemMonitoringTaskParameters params = 
									(SystemMonitoringTaskParameters)this.getParameters();
			// here we set the proper interpreter in the parameters
			params.setInterp(determineInterp());
			
			// here we call for the creation of the delegate. We will then use the delegate
			// to carry out methods that start, execute, and stop the real work.
			if( traceLogger.isLogging() )
			{
				traceLogger.text(1048576L, 
						this, "start()", "creating the MonioringTaskDelegate" );
			}
			// The delegate is given its constraints, IDs and parameters here, before its start()
			// is called below.
			delegate = MonitoringTaskDelegateFactory.getInstance().createDelegate(this);			
			// pass the constraints and parameters of this task to the delegate
			delegate.setTaskConstraints(
						(SystemMonitoringTaskConstraints)this.getTaskConstraints());
			delegate.setTaskID( this.getTaskID() );
			delegate.setEndpointID( this.getEndPointID() );
			delegate.setTaskParameters( params );	
    	}
		catch (Exception te) 
		{
			// The handler is still null if getting the tracer or logger, or building the handler,
			// threw. In that case nothing is reported, but the flag is still set.
			if (handler != null)
			{
				handler.handleException(EventMessageResource.WCMTASKSTARTFAILED, "START_FAILURE", 
										new Date(), te);
			}
			// This flag is never cleared in this class, so every later execute() call on this
			// object throws.
			isErrorDuringStart = true;
			// the start error is reported by execute(), which throws
			return true;
		}
		// Reached only when the try block finished, so traceLogger and delegate are both non-null
		// here.
		if( traceLogger.isLogging() )
		{
			traceLogger.text(1048576L, 
					this, "start()", "about to call delegate's start()" );
		}
    	// The delegate's answer becomes this task's start() result.
    	return delegate.start();
    }

    /**
     * The execute method's job is to tell the delegate to do all the main work. 
     */
    public void execute()
        throws ExecutionFailedException
    {
    	// This check must come first. After a failed start, traceLogger and delegate may be null.
    	if( isErrorDuringStart )
    	{
    		/**
    		 * if we failed to start correctly we should not continue. 
    		 * We will throw an exception here.
    		 */
			if( null != traceLogger && traceLogger.isLogging() )
			{
				traceLogger.text(256L, 
	                    this, "execute", "exiting by throwing exception because of start error");
			}
    		throw new ExecutionFailedException("SystemMonitoringTask: problem during start");
    	}
		// Relies on start() having completed, which leaves traceLogger non-null.
		if( traceLogger.isLogging() )
		{
			traceLogger.text(128L, 
                    this, "execute", "entered");
		}
		if( traceLogger.isLogging() )
		{
			traceLogger.text(1048576L, 
					this, "execute()", "about to call delegate's execute" );
		}
		
	    // the real work happens in the delegate
		delegate.execute();
    }

    /**
     * Pass the stop request along to the delegate.
     */
    public void stop(int how)
    {
		// stop() can arrive after a start that failed before the tracer or the delegate existed,
		// so both are checked for null.
		if( null != traceLogger && traceLogger.isLogging() )
		{
			traceLogger.text(1048576L, 
					this, "stop()", "about to call delegate's stop()" );
		}
		if( null != delegate )
		{
    		delegate.stop(how);
		}
    }
    
    /**
     * Based on the endpoint's features, it is determined whether the target is
     * a Windows or a UNIX system.
     * 
     */
    private String determineInterp() throws ReportException
    {
    	// get the endpoint to use our knowledge of its identify
		EndPoint endpoint = EndpointDriver.getEndpoint();
		// The target type sits in bits 16-23; all other feature bits are masked off. Example:
		// 0x00020005 & 0x00FF0000 = 0x00020000, which returns "SOLARIS".
		int features = endpoint.getFeatures();
		int targetType = features & EndPoint.INTERPMASK;
		
		if (targetType == EndPoint.SOLARIS)
		{
			if (traceLogger.isLogging())
				traceLogger.text(524288L, this, "getInterp",
					"endpoint is type Solaris-- setting to SOLARIS" );
			return "SOLARIS";
		}
		else if (targetType == EndPoint.WINDOWS)
		{
			if (traceLogger.isLogging())
				traceLogger.text(524288L, this, "getInterp",
				"endpoint is type Windows-- setting to WINNT" );
			return "WIN32-NT";
		}
		else
		{
			// we were identified as something other than windows or unix
			if (traceLogger.isLogging())
				traceLogger.text(4L, this, 
					"getInterp",
					"Endpoint is identifying itself with unknown interp type {0}",
					new Integer(targetType) );
			// This is thrown into start()'s catch block, where it is reported as START_FAILURE and
			// execute() then fails.
			throw new ReportException(
				"SystemMonitoringTask: Endpoint is of unknown interp type: " + targetType);
		}
    }
}
