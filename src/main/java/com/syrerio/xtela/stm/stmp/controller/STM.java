/*
 * Command-line launcher: main builds an STM instance only for its constructor side effects, which
 * are standalone mode, a trace logger and the process-wide URL stream handler factory. It then
 * creates a STMTaskCLI and drives it through start(args), execute() and stop() in that order. A
 * start failure prints a panic line and the usage text, then returns before execute or stop. An
 * execution failure is printed but still falls through to stop() and the normal exit.
 */
package com.syrerio.xtela.stm.stmp.controller;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.util.CrossSiteURLStreamHandlerFactory;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.net.URL;

//--------------------------------------------------------------------------------

public class STM
{
    // **************************************************************************
    // CONSTANTS
    // **************************************************************************

    private static final String CLASS_NAME = "STM";

    /**
     * Passed to STMTaskCLI in main; taskID also names the trace logger created in the constructor.
     */
    private static final String jobName    = "stiJob00";
    private static final String taskID     = "sti";

    // **************************************************************************
    // CONSTRUCTOR
    // **************************************************************************

    /**
     * Controller class object constructor. During this phase,
     * logging is initialized and the URL stream handler factory is installed.
     */
    public STM()
    {
        
        STMProperties.setStandAloneMode();          // turns on the CLI flag
        
        // set up trace logging
        trcLogger = STMLogger.createLogger(taskID);

		try
		{
			// URL.setURLStreamHandlerFactory may succeed only once per JVM and throws an Error on
			// any later call, so the Throwable catch treats failure as the factory being already
			// installed and carries on.
			URL.setURLStreamHandlerFactory(new CrossSiteURLStreamHandlerFactory());
		} catch (Throwable e)
		{

			if(trcLogger.isLogging) 
				trcLogger.text(65536L, "STM", "constructor", "Failed in setup of URL stream handler factory, assuming it is already been created");

		}

    }


    // **************************************************************************
    // PUBLIC METHODS
    // **************************************************************************
    /**
     * Command line entry point.
     */
    public static void main(String[] args)
    {
        // The instance is discarded; its constructor has done its work before the task object is
        // created.
        new STM();
        task = new STMTaskCLI(jobName, taskID);

        // get the options string
        try
        {
            task.start(args);
        }
        catch (TaskInitException tie)
        {
            // main returns here without calling stop() or System.exit.
            System.out.println("PANIC: main line program aborted\n");
            usage();
            return;
        }
        
        // execute the task
        try
        {
            task.execute();
        }
        catch (ExecutionFailedException efe)
        {
            // The failure is reported but not rethrown, so control still reaches stop() and the
            // success banner below.
            System.out.println("Unrecoverable error occurred in executing task");
            System.out.println("Program terminated");
        }

        task.stop();
        System.out.println("\n\n*** Application stopped successfully; processing complete ***");
        
        // Exits with status 0 on every path that reaches here, including after an execution
        // failure; System.exit also ends any threads still running.
        System.exit(0);
    }

    private static void usage() {
        System.err.println("Usage: -fn <URL and policy filename> | -xfn <XML transaction file>  [-rf <repetition value>]  [-rn <repetition number>]  [-fr]  [-qos]  [-shutdown]  [-debug | -log]");
    }

    // **************************************************************************
    // PRIVATE FIELDS
    // **************************************************************************

    private TraceLogger  trcLogger;

    /**
     * Static so that the static main can hold it.
     */
    private static STMTaskCLI  task;

}

//--------------------------------------------------------------------------------
