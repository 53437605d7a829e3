package com.syrerio.xtela.stm.stmp.controller;

import java.util.ListResourceBundle;

/**
 * Fallback bundle for every locale, as its name has no locale suffix. Translations go in classes
 * named JobMessages_<locale> and must keep the same keys.
 */
public class JobMessages extends ListResourceBundle
{
   
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM " +
      "(Your product number goes here) " +
      "(C) Copyright IBM Corp. (2002). All Rights Reserved " +
      "US Government Users Restricted Rights - Use, duplication, or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp. " +
      "@(#) 1.1 src/l10n/java/com/syrerio/xtela/stm/stmp/controller/JobMessages.xml, XSite_l10n_src, XSite_avail_dev 02/07/27 15:27:15 53"; 
   
   /**
    * The fully qualified class name of this class.
    */
   public static final String CLASS_NAME = 
      "com.syrerio.xtela.stm.stmp.controller.JobMessages";

   /**
    * The pairs are read once into a lookup map, so a repeated key would leave only one of its
    * values reachable.
    */
   public Object[][] getContents() {
      return contents_;
   }
   
   /**
    * These are the keys for the messages that can
    * be issued by this class.
    * <P>
    * WARNING: DO NOT duplicate message IDs. <P>
    */
   private static final Object[][] contents_ = {
   
   //Key, Value
   // Starts from 001
   
   {"001", "Job Name: {0}, Job Aborted: Failed initializing/reinitializing task"},
   {"002", "Job Name: {0}, Job Started: New Task"},
   {"003", "Job Name: {0}, Job Completed: Task state released"},
   {"004", "Job Name: {0}, Job stopping"},
   {"005", "Job Name: {0}, Message File: {1}, Job Aborted: Failure to read in transaction file"},
   {"006", "Job Name: {0}, Message File: {1}, Job Aborted: Failure during read of transaction file"},
   {"999", ""}

   };

}
