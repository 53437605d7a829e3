/*
 * Supplies the English display text for the web component manager screens as a Java resource
 * bundle, mapping fixed string keys to labels for tabs, job titles, monitor names, constraint
 * fields and event settings. Callers reach it through ResourceBundle.getBundle with this class's
 * fully qualified name and then read labels with getString or getObject. The inherited
 * ListResourceBundle code calls getContents the first time a key is looked up, copies every
 * key/value pair into its own map, and answers every later lookup from that map. A key absent from
 * the table raises MissingResourceException unless a parent bundle in the lookup chain supplies
 * it.
 */
package com.syrerio.xtela.wcm.ui.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle and keeping the implicit public no-argument constructor lets
 * ResourceBundle.getBundle create the bundle by reflection when it resolves the base name; all
 * lookup, caching and parent fallback logic is inherited, so the only thing this class contributes
 * is the table returned by getContents. Locale handling follows the standard naming convention,
 * where a class with a locale suffix on the same base name is preferred for that locale and this
 * class serves as the fallback.
 */
public class WCMResourceBundle extends ListResourceBundle
{
   /**
    * Hands back the shared static table itself rather than a copy, so every instance of the bundle
    * reads the same rows. ListResourceBundle reads the result once per instance while building its
    * lookup map; after that, changes to the array's elements are not seen by that instance, though
    * a bundle created later would pick them up. Because the table is only read on the first
    * lookup, a malformed row surfaces at that first getString call, not when the bundle is
    * created.
    */
   public Object[][] getContents()
   {
      // The result must not be null, since the inherited loader iterates over it directly and
      // would fail with a NullPointerException on the first lookup.
      return contents;
   }

   /**
    * Each row is read as a pair: element 0 must be a non-null String key and element 1 a non-null
    * value, or loading throws, a NullPointerException for a null entry or a ClassCastException for
    * a non-String key, and elements past index 1 are ignored. Rows are put into the map in array
    * order, so when a key appears in two rows the later row's text is the one returned. Keys
    * ending in _WCM or _ASP hold text separate from similar keys, e.g. MB_USED gives "MB Used
    * Monitor" while MB_USED_WCM gives "MB Used", and lookups are by key only, so row position
    * otherwise has no effect.
    */
   final static Object[][] contents =
   {
      {"EMPTY",     "" },
      {"SELECT",    "Select..." },
      {"SIZE",      "Size"},
      {"EXISTS",    "File Exists"},
      {"NOT_EXISTS","File Does Not Exist"},
      {"FILE_NAME", "File Name"},
      {"RELATIVE_RATE_1X",    "1"},
      {"RELATIVE_RATE_2X",    "2"},
      {"RELATIVE_RATE_3X",    "3"},
      {"BYTES",               "bytes"},
      {"NOT_AVAILABLE",       "Not Available"},
      {"SAMPLING_RATE",       "Sampling Interval (in seconds)"},
      {"VIRTUAL_HOST",        "Virtual Host"},
      {"VIOLATION",           "Event Violation"},
      {"RECOVERY",            "Event Recovery"},
      {"MONITOR",             "Monitor Name"},


      {"CHOOSE_WEB_SERVER",         "Choose a Web Server"},
      {"APACHE",                    "Apache"},
      {"IIS",                       "IIS"},
      {"BY_VIRTUAL_HOST",           "By Virtual Host"},
      {"BY_ADMIN_DOMAIN",           "By Web Management Domain"},
      {"TIVOLI_WEBSOLUTION",        "Tivoli Web Solutions"},
      {"WEB_SERVER_AVAILABILITY",   "Web Server Availability"},
     {"ENABLE_MONITORING",         "Enable"},
     {"EXISTS_STATUS",             "Exists Status"},
     {"MB_USED_WCM",               "MB Used"},
     {"PERCENTAGE_USED_WCM",       "Percentage Used"},
     {"RUNNING_STATUS_WCM",        "Running Status"},
     {"TAB_NAME_FILE",             "Files"},
     {"TAB_NAME_SYSTEM",           "System"},
     {"TAB_NAME_NT",               "NT"},
     {"TAB_NAME_NT_FILTER",        "NT Event Filters"},
     {"TAB_NAME_UNIX",             "UNIX"},
     {"TAB_NAME_IIS_ASP_CONSTRAINTS", "ASP"},

     {"APP_NAME",                  "Web Component Manager"},
     {"WAS", "Web Application Server"},
     {"WEBSVR", "Web Server"},
     {"EP", "Endpoint"},

     {"APP_CREATEMONITOR",         "Create Monitor Job"},
     {"APP_EDITMONITOR",           "Edit Monitor Job"},
     {"APP_CREATEMGMT",            "Create Management Job"},
     {"APP_EDITMGMT",              "Edit Management Job"},
     {"APP_CONFIGUREEVENTS",       "Configure WCM Events"},
     {"APP_MANAGEJOBS",            "Manage Jobs"},
     {"APP_CONFIGUREEVENTS",       "Configure Events"},
     {"APP_VIEWEVENTLOG",          "View Event Log"},
     {"SCHEDULE_EP_MONITOR_JOB",   "Endpoint Monitor Job"},
     {"SCHEDULE_APACHE_MONITOR_JOB",   "Apache Monitor Job"},


     {"APP_CREATEEPMONITORJOB_DESC", "Create Endpoint Monitor Job"},
     {"APP_EDITEPMONITORJOB_DESC", "Edit Endpoint Monitor Job"},
     {"APP_CREATEWEBSVRMONITORJOB_DESC", "Create Web Server Monitor Job"},
     {"APP_EDITWEBSVRMONITORJOB_DESC", "Edit Web Server Monitor Job"},
     {"APP_CREATEWASMONITORJOB_DESC", "Create Web Application Server Monitor Job"},
     {"APP_EDITWASMONITORJOB_DESC", "Edit Web Application Server Monitor Job"},
     {"APP_CREATEEPMGMTJOB_DESC", "Create Endpoint Management Job"},
     {"APP_EDITEPMGMTJOB_DESC", "Edit Endpoint Management Job"},
     {"APP_CREATEWEBSVRMGMTJOB_DESC", "Create Web Server Management Job"},
     {"APP_EDITWEBSVRMGMTJOB_DESC", "Edit Web Server Management Job"},
     {"APP_CREATEWASMGMTJOB_DESC", "Create Web Application Server Management Job"},
     {"APP_EDITWASMGMTJOB_DESC", "Edit Web Application Server Management Job"},
     {"APP_MANAGEJOBS_DESC", "Manage Jobs"},
     {"APP_CONFIGUREEVENTS_DESC", "Configure Events"},
     {"APP_VIEWEVENTLOG_DESC", "View Event Log"},
     {"CHOOSE_ACTION",        "Choose Action"},
     {"EP_MANAGEMENT_JOB",   "Endpoint Management Job"},
     {"APACHE_MANAGEMENT_JOB",   "Apache Management Job"},
     {"IIS_MANAGEMENT_JOB",   "IIS Management Job"},
     {"WAS_MANAGEMENT_JOB",   "WebSphere Management Job"},
     {"SCHEDULE_IIS_MONITOR_JOB",   "IIS Monitor Job"},
     {"CONFIGURE_IIS_CONSTRAINTS", "Configure IIS Constraints"},
     {"CONFIGURE_IIS_ASP_CONSTRAINTS", "Configure ASP Constraints"},
     {"TAB_NAME_IIS_ASP",          "ASP Constraints"},
     {"URL_FOR_AVAILABILITY",          "URL to Check Availability"},
     {"RUNNING",          "Service is Running"},
     {"NOT_RUNNING",          "Service is Not Running"},
     {"SERVER_STATUS",          "Server Status"},
     {"TOTAL_HIT_COUNT",          "Total Hit Count"},
     {"FAILED_PAGES",          "Failed Pages"},
     {"LOGIN_COUNT",          "Login Count"},
     {"FAILED_LOGIN_COUNT",          "Failed Login Count"},
     {"ANON_CONNECTIONS",          "Anonymous Connections"},
     {"FAILED_CONNECTIONS",          "Failed Connections"},
     {"BYTES_RECV",          "Bytes Received"},
     {"BYTES_SENT",          "Bytes Sent"},
     {"CACHE_HITS",          "Percentage Cache Hits"},
     {"REQUEST_RATE",          "Requests Per Second"},
     {"SERVER_FAILURE_COUNT",          "Server Failure Count"},
     {"CURRENT_SESSIONS_ASP",          "Current Sessions"},
     {"ERRORS_PER_SEC_ASP",          "Errors Per Second"},
     {"MEMORY_ALLOCATED_ASP",          "Memory Allocated (bytes)"},
     {"REQUEST_EXECUTION_TIME_ASP",          "Request Execution Time (secs)"},
     {"REQUESTS_DISCONNECTED_ASP",          "Requests Disconnected"},
     {"REQUESTS_EXECUTING_ASP",          "Requests Executing"},
     {"REQUESTS_FAILED_ASP",          "Requests Failed"},
     {"REQUESTS_NOT_AUTHORIZED_ASP",          "Requests Not Authorized"},
     {"REQUESTS_NOT_FOUND_ASP",          "Requests Not Found"},
     {"REQUESTS_QUEUED_ASP",          "Requests Queued"},
     {"REQUESTS_SUCCEEDED_ASP",          "Requests Succeeded"},
     {"REQUESTS_TIMED_OUT_ASP",          "Requests Timed Out"},
     {"REQUEST_WAIT_TIME_ASP",          "Request Wait Time (secs)"},
     {"TOTAL_REQUESTS_ASP",          "Total Requests"},
     {"TOTAL_TRANSACTIONS_ASP",          "Total Transactions"},
     {"TRANSACTIONS_ABORTED_ASP",          "Transactions Aborted"},
     {"TRANSACTIONS_COMMITTED_ASP",          "Transactions Committed"},
     {"TRANSACTIONS_PENDING_ASP",          "Transactions Pending"},
     {"TRANSACTIONS_PER_SEC_ASP",          "Transactions Per Second"},
     {"SCHEDULE_WEBSPHERE_MONITOR_JOB",   "WebSphere Monitor Job"},
     {"TAB_NAME_WEBSPHERE_CONSTRAINTS",          "General"},
     {"TAB_NAME_WEBSPHERE_DB_CONSTRAINTS",          "DB"},
     {"TAB_NAME_WEBSPHERE_EJB_CONSTRAINTS",          "EJB"},
     {"TAB_NAME_WEBSPHERE_ORB_CONSTRAINTS",          "ORB"},
     {"TAB_NAME_WEBSPHERE_SERVLET_CONSTRAINTS",          "Servlet"},
     {"WEBSPHERE_CONSTRAINTS_TITLE","General Constraints"},
     {"WEBSPHERE_DB_CONSTRAINTS_TITLE","Database Constraints"},
     {"WEBSPHERE_EJB_CONSTRAINTS_TITLE","EJB Constraints"},
     {"WEBSPHERE_ORB_CONSTRAINTS_TITLE","ORB Constraints"},
     {"WEBSPHERE_SERVLET_CONSTRAINTS_TITLE","Servlet Constraints"},
     {"CONTAINER","Container Name"},
     {"DATASOURCE","DataSource"},
     {"EJB","EJB Name"},
     {"APPLICATION_SERVER","Application Server"},
     {"WEB_APP_NAME","Web Application Name"},
     {"SERVLET","Servlet Name"},

     {"WEBSPHERE_MISC_CONSTRAINTS", "Server Constraints"},
     {"ADMINSERVERSTATUS","Admin Server"},
     {"APPSERVERSTATUS","Application Server"},
     {"JVMPERCENTUSED","JVM % used exceeds"},

     {"WEBSPHERE_DB_CONSTRAINTS", "DB Constraints"},
     {"DBCONNCREATED","DB Pool Connections Created"},
     {"DBCONNPERCENTMAX","DB Pool % Time Maxed"},
     {"DBCONNTHREADS","DB Pool Threads Waiting"},
     {"DBCONNWAITTIME","DB Pool Wait Time"},

     {"WEBSPHERE_EJB_CONSTRAINTS","EJB Constraints"},
     {"EJBALIVENUM","EJB Live Beans"},
     {"EJBMETHODCALLS","EJB Method Calls"},
     {"EJBMETHODRESPTIME","EJB Method Response Time"},

     {"WEBSPHERE_ORB_CONSTRAINTS","ORB Constraints"},
     {"ORBTHREADSAVGACTIVE","ORB Pool Active Threads"},
     {"ORBTHREADSAVGNUM","ORB Pool Threads"},
     {"ORBTHREADSCREATED","ORB Pool Threads Created"},
     {"ORBTHREADSPERCENTMAX","ORB Pool % Time Maxed"},

     {"WEBSPHERE_SERVLET_CONSTRAINTS","Servlet Constraints"},
     {"SERVLETREQUESTS","Servlet Requests"},
     {"SERVLETRESPONSETIME","Servlet Response Time"},
     {"SERVLETSLOADED","Servlets Loaded"},
     {"SERVLETENGINVALIDSESSIONS","HTTP Invalid Sessions"},
     {"SERVLETENGACTIVESESSIONS","HTTP Active Sessions"},




     // Endpoint Monitors Strings
     {"CONFIGURE_ENDPOINT_SYSTEM_MONITORS",   "Configure Endpoint System Monitors"},
     {"MONITOR_ENDPOINT_FILE",          "Configure Endpoint File Monitors"},
     {"MONITOR_EXISTS_STATUS",      "Exists Status Monitor"},
     {"MONITOR_CHANGED_STATUS",     "Changed Status Monitor"},
     {"MONITOR_SIZE",               "Size Monitor"},
     {"UNIX_FILE_SYSTEM",           "Configure UNIX File System Monitors"},
     {"PERCENTAGE_USED",            "Percentage Used Monitor"},
     {"MB_USED",                    "MB Used Monitor"},
     {"INODES_FREE",                "INodes Free Monitor"},
     {"PERCENTAGE_INODES_FREE",   "Percentage INodes Free Monitor"},
     {"UNIX_FS_NAME",               "File System Name"},
     {"UNIX",                       "Configure UNIX File/Disk"},
     {"PERCENTAGE_INODES_FREE_WCM", "Percentage INodes Free"},
     {"INODES_FREE_WCM",            "INodes Free"},
     {"MEMCPU",                     "Configure Endpoint Memory/CPU"},
     {"MEMORY",                     "Memory"},
     {"MEMORY_USED",                "Memory Used"},
     {"CPU",                        "CPU"},
     {"SYSTEM_CPU",                 "System CPU"},
     {"USER_CPU",                   "User CPU"},
     {"TOTAL_CPU",                  "Total CPU"},
     {"NT_SERVICE_DISK",            "Configure NT Service and Disk Monitors"},
     {"LOG",                        "Log"},
     {"APPLICATION",                "Application"},
     {"SYSTEM",                     "System"},
     {"SECURITY",                   "Security"},
     {"SEVERITY",                   "Severity"},
     {"INFORMATION",                "Information"},
     {"WARNING",                    "Warning"},
     {"ERROR",                      "Error"},
     {"SUCCESS_AUDIT",              "Success Audit"},
     {"FAILURE_AUDIT",              "Failure Audit"},
     {"EVENT_NUMBER",               "Event Number"},
     {"SOURCE",                     "Source"},
     {"NT_SERVICE",                 "NT Service"},
     {"RUNNING_STATUS",             "Running Status Monitor"},
     {"SERVICE_NAME",               "Service Name"},
     {"NT_DISK",                    "NT Disk"},
     {"DISK_NAME",                  "Disk Name"},
     {"NT_FILTERS",                 "Configure NT Event Filter Monitors"},
     {"PROCESS_NAME",               "Process Name"},
     {"N_THREADS",                  "N Threads"},
     {"CPU_PERCENT",                "CPU"},
     {"MEM_PERCENT",                "Memory"},
     {"CONFIGURE_PROCESS_MONITORS",               "Configure Process Monitors"},
     {"PROCESS",                "Process"},
     {"APACHE_CONSTRAINTS",               "Configure Apache Constraints"},
     {"EXISTING_CONSTRAINTS",               "Existing Constraints"},
     {"HISTORICAL_MONITORS",               "Historical Monitors"},
     {"RATE_MONITORS",               "Rate Monitors"},
     {"FAILED_CONNECTIONS_COUNT",               "Failed Connection Count"},
     {"SERVER_FAILURES_COUNT",               "Server Failures Count"},
     {"KB_PER_SEC",               "KB Per Sec"},
     {"HIT_RATE_PER_SEC",               "Hit Rate Per Sec"},
     {"URL","URL"}

};
}
