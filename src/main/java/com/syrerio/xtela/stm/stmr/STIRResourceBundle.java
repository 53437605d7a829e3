package com.syrerio.xtela.stm.stmr;

import java.util.ListResourceBundle;

/**
 * Fallback bundle for every locale. CLASS_NAME is the base name to load it by, and a locale
 * variant is CLASS_NAME plus a locale suffix carrying the same STIR_ keys.
 */
public class STIRResourceBundle extends ListResourceBundle
{
   private static final String COPYRIGHT =
   "Licensed Materials - Property of IBM " +
   "(Your product number goes here) " +
   "(C) Copyright IBM Corp. (2002). All Rights Reserved " +
   "US Government Users Restricted Rights - Use, duplication, or disclosure " +
   "restricted by GSA ADP Schedule Contract with IBM Corp. " +
   "@(#) 1.2 src/l10n/java/com/syrerio/xtela/stm/stmr/STIRResourceBundle.xml, XSite_l10n_src, XSite_avail_dev 02/09/12 11:01:27 55";
   
   /**
    * The fully qualified class name of this class.
    */
   public static final String CLASS_NAME = 
      "com.syrerio.xtela.stm.stmr.STIRResourceBundle";
      
   /**
    * These values hold no placeholders and can be shown as they stand. A key found neither here
    * nor in a variant makes getString throw MissingResourceException.
    */
   public Object[][] getContents() {
      return contents_;
   }

   /**
    * These are the keys for the resources that can
    * be issued by this class.
    * <P>
    * Keys start with STIR_. <P>
    * WARNING: DO NOT duplicate resource keys. <P>
    */   
   private static final Object[][] contents_ = {
   //Key, Value
   {"STIR_UPLOAD_TITLE", "Synthetic Transaction Investigator Recorder transaction document upload page"},
   {"STIR_UPLOAD_HEADING", "Tivoli Monitoring for Transaction Performance"},
   {"STIR_UPLOAD_IMAGE_TXT", "Synthetic Trasaction Investigator Recorder"},
   {"STIR_UPLOAD_TRANS_NAME_TXT", "Transaction Name"},
   {"STIR_UPLOAD_INIT_URL_TXT", "Initial URL"},
   {"STIR_UPLOAD_TRANS_DOC_TXT", "Transaction Document"},
   {"STIR_UPLOAD_SUBMIT_TXT", "Submit"},
   {"STIR_UPLOAD_RESET_TXT", "Reset"},
   };

}
