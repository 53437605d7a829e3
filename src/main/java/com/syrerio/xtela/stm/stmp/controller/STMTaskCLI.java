package com.syrerio.xtela.stm.stmp.controller;

import com.ibm.logging.Gate;
import com.ibm.logging.Logger;
import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.transaction.STMTransactionCLI;
import com.syrerio.xtela.stm.stmp.transaction.TransactionExecuteException;
import com.syrerio.xtela.stm.stmp.transaction.TransactionInitException;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

/**
 * The main class entry point for the application.
 * <p> 
 * The application utilizes the STMTransaction class object to handle the
 * transaction execution and subsequent functionality.
 * <p>
 * The application executes a given transaction on the specified schedule, and 
 * logs a historical report when stopped.
 */
public class STMTaskCLI
{
	private static final String CLASS_NAME = "STMTaskCLI";

	/** 
	 * Defines the shutdown mode to perform an end of life task stop.
	 */
	private static final int END_OF_LIFE = 1;

	/** 
	 * Defines the shutdown mode to preform a task shutdown.
	 */
	private static final int SHUTDOWN = 2;

	/** 
	 * Defines the shutdown mode to preform a task abort, ie. shutdown without
	 * saving task state information.
	 */
	private static final int ABORT = 3;

	/**
	 * Task execution frequency will default to 1 minute if 
	 * no frequency is defined on command line.
	 */
	private static final int EXECUTION_FREQUENCY = 60000;
	
	/** 
	 * The trcLogger for this class.
	 */
	private TraceLogger trcLogger;

	/** 
	 * Name of the job.
	 */
	private String jobName;

	/**
	 * Unique id of this task object.
	 */
	private String taskID;

	private String taskParametersID;
	private String taskConstraintsID;
	private String endPointID;
	
	/** 
	 * The array of arguments specified by the calling main method.
	 */
	private String[] args;

	/** 
	 * The transaction class object.
	 */
	private STMTransactionCLI transaction;

	private String filename;
	private String xmlFilename;
	/**
	 * -1 means "not given" and is replaced with a default in execute, so an explicit -1 on the
	 * command line acts the same as leaving the option out.
	 */
	private int repeatFrequency = -1;
	private long repeatNumber = -1;
	/**
	 * Property values are the defaults; the command-line options can only turn these flags on,
	 * never off.
	 */
	private boolean followRedirects = STMProperties.getFollowRedirects();
	private boolean QOSMode = STMProperties.getQOSMode();
	private boolean xmlParsing = STMProperties.getXmlParsing();
	private boolean shutdownMode = false;

	public STMTaskCLI(String jobName, String taskID)
	{
		this.trcLogger = STMLogger.getLogger(taskID);
		
		this.jobName = jobName;
		this.taskID = taskID;
		// These IDs are fixed values and are not taken from the command line.
		this.taskParametersID = "Parameters00";
		this.taskConstraintsID = "Constraints00";
		this.endPointID = "EndPoint00";
		
		// The transaction keeps a reference to this task and is created here, before start has
		// parsed any arguments.
		this.transaction = new STMTransactionCLI(this);

		// Log object creation.
		if(trcLogger.isLogging)
			trcLogger.text(2048L,  CLASS_NAME,
				"constructor", "Object created");
	}

	/**
	 * Validates all command-line arguments and initializes the task
	 * settings from them.
	 * <p>
	 * Initialization of the transaction object is also performed, after
	 * which the redirect and QOS settings are passed on to it and a
	 * job started event is uploaded.
	 * <p>
	 * @param	args	Array of command-line arguments.
	 * @exception TaskInitException	Thrown if the task fails to initialize
	 * 					due to one or more missing arguments or a failed
	 * 					transaction initialization
	 */
	public void start(String[] args)
		throws TaskInitException
	{
		final String METHOD_NAME = "start";

		if(trcLogger.isLogging)
			trcLogger.entry(128L, CLASS_NAME,
				METHOD_NAME);
		boolean initOK = true;

		this.args = args;

		for(int i = 0; i < args.length; i++)
		{
			if(args[i].equals("-fn"))
			{
				i++;
				// An option that needs a value but comes last marks init as failed and stops
				// parsing the rest of the arguments.
				if(i >= args.length)
				{
					initOK = false;
					break;
				}
				this.filename = args[i];

				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Parameter: Filename specifying transaction set at => " + filename);
			}
			else if(args[i].equals("-xfn"))
			{
				i++;
				if(i >= args.length)
				{
					initOK = false;
					break;
				}
				this.xmlFilename = args[i];

				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Parameter: XML transaction file specified; XML parsing enabled");
				// This makes getParameters return the XML file name instead of the -fn file name.
				xmlParsing = true;
			}
			else if(args[i].equals("-rf"))
			{
				i++;
				if(i >= args.length)
				{
					initOK = false;
					break;
				}

				try
				{
					this.repeatFrequency = new Integer(args[i]);

					if(trcLogger.isLogging)
						trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
							"Parameter: Repeat frequency set at => " + repeatFrequency);
				}
				catch(NumberFormatException e)
				{
					if(trcLogger.isLogging)
					{
						trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
							"Error processing option specifying repeat frequency; \n" +
							"Parameter: Repeat frequency set at => " + repeatFrequency);
						trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
					}
					// A non-numeric frequency does not fail init; it falls back to -1 so execute
					// applies the default.
					repeatFrequency = -1;
				}
			}
			else if(args[i].equals("-rn"))
			{
				i++;
				if(i >= args.length)
				{
					initOK = false;
					break;
				}

				try
				{
					this.repeatNumber = new Long(args[i]);

					if(trcLogger.isLogging)
						trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
							"Parameter: Repeat number set at => " + repeatNumber);
				}
				catch(NumberFormatException e)
				{
					if(trcLogger.isLogging)
					{
						trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
							"Error processing option specifying repeat number; \n" +
							"Parameter: Repeat number set at => " + repeatNumber);
						trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
					}
					// A non-numeric repeat number does not fail init; -1 makes execute run the
					// transaction once.
					repeatNumber = -1;
				}
			}
			else if(args[i].equals("-fr"))
			{
				this.followRedirects = true;

				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Parameter: Follow redirect option enabled");
			}
			else if(args[i].equals("-qos"))
			{
				this.QOSMode = true;

				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Parameter: QOS option enabled");
			}
			else if(args[i].equals("-shutdown"))
			{
				this.shutdownMode = true;

				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Parameter: Shutdown option enabled");
			}
			else if(args[i].equals("-log"))
			{
				try
				{
					STMLogger.enableLogging(taskID);
					if(trcLogger.isLogging)
						trcLogger.text(65536L, CLASS_NAME, METHOD_NAME,
							"Parameter: Log option enabled");
				}
				catch(Exception e)
				{
					if(trcLogger.isLogging)
					{
						trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
							"Logging service failed to startup");
						trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
					}
				}
			}
			else if(args[i].equals("-debug"))
			{
				try
				{
					// -debug does the same as -log: both enable logging for this task ID.
					STMLogger.enableLogging(taskID);
					if(trcLogger.isLogging)
						trcLogger.text(65536L, CLASS_NAME, METHOD_NAME,
							"Parameter: Debug option enabled");
				}
				catch(Exception e)
				{
					if(trcLogger.isLogging)
					{
						trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
							"Logging service failed to startup");
						trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
					}
				}
			}
			else
			{
				// Unknown options are logged and skipped, not treated as errors.
				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, METHOD_NAME,
						"Unrecognized command line option.");
			}
		}

		// Ensure that the filename was passed on the command-line.
		if(filename == null && xmlFilename == null)
		{
			if(trcLogger.isLogging)
				trcLogger.text(65536L, CLASS_NAME, "init",
					"File name not specified!");
			initOK = false;
		}
		if(initOK == false)
		{
			throw new TaskInitException("Failed to initialize task.");
		} 
		else
		{
			try
			{
				// The redirect and QOS settings are passed on only after a successful init; if
				// init fails, none of them are applied and no start event is uploaded.
				transaction.init();
			}
			catch(TransactionInitException e)
			{
				if(trcLogger.isLogging)
				{
					trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
						"Failed to initialize transaction");
					trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
				}
				throw new TaskInitException("Failed to initialize task.");
			}

			transaction.setFollowRedirects(followRedirects);
			transaction.setQOSMode(QOSMode);

			transaction.display();

			// For the event collection log file.
			EventForwarder.uploadTaskEvent(20,
					this.getEndPointID(), this.getName(), "Job Started: New task", trcLogger,
					transaction.getEventForwarder().getEventFile());

			if(trcLogger.isLogging)
				trcLogger.exit(256L, CLASS_NAME, METHOD_NAME);
        }
    }
    
    /**
	 * Schedules the transaction defined in the transaction setup file.
	 * <p>
	 * The task will schedule the execution of the transaction steps 
	 * as defined in the file. If no repeat number is set the transaction
	 * will be run once; if no repeat frequency is set the default
	 * frequency is used.
	 * <p>
	 * This method calculates and logs the total response time and
	 * total number of transactions executed.
	 * 
	 * @exception ExecutionFailedException	Thrown upon detection of a fatal
	 * 			error during transaction execution.
     */
	public void execute()
		throws ExecutionFailedException
	{
		final String METHOD_NAME = "execute";
		boolean infiniteRepeat = false;
		long transactions = 0;
		long totalRoundTripTime = 0;

		if(trcLogger.isLogging)
			trcLogger.entry(128L, CLASS_NAME,
				METHOD_NAME);

		// If no repeat number is set, run once
		if(repeatNumber == -1)
		{
			infiniteRepeat = false;
			repeatNumber = 1;
		}

		// If no time value is set, set to default time
		if(repeatFrequency == -1)
		{
			repeatFrequency = EXECUTION_FREQUENCY;
		}

		// Each pass counts as one transaction whether or not it succeeded. Only a repeat number of
		// exactly 1 breaks before sleeping; for larger counts a sleep follows every pass,
		// including the last.
		while(transactions < repeatNumber)
		{
			// Execute transaction and display results
			try
			{
				transaction.execute();
			}
			catch(TaskExecuteException e)
			{
				if(trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME,
						METHOD_NAME, "Application error; abort task");
				throw new ExecutionFailedException(
					"Fatal application error, Exception => " + e);
			}
			catch(TransactionExecuteException e)
			{
				if(trcLogger.isLogging)
				{
					trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
						"Failed to execute transaction");
					trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
				}
			}

			// Get total response time
			totalRoundTripTime = transaction.getTotalRoundTripTime();

			// Increment total transactions executed
			transactions++;

			if(trcLogger.isLogging)
				trcLogger.text(65536L, CLASS_NAME, "main",
					"Total response time: " + totalRoundTripTime
					+ "  Total transactions executed: " + transactions);

			// Number of transaction to execute
			if(infiniteRepeat)
				repeatNumber++;
			else
				if(repeatNumber == 1)
	 	    		break;

			// Determines if another loop is to be executed.
			// If so, ensures how much time will elapse between
			// execution attempts. Thread sleeps for a set period.
			try
			{
				// Calculate how long application has to sleep.
				long sleepTime = (new Integer(repeatFrequency)).longValue()
							- totalRoundTripTime;
				// Sleep is the repeat frequency minus the transaction's round-trip time, with the
				// full frequency used when fewer than 1000 ms would remain. With a 60000 ms
				// frequency and a 2500 ms round trip it sleeps 57500 ms; with a 59500 ms round
				// trip, 500 is under 1000, so it sleeps 60000 ms.
				if(sleepTime < 1000)
					sleepTime = (new Integer(repeatFrequency)).longValue();

				if(trcLogger.isLogging)
					trcLogger.text(1024L, CLASS_NAME, "main",
								"Sleep - calculated: " + sleepTime);
				Thread.sleep(sleepTime);
			}
			catch(InterruptedException e)
			{
				if(trcLogger.isLogging)
				{
					trcLogger.text(512L, CLASS_NAME, METHOD_NAME,
						"Error occurred in scheduling exceution");
					trcLogger.exception(512L, CLASS_NAME, METHOD_NAME, e);
				}
				Thread.currentThread().interrupt();
				break;
			}
		}

	 	if(trcLogger.isLogging)
	 		trcLogger.exit(256L, CLASS_NAME, METHOD_NAME);
    }

	/**
	 * Saves the task state if shutdown mode is enabled, logs the
	 * historical report, uploads a job completed event and terminates
	 * the transaction.
     */
	public void stop()
	{
		final String METHOD_NAME = "stop";

		if(trcLogger.isLogging)
			trcLogger.entry(128L, CLASS_NAME,
				METHOD_NAME);

		// The state is saved only in shutdown mode, and before terminate, while the transaction is
		// still usable.
		if(shutdownMode)
			stop(SHUTDOWN);

		// Save report to file
 		transaction.getReport().logHistoricalReport();

		// For the event collection log file.
		EventForwarder.uploadTaskEvent(20,
				this.getEndPointID(), this.getName(), "Job Completed: Task state released", trcLogger,
				transaction.getEventForwarder().getEventFile());

		// Clean up
		transaction.terminate(taskID);

		if(trcLogger.isLogging)
			trcLogger.exit(256L, CLASS_NAME, METHOD_NAME);
	}
	
	public void stop(int shutdownMode)
	{
		// Only SHUTDOWN does any work; END_OF_LIFE, ABORT and any other value return without
		// effect.
		switch(shutdownMode)
		{
			case SHUTDOWN:
				transaction.saveTransactionState();

				// For the event collection log file.
				EventForwarder.uploadTaskEvent(20,
						this.getEndPointID(), this.getName(), "Job Shutdown: Task state saved", trcLogger,
						transaction.getEventForwarder().getEventFile());
				break;
			case END_OF_LIFE:
				break;
			case ABORT:
				break;
		}
	}

	public String getName()
	{
		return jobName;
	}
	
	public String getTaskID()
	{
		return taskID;
	}
	
	public String getTaskParametersID()
	{
		return taskParametersID;
	}
	
	public String getTaskConstraintsID()
	{
		return taskConstraintsID;
	}
	
	public String getEndPointID()
	{
		return endPointID;
	}
	
	public String getParameters()
	{
		// XML parsing can already be on from the properties default, so the XML file name is
		// returned only when one was given.
		if(xmlParsing && xmlFilename != null)
			return xmlFilename;
		return filename;
	}
	
	public boolean getXmlParsing()
	{
		return xmlParsing;
	}
	
	public String getTransactionFilename()
	{
		return filename;
	}

	public String getXmlFilename()
	{
		return xmlFilename;
	}
}
