package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UploaderTraceService {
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
      // "uploader" must match TRACEBUNDLE, and UploadThread reads uploadretry.interval from this
      // same bundle.
      fgUploaderResources = ResourceBundle.getBundle("uploader");
    } catch (MissingResourceException mre) {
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
      // Literals stand in for SWITCHBASE and LASTSWITCH, giving "1-4.0". Changing those constants
      // does not change this default.
      serviceSwitches = (new Integer(1))+"-"+(new Integer(4))+".0";
    } else {
      try {
        serviceClass = fgUploaderResources.getString("trace.service");
      } catch (MissingResourceException e) {
        serviceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      } 
      try {
        serviceSwitches = fgUploaderResources.getString("trace.switches");
      } catch (MissingResourceException e) {
        serviceSwitches = (new Integer(1))+"-"+(new Integer(4))+".0";
      } 
    } 
    ts = Trace.loadService(serviceClass);
    // Registered under the literal name, which must stay equal to TRACEBUNDLE.
    Trace.registerServiceForDynamicTracing("uploader", ts);
    ts.setSwitches(serviceSwitches);
    ts.setClass(cls);
    return ts;
  }
}
