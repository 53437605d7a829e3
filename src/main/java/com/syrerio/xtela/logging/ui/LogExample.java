package com.syrerio.xtela.logging.ui;

import java.util.Vector;

/**
 * LogExample is an example class showing how to use the object UI log service.
 */
public class LogExample
{
    // ************************************************************************
    // BEGIN: main
    // ************************************************************************
    public static void main(String[] args)
    {
        // ********************************************************************
        // ************************* ENTRY TYPES ******************************
        // ********************************************************************

        // Use Entry and Exit types sparingly. If used, Entry records should be
        // called at the beginning of a high-level method, such as an API
        // method. Exit records should then be called at the end of the same
        // method.

        // ENTRY RECORD. Call entry() above the main body of a method.
        // Provide the caller object and a String name for the
        // method. If a constructor is being called, use "new" instead of
        // a method name.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.entry("com.syrerio.xtela.logging.ui.LogExample",
                    "entry(Object, String)");

        // Optionally, pass two parameters to entry() using the entry()
        // overload which has Object parameters. First, the caller object
        // and its String method name are passed as normal. Then,
        // the String value of one parameter is passed.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.entry("com.syrerio.xtela.logging.ui.LogExample",
                    "entry(Object, String, Object)", "3.65");

        // Optionally, pass two parameters to entry() using the entry()
        // overload which has a List parameter. First, the caller object
        // and its String method name are passed as normal. Then, the List
        // of parameters is passed as a List object.
        // Do this only if 'isLogging' is true.
        Vector v = new Vector();
        // v ends up as ["boo", [5, "some_data"]]. The inner Vector stays a single element and is
        // not flattened into v.
        v.add("boo");
        Vector v2 = new Vector();
        v2.add(new Integer(5));
        v2.add("some_data");
        v.add(v2);
        // v is a Vector, so Java picks the List overload of entry() over the Object one, and
        // LogService passes v.toArray(), giving the logger two parameters. The String "3.65" above
        // can only match the Object overload.
        if (LogService.isLogging)
            LogService.entry("com.syrerio.xtela.logging.ui.LogExample",
                    "entry(Object, String, List)", v);

        // ********************************************************************
        // ************************* EXIT TYPES *******************************
        // ********************************************************************

        // EXIT RECORD. Call exit() just before the return of a method.
        // Provide the caller object and a String name for the
        // method. If a constructor is being called, use "new" instead of
        // a method name.
        // Do this only if 'isLogging' is true.
        Boolean returnResults = new Boolean(true);
        // returnResults.toString() yields "true", which becomes the logged return value below.
        if (LogService.isLogging)
            LogService.exit("com.syrerio.xtela.logging.ui.LogExample",
                    "exit(Object, String)");

        // Optionally, pass two parameters to exit() using the exit()
        // overload which has Object parameters. First, the caller object
        // and its String method name are passed as normal. Then, the return
        // value is passed as a String.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.exit("com.syrerio.xtela.logging.ui.LogExample",
                    "exit(Object, String, Object)", returnResults.toString());

        // testEntryExit makes its entry and exit calls without the isLogging check used everywhere
        // else in this example.
        testEntryExit();

        // ********************************************************************
        // ************************* EXCEPTION TYPES **************************
        // ********************************************************************

        // Use Exception types to record when a caught exception is not
        // considered major enough to warrant an error message.
        // Do not use in an original throw of an exception, such as:
        // throw new Exception("MyException");

        // Use this type to record when an exception has occured
        // but has been handled and is not considered an error worth
        // displaying to user or system maintainer.
        try
        {
            // This purposely throws an Exception in order to test the
            // following exception reporting method calls.
            testException();
        }
        catch (Exception e)
        {
            // BENIGN EXCEPTION RECORD. Use when an exception has occured
            // but has been handled and is not considered an error.
            // Do not use in an original throw of an exception.
            // Do this only if 'isLogging' is true.
            if (LogService.isLogging)
                LogService.exceptionBenign(
                        "com.syrerio.xtela.logging.ui.LogExample",
                        "exceptionBenign(Object, String, Throwable)", e);

            // EXCEPTION AND MESSAGE RECORD. Use when an exception has occured
            // in a production environment and is considered an error
            // worth reporting to the user or system maintainer.
            // Provide the caller object and String name for the method.
            // The service will do a lookup in the package's ResourceBundle
            // to find the needed details for the message. The correct
            // messageId must be provided. If the user wishes to have
            // exception information sent only to the trace log, the
            // exceptionBenign() API can be used.
            // Do this only if 'isLogging' is true.
            if (LogService.isLogging)
                LogService.exceptionMessage(
                        "com.syrerio.xtela.logging.ui.LogExample",
                        "exceptionMessage(Object, String, Throwable)", e,
                        "BWAUG9014I");
        }

        // ********************************************************************
        // ************************* CALL STACK TYPE **************************
        // ********************************************************************

        // STACK TRACE RECORD. Use to record a call trace in the trace log.
        // No actual excpetion is created.
        // There is an overloaded call stack trace record which allows the
        // writing of a String description for the stack trace in the log
        // file as well.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.callStackTrace(
                    "com.syrerio.xtela.logging.ui.LogExample",
                    "callStackTrace(Object, String)");

        // Optionally, when using the CallStackTrace record type, a String
        // can be passed in which describes the stack trace. This way, the
        // reason for the stack trace is clearly documented in every trace
        // log.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.callStackTrace(
                    "com.syrerio.xtela.logging.ui.LogExample",
                    "callStackTrace(Object, String, String)",
                    "My callStack text.");

        // ********************************************************************
        // ************************* MESSAGE TYPE *****************************
        // ********************************************************************

        // MESSAGE RECORD. Use to report an operational message that may
        // be useful to the user or maintainer of the application. Ideally,
        // any static text should be stored in external ResourceBundles.
        // The service will do a lookup in the package's ResourceBundle
        // to find the needed details for the message. The correct
        // messageId must be provided.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.message("com.syrerio.xtela.logging.ui.LogExample",
                    "message(Object, String, List)", "BWAUG9014I");

        // ********************************************************************
        // ************************* TEXT TYPE ********************************
        // ********************************************************************

        // TEXT RECORD. Use to record a specific bit of text to the
        // trace log. Similar to callStackTrace(), except it does not
        // show an invocation stack trace.
        // Do this only if 'isLogging' is true.
        if (LogService.isLogging)
            LogService.text("com.syrerio.xtela.logging.ui.LogExample",
                    "text(Object, String)", "This is the text.");

        // ********************************************************************
        // END examples
        // ********************************************************************

        // Make sure all log records are written to the log before
        // allowing the application to continue.
        try
        {
            // This call is for the acceptance test ONLY. Do not use it in a
            // production system.
            LogService.instance().stopLogService();
        }
        catch (Throwable t)
        {
            // stopLogService declares Throwable and main declares nothing, so main has to catch
            // Throwable here. The trace goes to stderr, not to the log that is being stopped.
            t.printStackTrace();
        }

        // End of main method

    }

    /**
     * testException purposely throws an exception in order to test the
     * in-method logging calls.
     */
    private static void testException() throws Exception
    {
        // This always throws, so the catch block in main always runs and writes both the benign
        // exception record and the exception-and-message records for BWAUG9014I.
        throw new Exception("This is the exception message.");
    }

    /**
     * testEntryExit shows an entry and exit at the same point. This is only for
     * testing purposes.
     */
    private static void testEntryExit()
    {
        // The caller is passed as a class name String, and the method is recorded as "test()", not
        // testEntryExit. The exit below repeats the same caller and method strings.
        LogService.entry("com.syrerio.xtela.logging.ui.LogExample", "test()");
        // Nothing runs between the entry and the exit, so the pair marks a single point.
        LogService.exit("com.syrerio.xtela.logging.ui.LogExample", "test()");
    }
}
