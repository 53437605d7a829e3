package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Trace Service interface for Agent Runtime
 * 
 */
public class EndpointTS {

    public static final String DEFAULT_TSCLASSNAME = "Endpoint";
    /* Switch Groups must fit in a byte!!! */

    private static final int SWITCHBASE = 1;

    /** Last switch in use... */
    public static final int LASTSWITCH = 17;

    /** TRACE & RETURN of a standard function or method */
    public static final int ENTRYEXIT = SWITCHBASE;

    /** PSEUDO-TRACE of a throwable object -- not actually thrown */
    public static final int THROWEXIT = SWITCHBASE + 1;


    /** TRACE & RETURN of an exceptional function or method (ctor) */
    public static final int CTOR = SWITCHBASE + 2;


    /** (System) DEBUG switch */
    public static final int DEBUG = SWITCHBASE + 3;


    /** TRACE of a function which returns state information only */
    public static final int ACCESSOR = SWITCHBASE + 4;


    /** TRACE of a function which modifies object state info */
    public static final int MUTATOR = SWITCHBASE + 5;


    /** TRACE on an infrastructure function or method */
    public static final int INTERNAL = SWITCHBASE + 6;

    public static final String TRACEBUNDLE = "endpoint";
    public static final int MICRO = 1;
    public static final int DETAIL = 2;
    public static final int INFO = 3;
    public static final int WARNING = 4;
    public static final int ERROR = 5;
    public static final int SUSPICIOUS = 10;

    /**
    * Maintain one trace service per class that uses this
    * trace facility.
    */
    protected static Hashtable m_traceServices = new Hashtable();
    private static ResourceBundle fgResources = null;

    // overridden debug level
    private static int m_OverridenDebugLevel = 0;
    static {
        try {
            fgResources = ResourceBundle.getBundle(TRACEBUNDLE);
        }
        catch (MissingResourceException x) {
            x.printStackTrace();
            fgResources = null;
        }
    }


    public static synchronized void setOverridenDebugLevel(int v) {
        m_OverridenDebugLevel = v;
    }

    /**
    * Entry point to the trace subsystem for use by non-specific
    * classes.
    */
    public static synchronized TraceService getTSInstance() {
        return getTSInstance(DEFAULT_TSCLASSNAME);
    }

    /**
    * Entry point to the trace subsystem keyed per class.
    * @param className the pathname of the class.
    */
    public static synchronized TraceService getTSInstance(String className) {
        TraceService ts = null;
        ts = (TraceService) m_traceServices.get(className);
        if (ts == null) {
            ts = getTraceService(className);
            m_traceServices.put(className, ts);
        }
        return ts;
    }

    /* load trace settings from fgResources and create traceservice */
    private static TraceService getTraceService(String className) {
        TraceService traceService = null;
        boolean timestampTrace = false;
        String traceSwitches = null;
        String traceClass = null;
        if (fgResources == null) {
            // set defaults
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
            traceSwitches =
                new StringBuffer()
                .append(new Integer(SWITCHBASE))
                .append("-")
                .append(new Integer(LASTSWITCH))
                .append(".")
                .append(0)
                .toString();
            timestampTrace = false;
        }
        else {
            try {
                traceClass = fgResources.getString("trace.service");
            }
            catch (MissingResourceException x) { // get default
                traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
            }
            // The debug level that we want to set ( overridden value )

            if (m_OverridenDebugLevel != 0) {
                traceSwitches = getTraceSwitchesFromDebugLevel(m_OverridenDebugLevel);
            }
            else {
                try {
                    traceSwitches = fgResources.getString("trace.switches");
                }
                catch (MissingResourceException x) { // get default
                    traceSwitches = "1-9.0";
                }
            }
            try {
                String timestamp = fgResources.getString("trace.timestamp");
                timestampTrace = Boolean.valueOf(timestamp).booleanValue();
            }
            catch (MissingResourceException x) { // get default
                timestampTrace = false;
            }

        }
        traceService = Trace.loadService(traceClass);
        Trace.registerServiceForDynamicTracing(TRACEBUNDLE, traceService);

        traceService.setSwitches(traceSwitches);
        traceService.setTimestamp(timestampTrace);
        traceService.setClass(className);
        return traceService;

    }

    private static String getTraceSwitchesFromDebugLevel(int debugLevelInt) {

        // resolve the debug level

        String switches = null;
        if (debugLevelInt < 0) {

            // all debug
            switches = "1-9.1";
        }
        else if (debugLevelInt == 0) {

            // all error
            switches = "1-9.4";
        }
        else if (debugLevelInt == 1) {

            // all warnings
            switches = "1-9.3";

        }
        else if (debugLevelInt == 2) {

            // all info
            switches = "1-9.2";

        }
        else {

            // all debug
            switches = "1-9.1";
        }

        return switches;

    }

    private static String getTraceSwitchesFromDebugLevel() {

        int debugLevelInt;

        try {
            // The debug level that we want to set
            String debugLevel = fgResources.getString("debugLevel");
            debugLevelInt = Integer.parseInt(debugLevel);
        }
        catch (Exception x) {
            x.printStackTrace();

            // all error
            return "1-9.4";

        }

        return getTraceSwitchesFromDebugLevel(debugLevelInt);

    }

    public static boolean isTracingAt(int level) {
        TraceService ts = EndpointTS.getTSInstance();
        return ts.checkSwitchLevel(SWITCHBASE, level);
    }

    public static boolean log(String className, int facility, int level, String message) {
        TraceService ts = getTSInstance(className);
        return ts.log(facility, level, message);
    }

    public static boolean log(int facility, int level, String message) {
        TraceService ts = getTSInstance();
        return ts.log(facility, level, message);
    }

    public static boolean logError(String message) {
        TraceService ts = getTSInstance();
        return ts.log(INTERNAL, ERROR, message);
    }

    public static boolean logWarning(String message) {
        TraceService ts = getTSInstance();
        return ts.log(INTERNAL, WARNING, message);
    }

    public static boolean logInfo(String message) {
        TraceService ts = getTSInstance();
        return ts.log(INTERNAL, INFO, message);
    }

    public static boolean logDetail(String message) {
        TraceService ts = getTSInstance();
        return ts.log(INTERNAL, DETAIL, message);
    }

    public static void logThrowable(Throwable t) {
        TraceService ts = getTSInstance();
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        ts.log(DEBUG, MICRO, sw.toString());
    }

}
