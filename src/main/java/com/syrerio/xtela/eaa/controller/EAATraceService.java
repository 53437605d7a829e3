/*
 * Builds configured TraceService instances for EAA classes. It reads the implementation class name
 * and switch string from an optional EAAConfig resource bundle and falls back to built-in defaults
 * for anything missing.
 */
package com.syrerio.xtela.eaa.controller;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EAATraceService {

  private static final int SWITCHBASE   = 1;
  public static final int LASTSWITCH   = 4;

  // SupportedSwitches=1,entryExitTrace 2,throwTrace 3,EAAServiceTrace
  public static final int ENTRYEXIT    = SWITCHBASE;
  public static final int THROWEXIT    = 2;
  public static final int EAA          = 3;

  /**
   * Null when the bundle cannot be found, which sends every getTraceService call down the default
   * path.
   */
  private static ResourceBundle fgEAAResources = null;

    static 
    {
        try 
        {
            fgEAAResources = ResourceBundle.getBundle("EAAConfig");
        }
        catch (MissingResourceException x) 
        {
            fgEAAResources = null;
        }
    }
    
  public static TraceService getTraceService(String traceClass) {

    String     traceServiceImplClassName = null;
    String     traceSwitches = null;
    TraceService traceService=null;

    if (fgEAAResources == null) {
      traceServiceImplClassName="com.syrerio.xtela.core.util.DefaultTraceService";
      // The default switch string works out to "1-4.0", built from SWITCHBASE and LASTSWITCH.
      traceSwitches=(new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
    } else {
      try {
          // Each key falls back on its own, so a bundle may set only one of them.
          traceServiceImplClassName = fgEAAResources.getString("trace.service");
      }
      catch(MissingResourceException x) {
          traceServiceImplClassName="com.syrerio.xtela.core.util.DefaultTraceService";
      }
      
      try {
          traceSwitches = fgEAAResources.getString("trace.switches");
      }
      catch(MissingResourceException x) {
          traceSwitches=(new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
      }
    }

    // The loaded service is tagged with the caller's class name, as EAAAggregator and
    // EAAEventHandler do from their static initializers.
    traceService = Trace.loadService(traceServiceImplClassName);
    traceService.setSwitches(traceSwitches);
    traceService.setClass(traceClass);
    return traceService;
  }
}
