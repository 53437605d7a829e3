package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides configured trace services for the EndpointPing component.
 */
public class EndpointPingTraceService
{
  // *** Static Private Data Members *** //
  //======================================================================
  //
  // The lowest trace switch number of this set of switches.
  //
  private static final int SWITCHBASE = 1;

  //
  // The last EndpointPing switch number.
  //
  public static final int LASTSWITCH = 4;


  // *** Public Static Data Members *** //
  //======================================================================
  //
  // List of EndpointPing trace switches.
  //
  //-----------------------------------------------------------------------
  public static final int ENTRYEXIT = SWITCHBASE;
  public static final int THROWEXIT = SWITCHBASE + 1;

  public static final int INFO = SWITCHBASE + 2;
  /**
   * LASTSWITCH (4) equals DEBUG (SWITCHBASE + 3). A new switch needs a higher LASTSWITCH, or the
   * default range leaves it out.
   */
  public static final int DEBUG = SWITCHBASE + 3;

  // **** The resource bundle for EndpointPing trace messages. ***** //
  //======================================================================
  public static final String TRACEBUNDLE = "endpointping";


  private static ResourceBundle fgEndpointPingResources = null;

  // **** The static initializer. ***** //
  //======================================================================
  //
  // This code initializes the static data variables
  // declared above.
  //
  static
  {
    try
    {
      // When the bundle is absent the field stays null, and every later lookup uses the
      // defaults.
      fgEndpointPingResources = ResourceBundle.getBundle(TRACEBUNDLE);
    }
    catch(MissingResourceException mrex)
    {
      fgEndpointPingResources = null;
    }
  }

  // *** Public Static Methods *** //
  //=====================================================================
  //
  // Retrieve an instance of a trace service class and initialize it.
  //
  /**
   * @param className Name representing the class that is being traced.
   * @return TraceService The instance of TraceService that the caller
   *         can use to trace.
   */
  public static TraceService getTraceService(String className)
  {
    TraceService traceService = null;
    String traceSwitches = null;
    String traceClass = null;

    //
    // If the resource bundle was not found then use the defaults.
    //
    if (fgEndpointPingResources == null)
    {
      traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      // Evaluates to "1-4.0", the switch range ENTRYEXIT through LASTSWITCH.
      traceSwitches = new Integer(ENTRYEXIT) + "-" +
                      new Integer(LASTSWITCH) + ".0";
    }
    else
    {
      //
      // Retrieve the trace class if it is defined by the user,
      // otherwise use the default.
      //
      try
      {
        // Missing keys fall back independently, so the bundle may override just one of the two
        // settings.
        traceClass = fgEndpointPingResources.getString("trace.service");
      }
      catch (MissingResourceException x)
      {
        traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      }

      //
      // Retrieve the trace switches if they are defined by the user,
      // otherwise use the default.
      //
      try
      {
        traceSwitches = fgEndpointPingResources.getString(
                               "trace.switches");
      }
      catch (MissingResourceException x)
      {
        traceSwitches = new Integer(ENTRYEXIT) +
                        "-" + new Integer(LASTSWITCH) + ".0";
      }
    }

    //
    // Create and initialize the trace service and enable the switches.
    //
    traceService = Trace.loadService(traceClass);
    // Registration under TRACEBUNDLE happens before setSwitches and setClass configure the
    // service.
    Trace.registerServiceForDynamicTracing(
      EndpointPingTraceService.TRACEBUNDLE, traceService);
    traceService.setSwitches(traceSwitches);
    traceService.setClass(className);

    return traceService;
  }
}
