/*
 * Holds the framework's log and error message patterns as a ListResourceBundle keyed by short
 * strings such as msg_04 and tc_001. The bundle machinery calls getContents to load the private
 * static table into its lookup. A caller fetches a pattern by key and fills the numbered {n}
 * slots, which range from none, as in msg_13, up to ten in msg_104. The keys run msg_01 to msg_67,
 * msg_80 to msg_107 and msg_120 to msg_122, then tc_001 and tc_002, and numbers outside those
 * ranges have no text. Rows msg_80 to msg_97 hold bare exception class names and method signatures
 * with no slots.
 */
package com.syrerio.xtela.core.mc;

import java.util.ListResourceBundle;

/**
  * Resource bundle with the framework's message texts, keyed by message id.
  */


public class FrameworkMessages extends ListResourceBundle
{
    /**
     * This constant is private and sits outside contents_, so its text is never a value that a
     * bundle lookup can return.
     */
    private static final String COPYRIGHT =

      "Licensed Materials - Property of Acme Vendor (Your product "
      + "number goes here) (C) Copyright Acme Vendor (2002). All Rights "
      + "Reserved US Government Users Restricted Rights - Use, duplication, "
      + "or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor "
      + "@(#) 1.3 src/l10n/java/com/syrerio/xtela/core/mc/FrameworkMessages.xml, "
      + "XSite_l10n_src, XSite_fw_dev 02/08/14 22:51:15";
      
   /** Implements getContents() */
   public Object[][] getContents()
   {
      // Returns contents_, which is declared below. As a static final field, it is filled when the
      // class initialises, before any instance can call this method. Keys are matched as exact
      // strings: msg_01 to msg_09 carry a leading zero and msg_100 onward do not, so "msg_1" or
      // "msg_0100" finds nothing and getString throws MissingResourceException. For example,
      // formatting msg_04 with "p1" and "h1" gives "Invalid password attempted for principal p1
      // from h1". In msg_23 the escaped quotes put literal quote marks around the endpoint, giving
      // Endpoint="e1".
      return contents_;
   }

   /** Fully qualified name of class */
   public static final String CLASS_NAME = "com.syrerio.xtela.core.mc.FrameworkMessages";

   /** Contents */
   private static final Object[][] contents_ = 
   {
      // LOCALIZE THE TEXT IN THE FOLLOWING STRINGS that appear on the RIGHT.

      {"msg_01","Null HTTP request from {0}"},
      {"msg_02","Malformed Authorization header from {0}"},
      {"msg_03","Only basic authentication supported; invalid request header from {0}"},
      {"msg_04","Invalid password attempted for principal {0} from {1}"},
      {"msg_05","Invalid principal {0} attempted from {1}"},
      {"msg_06","Cannot check password for principal {0} from {1}"},
      {"msg_07","Null invocation; authorization failure on request from {0}"},
      {"msg_08","Null or empty method on request from {0}"},
      {"msg_09","Credential check against ACL {0} failed for principal {1} accessing {2} on request from {3}"},
      {"msg_10","Acl {0} not found; authorization failure on request from {1}"},
      {"msg_11","Caught exception {0} on request from {1}"},
      {"msg_12","Check against ACL {0} failed for principal {1} accessing {2} on request from {3}"},
      {"msg_13","Principal name not available for getting credentials"},
      {"msg_14","Invalid principal name or password for getting credentials"},
      {"msg_15","Method to get credentials unable to provide credentials"},
      {"msg_16","Principal name not available for getting foreign credentials"},
      {"msg_17","Invalid principal name or password for getting foreign credentials"},
      {"msg_18","Method to get foreign credentials unable to provide credentials"},
      {"msg_19","User {0} created"},
      {"msg_20","Attempt to create user {0} failed due to exception {1}"},
      {"msg_21","User {0} updated"},
      {"msg_22","Attempt to update user {0} failed due to exception {1}"},
      {"msg_23","Endpoint=\"{0}\", Principal {1} created"},
      {"msg_24","Attempt to create Endpoint {0} failed due to exception {1}"},
      {"msg_25","Endpoint=\"{0}\", Principal {1} updated"},
      {"msg_26","Attempt to update endpoint {0} failed due to exception {1}"},
      {"msg_27","Group {0} created"},
      {"msg_28","Attempt to create group {0} failed due to exception {1}"},
      {"msg_29","Principal {0} added to group {1}"},
      {"msg_30","Attempt to add principal {0} to group {1} failed"},
      {"msg_31","Attempt to add principal {0} to group {1} failed due to exception {2}"},
      {"msg_32","Principal {0} removed from group {1}"},
      {"msg_33","Attempt to remove principal {0} from group {1} failed"},
      {"msg_34","Attempt to remove principal {0} from group {1} failed due to exception {2}"},
      {"msg_35","Attempt to delete management server {0} failed--not permitted"},
      {"msg_36","Endpoint=\"{0}\", Principal {1} deleted/uninstalled."},
      {"msg_37","Principal {0} deleted"},
      {"msg_38","Attempt to delete principal {0} failed due to exception {1}"},
      {"msg_39","Attempt to define management server {0} failed because identity was not domain-qualified"},
      {"msg_40","Management server {0} defined"},
      {"msg_41","Attempt to define mgmt server {0} failed due to exception {1}"},
      {"msg_42","Attempt to update management server {0} failed because identity was not domain-qualified"},
      {"msg_43","Management server {0} updated"},
      {"msg_44","Attempt to update management server {0} failed due to exception {1}"},
      {"msg_45","Attempt to clear management server {0} failed because identity was not domain-qualified"},
      {"msg_46","Management server {0} cleared"},
      {"msg_47","Attempt to clear mgmt server {0} failed due to exception {1}"},
      {"msg_48","Password set for {0}"},
      {"msg_49","Attempt to set password for principal {0} failed due to exception {1}"},
      {"msg_50","Set roles {0} for principal {1}"},
      {"msg_51","Attempt to set roles {0} to principal {1} failed due to exception {2}"},
      {"msg_52","Added roles {0} for principal {1}"},
      {"msg_53","Attempt to add roles {0} to principal {1} failed due to exception {2}"},
      {"msg_54","Dropped roles {0} from principal {1}"},
      {"msg_55","Attempt to drop roles {0} from principal {1} failed due to exception {2}"},
      {"msg_56","Role {0} ({1}) created"},
      {"msg_57","Attempt to define role {0} failed due to exception {1}"},
      {"msg_58","Attempt to create role {0} failed due to exception {1}"},
      {"msg_59","Role {0} ({1}) for domain {2} defined"},
      {"msg_60","Attempt to define role {0} for domain {1} failed due to exception {2}"},
      {"msg_61","Role {0} deleted"},
      {"msg_62","Attempt to delete role {0} failed due to exception {1}"},
      {"msg_63","Role {0} for domain {1} cleared"},
      {"msg_64","Attempt to clear role {0} for domain {1} failed due to exception {2}"},
      {"msg_65","Endpoint: {0}"},
      {"msg_66","Endpoint Ping Service failed to start {0}"},
      {"msg_67","Errors occured during parsing task ??."},
   // Exception and method names
      {"msg_80","ClassNotFoundException"},
      {"msg_81","DBNoSuchElementException"},
      {"msg_82","DBSyncException"},
      {"msg_83","EventDispatcherException"},
      {"msg_84","EventNotRegisteredException"},
      {"msg_85","Exception"},
      {"msg_86","IOException"},
      {"msg_87","NoSuchMethodException"},
      {"msg_88","Throwable"},
      {"msg_89","notify(3)"},
      {"msg_90","notify(5)"},
      {"msg_91","notify(10)"},
      {"msg_92","subscribe()"},
      {"msg_93","unsubscribe()"},
      {"msg_94","register()"},
      {"msg_95","unregister()"},
      {"msg_96","getPriority()"},
      {"msg_97","registerPredefinedEvents()"},
      {"msg_98","event identifier:{0}"},
      {"msg_99","event identifier:{0}, task identifier:{1}"},
      {"msg_100","event identifier:{0}, priority:{1}, handler:{2}"},
      {"msg_101","event identifier:{0}, priority:{1}, handler:{2}, defer:{3}"},
      {"msg_102","event identifier:{0}, priority:{1}, annotation:{2}"},
      {"msg_103","event identifier:{0}, priority:{1}, endpoint identifier:{2}, event time:{3}, annotation:{4}"},
      {"msg_104","event identifier:{0}, priority:{1}, endpoint identifier:{2}, event source:{3}, event time:{4}, "
                + "record identifier:{5}, constraint identifier:{6}, annotation:{7}, task identifier:{8}, event "
                + "record:{9}"},
      {"msg_105","Exception, {0}, was thrown in method, {1}, in Event Dispatcher Service. The method parameters "
                + "are as follows: {2}."},
      {"msg_106","Exception, {0}, was caught in method, {1}, in Event Dispatcher Service. The method parameters "
                + "are as follows: {2}."},
      {"msg_107","Exception, {0}, was caught in method, {1}, in Event Dispatcher Service. The method parameters "
                + "are as follows: {2}. Throwing exception, {3}."},
      {"msg_120","Automatic update of endpoint {0} has begun"},
      {"msg_121","Automatic update of endpoint {0} has succeeded"},
      {"msg_122","Automatic update of endpoint {0} has failed"},
      {"tc_001","This event is associated with endpoint, {0}, and task, {1}."},
      {"tc_002","Insufficient features present to run task {0} on endpoint {1}."},
   };
}
