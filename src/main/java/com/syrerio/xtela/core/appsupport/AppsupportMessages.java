/*
 * Supplies display strings, the titles and axis labels of the real-time graphs, keyed by
 * three-digit codes, for ResourceBundle lookup. getContents hands the static contents_ table to
 * ListResourceBundle, which builds the key-to-string map that callers query with the code
 * constants.
 */
package com.syrerio.xtela.core.appsupport;

import java.util.ListResourceBundle;

public class AppsupportMessages extends ListResourceBundle {

   private static final String COPYRIGHT =
     "Licensed Materials - Property of Sample Vendor (Your product code goes here) (C) Copyright Sample Vendor 2000-2002. All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor. @(#) 1.1 src/l10n/java/com/syrerio/xtela/core/appsupport/AppsupportMessages.xml, XSite_l10n_src, XSite_fw_dev 02/03/15 15:37:56";
   

   public static final String CLASS_NAME = "com.syrerio.xtela.core.appsupport.AppsupportMessages";

   /**
    * Keys are strings of digits, not numbers, so "001" and "1" are different keys.
    */
   public static final String APPSUPPORT_QOSMRTGRAPH = "001";
   public static final String APPSUPPORT_QOSPERFORMANCE = "002";
   public static final String APPSUPPORT_STIRTGRAPH = "003";
   public static final String APPSUPPORT_STIPERFORMANCE = "004";
   public static final String APPSUPPORT_RTGRAPH_TIME = "005";
   public static final String APPSUPPORT_RTGRAPH_MILLISECS = "006";
   public static final String APPSUPPORT_RTGRAPH_USEREXPTIME = "007";
   public static final String APPSUPPORT_RTGRAPH_BACKENDSERV = "008";
   public static final String APPSUPPORT_RTGRAPH_PAGEDISPTIME = "009";
   /**
    * This code maps to an empty string, so a lookup returns "" rather than throwing
    * MissingResourceException.
    */
   public static final String APPSUPPORT_RESERVED = "999";

   /**
    * Returns the same static array on every call; each row pairs one key constant with its text.
    */
   public Object[][] getContents() {
      return contents_;
   }

   /**
    * A key constant with no row here makes getString throw MissingResourceException for that key.
    */
   private static final Object[][] contents_ = {
      {APPSUPPORT_QOSMRTGRAPH, "QoSM Real-Time Graph"},
      {APPSUPPORT_QOSPERFORMANCE, "Quality of Service Performance"},
      {APPSUPPORT_STIRTGRAPH, "STI Real-Time Graph"},
      {APPSUPPORT_STIPERFORMANCE, "Synthetic Transaction Investigator Performance"},
      {APPSUPPORT_RTGRAPH_TIME, "Time (GMT)"},
      {APPSUPPORT_RTGRAPH_MILLISECS, "Milliseconds"},
      {APPSUPPORT_RTGRAPH_USEREXPTIME, "User Experience Time"},
      {APPSUPPORT_RTGRAPH_BACKENDSERV, "Back-end Services"},
      {APPSUPPORT_RTGRAPH_PAGEDISPTIME, "Page Display Time"},
      {APPSUPPORT_RESERVED, ""}
   };

}
