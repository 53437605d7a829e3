package com.syrerio.xtela.logging.ui;

import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.FileHandler;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.util.List;

/**
 * A LogService is a service representation with which UI clients can write to
 * the UI logger.
 */
public class LogService implements ILogType
{
    // ************************************************************************
    // BEGIN: Fields
    // ************************************************************************
    private static LogProperties properties = LogProperties.instance();

    /**
     * logger is a reference to the UILogger.
     */
    private static UILogger logger;

    /**
     * log is the trace file handler.
     */
    private static FileHandler log = new FileHandler("traceLog", "Tracing Log");

    /**
     * severityFilter prevents lower severity messages from
     * being recorded
     */
    AnyMaskFilter severityFilter;

    /**
     * detailFilter prevents lower detail messages from
     * being recorded
     */
    AnyMaskFilter detailFilter;

    /**
     * isLogging if true sets tracing to on for UI.
     */
    public static boolean isLogging = false;

    /**
     * instance is the instance of this UI log service.
     */
    private static LogService instance = new LogService();

    // ************************************************************************
    // END: Fields
    // ************************************************************************

    /**
     * instance is the factory method for the LogService.
     * 
     * @return LogService which is the UI log service.
     */
    public static LogService instance()
    {
        // Returns the single instance built during class initialisation.
        return instance;
    }

    /**
     * Private constructor for the object UI logging service.
     */
    private LogService()
    {
        // This runs from the initialiser of the static field instance, which is declared after
        // properties, log and isLogging. Moving instance above them would leave properties and log
        // null here, and would let isLogging = false overwrite the value set in setLogger.
        String loggingDir = "/";

        // Set the location for this application's logs
        try
        {
            // Any failure to get the server path, a null LocalDomain included, falls back to "/",
            // which puts the log at the file system root.
            LocalDomain ld = LocalDomain.instance();
            // The path is the server path, then "logs", and it ends with a separator so the file
            // name can be appended directly.
            loggingDir = ld.getManagementServerFilePathString()
                    + File.separator + "logs" + File.separator;
        }
        catch (Exception e)
        {
            // Only the message is printed; the stack trace is dropped.
            System.err.println(e.getMessage());
        }

        // getFileName never returns empty, so a file name is always set, for example "/timsui.log"
        // when the path lookup failed.
        setLogFileName(loggingDir + properties.getFileName());
        // The severity and detail filters are both attached to the handler. Without a property
        // file they are ERROR (0x4) and DETAIL_USER (0x40000).
        setLogSeverity(properties.getSeverityLogType());
        setLogDetail(properties.getDetailLogType());
        // The formatter is attached before setLogger, so it is in place before the handler joins
        // the logger.
        log.addFormatter(UIFormatter.instance());

        // Connect the logger to the log handler.
        setLogger(UILogger.instance());

        // End of LogService constructor
    }

    /**
     * setLogger sets the current logger and connects it to the log handler.
     * 
     * @param logger
     */
    private void setLogger(UILogger logger)
    {
        // With null, logger stays null and isLogging stays false.
        if (logger != null)
        {
            LogService.logger = logger;
            // isLogging is a copy taken once here. Later changes to the logger's gate do not
            // update it.
            isLogging = LogService.logger.isLogging();

            LogService.logger.addHandler(log);
        }
    }

    /**
     * setLogFileName will set the current log handler's file name.
     * 
     * @param String
     *            which is the new file name
     */
    private void setLogFileName(String fileName)
    {
        // A null or empty name keeps the handler's current file name.
        if (fileName != null && !fileName.equals(""))
            log.setFileName(fileName);
    }

    /**
     * setLogSeverity will set the log severity mask which cuts down on what
     * should be logged.
     * 
     * @param long
     *            : severity value for new log severity
     */
    private void setLogSeverity(long severity)
    {
        // Remove any previous filter.
        log.removeFilter(severityFilter);

        // Create new filter for property.
        severityFilter = new AnyMaskFilter("severityMask", "Severity Mask",
                severity);

        // Add filter to gate.
        log.addFilter(severityFilter);
    }

    /**
     * setLogDetail will set the log detail mask which cuts down on what
     * should be logged.
     * 
     * @param long
     *            : detail value for new log detail
     */
    private void setLogDetail(long detail)
    {
        // Remove any previous filter.
        log.removeFilter(detailFilter);

        // Create new filter for property.
        detailFilter = new AnyMaskFilter("detailMask", "Detail Mask", detail);

        // Add filter to gate.
        log.addFilter(detailFilter);
    }

    /**
     * stopLogService is used at the termination of the application.
     */
    public void stopLogService() throws Throwable
    {
        // This calls finalize() directly, which only stops the file handler and leaves the logger
        // and filters attached.
        finalize();
    }

    /**
     * finalize is the destructor for the LogService.
     */
    protected void finalize() throws Throwable
    {
        // Stop the log handler.
        log.stop();
    }

    //
    // Error message logging methods
    //
    
    /**
     * entry is used to make a record of entering a method.
     * Utilized in very high-detail trace levels only.
     * 
     * @param Object
     *            which invokes the method.
     * @param String
     *            which is the name of the method.
     */
    public static void entry(Object caller, String method)
    {
        logger.entry(ENTRY, caller, method);
    }

    /**
     * entry is used to make a record of entering a method.
     * Utilized in very high-detail trace levels only.
     * 
     * @param Object
     *            which invokes the method for callback purposes.
     * @param String
     *            which is the name of the method called by the beginning method.
     * @param Object
     *            which is the parameter for the called method.
     */
    public static void entry(Object caller, String method, Object param)
    {
        logger.entry(ENTRY, caller, method, param);
    }

    /**
     * entry is used to make a record of entering a method.
     * Utilized in very high-detail trace levels only.
     * 
     * @param Object
     *            which invokes the method for callback purposes.
     * @param String
     *            which is the name of the method called by the beginning method.
     * @param List
     *            which is the list of parameters to entry the called method.
     */
    public static void entry(Object caller, String method, List paramList)
    {
        // A null list throws NullPointerException here. Elements keep list order, and a nested
        // list stays one element.
        Object[] params = paramList.toArray();

        logger.entry(ENTRY, caller, method, params);
    }

    /**
     * exit is used to make a record of the current call stack and returning
     * results. Utilized in very high-detail trace levels only.
     * 
     * @param Object
     *            which invokes the method.
     * @param String
     *            which is the name of the method.
     */
    public static void exit(Object caller, String method)
    {
        logger.exit(EXIT, caller, method);
    }

    /**
     * exit is used to make a record of the current call stack and returning
     * results. Utilized in very high-detail trace levels only.
     * 
     * @param Object
     *            which invokes the method for callback purposes.
     * @param String
     *            which is the name of the method sent into exit() as a result.
     * @param Object
     *            which is the return value for the called method.
     */
    public static void exit(Object caller, String method, Object returnValue)
    {
        logger.exit(EXIT, caller, method,
                returnValue);

    }

    /**
     * exception is used to trace and capture internal exceptions. Should not be
     * used if the exception causes an error message to go to the user.
     * 
     * @param Object
     *            which invokes the method for callback purposes.
     * @param String
     *            which is the name of the method sent into exit() as a result.
     * @param Throwable
     *            which is the exception to logged.
     */
    public static void exception(Object caller, String method,
                                 Throwable exception, String messageId)
    {
        // In this overloaded exception() method, messageId is not used.
        logger.exception(EXCEPTION, caller, method, exception);
    }

    /**
     * exceptionBenign is used to trace non-fatal captured exceptions.
     * 
     * @param Object
     *            which invokes the method.
     * @param String
     *            which is the name of the method.
     * @param Throwable
     *            which is the exception to logged.
     */
    public static void exceptionBenign(Object caller, String method,
                                       Throwable t)
    {
        logger.exception(BENIGN_EXCEPTION, caller, method, t);
    }

    /**
     * exceptionMessage is used to trace and capture a client-worthy
     * exception and record its message.
     * 
     * @param Object
     *            which invokes the method for callback purposes.
     * @param String
     *            which is the name of the method sent into exit() as a result.
     * @param Throwable
     *            which is the exception to logged.
     * @param messageId
     *            which is the message ID chosen from ErrorMessageResources.
     */
    public static void exceptionMessage(Object caller, String method,
                                        Throwable exception, String messageId)
    {
        // This calls UILogger's own overload, which stores messageId as the record text. The
        // exception() method above, by contrast, drops messageId.
        logger.exception(EXCEPTION, caller, method, exception, messageId);
        // Each call therefore writes two records, EXCEPTION then MESSAGE, both with the same
        // message ID.
        message(caller, method, messageId);
    }

    /**
     * message is used to record an operational message.
     * 
     * @param caller
     *            the calling Object.
     * @param method
     *            the calling method.
     * @param messageId
     *            the message ID of the message to send (in ErrorMessageResource
     *            format, AAAXY9999I).
     */
    public static void message(Object caller, String method, String messageId)
    {
        logger.message(MESSAGE, caller, method, messageId);
    }

    /**
     * text is used to record interesting items in the log. It is metaphor for
     * printlns. This one is for destination into the log, not back to the
     * user.
     * 
     * @param caller
     *            the calling Object.
     * @param method
     *            the calling method.
     * @param text
     *            the text to place in the log.
     */
    public static void text(Object caller, String method, String text)
    {
        logger.text(TEXT, caller, method, text);
    }

    /**
     * callStackTrace is used to make a record of the current call stack.
     * Utilized in very high-detail trace levels only.
     * 
     * @param caller
     *            the calling Object.
     * @param method
     *            the calling method.
     */
    public static void callStackTrace(Object caller, String method)
    {
        logger.stackTrace(STACKTRACE, caller, method);
    }

    /**
     * callStackTrace is used to make a record of the current call stack.
     * Utilized in very high-detail trace levels only.
     * 
     * @param caller
     *            the calling Object.
     * @param method
     *            the calling method.
     * @param text
     *            text for the stack trace.
     */
    public static void callStackTrace(Object caller, String method, String text)
    {
        logger.stackTrace(STACKTRACE, caller, method, text);
    }

    // ******************************************************************** //
    // The following methods take an additional logging type.
    // ******************************************************************** //

    /**
     * entry is the overloaded entry providing a logging type to send to
     * underlying logger.
     * 
     * @param caller
     *            which is the reference to the host object.
     * @param method
     *            which is the method currently running.
     * @param threadType
     *            which is the bitmask describing the type of method (PUBLIC,
     *            STATIC, PRIVATE, etc.).
     */
    public static void entry(Object caller, String method, long threadType)
    {
        // The method-kind bits don't overlap the type bits, so ENTRY stays intact; for example
        // ENTRY | PUBLIC = 0x80480 | 0x4000 = 0x84480. A bare int or long third argument picks
        // this overload over entry(Object, String, Object), because widening is preferred to
        // boxing.
        long type = ENTRY | threadType;
        logger.entry(type, caller, method);
    }

    /**
     * entry is the overloaded entry providing a logging type to send to
     * underlying logger.
     * 
     * @param caller
     *            which is the reference to the host object.
     * @param method
     *            which is the method currently running.
     * @param param
     *            which is the primary object context to record.
     * @param threadType
     *            which is the bitmask describing the type of method (PUBLIC,
     *            STATIC, PRIVATE, etc.).
     */
    public static void entry(Object caller, String method, Object param,
                             long threadType)
    {
        // For example ENTRY | PRIVATE = 0x80480 | 0x2000 = 0x82480.
        long type = ENTRY | threadType;
        logger.entry(type, caller, method, param);
    }

    /**
     * entry is the overloaded entry providing a logging type to send to
     * underlying logger.
     * 
     * @param caller
     *            which is the reference to the host object.
     * @param method
     *            which is the method currently running.
     * @param params
     *            which is the list of object context to record.
     * @param threadType
     *            which is the bitmask describing the type of method (PUBLIC,
     *            STATIC, PRIVATE, etc.).
     */
    public static void entry(Object caller, String method, List params,
                             long threadType)
    {
        long type = ENTRY | threadType;
        // A null params list throws NullPointerException here.
        Object[] objects = params.toArray();
        logger.entry(type, caller, method, objects);
    }

    /**
     * exit is the overloaded exit equivalent to return with logging type for
     * underlying logger.
     * 
     * @param caller
     *            which is the reference to the host object.
     * @param method
     *            which is the method currently running.
     * @param threadType
     *            which is the bitmask describing the type of method (PUBLIC,
     *            STATIC, PRIVATE, etc.).
     */
    public static void exit(Object caller, String method, long threadType)
    {
        // For example EXIT | STATIC = 0x80500 | 0x8000 = 0x88500.
        long type = EXIT | threadType;
        logger.exit(type, caller, method);
    }

    /**
     * exit is the overloaded exit equivalent to return with logging type for
     * underlying logger.
     * 
     * @param caller
     *            which is the reference to the host object.
     * @param method
     *            which is the method currently running.
     * @param returnValue
     *            which is the smallest unit of value to return and record.
     * @param threadType
     *            which is the bitmask describing the type of method (PUBLIC,
     *            STATIC, PRIVATE, etc.).
     */
    public static void exit(Object caller, String method, Object returnValue,
                            long threadType)
    {
        // This is the same combination as above. returnValue is passed as one object, even when it
        // is a List.
        long type = EXIT | threadType;
        logger.exit(type, caller, method, returnValue);
    }
}
