/*
 * Builds configured TraceService instances for SOAP classes from the "soap" resource bundle, which
 * is loaded once when the class initializes. getTraceService picks the service class, the switch
 * string and the timestamp flag from that bundle, falling back to a default for each missing key.
 * It then loads, registers and configures the service and records a debug level parsed from the
 * switch string. The debug level is one static value shared by every caller, so the most recent
 * getTraceService call decides what getDebugLevel returns.
 */
package com.syrerio.xtela.core.proto.soap;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class SOAPTraceService
{
   private static final int SWITCHBASE = 1;
   public static final int LASTSWITCH = 17;

   public static final int DEBUG_MESSAGE     = SWITCHBASE;
   public static final int DEBUG_EXCEPTION   = SWITCHBASE + 1;
   public static final int TRACE_ENTRYEXIT   = SWITCHBASE + 2;
   public static final int TRACE_CONST       = SWITCHBASE + 3;
   public static final int TRACE_INITIAL     = SWITCHBASE + 4;
                             
   public static final String TRACEBUNDLE = "soap";

   private static int debuglevel = 0;
   private static ResourceBundle soapResources = null;

   /**
    * When the bundle is missing, soapResources stays null and every later getTraceService call
    * takes the default branch.
    */
   static
   {       
      try
      {
         soapResources = ResourceBundle.getBundle(TRACEBUNDLE);
      }
      catch(java.util.MissingResourceException res)
      {      
         // if resource bundle is not found, just move on.
         soapResources = null;
      }
   }

   /**
    * Sets up and registers a trace service for the given class name,
    * using the "soap" resource bundle settings when available.
    */
   public static TraceService getTraceService(String classname)
   {
      // following values will be overwritten if any resource bundles property override them.
      TraceService ts = null;
      String svc, swt = null;
      boolean tst = false;

      // resource bundle is not found: fall back to defaults
      if(soapResources == null)
      {
         svc = "com.syrerio.xtela.core.util.DefaultTraceService";
         // With DEBUG_MESSAGE 1 and LASTSWITCH 17, the default switch string is "1-17.0".
         swt = "" + DEBUG_MESSAGE + "-" + LASTSWITCH + ".0";
         tst = false;
      }
      else
      {
         try
         {
            svc = soapResources.getString("trace.service");
         }
         catch (MissingResourceException res)
         {
            svc = "com.syrerio.xtela.core.util.DefaultTraceService";
         }
                           
         try
         {
            // A key equal to the class name overrides the general "trace.switches" key for that
            // class only.
            swt = soapResources.getString(classname);
         }
         catch (MissingResourceException res)
         {          
            try
            {
               swt = soapResources.getString("trace.switches");
            }
            catch (MissingResourceException res2)
            {               
               swt = "" + DEBUG_MESSAGE + "-" + LASTSWITCH + ".0";
            }
         }    
                           
         try
         {
            // Boolean.valueOf yields true only for the text "true", ignoring case. Any other text
            // turns timestamps off.
            tst = Boolean.valueOf(soapResources.getString("trace.timestamp")).booleanValue();
         }
         catch (MissingResourceException res)
         {
            tst = false;
         }      
      }

      // now we can get our trace service.
      ts = Trace.loadService(svc);
      // The service is registered under the bundle name before it is configured, so every service
      // made here shares the "soap" registration name.
      Trace.registerServiceForDynamicTracing(TRACEBUNDLE, ts);
      ts.setSwitches(swt);
      ts.setTimestamp(tst);
      ts.setClass(classname);
                     
      // This overwrites the shared debug level on every call, including calls made from other
      // classes' static initializers.
      setDebugLevel(swt);

      return ts;
   }

   /**
    * Splits the switch string on commas, then splits each segment on dots and uses the text after
    * the first dot as the level. debuglevel is reset for each segment, so only the last segment
    * counts. For example, "1-17.0" gives 0, and "1-5.2,6-17.3" gives 3.
    */
   private static void setDebugLevel(String swb) {
      StringTokenizer st1 = new StringTokenizer(swb, ",");

      while (st1.hasMoreElements()) {
        String s = (String)st1.nextElement();
        StringTokenizer st2 = new StringTokenizer(s, ".");
        String sName = null;
        String dLevel = null;
        debuglevel = 0;
        try {
          sName = (String)st2.nextElement();
          dLevel = (String)st2.nextElement();
          debuglevel = (new Integer(dLevel)).intValue();
        }
        catch (NoSuchElementException nsee)
        {     
          // A segment with no dot has no second token, so the level for that segment falls back to
          // 0.
          debuglevel = 0;
        }
      }
   }

   /**
    * Returns 0 until getTraceService has been called at least once.
    */
   public static int getDebugLevel()
   {
      return debuglevel;
   }
}
