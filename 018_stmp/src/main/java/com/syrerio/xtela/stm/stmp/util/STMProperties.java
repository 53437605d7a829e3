/*
 * Serves configuration flags and the transaction spec path from the resource bundle named stm,
 * which is loaded once when the class initializes. Each synchronized getter reads its key on the
 * first call and caches the parsed value behind a companion set flag. When the key is missing, the
 * getter falls back to the static default and prints a notice. getBooleanProperty reads any key
 * directly with no caching.
 */
package com.syrerio.xtela.stm.stmp.util;

import java.io.File;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class STMProperties {

   private static ResourceBundle configuration = null;

   private static String transactionFilename;
   private static boolean transactionFilenameSet;
   public static final String CONFIG_DIR = "configuration";

   private static boolean stopAtContentOrResponseCodeFailure;
   private static boolean Is_StopAtContentOrResponseCodeFailure_Set;

   private static boolean uploadOverrunMessages;
   private static boolean enableErrorPrecision;
   
   private static boolean continueOnDNSOrTimeoutFailure;
   private static boolean Is_continueOnDNSOrTimeoutFailure_Set;

   private static boolean caseSensitiveSearch;
   private static boolean caseSensitiveSearchSet;
   static {
      transactionFilename = "transactionSpec.txt";
      transactionFilenameSet = false;

      stopAtContentOrResponseCodeFailure = true;
      Is_StopAtContentOrResponseCodeFailure_Set = false;

      uploadOverrunMessages = false;
      enableErrorPrecision = false;
      continueOnDNSOrTimeoutFailure = false;
      Is_continueOnDNSOrTimeoutFailure_Set = false;

      caseSensitiveSearch = false;
      caseSensitiveSearchSet = false;

      ignoreWhitespaceSearch = false;
      ignoreWhitespaceSearchSet = false;
   }

   static {
      // getBundle throws MissingResourceException if no stm bundle is found, and that makes class
      // initialization fail, so no getter can run without the bundle.
      configuration = ResourceBundle.getBundle("stm");
   }

   private STMProperties() {

   }


   public static synchronized boolean getCaseSensitiveSearch() {
      if (caseSensitiveSearchSet) {
         return caseSensitiveSearch;
      } else {
         // The flag is set before the lookup, so a missing key is reported once and the default
         // stays cached for later calls.
         caseSensitiveSearchSet = true;
         try{
            // new Boolean(String) yields true only for "true" in any letter case, so "TRUE" gives
            // true while "yes" or "1" gives false.
            caseSensitiveSearch = new Boolean(configuration.getString("caseSensitiveSearch")).booleanValue();
         }catch (MissingResourceException mre) {
            System.out.println("STIP: Could not process resource file for caseSensitiveSearch; using default value of "
                               + caseSensitiveSearch);
         }
         return caseSensitiveSearch;
      }
   }


   private static boolean ignoreWhitespaceSearch;
   private static boolean ignoreWhitespaceSearchSet;
   public static synchronized boolean getIgnoreWhitespaceSearch() {
      if (ignoreWhitespaceSearchSet) {
         return ignoreWhitespaceSearch;
      } else {
         ignoreWhitespaceSearchSet = true;
         try{
            ignoreWhitespaceSearch = new Boolean(configuration.getString("ignoreWhitespaceSearch")).booleanValue();
         }catch (MissingResourceException mre) {
            System.out.println("STIP: Could not process resource file for ignoreWhitespaceSearch; using default value of "
                               + ignoreWhitespaceSearch);
         }
         return ignoreWhitespaceSearch;
      }
   }



   public static synchronized String getTransactionFilename() {
      if (transactionFilenameSet) {
         return transactionFilename;
      } else {
         transactionFilenameSet = true;
         try{
            // Built from the xs.user.dir system property (empty when unset), the configuration
            // directory and the bundle's file name. For example, with the property unset, a "/"
            // separator and a value of spec.txt, this gives "/configuration/spec.txt". A missing
            // key leaves the bare default name with no directory.
            transactionFilename = System.getProperty("xs.user.dir","") + File.separator + CONFIG_DIR +
                                  File.separator + configuration.getString("transactionFilename");
         }catch (MissingResourceException mre) {
            System.out.println("STIP: Could not process resource file for transactionFilename; using default value of "
                               + transactionFilename);
         }
         return transactionFilename;
      }
   }

   public static synchronized boolean  getContinueOnDNSOrTimeoutFailure() {
      if (Is_continueOnDNSOrTimeoutFailure_Set)
         return continueOnDNSOrTimeoutFailure;

      Is_continueOnDNSOrTimeoutFailure_Set = true;
      try{

         continueOnDNSOrTimeoutFailure = new Boolean(configuration.getString("continueOnDNSOrTimeoutFailure")).booleanValue();

      }catch (MissingResourceException mre) {
         System.out.println("STIP: Could not process resource file for continueOnDNSErrors; using default value of "
                               + continueOnDNSOrTimeoutFailure);
      }
      return continueOnDNSOrTimeoutFailure;
   }


   public static synchronized boolean  getStopAtContentOrResponseCodeFailure() {

     System.out.println(stopAtContentOrResponseCodeFailure);
      if (Is_StopAtContentOrResponseCodeFailure_Set)
         return stopAtContentOrResponseCodeFailure;

      Is_StopAtContentOrResponseCodeFailure_Set = true;
      // The default is true, so when the key is missing, the getter reports that the run stops at
      // the first content or response code failure.
      try{
         stopAtContentOrResponseCodeFailure = new Boolean(configuration.getString("stopAtContentOrResponseCodeFailure")).booleanValue();
      }catch (MissingResourceException mre) {
         System.out.println("STIP: Could not process resource file for stopAtFirstFailure; using default value of "
                               + stopAtContentOrResponseCodeFailure);
      }
      return stopAtContentOrResponseCodeFailure;
   }

   /**
    * Only a true result is cached. Once the key reads true, it is returned directly, but while the
    * value is false the bundle is read again on every call, so a missing key prints its notice
    * each time.
    */
   public static synchronized boolean getUploadOverrunMessages() {
      if (uploadOverrunMessages)
         return true;
      else {
         uploadOverrunMessages = false;
         try {
            uploadOverrunMessages = new Boolean(configuration.getString("uploadOverrunMessages")).booleanValue();
         }catch (MissingResourceException mre) {
            System.out.println("MissingResourceException: " + mre.getMessage()+ "Defaulting to uploadOverrunMessages=false");
         }
         return uploadOverrunMessages;
      }
   }

   /**
    * Not synchronized and not cached: each call reads the bundle afresh, and a missing key yields
    * false rather than an exception.
    */
   public static boolean getBooleanProperty(String param) {
      try {
         configuration.getKeys();
         Enumeration keys= configuration.getKeys();
         while (keys.hasMoreElements()) {
            System.out.println(keys.nextElement());
         }
         return new Boolean(configuration.getString(param)).booleanValue();
      } catch (MissingResourceException mre) {
         return false;
      }
   }
}
