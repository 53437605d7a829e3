package com.syrerio.xtela.logging.ui;

import com.ibm.logging.LogRecord;
import com.ibm.logging.Logger;

/**
 * UILogger is an extension to the Logger which shows trace and error
 * messages at the prescribed user's detail level.
 */
public class UILogger extends Logger
{
    /**
     * This must stay above instance, because the constructor reads properties and static fields
     * initialise in textual order.
     */
    public static LogProperties properties = LogProperties.instance();

    /**
     * instance is the instance of the new UILogger.
     */
    private static UILogger instance = new UILogger();

    /**
     * instance is the factory method to pass the logger for use.
     * 
     * @return UILogger.
     */
    public static UILogger instance()
    {
        return instance;
    }

    private UILogger()
    {
        super("UILogger", "UI Logger");

        setMessageFile("com.syrerio.xtela.core.ui.resources.ErrorMessageResource");
        setComponent("UI");
        setLogging(properties.isLogging());
    }

    /**
     * Logs an exception record whose text is the given message ID.
     */
    public void exception(long logType, Object source, String method,
                          Throwable thrown, String messageID)
    {
        // When logging is off, no record is built.
        if (isLogging)
        {
            String loggingClass;
            // A String source is taken as the class name itself, as LogService callers pass it. A
            // null source fails at getClass().
            if (source instanceof String)
                loggingClass = (String) source;
            else
                loggingClass = source.getClass().getName();

            LogRecord aRec = new LogRecord(logType, loggingClass, method,
                    getOrganization(), getProduct(), getComponent(),
                    getClient(), getServer(), thrown);
            // The text is the bare message ID; no lookup happens here.
            aRec.setText(messageID);
            log(aRec);
        }
    }
}
