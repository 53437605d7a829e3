package com.syrerio.xtela.wcm.ui.web.tags;

import com.syrerio.xtela.core.ui.web.tags.AbstractLocalizedListSelectionTagHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Select the rate of a monitor relative to the job's upload frequency (1x, 2x, 3x); the option
 * values are the factors.
 */
public class UploadFrequencyTagHandler extends AbstractLocalizedListSelectionTagHandler {
   private static final Map values;
   private static final List order;

   static {
     values = new HashMap();
     values.put("1", "RELATIVE_RATE_1X");
     values.put("2", "RELATIVE_RATE_2X");
     values.put("3", "RELATIVE_RATE_3X");

     order = new Vector();
     order.add("1");
     order.add("2");
     order.add("3");
   }

   public Map getMap() {return values;}

   public Iterator getKeySetIterator()
   {
     return order.iterator();
   }

   public String getBundleName()
   {
     return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
   }

   /**
    * The factors offered, as Integers, in option order.
    */
   public List getPropertyValues()
   {
     List factors = new Vector();
     for (Iterator it = order.iterator(); it.hasNext();)
       factors.add(Integer.valueOf((String) it.next()));
     return factors;
   }
}
