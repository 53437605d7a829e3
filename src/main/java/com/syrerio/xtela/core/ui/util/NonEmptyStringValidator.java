package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * User input validator that checks for a non-empty string.
 * 
 * @see IUserInputValidator
 */
public class NonEmptyStringValidator implements IUserInputValidator {
   // instance
   private static final NonEmptyStringValidator instance = new NonEmptyStringValidator();
   
   /**
    * Disables outside instantiation.
    */
   private NonEmptyStringValidator() {}
   
   /**
    * One shared instance with no state, so callers never construct their own.
    */
   public static NonEmptyStringValidator instance() {
      return instance;
   }

   /**
    * Determines if {@link UIParameters#getString(java.lang.String) request.getString(key)}
    * is a non-empty string.
    */
   public boolean isValid(String key, UIParameters parameters) {
      boolean isValid = false;
      String string = parameters.getString(key);
      // Only the exact empty string fails. Whitespace such as " " counts as non-empty.
      if (!string.equals("")) {
         isValid = true;
      }
      return isValid;
   }
}
