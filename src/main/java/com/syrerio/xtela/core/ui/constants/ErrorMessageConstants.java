package com.syrerio.xtela.core.ui.constants;

/**
 * Every field is a static final String set from a literal or another such constant, so javac
 * copies the value into each class that reads it. After changing a value, recompile every class
 * that uses it, or that class keeps showing the old code. Several names share one code string, so
 * searching by value finds more than one constant.
 */
public class ErrorMessageConstants {
	
  /**
   * Dotted base name of the message resource that the codes below are looked up in. It must follow
   * the resource file if that file is renamed or moved. A bad name or key ends up as the
   * MISSINGRESOURCE case.
   */
  public final static String BUNDLE					= "com.syrerio.xtela.core.ui.resources.ErrorMessageResource";
  
  public final static int VALIDATION_LOW 			= 9000;
  /**
   * DB_LOW and DB_HIGH bound a numeric range of 1 to 999. The database codes below run from
   * BWAUG0001E to BWAUG0010E, and as numbers (1 to 10) they lie inside it. BWAUG0000E (GENERIC) is
   * 0, so it falls below DB_LOW.
   */
  public final static int DB_LOW 				    = 1;
  public final static int DB_HIGH 			        = 999;
  
  /**
   * Two spaces, not one, so any text joined with this constant gets a double gap.
   */
  public final static String WHITESPACE             =   "  ";
  
  // error codes
  public final static String GENERIC                =   "BWAUG0000E"; // The XTELA servlet running in the application server has detected an unexpected error. See the system logs.
  /**
   * An alias, not a separate code: it shows the same message as GENERIC and changes whenever
   * GENERIC changes. The other *_EXCEPTION names in this block follow the same pattern for their
   * base code.
   */
  public final static String GENERIC_EXCEPTION      =   GENERIC;
  public final static String XTELADB                =   "BWAUG0001E"; // The XTELA servlet has failed to access the Configuration Manager database.
  public final static String XTELADB_EXCEPTION      =   XTELADB;
  public final static String DBSYNC                 =   "BWAUG0002E"; // The servlet's access to the Configuration Manager database was unsuccessful. Verify that the database server is running.
  public final static String DBSYNC_EXCEPTION       =   DBSYNC;
  public final static String DBNOSUCHELEMENT        =   "BWAUG0003E"; // A No Such Element exception was encountered in the database.
  public final static String DBNOSUCHELEMENT_EXCEPTION = DBNOSUCHELEMENT;
  public final static String DBDELETE               =   "BWAUG0004E"; // A database error prevented this deletion operation.  
  public final static String DBDELETE_EXCEPTION     =   DBDELETE;
  public final static String DBPERSIST              =   "BWAUG0005E";
  public final static String DBPERSIST_EXCEPTION    =   DBPERSIST;    // A database error prevented the save of this item. 
  public final static String POPULATEPARAMFROMUSER  =   "BWAUG0006E"; // Cannot set context attributes <parameter>. Internal error - cannot copy user values to persistent parameter.
  public final static String POPULATECONSTFROMUSER  =   "BWAUG0007E"; // Cannot set context attributes <constraint>. Internal error - cannot copy user values to persistent constraint.
  public final static String POPULATESCHEDULEFROMUSER =   "BWAUG0008E";// Cannot set context attributes <schedule>. Internal error - cannot copy user values to persistent schedule.
  public final static String POPULATEENDPOINTSFROMUSER =   "BWAUG0009E";// Cannot copy user values to the persistent endpoints.
  public final static String POPULATEJOBNAMEFROMUSER =   "BWAUG0010E";// Cannot copy user values to the persistent job name.
  public final static String LICENSE                =   "BWAUG1000E";
  public final static String SCHEDULEPARSE          =   "BWAUG1001W";
  public final static String JSPEXCEPTION           =   "BWAUG1002E";
  public final static String TASK_VERIFY_ERROR      =   "BWAUG1003E";
  public final static String JOBS_TABLE_UNSCHEDULE  =   "BWAUG1004E"; 
  public final static String CANNOT_DELETE          =   "BWAUG1005E";
  /**
   * Also points at GENERIC, so an unexpected exception and a generic error show one message that
   * cannot be told apart by key.
   */
  public final static String UNEXPECTED_EXCEPTION          =   GENERIC; 
  public final static String JOB_FAILURE_SCHEDULED  =   "BWAUG1006E";
  /**
   * The user who is logged on does not have 
   * a role that permits him/her to perform
   * the attempted operation.
   */
  public final static String UNAUTH_ACCESS_ERROR    =   "BWAUG1007E";   
  /**
   * sets {0} or more task heartbeats as cancelled
   */
  public final static String HEARTBEAT_SET_ERROR    =   "BWAUG1008W";   

// BWMUT - Messages and error codes for Browser Management Units
// Messages
  public final static String CANNOT_DELETE_TRANSFILE  	   = "BWMUT1000W";
  public final static String CANNOT_DELETE_TRANSDIR   	   = "BWMUT1001W";
// Recoverable Exception codes
  public final static String TRANSACTION_DOES_NOT_EXIST  = "BWMUT1001E"; // The file does not exist on disk
  /**
   * The management unit encountered an error saving the 
   * transaction automation definitions to disk.
   */
  public final static String ERROR_SAVING_TRANSACTION	   = "BWMUT1002E";
  /**
   * The management unit encountered an error loading the 
   * transaction automation definitions from disk.
   */
  public final static String ERROR_LOADING_TRANSACTION	 = "BWMUT1003E";
  /**
   * The transaction is scheduled and cannot be edited at this time.
   */
  public final static String TRANS_IS_SCHEDULED          = "BWMUT1004E";

// BWAUG - General messages and error codes for Database accesses 
// Controller Unit Exceptions 
  public final static String NUMBERFORMAT = "BWAUG5000E"; // A NumberFormatException exception was encountered in the controller unit.
  public final static String CLASSCAST = "BWAUG5001E"; // A ClassCast exception was encountered in the controller unit.
  public final static String NULLPOINTER = "BWAUG5002E"; // A NullPointerException was encountered in the controller unit.
  /**
   * This is the error for a key missing from the BUNDLE resource. Adding a constant here without
   * adding its text to that resource leads to this case.
   */
  public final static String MISSINGRESOURCE = "BWAUG5003E"; // A MissingResourceException has been encountered, the message key that you specified does not exist in the message file that you specifed.
  public final static String UIVIEWCREATIONEXCEPTION = "BWAUG5004E"; // The controller unit was unable to create a com.syrerio.xtela.core.ui.UIView object.
  public final static String UITASKCREATIONEXCEPTION = "BWAUG5005E"; // The controller unit was unable to create a com.syrerio.xtela.core.ui.UITask object.
  public final static String SERVLETEXCEPTION = "BWAUG5006E"; // A servlet exception was encountered in the controller unit
  public final static String IO_EXCEPTION = "BWAUG5007E"; // An IO exception has been encountered in the controller unit.
  public final static String NOSUCHELEMENT_EXCEPTION = "BWAUG5008E"; // A java.lang.NoSuchElementException was encountered in the controller unit.
  public final static String MALFORMED_URL = "BWAUG5009E"; // The URL specified was incorrect.
  
// License Checker
  public final static String LICENSECHECKERLOAD = "BWAUG5010E";	 // The Licensing code stored in the database is invalid for this software application
// General XML exeception
  public final static String SAX_EXCEPTION = "BWAUG5011E"; // A general XML processing error has occurred.


// Controller Unit Messages
  public final static String INVALID_PRIORITY       = "BWAUG9000I"; // The Priority you have specified is invalid
  /**
   * The text takes two arguments: {0} is the kind of item and {1} is what cannot be saved. Callers
   * must pass both in that order.
   */
  public final static String NAME_NULL              = "BWAUG9001I"; // No {0} name has been specified. {1} cannot be saved. 
  /**
   * One argument, {0}, the kind of item whose name clashed.
   */
  public final static String NAME_NOT_UNIQUE = "BWAUG9002I"; // The name specified for the {0} is not unique, please provide a new name. 
  public final static String START_MODE_NULL        = "BWAUG9003I"; // No start time has been specified. Please specify a start time.
  public final static String ITERATION_MODE_NULL      = "BWAUG9004I"; // No iteration mode has been specified, please specify an iteration mode.
  public final static String ITERATION_TYPE_NULL      = "BWAUG9005I"; // No iteration type has been specified, please specify an iteration type.
  public final static String ITERATION_FREQUENCY_NULL = "BWAUG9006I"; // No iteration frequency has been given. Please specify the iteration frequency.
  public final static String ITERATION_FREQUENCY_INVALID      = "BWAUG9007I"; // An invalid iteration frequency has been specified.
  public final static String ITERATION_FREQUENCY_UNIT_NULL    = "BWAUG9008I"; //  No iteration frequency unit has been specified, please choose days, weeks or months.
  /**
   * Example: a start of 10.00 with a termination of 09.30 on the same day raises this key.
   */
  public final static String TERMINATION_LT_START             = "BWAUG9009I"; // The termination time is before the start time.
  /**
   * Unlike TERMINATION_LT_START, this compares the start with the current time, not with another
   * field. A start a minute ago raises it.
   */
  public final static String START_HAS_PAST = "BWAUG9010I"; // The specified start time lies in the past.
  public final static String END_HAS_PAST	= "BWAUG9011I"; // The specified end time lies in the past.
  /**
   * One argument, {0}, the kind of schedule that lacks a day.
   */
  public final static String DAY_REQUIRED	= "BWAUG9012I"; // No day has been specified for the {0} schedule. 
  public final static String INVALID_NUMBER = "BWAUG9013I"; // You entered a non-numeric character. Please enter a number. 
  /**
   * For an empty email field. A non-empty address that fails the checks raises EMAIL_INVALID
   * instead.
   */
  public final static String ADDRESS_NULL   = "BWAUG9014I"; // You did not enter an email address. Please enter an email address.
  /**
   * Three arguments, {0} to {2}, filled in that order. Passing fewer leaves literal placeholders
   * in the shown text.
   */
  public final static String NAME_ALREADY_USED = "BWAUG9015I"; // The {0} name specified has already been used for the {1}. Please enter a new name for the {2} and then save the new name.
  public final static String ACTION_NOT_MAIL = "BWAUG9016I"; // You specified an action other than send email. Please specify a send email action.
  public final static String ACTION_NOT_EXEC = "BWAUG9017I"; // You specified an action other than execute command. Please specify an execute command action.
  /**
   * One argument, {0}, the label of the field to fill in.
   */
  public final static String COMMAND_PATH_NULL = "BWAUG9018I"; // You did not enter a command path specification. Please enter the {0}.
  public final static String ERROR_PATH_NULL = "BWAUG9019I"; // You did not enter an error file specification. Please enter an error file path.
  /**
   * For an empty output file field. A value that is given but rejected uses OUTPUT_PATH_INVALID.
   */
  public final static String OUTPUT_PATH_NULL = "BWAUG9020I"; // You did not enter an output file specification. Please enter an output file path.
  public final static String NEED_REQUIRED_FIELDS = "BWAUG9022I"; // The following required fields have not been completed.
  /**
   * Two arguments: {0} is the kind of name and {1} is the item to rename. This differs from
   * NAME_ALREADY_USED, which also names the item it clashes with and so needs three.
   */
  public final static String ALREADY_EXISTS = "BWAUG9023I"; // The {0} name specified has already been used. Please enter a new name for the {1} and then save the new name.
  public final static String NOT_EVENTTYPE = "BWAUG9024I"; // There are no event types in the database.
// BaseMasterDetailTaskAction messages
  public final static String NO_CAPABLE_ENDPOINTS = "BWAUG9021I"; // There are no capable endpoints.
  /**
   * This is for an empty selection, not for a missing endpoint list; the two cases carry different
   * keys.
   */
  public final static String NO_ENDPOINT_SELECTED = "BWAUG9025I"; // There are no endpoints selected.
// General Management Unit Error Codes
  public final static String MU_INVALID_ID = "BWAUG9026I"; // You did not enter a User ID. Please enter a User ID.
  /**
   * Despite the INVALID in the name, the message text covers an empty password field, the same as
   * MU_INVALID_ID and MU_INVALID_NAME.
   */
  public final static String MU_INVALID_PASSWORD = "BWAUG9027I"; // You did not enter a password. Please enter a password.
  public final static String MU_INVALID_PASSWORD_CONFIRM = "BWAUG9028I"; // You did not confirm the entered password. Please re-enter the password for confirmation.
  public final static String MU_INVALID_NAME = "BWAUG9029I"; // You did not enter a User Name. Please enter a User Name. 
  public final static String MU_USERCREATION_FAILED = "BWAUG9030I"; // The user could not be created with the specified values. 
// UserActionServlet's exceptions
  public final static String PASSWORD_NOT_CONFIRMED = "BWAUG9031I"; // A password confirmation must be entered.
  /**
   * This key is specific to password changes. USER_NOT_AUTH is the general request to log in with
   * a user who has the right authority.
   */
  public final static String USER_NOT_AUTH_FOR_PASSWORD =  "BWAUG9032I"; // You do not have the proper authority to change the password.
  public final static String USER_NOT_AUTH = "BWAUG9033I"; // Please login with a user who has the proper authority.
  //  BaseAction exception
  public final static String CONSOLE_DENIED = "BWAUG9034I"; // You do not have the proper authority to access {0}.
  public final static String UNAUTH_ACCESS = "BWAUG9035I"; // You do not have the proper authority to save the user.
  /**
   * Two arguments: {0} is the kind of item and {1} is its id.
   */
  public final static String INVALID_ID = "BWAUG9036I"; // This is the {0} with id {1}. Re-edit it to save your data.
// BaseManagementUnitAction exceptions
  /**
   * Percentage is not in range 1 to 100
   */
  public final static String INVALID_PERCENTAGE = "BWAUG9037I";
// BaseAction error messages
  public final static String ERRORPREFIX = "BWAUG9038I";
  public final static String LOCALE_NULL = "BWAUG9039I";  
//XTelaLog
  public final static String INFORMATIONALTRACE = "BWAUG9040I";   
//Change Password (UserActionServlet)
  public final static String USERNAME_AND_PASSWORD_REQUIRED = "BWAUG9041I";
// BaseAction exceptions
  public final static String END_TIME_ERROR = "BWAUG9042I"; // The time you have entered is invalid. It must be in the hh.mm format.
//Change Password exceptions
  public final static String CP_PASSWORD_NOT_CONFIRMED = "BWAUG9043I";
  public final static String CP_INVALID_PASSWORD = "BWAUG9044I";  
  public final static String CP_USER_NOT_AUTH = "BWAUG9045I";
  
// AbstractBaseLDAPConfigAction exceptions
  public final static String INVALID_DOMAIN = "BWAUG9046I";
  public final static String INVALID_HOST = "BWAUG9047I";
  public final static String INVALID_PORT = "BWAUG9048I";
  
  public final static String COMMAND_MUST_BE_FILENAME = "BWAUG9049I";
  
// AbstractBaseSTIConfigAction exceptions
  public final static String INVALID_STIDOMAIN = "BWAUG9050I";

// Error exceptions
  public final static String ERROR_PATH_INVALID = "BWAUG9051I"; // The error file specification is invalid. 
  /**
   * Covers output file text that was supplied but is not accepted. An empty field uses
   * OUTPUT_PATH_NULL.
   */
  public final static String OUTPUT_PATH_INVALID = "BWAUG9052I"; // The output file specification is invalid.
  public final static String COMMAND_PATH_INVALID = "BWAUG9053I";
  /**
   * Covers a non-empty address that is rejected. A missing address uses ADDRESS_NULL.
   */
  public final static String EMAIL_INVALID = "BWAUG9054I"; // The email specification is invalid.

  public final static String EDIT_TASK_CONCURRENCY = "BWAUG9055I";

// BWMUT - General messages and error codes for User Action Logging
// Controller Unit Exceptions
  public final static String INVALID_STIP_PARAMETERS	= "BWMUT90000I";
  public final static String INVALID_USERNAME = "BWMUT90001I";
// Controller Unit Messages
  public final static String TRANS_NOT_FOUND = "BWMUT90002I";

// BW-CUA (ACM - Applications console)
  public final static String INVALID_MANAGE_OPERATION = "BWCUA9000I"; // An invalid operation was selected for managing the Community.
  public final static String APACHE_KB_PER_SEC_INVALID = "BWCUA9001I"; // Apache total kilobytes per second is not valid.
  public final static String APACHE_REQ_PER_SEC_INVALID = "BWCUA9002I"; // Apache total requests per second is not valid.

// BW-CUO (OCA)
  public final static String EP_SIZE_INVALID = "BWCUO9001I"; // The file size you entered for a log file monitor is not valid.
  public final static String EP_MEMORY_USED_INVALID = "BWCUO9002I"; // The amount of memory used you have entered is invalid.
  public final static String EP_SYSTEM_CPU_INVALID = "BWCUO9003I"; // The system CPU usage you have entered is invalid.
  public final static String EP_USER_CPU_INVALID = "BWCUO9004I"; // The user CPU usage you have entered is invalid.
  public final static String EP_TOTAL_CPU_INVALID = "BWCUO9005I"; // The total CPU usage you have entered is invalid.
  public final static String EP_N_THREADS_INVALID = "BWCUO9006I"; // The number of threads you have entered is invalid.
  public final static String EP_PERCENTAGE_CPU_INVALID = "BWCUO9007I"; // The CPU percent you have entered is invalid.	
  public final static String EP_PERCENTAGE_MEMORY_INVALID = "BWCUO9008I"; // The percentage of memory that you entered to be free is invalid.
  public final static String EP_PERCENTAGE_USED_INVALID = "BWCUO9009I"; // The percentage of the filesystem disk space currently used is invalid.
  public final static String EP_MB_USED_INVALID = "BWCUO9010I"; // The number of megabytes that you entered to be free is invalid.
  public final static String EP_I_NODES_FREE_INVALID = "BWCUO9011I"; // The amount of i-nodes currently free is invalid.							
  public final static String EP_PERCENTAGE_I_NODES_INVALID = "BWCUO9012I"; // The percentage of the filesystem i-nodes currently used is invalid.
  public final static String GENERIC_MONITOR_CONSTRAINT_INVALID = "BWCUO9013I"; // Some values in your Monitor Settings were not valid. Check values and save again.
  public final static String WAS_EJB_CONTAINER_INVALID	= "BWCUO9014I"; // There were invalid values in the EJB Container Performance Monitor. Check values and save again.
  public final static String WAS_DATASOURCE_INVALID		= "BWCUO9015I"; // There were invalid values in the DataSource Performance Monitor. Check values and save again.
  public final static String WAS_EJB_INVALID 		= "BWCUO9016I"; // There were invalid values in the EJB Performance Monitor. Check values and save again.
  public final static String WAS_SERVLET_INVALID 	= "BWCUO9017I"; // There were invalid values in the Servlets and JSPs Performance Monitor. Values were not checked or saved.
  public final static String WAS_AVAILABILITY_URL_INVALID = "BWCUO9018I"; // You did not specify a URL String to reach the specified host. URL specification refused.
  public final static String NO_MONITOR_ACTIVE = "BWCUO9019I"; // You must have some monitor active before you can start a Performance Monitor.
  public final static String INVALID_VIRTUAL_HOST = "BWCUO9020I"; // Un-select or configure the Virtual Host parameter in the WAS Availability Monitor and try again.
  /**
   * Example: an access URL of myhost:9080/shop passes this check, while myhost:9080shop has no
   * slash after the host and raises this key.
   */
  public final static String INVALID_WEB_APP = "BWCUO9021I"; // Check the WAS Availability Monitor access URL to be sure there is an `/` between the host name and the web application path.
  public final static String INVALID_APP_SERVER = "BWCUO9022I"; // Check the application server name specified in the WAS Availability Monitor and try again.
  public final static String EP_EVENT_SOURCE_INVALID = "BWCU09023I"; // An event source is not selected in the Windows Event Monitoring. Check values and save again.
  public final static String EP_EVENT_NUMBER_INVALID = "BWCU09024I"; // A wrong System Event monitor type is configured.  Check values and save again.
  public final static String EP_PROCESS_NAME_REQUIRED = "BWCU09025I"; // A process name is not specified.  Specify a process name in the Process Configuration.
  public final static String EP_PROCESS_NAME_INVALID = "BWCU09026I"; // No process by that name was found running when running the Process Configuration Monitor.  Check the name and run again.
  public final static String WAS_JVM_PERCENT_INVALID	= "BWCU09027I"; // The \% time spent in GC value is invalid. The value must be an integer greater than zero.
  public final static String WAS_DBPOOLCONNECTIONS_INVALID		= "BWCU09028I"; // The number of connections to test is invalid. The value must be an integer greater than zero.
  public final static String WAS_DBPOOL_PERCENT_TIME_INVALID		= "BWCU09029I"; // The \% time connections were maxed value is invalid. The value must be an integer greater than zero.
  public final static String WAS_DBPOOL_WAIT_TIME_INVALID		= "BWCU09030I"; // The average wait time in ms value is invalid. The value must be an integer greater than zero.
  public final static String WAS_DBPOOL_THREADS_WAITING_INVALID		= "BWCU09031I"; // The threads waiting for connections value is invalid. The value must be an integer greater than zero.
  public final static String WAS_EJB_LIVE_BEANS_INVALID			= "BWCU09032I"; // The live instances value is invalid. The value must be an integer greater than zero.
  public final static String WAS_EJB_METHOD_CALLS_INVALID		= "BWCU09033I"; // The method calls per second value is invalid. The value must be an integer greater than zero.
  public final static String WAS_EJB_METHOD_RESPONSE_TIME_INVALID		= "BWCU09034I"; // The method response time value is invalid. The value must be an integer greater than zero.
  public final static String WAS_ORB_POOL_TIME_MAXED_INVALID			= "BWCU09035I"; // The \% time pool maxed value is invalid. The value must be an integer greater than zero.
  public final static String WAS_ORB_POOL_THREADS_INVALID		= "BWCU09036I"; // The pool size value is invalid. The value must be an integer greater than zero.
  public final static String WAS_ORB_POOL_THREADS_ACTIVE_INVALID		= "BWCU09037I"; // The active threads value is invalid. The value must be an integer greater than zero.
  public final static String WAS_SERVLETS_LOADED_INVALID			= "BWCU09038I"; // The not loaded value is invalid. The value must be an integer greater than zero.
  public final static String WAS_SERVLETS_RESPONSE_TIME_INVALID		= "BWCU09039I"; // The response time value is invalid. The value must be an integer greater than zero.
  public final static String WAS_HTTP_ACTIVE_SESSIONS_INVALID		= "BWCU09040I"; // The active sessions value is invalid. The value must be an integer greater than zero.
  /**
   * Both ends are allowed: 1 and 100 pass, while 0 and 101 raise this key.
   */
  public final static String INVALID_NORMALIZATION_PERCENTAGE = "BWCU09041I"; // The percentage you specified is not an integer between 1 and 100.
  public final static String EP_FSNAME_INVALID = "BWCUO9042I"; // The Filesystem name is invalid.
  public final static String EP_MEMORY_USED_NON_ZERO_PERCENT = "BWCU09043I"; // The memory used percent parameter is invalid if it is set to zero.
  public final static String EP_SYSTEM_CPU_NON_ZERO_PERCENT = "BWCU09044I"; // The system CPU parameter is invalid if it is set to zero.
  public final static String EP_USER_CPU_NON_ZERO_PERCENT = "BWCU09045I"; // The user CPU parameter is invalid if it is set to zero.
  public final static String EP_TOTAL_CPU_NON_ZERO_PERCENT = "BWCU09046I"; // The total CPU parameter is invalid if it is set to zero.
  public final static String EP_PERCENTAGE_CPU_NON_ZERO_PERCENT = "BWCU09047I"; // The percentage of CPU parameter is invalid if it is set to zero.
  public final static String EP_PERCENTAGE_MEMORY_NON_ZERO_PERCENT = "BWCU09048I"; // The percentage of memory used parameter is invalid if it is set to zero.
  public final static String EP_PERCENTAGE_USED_NON_ZERO_PERCENT = "BWCU09049I"; // The percentage of total disk space used parameter is invalid if it is set to zero.
  public final static String EP_PERCENTAGE_I_NODES_NON_ZERO_PERCENT = "BWCU09050I"; // The percentage of the filesystem i-nodes currently used is invalid.
  public final static String EP_FILENAME_INVALID = "BWCU09051I"; // You must specify a file name for monitoring
  /**
   * Raised when the same file or directory name appears in two entries. The user must delete one
   * entry; the entries are not merged.
   */
  public final static String EP_FILENAME_NOT_UNIQUE = "BWCU09052I"; // You have attempted to specify the same file or directory name in two different entries.  Delete one of them.
  public final static String EP_NT_SERVICE_NAME_NOT_UNIQUE = "BWCU09053I"; // You have attempted to specify the same service name in two different entries.  Delete one of them.
  public final static String EP_NT_DISK_NAME_NOT_UNIQUE = "BWCU09054I"; // You have attempted to specify the same NTFS drive name in two different entries.  Delete one of them.
  public final static String EP_UNIX_FS_NAME_NOT_UNIQUE = "BWCU09055I"; // You have attempted to specify the same filesystem name in two different entries.  Delete one of them.
  public final static String IIS_MEMORY_ALLOCATED_ASP_INVALID = "BWCU09056I"; // The Memory Allocated To Active Server Pages setting specified a value that is not valid or is zero or lower.
  public final static String IIS_REQUEST_EXECUTION_TIME_ASP_INVALID = "BWCU09057I"; // The Request Execution Time setting specified a value that is not valid or is zero or lower.
  public final static String IIS_REQUEST_WAIT_TIME_ASP_INVALID = "BWCU09058I"; // The Request Wait Time settings specified a value that is not valid or is zero or lower.
  public final static String IIS_REQUESTS_EXECUTING_ASP_INVALID = "BWCU09059I"; // The Requests Executing setting specified a value that is not valid or is zero or lower.
  public final static String IIS_REQUESTS_QUEUED_ASP_INVALID = "BWCU09060I"; // The Requests Queued setting specified a value that is not valid or is zero or lower.
  public final static String IIS_CURRENT_SESSIONS_ASP_INVALID = "BWCU09061I"; // The Current Sessions setting specified a value that is not valid or is zero or lower.
  public final static String IIS_ERRORS_PER_SEC_ASP_INVALID = "BWCU09062I"; // The Errors Per Second setting specified a value that is not valid or is zero or lower.
  public final static String IIS_TRANSACTIONS_PENDING_ASP_INVALID = "BWCU09063I"; // The Transactions Pending setting specified a value that is not valid or is zero or lower.
  public final static String IIS_TRANSACTIONS_PER_SEC_ASP_INVALID = "BWCU09064I"; // The Transactions Per Second setting specified a value that is not valid or is zero or lower.
  public final static String IIS_CURRENT_ANONYMOUS_CONNECTIONS_INVALID = "BWCU09065I"; // The Current Anonymous Connections setting specified a value that is not valid or is zero or lower.
  public final static String IIS_BYTES_RECEIVED_PER_SEC_INVALID = "BWCU09066I"; // The Current Bytes Received Per Second setting specified a value that is not valid or is zero or lower.
  public final static String IIS_BYTES_SENT_PER_SEC_INVALID = "BWCU09067I"; // The Current Bytes Sent Per Second setting specified a value that is not valid or is zero or lower.
  public final static String IIS_PERCENTAGE_CACHE_HITS_INVALID = "BWCU09068I"; // The Percentage of Cache Hits setting specified a value that is not valid or is zero or lower.
  public final static String IIS_REQUESTS_PER_SEC_INVALID = "BWCU09069I"; // The Requests Per Second setting specified a value that is not valid or is zero or lower.
  /**
   * Covers a zero-length service name. A name that appears twice uses
   * EP_NT_SERVICE_NAME_NOT_UNIQUE.
   */
  public final static String EP_NT_SERVICE_NAME_INVALID = "BWCU09070I"; // The service name is invalid and cannot be zero length.
  public final static String EP_NT_DISK_NAME_INVALID = "BWCU09071I"; // A NTFS drive letter not specified.  You must specify an NTFS drive to be monitored.
  /**
   * Covers a zero-length application server name. INVALID_APP_SERVER covers a name given in the
   * WAS Availability Monitor that fails its check.
   */
  public final static String INVALID_MANAGE_APP_SERVER = "BWCU09072I"; // The application server name is invalid and cannot be zero length.
  /**
   * Written as a literal rather than as a reference to NAME_NOT_UNIQUE. If NAME_NOT_UNIQUE is
   * renumbered, this one keeps the old key unless it is changed by hand.
   */
  public final static String NAME = "BWAUG9002I"; // Same code as NAME_NOT_UNIQUE.
  
// BW-CUQ (Web Quality of Service)
  public final static String MINPAGESIZE = "BWMUQ9000I"; // You have entered a minimun page size less than 1 KB.
  /**
   * Example: a maximum of 150 MB raises this key. A maximum of exactly 100 MB is not above 100 MB.
   */
  public final static String MAXPAGESIZE = "BWMUQ9001I"; // You have entered a maximun page size greater than 100 MB.
  /**
   * Per the message text, the bounds are 10 and 100: a rate of 5 or 120 raises this key.
   */
  public final static String REQUESTTHROTTLE = "BWMUQ9002I"; // You must specify a throttle rate from 10 to 100.
  public final static String SERVICETIME = "BWMUQ9003I"; // You have specified an invalid service time.
  public final static String RENDERTIME = "BWMUQ9004I"; // You have specified an invalid render time.
  public final static String ROUNDTRIPTIME = "BWMUQ9005I"; // You have specified an invalid round trip time.
  /**
   * Example: a service time of 0.4 s plus a render time of 0.5 s gives 0.9 s, which is under one
   * second and raises this key. A total of 0.6 s plus 0.5 s, or 1.1 s, does not.
   */
  public final static String SERVICETIMEONLY = "BWMUQ9006I"; // You have specified the service time expectation plus the render time expectation less than 1 second.
  /**
   * Example: a maximum page size of 90 MB plus a lower threshold of 20 MB gives 110 MB, which
   * exceeds 100 MB. A maximum of 70 MB with the same threshold gives 90 MB and passes.
   */
  public final static String MAXPAGESIZEPLUSLTMIN = "BWMUQ9007I"; // You have specified the maximun page size plus the lower size threshold. The total must not exceed 100MB.
  public final static String EAAURIS = "BWMUQ9008I";
  public final static String EAADIRECTORIES = "BWMUQ9009I";
  public final static String EAAIPADDRESSES = "BWMUQ9010I";
  public final static String TIMEFRAME = "BWMUQ9011I";
  public final static String RENDERTIMETRIGGER = "BWMUQ9012I";
  public final static String SERVICETIMETRIGGER = "BWMUQ9013I";
  public final static String ROUNDTRIPTIMETRIGGER = "BWMUQ9014I";
  public final static String EAADIRLIST = "BWMUQ9015I";
  public final static String EAAIPLIST = "BWMUQ9016I";
  public final static String EAAURILIST = "BWMUQ9017I";
  
// BW-CUT (STM)
  public final static String INVALID_URL        = "BWMUT9000I"; // You have entered an invalid URL. The URL you have specified cannot be accessed.
  public final static String INVALID_RTT        = "BWMUT9001I"; // You have specified an invalid round trip time.
  public final static String INVALID_ST         = "BWMUT9002I"; // You have specified an invalid service time.
  public final static String NO_SELECTED_TRANS  = "BWMUT9003I"; // There are no transactions selected to run.
  public final static String TRANSACTION_NOT_WELL_FORMED = "BWMUT9005I"; // The transaction you have specified is not valid
  public final static String EDITED_TRANSACTION_NOT_WELL_FORMED = "BWMUT9006I"; // The transaction you are editing does not appear to be valid.
  public final static String INVALID_GLOBAL_RTT = "BWMUT9007I"; // You have entered an invalid value for the global round trip elapsed time.
  public final static String INVALID_GLOBAL_ST = "BWMUT9008I"; // You have specified an invalid value for the global service time.
  public final static String INVALID_NUMBER_URL_RETRIES = "BWMUT9009I"; // You have specified an invalid number of retries for a url.
  public final static String INVALID_RETRY_LAG_TIME = "BWMUT9010I"; // You have specified an invalid lag time between retries.
  public final static String INVALID_TIMEOUT_PERIOD = "BWMUT9011I"; // You have specified an invalid timeout period.
  /**
   * Keywords are split on commas: "price, stock" is two keywords. This text matches
   * SIDESIREDCONTENTLIST, but the key is separate, so the two messages can change independently.
   */
  public final static String STMDESIREDCONTENTLIST = "BWMUT9012I"; // You have entered an invalid format in the Desired Content List box.  Key Words must be separated by commas.
  public final static String STMUNDESIREDCONTENTLIST = "BWMUT9013I"; // You have entered an invalid format in the Undesired Content List box.  Key Words must be separated by commas.
  
// BW-CUS (SI)
  public final static String MAXLTMIN = "BWMUS9000I"; // Your minimum lifetime exceeds your maximum lifetime. The maximum lifetime must be greater than the minimum lifetime.
  public final static String ROOTURL = "BWMUS9001I"; // You have not specified any root urls. Please specify root urls and then save your changes.
  public final static String NODELIMIT = "BWMUS9002I"; // You have entered an invalid value for the Node Limit.
  public final static String DEPTHLIMIT = "BWMUS9003I"; // You have entered an invalid value for the Depth Limit.
  /**
   * The username depends on the password: a username with an empty password raises this key.
   */
  public final static String PROXYUSERNAMEPASSWORDCOMBO = "BWMUS9004I"; // You cannot specify a proxy username without specifying a proxy password.
  /**
   * Input made only of spaces is treated as invalid rather than as an empty list.
   */
  public final static String REALMLISTNOTSPACES = "BWMUS9005I"; // You cannot enter realms or domain aliases, just spaces
  /**
   * Same wording as STMDESIREDCONTENTLIST under its own BWMUS key; editing one message text leaves
   * the other as it was.
   */
  public final static String SIDESIREDCONTENTLIST = "BWMUS9006I"; // You have entered an invalid format in the Desired Content List box.  Key Words must be separated by commas.
  public final static String SIUNDESIREDCONTENTLIST = "BWMUS9007I"; // You have entered an invalid format in the Undesired Content List box.  Key Words must be separated by commas.
  public final static String SIREALMSLIST = "BWMUS9008I"; // You have entered an invalid format in the Realms List box.  Realms must be separated by commas.
  public final static String SIIGNOREDREALMSLIST = "BWMUS9009I"; // You have entered an invalid format in the Ignored Realms List Box.  Realms must be separated by commas.
  public final static String SIDOMAINALIASLIST = "BWMUS9010I"; // You have entered an invalid format in the Domain Alias List box.  Key Words must be separated by commas.
  /**
   * Per the message text, only letters, digits and periods are allowed: host1.site passes, while
   * my-host fails on the hyphen.
   */
  public final static String SIDOMAINALIASWRONGCHARS = "BWMUS9011I"; // The Domain Alias List you entered contains invalid characters.  The only permitted characters are letters, digits and periods.
  public final static String SIIGNOREDREALMSLISTINVALID = "BWMUS9012I"; // You have entered an invalid Ignored Realm.  Each Realm must be of the form <string>x.<string>, where x must be a valid java regular expression.
  public final static String SIREALMNAMENOTUNIQUE = "BWMUS9013I"; // You cannot enter the same value for multiple different realm names.
  
// BW-CUW (Workload Profile Creator)  
  public final static String SERVERHOST = "BWAUW9000I"; // Could not perform the host lookup <host name>
  /**
   * SERVERHOST covers a failed host name lookup, while this key covers an address that is given
   * but invalid. Keep them apart so the shown message matches the failure.
   */
  public final static String SERVERIPADDRESS = "BWAUW9001I"; // The server host has an invalid IP address.
  public final static String LOGFILEDESCRIPTOR = "BWAUW9002I"; // The Log File Descriptor provided is invalid.
  public final static String URILOGFILE = "BWAUW9003I"; // The URI Sequence File provided is invalid.
  /**
   * The cluster can exist and still raise this key when it has no endpoints installed.
   */
  public final static String LOGICALCLUSTER = "BWAUW9004I"; // There are no endpoints currently installed on the selected logical cluster.

}
