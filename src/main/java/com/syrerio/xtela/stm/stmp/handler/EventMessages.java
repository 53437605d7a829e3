/*
 * Supplies the English message templates for event reporting as a ListResourceBundle keyed by
 * three-digit IDs. Templates carry numbered placeholders, and their numbers do not follow text
 * order: in 002 the reported value is {4} yet appears before the URL {1}. So callers pass
 * arguments by position: job name, URL, transaction index, constraint, then reported value or
 * content.
 */
package com.syrerio.xtela.stm.stmp.handler;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, ResourceBundle.getBundle can load it by class name, and key
 * lookups search the pairs that getContents returns.
 */
public class EventMessages extends ListResourceBundle
{
   private static final String COPYRIGHT =
   "Licensed Materials - Property of IBM " +
   "(Your product number goes here) " +
   "(C) Copyright IBM Corp. (2002). All Rights Reserved " +
   "US Government Users Restricted Rights - Use, duplication, or disclosure " +
   "restricted by GSA ADP Schedule Contract with IBM Corp. " +
   "@(#) 1.5 src/l10n/java/com/syrerio/xtela/stm/stmp/handler/EventMessages.xml, XSite_l10n_src, XSite_avail_dev 02/09/16 10:00:19 54";

   /**
    * The fully qualified class name of this class.
    */
   public static final String CLASS_NAME = 
      "com.syrerio.xtela.stm.stmp.handler.EventMessages";

   /**
    * ListResourceBundle reads these pairs into its key map. If two pairs shared a key, one would
    * silently replace the other.
    */
   public Object[][] getContents() {
      // Hands out the shared static array itself, so anything written into it changes the messages
      // for every later lookup.
      return contents_;
   }

   /**
    * These are the keys for the messages that can
    * be issued by this class.
    * <P>
    * Keys start with 001. <P>
    * WARNING: DO NOT duplicate message IDs. <P>
    */
   private static final Object[][] contents_ = {
   //Key, Value
   {"001", "Job Name={0}, URL={1} Transaction Index={2}"},
   {"002", "Job Name={0}, Reported value={4} seconds URL={1} Transaction Index={2} Service time constraint={3} seconds"},
   {"003", "Job Name={0}, Reported value={2} seconds URL=Not Applicable - Overall Transaction Total service time constraint={1} seconds"},
   {"004", "Job Name={0}, Reported value={4} seconds URL={1} Transaction Index={2} Transaction time constraint={3} seconds"},
   {"005", "Job Name={0}, Reported value={2} seconds URL=Not Applicable - Overall Transaction Total Transaction time constraint={1} seconds"},
   {"006", "Job Name={0}, URL={1} Transaction Index={2} Search Constraint={3}"},
   {"007", "Job Name={0}, Content={4} URL={1} Transaction Index={2} Response Constraint={3}"},
   {"008", "Application Error: Failed opening output stream for statistics reporting"},
   {"009", "Application Error: Failed to upload statistics record"},
   {"010", "Job Name={0}, URL={1} (DNS error) Transaction Index={2}"},
   {"011", "Job Name={0}, URL={1} (Navigation Cancel) Transaction Index={2}"},
   {"012", "Job Name={0}, URL={1} (Timeout) Transaction Index={2}"},
   {"013", "Application Error: Could not run the transaction this iteration due to an application error. Will try again next iteration."},
   {"014", "Job Name={0}, Content={3} URL={1} Transaction Index={2}"},
   {"999", ""}
   };

}
