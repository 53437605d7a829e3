/*
 * Builds trace services for uploader classes from the "uploader" resource bundle, which a static
 * initializer loads once. getTraceService picks the service class and switch string from the
 * bundle keys, falling back to the default service and the full switch range. It then loads the
 * service, registers it for dynamic tracing and applies the switches and class name.
 */
package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UploaderTraceService {
  /**
   * Switch ids run consecutively from SWITCHBASE, so DEBUG (1 + 3 = 4) equals LASTSWITCH.
   */
  private static final int SWITCHBASE = 1;
  
  public static final int LASTSWITCH = 4;
  
  public static final int ENTRYEXIT = SWITCHBASE;
  
  public static final int THROWEXIT = SWITCHBASE + 1;
  
  public static final int INFO = SWITCHBASE + 2;
  
  public static final int DEBUG = SWITCHBASE + 3;
  
  public static final String TRACEBUNDLE = "uploader";
  
  private static ResourceBundle fgUploaderResources = null;
  
  static {
    try {
      // UploadThread reads uploadretry.interval from this same bundle.
      fgUploaderResources = ResourceBundle.getBundle(TRACEBUNDLE);
    } catch (MissingResourceException mre) {
      // A null bundle makes getTraceService use defaults for both class and switches.
      fgUploaderResources = null;
    } 
  }
  
  public static TraceService getTraceService(String cls) {
    TraceService ts = null;
    String serviceClass = null;
    String serviceSwitches = null;
    ts = null;
    if (fgUploaderResources == null) {
      serviceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      // SWITCHBASE to LASTSWITCH gives "1-4.0".
      serviceSwitches = (new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
    } else {
      // Each key falls back on its own, so the bundle may set only one of them.
      try {
        serviceClass = fgUploaderResources.getString("trace.service");
      } catch (MissingResourceException e) {
        serviceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      } 
      try {
        serviceSwitches = fgUploaderResources.getString("trace.switches");
      } catch (MissingResourceException e) {
        serviceSwitches = (new Integer(SWITCHBASE))+"-"+(new Integer(LASTSWITCH))+".0";
      } 
    } 
    ts = Trace.loadService(serviceClass);
    // The service is registered under the bundle name, not the caller's class name.
    Trace.registerServiceForDynamicTracing(TRACEBUNDLE, ts);
    ts.setSwitches(serviceSwitches);
    ts.setClass(cls);
    return ts;
  }
}
