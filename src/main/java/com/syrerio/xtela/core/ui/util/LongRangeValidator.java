package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * User input validator that checks the condition min <= userInput <= max.
 * 
 * @see IUserInputValidator
 */
public class LongRangeValidator implements IUserInputValidator {
   // private long range's
   private long min = Long.MIN_VALUE;
   private long max = Long.MAX_VALUE;
   
   /**
    * Positive long range.
    */
   public final static LongRangeValidator POSITIVE_LONG_VALIDATOR = new LongRangeValidator(0, Long.MAX_VALUE);
   
   /**
    * Positive non-zero long range.
    */
   public final static LongRangeValidator POSITIVE_NONZERO_LONG_VALIDATOR = new LongRangeValidator(1, Long.MAX_VALUE);
   
   /**
    * Long range for a monitor.
    */
   public final static LongRangeValidator MONITOR_LONG_VALIDATOR = new LongRangeValidator(-1, Long.MAX_VALUE);

   /**
    * Disables instantiation without a range.
    */
   private LongRangeValidator() {}

   /**
    * The class constructor.
    * 
    * @param min The lowest acceptable long value.
    * @param max The highest acceptable long value.
    */
   public LongRangeValidator(long min, long max) {
      // No check that min <= max. If min is greater than max, every input fails.
      this.min = min;
      this.max = max;
   }
   
   /**
    * Determines if {@link UIParameters#getString(java.lang.String) request.getString(key)}
    * is empty or equal to {@link UIParameters#getLong(java.lang.String) request.getLong(key)} and
    * this value is &gt;= {@link #min} and &lt;= {@link #max}.
    */
   public boolean isValid(String key, UIParameters parameters) {
      boolean isValid = false;
      String string = parameters.getString(key);
      // The raw string must read back exactly as the parsed long, so "007" fails. An empty string
      // is range-checked with whatever getLong returns for it.
      long value = parameters.getLong(key);
      if (string.equals("") || String.valueOf(value).equals(string)) {
         isValid = longMeetsCondition(value);
      }
      return isValid;
   }
   
   /**
    * Determines whether the input <code>long</code> meets the required condition.
    * This implementation determines if {@link #min} <= <code>input</code>
    * and <code>input</code> <= {@link #max}.
    * 
    * @param input The long to test.
    * @return true if the condition is met; false, otherwise. 
    */
   protected boolean longMeetsCondition(long input) { 
      // Both bounds are inclusive. For example, MONITOR_LONG_VALIDATOR accepts -1 and rejects -2.
      return ( (input >= min) && (input <= max) ); 
   }
}
