package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** A ResourceBundle based Trace.
 *  Constructs a TraceService implementation class from properties
 *      in a ResourceBundle.
 *  <dl>
 *  The following keys are considered by getTraceService():
 *  <dt>trace.service  <dd>  Define the classname of the TraceService.
 *  <dt>trace.switches <dd>
 *      Comma separated list of class.method.switch settings for this trace
 *      service.  This can be overridden for a bundle by "bundle.switches".
 *  <dt>trace.timestamp <dd>
 *      Whether trace output is timestamped.
 *  </dl>
 */
class CommonTraceService {

  /** @return the TraceService for the given trace bundle and class name */
  public static TraceService getTraceService( String tracebundle, String classname ) {
    String serviceName;   // Classname of the TraceService implementation
    String defaultSwitches = null;// Default specification of switches
    boolean defaultTimestamp = false;  // Default dynamic setting of timestamping output

    // With no bundle, the defaults are DefaultTraceService and switches "2-17.0", that is,
    // ENTRYEXIT (2) through LASTSWITCH (17).
    if ( fgCommonResources == null ) {
      serviceName = "com.syrerio.xtela.core.util.DefaultTraceService";
      // setup the common default trace switches
      Integer sBase = new Integer( ENTRYEXIT );
      defaultSwitches = ( new StringBuffer( sBase.toString()) )
          .append( "-" ).append( LASTSWITCH ).append( ".0" ).toString();
    } else {
      // assign trace service
      try {
        serviceName = fgCommonResources.getString("trace.service");
      } catch ( MissingResourceException mre ) {
        serviceName = "com.syrerio.xtela.core.util.DefaultTraceService";
      }

      // check for switches propety for your trace bundle.
      //  It has precedence over the bundle wide property.  Example:
      //  eventprocessor.switches=8-13,24.2
      try {
        // Precedence is "<tracebundle>.switches", then "trace.switches", then the built-in
        // "2-17.0".
        defaultSwitches = fgCommonResources.getString( tracebundle+".switches" );
      } catch ( MissingResourceException mre ) {
        // when you do not specify one, check for the the bundle
        //  wide property "trace.switches".  Example:
        //  trace.switches=5,22,24.1
        try {
          defaultSwitches = fgCommonResources.getString( "trace.switches" );
        } catch ( MissingResourceException mre2 ) {
          // setup the common default trace switches
          Integer sBase = new Integer( ENTRYEXIT );
          defaultSwitches =
              ( new StringBuffer( sBase.toString()) ).append( "-" ).append( LASTSWITCH ).append( ".0" ).toString();
        }
      }

      try {
        // Only "true", ignoring case, enables timestamps; any other value gives false, and a
        // missing key keeps false.
        defaultTimestamp = Boolean.valueOf( fgCommonResources.getString( "trace.timestamp" ) ).booleanValue();
      } catch ( MissingResourceException mre ) {
      }

    }
    TraceService service = Trace.loadService( serviceName );
    // Every service is registered under the name "common", whatever tracebundle is.
    Trace.registerServiceForDynamicTracing( "common", service );
    service.setSwitches( defaultSwitches );
    service.setTimestamp( defaultTimestamp );
    // The class label joins bundle and class, for example "common" and "ActionExecStatus" give
    // "common.ActionExecStatus".
    service.setClass ( new StringBuffer( tracebundle ).append( "." ).append( classname ).toString() );
    return service;
  }

  /** The Resources holding the trace settings */
  private static ResourceBundle fgCommonResources = null;

  static {
    // Establish the ResourceBundle
    try {
      // The null initializer above runs before this block because static initializers run in
      // textual order; moving that declaration below this block would reset the loaded bundle to
      // null. A missing bundle leaves it null, which selects the built-in defaults.
      fgCommonResources = ResourceBundle.getBundle( CommonTraceService.TRACEBUNDLE );
    } catch ( MissingResourceException mre ) {
    }
  }

  /**
   * Switches are numbered from SWITCHBASE: DEBUG is 1 and FETCH is 11.
   */
  private static final int SWITCHBASE = 1; // this sets the base (first) switch
  public  static final int LASTSWITCH = 17; // this sets the last switch

// Trace switch definitions
  public  static final int DEBUG       = SWITCHBASE + 0;
  public  static final int ENTRYEXIT   = SWITCHBASE + 1;
  public  static final int THROWEXIT   = SWITCHBASE + 2;
  public  static final int CONSTRUCTOR = SWITCHBASE + 3;
  public  static final int ACCESSOR    = SWITCHBASE + 4;
  public  static final int MUTATOR     = SWITCHBASE + 5;
  public  static final int SYNC        = SWITCHBASE + 6;
  public  static final int PERSIST     = SWITCHBASE + 7;
  public  static final int UPDATE      = SWITCHBASE + 8;
  public  static final int DELETE      = SWITCHBASE + 9;
  public  static final int FETCH       = SWITCHBASE + 10;

  /// resource bundle holding the trace settings
  public  static final String TRACEBUNDLE = "common";

  /**
   * Levels: MICRO 1, DETAIL 2, INFO 3, SUSPICIOUS 10.
   */
  public  static final int MICRO      = 1;
  public  static final int DETAIL     = MICRO + 1;
  public  static final int INFO       = DETAIL + 1;
  public  static final int SUSPICIOUS = 10;


};
