package com.syrerio.xtela.core.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The trace service for the com.syrerio.xtela.core.util package.
 */
public class UtilTraceService {

  /**
   * The package's switches run from SWITCHBASE to LASTSWITCH, one per constant below.
   */
  private static final int SWITCHBASE               =  1;
  public static final int LASTSWITCH                =  4;

  public static final int ENTRYEXIT                 =  1;
  public static final int THROWEXIT                 =  2;
  public static final int INFO                      =  3;
  public static final int DEBUG                     =  4;

  /** Facility resource name */
  public static final String TRACEBUNDLE            =  "util";


  /**
   * Loaded once, when the class is initialized. If it is missing, every service uses the defaults.
   */
  private static ResourceBundle fgUtilResources = null;

  static {
    try {
      // Initialize trace for this package
      fgUtilResources = ResourceBundle.getBundle(TRACEBUNDLE);
    }
    catch (MissingResourceException x) {fgUtilResources = null;}
  }

  /**
   * Create a trace service for this package. This is used by the
   * corresponding classes to get the trace service for logging
   * the trace information.
   *
   * @param className The unqualified name of the class calling this method
   * @return A trace service
   */
  public static TraceService getTraceService(String className) {
    TraceService traceService = null;
    String traceSwitches = null;
    String traceClass = null;

    if (fgUtilResources == null) {
      traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      // "1-4.0" turns all four package switches off.
      traceSwitches = new StringBuffer().append(new Integer(SWITCHBASE)).append("-").append(new Integer(LASTSWITCH)).append(".0").toString();
    }
    else {
      /* Get the trace service implementation */
      try {
        traceClass = fgUtilResources.getString("trace.service");
      }
      catch (MissingResourceException x) {
        traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      }

      try {
        traceSwitches = fgUtilResources.getString("trace.switches");
      }
      catch (MissingResourceException x) {
        traceSwitches = new StringBuffer().append(new Integer(SWITCHBASE)).append("-").append(new Integer(LASTSWITCH)).append(".0").toString();
      }
    }

    // Every call creates and registers another instance under "util", so the registered list grows
    // with each call. No timestamp option is read here.
    traceService = Trace.loadService(traceClass);
    
    // register for dynamic tracing
    Trace.registerServiceForDynamicTracing(TRACEBUNDLE, traceService);      

                                                          
    traceService.setSwitches(traceSwitches);              // apply the switch setting
    traceService.setClass(className);
    return traceService;
  }
}
