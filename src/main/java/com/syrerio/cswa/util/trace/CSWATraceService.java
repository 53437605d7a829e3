package com.syrerio.cswa.util.trace;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds a TraceService per class, configured by the optional "cswa" resource bundle.
 */
public class CSWATraceService {

  private static final int SWITCHBASE   = 1;
  public static final int LASTSWITCH   = 9;

  // SupportedSwitches=1,entryExitTrace 2,throwTrace 9,CSWAServiceTrace
  public static final int ENTRYEXIT    = SWITCHBASE;
  public static final int THROWEXIT    = 2;
  public static final int CSWA         = 9;

  private static ResourceBundle fgCSWAResources = null;

    static 
    {
        try 
        {
            // A missing bundle is not an error; defaults are used instead.
            fgCSWAResources = ResourceBundle.getBundle("cswa");
        }
        catch (MissingResourceException x) 
        {
            fgCSWAResources = null;
        }
    }
    
  /**
   * Each call loads a new service tagged with the caller's class name. The keys "trace.service"
   * and "trace.switches" fall back independently; the default switch string is "1-9.0".
   */
  public static TraceService getTraceService(String traceClass) {

    String     traceServiceImplClassName = null;
    String     traceSwitches = null;
    TraceService traceService=null;

    if (fgCSWAResources == null) {
      traceServiceImplClassName="com.syrerio.xtela.core.util.DefaultTraceService";
      traceSwitches=(new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
    } else {
      try {
          traceServiceImplClassName = fgCSWAResources.getString("trace.service");
      }
      catch(MissingResourceException x) {
          traceServiceImplClassName="com.syrerio.xtela.core.util.DefaultTraceService";
      }
      
      try {
          traceSwitches = fgCSWAResources.getString("trace.switches");
      }
      catch(MissingResourceException x) {
          traceSwitches=(new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
      }
    }

    traceService = Trace.loadService(traceServiceImplClassName);
    traceService.setSwitches(traceSwitches);
    traceService.setClass(traceClass);
    return traceService;
  }
}
