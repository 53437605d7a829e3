/*
 * Supplies event message texts as a ListResourceBundle keyed by hexadecimal strings, alongside int
 * constants for event priorities and component codes. The String constants do two jobs: they are
 * the keys in the contents table, and they are the names callers can pass to a lookup, so changing
 * one constant's value changes both. The bundle machinery calls getContents to build its
 * key-to-text lookup. A text fetched with getString still holds its raw {0} slot, because the
 * bundle itself formats nothing. The int constants take no part in the lookup.
 */
package com.syrerio.xtela.core.mc;

import java.util.ListResourceBundle;

/**
 * Its class name has no locale suffix, so ResourceBundle.getBundle treats it as the base bundle
 * and uses it when no locale-specific class with the same base name is found.
 */
public class EventMessageResource extends ListResourceBundle
{
   /*
    * Event priority values:
    * 10 = UNKNOWN
    * 20 = HARMLESS
    * 30 = WARNING
    * 40 = MINOR
    * 50 = CRITICAL
    * 60 = FATAL
    */
   public static final int EVENT_PRIORITY_HARMLESS = 20;
   /**
    * The priorities rise with severity in steps of ten, but they are declared out of numeric
    * order. Compare them by value, not by position: a check such as p >= EVENT_PRIORITY_CRITICAL
    * matches 50 and 60 only.
    */
   public static final int EVENT_PRIORITY_FATAL    = 60;
   public static final int EVENT_PRIORITY_WARNING  = 30;
   /**
    * UNKNOWN has the lowest value, so any ordering by number ranks an unclassified event below
    * HARMLESS.
    */
   public static final int EVENT_PRIORITY_UNKNOWN  = 10;
   public static final int EVENT_PRIORITY_MINOR    = 40;
   public static final int EVENT_PRIORITY_CRITICAL = 50;
   
   /**
    * These component codes are ints, so they are never bundle keys, and getString cannot be given
    * one of them directly.
    */
   public static final int GENERIC   = 0x20;
   public static final int TWSM_QOS  = 0x8;
   /**
    * 0x12 is the only code here that is not a single bit. It equals TWSM_SI | TWSM_MGMTSERVER
    * (0x10 | 0x2), so a mask test such as (code & TWSM_SI) != 0 is also true for TWSA_WA, and only
    * == tells the two apart.
    */
   public static final int TWSA_WA   = 0x12;
   /**
    * Read as a hex number, each SI key below shifted right by 16 bits gives this value, for
    * example 0x100003 >> 16 = 0x10. The same holds for TWSM_TPM with the 0x4xxxx keys, for
    * TWSM_QOS with the 0x8xxxx keys and for TWSA_WA with 0x120000.
    */
   public static final int TWSM_SI   = 0x10;
   public static final int TWSM_TPM  = 0x4;
   public static final int TWSM_MGMTSERVER  = 0x2;
   
   /*
    * Event message keys.  Messages can contain a parameter for an
    * insertion value.
    */
   public static final String TASK_START_SUCCESS                         = "0x20001";
   /**
    * Generic keys count up in hex from 0x20001. A new key must be a string that no other row uses,
    * otherwise one of the two texts is lost when the table is loaded.
    */
   public static final String TASK_START_FAILED                          = "0x20002";
   public static final String TASK_EXEC_FAILED                           = "0x20003";
   public static final String TASK_STOP_COMPLETE                         = "0x20004";
   public static final String TASK_ABORTED                               = "0x20005";
   /**
    * The sequence jumps from 0x20005 to 0x20009. Keys 0x20006 through 0x20008 have no constant or
    * text here, so looking them up makes getString throw MissingResourceException.
    */
   public static final String ENDPOINT_UNINSTALLED                       = "0x20009";
   /**
    * Keys are matched as exact strings, so letter case and the leading 0x matter. The table holds
    * "0x2000a", and a lookup of "0x2000A" or "2000a" finds nothing.
    */
   public static final String HEARTBEATMISSING                           = "0x2000a";
   public static final String AUTHORIZATIONFAILURE                       = "0x2000b";
   public static final String AUTHSERVICESUCCESS                         = "0x2000c";
   public static final String AUTHSERVICEFAILURE                         = "0x2000d";
   public static final String SERVERAUTHFAILED                           = "0x2000e";
   public static final String MAILSERVICEFAILED                          = "0x2000f";
   public static final String SNMPSERVICEFAILED                          = "0x20010";
   public static final String TECSERVICEFAILED                           = "0x20011";
   public static final String EXECSERVICEFAILED                          = "0x20012";
   public static final String ENDPOINT_INSTALLATION                      = "0x20013";
   public static final String EXECSTATUSFAILED                           = "0x20014";
   public static final String EXECFAILED                                 = "0x20015";
   public static final String UNKNOWN_ENDPOINT                           = "0x20016";
   public static final String TECEVENTLOSTDATA                           = "0x20017";
   public static final String EXEC_COMPLETE                              = "0x20018";
   /**
    * This text is the only one that labels its slot. Formatting it with "x=1" gives "This is a
    * generic event for general use.  Data:  x=1".
    */
   public static final String GENERIC_EVENT                              = "0x20019";
   public static final String TESMSERVICEFAILED                          = "0x2001a";
   public static final String EVENT_SUBSYSTEM_EXCEPTION                  = "0x2001b";
   public static final String AUTOUPDATE_STARTED                         = "0x2001c";
   public static final String AUTOUPDATE_COMPLETE                        = "0x2001d";
   public static final String AUTOUPDATE_FAILED                          = "0x2001e";
   /**
    * This key is the counterpart of HEARTBEATMISSING (0x2000a), but the two are not adjacent, so
    * pair them by name, not by adding to a value.
    */
   public static final String HEARTBEATRECOVERY                          = "0x2001f";
   public static final String PINGERSERVICEFAILED                        = "0x20020";
   /**
    * This is the highest generic key, so the next key appended after it would be 0x20022.
    */
   public static final String INCOMPLETEEVENT                            = "0x20021";
   /*
    * Synthetic Transaction Investigator messages
    */
   public static final String TPMTASKEVENT                               = "0x40000";
   /**
    * From here each violation key is odd and its recovery key is the next even value. For example,
    * 0x40001 pairs with 0x40002, and 0x4000f pairs with 0x40010. The task status key 0x40000 has
    * no pair.
    */
   public static final String TPMRTTVIOLATION                            = "0x40001";
   public static final String TPMRTTRECOVERY                             = "0x40002";
   public static final String TPMSTVIOLATION                             = "0x40003";
   public static final String TPMSTRECOVERY                              = "0x40004";
   public static final String TPMRCVIOLATION                             = "0x40005";
   public static final String TPMRCRECOVERY                              = "0x40006";
   public static final String TPMSSVVIOLATION                            = "0x40007";
   public static final String TPMSSVRECOVERY                             = "0x40008";
   public static final String TPMSSAVIOLATION                            = "0x40009";
   public static final String TPMSSARECOVERY                             = "0x4000a";
   public static final String TPMURLVIOLATION                            = "0x4000b";
   public static final String TPMURLRECOVERY                             = "0x4000c";
   public static final String TPMOTTVIOLATION                            = "0x4000d";
   public static final String TPMOTTRECOVERY                             = "0x4000e";
   public static final String TPMOSTVIOLATION                            = "0x4000f";
   public static final String TPMOSTRECOVERY                             = "0x40010";
   /*
    * Quality of Service messages
    */
   public static final String QOSTASKEVENT                               = "0x80000";
   /**
    * This group uses the same layout as the TPM group, odd for a violation and even for its
    * recovery, so 0x80005 and 0x80006 form the page display time pair.
    */
   public static final String QOSRTTVIOLATION                            = "0x80001";
   public static final String QOSRTTRECOVERY                             = "0x80002";
   public static final String QOSSTVIOLATION                             = "0x80003";
   public static final String QOSSTRECOVERY                              = "0x80004";
   public static final String QOSPDTVIOLATION                            = "0x80005";
   public static final String QOSPDTRECOVERY                             = "0x80006";
   /*
    * Site Investigator messages
    */
   public static final String SITASKEVENT                                = "0x100000";
   /**
    * Unlike the TPM and QOS groups, the SI group has violation keys only, with no recovery keys.
    * They are numbered consecutively from 0x100001 to 0x100005.
    */
   public static final String SIAPSVIOLATION                             = "0x100001";
   public static final String SIRCVIOLATION                              = "0x100002";
   public static final String SISSVVIOLATION                             = "0x100003";
   public static final String SISSAVIOLATION                             = "0x100004";
   public static final String SIURLTIMEOUT                               = "0x100005";
   /*
    * Tivoli Web Services Courier messages
    */
   public static final String CSWATASKEVENT                              = "0x120000";
   /*
    * Web server and system monitoring (WCM) task messages
    */
   public static final String WCMTASKSTARTFAILED                         = "0x141001";
   /**
    * The sequence skips 0x141002. Neither this text nor the WCMTASKSTARTFAILED text has a {0}, so
    * an insertion value passed when formatting them does not appear in the output.
    */
   public static final String WCMTASKEXECFAILED                          = "0x141003";

   /**
    * Each row is {key, text}. ListResourceBundle reads the table into a map on the first lookup. A
    * null key or text makes that step throw NullPointerException, and if a key repeats, the later
    * row replaces the earlier one. Row order does not otherwise affect lookup. The rows name the
    * key constants instead of repeating the hex strings, so changing a constant's value moves its
    * row with it.
    */
   static private final Object[][] contents =
   {
      { TASK_START_SUCCESS,                       "Task started successfully.  {0}"},
      { TASK_START_FAILED,                        "Task start failed.  The task did not start.  {0}"},
      { TASK_EXEC_FAILED,                         "Task execute caused a fatal exception.  Please refer to the Problem Determination chapter of the User's Guide for more information.  {0}"},
      { TASK_STOP_COMPLETE,                       "Task stop completed successfully.  {0}"},
      { TASK_ABORTED,                             "Task aborted successfully.  {0}"},
      { ENDPOINT_UNINSTALLED,                     "The endpoint was uninstalled.  {0}"},
      { HEARTBEATMISSING,                         "Heart beat missing from endpoint.  {0}"},
      { AUTHORIZATIONFAILURE,                     "Authorization failure.  {0}"},
      { AUTHSERVICESUCCESS,                       "Authorization service succeeded.  {0}"},
      { AUTHSERVICEFAILURE,                       "Authorization service failed.  {0}"},
      { SERVERAUTHFAILED,                         "Server authentication failed due to exception.  {0}"},
      { MAILSERVICEFAILED,                        "The SMTP service failed to startup due to exception.  {0}"},
      { SNMPSERVICEFAILED,                        "The SNMP service failed to startup due to exception.  {0}"},
      { TECSERVICEFAILED,                         "The Tivoli Enterprise Console service failed to startup due to exception.  {0}"},
      { EXECSERVICEFAILED,                        "The execution service failed to startup due to exception.  {0}"},
      { ENDPOINT_INSTALLATION,                    "Installation of endpoint.  {0}"},
      { EXECSTATUSFAILED,                         "Execution service:  Executed script or program returned a non-zero (error) status code.  {0}"},
      { EXECFAILED,                               "Execution service:  Customer supplied script or program failed to execute.  {0}"},
      { UNKNOWN_ENDPOINT,                         "Unknown endpoint ping.  {0}"},
      { TECEVENTLOSTDATA,                         "Event forwarded to Tivoli Enterprise Console is missing data.  {0}"},
      { EXEC_COMPLETE,                            "Execution service:  Customer supplied script or program completed execution successfully.  {0}"},
      { GENERIC_EVENT,                            "This is a generic event for general use.  Data:  {0}"},
      { TESMSERVICEFAILED,                        "The Tivoli Event Services Manager service failed to startup due to exception.  {0}"},
      { EVENT_SUBSYSTEM_EXCEPTION,                "The event subsystem threw an exception.  {0}"},
      { AUTOUPDATE_STARTED,                       "An endpoint has started an auto-update process.  {0}"},
      { AUTOUPDATE_COMPLETE,                      "An endpoint auto-update process has completed successfully.  {0}"},
      { AUTOUPDATE_FAILED,                        "An endpoint auto-update process has failed due to an error.  {0}"},
      { HEARTBEATRECOVERY,                        "Recovery: Heart beat no longer missing from endpoint.  {0}"},
      { PINGERSERVICEFAILED,                      "The endpoint pinger service failed to startup due to exception.  {0}"},
      { INCOMPLETEEVENT,                          "Event annotation is incomplete.  {0}"},
      /*  TPM  */
      { TPMTASKEVENT,                             "Synthetic Transaction Investigator task status.  {0}"},
      { TPMRTTVIOLATION,                          "Synthetic Transaction Investigator round trip time violation.  {0}"},
      { TPMRTTRECOVERY,                           "Synthetic Transaction Investigator round trip time constraint is no longer violated (recovery).  {0}"},
      { TPMSTVIOLATION,                           "Synthetic Transaction Investigator service time violation.  {0}"},
      { TPMSTRECOVERY,                            "Synthetic Transaction Investigator service time constraint is no longer violated (recovery).  {0}"},
      { TPMRCVIOLATION,                           "Synthetic Transaction Investigator response code violation. {0}"},
      { TPMRCRECOVERY,                            "Synthetic Transaction Investigator response code constraint is no longer violated (recovery).  {0}"},
      { TPMSSVVIOLATION,                          "Synthetic Transaction Investigator undesired content found.  {0}"},
      { TPMSSVRECOVERY,                           "Synthetic Transaction Investigator undesired content not found (recovery).  {0}"},
      { TPMSSAVIOLATION,                          "Synthetic Transaction Investigator desired content not found.  {0}"},
      { TPMSSARECOVERY,                           "Synthetic Transaction Investigator desired content found (recovery).  {0}"},
      { TPMURLVIOLATION,                          "Synthetic Transaction Investigator URL not available.  {0}"},
      { TPMURLRECOVERY,                           "Synthetic Transaction Investigator URL available (recovery).  {0}"},
      { TPMOTTVIOLATION,                          "Synthetic Transaction Investigator overall transaction time violation.  {0}"},
      { TPMOTTRECOVERY,                           "Synthetic Transaction Investigator overall transaction time constraint is no longer violated (recovery).  {0}"},
      { TPMOSTVIOLATION,                          "Synthetic Transaction Investigator overall service time violation.  {0}"},
      { TPMOSTRECOVERY,                           "Synthetic Transaction Investigator overall service time constraint is no longer violated (recovery).  {0}"},
      /*  QOS    */
      { QOSTASKEVENT,                             "Quality of Service task status.  {0}"},
      { QOSRTTVIOLATION,                          "Quality of Service average user experience time violation.  {0}"},
      { QOSRTTRECOVERY,                           "Quality of Service average user experience time constraint is no longer violated (recovery).  {0}"},
      { QOSSTVIOLATION,                           "Quality of Service average service time violation.  {0}"},
      { QOSSTRECOVERY,                            "Quality of Service average service time constraint is no longer violated (recovery).  {0}"},
      { QOSPDTVIOLATION,                          "Quality of Service average page display time violation.  {0}"},
      { QOSPDTRECOVERY,                           "Quality of Service average page display time constraint is no longer violated (recovery).  {0}"},
      /*  SI     */
      { SITASKEVENT,                              "Site Investigator task status.  {0}"},
      { SIAPSVIOLATION,                           "Site Investigator aggregate page size violation.  {0}"},
      { SIRCVIOLATION,                            "Site Investigator response code violation.  {0}"},
      { SISSVVIOLATION,                           "Site Investigator undesired content found.  {0}"},
      { SISSAVIOLATION,                           "Site Investigator desired content not found.  {0}"},
      { SIURLTIMEOUT,                             "Site Investigator URL connection has timed out.  {0}"},
      { CSWATASKEVENT,                            "Tivoli Web Services Courier task status.  {0}"},
      { WCMTASKSTARTFAILED,                       "Monitoring task start failed.  The task did not start."},
      { WCMTASKEXECFAILED,                        "Monitoring task execute caused an exception."},
   };

   /**
    * ListResourceBundle calls this when it builds its lookup. Every call returns the one static
    * table, so all instances see the same rows.
    */
   public Object[][] getContents()
   {
      // The array itself is returned, so a caller that writes into it sees the change in later
      // getContents results. A bundle that has already built its map keeps the texts it loaded.
      return contents;
   }
}
