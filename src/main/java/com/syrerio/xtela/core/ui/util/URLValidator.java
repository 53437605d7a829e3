package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * User input validator that checks for a URL format.
 * 
 * @see IUserInputValidator
 */
public class URLValidator implements IUserInputValidator {
   // instance
   private static final URLValidator instance = new URLValidator();
   
   /**
    * Disables outside instantiation.
    */
   private URLValidator() {}
   
   public static URLValidator instance() {
      return instance;
   }

   /**
    * Determines if {@link UIParameters#getString(java.lang.String) request.getString(key)}
    * is a proper URL.
    */
   public boolean isValid(String key, UIParameters parameters) {
      boolean isValid = false;
      String string = parameters.getString(key);
      try {
         // Only java.net.URL parsing decides the result, and nothing is contacted. A string
         // without a known protocol, such as "host/path", fails.
         new URL(string);
         isValid = true;
      }
      catch (MalformedURLException exc) {
      }
      return isValid;
   }
}
