package com.syrerio.xtela.logging.ui;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * UIFormatter applies formatting to the logging records. It uses Formatter
 * as a base and rewrites it to get formatting results.
 */
public class UIFormatter extends Formatter
{

    /**
     * The bundle is loaded at class initialisation. If it is missing, MissingResourceException
     * makes this class unusable, and LogService construction then fails too.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle(
            "com.syrerio.xtela.core.ui.resources.ErrorMessageResource",
            Locale.ENGLISH);

    /**
     * attribs is the record attribute formatting structure.
     */
    protected static final String attribs[] =
    { "loggingClass", "loggingMethod", "component" };

    /**
     * This is created after rb, since static fields initialise in textual order.
     */
    private static UIFormatter instance = new UIFormatter();

    public static UIFormatter instance()
    {
        return instance;
    }

    /**
     * Get the text for the given record.
     * 
     * @param aRecord
     *            Reference to ILogRecord
     * @return text to be used in the log
     */
    protected String getText(ILogRecord aRecord)
    {
        String formatedText = super.getText(aRecord);
        // if this is a message, put the message on top of the formatted text.
        if ((aRecord.getType() & ILogType.MESSAGE) == ILogType.MESSAGE)
        {
            // Only types containing both the USER and ERROR bits get here: MESSAGE (0x40004) does,
            // EXCEPTION (0x80200) does not. The message text goes first, then the separator, then
            // the base formatting.
            String msg = aRecord.getText();
            msg = msg + getSeparator() + formatedText;
            formatedText = msg;
        }
        return formatedText;

    }
}
