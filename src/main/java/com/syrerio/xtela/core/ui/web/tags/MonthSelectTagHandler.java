/*
 * Supplies a fixed twelve-entry map from month index strings "0" to "11" to resource keys such as
 * JANUARY. The localized base class resolves these keys in the universal resource bundle. A
 * separate list fixes the display order, because the TreeMap sorts its String keys lexically.
 */
package com.syrerio.xtela.core.ui.web.tags;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The MonthSelect tag handler handles constructing an HTML select element
 * containing localized month names keyed by month index (0-11).
 */
public class MonthSelectTagHandler extends AbstractLocalizedListSelectionTagHandler 
{
   
   /**
    * Both collections are static, so every instance shares them once the class has loaded.
    */
   private static final Map values;
   private static final List order;
   
   static
   {
      values = new TreeMap();
      values.put(String.valueOf(0), "JANUARY");
      values.put(String.valueOf(1), "FEBRUARY");
      values.put(String.valueOf(2), "MARCH");
      values.put(String.valueOf(3), "APRIL");
      values.put(String.valueOf(4), "MAY");
      values.put(String.valueOf(5), "JUNE");
      values.put(String.valueOf(6), "JULY");
      values.put(String.valueOf(7), "AUGUST");
      values.put(String.valueOf(8), "SEPTEMBER");
      values.put(String.valueOf(9), "OCTOBER");
      values.put(String.valueOf(10), "NOVEMBER");
      values.put(String.valueOf(11), "DECEMBER");
      
      // Iterating the TreeMap would give 0, 1, 10, 11, 2, and so on, so this list keeps calendar
      // order.
      order = new Vector();
      order.add(String.valueOf(0));
      order.add(String.valueOf(1));
      order.add(String.valueOf(2));
      order.add(String.valueOf(3));
      order.add(String.valueOf(4));
      order.add(String.valueOf(5));
      order.add(String.valueOf(6));
      order.add(String.valueOf(7));
      order.add(String.valueOf(8));
      order.add(String.valueOf(9));
      order.add(String.valueOf(10));
      order.add(String.valueOf(11));
      
   }
   
   public Map getMap()
   {
      return values;
   }
   
   public Iterator getKeySetIterator()
   {
      return order.iterator();
   }
   
   public String getBundleName()
   {
      // Every key in values must exist in this bundle.
      return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
   }
}
