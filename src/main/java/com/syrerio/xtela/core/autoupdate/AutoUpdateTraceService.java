package com.syrerio.xtela.core.autoupdate;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides configured trace services for the AutoUpdate component.
 */
public class AutoUpdateTraceService
{

    // Static Private Data Members

    //
    // The lowest trace switch number of this set of switches.
    //
    private static final int SWITCHBASE=1;

    // 
    // The last AutoUpdate switch number.
    //

    public static final int LASTSWITCH=4;

    // Public/Static Data Members

    //
    // List of AutoUpdate trace switches.
    //
    public static final int ENTRYEXIT=SWITCHBASE;
    public static final int THROWEXIT=SWITCHBASE+1;
    public static final int INFO=SWITCHBASE+2;
    /**
     * LASTSWITCH must stay equal to DEBUG for the default switch range to include every switch.
     */
    public static final int DEBUG=SWITCHBASE+3;

    //
    // The resource bundle for AutoUpdate trace messages.
    //
    public static final String TRACEBUNDLE="autoupdate";


    //
    // Resource bundle for trace messages.
    //
    private static ResourceBundle autoUpdateResources;

    //
    // The static initializer.  This code initializes the static data variables 
    // declared above.
    //
    static
    {
        try
        {
          // A missing bundle leaves the field null, and getTraceService then uses only the
          // defaults.
          autoUpdateResources=ResourceBundle.getBundle(TRACEBUNDLE);
        }
        catch (MissingResourceException mrex)
        {
          autoUpdateResources=null;
        }
    }

    //
    // Retrieve an instance of a trace service class and initialize it.
    //
    /** 
     * @param className Name representing the class that is being traced.
     * @return TraceService The instance of TraceService that the caller can use to trace.
     */
    public static TraceService getTraceService(String className)
    {
          String traceClass;
          String traceSwitches;

          //
          // If the resource bundle was not found then use the defaults.
          //
          if (autoUpdateResources == null)
          {
              traceClass="com.syrerio.xtela.core.util.DefaultTraceService";
              // With ENTRYEXIT 1 and LASTSWITCH 4 this builds "1-4.0", covering all four switches.
              traceSwitches=new Integer(ENTRYEXIT)+"-"+new Integer(LASTSWITCH)+".0";
          }
          else
          {
              //
              // Retrieve the trace class if it is defined by the user, otherwise use the default.
              //
              try 
              { 
                // Each key falls back separately, so a bundle may define only the class or only
                // the switches.
                traceClass=autoUpdateResources.getString("trace.service"); 
              }
              catch(MissingResourceException mrex)
              {
                traceClass="com.syrerio.xtela.core.util.DefaultTraceService";
              }


              //
              // Retrieve the trace switches if they are defined by the user, otherwise use the
              // defaults.
              //
              try 
              { 
                traceSwitches=autoUpdateResources.getString("trace.switches"); 
              }
              catch(MissingResourceException mrex)
              {
                traceSwitches=new Integer(ENTRYEXIT)+"-"+new Integer(LASTSWITCH)+".0";
              };
          }

          //
          // Create and initialize the trace service and enable the switches.
          //
          TraceService service = Trace.loadService(traceClass);
          // The service is registered under TRACEBUNDLE before its switches and traced class are
          // set.
          Trace.registerServiceForDynamicTracing(AutoUpdateTraceService.TRACEBUNDLE, service);
          service.setSwitches(traceSwitches);
          service.setClass(className);

          return service;
    }   

}
