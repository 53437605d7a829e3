/*
 * Does the work of a web site monitoring task. start() wires an event handler, listener, report
 * aggregator and task adapter from values given through the setters; execute() runs the adapter
 * and then the aggregator; stop() stops both. Task type, adapter type, history size, IDs,
 * parameters and constraints must be set before start(), which drops its references to parameters
 * and constraints once the adapter has started. Start failures are recorded and make each later
 * execute() throw, while execution failures are absorbed, with only the first reported through the
 * exception handler.
 */
package com.syrerio.report.wcm.taskcontroller;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.wcm.aggregator.ReportAggregatorFactory;
import com.syrerio.report.wcm.aggregator.ReportAggregatorIF;
import com.syrerio.report.wcm.listener.JmxEventHandler;
import com.syrerio.wcm.jmx_adapter.TaskAdapterIF;
import com.syrerio.wcm.jmx_adapter.TaskAdapterManager;
import com.syrerio.xtela.availability.listener.TWCM_EventListener;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.util.Date;

class GenericMonitoringTaskDelegate implements IRecordType, MonitoringTaskDelegateIF {
	public static final String COMPONENT="controller";
	  
	public static final String START_FAILURE = "START_FAILURE";
	public static final String EXEC_EXCEPTION = "EXEC_EXCEPTION";
	
	
	private ReportAggregatorIF aggregator;
	private TaskAdapterIF adapter;
	/**
	 * Becomes true after the first execution failure is reported and is never reset, so the
	 * handler sends at most one execution event per delegate.
	 */
	private boolean haveHandledOneExcecutionException = false;
	private TraceLogger traceLogger;
	private MessageLogger messageLogger;
	private String taskType;
	private int taskAdapterType;
	private TaskParametersIF taskParameters;
	private TaskConstraintsIF taskConstraints;
	private String endpointID;
	private String taskID;
	private int historySize;
	private MonitoringTaskExceptionHandler handler;
	/**
	 * Set when start() catches a failure; execute() then throws on every call, since nothing
	 * clears it.
	 */
	private boolean isErrorDuringStart = false;
		
	/**
	 * Constructor for a GenericMonitoringTaskDelegate
	 */
	public GenericMonitoringTaskDelegate()
	{
	}

	public boolean start()
	{
		try {
			traceLogger = TracerFactory.getTracer(this.COMPONENT);
			messageLogger = LoggerFactory.getLogger(this.COMPONENT);	
			// Built from endpointID and taskID, so both must be set before start() for failure
			// events to carry them.
			handler = new MonitoringTaskExceptionHandler(
				   endpointID, taskID, traceLogger, messageLogger);
			if (traceLogger.isLogging()) {
				traceLogger.text(128L, this, "start", "entered");
			}

			JmxEventHandler eventHandler = new JmxEventHandler();
			// The same event handler goes to the aggregator, as its query results map provider,
			// and to the adapter, alongside the listener.
			eventHandler.parseTaskParameters(taskParameters);
			TWCM_EventListener listener = new TWCM_EventListener(taskID, taskConstraints, taskParameters);
			// ... next we create and start the aggregator
			ReportAggregatorFactory aggregatorFactory = ReportAggregatorFactory.getInstance();
			// The aggregator kind is chosen from taskType, and it is started before the adapter is
			// created.
			aggregator = aggregatorFactory.createReportAggregator(taskType, taskParameters);
			aggregator.setHistorySize(historySize);
			aggregator.setQueryResultsMapProvider(eventHandler);
			aggregator.setEndpointID(endpointID);
			aggregator.setTaskID(taskID);
			aggregator.start();
			TaskAdapterManager managerImpl = TaskAdapterManager.getInstance();
			adapter = managerImpl.createTaskAdapter(taskAdapterType, taskID);
			adapter.setListener(listener, eventHandler);
			adapter.start(taskParameters, taskConstraints);
			// After the adapter has started, the delegate drops its own references, so
			// getTaskParameters() and getTaskConstraints() return null from then on.
			taskParameters = null;
			taskConstraints = null;
		}
		catch (Exception ex) {
			if (handler != null) {
				handler.handleException(EventMessageResource.WCMTASKSTARTFAILED, 
									START_FAILURE, 
									new Date(), ex);
			}
			isErrorDuringStart = true;
			return true;
		}
		// always return true, also when anything else was thrown
		finally {
			if (traceLogger != null) {
				if (traceLogger.isLogging()) {
					traceLogger.text(256L, this, "start", "exited with true");
				}
			}
			// A return in finally overrides the catch's return and discards anything thrown past
			// the catch, including Errors, so start() returns true in every case; a failed start
			// shows up only when execute() throws.
			return true;
		}
	} // end start()

	public void execute() throws ExecutionFailedException {
		if (isErrorDuringStart) {
			if (traceLogger != null) {
				traceLogger.text(256L, this, "execute", "exiting by throwing exception because of start error");
			}
			throw new ExecutionFailedException("GenericMonitoringTaskDelegate: problem during start");
		}
		if (traceLogger.isLogging()) {
			traceLogger.text( 128L, this, "execute","entered");
		}

		try {
			// The aggregator runs only if the adapter call returns normally, so an adapter failure
			// skips aggregation for that call.
			adapter.execute();
			aggregator.execute();
		}
		catch (Exception ex) {
			// Any Exception from the adapter or aggregator, including ExecutionFailedException, is
			// caught here and not rethrown.
			if (!haveHandledOneExcecutionException) {
				// only first exception goes to log message
				handler.handleException(EventMessageResource.WCMTASKEXECFAILED, EXEC_EXCEPTION, new Date(), ex);
				haveHandledOneExcecutionException = true; // don't handle any more exceptions
			}
			else {
				// Later failures go only to the trace log, and only while tracing is on.
				if (traceLogger.isLogging()) {
					traceLogger.exception(4L, this, "execute", ex);
				}
			}
		}
		finally {
			if (traceLogger.isLogging()) {
				traceLogger.text( 256L, this, "execute","exited");
			}
			
		}
	}

	public void stop(int how)
	{
		if (traceLogger != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text( 256L, this,"stop" ,"entered");
			}
		}
		try {
			// Null checks cover a start that failed before the adapter or aggregator was created.
			if (adapter != null) {
				// The adapter stops first; if it throws, the aggregator's stop() is skipped and
				// the exception is only traced.
				adapter.stop(how);
			}
			if (aggregator != null) {
				aggregator.stop(how);
			}
		}
		catch (Exception ex) {
			if (traceLogger != null) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(4L, this, "handleException",ex);
				}
			}
		}
		finally {
			if (traceLogger != null) {
				if (traceLogger.isLogging()) {
					traceLogger.text( 256L, this,"stop" ,"exited");
				}
			}
		}
	} // end stop()

	/**
	 * @return the taskType
	 */
	public String getTaskType() {
		return taskType;
	}


	/**
	 * @param taskType the taskType to set
	 */
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}


	/**
	 * @return the taskAdapterType
	 */
	public int getTaskAdapterType() {
		return taskAdapterType;
	}


	/**
	 * @param taskAdapterType the taskAdapterType to set
	 */
	public void setTaskAdapterType(int taskAdapterType) {
		this.taskAdapterType = taskAdapterType;
	}


	/**
	 * @return the taskParameters
	 */
	public TaskParametersIF getTaskParameters() {
		return taskParameters;
	}


	/**
	 * @param taskParameters the taskParameters to set
	 */
	public void setTaskParameters(TaskParametersIF taskParameters) {
		this.taskParameters = taskParameters;
	}


	/**
	 * @return the taskConstraints
	 */
	public TaskConstraintsIF getTaskConstraints() {
		return taskConstraints;
	}


	/**
	 * @param taskConstraints the taskConstraints to set
	 */
	public void setTaskConstraints(TaskConstraintsIF taskConstraints) {
		this.taskConstraints = taskConstraints;
	}


	/**
	 * @return the endpointID
	 */
	public String getEndpointID() {
		return endpointID;
	}


	/**
	 * @param endpointID the endpointID to set
	 */
	public void setEndpointID(String endpointID) {
		this.endpointID = endpointID;
	}


	/**
	 * @return the taskID
	 */
	public String getTaskID() {
		return taskID;
	}


	/**
	 * @param taskID the taskID to set
	 */
	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}


	/**
	 * @return the historySize
	 */
	public int getHistorySize() {
		return historySize;
	}


	/**
	 * @param historySize the historySize to set
	 */
	public void setHistorySize(int historySize) {
		this.historySize = historySize;
	}
	
	
	
	
} // end of class GenericMonitoringTaskDelegate
