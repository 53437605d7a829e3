/*
 * Maps application and event keys to readable display names through the standard resource-bundle
 * lookup. Each public key constant holds a string equal to its own identifier, and contents_ pairs
 * every one of those constants with a hyphenated display name. ListResourceBundle calls
 * getContents to build its key table, so getString(TPMRTTVIOLATION) returns
 * "STI-Round-Trip-Time-Violation". A key with no row in contents_ makes getString throw
 * MissingResourceException rather than return null, so a new constant needs a matching row.
 */
package com.syrerio.xtela.core.mc;

import java.util.ListResourceBundle;

/**
 * No lookup logic lives here; ListResourceBundle does all searching and parent-bundle fallback
 * over the rows that getContents returns.
 */
public class AlternateEventMessageResource extends ListResourceBundle
{

  /**
    * Internal comment for TWSM AlternateEventMessageResource
    *
    * <p>This class provides a collection of the message
    * info and message text for the Tivoli Web Services Manager AlternateEventMessageResource
    * messages.
    * It maps the application and event keys to the names
    * used for them.
    *
    * @see java.util.ListResourceBundle
    *
    */

  private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM " +
            "(Your Product # goes here) (C) Copyright IBM Corp. 2000-2002. " + 
            "All Rights Reserved US Government Users Restricted Rights - " +
            "Use, duplication, or disclosure restricted " + 
            "by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Holds the fully qualified name of this class, the form ResourceBundle.getBundle accepts as a
   * base name; it is not itself a key in contents_.
   */
  public static final String CLASS_NAME = "com.syrerio.xtela.core.mc.AlternateEventMessageResource";

  /**
   * Application keys; the first five rows of contents_ give their display names, e.g. GENERIC
   * becomes "Generic Application".
   */
  public static final String GENERIC = "GENERIC";
  public static final String TWSM_QOS = "TWSM_QOS";
  public static final String TWSA_WA = "TWSA_WA";
  public static final String TWSM_SI = "TWSM_SI";
  public static final String TWSM_TPM = "TWSM_TPM";

  /**
   * Each key's value repeats its identifier, so a caller can pass either the constant or the
   * literal string and reach the same row.
   */
  public static final String TWSM_MGMTSERVER = "TWSM_MGMTSERVER";
  public static final String TASK_START_SUCCESS   = "TASK_START_SUCCESS";
  public static final String TASK_START_FAILED   = "TASK_START_FAILED";
  public static final String TASK_EXEC_FAILED  = "TASK_EXEC_FAILED";
  public static final String TASK_STOP_COMPLETE   = "TASK_STOP_COMPLETE";
  public static final String TASK_ABORTED = "TASK_ABORTED";
  public static final String ENDPOINT_UNINSTALLED  = "ENDPOINT_UNINSTALLED";

  /**
   * Heartbeat and authorization keys, looked up the same way as the task keys above.
   */
  public static final String HEARTBEATMISSING     = "HEARTBEATMISSING";
  public static final String AUTHORIZATIONFAILURE = "AUTHORIZATIONFAILURE";
  public static final String AUTHSERVICESUCCESS   = "AUTHSERVICESUCCESS";
  public static final String AUTHSERVICEFAILURE   = "AUTHSERVICEFAILURE";
  public static final String SERVERAUTHFAILED     = "SERVERAUTHFAILED";

  /**
   * Service-failure keys; ENDPOINT_INSTALLATION in this group maps to "Endpoint-Installed", so
   * display names need not echo the key's own wording.
   */
  public static final String MAILSERVICEFAILED    = "MAILSERVICEFAILED";
  public static final String SNMPSERVICEFAILED    = "SNMPSERVICEFAILED";
  public static final String TECSERVICEFAILED     = "TECSERVICEFAILED";
  public static final String EXECSERVICEFAILED    = "EXECSERVICEFAILED";
  public static final String ENDPOINT_INSTALLATION = "ENDPOINT_INSTALLATION";

  /**
   * Keys from here down to PINGERSERVICEFAILED each have one row in contents_, in the same order
   * as declared.
   */
  public static final String EXECSTATUSFAILED     = "EXECSTATUSFAILED";
  public static final String EXECFAILED           = "EXECFAILED";
  public static final String UNKNOWN_ENDPOINT       = "UNKNOWN_ENDPOINT";
  public static final String TECEVENTLOSTDATA     = "TECEVENTLOSTDATA";
  public static final String EXEC_COMPLETE        = "EXEC_COMPLETE";
  public static final String GENERIC_EVENT        = "GENERIC_EVENT";
  public static final String TESMSERVICEFAILED    = "TESMSERVICEFAILED";
  public static final String EVENT_SUBSYSTEM_EXCEPTION = "EVENT_SUBSYSTEM_EXCEPTION";
  public static final String AUTOUPDATE_STARTED = "AUTOUPDATE_STARTED";
  public static final String AUTOUPDATE_COMPLETE = "AUTOUPDATE_COMPLETE";
  public static final String AUTOUPDATE_FAILED = "AUTOUPDATE_FAILED";
    /**
     * PINGERSERVICEFAILED maps to "Endpoint-Pinger-Service-Failed", which adds a word the key
     * lacks; change the row in contents_, not the key, to alter what users see.
     */
    public static final String HEARTBEATRECOVERY = "HEARTBEATRECOVERY";
    public static final String PINGERSERVICEFAILED = "PINGERSERVICEFAILED";

  // For twsm-great abstracted subEventClass names
  public static final String INCOMPLETEEVENT     = "INCOMPLETEEVENT";
  /**
   * STI keys come in violation/recovery pairs, and each pair maps to display names that differ
   * only in the last word, e.g. TPMURLVIOLATION to "STI-URL-Violation" and TPMURLRECOVERY to
   * "STI-URL-Recovery".
   */
  public static final String TPMTASKEVENT          = "TPMTASKEVENT";
  public static final String TPMRTTVIOLATION       = "TPMRTTVIOLATION";
  public static final String TPMRTTRECOVERY        = "TPMRTTRECOVERY";
  public static final String TPMSTVIOLATION        = "TPMSTVIOLATION";
  public static final String TPMSTRECOVERY         = "TPMSTRECOVERY";
  public static final String TPMRCVIOLATION        = "TPMRCVIOLATION";
  public static final String TPMRCRECOVERY         = "TPMRCRECOVERY";
  public static final String TPMSSVVIOLATION       = "TPMSSVVIOLATION";
  public static final String TPMSSVRECOVERY        = "TPMSSVRECOVERY";
  public static final String TPMSSAVIOLATION       = "TPMSSAVIOLATION";
  public static final String TPMSSARECOVERY        = "TPMSSARECOVERY";
  public static final String TPMURLVIOLATION       = "TPMURLVIOLATION";
  public static final String TPMURLRECOVERY        = "TPMURLRECOVERY";
  public static final String TPMOTTVIOLATION       = "TPMOTTVIOLATION";
  public static final String TPMOTTRECOVERY        = "TPMOTTRECOVERY";
  public static final String TPMOSTVIOLATION       = "TPMOSTVIOLATION";
  public static final String TPMOSTRECOVERY        = "TPMOSTRECOVERY";

  /**
   * QOS keys follow the same pairing, with QOSTASKEVENT as the single unpaired task-level key.
   */
  public static final String QOSTASKEVENT          = "QOSTASKEVENT";
  public static final String QOSRTTVIOLATION       = "QOSRTTVIOLATION";
  public static final String QOSRTTRECOVERY        = "QOSRTTRECOVERY";
  public static final String QOSSTVIOLATION        = "QOSSTVIOLATION";
  public static final String QOSSTRECOVERY         = "QOSSTRECOVERY";
  public static final String QOSPDTVIOLATION       = "QOSPDTVIOLATION";
  public static final String QOSPDTRECOVERY        = "QOSPDTRECOVERY";

  /**
   * SI keys are violations and one time-out, with no recovery keys; SIURLTIMEOUT maps to
   * "SI-URL-Connection-Time-Out".
   */
  public static final String SITASKEVENT           = "SITASKEVENT";
  public static final String SIAPSVIOLATION        = "SIAPSVIOLATION";
  public static final String SIRCVIOLATION         = "SIRCVIOLATION";
  public static final String SISSVVIOLATION        = "SISSVVIOLATION";
  public static final String SISSAVIOLATION        = "SISSAVIOLATION";
  public static final String SIURLTIMEOUT          = "SIURLTIMEOUT";

  /**
   * Maps to "WSA-Task-Event", the only key in its group.
   */
  public static final String CSWATASKEVENT         = "CSWATASKEVENT";

  /**
   * Returns the shared static array itself; ListResourceBundle reads it once when it first needs
   * its lookup table, so rows changed later have no effect on a bundle already loaded.
   */
  public Object[][] getContents() {
    return contents_;
  }

  /**
   * Each row is a two-element pair of key then display name, as ListResourceBundle requires; if
   * two rows shared a key, the later row would win when the table is built. The trailing comma
   * after the last row is legal in a Java array initializer and adds no empty row.
   */
  private static final Object[][] contents_ = {

    {GENERIC, "Generic Application"},
    {TWSM_QOS, "Quality of Service"},
    {TWSA_WA, "Web Services Analyzer"},
    {TWSM_SI, "Site Investigator"},
    {TWSM_TPM, "Synthetic Transaction Investigator"},

    {TWSM_MGMTSERVER,"Internet Management Server"},
    {TASK_START_SUCCESS, "Task-Start-Success"},
    {TASK_START_FAILED, "Task-Start-Failed"},
    {TASK_EXEC_FAILED, "Task-Exec-Failed"},
    {TASK_STOP_COMPLETE, "Task-Stop-Complete"},
    {TASK_ABORTED, "Task-Aborted"},
    {ENDPOINT_UNINSTALLED, "Endpoint-Uninstalled"},

    {HEARTBEATMISSING,      "Heartbeat-Missing"},
    {AUTHORIZATIONFAILURE,  "Authorization-Failure"},
    {AUTHSERVICESUCCESS,    "Authorization-Service-Success"},
    {AUTHSERVICEFAILURE,    "Authorization-Service-Failure"},
    {SERVERAUTHFAILED,      "Server-Authentication-Failed"},
    {MAILSERVICEFAILED,     "Mail-Service-Failed"},
    {SNMPSERVICEFAILED,     "SNMP-Service-Failed"},
    {TECSERVICEFAILED,      "TEC-Service-Failed"},
    {EXECSERVICEFAILED,     "EXEC-Service-Failed"},
  
    {ENDPOINT_INSTALLATION, "Endpoint-Installed"},
    {EXECSTATUSFAILED,      "EXEC-Status-Failed"},
    {EXECFAILED,            "EXEC-Failed"},
    {UNKNOWN_ENDPOINT,        "Unknown-Endpoint"},
    {TECEVENTLOSTDATA,      "TEC-Event-Lost-Data"},
    {EXEC_COMPLETE,         "EXEC-Complete"},
    {GENERIC_EVENT,         "Generic-Event"},
    {TESMSERVICEFAILED,     "TESM-Service-Failed"},
    {EVENT_SUBSYSTEM_EXCEPTION, "Event-Subsystem-Exception"},
    {AUTOUPDATE_STARTED,    "Auto-Update-Started"},
    {AUTOUPDATE_COMPLETE,   "Auto-Update-Complete"},
    {AUTOUPDATE_FAILED,     "Auto-Update-Failed"},
    {HEARTBEATRECOVERY,     "Heartbeat-Recovery"},
    {PINGERSERVICEFAILED,   "Endpoint-Pinger-Service-Failed"},

    {INCOMPLETEEVENT,      "Incomplete-Event"},
    {TPMTASKEVENT,          "STI-Task-Event"}, 
    {TPMRTTVIOLATION,       "STI-Round-Trip-Time-Violation"}, 
    {TPMRTTRECOVERY,        "STI-Round-Trip-Time-Recovery"}, 
    {TPMSTVIOLATION,        "STI-Service-Time-Violation"}, 
    {TPMSTRECOVERY,         "STI-Service-Time-Recovery"}, 
    {TPMRCVIOLATION,        "STI-Return-Code-Violation"}, 
    {TPMRCRECOVERY,         "STI-Return-Code-Recovery"}, 
    {TPMSSVVIOLATION,       "STI-Search-String-Violation"}, 
    {TPMSSVRECOVERY,        "STI-Search-String-Recovery"}, 
    {TPMSSAVIOLATION,       "STI-Search-String-Affirmation-Violation"}, 
    {TPMSSARECOVERY,        "STI-Search-String-Affirmation-Recovery"}, 
    {TPMURLVIOLATION,       "STI-URL-Violation"}, 
    {TPMURLRECOVERY,        "STI-URL-Recovery"}, 
    {TPMOTTVIOLATION,       "STI-Overall-Transaction-Time-Violation"}, 
    {TPMOTTRECOVERY,        "STI-Overall-Transaction-Time-Recovery"}, 
    {TPMOSTVIOLATION,       "STI-Overall-Service-Time-Violation"}, 
    {TPMOSTRECOVERY,        "STI-Overall-Service-Time-Recovery"}, 

    {QOSTASKEVENT,          "QOS-Task-Event"}, 
    {QOSRTTVIOLATION,       "QOS-Round-Trip-Time-Violation"}, 
    {QOSRTTRECOVERY,        "QOS-Round-Trip-Time-Recovery"}, 
    {QOSSTVIOLATION,        "QOS-Service-Time-Violation"}, 
    {QOSSTRECOVERY,         "QOS-Service-Time-Recovery"}, 
    {QOSPDTVIOLATION,       "QOS-Page-Display-Time-Violation"}, 
    {QOSPDTRECOVERY,        "QOS-Page-Display-Time-Recovery"}, 

    {SITASKEVENT,           "SI-Task-Event"}, 
    {SIAPSVIOLATION,        "SI-Aggregate-Page-Size-Violation"},   
    {SIRCVIOLATION,         "SI-Return-Code-Violation"}, 
    {SISSVVIOLATION,        "SI-Search-String-Violation"}, 
    {SISSAVIOLATION,        "SI-Search-String-Affirmation-Violation"}, 
    {SIURLTIMEOUT,          "SI-URL-Connection-Time-Out"}, 

    {CSWATASKEVENT,         "WSA-Task-Event"}, 

     };
}
