/*
 * Holds the shared String keys of the report user interface as constants in a single interface:
 * parameter names, task and report type names, status and platform words, a task service prefix,
 * display names, and hyphenated lower-case metric keys. Nothing here runs, and every field is
 * implicitly public, static and final, so any type that implements the interface or names it reads
 * the same values. Many metric keys come in sets of four: the plain key, plus the same key behind
 * the prefixes stats-avg-, stats-min- and stats-max-. Java copies constant String fields like
 * these into the classes that read them, so a changed value reaches those classes only when they
 * are rebuilt too.
 */
package com.syrerio.xtela.report.ui.resources;

/**
 * The interface declares no methods, so a class can implement it only to use these names without
 * the ReportUIConstants prefix. The public static final modifiers below repeat what Java already
 * applies to every interface field.
 */
public interface ReportUIConstants {
    
    /**
     * These first keys are short camel-case or lower-case words, and Java compares Strings by
     * case, so a lookup with "endpointid" would not match ENDPOINT_ID.
     */
    public static final String ENDPOINT_ID = "endpointID";
    public static final String TASK_ID = "taskID";
    public static final String VIEW = "view";
    public static final String REPORT_TYPE = "reportType";
    /**
     * The value is "gui", not "component", so code that writes the literal instead of the constant
     * must use "gui".
     */
    public static final String COMPONENT = "gui";
    public static final String CELL = "cell";
    public static final String COLUMN = "column";
    
    
    
    //Tasks    
    public static final String APACHEREALTIME = "ApacheRealTime"; 
    public static final String SYSTEMREALTIME = "SystemRealTime";
    public static final String IISREALTIME = "IISRealTime";
    public static final String IISGENERALREALTIME = "IISGeneralRealTime";
    public static final String IISASPREALTIME = "IISASPRealTime";
    public static final String WASREALTIME = "WASRealTime";
    public static final String WASGENERALREALTIME = "WASGeneralRealTime";
    public static final String WASDBREALTIME = "WASDBRealTime";
    public static final String WASEJBREALTIME = "WASEJBRealTime";
    public static final String WASSERVLETREALTIME = "WASServletRealTime";
    public static final String WASCONTAINERREALTIME = "WASContainerRealTime";
    public static final String WASORBREALTIME = "WASORBRealTime";
    /**
     * REALTIMETASKS and HISTORICALTASKS sit in this task list but read as names for a whole group
     * rather than for one task.
     */
    public static final String REALTIMETASKS = "RealTimeTasks";
    public static final String HISTORICALTASKS = "HistoricalTasks";  
    /**
     * Historical keys here begin with "WebSphere", while the real-time keys above begin with
     * "WAS", so "WASGeneralRealTime" and "WebSphereGeneralHistorical" share no common prefix to
     * match on.
     */
    public static final String WEBSPHEREGENERALHISTORICAL = "WebSphereGeneralHistorical";
    public static final String WEBSPHEREDBHISTORICAL = "WebSphereDBHistorical";
    public static final String WEBSPHEREEJBHISTORICAL = "WebSphereEJBHistorical";
    public static final String WEBSPHERESERVLETHISTORICAL = "WebSphereServletHistorical";
    public static final String WEBSPHERECONTAINERHISTORICAL = "WebSphereContainerHistorical";
    public static final String WEBSPHEREORBHISTORICAL = "WebSphereORBHistorical"; 
    public static final String EVENTS = "Events";
    
    
    //Reports    
    public static final String APACHEREALTIMEREPORTS = "ApacheRealTimeReports"; 
    public static final String SYSTEMREALTIMEREPORTS = "SystemRealTimeReports";
    public static final String IISREALTIMEREPORTS = "IISRealTimeReports";
    public static final String WASREALTIMEREPORTS = "WASRealTimeReports";
    public static final String GENERICREALTIMEREPORTS = "GenericRealTimeReports";
    /**
     * These four values end in "Historical" without "Reports", and the four after them add
     * "Reports", so APACHEHISTORICAL and APACHEHISTORICALREPORTS are different keys.
     */
    public static final String APACHEHISTORICAL = "ApacheHistorical"; 
    public static final String SYSTEMHISTORICAL = "SystemHistorical";
    public static final String IISHISTORICAL = "IISHistorical";
    public static final String WASHISTORICAL = "WASHistorical";
    /**
     * GENERICHISTORICALREPORTS below pairs with GENERICREALTIMEREPORTS above; neither has a plain
     * "Generic" key.
     */
    public static final String APACHEHISTORICALREPORTS = "ApacheHistoricalReports";
    public static final String SYSTEMHISTORICALREPORTS = "SystemHistoricalReports";
    public static final String IISHISTORICALREPORTS = "IISHistoricalReports";
    public static final String WASHISTORICALREPORTS = "WASHistoricalReports";
    public static final String GENERICHISTORICALREPORTS = "GenericHistoricalReports";
    
    /**
     * STARTED and STOPPED are past-tense words, while RUNNING and NOT_RUNNING below describe a
     * current state; all four are title case.
     */
    public static final String STARTED = "Started";
    public static final String STOPPED = "Stopped";
    public static final String RUNNING = "Running";
    /**
     * The value holds a space, "Not Running", so it cannot be split on spaces or used as one token
     * without quoting.
     */
    public static final String NOT_RUNNING = "Not Running";
    /**
     * Unlike the status words above, this value is upper case with an underscore, so a
     * case-insensitive match against the title-case words would still not catch it.
     */
    public static final String NO_STATUS = "NO_STATUS";
    
    /**
     * SOLARIS and NT are plain words; FILESYSTEM_UNIX_* and FILESYSTEM_NT_* further down use
     * lower-case "unix" and "nt" in their keys instead.
     */
    public static final String SOLARIS = "Solaris";
    public static final String NT = "NT";
    /**
     * NIL is the two-character String "-1", not a number, so it must be compared with equals;
     * Integer.parseInt(NIL) returns -1.
     */
    public static final String NIL = "-1";
    
    /**
     * The value ends in "?task=", so appending a task name builds a query string; for example
     * TASK_SERVICE + APACHEREALTIME ends in "UITaskService?task=ApacheRealTime". A name holding
     * spaces or "&" would need URL encoding before it is appended.
     */
    public static final String TASK_SERVICE = "com.syrerio.xtela.core.ui.web.task.UITaskService?task=";
    
    
	/**
	 * These names are title-case words, unlike the hyphenated metric keys further down.
	 */
	public static final String APACHE = "Apache";
	public static final String ASP = "ASP";
	public static final String DATABASE = "Database";	
	public static final String EJB = "EJB";
	public static final String ENDPOINT = "Endpoint";
	public static final String GENERAL = "General";
	public static final String IIS = "IIS";
	/**
	 * ORB_THREADS and SERVLET_CONTAINER hold a space inside the value, so they read as display
	 * text rather than tokens.
	 */
	public static final String ORB_THREADS = "Orb Threads";
	public static final String SERVLET = "Servlet";
	public static final String SERVLET_CONTAINER = "Servlet Container";
	/**
	 * The value is "Websphere" with a lower-case s, while the historical task keys above spell
	 * "WebSphere"; a case-sensitive comparison treats the two spellings as different.
	 */
	public static final String WEBSPHERE = "Websphere";
	
	
	/**
	 * Metric keys start here: lower case, words joined by hyphens, with a product prefix.
	 */
	public static final String APACHE_ALIVE = "apache-alive";
	public static final String APACHE_FAILED_PAGES = "apache-failed-pages";
	/**
	 * Constants named COUNT hold "cnt" in the value, so APACHE_LOGIN_COUNT is "apache-login-cnt";
	 * typing the full word would miss the key.
	 */
	public static final String APACHE_LOGIN_COUNT = "apache-login-cnt";
	public static final String APACHE_FAILED_LOGIN_COUNT = "apache-failed-login-cnt";
	public static final String APACHE_FAILED_CONNECTIONS_COUNT = "apache-failed-connections-cnt";
	public static final String APACHE_SERVER_FAILURE_COUNT = "apache-server-failure-cnt";
    /**
     * Of the Apache keys only the kb-per-sec and request-per-sec values get stats-avg-, stats-min-
     * and stats-max- variants; alive, failed pages, the counts and total request have none.
     */
    public static final String APACHE_TOTAL_REQUEST = "apache-total-request";
    public static final String APACHE_KB_PER_SEC = "apache-kb-per-sec";
    /**
     * Each statistic key is the plain key behind a prefix, for example "apache-kb-per-sec" becomes
     * "stats-avg-apache-kb-per-sec", "stats-min-apache-kb-per-sec" and
     * "stats-max-apache-kb-per-sec".
     */
    public static final String STATS_AVG_APACHE_KB_PER_SEC = "stats-avg-apache-kb-per-sec";
    public static final String STATS_MIN_APACHE_KB_PER_SEC = "stats-min-apache-kb-per-sec";
    public static final String STATS_MAX_APACHE_KB_PER_SEC = "stats-max-apache-kb-per-sec";
    public static final String APACHE_REQUEST_PER_SEC = "apache-request-per-sec";
    public static final String STATS_AVG_APACHE_REQUEST_PER_SEC = "stats-avg-apache-request-per-sec";
    public static final String STATS_MIN_APACHE_REQUEST_PER_SEC = "stats-min-apache-request-per-sec";
    public static final String STATS_MAX_APACHE_REQUEST_PER_SEC = "stats-max-apache-request-per-sec";
	

	/**
	 * The first six IIS keys mirror the six Apache keys above, with "iis" in place of "apache" and
	 * the same "cnt" spelling.
	 */
	public static final String IIS_ALIVE = "iis-alive";
	public static final String IIS_FAILED_PAGES = "iis-failed-pages";
	public static final String IIS_LOGIN_COUNT = "iis-login-cnt";
	public static final String IIS_FAILED_LOGIN_COUNT = "iis-failed-login-cnt";
	public static final String IIS_FAILED_CONNECTIONS_COUNT = "iis-failed-connections-cnt";
	public static final String IIS_SERVER_FAILURE_COUNT = "iis-server-failure-cnt";
    /**
     * Successful request and current anonymous connection have no statistic variants; the four
     * keys after them each do.
     */
    public static final String IIS_SUCCESSFUL_REQUEST = "iis-successful-request";
    public static final String IIS_CURRENT_ANONYMOUS_CONNECTION = "iis-current-anonymous-connection";
    public static final String IIS_KB_SENT_PER_SEC = "iis-kb-sent-per-sec";
    /**
     * The sent and received traffic keys each carry their own avg, min and max set, so a sent
     * statistic never reuses a received key.
     */
    public static final String STATS_AVG_IIS_KB_SENT_PER_SEC = "stats-avg-iis-kb-sent-per-sec";
    public static final String STATS_MIN_IIS_KB_SENT_PER_SEC = "stats-min-iis-kb-sent-per-sec";
    public static final String STATS_MAX_IIS_KB_SENT_PER_SEC = "stats-max-iis-kb-sent-per-sec";
    public static final String IIS_KB_RECEIVED_PER_SEC = "iis-kb-received-per-sec";
    public static final String STATS_AVG_IIS_KB_RECEIVED_PER_SEC = "stats-avg-iis-kb-received-per-sec";
    public static final String STATS_MIN_IIS_KB_RECEIVED_PER_SEC = "stats-min-iis-kb-received-per-sec";
    public static final String STATS_MAX_IIS_KB_RECEIVED_PER_SEC = "stats-max-iis-kb-received-per-sec";
    public static final String IIS_REQUEST_PER_SEC = "iis-request-per-sec";
    public static final String STATS_AVG_IIS_REQUEST_PER_SEC = "stats-avg-iis-request-per-sec";
    public static final String STATS_MIN_IIS_REQUEST_PER_SEC = "stats-min-iis-request-per-sec";
    public static final String STATS_MAX_IIS_REQUEST_PER_SEC = "stats-max-iis-request-per-sec";
    /**
     * The cache hit percent set follows the same four-key pattern as the rates above.
     */
    public static final String IIS_CACHE_HIT_PERCENT = "iis-cache-hit-percent";
    public static final String STATS_AVG_IIS_CACHE_HIT_PERCENT = "stats-avg-iis-cache-hit-percent";
    public static final String STATS_MIN_IIS_CACHE_HIT_PERCENT = "stats-min-iis-cache-hit-percent";
    public static final String STATS_MAX_IIS_CACHE_HIT_PERCENT = "stats-max-iis-cache-hit-percent";
    
    /**
     * IIS ASP keys add "asp" after "iis"; from request execution time through transaction pending
     * they have no statistic variants.
     */
    public static final String IIS_ASP_REQUEST_EXECUTION_TIME = "iis-asp-request-execution-time";
    public static final String IIS_ASP_REQUEST_WAIT_TIME = "iis-asp-request-wait-time";
    public static final String IIS_ASP_REQUEST_DISCONNECTED = "iis-asp-request-disconnected";
    public static final String IIS_ASP_REQUEST_EXECUTING = "iis-asp-request-executing";
    public static final String IIS_ASP_REQUEST_FAILED = "iis-asp-request-failed";
    public static final String IIS_ASP_REQUEST_NOT_AUTHORIZED = "iis-asp-request-not-authorized";
    public static final String IIS_ASP_REQUEST_NOT_FOUND = "iis-asp-request-not-found";
    public static final String IIS_ASP_REQUEST_QUEUED = "iis-asp-request-queued";
    public static final String IIS_ASP_REQUEST_SUCCEEDED = "iis-asp-request-succeeded";
    public static final String IIS_ASP_REQUEST_TIMED_OUT = "iis-asp-request-timed-out";
    public static final String IIS_ASP_REQUEST_TOTAL = "iis-asp-request-total";
    public static final String IIS_ASP_CURRENT_SESSIONS = "iis-asp-current-sessions";
    public static final String IIS_ASP_TRANSACTION_TOTAL = "iis-asp-transaction-total";
    public static final String IIS_ASP_TRANSACTION_ABORTED = "iis-asp-transaction-aborted";
    public static final String IIS_ASP_TRANSACTION_COMMITTED = "iis-asp-transaction-committed";
    public static final String IIS_ASP_TRANSACTION_PENDING = "iis-asp-transaction-pending";
    public static final String IIS_ASP_TRANSACTION_PER_SEC = "iis-asp-transaction-per-sec";
    /**
     * Only transaction-per-sec, memory-allocated and errors-per-sec among the ASP keys have
     * stats-avg-, stats-min- and stats-max- forms.
     */
    public static final String STATS_AVG_IIS_ASP_TRANSACTION_PER_SEC = "stats-avg-iis-asp-transaction-per-sec";
    public static final String STATS_MIN_IIS_ASP_TRANSACTION_PER_SEC = "stats-min-iis-asp-transaction-per-sec";
    public static final String STATS_MAX_IIS_ASP_TRANSACTION_PER_SEC = "stats-max-iis-asp-transaction-per-sec";
    /**
     * For example "iis-asp-memory-allocated" becomes "stats-max-iis-asp-memory-allocated" for its
     * maximum.
     */
    public static final String IIS_ASP_MEMORY_ALLOCATED = "iis-asp-memory-allocated";
    public static final String STATS_AVG_IIS_ASP_MEMORY_ALLOCATED = "stats-avg-iis-asp-memory-allocated";
    public static final String STATS_MIN_IIS_ASP_MEMORY_ALLOCATED = "stats-min-iis-asp-memory-allocated";
    public static final String STATS_MAX_IIS_ASP_MEMORY_ALLOCATED = "stats-max-iis-asp-memory-allocated";
    public static final String IIS_ASP_ERRORS_PER_SEC = "iis-asp-errors-per-sec";
    public static final String STATS_AVG_IIS_ASP_ERRORS_PER_SEC = "stats-avg-iis-asp-errors-per-sec";
    public static final String STATS_MIN_IIS_ASP_ERRORS_PER_SEC = "stats-min-iis-asp-errors-per-sec";
    public static final String STATS_MAX_IIS_ASP_ERRORS_PER_SEC = "stats-max-iis-asp-errors-per-sec";
    
	/**
	 * File keys carry no product prefix and no statistic variants.
	 */
	public static final String FILE_NAME = "file-name";
	public static final String FILE_EXISTS = "file-exists";
	public static final String FILE_SIZE = "file-size";
	public static final String FILE_MODIFIED_DATE = "file-modified-date";
    
	/**
	 * Process keys follow the same plain pattern as the file keys.
	 */
	public static final String PROCESS_NAME = "process-name";
	public static final String PROCESS_STATE = "process-state";
	/**
	 * The constant says COUNT in part, THREAD_COUNT, but the value is "process-thread-cnt".
	 */
	public static final String PROCESS_THREAD_COUNT = "process-thread-cnt";
	public static final String PROCESS_PERCENT_CPU = "process-percent-cpu";
	public static final String PROCESS_PERCENT_MEMORY = "process-percent-memory";  
    
	/**
	 * Memory and the three CPU percent keys each have an avg, min and max set; the filesystem keys
	 * below have none.
	 */
	public static final String MEMORY_PERCENT = "memory-percent";
    /**
     * For example "memory-percent" becomes "stats-avg-memory-percent".
     */
    public static final String STATS_AVG_MEMORY_PERCENT = "stats-avg-memory-percent";
    public static final String STATS_MIN_MEMORY_PERCENT = "stats-min-memory-percent";
    public static final String STATS_MAX_MEMORY_PERCENT = "stats-max-memory-percent";
    public static final String CPU_TOTAL_PERCENT = "cpu-total-percent";
    public static final String STATS_AVG_CPU_TOTAL_PERCENT = "stats-avg-cpu-total-percent";
    public static final String STATS_MIN_CPU_TOTAL_PERCENT = "stats-min-cpu-total-percent";
    public static final String STATS_MAX_CPU_TOTAL_PERCENT = "stats-max-cpu-total-percent";
    public static final String CPU_SYSTEM_PERCENT = "cpu-system-percent";
    public static final String STATS_AVG_CPU_SYSTEM_PERCENT = "stats-avg-cpu-system-percent";
    public static final String STATS_MIN_CPU_SYSTEM_PERCENT = "stats-min-cpu-system-percent";
    public static final String STATS_MAX_CPU_SYSTEM_PERCENT = "stats-max-cpu-system-percent";
    public static final String CPU_USER_PERCENT = "cpu-user-percent";
    public static final String STATS_AVG_CPU_USER_PERCENT = "stats-avg-cpu-user-percent";
    public static final String STATS_MIN_CPU_USER_PERCENT = "stats-min-cpu-user-percent";
    public static final String STATS_MAX_CPU_USER_PERCENT = "stats-max-cpu-user-percent";
    /**
     * The unix filesystem keys report size in kb and add inode keys.
     */
    public static final String FILESYSTEM_UNIX_NAME = "filesystem-unix-name";
    public static final String FILESYSTEM_UNIX_PERCENT = "filesystem-unix-percent";
    public static final String FILESYSTEM_UNIX_INODES_FREE = "filesystem-unix-inodes-free";
    public static final String FILESYSTEM_UNIX_KB = "filesystem-unix-kb";
    public static final String FILESYSTEM_UNIX_INODES_PERCENT_FREE = "filesystem-unix-inodes-percent-free";
    /**
     * The nt filesystem keys report size in mb and have no inode keys, so code reading both sets
     * cannot pair the size keys one to one by name.
     */
    public static final String FILESYSTEM_NT_NAME = "filesystem-nt-name";
    public static final String FILESYSTEM_NT_PERCENT = "filesystem-nt-percent";
    public static final String FILESYSTEM_NT_MB = "filesystem-nt-mb";
    
	/**
	 * The admin alive, app alive and app server list keys have no statistic variants; every key
	 * from db connection created to the end of the interface has its own avg, min and max set.
	 */
	public static final String WAS_ADMIN_ALIVE = "was-admin-alive";
	public static final String WAS_APP_ALIVE = "was-app-alive";
	public static final String WAS_APP_SERVER_LIST = "was-app-server-list";
	/**
	 * Each database connection key has a full set, for example "was-db-connection-wait-time"
	 * becomes "stats-min-was-db-connection-wait-time".
	 */
	public static final String WAS_DB_CONNECTION_CREATED = "was-db-connection-created";
    public static final String STATS_AVG_WAS_DB_CONNECTION_CREATED = "stats-avg-was-db-connection-created";
    public static final String STATS_MIN_WAS_DB_CONNECTION_CREATED = "stats-min-was-db-connection-created";
    public static final String STATS_MAX_WAS_DB_CONNECTION_CREATED = "stats-max-was-db-connection-created";
    public static final String WAS_DB_CONNECTION_PERCENT_MAX = "was-db-connection-percent-max";
    public static final String STATS_AVG_WAS_DB_CONNECTION_PERCENT_MAX = "stats-avg-was-db-connection-percent-max";
    public static final String STATS_MIN_WAS_DB_CONNECTION_PERCENT_MAX = "stats-min-was-db-connection-percent-max";
    public static final String STATS_MAX_WAS_DB_CONNECTION_PERCENT_MAX = "stats-max-was-db-connection-percent-max";
    public static final String WAS_DB_CONNECTION_WAIT_TIME = "was-db-connection-wait-time";
    public static final String STATS_AVG_WAS_DB_CONNECTION_WAIT_TIME = "stats-avg-was-db-connection-wait-time";
    public static final String STATS_MIN_WAS_DB_CONNECTION_WAIT_TIME = "stats-min-was-db-connection-wait-time";
    public static final String STATS_MAX_WAS_DB_CONNECTION_WAIT_TIME = "stats-max-was-db-connection-wait-time";
    public static final String WAS_DB_CONNECTION_THREADS = "was-db-connection-threads";
    public static final String STATS_AVG_WAS_DB_CONNECTION_THREADS = "stats-avg-was-db-connection-threads";
    public static final String STATS_MIN_WAS_DB_CONNECTION_THREADS = "stats-min-was-db-connection-threads";
    public static final String STATS_MAX_WAS_DB_CONNECTION_THREADS = "stats-max-was-db-connection-threads";
    
    /**
     * EJB keys add "ejb" after "was"; method calls, method response time and alive number each
     * carry three statistic variants.
     */
    public static final String WAS_EJB_METHOD_CALLS = "was-ejb-method-calls";
    public static final String STATS_AVG_WAS_EJB_METHOD_CALLS = "stats-avg-was-ejb-method-calls";
    public static final String STATS_MIN_WAS_EJB_METHOD_CALLS = "stats-min-was-ejb-method-calls";
    public static final String STATS_MAX_WAS_EJB_METHOD_CALLS = "stats-max-was-ejb-method-calls";
    public static final String WAS_EJB_METHOD_RESPONSE_TIME = "was-ejb-method-response-time";
    public static final String STATS_AVG_WAS_EJB_METHOD_RESPONSE_TIME = "stats-avg-was-ejb-method-response-time";
    public static final String STATS_MIN_WAS_EJB_METHOD_RESPONSE_TIME = "stats-min-was-ejb-method-response-time";
    public static final String STATS_MAX_WAS_EJB_METHOD_RESPONSE_TIME = "stats-max-was-ejb-method-response-time";
    /**
     * The value ends in "alive-number" even though the shorter WAS_APP_ALIVE and WAS_ADMIN_ALIVE
     * above end in "alive".
     */
    public static final String WAS_EJB_ALIVE_NUMBER= "was-ejb-alive-number";
    public static final String STATS_AVG_WAS_EJB_ALIVE_NUMBER= "stats-avg-was-ejb-alive-number";
    public static final String STATS_MIN_WAS_EJB_ALIVE_NUMBER = "stats-min-was-ejb-alive-number";
    public static final String STATS_MAX_WAS_EJB_ALIVE_NUMBER = "stats-max-was-ejb-alive-number";
    
    /**
     * Every servlet key, from loaded through invalid sessions, comes with its own avg, min and max
     * set.
     */
    public static final String WAS_SERVLET_LOADED = "was-servlet-loaded";
    public static final String STATS_AVG_WAS_SERVLET_LOADED = "stats-avg-was-servlet-loaded";
    public static final String STATS_MIN_WAS_SERVLET_LOADED = "stats-min-was-servlet-loaded";
    public static final String STATS_MAX_WAS_SERVLET_LOADED = "stats-max-was-servlet-loaded";
    public static final String WAS_SERVLET_REQUESTS = "was-servlet-requests";
    public static final String STATS_AVG_WAS_SERVLET_REQUESTS = "stats-avg-was-servlet-requests";
    public static final String STATS_MIN_WAS_SERVLET_REQUESTS = "stats-min-was-servlet-requests";
    public static final String STATS_MAX_WAS_SERVLET_REQUESTS = "stats-max-was-servlet-requests";
    public static final String WAS_SERVLET_RESPONSE_TIME = "was-servlet-response-time";
    public static final String STATS_AVG_WAS_SERVLET_RESPONSE_TIME = "stats-avg-was-servlet-response-time";
    public static final String STATS_MIN_WAS_SERVLET_RESPONSE_TIME = "stats-min-was-servlet-response-time";
    public static final String STATS_MAX_WAS_SERVLET_RESPONSE_TIME = "stats-max-was-servlet-response-time";
    public static final String WAS_SERVLET_ACTIVE_SESSIONS = "was-servlet-active-sessions";
    public static final String STATS_AVG_WAS_SERVLET_ACTIVE_SESSIONS = "stats-avg-was-servlet-active-sessions";
    public static final String STATS_MIN_WAS_SERVLET_ACTIVE_SESSIONS = "stats-min-was-servlet-active-sessions";
    public static final String STATS_MAX_WAS_SERVLET_ACTIVE_SESSIONS = "stats-max-was-servlet-active-sessions";
    /**
     * Active and invalid session keys differ in one word, so a prefix match on "was-servlet-"
     * alone would catch both.
     */
    public static final String WAS_SERVLET_INVALID_SESSIONS = "was-servlet-invalid-sessions";
    public static final String STATS_AVG_WAS_SERVLET_INVALID_SESSIONS = "stats-avg-was-servlet-invalid-sessions";
    public static final String STATS_MIN_WAS_SERVLET_INVALID_SESSIONS = "stats-min-was-servlet-invalid-sessions";
    public static final String STATS_MAX_WAS_SERVLET_INVALID_SESSIONS = "stats-max-was-servlet-invalid-sessions";
    
    /**
     * ORB thread keys keep "orb-threads" in every value and each has three statistic variants.
     */
    public static final String WAS_ORB_THREADS_CREATED = "was-orb-threads-created";
    public static final String STATS_AVG_WAS_ORB_THREADS_CREATED = "stats-avg-was-orb-threads-created";
    public static final String STATS_MIN_WAS_ORB_THREADS_CREATED = "stats-min-was-orb-threads-created";
    public static final String STATS_MAX_WAS_ORB_THREADS_CREATED = "stats-max-was-orb-threads-created";
    public static final String WAS_ORB_THREADS_AVG_ACTIVE = "was-orb-threads-avg-active";
    /**
     * The plain key already holds "avg", so its statistic key holds it twice:
     * "stats-avg-was-orb-threads-avg-active".
     */
    public static final String STATS_AVG_WAS_ORB_THREADS_AVG_ACTIVE = "stats-avg-was-orb-threads-avg-active";
    public static final String STATS_MIN_WAS_ORB_THREADS_AVG_ACTIVE = "stats-min-was-orb-threads-avg-active";
    public static final String STATS_MAX_WAS_ORB_THREADS_AVG_ACTIVE = "stats-max-was-orb-threads-avg-active";
    public static final String WAS_ORB_THREADS_AVG_NUMBER = "was-orb-threads-avg-number";
    public static final String STATS_AVG_WAS_ORB_THREADS_AVG_NUMBER = "stats-avg-was-orb-threads-avg-number";
    public static final String STATS_MIN_WAS_ORB_THREADS_AVG_NUMBER = "stats-min-was-orb-threads-avg-number";
    public static final String STATS_MAX_WAS_ORB_THREADS_AVG_NUMBER = "stats-max-was-orb-threads-avg-number";
    /**
     * The percent-max keys end in "max", so the maximum statistic is
     * "stats-max-was-orb-threads-percent-max", with "max" both in the prefix and at the end.
     */
    public static final String WAS_ORB_THREADS_PERCENT_MAX = "was-orb-threads-percent-max";
    public static final String STATS_AVG_WAS_ORB_THREADS_PERCENT_MAX = "stats-avg-was-orb-threads-percent-max";
    public static final String STATS_MIN_WAS_ORB_THREADS_PERCENT_MAX = "stats-min-was-orb-threads-percent-max";
    public static final String STATS_MAX_WAS_ORB_THREADS_PERCENT_MAX = "stats-max-was-orb-threads-percent-max";
    
    /**
     * JVM used is the last metric key and follows the same four-key pattern: plain, then
     * stats-avg-, stats-min- and stats-max-.
     */
    public static final String WAS_JVM_USED = "was-jvm-used";
    public static final String STATS_AVG_WAS_JVM_USED = "stats-avg-was-jvm-used";
    public static final String STATS_MIN_WAS_JVM_USED = "stats-min-was-jvm-used";
    public static final String STATS_MAX_WAS_JVM_USED = "stats-max-was-jvm-used";
    
}
