/*
 * Offers six fixed event-severity codes as option values, with labels looked up in the bundle. The
 * map is static and shared by all instances. Its TreeMap string order yields 10 through 60
 * ascending only because every key has two digits.
 */
package com.syrerio.xtela.core.ui.web.tags;

import java.util.Map;
import java.util.TreeMap;

/**
 * Select Priority (event severity)
 */

public class EventPriorityListTagHandler extends AbstractLocalizedListSelectionTagHandler {
   private static final Map values;

   static {
     values = new TreeMap();
     values.put("10", "EVENT_SEVERITY_UNKNOWN");
     values.put("20", "EVENT_SEVERITY_HARMLESS");
     values.put("30", "EVENT_SEVERITY_WARNING");
     values.put("40", "EVENT_SEVERITY_MINOR");
     values.put("50", "EVENT_SEVERITY_CRITICAL");
     values.put("60", "EVENT_SEVERITY_FATAL");
   }

   public Map getMap() {return values;}
   
   public String getBundleName()
   {
	   return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
   }
}
