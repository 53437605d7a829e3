/*
 * Offers seconds, minutes and hours, using the ScheduleBean unit constants as option values and
 * bundle keys as labels. A HashMap has no fixed order, so getKeySetIterator returns the separate
 * order list instead, and options always appear as seconds, minutes, hours. Both collections are
 * filled from the same constants, so every ordered key has a label.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.bean.global.ScheduleBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Select frequency (seconds, minutes, hours)
 */

public class FrequencySelectTagHandler extends AbstractLocalizedListSelectionTagHandler {
   private static final Map values;
   private static final List order;

   static {
     values = new HashMap();
     values.put(Integer.toString(ScheduleBean.SECONDS), "SECONDS");
     values.put(Integer.toString(ScheduleBean.MINUTES), "MINUTES");
     values.put(Integer.toString(ScheduleBean.HOURS),   "HOURS");
     
     order = new Vector();
     order.add(Integer.toString(ScheduleBean.SECONDS));
     order.add(Integer.toString(ScheduleBean.MINUTES));
     order.add(Integer.toString(ScheduleBean.HOURS));
   }

   public Map getMap() {return values;}
    
    public Iterator getKeySetIterator()
	{
		return order.iterator();
	}
   public String getBundleName()
   {
	   return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
   }
}
