/*
 * Lifecycle task that wraps one STMTransaction and moves it through an integer state machine held
 * in taskState. The constructor sets CREATED, start() builds and initializes the transaction and
 * moves to NOT_EXECUTING, execute() runs it once plus optional scheduled repeats, and stop(reason)
 * releases it. While a run is under way the state is EXECUTING, so a stop() arriving then only
 * records STOP_PENDING, and finalizeTaskExecution completes the stop once the run ends. A full
 * stop waits for the transaction's event queue to drain, uploads a job event chosen by stopReason
 * and logs the historical report. A failure in creating, starting or stopping, or in finalizing a
 * run, goes to a processXxxFailure method that logs it and reports an event or prints a line
 * rather than rethrowing.
 */
package com.syrerio.xtela.stm.stmp.controller;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.framework.event.EventDispatcherProxy;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.util.CrossSiteURLStreamHandlerFactory;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.transaction.STMTransaction;
import com.syrerio.xtela.stm.stmp.transaction.TransactionExecuteException;
import com.syrerio.xtela.stm.stmp.transaction.TransactionInitException;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;

/**
 * The STM task class is the coordination component of the STM machine lifecycle.
 */
public class STMTask extends StmAbstractTask implements Serializable
{
    //--------------------------------------------------------------------------------
    //    CONSTANTS
    //--------------------------------------------------------------------------------
	
	private static final String CLASS_NAME = "STMTask";

	// Status identifiers

	private static final int NOT_CREATED		= 1;				// before constructor
	/**
	 * Transitions: CREATED to NOT_EXECUTING in start(), to EXECUTING in execute(), back to
	 * NOT_EXECUTING after the run or to STOP_PENDING if stop arrives mid-run, then STOPPED in
	 * stopTask; NOT_CREATED remains when construction fails.
	 */
	private static final int CREATED			= 2;				// after constructor
	private static final int EXECUTING			= 3;				// after execute() called
	private static final int NOT_EXECUTING		= 4;				// after start() or after execute()
	private static final int STOP_PENDING		= 5;				// after stop() called
	private static final int STOPPED			= 6;				// after stop*() has executed

	
	/**
	 * Task constructor. During this phase, logging is initialized and the
	 * URL stream handler factory is installed.
	 */
	public STMTask(String id)
	{
		super(id);
			
		// Kept here as well as passed to super, because the logger name and the console failure
		// messages read this field.
		this.taskID = id;
		
		try
		{		
			trcLogger = STMLogger.createLogger(taskID);
			if(trcLogger.isLogging) trcLogger.text(128L, "STMTask", "STMTask", "Initialized Logging");
							
			try
			{
				// Only one factory may be set per JVM and a second call throws an Error, hence the
				// Throwable catch, which lets construction proceed when a launcher already
				// installed it.
				URL.setURLStreamHandlerFactory(new CrossSiteURLStreamHandlerFactory());			
			} catch (Throwable e)
			{
				if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "STMTask", "Failed in setup of URL stream handler factory, assuming it is already been created");
			}
				

			if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "STMTask", "Setting up python");


			
			// Designate state
			if(trcLogger.isLogging) trcLogger.text(2048L, "STMTask", "constructor", "Object created");
			if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "constructor", "**** Waiting for start() from endpoint scheduler ****");

			// Reached only if the setup above did not throw; otherwise the state stays NOT_CREATED
			// and start() will refuse to run.
			taskState = CREATED;
		}
		catch (Exception e)
		{
			processCreateTaskFailure(e);
		}

	}


	//--------------------------------------------------------------------------------
	
	/**
	 * Prepares the created task for execution.
	 */
	public boolean start()
	{
		if(trcLogger.isLogging) trcLogger.entry(128L, "STMTask", "start");	
		if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "start", "*************** START TASK *******************");
		
		try
		{
			// Rejects a task whose constructor failed and a second start() after the task has
			// moved on; both return false without touching the transaction.
			if (taskState != CREATED)		// Task call start without being created
			{
				if (trcLogger.isLogging)
					trcLogger.text(512L, "STMTask", "start", "Task start aborted; Task not created");

				return false;
			}

			// A new transaction replaces any left from an earlier failed start(); if either call
			// throws, taskState stays CREATED, so start() can be called again.
			transaction = new STMTransaction(this);
			transaction.init();

			// Sequence number "0" is reported as a new job and any other value as a resumed one;
			// both send event 20 to the forwarder's event file.
			if (transaction.getSequenceNumber().equals("0")) {
				EventForwarder.uploadTaskEvent(
					20,
					getEndPointID(),
					getName(),
					"Job Started: New task",
					trcLogger,
					transaction.getEventForwarder().getEventFile());
			}
			else {
				EventForwarder.uploadTaskEvent(
					20,
					getEndPointID(),
					getName(),
					"Job Started: Resumed task",
					trcLogger,
					transaction.getEventForwarder().getEventFile());
			}

			// Set only after the start event is uploaded; if anything above throws, the state
			// stays CREATED and execute() fails in its unknown-state branch.
			taskState = NOT_EXECUTING;
		}
		catch (TransactionInitException tie)
		{
			// Both exception kinds are handled the same way and make start() return false.
			processStartTaskFailure(tie);
			return false;
		}
		catch (Exception e)
		{
			processStartTaskFailure(e);
			return false;
		}

		if(trcLogger.isLogging) trcLogger.exit(256L, "STMTask", "start");	
		return true;
	}


	//--------------------------------------------------------------------------------
	
	/**
	 * Executes the transaction, then repeats it on the internal schedule when
	 * task scheduling is enabled.
	 */
	public void execute() throws ExecutionFailedException
	{
		if(trcLogger.isLogging) trcLogger.entry(128L, "STMTask", "execute");
		if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "start", "*************** EXECUTE TASK *******************");

		try
		{
			// Performs the first transaction run and sets EXECUTING; it throws
			// TaskExecuteException when the task was stopped or never started.
			initTaskExecution();		

			// Scheduled repeats run in addition to the first run made above.
			if (STMProperties.getTaskScheduling())
		        executeFromInternalSchedule();
		}
		catch (TaskExecuteException tee)
		{
			if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "execute", "Fatal application error; aborting task");
			// Only TaskExecuteException and ExecutionFailedException abort execute(). A failed
			// transaction run has already reset the state in initTaskExecution().
			throw new ExecutionFailedException("Fatal error in STM task, Exception => " + tee);
		}
		catch (TransactionExecuteException tee)
		{
			// A failure of the first run is only logged; the scheduled repeats are skipped and
			// finalizeTaskExecution below still resets the state.
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "execute", "Unable to execute task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "execute", tee);
		}
		catch (ExecutionFailedException efe)
		{
			// Thrown by the scheduled loop; the state is reset, or a pending stop completed, here
			// because the finalize call below is skipped on this path.
			finalizeTaskExecution();
			throw efe;
		}
		catch (Exception e)
		{
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "execute", "Unable to execute task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "execute", e);
		}

		try 
		{
			// Returns taskState to NOT_EXECUTING or completes a stop requested during the run; an
			// exception here becomes an execute-phase failure event instead of propagating.
			finalizeTaskExecution();
		}
		catch (Exception e)
		{
			processExecuteTaskFailure(e);

		}
		if(trcLogger.isLogging) trcLogger.exit(256L, "STMTask", "execute");
	}


	//--------------------------------------------------------------------------------
	
	/**
	 * Stop() is called when an application shutdown occurs during execution
	 * following the most recent execute() call or after an execute() call has
	 * executed. The reason flag must be passed with values of; END_OF_LIFE,
	 * SHUTDOWN, or ABORT. 
	 */
	public void stop(int stopReason)
	{
		if(trcLogger.isLogging) trcLogger.entry(128L, "STMTask", "stop");
		if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "stop", "*************** STOP TASK PENDING *******************");

		// Recorded first because stopTask, called now or later from finalizeTaskExecution, picks
		// the report from it: 1 END_OF_LIFE, 2 SHUTDOWN, 3 ABORT.
		this.stopReason = stopReason;
		
		try
		{
			// Stops now, defers with STOP_PENDING when a run is under way, or handles a task that
			// was never started.
			stopTask();
		}
		catch (Exception e)
		{
			processStopTaskFailure(e);
		}

		// No transaction exists when the task is stopped before it was started
		if (transaction != null)
			transaction.terminate(taskID);

		if(trcLogger.isLogging) trcLogger.exit(128L, "STMTask", "stop");

	}

	//--------------------------------------------------------------------------------
	
	private void executeFromInternalSchedule() throws ExecutionFailedException
	{
	    // Example: 3 iterations and a 60000 ms interval give four transaction runs in total, one
	    // from initTaskExecution plus three here, each scheduled run followed by a 60 s sleep, the
	    // last included; zero or fewer iterations skip the loop.
	    int taskIterations = STMProperties.getTaskIterations();
	    int taskInterval   = STMProperties.getTaskInterval();
	    
	    for (int i=0; i<taskIterations; i++)
	    {
	        try
	        {
	            // TaskExecuteException ends the schedule as an ExecutionFailedException; a
	            // TransactionExecuteException is only logged and the next iteration still runs.
	            transaction.execute();
	        }
	        catch (TaskExecuteException tee)
	        {
				if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "executeFromInternalSchedule", "Fatal application error; aborting task");
				throw new ExecutionFailedException("Fatal error in STM task, Exception => " + tee);
	        }
	        catch (TransactionExecuteException tee)
	        {
				if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "executeFromInternalSchedule", "Unable to execute transaction");
				if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "executeFromInternalSchedule", tee);
	        }
	
	        try
	        {
				// An interrupt (e.g. the controller's stop) ends the internal schedule.
				Thread.sleep(taskInterval);
	        }
	        catch (InterruptedException ie)
	        {
				if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "executeFromInternalSchedule", "Unable to schedule task interval");
				if(trcLogger.isLogging) trcLogger.exception(16L, "STMTask", "executeFromInternalSchedule", ie);
				// Restores the interrupt flag cleared by the exception, so later code on this
				// thread still sees it; a pending flag makes the first sleep in stopTask return at
				// once.
				Thread.currentThread().interrupt();
				break;
	        }
	    }

	}
	
	//--------------------------------------------------------------------------------
	
	private void initTaskExecution() throws TaskExecuteException, TransactionExecuteException
	{
		// If start() has not been called, fail with an exception
		if (taskState == NOT_EXECUTING)
		{
			// Set before the run so that a concurrent stop() sees EXECUTING and defers with
			// STOP_PENDING instead of tearing down the transaction mid-run.
			taskState = EXECUTING;
			try
			{
				transaction.execute();
			}
			catch (TaskExecuteException tee)
			{
				// Resets the state, or completes a pending stop, before rethrowing, because
				// execute() does not call finalizeTaskExecution when this exception reaches it.
				finalizeTaskExecution();
				throw tee;
			}
		}
		else if (taskState == STOP_PENDING)
		{
			// The transaction is not run here; the finalizeTaskExecution call in execute()
			// completes the pending stop.
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "initTaskExecution", "STMTask called to stop after task called to execute but before task executed. Task is complete; terminate transaction."); 
		}
		else if (taskState == STOPPED)
		{
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "initTaskExecution", "STMTask commanded to execute after being stopped");
			throw new TaskExecuteException("STMTask commanded to execute after being stopped");
		}
		else		// Catch filter; unknown state
		{
			// CREATED (start not called or failed), NOT_CREATED and EXECUTING all land here.
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "initTaskExecution", "STMTask execution failed to initialize");
			throw new TaskExecuteException("STMTask execution failed to initialize");
		}
		
	}

	//--------------------------------------------------------------------------------
	
	private synchronized void finalizeTaskExecution()
	{
		// If stop() was called during execute(), finish stopping the task now
		if (taskState == STOP_PENDING)
		{
			// stopTask treats STOP_PENDING as none of its early-return states and runs the full
			// stop with the reason stop() recorded; this method and stopTask share the object
			// monitor, so a concurrent stop() cannot interleave with this check.
			stopTask();
		}
		else
			taskState = NOT_EXECUTING;

	}

	//--------------------------------------------------------------------------------
	
	private synchronized void stopTask()
	{
		if (trcLogger.isLogging) trcLogger.entry(128L, "STMTask", "stopTask");

		// Deferring keeps the transaction and its event forwarder in use until the run finishes;
		// finalizeTaskExecution re-enters this method later from STOP_PENDING.
		if (taskState == EXECUTING)
		{
			if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "Task is executing; set task state to \"stop pending\"");
			taskState = STOP_PENDING;
			return;
		}
		
		if (taskState == CREATED)			// task is stopped before it was started
		{
			if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "Task is called to stop before it is started");
			// taskState stays CREATED; no queue drain or report runs because start() never built
			// the transaction.
			stopTaskOnCreate();
			return;
		}
		
		if (taskState == STOPPED)			// task is already stopped
		{
			// Makes a repeated stop a no-op.
			return;
		}

		if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "****************** STOPPING TASK *******************");
		// Set before the drain so that a later execute() is refused and a repeated stop returns
		// early.
		taskState = STOPPED;


		// Ensure that all queued events have been sent before stopping
		
		if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "Waiting for event queue to empty");
		
		// Example: a 30000 ms limit polled every 5000 ms checks the queue at about 0, 5, 10, 15,
		// 20 and 25 s; after the sixth sleep the counter reaches 30000, meets the limit, and the
		// wait ends without a further check.
		int timeOutTimer = 0;
		int maxTimeToClearEvents = STMProperties.getMaxTimeToClearEvents();
		int pollingIntervalToClearEvents = STMProperties.getPollingIntervalToClearEvents();
				 
		while (true) 
		{
			// is queue empty and no events in progress
			if(transaction.getEventForwarder().getEventQueue().isEmpty() && !transaction.getEventForwarder().getEventHandler().isEventInProgress()) 
			{
				if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "execute", "Event Queue is empty and there are no events in progress");
				break;
			}

			try 
			{
				// Integer division: a 4500 ms interval is logged as 4 seconds.
				if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "Waiting " + (pollingIntervalToClearEvents/1000) + " seconds before checking for empty event queue");
				// An interrupt is swallowed, so an early wake still adds a full polling interval
				// to timeOutTimer.
				Thread.sleep(pollingIntervalToClearEvents);
			}
			catch (InterruptedException ignore) 
			{
			}

			if ((timeOutTimer = timeOutTimer + pollingIntervalToClearEvents)  >= maxTimeToClearEvents) 
			{
				if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "execute", "Failed emptying event queue");
				break;
			}
		}   
		if(trcLogger.isLogging) trcLogger.text(1024L, "STMTask", "stopTask", "Event queue is empty...");

		// Process report
		
		switch(stopReason)
		{
			case 1:
				if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "stopTask", "Task stopping for reason: END_OF_LIFE");
				EventForwarder.uploadTaskEvent(20, getEndPointID(), getName(), "Job Completed: Task state released", trcLogger, (transaction.getEventForwarder()).getEventFile());
				break;
			case 2:
				if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "stopTask", "Task stopping for reason: SHUTDOWN");
				EventForwarder.uploadTaskEvent(20, getEndPointID(), getName(), "Job Shutdown: Task state saved", trcLogger, (transaction.getEventForwarder()).getEventFile());
				// Only SHUTDOWN saves the transaction state, after its event is uploaded; a
				// stopReason outside 1 to 3 uploads no event, but the historical report below is
				// still logged.
				transaction.saveTransactionState();
				break;
			case 3:
				if(trcLogger.isLogging) trcLogger.text(65536L, "STMTask", "stopTask", "Task stopping for reason: ABORT");
				// ABORT sends event 30 where the other two reasons send 20.
				EventForwarder.uploadTaskEvent(30, getEndPointID(), getName(), "Job Aborted: Task state released", trcLogger, (transaction.getEventForwarder()).getEventFile());
				break;

		}
		
		(transaction.getReport()).logHistoricalReport();
		
		if(trcLogger.isLogging) trcLogger.exit(256L, "STMTask", "stopTask");
	}
	
	//--------------------------------------------------------------------------------
	/**
	 * Terminates the task when it is stopped before being started
	 */
	private void stopTaskOnCreate()
	{
		try
		{
			if(trcLogger.isLogging) trcLogger.entry(128L, "STMTask", "stopTaskOnCreate");
			// With the event subsystem off nothing is reported and only the termination is traced.
			if (STMProperties.getEventSubsystemEnabled() ) 
			{
				try 
				{
					EventDispatcherProxy edp = new EventDispatcherProxy();
					// Sent through a new EventDispatcherProxy rather than a forwarder, since no
					// transaction exists before start().
					edp.notify("0x40000",
							30,
							getEndPointID(),
							PDDateTime.toValue(new Date()).toString(),
							"Job Aborted: Task state released");	
				}
				catch (IOException e) 
				{
					if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "stopTaskOnCreate", "Failed opening output stream for event reporting.");
					if(trcLogger.isLogging) trcLogger.exception(16L, "STMTask", "stopTaskOnCreate", e);
					// Returns before the "Task terminated" trace when the event stream cannot be
					// opened.
					return;
				}

			} 
			if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "stopTaskOnCreate", "Task terminated");	

		}
		catch (Exception e)
		{
			if(trcLogger.isLogging) trcLogger.text(16L, "STMTask", "stopTaskOnCreate", "Task called to stop before it was started; aborting task");
			if(trcLogger.isLogging) trcLogger.exception(16L, "STMTask", "stopTaskOnCreate", e);
		}
	}
	//--------------------------------------------------------------------------------
	
	/**
	 *
	 * Method to handle errors in the create phase.
	 */
	private void processCreateTaskFailure(Exception e)
	{
		try
		{
			// trcLogger is still null when createLogger itself threw; the dereference then fails
			// and the catch prints the same message without tracing.
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "processCreateTaskFailure", "Failure experienced in creating task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "processCreateTaskFailure", e);
			System.out.println("Application Error: Failed creating task " + taskID);
		}
	
		catch (Exception pe)
		{
			System.out.println("Application Error: Failed creating task " + taskID);
		}
	}
	//--------------------------------------------------------------------------------

	/**
	 *
	 * Method to handle errors in the start phase.
	 */
	private void processStartTaskFailure(Exception e)
	{
		try
		{
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "processStartTaskFailure", "Failure experienced in initializing task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "processStartTaskFailure", e);
		
			// transaction is still null when the STMTransaction constructor threw on a first
			// start(), leaving no forwarder, so the event goes straight through
			// EventDispatcherProxy if the subsystem is enabled.
			if (transaction == null)
			{
				if (STMProperties.getEventSubsystemEnabled()) 
				{
					try 
					{
						EventDispatcherProxy edp = new EventDispatcherProxy();
						edp.notify("0x40000",
								60,
								getEndPointID(),
								PDDateTime.toValue(new Date()).toString(),
								"Application Error: Failed initializing task");							
	
					} catch (IOException e1) 
					{
						if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "processStartTaskFailure", "Failed opening output stream for event reporting.");
						if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "processStartTaskFailure", e1);
					}	
				}
			}
			else 
			{
				EventForwarder.uploadTaskEvent(60, getEndPointID(), getName(), "Application Error: Failed initializing task", trcLogger, (transaction.getEventForwarder()).getEventFile());
			}
		}
		catch (Exception pe)
		{
			// Any failure while reporting, including the forwarder lookup, is reduced to this
			// console line.
			System.out.println("Failed to start STI-P task " + taskID);
		}
	}

	//--------------------------------------------------------------------------------
	
	/**
	 *
	 * Method to handle errors in the execute phase.
	 */
	private void processExecuteTaskFailure(Exception e)
	{

		try
		{
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "processExecuteTaskFailure", "Unable to execute task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "processExecuteTaskFailure", e);
			// Reached only from execute() when finalizeTaskExecution throws.
			EventForwarder.uploadTaskEvent(60, getEndPointID(), getName(), "Application Error: Failed executing task", trcLogger, (transaction.getEventForwarder()).getEventFile());
		}
	
		catch (Exception pe)
		{
			System.out.println("Failed to execute STI-P task " + taskID);
		}
	}
	//--------------------------------------------------------------------------------

	/**
	 *
	 * Method to handle errors in the stop phase.
	 */
	private void processStopTaskFailure(Exception e)
	{
		try
		{
			if(trcLogger.isLogging) trcLogger.text(512L, "STMTask", "processStopTaskFailure", "Unable to stop task");
			if(trcLogger.isLogging) trcLogger.exception(512L, "STMTask", "processStopTaskFailure", e);
			// Stop failures send event 50, unlike the 60 used for start and execute failures.
			EventForwarder.uploadTaskEvent(50, getEndPointID(), getName(), "Application Error: Failed stopping task", trcLogger, (transaction.getEventForwarder()).getEventFile());
		}
	
		catch (Exception pe)
		{
			System.out.println("Failed to stop STI-P task " + taskID);
		}
	}
	//--------------------------------------------------------------------------------


	//--------------------------------------------------------------------------------
	//    PRIVATE CLASS DATA
	//--------------------------------------------------------------------------------
		
	// CLASS DATA
	private TraceLogger trcLogger;

	/**
	 * volatile because start() and initTaskExecution read and write it without the lock held by
	 * stopTask and finalizeTaskExecution.
	 */
	private volatile int taskState	= NOT_CREATED;
	/**
	 * Written by stop() and read by stopTask, possibly later on the thread running execute() when
	 * the stop was deferred.
	 */
	private int stopReason;		// Reason task terminates
	
	// SERVICE DATA

	private String taskID;
	
	/**
	 * Built by start(); null before then, which stop() and processStartTaskFailure test for.
	 */
	private STMTransaction transaction;

	//--------------------------------------------------------------------------------

}
