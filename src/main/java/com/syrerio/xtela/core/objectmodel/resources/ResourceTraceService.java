package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ResourceTraceService creates TraceService instances,
 * using resource bundles to obtain the parameter values.
 * <br><br>
 * <b>Trace Switches</b><br>
 * <dd>1 - Debug</dd>
 * <dd>2 - Entry/Exit</dd>
 * <dd>3 - Throw/Exit</dd>
 */

public class ResourceTraceService {

   private static final int SWITCHBASE = 1;
   public  static final int LASTSWITCH = 17;
   public  static final int DEBUG = 1;
   public  static final int ENTRYEXIT = 2;
   public  static final int THROWEXIT = 3;

   public static final String TRACEBUNDLE = "omresources";
   private static  ResourceBundle fgResourceResources = null;

   static {
      // The bundle is looked up once, at class load. If it is missing, the field stays null and
      // every call uses the defaults.
      try {
         fgResourceResources = ResourceBundle.getBundle(TRACEBUNDLE);
      }
      catch (MissingResourceException x) {
         // no bundle; the defaults are used.
      }
   }

   /**
    * Instantiates and initializes a Trace service. Loads the class specified
    * by the "trace.service" key in the "omresources" resource
    * bundle, or the DefaultTraceService if
    * such a key is not found,
    * and initializes the final parameters based on the values obtained
    * from the same resource bundle. These values
    * are the switches and the timestamp flag. If no switch values are found, it defaults
    * to switches 2-17, and if no timestamp flag is found, it defaults to false.
    */
   public static TraceService getTraceService (String className) {
      TraceService traceService = null;
      boolean timestampTrace    = false;
      String traceSwitches      = null;
      String traceClass         = null;

      if (fgResourceResources == null) {
         traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
         // Default switches are "2-17.0", built from ENTRYEXIT and LASTSWITCH, so switch 1 (Debug)
         // is off by default.
         traceSwitches = (new Integer(ENTRYEXIT)).toString() + "-" +
                         (new Integer(LASTSWITCH)).toString() + ".0";
         timestampTrace = false;
      } else {
         try {
            traceClass = fgResourceResources.getString("trace.service");
         } catch (MissingResourceException x) {
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
         }

         try {
            traceSwitches = fgResourceResources.getString("trace.switches");
         } catch (MissingResourceException x) {
            traceSwitches = (new Integer(ENTRYEXIT)).toString() + "-" +
                            (new Integer(LASTSWITCH)).toString() + ".0";
         }

         try {
            String timestamp = fgResourceResources.getString("trace.timestamp");
            // Boolean(String) is true only for "true" in any case; any other text gives false.
            timestampTrace = (new Boolean(timestamp)).booleanValue();
         } catch (MissingResourceException x) {
            timestampTrace = false;
         }
      }

      // Every call loads and registers a service under the same bundle name; only the class name
      // applied afterwards differs between callers.
      traceService = Trace.loadService (traceClass);
      Trace.registerServiceForDynamicTracing(TRACEBUNDLE,traceService);

      traceService.setSwitches (traceSwitches);
      traceService.setTimestamp (timestampTrace);
      traceService.setClass (className);
      return traceService;
   }
}
