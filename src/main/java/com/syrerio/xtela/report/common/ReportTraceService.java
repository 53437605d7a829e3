package com.syrerio.xtela.report.common;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ReportTraceService 
{
    /**
     * Switch numbers are offsets from SWITCHBASE, so renumbering the base moves all of them
     * together.
     */
    private static final int SWITCHBASE = 1;
    
    /**
     * With SWITCHBASE 1, LASTSWITCH is 4, one above REPORT (3).
     */
    public static final int LASTSWITCH = SWITCHBASE+3;

    // the trace switches
    public static final int ENTRYEXIT = SWITCHBASE;
    public static final int THROWEXIT = SWITCHBASE+1;
    public static final int REPORT = SWITCHBASE+2;
    
    // The ReportConfig resource bundle holding the trace settings; null if missing.
    private static ResourceBundle fgReportResources = null;

    /**
     * The bundle is loaded once per class load; a missing bundle prints one stack trace, and
     * afterwards defaults are used.
     */
    static
    {
        try
        {
            fgReportResources = ResourceBundle.getBundle("ReportConfig");
        }
        catch (MissingResourceException ex)
        {
            ex.printStackTrace(); 
            fgReportResources = null; // for completeness
        }
    }

    // The following method creates a trace service that will control
    //    formatting and printing of trace messages. The Trace class
    //    is a utility class that aids in building the desired TraceService.
    public static TraceService getTraceService(String clsName)
    {
        String serviceName = null;    // the name of the trace service
        String switchString = null;   // points to the desired trace switches
        TraceService rc = null;       // the return value from this method

        // Without the resource bundle the defaults are used.
        if (fgReportResources == null)
        {
            serviceName = "com.syrerio.xtela.core.util.DefaultTraceService";

            // With SWITCHBASE 1 and LASTSWITCH 4 this builds "1-4.0".
            switchString = new StringBuffer(String.valueOf(new Integer(SWITCHBASE))).
                append("-").
                append(new Integer(LASTSWITCH)).
                append(".0").toString();
        }
        else
        {
            // The two keys fall back independently, so a bundle may set either one alone.
            try
            {
                serviceName = fgReportResources.getString("trace.service");
            }
            catch (MissingResourceException mre) 
            { 
                serviceName = "com.syrerio.xtela.core.util.DefaultTraceService"; 
            }

            try
            {
                switchString = fgReportResources.getString("trace.switches");
            }
            catch (MissingResourceException mre) 
            { 
                // The same "1-4.0" default as above, used when only this key is absent.
                switchString = new StringBuffer(String.valueOf(new Integer(SWITCHBASE))).
                    append("-").
                    append(new Integer(LASTSWITCH)).
                    append(".0").toString(); 
            }
        }

        // The following loadService() is a static method in Trace class
        //   that returns the desired TraceService.
        // The Trace class hides all of the details of the trace
        //   infrastructure implementation.
        rc = Trace.loadService(serviceName);
        // Switches are set before the class name.
        rc.setSwitches(switchString);
        rc.setClass(clsName);    // remember the name of this class for tracing
        return rc;
    }

}
