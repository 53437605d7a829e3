/*
 * Holds a single bundle base name and a long list of string keys for the WCM user interface. Each
 * key is grouped by the screen or monitor type it belongs to: web server and ASP counters,
 * WebSphere constraint groups, endpoint file, disk and process monitors, and wizard actions with
 * their descriptions. Every field in an interface is implicitly public, static and final, so the
 * modifiers written here add nothing. Because each value is a compile-time constant String, the
 * Java compiler copies it into any class that reads it, and editing a literal here needs those
 * classes recompiled. A class can also implement this interface to use the names without
 * qualification.
 */
package com.syrerio.xtela.wcm.ui.resources;

public interface IWCMResourceConstants
{
	/**
	 * The only constant whose value is not its own name; it is a fully qualified base name in this
	 * interface's own package, so moving or renaming the package without updating this string
	 * leaves it pointing at the old location.
	 */
	public static final String BUNDLE ="com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
	/**
	 * From here on, each value is spelled exactly like its field name, so renaming the Java
	 * identifier changes nothing at run time, while editing the quoted text changes the string
	 * other code compares against. Java rejects two fields with the same name in one interface, so
	 * this rule also keeps every value in the file distinct.
	 */
	public static final String EMPTY = "EMPTY";
	public static final String SELECT = "SELECT";
	public static final String SIZE = "SIZE";
	public static final String EXISTS = "EXISTS";
	public static final String NOT_EXISTS = "NOT_EXISTS";
	public static final String FILE_NAME = "FILE_NAME";
	public static final String RUNNING = "RUNNING";
	public static final String NOT_RUNNING = "NOT_RUNNING";
	/**
	 * These three keys differ only in their final digit and are plain strings, not numbers;
	 * nothing here turns 1X, 2X or 3X into a multiplier.
	 */
	public static final String RELATIVE_RATE_1X = "RELATIVE_RATE_1X";
	public static final String RELATIVE_RATE_2X = "RELATIVE_RATE_2X";
	public static final String RELATIVE_RATE_3X = "RELATIVE_RATE_3X";
	public static final String BYTES = "BYTES";
	public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
	public static final String SAMPLING_RATE = "SAMPLING_RATE";
	public static final String VIRTUAL_HOST = "VIRTUAL_HOST";
	public static final String VIOLATION = "VIOLATION";
	public static final String RECOVERY = "RECOVERY";
	public static final String MONITOR = "MONITOR";
	public static final String CHOOSE_WEB_SERVER = "CHOOSE_WEB_SERVER";
	/**
	 * The space before the semicolon here and on the next line has no effect; APACHE and IIS are
	 * short bare keys, separate from APACHE_MANAGEMENT_JOB and IIS_MANAGEMENT_JOB further down.
	 */
	public static final String APACHE = "APACHE" ;
	public static final String IIS = "IIS" ;
	public static final String BY_VIRTUAL_HOST = "BY_VIRTUAL_HOST";
	public static final String BY_ADMIN_DOMAIN = "BY_ADMIN_DOMAIN";
	public static final String TIVOLI_WEBSOLUTION = "TIVOLI_WEBSOLUTION";
	public static final String WEB_SERVER_AVAILABILITY = "WEB_SERVER_AVAILABILITY";
	//Keys defining MonitorTypes in WCM
	public static final String ENABLE_MONITORING        = "ENABLE_MONITORING";
	/**
	 * EXISTS_STATUS and MONITOR_EXISTS_STATUS, declared later, are different strings, so code that
	 * matches on one will not match the other.
	 */
	public static final String EXISTS_STATUS            = "EXISTS_STATUS";
	/**
	 * The _WCM suffix keeps these keys apart from the plain MB_USED and PERCENTAGE_USED declared
	 * with the UNIX file system keys. Both spellings compile, so choosing the wrong one raises no
	 * error.
	 */
	public static final String MB_USED_WCM              = "MB_USED_WCM";
	public static final String PERCENTAGE_USED_WCM      = "PERCENTAGE_USED_WCM";
	public static final String RUNNING_STATUS_WCM       = "RUNNING_STATUS_WCM";
	public static final String TAB_NAME_FILE            = "TAB_NAME_FILE";
	public static final String TAB_NAME_SYSTEM          = "TAB_NAME_SYSTEM";
	public static final String TAB_NAME_NT              = "TAB_NAME_NT";
	public static final String TAB_NAME_NT_FILTER       = "TAB_NAME_NT_FILTER";
	public static final String TAB_NAME_UNIX            = "TAB_NAME_UNIX";
	public static final String TAB_NAME_IIS_ASP_CONSTRAINTS ="TAB_NAME_IIS_ASP_CONSTRAINTS";

	//resources for WCM management job creation wizards
	
	public static final String APP_NAME="APP_NAME";
	/**
	 * Short keys are kept exactly as written; each value is the same short string as its name.
	 */
	public static final String WEBSVR = "WEBSVR";
	public static final String WAS = "WAS";
	public static final String EP = "EP";
	
	//resources to be used for action selection page of the monitoring job creation wizard
	public static final String APP_CREATEMONITOR="APP_CREATEMONITOR";
	/**
	 * Create and edit keys come in pairs, here and for the management and job description keys
	 * below, so a new job type would need both its create and its edit entry.
	 */
	public static final String APP_EDITMONITOR="APP_EDITMONITOR";
	//resources to be used for action selection page of the management job creation wizard
	public static final String APP_CREATEMGMT="APP_CREATEMGMT";
	public static final String APP_EDITMGMT="APP_EDITMGMT";
	//resources to be used for action selection page of the services action selection wizard
	public static final String APP_CONFIGUREEVENTS="APP_CONFIGUREEVENTS";
	public static final String APP_MANAGEJOBS="APP_MANAGEJOBS";
	public static final String APP_VIEWEVENTLOG="APP_VIEWEVENTLOG";
	public static final String SCHEDULE_EP_MONITOR_JOB="SCHEDULE_EP_MONITOR_JOB";
    public static final String SCHEDULE_APACHE_MONITOR_JOB= "SCHEDULE_APACHE_MONITOR_JOB";
	/**
	 * Each _DESC key matches an action key by name plus the suffix, for example
	 * APP_CONFIGUREEVENTS and APP_CONFIGUREEVENTS_DESC, but nothing here enforces that each action
	 * has one.
	 */
	public static final String APP_CREATEEPMONITORJOB_DESC="APP_CREATEEPMONITORJOB_DESC";
    public static final String APP_EDITEPMONITORJOB_DESC="APP_EDITEPMONITORJOB_DESC";
	public static final String APP_CREATEWEBSVRMONITORJOB_DESC="APP_CREATEWEBSVRMONITORJOB_DESC";
    public static final String APP_EDITWEBSVRMONITORJOB_DESC="APP_EDITWEBSVRMONITORJOB_DESC";
	public static final String APP_CREATEWASMONITORJOB_DESC="APP_CREATEWASMONITORJOB_DESC";
    public static final String APP_EDITWASMONITORJOB_DESC="APP_EDITWASMONITORJOB_DESC";
	public static final String APP_CREATEEPMGMTJOB_DESC="APP_CREATEEPMGMTJOB_DESC";
    public static final String APP_EDITEPMGMTJOB_DESC="APP_EDITEPMGMTJOB_DESC";
	public static final String APP_CREATEWEBSVRMGMTJOB_DESC="APP_CREATEWEBSVRMGMTJOB_DESC";
    public static final String APP_EDITWEBSVRMGMTJOB_DESC="APP_EDITWEBSVRMGMTJOB_DESC";
	public static final String APP_CREATEWASMGMTJOB_DESC="APP_CREATEWASMGMTJOB_DESC";
    public static final String APP_EDITWASMGMTJOB_DESC="APP_EDITWASMGMTJOB_DESC";
	public static final String APP_CONFIGUREEVENTS_DESC="APP_CONFIGUREEVENTS_DESC";
    public static final String APP_MANAGEJOBS_DESC="APP_MANAGEJOBS_DESC";
	public static final String APP_VIEWEVENTLOG_DESC="APP_VIEWEVENTLOG_DESC";
	public static final String CHOOSE_ACTION = "CHOOSE_ACTION";
	public static final String EP_MANAGEMENT_JOB = "EP_MANAGEMENT_JOB";
    //Constants used for choosing web server type during management job creation/deployment
	public static final String APACHE_MANAGEMENT_JOB = "APACHE_MANAGEMENT_JOB";
	/**
	 * The management job keys for APACHE, IIS and WAS sit beside EP_MANAGEMENT_JOB above; the
	 * extra spaces around the assignment and semicolon are ignored by the compiler.
	 */
	public static final String IIS_MANAGEMENT_JOB = "IIS_MANAGEMENT_JOB" ; 
	public static final String WAS_MANAGEMENT_JOB =  "WAS_MANAGEMENT_JOB";
	//Constants for IIS monitoring support in wcm
	public static final String SCHEDULE_IIS_MONITOR_JOB= "SCHEDULE_IIS_MONITOR_JOB";
    public static final String CONFIGURE_IIS_CONSTRAINTS = "CONFIGURE_IIS_CONSTRAINTS";
	public static final String CONFIGURE_IIS_ASP_CONSTRAINTS = "CONFIGURE_IIS_ASP_CONSTRAINTS";
    public static final String TAB_NAME_IIS_ASP = "TAB_NAME_IIS_ASP";
	public static final String URL_FOR_AVAILABILITY       =  "URL_FOR_AVAILABILITY";
	public static final String SERVER_STATUS              =  "SERVER_STATUS";
	public static final String TOTAL_HIT_COUNT            =  "TOTAL_HIT_COUNT";
	public static final String FAILED_PAGES               =  "FAILED_PAGES";
	public static final String LOGIN_COUNT                =  "LOGIN_COUNT";
	public static final String FAILED_LOGIN_COUNT         =  "FAILED_LOGIN_COUNT";
	public static final String ANON_CONNECTIONS           =  "ANON_CONNECTIONS";
	/**
	 * FAILED_CONNECTIONS here and FAILED_CONNECTIONS_COUNT in the Apache group are two separate
	 * keys with similar meaning in their names.
	 */
	public static final String FAILED_CONNECTIONS         =  "FAILED_CONNECTIONS";
	public static final String BYTES_RECV                 =  "BYTES_RECV";
	public static final String BYTES_SENT                 =  "BYTES_SENT";
	public static final String CACHE_HITS                 =  "CACHE_HITS";
	public static final String REQUEST_RATE               =  "REQUEST_RATE";
	/**
	 * SERVER_FAILURE_COUNT differs by a single letter from SERVER_FAILURES_COUNT in the Apache
	 * group below. Both compile and both are distinct strings, so a typo between them silently
	 * selects the other key.
	 */
	public static final String SERVER_FAILURE_COUNT		  =  "SERVER_FAILURE_COUNT";
	   //IIS ASP constraints
	public static final String CURRENT_SESSIONS_ASP       =  "CURRENT_SESSIONS_ASP";
	/**
	 * Every key in this run ends in _ASP, which keeps names such as TOTAL_REQUESTS_ASP apart from
	 * web server counters like TOTAL_HIT_COUNT.
	 */
	public static final String ERRORS_PER_SEC_ASP         =  "ERRORS_PER_SEC_ASP";
	public static final String MEMORY_ALLOCATED_ASP       =  "MEMORY_ALLOCATED_ASP";
	public static final String REQUEST_EXECUTION_TIME_ASP =  "REQUEST_EXECUTION_TIME_ASP";
	public static final String REQUESTS_DISCONNECTED_ASP  =  "REQUESTS_DISCONNECTED_ASP";
	public static final String REQUESTS_EXECUTING_ASP     =  "REQUESTS_EXECUTING_ASP";
	public static final String REQUESTS_FAILED_ASP        =  "REQUESTS_FAILED_ASP";
	public static final String REQUESTS_NOT_AUTHORIZED_ASP=  "REQUESTS_NOT_AUTHORIZED_ASP";
	public static final String REQUESTS_NOT_FOUND_ASP     =  "REQUESTS_NOT_FOUND_ASP";
	public static final String REQUESTS_QUEUED_ASP        =  "REQUESTS_QUEUED_ASP";
	public static final String REQUESTS_SUCCEEDED_ASP     =  "REQUESTS_SUCCEEDED_ASP";
	public static final String REQUESTS_TIMED_OUT_ASP     =  "REQUESTS_TIMED_OUT_ASP";
	public static final String REQUEST_WAIT_TIME_ASP      =  "REQUEST_WAIT_TIME_ASP";
	public static final String TOTAL_REQUESTS_ASP         =  "TOTAL_REQUESTS_ASP";
	public static final String TOTAL_TRANSACTIONS_ASP     =  "TOTAL_TRANSACTIONS_ASP";
	public static final String TRANSACTIONS_ABORTED_ASP   =  "TRANSACTIONS_ABORTED_ASP";
	public static final String TRANSACTIONS_COMMITTED_ASP =  "TRANSACTIONS_COMMITTED_ASP";
	public static final String TRANSACTIONS_PENDING_ASP   =  "TRANSACTIONS_PENDING_ASP";
	public static final String TRANSACTIONS_PER_SEC_ASP   =  "TRANSACTIONS_PER_SEC_ASP";
//	 Constants for WAS monitoring support in wcm
	public static final String SCHEDULE_WEBSPHERE_MONITOR_JOB = "SCHEDULE_WEBSPHERE_MONITOR_JOB";
	/**
	 * Each WebSphere constraint group can be referred to by up to three keys: a TAB_NAME_ form, a
	 * _TITLE form, and the bare WEBSPHERE_..._CONSTRAINTS form declared further down. All three
	 * are distinct strings.
	 */
	public static final String TAB_NAME_WEBSPHERE_CONSTRAINTS = "TAB_NAME_WEBSPHERE_CONSTRAINTS";
	public static final String TAB_NAME_WEBSPHERE_DB_CONSTRAINTS = "TAB_NAME_WEBSPHERE_DB_CONSTRAINTS";
	public static final String TAB_NAME_WEBSPHERE_EJB_CONSTRAINTS = "TAB_NAME_WEBSPHERE_EJB_CONSTRAINTS"; 
	public static final String TAB_NAME_WEBSPHERE_ORB_CONSTRAINTS = "TAB_NAME_WEBSPHERE_ORB_CONSTRAINTS";
	public static final String TAB_NAME_WEBSPHERE_SERVLET_CONSTRAINTS = "TAB_NAME_WEBSPHERE_SERVLET_CONSTRAINTS";
	public static final String WEBSPHERE_CONSTRAINTS_TITLE = "WEBSPHERE_CONSTRAINTS_TITLE";
	public static final String WEBSPHERE_DB_CONSTRAINTS_TITLE = "WEBSPHERE_DB_CONSTRAINTS_TITLE";
	public static final String WEBSPHERE_EJB_CONSTRAINTS_TITLE = "WEBSPHERE_EJB_CONSTRAINTS_TITLE";
	public static final String WEBSPHERE_ORB_CONSTRAINTS_TITLE = "WEBSPHERE_ORB_CONSTRAINTS_TITLE";
	public static final String WEBSPHERE_SERVLET_CONSTRAINTS_TITLE = "WEBSPHERE_SERVLET_CONSTRAINTS_TITLE";
	public static final String CONTAINER ="CONTAINER";
 /**
  * The changed indentation on these lines has no effect on the constants.
  */
 public static final String DATASOURCE="DATASOURCE";
 public static final String EJB="EJB";
 public static final String APPLICATION_SERVER = "APPLICATION_SERVER";
 public static final String WEB_APP_NAME = "WEB_APP_NAME";
 public static final String SERVLET = "SERVLET";
	
	/**
	 * Each bare group key from here on is followed by the metric keys that belong to it: misc,
	 * then DB, EJB, ORB and servlet, each run ending where the next group key starts. The order is
	 * only visual; interface fields carry no ordering at run time.
	 */
	public static final String WEBSPHERE_MISC_CONSTRAINTS="WEBSPHERE_MISC_CONSTRAINTS";
	public static final String ADMINSERVERSTATUS="ADMINSERVERSTATUS";
	public static final String APPSERVERSTATUS="APPSERVERSTATUS";
	public static final String JVMPERCENTUSED="JVMPERCENTUSED";
	public static final String WEBSPHERE_DB_CONSTRAINTS="WEBSPHERE_DB_CONSTRAINTS";
	public static final String DBCONNCREATED="DBCONNCREATED";
	public static final String DBCONNPERCENTMAX="DBCONNPERCENTMAX";
	public static final String DBCONNTHREADS="DBCONNTHREADS";
	public static final String DBCONNWAITTIME="DBCONNWAITTIME";
	public static final String WEBSPHERE_EJB_CONSTRAINTS="WEBSPHERE_EJB_CONSTRAINTS";
	public static final String EJBALIVENUM="EJBALIVENUM";
	public static final String EJBMETHODCALLS="EJBMETHODCALLS";
	public static final String EJBMETHODRESPTIME="EJBMETHODRESPTIME";
	public static final String WEBSPHERE_ORB_CONSTRAINTS="WEBSPHERE_ORB_CONSTRAINTS";
	public static final String ORBTHREADSAVGACTIVE="ORBTHREADSAVGACTIVE";
	public static final String ORBTHREADSAVGNUM="ORBTHREADSAVGNUM";
	public static final String ORBTHREADSCREATED="ORBTHREADSCREATED";
	public static final String ORBTHREADSPERCENTMAX="ORBTHREADSPERCENTMAX";
	public static final String WEBSPHERE_SERVLET_CONSTRAINTS="WEBSPHERE_SERVLET_CONSTRAINTS";
	public static final String SERVLETREQUESTS="SERVLETREQUESTS";
	public static final String SERVLETRESPONSETIME="SERVLETRESPONSETIME";
	public static final String SERVLETSLOADED="SERVLETSLOADED";
	public static final String SERVLETENGINVALIDSESSIONS="SERVLETENGINVALIDSESSIONS";
	public static final String SERVLETENGACTIVESESSIONS="SERVLETENGACTIVESESSIONS";
	
	
	//Keys defining MonitorTypes for endpoints
	public static final String CONFIGURE_ENDPOINT_SYSTEM_MONITORS ="CONFIGURE_ENDPOINT_SYSTEM_MONITORS";
	public static final String MONITOR_ENDPOINT_FILE ="MONITOR_ENDPOINT_FILE";
	/**
	 * Follows MONITOR_ENDPOINT_FILE. It is separate from EXISTS_STATUS above even though the names
	 * overlap.
	 */
	public static final String MONITOR_EXISTS_STATUS ="MONITOR_EXISTS_STATUS";
	public static final String MONITOR_CHANGED_STATUS ="MONITOR_CHANGED_STATUS";
	public static final String MONITOR_SIZE ="MONITOR_SIZE";

	/**
	 * UNIX_FILE_SYSTEM is followed by the percentage, megabyte and inode keys that share its
	 * section. The _WCM variants of the inode keys come a few lines later.
	 */
	public static final String UNIX_FILE_SYSTEM ="UNIX_FILE_SYSTEM";
	public static final String PERCENTAGE_USED ="PERCENTAGE_USED";
	public static final String MB_USED ="MB_USED";
	public static final String INODES_FREE ="INODES_FREE";
	public static final String PERCENTAGE_INODES_FREE ="PERCENTAGE_INODES_FREE";
	public static final String UNIX_FS_NAME ="UNIX_FS_NAME";
	
	public static final String UNIX = "UNIX";
	/**
	 * The _WCM variants give PERCENTAGE_INODES_FREE and INODES_FREE a second, separate key each,
	 * matching the MB_USED_WCM and PERCENTAGE_USED_WCM pattern near the top.
	 */
	public static final String PERCENTAGE_INODES_FREE_WCM ="PERCENTAGE_INODES_FREE_WCM";
	public static final String INODES_FREE_WCM ="INODES_FREE_WCM";
	
	public static final String MEMCPU = "MEMCPU";
	public static final String MEMORY ="MEMORY";
	public static final String MEMORY_USED ="MEMORY_USED";
	public static final String CPU ="CPU";
	public static final String SYSTEM_CPU ="SYSTEM_CPU";
	public static final String USER_CPU ="USER_CPU";
	public static final String TOTAL_CPU ="TOTAL_CPU";
	
	public static final String NT_SERVICE_DISK ="NT_SERVICE_DISK";
	public static final String LOG ="LOG";
	/**
	 * APPLICATION, SYSTEM and SECURITY follow LOG and are short, general strings. SYSTEM has a
	 * different value from TAB_NAME_SYSTEM, so the two cannot be used interchangeably.
	 */
	public static final String APPLICATION ="APPLICATION";
	public static final String SYSTEM ="SYSTEM";
	public static final String SECURITY ="SECURITY";
	public static final String SEVERITY ="SEVERITY";
	/**
	 * The five keys from INFORMATION to FAILURE_AUDIT follow SEVERITY as its listed levels. They
	 * are independent constants, not an enum, so nothing restricts a value to this set.
	 */
	public static final String INFORMATION ="INFORMATION";
	public static final String WARNING ="WARNING";
	public static final String ERROR ="ERROR";
	public static final String SUCCESS_AUDIT ="SUCCESS_AUDIT";
	public static final String FAILURE_AUDIT ="FAILURE_AUDIT";
	public static final String EVENT_NUMBER ="EVENT_NUMBER";
	public static final String SOURCE ="SOURCE";

	public static final String NT_SERVICE ="NT_SERVICE";
	public static final String RUNNING_STATUS ="RUNNING_STATUS";
	public static final String SERVICE_NAME ="SERVICE_NAME";

	public static final String NT_DISK = "NT_DISK";
	/**
	 * The double space after String here and in the process keys below is harmless whitespace.
	 */
	public static final String  DISK_NAME ="DISK_NAME";

	public static final String  NT_FILTERS = "NT_FILTERS";
	public static final String  PROCESS_NAME = "PROCESS_NAME";
	public static final String  N_THREADS  ="N_THREADS";
	/**
	 * CPU_PERCENT is separate from CPU, SYSTEM_CPU, USER_CPU and TOTAL_CPU in the MEMCPU section;
	 * only the name groups them.
	 */
	public static final String CPU_PERCENT  ="CPU_PERCENT";
	public static final String  MEM_PERCENT  ="MEM_PERCENT";
	
	//Keys defining MonitorTypes for process'
	public static final String  CONFIGURE_PROCESS_MONITORS = "CONFIGURE_PROCESS_MONITORS";
	public static final String  PROCESS = "PROCESS";
	//monitor constraints for Apache
	public static final String  APACHE_CONSTRAINTS = "APACHE_CONSTRAINTS";
	/**
	 * These keys follow the Apache constraint group key. EXISTING_CONSTRAINTS, HISTORICAL_MONITORS
	 * and RATE_MONITORS name sections, and the rest name individual counters.
	 */
	public static final String EXISTING_CONSTRAINTS = "EXISTING_CONSTRAINTS";
	public static final String HISTORICAL_MONITORS ="HISTORICAL_MONITORS";
	public static final String RATE_MONITORS ="RATE_MONITORS";
	public static final String FAILED_CONNECTIONS_COUNT = "FAILED_CONNECTIONS_COUNT";
	public static final String SERVER_FAILURES_COUNT = "SERVER_FAILURES_COUNT";
	public static final String KB_PER_SEC ="KB_PER_SEC";
	public static final String HIT_RATE_PER_SEC ="HIT_RATE_PER_SEC";
	/**
	 * URL is a different key from URL_FOR_AVAILABILITY in the IIS section, so the two do not share
	 * a value despite the overlapping names.
	 */
	public static final String URL ="URL";
	
}
