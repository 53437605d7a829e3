/*
 * Names each lookup key used by ReportResourceBundle, one String constant per label, plus the base
 * name under which that bundle is loaded. UI code passes BUNDLE to ResourceBundle.getBundle and
 * then one of the other constants to getString. The text itself lives only in the bundle's table,
 * so adding a label means declaring a constant here and adding a matching row there. Each key's
 * value is spelled the same as its field name, which keeps the two files easy to match up. As
 * interface fields they are implicitly public, static and final, and a class that implements this
 * interface can use them unqualified.
 */
package com.syrerio.xtela.report.ui.resources;

/**
 * This file contains the constant names for the values that can be
 * retrieved from the ReportResourceBundle.
 */
public interface ReportResourceConstants
{
  /**
   * This is a fully qualified class name, not a file path, and getBundle resolves it as a class
   * first. It must change together with ReportResourceBundle's package or class name, or every
   * lookup fails with MissingResourceException.
   */
  public static final String BUNDLE =
    "com.syrerio.xtela.report.ui.resources.ReportResourceBundle";

  /**
   * These fields are compile-time constants, so javac copies their values into each class that
   * reads them. Changing a value here without recompiling those classes leaves them asking the
   * bundle for the old key.
   */
  public static final String EMPTY = "EMPTY";

  // Standard Titles
  public static final String ALL_ENDPOINTS = "ALL_ENDPOINTS";
  /**
   * A key string only needs to be unique and to match a row in the bundle. Two constants given the
   * same value would silently read the same label.
   */
  public static final String LIST_OF_ENDPOINTS = "LIST_OF_ENDPOINTS";

  // General
  public static final String APP_NAME = "APP_NAME";
  /**
   * REPORTS_REALTIME and REPORTS_HISTORICAL map to short labels, while the _DESC keys below hold
   * the longer descriptive text for the same two views.
   */
  public static final String REPORTS_REALTIME = "REPORTS_REALTIME";
  public static final String REPORTS_HISTORICAL = "REPORTS_HISTORICAL";
  public static final String TASK_NAME = "TASK_NAME";
  public static final String REPORTS_REALTIME_DESC = "REPORTS_REALTIME_DESC";
  public static final String REPORTS_HISTORICAL_DESC = "REPORTS_HISTORICAL_DESC";
  /**
   * The bundle text for this key starts with the same asterisk that FOOTNOTE maps to, so keep the
   * two labels in step when editing either one.
   */
  public static final String EXPLAIN_FOOTNOTE = "EXPLAIN_FOOTNOTE";
  /**
   * TRUE and FALSE are keys for the displayed words "True" and "False". They are Strings, not
   * Boolean values, and getString returns only the label text.
   */
  public static final String FALSE = "FALSE";
  public static final String FOOTNOTE = "FOOTNOTE";
  public static final String LAST_UPLOAD = "LAST_UPLOAD";
  public static final String NO_CURRENT_DATA = "NO_CURRENT_DATA";
  public static final String NOT_RUNNING = "NOT_RUNNING";
  public static final String RUNNING = "RUNNING";
  public static final String STATUS = "STATUS";
  public static final String STARTED = "STARTED";
  public static final String STOPPED = "STOPPED";
  public static final String TRUE = "TRUE";
  public static final String UNKNOWN = "UNKNOWN";
  // Metric Values
  public static final String ACCURACY = "ACCURACY";
  /**
   * The unit keys come in long and short forms: KILOBYTES maps to "Kilobytes" and KB to "KB", and
   * MILLISECONDS maps to "Milliseconds" and MS to "ms".
   */
  public static final String AVERAGE = "AVERAGE";
  public static final String BYTES = "BYTES";
  public static final String KB = "KB";
  public static final String KILOBYTES = "KILOBYTES";
  public static final String MAXIMUM = "MAXIMUM";
  public static final String MILLISECONDS = "MILLISECONDS";
  public static final String MINIMUM = "MINIMUM";
  public static final String MB = "MB";
  public static final String MS = "MS";
  public static final String NO_DATA = "NO_DATA";
  /**
   * S is the short form paired with SECONDS, and its bundle text is a lowercase "s", just as MS
   * maps to a lowercase "ms".
   */
  public static final String S = "S";
  public static final String SECONDS = "SECONDS";
  public static final String STATISTICS = "STATISTICS";
  public static final String TIME = "TIME";
  // Products
  public static final String APACHE = "APACHE";
  /**
   * These are product and component headings. Which label appears depends only on the key, so
   * changing a product's displayed spelling is done in the bundle alone, without touching this
   * constant.
   */
  public static final String ASP = "ASP";
  public static final String DATABASE = "DATABASE";
  public static final String EJB = "EJB";
  public static final String ENDPOINT = "ENDPOINT";
  public static final String EVENTS = "EVENTS";
  public static final String GENERAL = "GENERAL";
  public static final String IIS = "IIS";
  public static final String ORB_THREADS = "ORB_THREADS";
  public static final String SERVLET = "SERVLET";
  public static final String SERVLET_CONTAINER = "SERVLET_CONTAINER";
  public static final String WEBSPHERE = "WEBSPHERE";
  public static final String WEB_SITE = "WEB_SITE";

  /**
   * The four blank-line groups from here down to WAS_HISTORICAL_REPORTS each hold one area's
   * metric labels together with its _REAL_TIME_REPORTS and _HISTORICAL_REPORTS titles: Apache,
   * system, IIS and then WAS.
   */
  public static final String APACHE_LOGINS = "APACHE_LOGINS";
  public static final String APACHE_REAL_TIME_REPORTS = "APACHE_REAL_TIME_REPORTS";
  public static final String APACHE_HISTORICAL_REPORTS = "APACHE_HISTORICAL_REPORTS";
  public static final String FAILED = "FAILED";
  public static final String FAILED_CONNECTIONS = "FAILED_CONNECTIONS";
  public static final String FAILED_PAGES = "FAILED_PAGES";
  public static final String FAILURES = "FAILURES";
  public static final String KILOBYTES_PER_SECOND = "KILOBYTES_PER_SECOND";
  public static final String KILOBYTES_TRANSFERRED_PER_SECOND = "KILOBYTES_TRANSFERRED_PER_SECOND";
  public static final String LOGINS = "LOGINS";
  public static final String REQUESTS = "REQUESTS";
  public static final String REQUESTS_PER_SECOND = "REQUESTS_PER_SECOND";
  public static final String SERVER_FAILURES = "SERVER_FAILURES";
  public static final String SUCCESSFUL = "SUCCESSFUL";
  public static final String SUCCESSFUL_REQUESTS = "SUCCESSFUL_REQUESTS";
  public static final String TOTAL = "TOTAL";

  public static final String APPLICATION_SERVERS = "APPLICATION_SERVERS";
  public static final String DATE_MODIFIED = "DATE_MODIFIED";
  public static final String EXISTS = "EXISTS";
  public static final String FILE_MONITORS = "FILE_MONITORS";
  public static final String FILE_SYSTEM = "FILE_SYSTEM";
  public static final String INODES_FREE = "INODES_FREE";
  public static final String KILOBYTES_USED = "KILOBYTES_USED";
  public static final String LOGICAL_DISK = "LOGICAL_DISK";
  public static final String MEGABYTES_USED = "MEGABYTES_USED";
  public static final String MEMORY = "MEMORY";
  public static final String MEMORY_UTILIZATION = "MEMORY_UTILIZATION";
  public static final String NAME = "NAME";
  public static final String PERCENT_CPU = "PERCENT_CPU";
  public static final String PERCENT_INODES_FREE = "PERCENT_INODES_FREE";
  public static final String PERCENT_MEMORY = "PERCENT_MEMORY";
  public static final String PERCENT_USED = "PERCENT_USED";
  public static final String PROCESS_MONITORS = "PROCESS_MONITORS";
  public static final String SIZE = "SIZE";
  public static final String STATE = "STATE";
  public static final String SYSTEM = "SYSTEM";
  /**
   * SYSTEM_, USER_ and TOTAL_CPU_UTILIZATION map to labels that all begin "CPU Utilization
   * Percentage - " and differ only in the suffix. PERCENT_CPU is a separate, shorter label.
   */
  public static final String SYSTEM_CPU_UTILIZATION = "SYSTEM_CPU_UTILIZATION";
  public static final String SYSTEM_REAL_TIME_REPORTS = "SYSTEM_REAL_TIME_REPORTS";
  public static final String SYSTEM_HISTORICAL_REPORTS = "SYSTEM_HISTORICAL_REPORTS";
  public static final String THREAD_COUNT = "THREAD_COUNT";
  public static final String TOTAL_CPU_UTILIZATION = "TOTAL_CPU_UTILIZATION";
  public static final String USER = "USER";
  public static final String USER_CPU_UTILIZATION = "USER_CPU_UTILIZATION";

  /**
   * Paired keys such as KILOBYTES_SENT and KILOBYTES_SENT_PER_SECOND are distinct labels, one for
   * a total and one for a rate.
   */
  public static final String ABORTED = "ABORTED";
  public static final String ANONYMOUS_CONNECTIONS = "ANONYMOUS_CONNECTIONS";
  public static final String ASP_ERRORS_PER_SECOND = "ASP_ERRORS_PER_SECOND";
  public static final String ASP_MEMORY_ALLOCATION = "ASP_MEMORY_ALLOCATION";
  public static final String ASP_REQUESTS = "ASP_REQUESTS";
  public static final String ASP_TRANSACTIONS = "ASP_TRANSACTIONS";
  public static final String ASP_TRANSACTIONS_PER_SECOND = "ASP_TRANSACTIONS_PER_SECOND";
  public static final String CACHE_HIT_PERCENTAGE = "CACHE_HIT_PERCENTAGE";
  public static final String CACHE_HITS = "CACHE_HITS";
  public static final String COMMITTED = "COMMITTED";
  public static final String DISCONNECTED = "DISCONNECTED";
  public static final String ERRORS = "ERRORS";
  public static final String EXECUTING = "EXECUTING";
  public static final String EXECUTION_TIME = "EXECUTION_TIME";
  public static final String FAILURES_AND_CONNECTIONS = "FAILURES_AND_CONNECTIONS";
  public static final String IIS_LOGINS = "IIS_LOGINS";
  public static final String IIS_REAL_TIME_REPORTS = "IIS_REAL_TIME_REPORTS";
  public static final String IIS_HISTORICAL_REPORTS = "IIS_HISTORICAL_REPORTS";
  public static final String KILOBYTES_RECEIVED_PER_SECOND = "KILOBYTES_RECEIVED_PER_SECOND";
  public static final String KILOBYTES_RECEIVED = "KILOBYTES_RECEIVED";
  public static final String KILOBYTES_SENT_PER_SECOND = "KILOBYTES_SENT_PER_SECOND";
  public static final String KILOBYTES_SENT = "KILOBYTES_SENT";
  public static final String NOT_AUTHORIZED = "NOT_AUTHORIZED";
  public static final String NOT_FOUND = "NOT_FOUND";
  public static final String PENDING = "PENDING";
  public static final String QUEUED = "QUEUED";
  public static final String SESSIONS = "SESSIONS";
  public static final String SUCCEEDED = "SUCCEEDED";
  public static final String TIMED_OUT = "TIMED_OUT";
  public static final String WAIT_TIME = "WAIT_TIME";

  /**
   * The bundle text for DATABASE_CONNECTION_WAIT_TIME and EJB_METHOD_RESPONSE_TIME begins with
   * "Average", which their key names do not show.
   */
  public static final String ACTIVE = "ACTIVE";
  public static final String ADMINISTRATION_SERVER_STATUS = "ADMINISTRATION_SERVER_STATUS";
  public static final String APPLICATION_SERVER_STATUS = "APPLICATION_SERVER_STATUS";
  public static final String AVERAGE_SERVLET_RESPONSE_TIME = "AVERAGE_SERVLET_RESPONSE_TIME";
  public static final String CONNECTIONS = "CONNECTIONS";
  public static final String CREATED = "CREATED";
  public static final String DATABASE_CONNECTION_PERCENT_MAX = "DATABASE_CONNECTION_PERCENT_MAX";
  public static final String DATABASE_CONNECTION_THREADS = "DATABASE_CONNECTION_THREADS";
  public static final String DATABASE_CONNECTION_WAIT_TIME = "DATABASE_CONNECTION_WAIT_TIME";
  public static final String DATABASE_CONNECTIONS = "DATABASE_CONNECTIONS";
  public static final String DATABASE_CONNECTIONS_CREATED = "DATABASE_CONNECTIONS_CREATED";
  public static final String EJB_ALIVE = "EJB_ALIVE";
  public static final String EJB_METHOD_CALLS = "EJB_METHOD_CALLS";
  public static final String EJB_METHOD_RESPONSE_TIME = "EJB_METHOD_RESPONSE_TIME";
  public static final String ENTERPRISE_JAVA_BEAN = "ENTERPRISE_JAVA_BEAN";
  public static final String INVALID = "INVALID";
  public static final String JAVA_VIRTUAL_MACHINE_UTILIZATION = "JAVA_VIRTUAL_MACHINE_UTILIZATION";
  public static final String JVM = "JVM";
  public static final String METHOD_CALLS = "METHOD_CALLS";
  public static final String ORB_THREADS_AVERAGE = "ORB_THREADS_AVERAGE";
  public static final String ORB_THREADS_AVERAGE_ACTIVE = "ORB_THREADS_AVERAGE_ACTIVE";
  public static final String ORB_THREADS_CREATED = "ORB_THREADS_CREATED";
  public static final String ORB_THREADS_PERCENT_MAX = "ORB_THREADS_PERCENT_MAX";
  public static final String PERCENT_MAX = "PERCENT_MAX";
  public static final String RESPONSE_TIME = "RESPONSE_TIME";
  public static final String SERVLET_CONTAINER_ACTIVE_SESSIONS = "SERVLET_CONTAINER_ACTIVE_SESSIONS";
  public static final String SERVLET_CONTAINER_INVALID_SESSIONS = "SERVLET_CONTAINER_INVALID_SESSIONS";
  public static final String SERVLET_REQUESTS = "SERVLET_REQUESTS";
  public static final String SERVLETS_LOADED = "SERVLETS_LOADED";
  public static final String THREADS = "THREADS";
  public static final String TOTAL_SERVLET_REQUESTS = "TOTAL_SERVLET_REQUESTS";
  public static final String WAS_REAL_TIME_REPORTS = "WAS_REAL_TIME_REPORTS";
  public static final String WAS_HISTORICAL_REPORTS = "WAS_HISTORICAL_REPORTS";

  /**
   * VIEW_REPORTS shares its bundle text with APP_NAME, but they remain separate keys, so either
   * label can be changed without affecting the other.
   */
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String ENDPOINTS = "ENDPOINTS";
  public static final String ID = "ID";
  public static final String NEXT = "NEXT";
  public static final String NO_JOBS = "NO_JOBS";
  public static final String REAL_TIME_JOBS = "REAL_TIME_JOBS";
  /**
   * HISTORICAL_JOBS sits here, while its bundle row appears further down beside the historical
   * task keys. Position in either file has no effect on lookup.
   */
  public static final String HISTORICAL_JOBS = "HISTORICAL_JOBS";
  public static final String JOBS = "JOBS";
  public static final String TIVOLI_REPORTING_JOBS = "TIVOLI_REPORTING_JOBS";
  public static final String TYPE = "TYPE";
  public static final String VIEW_REPORTS = "VIEW_REPORTS";

  /**
   * Job type labels, one per monitored kind: Apache, endpoint, IIS and WebSphere.
   */
  public static final String APACHE_JOB = "APACHE_JOB";
  public static final String ENDPOINT_JOB = "ENDPOINT_JOB";
  public static final String IIS_JOB = "IIS_JOB";
  public static final String WEBSPHERE_JOB = "WEBSPHERE_JOB";
  
  /**
   * On the historical side there are keys for both tasks and jobs, whereas the real-time side has
   * only REAL_TIME_JOBS.
   */
  public static final String TIVOLI_HISTORICAL_REPORTING_TASKS = "TIVOLI_HISTORICAL_REPORTING_TASKS";
  public static final String HISTORICAL_TASKS = "HISTORICAL_TASKS";

  /**
   * DATE is a column label only and carries no date format. Formatting of the value it heads has
   * to happen elsewhere.
   */
  public static final String DATE = "DATE";
  
  /**
   * DAILY, WEEKLY and MONTHLY are label keys only. No schedule or interval length is attached to
   * them here, so code that needs a period must define its own.
   */
  public static final String DAILY = "DAILY";
  public static final String WEEKLY = "WEEKLY";
  public static final String MONTHLY = "MONTHLY";
}
