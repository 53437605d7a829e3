/*
 * Builds a trace service for the caller's class, configured from the "parser" resource bundle. The
 * bundle is looked up once, when the class loads. If the bundle or either key is missing, a
 * default service class and switch range are used instead. Each call loads a service, registers it
 * under "parser" for dynamic tracing, and then sets its switches and class name.
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One stop shopping for parser tracing.  Configures the trace service from
 * the "parser" resource bundle when it is available, otherwise uses defaults.
 */
public class ParserTraceService {
  // base value for the switch numbers
  private static final int SWITCHBASE = 1;

  // switch numbers for use with the setSwitches() call
  public static final int LASTSWITCH = 3 + 1;
  /**
   * These values are 1, 2 and 3, and LASTSWITCH is 4, one past PARSER.
   */
  public static final int ENTRYEXIT = 0 + SWITCHBASE;
  public static final int THROWEXIT = 1 + SWITCHBASE;
  public static final int PARSER = 2 + SWITCHBASE;

  public static final String TRACEBUNDLE = "parser";

  private static ResourceBundle fgParserResources = null;
  static {
    try {
      fgParserResources =
        ResourceBundle.getBundle(TRACEBUNDLE);
    } catch (MissingResourceException e) {
      // A null value here makes getTraceService use the defaults for both the class and the
      // switches.
      fgParserResources = null;
    }
  }

  public static TraceService getTraceService(String className) {
    TraceService traceService = null;
    String traceServiceClass = null;
    String traceServiceSwitches = null;
    if (fgParserResources == null) {
      traceServiceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      // This builds the string "1-4.0" from ENTRYEXIT and LASTSWITCH.
      traceServiceSwitches = new Integer(ENTRYEXIT)
        + "-" + new Integer(LASTSWITCH) + ".0";
    } else {
      try {
        traceServiceClass = fgParserResources.getString("trace.service");
      } catch (MissingResourceException e) {
        traceServiceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      }
      try {
        traceServiceSwitches = fgParserResources.getString("trace.switches");
      } catch (MissingResourceException e) {
        traceServiceSwitches = new Integer(ENTRYEXIT)
          + "-" + new Integer(LASTSWITCH) + ".0";
      }
    }
    // The service must be loaded before its switches and class can be set.
    traceService = Trace.loadService(traceServiceClass);
    Trace.registerServiceForDynamicTracing("parser", traceService);
    traceService.setSwitches(traceServiceSwitches);
    traceService.setClass(className);
    return traceService;
  }
}
