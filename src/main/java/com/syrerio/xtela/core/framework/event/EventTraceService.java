package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// ----------------------------------------------------------------------
/**
 * A simple helper class to retrieve a suitable instance of
 * TraceService.
 */
public class EventTraceService
{
    public static final int INTERNAL = 0;
    public static final String TRACEBUNDLE = "event";

    private static ResourceBundle fgTraceResources = null;

    // Load the trace configuration bundle once for all callers.
    static
    {
       try {
            // The bundle is looked up once, when the class loads. If it is missing,
            // fgTraceResources stays null and every caller gets the built-in defaults.
            fgTraceResources = ResourceBundle.getBundle(TRACEBUNDLE);
       } catch (MissingResourceException x) {
           // Without the bundle, default trace settings are used.
           fgTraceResources = null;
       }
    }

    // -----------------------------------------------------------------
    /**
     * The static get method to obtain a configured TraceService
     * object.
     *
     * @param className the class name to attach to the service
     * @return a TraceService object.  Note that no exception is reported.
     * Settings missing from the resource bundle fall back to a stock
     * DefaultTraceService with default switches.
     */
    public static TraceService getTraceService(String className) {
        TraceService ts = null;
        String traceSwitches = null;
        boolean timestampTrace = false;
        String traceClass = null;

        // With no bundle, the defaults are DefaultTraceService, switches "1-7.0" and timestamps
        // off.
        if (EventTraceService.fgTraceResources == null)
        {
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
            traceSwitches = (new Integer(1)).toString() +
                    "-" +
                    (new Integer(7)).toString() +
                    ".0";
        }
        else
        {
            try {
                // Each key falls back on its own, so a bundle that has only some of the keys still
                // works.
                traceClass = EventTraceService.fgTraceResources.getString("trace.service");
            } catch (MissingResourceException x) {
                traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
            }
            try {
                traceSwitches = EventTraceService.fgTraceResources.getString("trace.switches");
            } catch (MissingResourceException x) {
                traceSwitches = (new Integer(1)).toString() +
                              "-" +
                              (new Integer(7)).toString() +
                              ".0";
            }
            try {
                String timestamp = EventTraceService.fgTraceResources.getString("trace.timestamp");
                // Boolean.valueOf gives true only for "true", ignoring case. Any other text gives
                // false.
                timestampTrace = (Boolean.valueOf(timestamp)).booleanValue();
            } catch (MissingResourceException x) {
                timestampTrace = false;
            }
        }

        // Every call loads a fresh service and registers it under the same "event" name. Switches,
        // timestamp and class are applied after registration.
        ts = Trace.loadService(traceClass);
        Trace.registerServiceForDynamicTracing(TRACEBUNDLE, ts);
        ts.setSwitches(traceSwitches);
        ts.setTimestamp(timestampTrace);
        ts.setClass(className);

        return(ts);
    }

    // -----------------------------------------------------------------
    /**
     * A helper method to pull up a throwables stack trace.
     *
     * @param ts the TraceService to complain to
     * @param t the Throwable to report
     */

    public static void logThrowable(TraceService ts, Throwable t) {
        StringWriter sw = new StringWriter();
        // The whole stack trace goes out as a single log entry.
        t.printStackTrace(new PrintWriter(sw));
        ts.log(7, 1, sw.toString());
    }

} // end of class EventTraceService
