package com.syrerio.xtela.core.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The public APIs for the Trace service.
 */
public class Trace {

  /**
   * A compile-time constant for enabling/disabling of tracing.
   */
  public static final boolean enabled = true;

  /**
   * Keeps track of the resource bundles that are already loaded.
   * Objects cached here are used by the <code>getTraceService</code> methods.
   */
  private static Hashtable fgLoadedResources = new Hashtable();
  
  // Hashtable consisting of registered TraceServices with corresponding properties strings
  static Hashtable ht_registeredDynamicServices = new Hashtable(); 

  
  /**
   * Loads a trace service
   *
   * Instantiates a class extending the TraceService class.
   * Returns an instance of the service returned.
   * If the class cannot be found or instantiated, a valid instance of the DefaultTraceService is 
   * returned.
   *
   * If the class is not registered for dynamic tracing with Trace (ie Trace.registerServiceForDynamicTracing), 
   * then the returned TraceService instance IS NOT capable of being switched dynamically.
   * 
   * @param service a fully qualified class name extending the TraceService class
   *
   * @return An instance of the TraceService implemented by service, or null if loading it failed otherwise.
   *         The instance of the TraceService is NOT yet initialized (ie no switches are set).
   */
  public static TraceService loadService(String service)
  {
    /* Parameter validation */
    Assert.assert_(service != null, "Null service parameter");
    
    // The class needs an accessible no-argument constructor and must extend TraceService. A
    // missing or abstract class yields DefaultTraceService. Any other failure leaves the result
    // null, and the method returns it after the assertion.
    TraceService serviceInstance = null;
    boolean loaded = false; // assertion checking
    
    try {
      try {
        Class serviceClass = Class.forName(service);
        // Each call makes a new instance, so switches and class name are per instance.
        serviceInstance = (TraceService) serviceClass.newInstance();
        loaded = (serviceInstance != null); // assertion checking
      }
      catch (ClassNotFoundException x) {
        serviceInstance = new DefaultTraceService();
        loaded = (serviceInstance != null); // assertion checking
      }
      catch (InstantiationException x) {
        serviceInstance = new DefaultTraceService();
        loaded = (serviceInstance != null); // assertion checking
      }
      catch (IllegalAccessException x) {
        Assert.assert_(false, "loadService("+service+") IllegalAccessException");
        loaded = (serviceInstance != null); // assertion checking
      }
    }
    catch (Throwable e) {
      // any other failure is swallowed and reported through the post condition
      loaded = (serviceInstance != null);
    }
    /* Post condition checking */
    Assert.assert_ (loaded, "Null serviceInstance");
    
    return serviceInstance;
  }

  
  /**<P>Loads and initializes a trace service for a calling class using default switch values.</P>
   * 
   * @param props A ".properties" file name
   * @param clazz The unqualified name of the class calling this method
   * @return An instance of the trace service for IN-LINE tracing.
   * @see #getTraceService(java.lang.String, java.lang.String, java.lang.String)
   */
  public static TraceService getTraceService(String props, String clazz) 
  {
    return getTraceService(props, null, clazz);
  }

  /**<P>Loads and initializes a trace service for a calling class using a specified switch group.</P>
   * 
   * @param props A ".properties" file name
   * @param group The switch group for the calling method (ie the facility)
   * @param clazz The unqualified name of the class calling this method
   * @return An instance of the trace service for IN-LINE tracing.
   * @see #getTraceService(java.lang.String, java.lang.String)
   */
  public static TraceService getTraceService(String props, String group, String clazz)
  {
    // Only bundles that were found are cached, so a missing bundle is looked up again on every
    // call.
    ResourceBundle resources = (ResourceBundle) fgLoadedResources.get(props);

    if (resources == null) {
      try {
        resources = ResourceBundle.getBundle(props);
        if (resources != null)
          fgLoadedResources.put(props, resources);
      }
      catch (MissingResourceException x) {/* do nothing */ }
    }

    TraceService traceService = null; 

    boolean timestampTrace = false; 
    String traceSwitches = null;
    String traceClass = null;


    /* Start init switch processing */
    if (resources == null) { 
      traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      // "1-17.0" sets switches 1 to 17 to level 0, which is off. Only switch 0 remains on.
      traceSwitches = new StringBuffer().append(new Integer(1)).append("-").append(new Integer(17)).append(".0").toString();
      timestampTrace = false;
    }
    else {
      /* Get the trace service implementation */
      try {
        traceClass = resources.getString("trace.service");
      }
      catch (MissingResourceException x) {
        traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
      }
      
      /* Get the switch setting, falling back to the general one */
      try {
        /* Get the switch set */
        traceSwitches = (group != null
                        ? resources.getString(group + ".switches")
                        : resources.getString("trace.switches"));
      }
      catch (MissingResourceException x) {
        try {
          traceSwitches = resources.getString("trace.switches");
        }
        catch (MissingResourceException xx) {
          traceSwitches = new StringBuffer().append(new Integer(1)).append("-").append(new Integer(17)).append(".0").toString();
        }
      }
      
      /* Get the timestamp */
      try {
        String timestamp = resources.getString("trace.timestamp");
        // Only "true" in any case gives true. Any other value turns timestamps off.
        timestampTrace =  Boolean.valueOf(timestamp).booleanValue();
      }
      catch (MissingResourceException x) {timestampTrace = false;}
    } 
    /* End init switch processing */

    traceService = loadService(traceClass);       // load the service
    // A badly formed setting in the bundle throws IllegalArgumentException to the caller.
    traceService.setSwitches(traceSwitches);      // apply the switch setting

    traceService.setTimestamp(timestampTrace);

    // Complete the full name by prefixing the group
    traceService.setClass(group != null ? group+"."+clazz : clazz); 
    return traceService;
  }
  /*
   * Dummy method; does nothing.
   */
  public static void trace(boolean traced) {
  }
  
  /**
   * Registers the traceService along with its associated properties string
   * @param propertiesName
   * @param ts
   */
  public static synchronized void registerServiceForDynamicTracing(String propertiesName, TraceService ts)
  {
    // Vector allows duplicates, so registering the same service twice adds it twice.
    Vector v = (Vector) ht_registeredDynamicServices.get(propertiesName);
    
    if (v == null) {
     v = new Vector();
     v.add(ts);
     ht_registeredDynamicServices.put(propertiesName, v);
    }
    else
      v.add(ts);
  }
  
  /**
   * Unregisters the specified traceService with the properties file name.
   * 
   * @param propertiesName
   * @param ts
   */
  public static synchronized void unregisterServiceForDynamicTracing(String propertiesName, TraceService ts)
  {
    Vector v = (Vector) ht_registeredDynamicServices.get(propertiesName);
    
    if (v != null) {
      // Removes one occurrence. The key is dropped once its list is empty, so a later lookup
      // returns null.
      v.removeElement(ts);
      if (v.isEmpty())
        ht_registeredDynamicServices.remove(propertiesName);
    }
  }
  
  public static Vector getRegisteredServiceForProperty(String propertiesName)
  {
    // Returns the stored Vector itself, or null when nothing is registered under the name.
    return (Vector) ht_registeredDynamicServices.get(propertiesName);
  }
  
  public static Enumeration getPropertyStringEnumeration()
  {
    return ht_registeredDynamicServices.keys();
  }

}
