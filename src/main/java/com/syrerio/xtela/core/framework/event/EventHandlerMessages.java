package com.syrerio.xtela.core.framework.event;

import java.util.ListResourceBundle;

/**
 * Notification texts for the event handlers. The {n} placeholders are positional: messageContent
 * takes seven arguments, tecContent five, trapContent, execStatusFailedAnnotation and
 * tecEventLostData four, annotation three, and subject and fromAddress one.
 */
public class EventHandlerMessages extends ListResourceBundle
{

  /**
  * Internal comment for TWSM event handler messages.
  *
  * <p>This class provides a collection of the message
  * info and message text for the Tivoli Web Services Manager event handler
  * messages.
  *
  * @version   1.3, 02/08/15
  * @see       java.util.ListResourceBundle
  *
  */

  private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM " +
            "(Your product number goes here) (C) Copyright IBM Corp. (2000). " + 
            "All Rights Reserved US Government Users Restricted Rights - " +
            "Use, duplication, or disclosure restricted " + 
            "by GSA ADP Schedule Contract with IBM Corp. " +
            "@(#) 1.3 src/l10n/java/com/syrerio/xtela/core/framework/event/EventHandlerMessages.xml, XSite_l10n_src, XSite_fw_dev 02/08/15 12:19:39";

  /**
   * Matches this class's fully qualified name; keep it in step if the class is moved or renamed.
   */
  public static final String CLASS_NAME = "com.syrerio.xtela.core.framework.event.EventHandlerMessages";

  /**
  * Internal comment for getContents
  *
  * <p>This method returns the contents of the messages for the
  * eventHandler framework. The messages are encapsulated in a java resource bundle.  
  * return
  *   contents_ - the key/message pairs of the resource bundle
  */
	public Object[][] getContents() {
		return contents_;
	}

  /**
   * The priority_ and tec_priority_ sets use the same level numbers, 10 to 60 in steps of 10. A
   * level with no row in a set makes that lookup throw MissingResourceException. ARG_1 to ARG_11
   * each end in an equals sign, so a value can follow directly.
   */
  private static final Object[][] contents_ = {
    {"messageContent",
         "Dear User,\n\n"+
         "This mail is from the Internet Management Server (IMS) Event Service.\n\n"+
         "Event [ {0} ], at severity [ {1} ], from application [ {2} ], was received from source [ {3} ]\n"+
         "at {4} GMT {5}\n\n"+
         "Contents: {6}"},
		{"unknownDomain","unknown"},
		// LOCALIZE : parameter 'subject' for event handler notification
		{"subject","IMS Event Service: [ {0} ]"},
    // LOCALIZE : parameter 'fromAddress' for event handler notification
    {"fromAddress","IMS_EventDispatcher@{0}"},

		// used by e-mail & trap handlers to identify the priority of the event received;
		// used by eventTEC to map priority of event received with priority of event sent on to IBM Tivoli TEC
		{"priority_10","Unknown"},
		{"priority_20","Harmless"},
		{"priority_30","Warning"},
		{"priority_40","Minor"},
		{"priority_50","Critical"},
		{"priority_60","Fatal"},

		{"tec_priority_10","UNKNOWN"},
		{"tec_priority_20","HARMLESS"},
		{"tec_priority_30","WARNING"},
		{"tec_priority_40","MINOR"},
		{"tec_priority_50","CRITICAL"},
		{"tec_priority_60","FATAL"},


    // use for trapHandler content
    {"ARG_1", "eventID="},
    {"ARG_2", "eventPriority="},
    {"ARG_3", "endpointID="},
    {"ARG_4", "endpointName="},
    {"ARG_5", "eventSource="},
    {"ARG_6", "eventTime="},
    {"ARG_7", "recordID="},
    {"ARG_8", "constraintID="},
    {"ARG_9", "annotation="},
    {"ARG_10","taskID="},
    {"ARG_11","eventRecord="},
    // use for annotation in various places
    {"annotation","Original Event={0},priority={1}, command=\"{2}\" "},
    {"execStatusFailedAnnotation","Original Event={0}, priority={1}, command=\"{2}\". Returned status code: {3}"},
    // use for trapHandler content
    {"trapContent", "[ {0} ] was received from source [ {1} ] at {2}\nContents: {3}"},
    // use for tecCustomSlots
    {"tecContent",
         "Event [ {0} ] was received from source [ {1} ]\n"+
         "at {2} GMT {3}\n\n"+
         "Contents: {4}"},
    {"tecEventLostData","Original event information: event identifier={0}, priority={1}, time stamp={2}, and annotation={3}"}

	};
}
