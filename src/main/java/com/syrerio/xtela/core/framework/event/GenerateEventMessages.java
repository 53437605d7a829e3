package com.syrerio.xtela.core.framework.event;

import java.util.ListResourceBundle;

/**
 * Page labels for the event generation utility, grouped by key prefix: ge_, ff_, tef_ and ee_.
 */
public class GenerateEventMessages extends ListResourceBundle
{

  /**
  * Internal comment for TWSM GenerateEventMessages.
  *
  * <p>This class provides a collection of the message
  * info and message text for the Tivoli Web Services Manager GenerateEvent
  * messages.
  *
  * @version 1.1, 02/03/15
  * @see java.util.ListResourceBundle
  *
  */

  private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM " +
            "(Your product number goes here) (C) Copyright IBM Corp. (2002). " + 
            "All Rights Reserved US Government Users Restricted Rights - " +
            "Use, duplication, or disclosure restricted " + 
            "by GSA ADP Schedule Contract with IBM Corp. " +
            "@(#) 1.1 src/l10n/java/com/syrerio/xtela/core/framework/event/GenerateEventMessages.xml, XSite_l10n_src, XSite_fw_dev 02/03/15 16:01:38";

  /**
   * Matches this class's fully qualified name; keep it in step if the class is moved or renamed.
   */
  public static final String CLASS_NAME = "com.syrerio.xtela.core.framework.event.GenerateEventMessages";

  /**
    *
    * Returns the contents of the messages for the 
    * GenerateEvent class.  The messages are encapsulated in a java resource bundle.
    *
    * @return the key/message pairs of the resource bundle
    *
    */
  public Object[][] getContents() {
    // ListResourceBundle reads this array once, on first lookup, and then answers from its own
    // map.
    return contents_;
  }

  /**
   * ee_msg_01 holds the text "null", not a null reference; a null key or value makes
   * ListResourceBundle throw NullPointerException when the bundle is first loaded. tef_msg_09 to
   * tef_msg_14 show the same levels, 10 to 60, as the priority_ keys. "Continue", "Try again",
   * "Click Here" and "ERROR:" sit under several keys, so each can be translated on its own.
   */
  private static final Object[][] contents_ = {
  
  // generate event logon msgs
  {"ge_msg_01", "Generate an Event"},
  {"ge_msg_02", "This utility allows a user to generate events to verify event actions in the Internet Management Server."},
  {"ge_msg_03", "User ID"},
  {"ge_msg_04", "Password"},
  {"ge_msg_05", "Continue"},

  // family form msgs
  {"ff_msg_01", "Select Event Family"},
  {"ff_msg_02", "401 Authorization Failed or Session Timeout"},
  {"ff_msg_03", "You must be an authorized Tivoli Web Services Manager user to access this resource."},
  {"ff_msg_04", "Try again"},
  {"ff_msg_05", "IOException during user authentication:"},
  {"ff_msg_06", "Event Family"},
  {"ff_msg_07", "Click Here"},
  {"ff_msg_08", "Continue"},

  // task event form msgs
  {"tef_msg_01", "Create an Event"},
  {"tef_msg_02", "Create a TIMS Event"},
  {"tef_msg_03", "TIMS Event"},
  {"tef_msg_04", "Create an Application Event"},
  {"tef_msg_05", "Application Event"},
  {"tef_msg_06", "Click Here"},
  {"tef_msg_07", "Event Priority"},
  {"tef_msg_08", "System Default"},
  {"tef_msg_09", "Unknown (10)"},
  {"tef_msg_10", "Harmless (20)"},
  {"tef_msg_11", "Warning (30)"},
  {"tef_msg_12", "Minor (40)"},
  {"tef_msg_13", "Critical (50)"},
  {"tef_msg_14", "Fatal (60)"},
  {"tef_msg_15", "Event Source"},
  {"tef_msg_16", "Record ID"},
  {"tef_msg_17", "Event Record"},
  {"tef_msg_18", "(Optional)"},
  {"tef_msg_19", "Send Event to TIMS"},
  {"tef_msg_20", "ERROR:"},
  {"tef_msg_21", "Family Not Selected"},
  {"tef_msg_22", "Try again"},

  // event executor msgs
  {"ee_msg_01", "null"},
  {"ee_msg_02", "Execute Event"},
  {"ee_msg_03", "Event ID:"},
  {"ee_msg_04", "Priority:"},
  {"ee_msg_05", "Endpoint ID:"},
  {"ee_msg_06", "Event Source:"},
  {"ee_msg_07", "Event Time Stamp:"},
  {"ee_msg_08", "Record ID:"},
  {"ee_msg_09", "Constraint ID:"},
  {"ee_msg_10", "Annotation:"},
  {"ee_msg_11", "Task ID:"},
  {"ee_msg_12", "Event Record:"},
  {"ee_msg_13", "Results:"},
  {"ee_msg_14", "Event successfully sent."},
  {"ee_msg_15", "ERROR:"},
  {"ee_msg_16", "Event Information is NOT valid for notify() call."},
  {"ee_msg_17", "Select a new event"},
  {"ee_msg_18", "Select a new event family"}


  };
}
