/*
 * Supplies the English display text for the report UI as a class-based resource bundle. The
 * contents table pairs each key constant from ReportResourceConstants with its label, and
 * ListResourceBundle turns that table into a lookup map the first time any key is requested.
 * Callers load it by passing ReportResourceConstants.BUNDLE to ResourceBundle.getBundle and then
 * call getString with a constant, so
 * getBundle(BUNDLE).getString(ReportResourceConstants.TASK_NAME) yields "Task Name". getBundle
 * searches locale-suffixed class names before the base name, so a class such as
 * ReportResourceBundle_fr in this package would be tried first for a French locale. This bundle
 * then acts as its parent for any keys it does not define.
 */
package com.syrerio.xtela.report.ui.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection through a public no-argument
 * constructor, which here is the implicit default one. The class must stay public and keep such a
 * constructor, or loading it by the BUNDLE name fails. It holds no instance state of its own, so
 * every instance serves the same static table.
 */
public class ReportResourceBundle extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on the first key lookup and copies every pair into its own hash
   * map, and later lookups read that map, so this method only has to hand back the static table.
   * Each row must hold a String key followed by a non-null value. The superclass throws
   * NullPointerException for a null key or value while building the map, and a key that is not a
   * String fails its cast.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is {key, text}. The keys are written as constants rather than literals, so a misspelt
   * key name fails to compile, while a key with no row here only shows up at runtime as
   * MissingResourceException from getString. Row order and the blank-line groups have no effect on
   * lookup. Every value is a String, so both getString and getObject work. Two keys may share the
   * same text: APP_NAME and VIEW_REPORTS both show "View Reports". The field has package access,
   * so other classes in this package can read it directly without going through the bundle.
   */
  static final Object[][] contents =
  {
      { ReportResourceConstants.EMPTY, "" },
      { ReportResourceConstants.ALL_ENDPOINTS, "All Endpoints" },
      { ReportResourceConstants.LIST_OF_ENDPOINTS, "List of Endpoints" },
      { ReportResourceConstants.APP_NAME, "View Reports" },
      { ReportResourceConstants.REPORTS_REALTIME, "Real Time" },
      { ReportResourceConstants.REPORTS_HISTORICAL, "Historical" },
      { ReportResourceConstants.TASK_NAME, "Task Name" },
      { ReportResourceConstants.REPORTS_REALTIME_DESC, "View Real Time Reports" },
      { ReportResourceConstants.REPORTS_HISTORICAL_DESC, "View Historical Reports" },
      { ReportResourceConstants.EXPLAIN_FOOTNOTE, "* denotes that error in data for current upload." },
      { ReportResourceConstants.FALSE, "False" },
      { ReportResourceConstants.FOOTNOTE, "*" },
      { ReportResourceConstants.LAST_UPLOAD, "Last Upload:" },
      { ReportResourceConstants.NO_CURRENT_DATA, "No Current Data" },
      { ReportResourceConstants.NOT_RUNNING, "Not Running" },
      { ReportResourceConstants.RUNNING, "Running" },
      { ReportResourceConstants.STATUS, "Status" },
      { ReportResourceConstants.STARTED, "Started" },
      { ReportResourceConstants.STOPPED, "Stopped" },
      { ReportResourceConstants.TRUE, "True" },
      { ReportResourceConstants.UNKNOWN, "Unknown" },
      // Metrics values
      { ReportResourceConstants.ACCURACY, "Accuracy" },
      { ReportResourceConstants.AVERAGE, "Average" },
      { ReportResourceConstants.BYTES, "Bytes" },
      { ReportResourceConstants.KB, "KB" },
      { ReportResourceConstants.KILOBYTES, "Kilobytes" },
      { ReportResourceConstants.MAXIMUM, "Maximum" },
      { ReportResourceConstants.MILLISECONDS, "Milliseconds" },
      { ReportResourceConstants.MINIMUM, "Minimum" },
      { ReportResourceConstants.MB, "MB" },
      { ReportResourceConstants.MS, "ms" },
      { ReportResourceConstants.NO_DATA, "No Data" },
      { ReportResourceConstants.S, "s" },
      { ReportResourceConstants.SECONDS, "Seconds" },
      { ReportResourceConstants.STATISTICS, "Statistics" },
      { ReportResourceConstants.TIME, "Time" },
      // Products
      { ReportResourceConstants.APACHE, "Apache" },
      { ReportResourceConstants.ASP, "ASP" },
      { ReportResourceConstants.DATABASE, "Database" },
      { ReportResourceConstants.EJB, "EJB" },
      { ReportResourceConstants.ENDPOINT, "Endpoint" },
      { ReportResourceConstants.EVENTS, "Events" },
      { ReportResourceConstants.GENERAL, "General" },
      { ReportResourceConstants.IIS, "IIS" },
      { ReportResourceConstants.ORB_THREADS, "Orb Threads" },
      { ReportResourceConstants.SERVLET, "Servlet" },
      { ReportResourceConstants.SERVLET_CONTAINER, "Servlet Container" },
      { ReportResourceConstants.WEBSPHERE, "WebSphere" },
      { ReportResourceConstants.WEB_SITE, "Web Site" },

      { ReportResourceConstants.APACHE_LOGINS, "Apache Logins" },
      { ReportResourceConstants.APACHE_REAL_TIME_REPORTS, "Apache Real Time Reports" },
      { ReportResourceConstants.APACHE_HISTORICAL_REPORTS, "Apache Historical Reports" },
      { ReportResourceConstants.FAILED, "Failed" },
      { ReportResourceConstants.FAILED_CONNECTIONS, "Failed Connections" },
      { ReportResourceConstants.FAILED_PAGES, "Failed Pages" },
      { ReportResourceConstants.FAILURES, "Failures" },
      { ReportResourceConstants.KILOBYTES_PER_SECOND, "Kilobytes per Second" },
      { ReportResourceConstants.KILOBYTES_TRANSFERRED_PER_SECOND, "Kilobytes Transferred per Second" },
      { ReportResourceConstants.LOGINS, "Logins" },
      { ReportResourceConstants.REQUESTS, "Requests" },
      { ReportResourceConstants.REQUESTS_PER_SECOND, "Requests per Second" },
      { ReportResourceConstants.SERVER_FAILURES, "Server Failures" },
      { ReportResourceConstants.SUCCESSFUL, "Successful" },
      { ReportResourceConstants.SUCCESSFUL_REQUESTS, "Successful Requests" },
      { ReportResourceConstants.TOTAL, "Total" },

      { ReportResourceConstants.APPLICATION_SERVERS, "Application Servers" },
      { ReportResourceConstants.DATE_MODIFIED, "Date Modified" },
      { ReportResourceConstants.EXISTS, "Exists" },
      { ReportResourceConstants.FILE_MONITORS, "File Monitors" },
      { ReportResourceConstants.FILE_SYSTEM, "File System" },
      { ReportResourceConstants.INODES_FREE, "Inodes Free" },
      { ReportResourceConstants.KILOBYTES_USED, "Kilobytes Used" },
      { ReportResourceConstants.LOGICAL_DISK, "Logical Disk" },
      { ReportResourceConstants.MEGABYTES_USED, "Megabytes Used" },
      { ReportResourceConstants.MEMORY, "Memory" },
      { ReportResourceConstants.MEMORY_UTILIZATION, "Memory Utilization Percentage" },
      { ReportResourceConstants.NAME, "Name" },
      { ReportResourceConstants.PERCENT_CPU, "Percent CPU" },
      { ReportResourceConstants.PERCENT_INODES_FREE, "Percent Inodes Free" },
      { ReportResourceConstants.PERCENT_MEMORY, "Percent Memory" },
      { ReportResourceConstants.PERCENT_USED, "Percent Used" },
      { ReportResourceConstants.PROCESS_MONITORS, "Process Monitors" },
      { ReportResourceConstants.SIZE, "Size" },
      { ReportResourceConstants.STATE, "State" },
      { ReportResourceConstants.SYSTEM, "System" },
      { ReportResourceConstants.SYSTEM_CPU_UTILIZATION, "CPU Utilization Percentage - System" },
      { ReportResourceConstants.SYSTEM_REAL_TIME_REPORTS, "System Real Time Reports" },
      { ReportResourceConstants.SYSTEM_HISTORICAL_REPORTS, "System Historical Reports" },
      { ReportResourceConstants.THREAD_COUNT, "Thread Count" },
      { ReportResourceConstants.TOTAL_CPU_UTILIZATION, "CPU Utilization Percentage - Total" },
      { ReportResourceConstants.USER, "User" },
      { ReportResourceConstants.USER_CPU_UTILIZATION, "CPU Utilization Percentage - User" },

      { ReportResourceConstants.ABORTED, "Aborted" },
      { ReportResourceConstants.ANONYMOUS_CONNECTIONS, "Anonymous Connections" },
      { ReportResourceConstants.ASP_ERRORS_PER_SECOND, "ASP Errors per Second" },
      { ReportResourceConstants.ASP_MEMORY_ALLOCATION, "ASP Memory Allocation" },
      { ReportResourceConstants.ASP_REQUESTS, "ASP Requests" },
      { ReportResourceConstants.ASP_TRANSACTIONS, "ASP Transactions" },
      { ReportResourceConstants.ASP_TRANSACTIONS_PER_SECOND, "ASP Transactions per Second" },
      { ReportResourceConstants.CACHE_HIT_PERCENTAGE, "Cache Hit Percentage" },
      { ReportResourceConstants.CACHE_HITS, "Cache Hits" },
      { ReportResourceConstants.COMMITTED, "Committed" },
      { ReportResourceConstants.DISCONNECTED, "Disconnected" },
      { ReportResourceConstants.ERRORS, "Errors" },
      { ReportResourceConstants.EXECUTING, "Executing" },
      { ReportResourceConstants.EXECUTION_TIME, "Execution Time" },
      { ReportResourceConstants.FAILURES_AND_CONNECTIONS, "Failures and Connections" },
      { ReportResourceConstants.IIS_LOGINS, "IIS Logins" },
      { ReportResourceConstants.IIS_REAL_TIME_REPORTS, "IIS Real Time Reports" },
      { ReportResourceConstants.IIS_HISTORICAL_REPORTS, "IIS Historical Reports" },
      { ReportResourceConstants.KILOBYTES_RECEIVED_PER_SECOND, "Kilobytes Received per Second" },
      { ReportResourceConstants.KILOBYTES_RECEIVED, "Kilobytes Received" },
      { ReportResourceConstants.KILOBYTES_SENT_PER_SECOND, "Kilobytes Sent per Second" },
      { ReportResourceConstants.KILOBYTES_SENT, "Kilobytes Sent" },
      { ReportResourceConstants.NOT_AUTHORIZED, "Not Authorized" },
      { ReportResourceConstants.NOT_FOUND, "Not Found" },
      { ReportResourceConstants.PENDING, "Pending" },
      { ReportResourceConstants.QUEUED, "Queued" },
      { ReportResourceConstants.SESSIONS, "Sessions" },
      { ReportResourceConstants.SUCCEEDED, "Succeeded" },
      { ReportResourceConstants.TIMED_OUT, "Timed Out" },
      { ReportResourceConstants.WAIT_TIME, "Wait Time" },

      { ReportResourceConstants.ACTIVE, "Active" },
      { ReportResourceConstants.ADMINISTRATION_SERVER_STATUS, "Administration Server Status" },
      { ReportResourceConstants.APPLICATION_SERVER_STATUS, "Application Server Status" },
      { ReportResourceConstants.AVERAGE_SERVLET_RESPONSE_TIME, "Average Servlet Response Time" },
      { ReportResourceConstants.CONNECTIONS, "Connections" },
      { ReportResourceConstants.CREATED, "Created" },
      { ReportResourceConstants.DATABASE_CONNECTION_PERCENT_MAX, "Database Connections Percent Max" },
      { ReportResourceConstants.DATABASE_CONNECTION_THREADS, "Database Connection Threads" },
      { ReportResourceConstants.DATABASE_CONNECTION_WAIT_TIME, "Average Database Connection Wait Time" },
      { ReportResourceConstants.DATABASE_CONNECTIONS, "Database Connections" },
      { ReportResourceConstants.DATABASE_CONNECTIONS_CREATED, "Database Connections Created" },
      { ReportResourceConstants.EJB_ALIVE, "EJB Alive" },
      { ReportResourceConstants.EJB_METHOD_CALLS, "EJB Method Calls" },
      { ReportResourceConstants.EJB_METHOD_RESPONSE_TIME, "Average EJB Method Response Time" },
      { ReportResourceConstants.ENTERPRISE_JAVA_BEAN, "Enterprise Java Bean" },
      { ReportResourceConstants.INVALID, "Invalid" },
      { ReportResourceConstants.JAVA_VIRTUAL_MACHINE_UTILIZATION, "Java Virtual Machine Utilization Percentage" },
      { ReportResourceConstants.JVM, "JVM" },
      { ReportResourceConstants.METHOD_CALLS, "Method Calls" },
      { ReportResourceConstants.ORB_THREADS_AVERAGE, "ORB Threads Average" },
      { ReportResourceConstants.ORB_THREADS_AVERAGE_ACTIVE, "ORB Threads Average Active" },
      { ReportResourceConstants.ORB_THREADS_CREATED, "ORB Threads Created" },
      { ReportResourceConstants.ORB_THREADS_PERCENT_MAX, "ORB Threads Percent Max" },
      { ReportResourceConstants.PERCENT_MAX, "Percent Max" },
      { ReportResourceConstants.RESPONSE_TIME, "Response Time" },
      { ReportResourceConstants.SERVLET_CONTAINER_ACTIVE_SESSIONS, "Servlet Container Active Sessions" },
      { ReportResourceConstants.SERVLET_CONTAINER_INVALID_SESSIONS, "Servlet Container Invalid Sessions" },
      { ReportResourceConstants.SERVLET_REQUESTS, "Servlet Requests" },
      { ReportResourceConstants.SERVLETS_LOADED, "Servlets Loaded" },
      { ReportResourceConstants.THREADS, "Threads" },
      { ReportResourceConstants.TOTAL_SERVLET_REQUESTS, "Total Servlet Requests" },
      { ReportResourceConstants.WAS_REAL_TIME_REPORTS, "WAS Real Time Reports" },
      { ReportResourceConstants.WAS_HISTORICAL_REPORTS, "WAS Historical Reports" },

      { ReportResourceConstants.DESCRIPTION, "Description" },
      { ReportResourceConstants.ENDPOINTS, "Endpoints" },
      { ReportResourceConstants.ID, "ID" },
      { ReportResourceConstants.NEXT, "Next" },
      { ReportResourceConstants.NO_JOBS, "No Jobs" },
      { ReportResourceConstants.REAL_TIME_JOBS, "Real Time Jobs" },
      { ReportResourceConstants.JOBS, "Jobs" },
      { ReportResourceConstants.TIVOLI_REPORTING_JOBS, "Tivoli Reporting Jobs" },
      { ReportResourceConstants.TYPE, "Type" },
      { ReportResourceConstants.VIEW_REPORTS, "View Reports" },

      { ReportResourceConstants.APACHE_JOB, "Apache Job" },
      { ReportResourceConstants.ENDPOINT_JOB, "Endpoint Job" },
      { ReportResourceConstants.IIS_JOB, "IIS Job" },
      { ReportResourceConstants.WEBSPHERE_JOB, "WebSphere Job" }, 
      
      { ReportResourceConstants.TIVOLI_HISTORICAL_REPORTING_TASKS, "Tivoli Historical Reporting Tasks" },
      { ReportResourceConstants.HISTORICAL_TASKS, "Historical Tasks" }, 
      { ReportResourceConstants.HISTORICAL_JOBS, "Historical Jobs" }, 
      { ReportResourceConstants.DATE, "Date" }, 
      { ReportResourceConstants.DAILY, "Daily" },
      { ReportResourceConstants.WEEKLY, "Weekly" },
      { ReportResourceConstants.MONTHLY, "Monthly" },  
 
  };
}
