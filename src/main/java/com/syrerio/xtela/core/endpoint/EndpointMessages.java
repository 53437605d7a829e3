package com.syrerio.xtela.core.endpoint;

import java.util.ListResourceBundle;

public class EndpointMessages extends ListResourceBundle
{

  /**
  * Internal comment for TWSM endpoint messages.
  *
  * <p>This class provides a collection of the message
  * info and message text for the Tivoli Web Services Manager endpoint
  * messages.
  *
  * @version 1.3, 02/08/29
  * @see java.util.ListResourceBundle
  *
  */

  private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM " +
            "(5698-FRA) (C) Copyright IBM Corp. (2002). " + 
            "All Rights Reserved US Government Users Restricted Rights - " +
            "Use, duplication, or disclosure restricted " + 
            "by GSA ADP Schedule Contract with IBM Corp. " +
            "@(#) 1.3 src/l10n/java/com/syrerio/xtela/core/endpoint/EndpointMessages.xml, XSite_l10n_src, XSite_fw_dev 02/08/29 11:44:28";

  /**
   * Matches this class's fully qualified name; keep it in step if the class is moved or renamed.
   */
  public static final String CLASS_NAME = "com.syrerio.xtela.core.endpoint.EndpointMessages";

  /**
   * These keys are compile-time constants, so other classes inline them; after changing one,
   * recompile every class that uses it.
   */
  public static final String ep_started = "msg_01";
  public static final String ep_auto_s = "msg_02";
  public static final String ep_event_up = "msg_03";
  public static final String ep_auto_u = "msg_04";
  public static final String ep_poll_on = "msg_05";
  public static final String ep_on = "msg_06";
  public static final String ep_poll_off = "msg_07";
  public static final String ep_off = "msg_08";
  public static final String ep_tims_down = "msg_09";

  public static final String auth_error = "error_01";
  public static final String db_error = "error_02";

  /**
  * Internal comment for getContents
  *
  * <p>This method returns the contents of the messages for the 
  * endpoint. The messages are encapsulated in a java resource bundle.  
  * return
  *   contents_ - the key/message pairs of the resource bundle
  *
  */
  public Object[][] getContents() {
    return contents_;
  }

  /**
   * Keys must be unique: on a repeated key ListResourceBundle keeps the later text. Translate only
   * the texts, never the keys.
   */
  private static final Object[][] contents_ = {
    //LOCALIZE THIS
    {ep_started, "BWAEP0001I Endpoint started."},
    {ep_auto_s,  "BWAEP0002I Initializing \"auto start\" thread(s)."},
    {ep_event_up,"BWAEP0003I Initializing \"event upload\" task."},
    {ep_auto_u,  "BWAEP0004I Initializing \"auto update\" task."},
    {ep_poll_on, "BWAEP0005I Initializing \"poller\" task."},
    {ep_on,      "BWAEP0006I Endpoint operational."},
    {ep_poll_off,"BWAEP0007I Poller task terminated."},
    {ep_off,     "BWAEP0008I Endpoint operation terminated."},
    {ep_tims_down,"BWAEP0009I Error communication with management server."},
    // error messages
    {auth_error, "BWAEP0001E Fatal error: Cannot authenticate with the Internet Management Server."},
    {db_error,   "BWAEP0002E Fatal error: Cannot access endpoint resource."}
  };
}
