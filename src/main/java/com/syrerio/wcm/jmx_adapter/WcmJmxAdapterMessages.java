/*
 * Maps message keys to English text for the JMX adapter through the standard ListResourceBundle
 * lookup, where getContents hands back one static key/text table. Each public key constant holds
 * the same string as the key it names, so callers can pass a constant to a bundle lookup instead
 * of a literal. Every text begins with its own key, so a formatted message still shows its code,
 * and each {0} is filled by MessageFormat-style formatting.
 */
package com.syrerio.wcm.jmx_adapter;

import java.util.ListResourceBundle;

public class WcmJmxAdapterMessages extends ListResourceBundle{
  /**
   * ListResourceBundle calls this to build its lookup table; it returns the same static array on
   * each call rather than a copy.
   */
  public Object[][] getContents() 
  {
    return contents_;
  }
  private static final String COPYRIGHT="Licensed Materials - Property of ExampleCo (Place your product number here)> (C) Copyright ExampleCo (Place dates here). All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with ExampleCo";
  /**
   * Equals the class's fully qualified name, so it can serve as the base name passed to
   * ResourceBundle.getBundle.
   */
  public static final String CLASS_NAME="com.syrerio.wcm.jmx_adapter.WcmJmxAdapterMessages";
  public static final String BWCad0001I="BWCad0001I";
  public static final String BWCad0002I="BWCad0002I";
  public static final String BWCad0003I="BWCad0003I";
  public static final String BWCad0004I="BWCad0004I";
  public static final String BWCad0005I="BWCad0005I";
  public static final String BWCad0006I="BWCad0006I";
  /**
   * Keys ending in E describe failures; 0001E, 0002E, 0005E, 0008E, 0010E and 0011E take no
   * argument, the rest take one as {0}.
   */
  public static final String BWCad0001E="BWCad0001E";
  public static final String BWCad0002E="BWCad0002E";
  public static final String BWCad0003E="BWCad0003E";
  public static final String BWCad0004E="BWCad0004E";
  public static final String BWCad0005E="BWCad0005E";
  public static final String BWCad0006E="BWCad0006E";
  public static final String BWCad0007E="BWCad0007E";
  public static final String BWCad0008E="BWCad0008E";
  public static final String BWCad0009E="BWCad0009E";
  public static final String BWCad0010E="BWCad0010E";
  public static final String BWCad0011E="BWCad0011E";
  public static final String BWCad0012E="BWCad0012E";
  /**
   * Of the keys ending in W, 0001W and 0002W take no argument and 0003W takes one.
   */
  public static final String BWCad0001W="BWCad0001W";
  public static final String BWCad0002W="BWCad0002W";
  public static final String BWCad0003W="BWCad0003W";
  /**
   * Each row pairs a key with its text; a key absent here and from any parent bundle makes
   * getString throw MissingResourceException.
   */
  private static final Object[][] contents_ = 
      {
     {"BWCad0001I","BWCad0001I A MBean has been registered ({0})."},
     {"BWCad0002I","BWCad0002I A MBean has been deregistered ({0})."},
     {"BWCad0003I","BWCad0003I A Monitor has been registered ({0})."},
     {"BWCad0004I","BWCad0004I A Monitor has been deregistered ({0})."},
     {"BWCad0005I","BWCad0005I A Listener has been registered ({0})."},
     {"BWCad0006I","BWCad0006I A Listener has been deregistered ({0})."},
     {"BWCad0001E","BWCad0001E Event Handler and/or Aggregator have not been specified"},
     {"BWCad0002E","BWCad0002E Error registering Listeners"},
     {"BWCad0003E","BWCad0003E Failure during monitor start{0}"},
     {"BWCad0004E","BWCad0004E Failure during  monitor stop{0}"},
     {"BWCad0005E","BWCad0005E Failure during Object Name creation"},
     {"BWCad0006E","BWCad0006E Failure during MBean creation{0}"},
     {"BWCad0007E","BWCad0007E Failure Web Server invoking operation{0}"},
     {"BWCad0008E","BWCad0008E Failure: init method already called"},
     {"BWCad0009E","BWCad0009E Failure: Task not found{0}"},
     {"BWCad0010E","BWCad0010E Failure: init method not yet called"},
     {"BWCad0011E","BWCad0011E Failure during initialization of the TaskAdapter"},
     {"BWCad0012E","BWCad0012E Failure during the creation of the TaskAdapter{0}"},
     {"BWCad0001W","BWCad0001W The Event Handler has not been specified"},
     {"BWCad0002W","BWCad0002W The Aggregator has not been specified"},
     {"BWCad0003W","BWCad0003W Error during the creation of the MBean{0}"}          
      };
}
