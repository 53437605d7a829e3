package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * User input validator that checks the condition min <= userInput <= max.
 * 
 * @see IUserInputValidator
 */
public class IntRangeValidator implements IUserInputValidator {
   // private int range's
   private int min = Integer.MIN_VALUE;
   private int max = Integer.MAX_VALUE;
   
   /**
    * Positive integer range.
    */
   public final static IntRangeValidator POSITIVE_INT_VALIDATOR = new IntRangeValidator(0, Integer.MAX_VALUE);
   
   /**
    * Positive non-zero integer range.
    */
   public final static IntRangeValidator POSITIVE_NONZERO_INT_VALIDATOR = new IntRangeValidator(1, Integer.MAX_VALUE);
   
   /**
    * Percentage.
    */
   public final static IntRangeValidator PERCENTAGE_VALIDATOR = new IntRangeValidator(0, 100);
   
   /**
    * Monitor percentage.
    */
   public final static IntRangeValidator MONITOR_PERCENTAGE_VALIDATOR = new IntRangeValidator(-1, 100);
   
   /**
    * Integer range for a monitor.
    */
   public final static IntRangeValidator MONITOR_INT_VALIDATOR = new IntRangeValidator(-1, Integer.MAX_VALUE);
   
   /**
    * Disables instantiation without a range.
    */
   private IntRangeValidator() {}

   /**
    * The class constructor.
    * 
    * @param min The lowest acceptable integer value.
    * @param max The highest acceptable integer value.
    */
   public IntRangeValidator(int min, int max) {
      // No check that min <= max. If min is greater than max, every input fails.
      this.min = min;
      this.max = max;
   }
   
   /**
    * Determines if {@link UIParameters#getString(java.lang.String) request.getString(key)}
    * is empty or equal to {@link UIParameters#getInt(java.lang.String) request.getInt(key)} and
    * this value is &gt;= {@link #min} and &lt;= {@link #max}.
    */
   public boolean isValid(String key, UIParameters parameters) {
      boolean isValid = false;
      String string = parameters.getString(key);
      // The raw string must read back exactly as the parsed int. So "05", "+5" or " 5" fail while
      // "5" passes. An empty string is range-checked with whatever getInt returns for it.
      int value = parameters.getInt(key);
      if (string.equals("") || String.valueOf(value).equals(string)) {
         isValid = integerMeetsCondition(value);
      }
      return isValid;
   }
   
   /**
    * Determines whether the input <code>int</code> meets the required condition.
    * This implementation determines if {@link #min} <= <code>input</code>
    * and <code>input</code> <= {@link #max}.
    * 
    * @param input The integer to test.
    * @return true if the condition is met; false, otherwise. 
    */
   protected boolean integerMeetsCondition(int input) { 
      // Both bounds are inclusive. For example, PERCENTAGE_VALIDATOR accepts 0 and 100 but rejects
      // 101, and MONITOR_INT_VALIDATOR accepts -1.
      return ( (input >= min) && (input <= max) ); 
   }
}
