/*
 * Declares String constants only, with no methods, no mutable state and no call order, so classes
 * read each value directly or by implementing the interface. Most values are upper-case tokens
 * that repeat their own identifier, as LOAD holds "LOAD", while BUNDLE holds a dotted class-style
 * name. Some groups break that pattern: ten locale entries hold codes such as "en_US", the
 * HTTPRESPONSECODE entries hold status digits, several WSA_ entries hold finished text with
 * spaces, and a few identifiers store another spelling, such as ADMIN_ROLE holding "SUPER_ROLE".
 * Every value is a compile-time constant, so the compiler copies it into each class that uses it,
 * and a changed value only reaches those classes after they are recompiled.
 */
package com.syrerio.xtela.core.ui.constants;

/**
 * The IUniversalConstants interface is a collection of constants shared between all UI components.
 */
public interface IUniversalConstants
{
  /**
   * The dotted, package-qualified form is what java.util.ResourceBundle.getBundle accepts as a
   * base name; given such a name and a locale such as "fr_FR", that method tries the base name
   * with "_fr_FR" and then "_fr" appended, among other candidates, before the bare base name.
   */
  public static final String BUNDLE = "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
  
  /**
   * Like most constants here, the value repeats the identifier exactly, so renaming the Java field
   * changes nothing a caller receives, while editing the quoted text changes the key itself for
   * every class compiled against it.
   */
  public static final String PROPERTY_OF_IBM = "PROPERTY_OF_IBM";
  public static final String PRODUCT_NAME_COPYRIGHT_INFO = "PRODUCT_NAME_COPYRIGHT_INFO";
  public static final String ALL_RIGHTS_RESERVED = "ALL_RIGHTS_RESERVED";
  public static final String DISABLED_CHECKBOX = "DISABLED_CHECKBOX";
  
  /**
   * Unit entries hold key tokens, not symbols: PERCENT_SYMBOL is the fourteen-character text
   * "PERCENT_SYMBOL", not "%", so code that needs the symbol or unit word itself has to resolve
   * the key first.
   */
  public static final String PERCENT_SYMBOL = "PERCENT_SYMBOL";
  public static final String MILLISECONDS = "MILLISECONDS";
  public static final String BYTES = "BYTES";
  /**
   * VIOLATIONS here and VIOLATION, N_VIOLATIONS and VIOLATION_IF elsewhere are four different
   * strings; each equals only its own text, so the singular, plural and counted forms cannot stand
   * in for one another as keys.
   */
  public static final String VIOLATIONS = "VIOLATIONS";
  
  public static final String CONSTRAINT = "CONSTRAINT";
  public static final String CONSTRAINT_NAME = "CONSTRAINT_NAME";
  public static final String ALL_ENDPOINTS = "ALL_ENDPOINTS";
  public static final String GLOBAL_CONFIG = "GLOBAL_CONFIG";
  /**
   * PRODUCT_NAME is a prefix of PRODUCT_NAME_COPYRIGHT_INFO above, so a startsWith(PRODUCT_NAME)
   * test matches both values; only equals separates them.
   */
  public static final String PRODUCT_NAME = "PRODUCT_NAME";
  public static final String DELETE_ON_OVERWRITE = "DELETE_ON_OVERWRITE";
  public static final String GENERAL_TASKS = "GENERAL_TASKS";
  public static final String GLOBAL_PRODUCT_VIEW = "GLOBAL_PRODUCT_VIEW";
  
  public static final String USER_PREFERENCES = "USER_PREFERENCES";
  public static final String NONE_CONFIGURED ="NONE_CONFIGURED";
  public static final String CONFIGURE_PROXIES = "CONFIGURE_PROXIES";
  public static final String ADD_PROXY = "ADD_PROXY";
  public static final String DELETE_PROXY = "DELETE_PROXY";
  
  public static final String VIOLATION_IF = "VIOLATION_IF";
  public static final String PORTFOLIO = "PORTFOLIO";
  /**
   * Two constants joined by + still form a constant expression, so the compiler folds this to
   * "PORTFOLIO_NAME", interns it and allows it as a switch case label; if PORTFOLIO held "FOLIO",
   * this would become "FOLIO_NAME" with no further edit.
   */
  public static final String PORTFOLIO_NAME = PORTFOLIO + "_NAME";   // PORTFOLIO_NAME
  
  public static final String LOGLINK = "LOGLINK";
  public static final String CONFIGURE_PARAMETERS = "CONFIGURE_PARAMETERS";
  public static final String REQUIRED_FIELD = "REQUIRED_FIELD";
  public static final String EXISTING_CONFIGURATIONS = "EXISTING_CONFIGURATIONS"; 
  
  /**
   * SHOW and HIDE are two separate tokens rather than one toggled value. A string read at runtime,
   * for instance from a request, is a different object from the interned literal even when its
   * text matches, so it must be compared with equals; == would give false.
   */
  public static final String SHOW   = "SHOW";
  public static final String HIDE   = "HIDE";
  public static final String MENU   = "MENU";
  public static final String NAME   = "NAME";   // the title of a name/value pair column label in a table
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String UNKNOWN = "UNKNOWN";
  
  public static final String SAVE   = "SAVE";
  public static final String APPLY  = "APPLY";
  public static final String LOAD   = "LOAD";
  public static final String CANCEL = "CANCEL";
  public static final String APPLICATION = "APPLICATION";
  
  public static final String ADD         = "ADD";
  public static final String UPDATE      = "UPDATE";
  public static final String REMOVE      = "REMOVE";
  public static final String CREATE      = "CREATE";
  public static final String CREATE_OR_MODIFY = "CREATE_OR_MODIFY";    // dynamic value, depends on situation
  public static final String OTHER       = "OTHER";
  
  /**
   * USERNAME here and SIGNON_USERID and USER_ID further down have similar names but unequal
   * values, so they are not interchangeable as keys and each must be used where its own text is
   * expected.
   */
  public static final String USERNAME = "USERNAME";
  public static final String UNEXPECTED_EXCEPTION_TITLE = "UNEXPECTED_EXCEPTION_TITLE";
  public static final String REFERENCE_HELP = "REFERENCE_HELP";
  public static final String MESSAGE_HELP = "MESSAGE_HELP";
  public static final String COLLAPSED_MENU = "COLLAPSED_MENU";
  public static final String EXPANDED_MENU = "EXPANDED_MENU";
  public static final String DETAILS = "DETAILS";
  /**
   * YES and NO hold key text, not booleans: Boolean.parseBoolean("YES") returns false because that
   * method accepts only "true" in any letter case, so turning these into flags needs an explicit
   * string comparison.
   */
  public static final String YES = "YES";
  public static final String NO = "NO";
  public static final String AND = "AND";
  public static final String OR = "OR";

  public static final String JOB_TYPE = "JOB_TYPE";
  public static final String ONCE = "ONCE";
  public static final String RUN_JOB = "RUN_JOB";
  
  /**
   * The N_ forms are separate keys from the plain unit keys, "N_BYTES" against "BYTES" and
   * "N_MINUTES" against "MINUTES"; equals between a plain and an N_ key is always false, so
   * choosing between the two forms is left to the caller.
   */
  public static final String N_BYTES = "N_BYTES";
  public static final String N_MINUTES = "N_MINUTES";
  public static final String N_SECONDS = "N_SECONDS";
  public static final String N_VIOLATIONS = "N_VIOLATIONS";
  
  /**
   * The EVERY_N_ keys cover seconds, minutes and hours only; no EVERY_N_DAYS key exists here, so
   * an interval expressed in days has no matching key in this group.
   */
  public static final String EVERY_N_SECONDS = "EVERY_N_SECONDS";
  public static final String EVERY_N_MINUTES = "EVERY_N_MINUTES";
  public static final String EVERY_N_HOURS = "EVERY_N_HOURS";
  public static final String RUN_JOB_CONTINUOUSLY = "RUN_JOB_CONTINUOUSLY";
  public static final String RUN_ACCORDING_TO_SCHEDULE = "RUN_ACCORDING_TO_SCHEDULE";
  
  /**
   * Each code with a _FULL_NAME key also has an _ABBREVIATION key further down, such as
   * QOS_FULL_NAME and QOS_ABBREVIATION, two unequal strings; the reverse does not hold, as
   * MGMT_SVR_ABBREVIATION has no _FULL_NAME partner.
   */
  public static final String QOS_FULL_NAME = "QOS_FULL_NAME";
  public static final String WSI_FULL_NAME = "WSI_FULL_NAME";
  public static final String STI_FULL_NAME = "STI_FULL_NAME";
  public static final String STIR_FULL_NAME = "STIR_FULL_NAME";
  public static final String WSA_FULL_NAME = "WSA_FULL_NAME";
  public static final String WSM_FULL_NAME = "WSM_FULL_NAME";
  public static final String WCM_FULL_NAME = "WCM_FULL_NAME";
    

  public static final String MAIN   = "MAIN";
  public static final String SYSTEM = "SYSTEM";
  public static final String GLOBAL = "GLOBAL";
  public static final String ALL    = "ALL";
  /**
   * ADMIN holds "ADMIN", which differs from ADMIN_ROLE's value "SUPER_ROLE" further down, so
   * neither can stand in for the other in a comparison.
   */
  public static final String ADMIN  = "ADMIN";
  
  public static final String MGMT_SVR_ABBREVIATION  = "MGMT_SVR_ABBREVIATION";   // actual value is "MGMT_SVR_ABBREVIATION", not "MANAGEMENT_SERVER_ABBREVIATION"
  /**
   * The values from QOS_ABBREVIATION through WCM_ABBREVIATION are reused verbatim by the _FEATURE
   * constants further down, so each of these keys is reachable under two identifiers;
   * WSM_ABBREVIATION and MGMT_SVR_ABBREVIATION have no such twin.
   */
  public static final String QOS_ABBREVIATION = "QOS_ABBREVIATION";
  public static final String WSI_ABBREVIATION = "WSI_ABBREVIATION";
  public static final String STI_ABBREVIATION = "STI_ABBREVIATION";
  public static final String STIR_ABBREVIATION = "STIR_ABBREVIATION";
  public static final String WSA_ABBREVIATION = "WSA_ABBREVIATION";
  public static final String WCM_ABBREVIATION = "WCM_ABBREVIATION";
  public static final String WSM_ABBREVIATION = "WSM_ABBREVIATION";
  /**
   * The _TYPE keys come in MONITOR and MANAGE pairs for four stems; the job table keys further
   * down spell the same stems with MONITORINGTASK and MANAGETASK, so SYSTEMMONITOR_TYPE does not
   * become JOB_SYSTEMMONITORINGTASK_TABLE_NAME by adding a prefix and a suffix alone.
   */
  public static final String APACHEMONITOR_TYPE = "APACHEMONITOR_TYPE";
  public static final String APACHEMANAGE_TYPE = "APACHEMANAGE_TYPE";
  public static final String IISMONITOR_TYPE = "IISMONITOR_TYPE";
  public static final String IISMANAGE_TYPE = "IISMANAGE_TYPE";
  public static final String SYSTEMMONITOR_TYPE = "SYSTEMMONITOR_TYPE";
  public static final String SYSTEMMANAGE_TYPE = "SYSTEMMANAGE_TYPE";
  public static final String WASMANAGE_TYPE = "WASMANAGE_TYPE";
  public static final String WASMONITOR_TYPE = "WASMONITOR_TYPE";
  
  
  /**
   * NEXT is a prefix of NEXT_PLAIN, so startsWith(NEXT) matches both values; code choosing between
   * the two keys has to use equals.
   */
  public static final String NEXT       = "NEXT";
  public static final String NEXT_PLAIN = "NEXT_PLAIN";
  public static final String BACK       = "BACK";
  public static final String TOC        = "TOC";    // table of contents
  public static final String POPULATE   = "POPULATE";
  public static final String CLEAR      = "CLEAR";
  public static final String EDIT       = "EDIT";
  /**
   * DELETE is the leading text of many other values, including DELETE_ALL_BEFORE, DELETE_CHECKED,
   * DELETE_PROXY, DELETE_ON_OVERWRITE, DELETE_ACCOUNT and DELETE_CHECKED_JOBS, so a
   * startsWith(DELETE) test matches all of them; only equals picks out this key.
   */
  public static final String DELETE = "DELETE";
  public static final String DELETE_ALL_BEFORE = "DELETE_ALL_BEFORE";
  public static final String DELETE_CHECKED = "DELETE_CHECKED";
  public static final String ADD_TO_TABLE = "ADD_TO_TABLE";
  public static final String APPLY_TO_ALL = "APPLY_TO_ALL";
  public static final String DOWNLOAD = "DOWNLOAD";
  public static final String REFRESH = "REFRESH";
  public static final String CLOSE_WINDOW = "CLOSE_WINDOW";
  

  public static final String ALT_ENTER_HELP_SYSTEM  = "ALT_ENTER_HELP_SYSTEM";
  public static final String ALT_WELCOME_SCREEN     = "ALT_WELCOME_SCREEN";
  public static final String ALT_TASK_COMPLETE      = "ALT_TASK_COMPLETE";

  public static final String APP_NAME    ="APP_NAME";
  public static final String APP_EVENTS  ="APP_EVENTS";
  public static final String APP_VIEWRTREPORT  ="APP_VIEWRTREPORT";
  public static final String APP_VIEWRT  ="APP_VIEWRT";
  public static final String APP_VIEWHISTORICAL  ="APP_VIEWHISTORICAL";
  public static final String APP_SYS_NAME  ="APP_SYS_NAME";
  public static final String APP_GLOBAL_NAME  ="APP_GLOBAL_NAME";
  public static final String APP_DATACOLL_NAME  ="APP_DATACOLL_NAME";
  public static final String APP_HITORICALDATACOLL_NAME  ="APP_HITORICALDATACOLL_NAME";
  /**
   * A title and its _DESC partner are not always adjacent: APP_VIEWENDPOINTS_DESC sits after the
   * delete pair. Pairs are linked only by the "_DESC" suffix on the value, so reordering these
   * lines has no effect, while editing one value without the other breaks the link.
   */
  public static final String APP_VIEWENDPOINTS  ="APP_VIEWENDPOINTS";
  public static final String APP_DELETEENDPOINTS ="APP_DELETEENDPOINTS";
  public static final String APP_DELETEENDPOINTS_DESC ="APP_DELETEENDPOINTS_DESC";
  public static final String APP_VIEWENDPOINTS_DESC  ="APP_VIEWENDPOINTS_DESC";
  /**
   * The identifier is shortened but the stored key is "APP_CREATEEVENTRESPONSES"; appending
   * "_DESC" to this value gives exactly the value of the next constant, while appending it to the
   * identifier's text gives "APP_CREATEEVENTRESP_DESC", which no constant holds.
   */
  public static final String APP_CREATEEVENTRESP  ="APP_CREATEEVENTRESPONSES";
  public static final String APP_CREATEEVENTRESP_DESC  ="APP_CREATEEVENTRESPONSES_DESC";
  public static final String APP_CONFIGUREEEVENTS =  "APP_CONFIGUREEVENTS";
  public static final String APP_CONFIGUREWCMEVENTS =  "APP_CONFIGUREWCMEVENTS";
  public static final String APP_WCMEVENTS =  "APP_WCMEVENTS";
  public static final String APP_CONFIGUREWCMEVENTS_DESC  ="APP_CONFIGUREWCMEVENTS_DESC";
  /**
   * As with the event response pair, the stored key spells out SYSTEM as
   * "APP_CONFIGURESYSTEMEVENTS", and its _DESC partner follows that spelling rather than the
   * identifier's.
   */
  public static final String APP_CONFIGURESYSEVENTS  ="APP_CONFIGURESYSTEMEVENTS";
  public static final String APP_CONFIGURESYSEVENTS_DESC ="APP_CONFIGURESYSTEMEVENTS_DESC";
  public static final String APP_CONFIGUREEVENTSEVERITIES  ="APP_CONFIGUREEVENTSEVERITIES";
  public static final String APP_CONFIGUREEVENTSEVERITIES_DESC ="APP_CONFIGUREEVENTSEVERITIES_DESC";
  public static final String APP_EVENTLOG ="APP_EVENTLOG";
  public static final String APP_EVENTLOG_DESC ="APP_EVENTLOG_DESC";
  public static final String APP_SYSTEMEVENTLOG ="APP_SYSTEMEVENTLOG";
  public static final String APP_SYSTEMEVENTLOG_DESC ="APP_SYSTEMEVENTLOG_DESC";
  public static final String APP_GLOBALEVENTLOG ="APP_GLOBALEVENTLOG";
  public static final String APP_GLOBALEVENTLOG_DESC ="APP_GLOBALEVENTLOG_DESC";
  public static final String APP_MANAGEJOBS  ="APP_MANAGEJOBS";
  public static final String APP_VIEWJOBS  ="APP_VIEWJOBS";
  public static final String APP_MANAGEJOBS_DESC  ="APP_MANAGEJOBS_DESC";
  public static final String APP_VIEWJOBS_DESC  ="APP_VIEWJOBS_DESC";
  public static final String APP_WSMDATA  ="APP_WSMDATA";
  public static final String APP_WSADATA  ="APP_WSADATA";
  public static final String APP_WSMDATA_DESC  ="APP_WSMDATA_DESC";
  public static final String APP_WSADATA_DESC  ="APP_WSADATA_DESC";
  public static final String APP_REPORTINGDATA  ="APP_REPORTINGDATA";
  public static final String APP_REPORTINGDATA_DESC  ="APP_REPORTINGDATA_DESC";
  public static final String APP_MANAGEACCOUNTS ="APP_MANAGEACCOUNTS";
  public static final String APP_MANAGEACCOUNTS_DESC ="APP_MANAGEACCOUNTS_DESC";
  public static final String APP_CHANGEPASSWORD ="APP_CHANGEPASSWORD";
  public static final String APP_CHANGEPASSWORD_DESC ="APP_CHANGEPASSWORD_DESC";
  /**
   * APP_LOGOFF and APP_LOGOFF_DESC show the usual pairing, where the second value is the first
   * plus "_DESC". Deriving a title by removing that suffix fails for APP_EPMANAGEJOBS_DESC,
   * APP_WSMANAGEJOBS_DESC and APP_WASMANAGEJOBS_DESC below, since no constant holds the shortened
   * text.
   */
  public static final String APP_LOGOFF ="APP_LOGOFF";
  public static final String APP_LOGOFF_DESC ="APP_LOGOFF_DESC";
  public static final String APP_VIEWLOGS = "APP_VIEWLOGS";
  public static final String APP_VIEWLOGS_DESC = "APP_VIEWLOGS_DESC";
  public static final String APP_MANAGELICENSE = "APP_MANAGELICENSE";
  public static final String APP_MANAGELICENSE_DESC = "APP_MANAGELICENSE_DESC";
  public static final String APP_EPMANAGEJOBS_DESC = "APP_EPMANAGEJOBS_DESC";
  public static final String APP_WSMANAGEJOBS_DESC = "APP_WSMANAGEJOBS_DESC";
  public static final String APP_WASMANAGEJOBS_DESC = "APP_WASMANAGEJOBS_DESC";
  public static final String APP_DATACOLLECTION = "APP_DATACOLLECTION";
  public static final String APP_REPORTS = "APP_REPORTS";
  public static final String APP_REPORTS_STATISTICS = "APP_REPORTS_STATISTICS";
  /**
   * APP_WCMCONFIGUREEVENTS_DESC and APP_CONFIGUREWCMEVENTS_DESC above put WCM in different
   * positions and are two distinct keys; equals between them is false, so each must be used where
   * its own text is expected.
   */
  public static final String APP_WCMCONFIGUREEVENTS_DESC  ="APP_WCMCONFIGUREEVENTS_DESC";
  public static final String APP_WCMEVENTLOG_DESC ="APP_WCMEVENTLOG_DESC";

  
  public static final String INTERNET_MGMTSVR_LICENSE_MANAGER = "INTERNET_MGMTSVR_LICENSE_MANAGER";
  public static final String INTERNET_MGMTSVR_STATUS = "INTERNET_MGMTSVR_STATUS";
  public static final String INTERNET_MGMTSVR_DETAILS = "INTERNET_MGMTSVR_DETAILS";
  public static final String STATUS = "STATUS";
  /**
   * STATUS is a different string from ENDPOINTS_STATUS, ENDPOINTS_STATUSNOPREFIX and JOBSTATUS
   * further down, so a status label key chosen for one table never matches another table's key.
   */
  public static final String OPERATIONAL = "OPERATIONAL";
  public static final String UNLICENSED = "UNLICENSED";
  public static final String VERSION = "VERSION";
  public static final String BUILD = "BUILD";
  public static final String CURRENT_LICENSE_CONFIG = "CURRENT_LICENSE_CONFIG";
  public static final String DOMAIN = "DOMAIN";
  public static final String WEB_SERVICES_MANAGER = "WEB_SERVICES_MANAGER";
  public static final String WEB_SERVICES_ANALYZER = "WEB_SERVICES_ANALYZER";
  public static final String WEB_COMPONENT_MANAGER = "WEB_COMPONENT_MANAGER";
  /**
   * DISABLED and ENABLED differ from DISABLE further down and from DISABLED_CHECKBOX above only by
   * their endings, yet equals between any two of them is false.
   */
  public static final String DISABLED = "DISABLED";
  public static final String ENABLED = "ENABLED";
  public static final String NOTE = "NOTE";
  public static final String NOTE_CONTENTS = "NOTE_CONTENTS";
  public static final String ENTER_LICENSE_KEY = "ENTER_LICENSE_KEY";
  public static final String LICENSE_KEY = "LICENSE_KEY";
  /**
   * LICENSE_KEY and VALIDATE_KEY hold only their own names as text; they are label tokens and
   * carry no license data.
   */
  public static final String VALIDATE_KEY = "VALIDATE_KEY";
  
  /**
   * Status codes are stored as three-character strings, not ints, so numeric codes need conversion
   * before comparison: String.valueOf(404) equals HTTPRESPONSECODE404, and
   * Integer.parseInt(HTTPRESPONSECODE404) gives 404.
   */
  public static final String HTTPRESPONSECODE204 = "204"; 
  /**
   * Each RANGE value keeps the leading digit of the codes declared after it and puts asterisks in
   * the other two places. It is not a number, so Integer.parseInt("3**") throws
   * NumberFormatException; code that converts these constants to ints in a loop must leave out the
   * three RANGE entries.
   */
  public static final String HTTPRESPONSECODERANGE300 = "3**";
  public static final String HTTPRESPONSECODE300 = "300"; 
  public static final String HTTPRESPONSECODE301 = "301"; 
  public static final String HTTPRESPONSECODE302 = "302"; 
  public static final String HTTPRESPONSECODE303 = "303"; 
  public static final String HTTPRESPONSECODE304 = "304"; 
  public static final String HTTPRESPONSECODE305 = "305"; 
  public static final String HTTPRESPONSECODE306 = "306";  
  public static final String HTTPRESPONSECODERANGE400 = "4**";
  public static final String HTTPRESPONSECODE400 = "400"; 
  public static final String HTTPRESPONSECODE401 = "401"; 
  public static final String HTTPRESPONSECODE402 = "402"; 
  public static final String HTTPRESPONSECODE403 = "403"; 
  public static final String HTTPRESPONSECODE404 = "404"; 
  public static final String HTTPRESPONSECODE405 = "405"; 
  public static final String HTTPRESPONSECODE406 = "406"; 
  public static final String HTTPRESPONSECODE407 = "407"; 
  public static final String HTTPRESPONSECODE408 = "408"; 
  public static final String HTTPRESPONSECODE409 = "409"; 
  public static final String HTTPRESPONSECODE410 = "410"; 
  public static final String HTTPRESPONSECODE411 = "411"; 
  public static final String HTTPRESPONSECODE412 = "412"; 
  public static final String HTTPRESPONSECODE413 = "413"; 
  public static final String HTTPRESPONSECODE414 = "414"; 
  public static final String HTTPRESPONSECODE415 = "415"; 
  public static final String HTTPRESPONSECODE416 = "416"; 
  public static final String HTTPRESPONSECODE417 = "417"; 
  public static final String HTTPRESPONSECODE425 = "425"; 
  public static final String HTTPRESPONSECODE449 = "449";   
  /**
   * Under String.compareTo, '*' orders before every digit, so "5**" sorts ahead of "500" and a
   * sorted list of these values keeps each range entry at the head of its own codes, matching the
   * declaration order.
   */
  public static final String HTTPRESPONSECODERANGE500 = "5**";
  public static final String HTTPRESPONSECODE500 = "500";     
  public static final String HTTPRESPONSECODE501 = "501"; 
  public static final String HTTPRESPONSECODE502 = "502"; 
  public static final String HTTPRESPONSECODE503 = "503"; 
  public static final String HTTPRESPONSECODE504 = "504"; 
  public static final String HTTPRESPONSECODE505 = "505";
  
  /**
   * The tab keys share the TAB_NAME_ prefix, and no other value here begins that way, so
   * startsWith("TAB_NAME_") selects exactly these five.
   */
  public static final String TAB_NAME_ENDPOINTS = "TAB_NAME_ENDPOINTS";
  public static final String TAB_NAME_SCHEDULE = "TAB_NAME_SCHEDULE";
  public static final String TAB_NAME_PARAMETERS = "TAB_NAME_PARAMETERS";
  public static final String TAB_NAME_CONSTRAINTS = "TAB_NAME_CONSTRAINTS";
  public static final String TAB_NAME_TASKNAME = "TAB_NAME_TASKNAME";
  
  /**
   * SIGNON_PASSWORD holds the token "SIGNON_PASSWORD" and, like PASSWORD and the password keys
   * further down, is a label key that carries no credential.
   */
  public static final String SIGNON_USERID ="SIGNON_USERID";
  public static final String SIGNON_PASSWORD ="SIGNON_PASSWORD";
  public static final String SIGNON_TITLE ="SIGNON_TITLE";
  public static final String SIGNON_LOGON ="SIGNON_LOGON";
  
  public static final String ENDPOINTS_TITLE ="ENDPOINTS_TITLE";                              // value: Endpoints   (plural)
  public static final String ENDPOINT        ="ENDPOINT";                                     // value: Endpoint    (singular)
  public static final String ENDPOINTS_TABLE_NAME ="ENDPOINTS_TABLE_NAME";
  public static final String DELETEENDPOINTS_TABLE_NAME ="DELETEENDPOINTS_TABLE_NAME";
  public static final String ENDPOINTS_NAME  ="ENDPOINTS_NAME";                              // value: Name
  public static final String ENDPOINTS_DESC ="ENDPOINTS_DESC";                              // value: Description
  public static final String ENDPOINTS_IP  ="ENDPOINTS_IP";                              // value: IP Address
  public static final String ENDPOINTS_STATE ="ENDPOINTS_STATE";                             // value: Status
  public static final String ENDPOINTS_STATUS ="ENDPOINTS_STATUS";                            // value: Use Status
  public static final String ENDPOINTS_STATUSNOPREFIX ="ENDPOINTS_STATUSNOPREFIX";            // value: Status
  public static final String ENDPOINTS_FEATURES ="ENDPOINTS_FEATURES";                          // value: Features
  public static final String ENDPOINTS_OWNER  ="ENDPOINTS_OWNER";                            // value: Owner
  public static final String ENDPOINTS_CREATED  ="ENDPOINTS_CREATED";                         // value: Created
  public static final String ENDPOINTS_CREATOR =  "ENDPOINTS_CREATOR";                            // value: Creator
  public static final String ENDPOINTS_PLATFORM  ="ENDPOINTS_PLATFORM";                         // value: Platform
  public static final String ENDPOINTS_VERSION ="ENDPOINTS_VERSION";                            // value: Version
  public static final String ENDPOINTS_RECORDED =  "ENDPOINTS_RECORDED";
  public static final String ENDPOINTS_INSTALLED  = "ENDPOINTS_INSTALLED";                            // value: Installed   
  public static final String ENDPOINTS_INITIAL ="ENDPOINTS_INITIAL";                           // value: <b>Initial</b>
  public static final String ENDPOINTS_NONE  ="ENDPOINTS_NONE";                           // value: <i>No endpoints provided</i>
  public static final String OFFLINEENDPOINTS_NONE ="OFFLINEENDPOINTS_NONE";                       // value: <i>No endpoints available</i>
  public static final String ENDPOINTS_NONE_SELECTED ="ENDPOINTS_NONE_SELECTED";                  // value: <I>No endpoints selected</I> 
  public static final String EP_HEARTBEAT_COLUMN =  "EP_HEARTBEAT_COLUMN";                        // value: Heartbeat (min)
  public static final String SAVE_EP_HEARTBEAT =  "SAVE_EP_HEARTBEAT";                          // Value: Click save to store endpoint heartbeat changes
  public static final String PAV  ="PAV";                           // value: PAV
  public static final String PAV_CHECKBOX_DESC  ="PAV_CHECKBOX_DESC";                           // value: Portfolio to endpoint pairing
  public static final String DELETEENDPOINT = "DELETEENDPOINT";                       // Value: Delete selected endpoint
  /**
   * These state keys are bare words without an ENDPOINTS_ prefix, and OFFLINE differs from
   * JOB_STATE_OFFLINE further down, so an endpoint state string and a job state string never
   * compare equal even when both read as offline.
   */
  public static final String INDETERMINATE = "INDETERMINATE";                     // Value: Indeterminate
  public static final String OFFLINE = "OFFLINE";                         // Value: Offline
  public static final String ONLINE = "ONLINE";                       // Value: Online
  
  
  public static final String WARNING = "WARNING";                     // value: WARNING        // note: no prefix or suffix
  
  /**
   * WSI_FEATURE and WSI_ABBREVIATION are the same constant string, so a switch listing both as
   * case labels fails to compile with a duplicate label, and a map entry put under one is found
   * and overwritten under the other.
   */
  public static final String WSI_FEATURE = "WSI_ABBREVIATION";            // value: WSI              // actual value is "WSI_ABBREVIATION"
  /**
   * The identifier says QOSM while the stored text is "QOS_ABBREVIATION", so a text search for the
   * identifier does not find the value, and QOSM_FEATURE == QOS_ABBREVIATION is true because both
   * are the same interned literal.
   */
  public static final String QOSM_FEATURE = "QOS_ABBREVIATION";           // value: QoSM             // actual value is "QOS_ABBREVIATION"
  public static final String STI_FEATURE = "STI_ABBREVIATION";            // value: STI              // actual value is "STI_ABBREVIATION"
  public static final String STIR_FEATURE = "STIR_ABBREVIATION";           // value: STIR             // actual value is "STIR_ABBREVIATION"
  public static final String WSA_FEATURE = "WSA_ABBREVIATION";            // value: WSA              // actual value is "WSA_ABBREVIATION"
  public static final String WCM_FEATURE = "WCM_ABBREVIATION";            // value: WCM
  /**
   * Unlike the other feature constants, TEC_FEATURE keeps its own name as its value and has no
   * _ABBREVIATION twin, so it is the one feature key that no other constant shares; TEC_ACTION
   * further down is a different string.
   */
  public static final String TEC_FEATURE = "TEC_FEATURE";                 // value: TEC
    
  /**
   * The OS_ tokens are upper case with an "OS_" prefix, while the WSA_OS_ values further down hold
   * plain names with mixed case and spaces, so no value of one set equals any value of the other.
   */
  public static final String OS_WINDOWS     = "OS_WINDOWS";
  public static final String OS_SOLARIS     = "OS_SOLARIS";
  public static final String OS_AIX         = "OS_AIX";
  public static final String OS_LINUXIX86   = "OS_LINUXIX86";
  public static final String OS_LINUXS390   = "OS_LINUXS390";
  public static final String OS_HPUX        = "OS_HPUX";
  /**
   * OS_UNKNOWN, UNKNOWN and EVENT_SEVERITY_UNKNOWN are three separate strings, so a fallback
   * chosen for one group never equals another group's.
   */
  public static final String OS_UNKNOWN     = "OS_UNKNOWN";
  
  public static final String EP_DETAILS = "EP_DETAILS";                        // Endpoint details
  public static final String BACKTOENDPOINTS ="BACKTOENDPOINTS";                    // value: Back to endpoints
  
  public static final String CREATE_EVENT_RESPONSES = "CREATE_EVENT_RESPONSES";                   // value: Create event responses
  public static final String CHOOSE_RESPONSE ="CHOOSE_RESPONSE";                           // value: Choose response
  public static final String SEND_EMAIL = "SEND_EMAIL";                      // value: Send E-mail messages
  public static final String RUN_SCRIPT = "RUN_SCRIPT";                      // value: Run scripts
  public static final String CREATE_EMAIL_RESPONSE = "CREATE_EMAIL_RESPONSE";               // value: Create E-mail Response
  public static final String EXISTING_EMAIL_RESPONSES ="EXISTING_EMAIL_RESPONSES";              // value: Existing E-mail Responses
  public static final String ADDRESSES = "ADDRESSES";                         // value: Addresses
  public static final String LOCALES = "LOCALES";                   // value: Locales
  public static final String CREATE_SCRIPT_RESPONSE ="CREATE_SCRIPT_RESPONSE";               // value: Create Script Response
  public static final String EXISTING_SCRIPT_RESPONSES ="EXISTING_SCRIPT_RESPONSES";             // value: Existing Script Responses
  public static final String COMMAND_PATH = "COMMAND_PATH";                      // value: Command Path
  public static final String ERROR_PATH = "ERROR_PATH";                       // value: Error Path
  public static final String OUTPUT_PATH = "OUTPUT_PATH";                       // value: Output Path
  
  
  public static final String EMAIL  ="EMAIL";                           // Value: Email
  public static final String SCRIPT ="SCRIPT";                            // Value: Script
  
  // locales
  public static final String ENGLISH = "en_US";
  /**
   * ENGLISH above and the entries from here through SPANISH hold language_COUNTRY codes, the form
   * java.util.Locale.toString() produces; splitting "zh_CN" at the underscore gives new
   * Locale("zh", "CN"). Most entries after SPANISH hold upper-case tokens equal to their names,
   * which would split into words such as "ARABIC" and "SAUDIARABIA", not ISO codes.
   */
  public static final String CHINESE_SIMPLIFIED = "zh_CN";
  public static final String CHINESE_TRADITIONAL = "zh_TW";
  public static final String JAPANESE = "ja_JP";
  public static final String KOREAN = "ko_KR";
  public static final String SPANISH = "es_ES";
  public static final String ARABIC_SAUDIARABIA = "ARABIC_SAUDIARABIA";
  public static final String ARABIC_IRAQ = "ARABIC_IRAQ";
  public static final String ARABIC_EGYPT = "ARABIC_EGYPT";
  public static final String ARABIC_LIBYA = "ARABIC_LIBYA";
  public static final String ARABIC_ALGERIA = "ARABIC_ALGERIA";
  public static final String ARABIC_MOROCCO = "ARABIC_MOROCCO";
  public static final String ARABIC_TUNISIA = "ARABIC_TUNISIA";
  public static final String ARABIC_OMAN = "ARABIC_OMAN";
  public static final String ARABIC_YEMEN = "ARABIC_YEMEN";
  public static final String ARABIC_SYRIA = "ARABIC_SYRIA";
  public static final String ARABIC_JORDAN = "ARABIC_JORDAN";
  public static final String ARABIC_LEBANON = "ARABIC_LEBANON";
  public static final String ARABIC_KUWAIT = "ARABIC_KUWAIT";
  public static final String ARABIC_UAE = "ARABIC_UAE";
  public static final String ARABIC_BAHRAIN = "ARABIC_BAHRAIN";
  public static final String ARABIC_QATAR = "ARABIC_QATAR";
  public static final String AZERI_LATIN = "AZERI_LATIN";
  public static final String AZERI_CYRILLIC = "AZERI_CYRILLIC";
  /**
   * CHINESE_TAIWAN holds the token "CHINESE_TAIWAN", while CHINESE_TRADITIONAL above holds
   * "zh_TW"; the two never compare equal, and only the code-form constant matches a locale string
   * such as "zh_TW".
   */
  public static final String CHINESE_TAIWAN = "CHINESE_TAIWAN";
  public static final String CHINESE_PRCHINA = "CHINESE_PRCHINA";
  public static final String CHINESE_HONGKONG = "CHINESE_HONGKONG";
  public static final String CHINESE_SINGAPORE = "CHINESE_SINGAPORE";
  public static final String CHINESE_MACAU = "CHINESE_MACAU";
  public static final String DUTCH = "DUTCH";
  public static final String DUTCH_BELGIAN = "DUTCH_BELGIAN";
  /**
   * ENGLISH_USA holds a token while ENGLISH above holds "en_US"; the two never compare equal, and
   * only the code form splits into language "en" and country "US".
   */
  public static final String ENGLISH_USA = "ENGLISH_USA";
  public static final String ENGLISH_UK = "ENGLISH_UK";
  public static final String ENGLISH_AUSTRALIAN = "ENGLISH_AUSTRALIAN";
  public static final String ENGLISH_CANADIAN = "ENGLISH_CANADIAN";
  public static final String ENGLISH_NEWZEALAND = "ENGLISH_NEWZEALAND";
  public static final String ENGLISH_IRISH = "ENGLISH_IRISH";
  public static final String ENGLISH_SOUTHAFRICA = "ENGLISH_SOUTHAFRICA";
  public static final String ENGLISH_JAMAICA = "ENGLISH_JAMAICA";
  public static final String ENGLISH_CARIBBEAN = "ENGLISH_CARIBBEAN";
  public static final String ENGLISH_BELIZE = "ENGLISH_BELIZE";
  public static final String ENGLISH_TRINIDAD = "ENGLISH_TRINIDAD";
  public static final String ENGLISH_ZIMBABWE = "ENGLISH_ZIMBABWE";
  public static final String ENGLISH_PHILIPPINES = "ENGLISH_PHILIPPINES";
  /**
   * FRENCH breaks the token pattern of its neighbours with the code "fr_FR"; FRENCH_CANADIAN and
   * the other French variants stay tokens, so only the plain entry splits into language "fr" and
   * country "FR".
   */
  public static final String FRENCH = "fr_FR";
  public static final String FRENCH_BELGIAN = "FRENCH_BELGIAN";
  public static final String FRENCH_CANADIAN = "FRENCH_CANADIAN";
  public static final String FRENCH_SWISS = "FRENCH_SWISS";
  public static final String FRENCH_LUXEMBOURG = "FRENCH_LUXEMBOURG";
  public static final String FRENCH_MONACO = "FRENCH_MONACO";
  /**
   * GERMAN here and ITALIAN below follow the same pattern: "de_DE" and "it_IT" are codes, while
   * their regional variants are tokens such as "GERMAN_SWISS", which would split into "GERMAN" and
   * "SWISS", not ISO codes.
   */
  public static final String GERMAN = "de_DE";
  public static final String GERMAN_SWISS = "GERMAN_SWISS";
  public static final String GERMAN_AUSTRIAN = "GERMAN_AUSTRIAN";
  public static final String GERMAN_LUXEMBOURG = "GERMAN_LUXEMBOURG";
  public static final String GERMAN_LIECHTENSTEIN = "GERMAN_LIECHTENSTEIN";
  public static final String ITALIAN = "it_IT";
  public static final String ITALIAN_SWISS = "ITALIAN_SWISS";
  public static final String KASHMIRI_INDIA = "KASHMIRI_INDIA";
  /**
   * KOREAN_EXTENDEDWANSUNG is a token unequal to KOREAN ("ko_KR"), so a code comparison for Korean
   * matches only the latter.
   */
  public static final String KOREAN_EXTENDEDWANSUNG = "KOREAN_EXTENDEDWANSUNG";
  public static final String LITHUANIAN = "LITHUANIAN";
  public static final String LITHUANIAN_CLASSIC = "LITHUANIAN_CLASSIC";
  public static final String MALAY_MALAYSIA = "MALAY_MALAYSIA";
  public static final String MALAY_BRUNEIDARUSSALAM = "MALAY_BRUNEIDARUSSALAM";
  public static final String NEPALI_INDIA = "NEPALI_INDIA";
  public static final String NORWEGIAN_BOKMAL = "NORWEGIAN_BOKMAL";
  public static final String NORWEGIAN_NYNORS = "NORWEGIAN_NYNORSK";
  public static final String PORTUGUESE = "PORTUGUESE";
  /**
   * Here the pattern flips: the plain PORTUGUESE entry is a token, while the regional
   * PORTUGUESE_BRAZILIAN entry is the code "pt_BR", giving language "pt" and country "BR".
   */
  public static final String PORTUGUESE_BRAZILIAN = "pt_BR";
  public static final String SERBIAN_LATIN = "SERBIAN_LATIN";
  public static final String SERBIAN_CYRILLIC = "SERBIAN_CYRILLIC";
  public static final String SPANISH_CASTILIAN = "SPANISH_CASTILIAN";
  public static final String SPANISH_MEXICAN = "SPANISH_MEXICAN";
  public static final String SPANISH_MODERN = "SPANISH_MODERN";
  public static final String SPANISH_GUATEMALA = "SPANISH_GUATEMALA";
  public static final String SPANISH_COSTARICA = "SPANISH_COSTARICA";
  public static final String SPANISH_PANAMA = "SPANISH_PANAMA";
  public static final String SPANISH_DOMINICANREPUBLIC = "SPANISH_DOMINICANREPUBLIC";
  public static final String SPANISH_VENEZUELA = "SPANISH_VENEZUELA";
  public static final String SPANISH_COLUMBIA = "SPANISH_COLUMBIA";
  public static final String SPANISH_PERU = "SPANISH_PERU";
  public static final String SPANISH_ARGENTINA = "SPANISH_ARGENTINA";
  public static final String SPANISH_ECUADOR = "SPANISH_ECUADOR";
  public static final String SPANISH_CHILE = "SPANISH_CHILE";
  public static final String SPANISH_URUGUAY = "SPANISH_URUGUAY";
  public static final String SPANISH_PARAGUAY = "SPANISH_PARAGUAY";
  public static final String SPANISH_BOLIVIA = "SPANISH_BOLIVIA";
  public static final String SPANISH_ELSALVADOR = "SPANISH_ELSALVADOR";
  public static final String SPANISH_HONDURAS = "SPANISH_HONDURAS";
  public static final String SPANISH_NICARAGUA = "SPANISH_NICARAGUA";
  public static final String SPANISH_PUERTORICO = "SPANISH_PUERTORICO";
  public static final String SWEDISH = "SWEDISH";
  public static final String SWEDISH_FINLAND = "SWEDISH_FINLAND";
  public static final String URDU_PAKISTAN = "URDU_PAKISTAN";
  public static final String URDU_INDIA = "URDU_INDIA";
  public static final String UZBEK_LATIN = "UZBEK_LATIN";
  public static final String UZBEK_CYRILLIC = "UZBEK_CYRILLIC";
  

public static final String EVENTSFOR  = "EVENTSFOR";                          // Events For
public static final String NUMOFEVENTSRETRIEVED = "NUMOFEVENTSRETRIEVED";    // Number of Events retrieved
public static final String START_DATE = "START_DATE";                         // START_DATE
public static final String END_DATE   = "END_DATE";                            // END_DATE
/**
 * The value is the twelve-character token "EMPTY_STRING", so isEmpty() on it returns false and it
 * cannot serve as a blank default.
 */
public static final String EMPTY_STRING = "EMPTY_STRING";                     // EMPTY_STRING  (should not be viewable by the end user)
public static final String NO_EVENTS  = "NO_EVENTS";                           // NO_EVENTS
/**
 * Because this value is derived, editing NO_EVENTS changes both keys at once: if NO_EVENTS held
 * "NONE", this would become "NONE_WITH_FILTERS", and it is still folded at compile time into one
 * interned constant.
 */
public static final String NO_EVENTS_WITH_FILTERS = NO_EVENTS + "_WITH_FILTERS"; // NO_EVENTS_WITH_FILTERS (Note: value contains "_")
public static final String SEVERITY   = "SEVERITY";                            // SEVERITY
/**
 * VIOLATION and RECOVERY are single-word tokens; VIOLATION is also a prefix of VIOLATIONS and
 * VIOLATION_IF above, so startsWith(VIOLATION) matches all three.
 */
public static final String VIOLATION  = "VIOLATION";                          // VIOLATION
public static final String RECOVERY   = "RECOVERY";                            // RECOVERY
public static final String ENDPOINT_IP  = "ENDPOINT_IP";                       // ENDPOINT_IP
public static final String ENDPOINT_NAME  = "ENDPOINT_NAME";                   // ENDPOINT_NAME
public static final String TIME       = "TIME";                                 // TIME
public static final String EVENT_TYPE = "EVENT_TYPE";                          // EVENT_TYPE
public static final String ANNOTATION = "ANNOTATION";                        // ANNOTATION
public static final String EVENT_TABLE_NAME = "EVENT_TABLE_NAME";            // 'Event Log Table' or 'System Event Log Table' or 'Global Event Log Table'
public static final String MAX_EVENTS_TO_DISPLAY = "MAX_EVENTS_TO_DISPLAY";  // 'Maximum number of events to display'
public static final String EVENTS_GLOBAL_TABLE_NAME = "EVENTS_GLOBAL_TABLE_NAME";   // Export Global Event Log
public static final String EVENTS_QOS_TABLE_NAME = "EVENTS_QOS_TABLE_NAME";         // Export QoS Event Log
public static final String EVENTS_SI_TABLE_NAME = "EVENTS_SI_TABLE_NAME";           // Export Web Services Insight Event Log
public static final String EVENTS_STI_TABLE_NAME = "EVENTS_STI_TABLE_NAME";         // Export Synthetic Transaction Event Log
public static final String EVENTS_WA_TABLE_NAME = "EVENTS_WA_TABLE_NAME";           // Export Web Services Analyzer Event Log
public static final String EVENTS_WCM_TABLE_NAME = "EVENTS_WCM_TABLE_NAME";         // Export Web Component Manager Event Log
/**
 * These three keys relate to the JOB_EP_, JOB_WS_ and JOB_WAS_ table keys further down by text
 * alone: replacing "EVENTS_WCM_" with "JOB_" in "EVENTS_WCM_EP_TABLE_NAME" gives
 * "JOB_EP_TABLE_NAME", and likewise for WS and WAS.
 */
public static final String EVENTS_WCM_EP_TABLE_NAME = "EVENTS_WCM_EP_TABLE_NAME";
public static final String EVENTS_WCM_WS_TABLE_NAME = "EVENTS_WCM_WS_TABLE_NAME";
public static final String EVENTS_WCM_WAS_TABLE_NAME = "EVENTS_WCM_WAS_TABLE_NAME";
public static final String EVENTS_SYSTEM_TABLE_NAME = "EVENTS_SYSTEM_TABLE_NAME";           // Export System Event Log
public static final String EVENT_DRILLDOWN_TABLE = "EVENT_DRILLDOWN_TABLE";                // Event DrillDown Table

/**
 * Each severity has a plain key and a second key ending in the first letter of its own word, so
 * the second equals the first plus "_" plus that letter: "EVENT_SEVERITY_MINOR" + "_" + "M" gives
 * EVENT_SEVERITY_MINOR_M, and the same holds for all six severities.
 */
public static final String EVENT_SEVERITY_HARMLESS = "EVENT_SEVERITY_HARMLESS";
public static final String EVENT_SEVERITY_UNKNOWN = "EVENT_SEVERITY_UNKNOWN";
public static final String EVENT_SEVERITY_CRITICAL = "EVENT_SEVERITY_CRITICAL";
public static final String EVENT_SEVERITY_FATAL = "EVENT_SEVERITY_FATAL";
public static final String EVENT_SEVERITY_WARNING = "EVENT_SEVERITY_WARNING";
public static final String EVENT_SEVERITY_MINOR = "EVENT_SEVERITY_MINOR";
public static final String EVENT_SEVERITY_UNKNOWN_U = "EVENT_SEVERITY_UNKNOWN_U";
public static final String EVENT_SEVERITY_HARMLESS_H = "EVENT_SEVERITY_HARMLESS_H";
public static final String EVENT_SEVERITY_CRITICAL_C = "EVENT_SEVERITY_CRITICAL_C";
public static final String EVENT_SEVERITY_FATAL_F = "EVENT_SEVERITY_FATAL_F";
public static final String EVENT_SEVERITY_WARNING_W = "EVENT_SEVERITY_WARNING_W";
public static final String EVENT_SEVERITY_MINOR_M = "EVENT_SEVERITY_MINOR_M";

  /**
   * JOB, JOB_TYPE, JOB_CREATOR, the JOB_ table keys, JOBSTATUS and the JOB_STATE_ keys all begin
   * with "JOB", so a startsWith("JOB") test matches every one of them and cannot pick out a single
   * key.
   */
  public static final String JOB  ="JOB";
  public static final String JOB_CREATOR = "JOB_CREATOR";                         // Job Creator
  public static final String JOB_TABLE_NAME ="JOB_TABLE_NAME";
  public static final String JOB_GLOBAL_TABLE_NAME = "JOB_GLOBAL_TABLE_NAME";   // Export Global Jobs
  public static final String JOB_WSI_TABLE_NAME = "JOB_WSI_TABLE_NAME";         // Export Web Services Insight Jobs
  public static final String JOB_WSA_TABLE_NAME = "JOB_WSA_TABLE_NAME";         // Export Web Services Analyzer Jobs
  public static final String JOB_QOS_TABLE_NAME = "JOB_QOS_TABLE_NAME";         // Export QoS Jobs
  public static final String JOB_STI_TABLE_NAME = "JOB_STI_TABLE_NAME";         // Export Synthetic Transaction Jobs
  public static final String JOB_STIR_TABLE_NAME = "JOB_STIR_TABLE_NAME";        // Export Synthetic Transaction Jobs
  public static final String JOB_WCM_TABLE_NAME = "JOB_WCM_TABLE_NAME";         // Export Web Component Manager Jobs
  /**
   * Each table key here is "JOB_" + stem + "_TABLE_NAME", so "JOB_" + "EP" + "_TABLE_NAME"
   * rebuilds JOB_EP_TABLE_NAME; the stem sets of the job, event and event action table keys
   * differ, so a stem valid for one family is not always valid for another.
   */
  public static final String JOB_WAS_TABLE_NAME = "JOB_WAS_TABLE_NAME" ;
  public static final String JOB_WS_TABLE_NAME = "JOB_WS_TABLE_NAME" ;
  public static final String JOB_EP_TABLE_NAME = "JOB_EP_TABLE_NAME" ;
  /**
   * Each task stem has a MANAGETASK and a MONITORINGTASK table key; four stems appear, giving
   * eight keys from here to JOB_WASMONITORINGTASK_TABLE_NAME.
   */
  public static final String JOB_APACHEMANAGETASK_TABLE_NAME = "JOB_APACHEMANAGETASK_TABLE_NAME" ;
  public static final String JOB_APACHEMONITORINGTASK_TABLE_NAME = "JOB_APACHEMONITORINGTASK_TABLE_NAME" ;
  public static final String JOB_IISMANAGETASK_TABLE_NAME = "JOB_IISMANAGETASK_TABLE_NAME" ;
  public static final String JOB_IISMONITORINGTASK_TABLE_NAME = "JOB_IISMONITORINGTASK_TABLE_NAME" ;
  public static final String JOB_SYSTEMMONITORINGTASK_TABLE_NAME = "JOB_SYSTEMMONITORINGTASK_TABLE_NAME" ;
  public static final String JOB_SYSTEMMANAGETASK_TABLE_NAME = "JOB_SYSTEMMANAGETASK_TABLE_NAME" ;
  public static final String JOB_WASMANAGETASK_TABLE_NAME = "JOB_WASMANAGETASK_TABLE_NAME" ;
  public static final String JOB_WASMONITORINGTASK_TABLE_NAME = "JOB_WASMONITORINGTASK_TABLE_NAME" ;
  
  public static final String EVENTS   ="EVENTS";                 // value: Events
  public static final String STATE ="STATE";                       // value: State
  public static final String ENDPOINTS ="ENDPOINTS";                    // value: Endpoints
  public static final String ENDPOINTSFOR  ="ENDPOINTSFOR";              // value: Endpoints for
  public static final String JOBSTATUS    ="JOBSTATUS";                  // value: Job Status
  /**
   * The eight job states share the ten-character prefix "JOB_STATE_", so substring(10) on any of
   * them leaves the bare word, for instance "RUNNING" from JOB_STATE_RUNNING.
   */
  public static final String JOB_STATE_COMPLETE    ="JOB_STATE_COMPLETE";       // value: Complete
  public static final String JOB_STATE_INCOMPLETE    ="JOB_STATE_INCOMPLETE";      // value: Incomplete
  public static final String JOB_STATE_RECORDED    ="JOB_STATE_RECORDED";        // value: Recorded
  public static final String JOB_STATE_COMMITTED    ="JOB_STATE_COMMITTED";       // value: Committed
  public static final String JOB_STATE_INITIAL    ="JOB_STATE_INITIAL";         // value: Initial
  public static final String JOB_STATE_RUNNING    ="JOB_STATE_RUNNING";         // value: Running
  public static final String JOB_STATE_READY    ="JOB_STATE_READY";           // value: Ready
  public static final String JOB_STATE_OFFLINE    ="JOB_STATE_OFFLINE";         // value: Offline
  /**
   * NO_JOBS follows the NO_ prefix of NO_EVENTS, whereas the endpoint keys use ENDPOINTS_NONE, so
   * no single pattern builds an empty-table key from a table's word.
   */
  public static final String NO_JOBS = "NO_JOBS";                       // value: <i>No jobs currently</i>
  public static final String UNSCHEDULE_CHECKED_JOBS =  "UNSCHEDULE_CHECKED_JOBS";                  // value: Unschedule checked job(s)
  public static final String DELETE_CHECKED_JOBS ="DELETE_CHECKED_JOBS";                       // value: Delete checked job(s)
  public static final String SHOW_SCHEDULED_JOBS    ="SHOW_SCHEDULED_JOBS";       // value: Show scheduled jobs only
  public static final String SHOW_ALL_JOBS ="SHOW_ALL_JOBS";
  public static final String CHOOSE_ENDPOINT ="CHOOSE_ENDPOINT";                       // value: Choose endpoint
  public static final String BEGIN_COLLECTION ="BEGIN_COLLECTION";
  public static final String DISABLE ="DISABLE";                                 // value: Disable
  public static final String MANAGE_USERS    ="MANAGE_USERS";                   // value: Manage Users
  public static final String MANAGE_ACCOUNTS    ="MANAGE_ACCOUNTS";                // value: Manage Accounts
  public static final String USER_ID ="USER_ID";                        // value: User ID
  public static final String PASSWORD ="PASSWORD";                        // value: Password
  public static final String ADD_ACCOUNT =  "ADD_ACCOUNT";                            // value: Add Account
  public static final String DELETE_ACCOUNT    ="DELETE_ACCOUNT";                // value: Delete Account
  public static final String ROLES_ACCOUNT    ="ROLES_ACCOUNT";                  // value: Roles
  public static final String MODIFY_CHECKED  ="MODIFY_CHECKED";                 // value: Modify checked
  public static final String LOGCOLLECTION_ROLE = "LOGCOLLECTION_ROLE";      // value: Job Coordinator
  /**
   * The stored role is "SUPER_ROLE" rather than the identifier's text, and no other constant holds
   * it; a stored role string equal to "ADMIN_ROLE" or to ADMIN matches nothing here, only the
   * value of ADMIN_ROLE does.
   */
  public static final String ADMIN_ROLE = "SUPER_ROLE";                       // value: Administrator
  /**
   * The stored role token is the single word "USER", without the _ROLE suffix most other role
   * values carry, so appending "_ROLE" to a word gives "USER_ROLE" for this role, which no
   * constant holds.
   */
  public static final String USER_ROLE  = "USER";                             // value: User
  public static final String ACCOUNTS_TABLE_NAME = "ACCOUNTS_TABLE_NAME";     // Accounts Table
  /**
   * Several roles pair with a _VIEW_ROLE twin, such as QOS_ROLE and QOS_VIEW_ROLE, but not all:
   * STIP_ROLE and STIR_ROLE share one STI_VIEW_ROLE, so inserting "_VIEW" before "_ROLE" in
   * "STIP_ROLE" gives "STIP_VIEW_ROLE", which no constant holds.
   */
  public static final String QOS_ROLE = "QOS_ROLE";                           // QoS Manager
  public static final String QOS_VIEW_ROLE = "QOS_VIEW_ROLE";
  public static final String SI_ROLE = "SI_ROLE";                           // Sys Insight Monitor
  public static final String SI_VIEW_ROLE = "SI_VIEW_ROLE";
  public static final String STIP_ROLE = "STIP_ROLE";
  public static final String STIR_ROLE = "STIR_ROLE";
  public static final String STI_VIEW_ROLE = "STI_VIEW_ROLE";
  /**
   * The three WCM role keys are separate strings; only the monitor and manage keys end in
   * "_ADMIN_ROLE", and no other role key does, so endsWith("_ADMIN_ROLE") selects just those two.
   */
  public static final String WCM_MONITOR_ADMIN_ROLE = "WCM_MONITOR_ADMIN_ROLE";      // Web Component Manager Administrator
  public static final String WCM_MANAGE_ADMIN_ROLE = "WCM_MANAGE_ADMIN_ROLE";         // Web Manager Administrator
  public static final String WCM_ROLE = "WCM_ROLE";         // WCM
  public static final String WSA_ROLE = "WSA_ROLE";
  public static final String WSA_VIEW_ROLE = "WSA_VIEW_ROLE";
  
  
  // ChangePassword variables
  public static final String CHANGE_PASSWORD ="CHANGE_PASSWORD";                       // value: Change Password
  public static final String OLD_PASSWORD ="OLD_PASSWORD";                          // value: Old password
  public static final String NEW_PASSWORD ="NEW_PASSWORD";                          // value: New password
  public static final String CONFIRM ="CONFIRM";                           // value: Confirm
  /**
   * The text noted beside this key carries a {0} placeholder, the syntax of
   * java.text.MessageFormat, where MessageFormat.format(text, value) replaces {0} with value.
   */
  public static final String CHANGE_PASSWORD_CONFIRMED  ="CHANGE_PASSWORD_CONFIRMED";         // value: Password Confirmed as {0}
  public static final String CHANGE_PASSWORD_SUCCESS  ="CHANGE_PASSWORD_SUCCESS";         // value: Password changed successfully
  
  // Start and Stop
  public static final String START ="START";                            // value: Start
  public static final String STOP ="STOP";                             // value: Stop
  public static final String START_SERVER = "START_SERVER";                      // value: Start server
  public static final String STOP_SERVER = "STOP__SERVER";                      // value: Stop server
  public static final String START_ADMIN_SERVER ="START_ADMIN_SERVER";                  // value: Start administrative server
  public static final String STOP_ADMIN_SERVER  ="STOP_ADMIN_SERVER";                   // value: Stop administrative server
  
  // ChooseEndpoints
  public static final String CHOOSEENDPOINT_TITLE = "CHOOSEENDPOINT_TITLE";                           // title endpoint(s)
  public static final String BY_VIRTUAL_HOST   = "BY_VIRTUAL_HOST";                            // value: By virtual host
  public static final String VIRTUAL_HOST      = "VIRTUAL_HOST";                            // value: Virtual host
  public static final String CHOOSE_VIRTUAL_HOST   = "CHOOSE_VIRTUAL_HOST";                         // value: Choose virtual host
  
  // Scheduling task    // value: Schedule task
  public static final String SCHEDULE_TITLE   = "SCHEDULE_TITLE";
  public static final String SCHEDULE_STARTNOW  = "SCHEDULE_STARTNOW";                       // value: Start now (inactive/disabled)
  public static final String SCHEDULE_STARTLATER  = "SCHEDULE_STARTLATER";                     // value: Start later (inactive/disabled)
  public static final String SCHEDULE_RUNONCE   = "SCHEDULE_RUNONCE";                       // value: Run once (inactive/disabled)
  public static final String SCHEDULE_RUNEVERY  = "SCHEDULE_RUNEVERY";                      // value: Run every:
  public static final String SCHEDULE_RUNJOBDOTDOTDOT = "SCHEDULE_RUNJOBDOTDOTDOT";                 // value: Run jobs
  public static final String SCHEDULE_CONTINUOUSLY  = "SCHEDULE_CONTINUOUSLY";                  // value: Continuously
  public static final String SCHEDULE_BETWEENHOURS  = "SCHEDULE_BETWEENHOURS";                  // value: Between the hours of
  public static final String SCHEDULE_STARTTIME  = "SCHEDULE_STARTTIME";                       // value: Start time:
  public static final String SCHEDULE_ENDTIME   = "SCHEDULE_ENDTIME";                       // value: End time:
  public static final String SCHEDULE_NEVERTERMINATE  = "SCHEDULE_NEVERTERMINATE";              // value: Never terminate
  public static final String SCHEDULE_TERMINATE  = "SCHEDULE_TERMINATE";                      // value: Terminate:
  public static final String SCHEDULE_UPLOADFREQUENCY = "SCHEDULE_UPLOADFREQUENCY";                 // value:  Upload frequency
  
  // Schedule job variables
  public static final String YEAR      = "YEAR";                                // value: Year
  public static final String MONTH      = "MONTH";                               // value: Month
  public static final String DAY       = "DAY";                                 // value: Day
  public static final String HOUR      = "HOUR";                                // value: Hour
  public static final String MINUTE      = "MINUTE";                              // value: Minute
  public static final String AM        = "AM";                                  // value: AM
  public static final String PM        = "PM";                                  // value: PM
  /**
   * GMT, GMTPLUS and GMTMINUS are label keys separate from the zone keys further down; GMT_BASE
   * there is a different string from GMT here, so the two never compare equal.
   */
  public static final String GMT       = "GMT";                                 // value: GMT
  public static final String GMTPLUS      = "GMTPLUS";                             // value: GMT+
  public static final String GMTMINUS     = "GMTMINUS";                            // value: GMT-
  /**
   * MINUTE, MINUTES, MINUTE_S and N_MINUTES are four distinct tokens; choosing the singular,
   * plural or counted form is left to the caller.
   */
  public static final String MINUTES      = "MINUTES";                             // value: Minute(s)
  public static final String MINUTE_S     = "MINUTE_S";                            // value: minute(s)
  public static final String SECONDS      = "SECONDS";                             // value: second(s)
  public static final String HOURS      = "HOURS";                               // value: hour(s)
  public static final String START_TIME    = "START_TIME";                          // value: Start Time
  public static final String END_TIME     = "END_TIME";                            // value: End Time
  public static final String ITERATION_FREQUENCY  = "ITERATION_FREQUENCY";                      // value: Iteration Frequency
  public static final String ITERATION    = "ITERATION";                           // value: Iteration
  public static final String NONE      = "NONE";                                // value: None
  public static final String DAILY      = "DAILY";                               // value: Daily
  public static final String WEEKLY      = "WEEKLY";                              // value: Weekly
  public static final String MONTHLY     = "MONTHLY";                             // value: Monthly
  /**
   * The weekday keys are plain upper-case English names, which is also what
   * java.time.DayOfWeek.name() returns, so DayOfWeek.MONDAY.name() equals MONDAY and
   * DayOfWeek.valueOf(SUNDAY) returns DayOfWeek.SUNDAY.
   */
  public static final String SUNDAY      = "SUNDAY";                              // value: Sunday
  public static final String MONDAY      = "MONDAY";                              // value: Monday
  public static final String TUESDAY     = "TUESDAY";                             // value: Tuesday
  public static final String WEDNESDAY     = "WEDNESDAY";                            // value: Wednesday
  public static final String THURSDAY     = "THURSDAY";                            // value: Thursday
  public static final String FRIDAY      = "FRIDAY";                              // value: Friday
  public static final String SATURDAY     = "SATURDAY";                            // value: Saturday
  /**
   * The month keys match java.time.Month the same way: Month.valueOf(MAY) returns Month.MAY and
   * Month.JANUARY.name() equals JANUARY, so these keys convert to java.time values without a
   * lookup table.
   */
  public static final String JANUARY     = "JANUARY";                             // value: January
  public static final String FEBRUARY     = "FEBRUARY";                            // value: February
  public static final String MARCH      = "MARCH";                               // value: March
  public static final String APRIL      = "APRIL";                               // value: April
  public static final String MAY       = "MAY";                                 // value: May
  public static final String JUNE      = "JUNE";                               // value: June
  public static final String JULY      = "JULY";                               // value: July
  public static final String AUGUST      = "AUGUST";                              // value: August
  public static final String SEPTEMBER     = "SEPTEMBER";                           // value: September
  public static final String OCTOBER     = "OCTOBER";                            // value: October
  public static final String NOVEMBER     = "NOVEMBER";                            // value: November
  public static final String DECEMBER     = "DECEMBER";                            // value: December
  
  // Choose task name screen and component
  public static final String CHOOSETASKNAME_TITLE = "CHOOSETASKNAME_TITLE";               // value: Assigning Task Name
  public static final String CHOOSETASKNAME_OVERWRITE = "CHOOSETASKNAME_OVERWRITE";             // value: Overwrite an existing job
  public static final String CHOOSETASKNAME_ASSIGNJOBNAME = "CHOOSETASKNAME_ASSIGNJOBNAME";         // value: Assign a job name
  public static final String CHOOSETASKNAME_NAME = "CHOOSETASKNAME_NAME";                 // value: Name:
  public static final String CHOOSETASKNAME_DESCRIPTION = "CHOOSETASKNAME_DESCRIPTION";         // value: Description:
  /**
   * NORMALIZATION is a prefix of NORMALIZATION_PERCENTAGE, so startsWith(NORMALIZATION) matches
   * both values; only equals separates them.
   */
  public static final String REPORT_TYPE = "REPORT_TYPE";
  public static final String NORMALIZATION = "NORMALIZATION";
  public static final String NORMALIZATION_PERCENTAGE = "NORMALIZATION_PERCENTAGE";
  
  // Job Summary
  public static final String SCHEDULE_JOB_SUMMARY_TITLE = "SCHEDULE_JOB_SUMMARY_TITLE";       // value: Job Summary
  public static final String JOB_SUCCESSFULLY_SCHEDULED  = "JOB_SUCCESSFULLY_SCHEDULED";       // value: Job Successfully Requested
  
  
    // Configure Event Actions
    public static final String EVENTACTION_TABLE_NAME = "EVENTACTION_TABLE_NAME";  
    // EVENT ACTION TYPES (Name Column)  
    public static final String EVENTACTION_ALL_TABLE_NAME = "EVENTACTION_ALL_TABLE_NAME";  
    /**
     * Each table key is "EVENTACTION_" + code + "_TABLE_NAME", so "EVENTACTION_" + "QOS" +
     * "_TABLE_NAME" gives EVENTACTION_QOS_TABLE_NAME; the codes here (ALL, SI, WCM, CSWA, QOS,
     * STM, MGMTSERVER) differ from those of the EVENTS_ and JOB_ table keys, where GLOBAL and STI
     * appear instead of ALL and STM.
     */
    public static final String EVENTACTION_SI_TABLE_NAME = "EVENTACTION_SI_TABLE_NAME";  
    public static final String EVENTACTION_WCM_TABLE_NAME = "EVENTACTION_WCM_TABLE_NAME";  
    public static final String EVENTACTION_CSWA_TABLE_NAME = "EVENTACTION_CSWA_TABLE_NAME";  
    public static final String EVENTACTION_QOS_TABLE_NAME = "EVENTACTION_QOS_TABLE_NAME"; 
    public static final String EVENTACTION_STM_TABLE_NAME = "EVENTACTION_STM_TABLE_NAME";
    public static final String EVENTACTION_MGMTSERVER_TABLE_NAME = "EVENTACTION_MGMTSERVER_TABLE_NAME";
    
    
    /**
     * These three column keys share the prefix of EVENTACTION_TABLE_NAME but not its "_NAME"
     * ending, so endsWith("_TABLE_NAME") separates the table keys from them.
     */
    public static final String EVENTACTION_TABLE_EVENT = "EVENTACTION_TABLE_EVENT";  
    public static final String EVENTACTION_TABLE_ACTION = "EVENTACTION_TABLE_ACTION";  
    public static final String EVENTACTION_TABLE_PRIORITY = "EVENTACTION_TABLE_PRIORITY";  // Priority
    
    public static final String SHOW_ALL_EVENT_TYPES = "SHOW_ALL_EVENT_TYPES";  
    public static final String SHOW_SELECTED_EVENT_TYPES = "SHOW_SELECTED_EVENT_TYPES";  
     
    public static final String EVENT_TYPE_LIST = "EVENT_TYPE_LIST";              // event type, severity, and event name  
    /**
     * SEVERITY is a prefix of SEVERITY_KEY, so startsWith(SEVERITY) cannot tell the two apart;
     * only equals does.
     */
    public static final String SEVERITY_KEY = "SEVERITY_KEY";  
   
    /**
     * Each action key ends in "_ACTION"; TEC_ACTION shares only its first word with TEC_FEATURE,
     * and the two never compare equal.
     */
    public static final String LOG_ACTION = "LOG_ACTION";  
    public static final String TEC_ACTION = "TEC_ACTION";  
    public static final String SNMP_ACTION = "SNMP_ACTION";  
    public static final String TESM_ACTION = "TESM_ACTION";  

    /**
     * Product menu keys follow "APP_" + code + verb, as APP_WSACREATEJOB, with a _DESC partner;
     * the WSA manage, configure and event log entries exist here only in their _DESC form, so no
     * title can be derived from them by removing the suffix.
     */
    public static final String APP_WSACREATEJOB = "APP_WSACREATEJOB";
    public static final String APP_WSACREATEJOB_DESC = "APP_WSACREATEJOB_DESC";
    public static final String APP_WSAEDITJOB = "APP_WSAEDITJOB";
    public static final String APP_WSAEDITJOB_DESC = "APP_WSAEDITJOB_DESC";
    public static final String APP_WSAMANAGEJOBS_DESC  ="APP_WSAMANAGEJOBS_DESC";
    public static final String APP_WSACONFIGUREEVENTS_DESC  ="APP_WSACONFIGUREEVENTS_DESC";
    public static final String APP_WSAEVENTLOG_DESC ="APP_WSAEVENTLOG_DESC";
      
    /**
     * The create and edit job keys are the base key with a word in front: "CREATE" + WSA_JOB gives
     * CREATEWSA_JOB and "EDIT" + WSA_JOB gives EDITWSA_JOB, and the same holds for SI_JOB, QOS_JOB
     * and STIP_JOB; STIR_JOB has no such pair, using STIR_CREATE and STIR_EDIT instead.
     */
    public static final String WSA_JOB = "WSA_JOB";
    public static final String CREATEWSA_JOB = "CREATEWSA_JOB";
    public static final String EDITWSA_JOB = "EDITWSA_JOB";
    public static final String WSA_CONFIGUREPARAMETERS ="WSA_CONFIGUREPARAMETERS";
    public static final String WSA_SERVERHOSTNAME = "WSA_SERVERHOSTNAME";
    public static final String WSA_SERVERIP = "WSA_SERVERIP";
    public static final String WSA_SERVERHARDWAREPLATFORM = "WSA_SERVERHARDWAREPLATFORM";
    public static final String WSA_SERVEROS = "WSA_SERVEROS";
    public static final String WSA_WEBSERVERSOFTWARE = "WSA_WEBSERVERSOFTWARE";
    public static final String WSA_LOGICALSERVERCLUSTER = "WSA_LOGICALSERVERCLUSTER";
    public static final String WSA_SERVERCLUSTERDOMAIN = "WSA_SERVERCLUSTERDOMAIN";
    public static final String WSA_LOGFILEURI = "WSA_LOGFILEURI";
    public static final String WSA_LOGFILEDESC = "WSA_LOGFILEDESC";
    public static final String WSA_USERNAME_PASSWORD = "WSA_USERNAME_PASSWORD";
    
    public static final String WSA_LOCALE = "WSA_LOCALE";
    /**
     * From here to WSA_DESCRIPTOR_IIS the values are finished text with spaces and mixed case
     * instead of key tokens; none of the WSA_OS_ values equals any OS_ token above, which all
     * start with "OS_".
     */
    public static final String WSA_OS_SOLARIS = "Solaris";
    public static final String WSA_OS_WINDOWSNT = "Windows NT";
    public static final String WSA_OS_WINDOWS2000 = "Windows 2000";
    public static final String WSA_OS_AIX = "AIX";
    /**
     * compareTo orders these version texts character by character, so any version order comes only
     * from digit characters, and the trailing x in two entries is an ordinary character that
     * String.equals matches only against a literal x.
     */
    public static final String WSA_WEBSERVER_NES362 = "NES 3.6.2";
    public static final String WSA_WEBSERVER_IIS40 = "IIS 4.0";
    public static final String WSA_WEBSERVER_IIS50 = "IIS 5.0";
    public static final String WSA_WEBSERVER_IPLANET40 = "iPlanet 4.0";
    public static final String WSA_WEBSERVER_APACHE12X = "Apache 1.2x";
    public static final String WSA_WEBSERVER_APACHE13X = "Apache 1.3x";
    /**
     * The two descriptor values are full phrases with spaces; equals on them is case-sensitive, so
     * text that differs only in letter case does not match either.
     */
    public static final String WSA_DESCRIPTOR_NCSA = "NCSA Combined Log File Format";
    public static final String WSA_DESCRIPTOR_IIS = "Microsoft IIS Extended Log File Format";
    
    public static final String PROXY_HOST    = "PROXY_HOST";
    public static final String PROXY_PORT   = "PROXY_PORT";
    public static final String PROXY_AUTH   = "PROXY_AUTH";
    public static final String REALMS_IGNORED = "REALMS_IGNORED";
    public static final String APP_SICREATEJOB = "APP_SICREATEJOB";
    public static final String APP_SICREATEJOB_DESC = "APP_SICREATEJOB_DESC";
    public static final String APP_SIEDITJOB = "APP_SIEDITJOB";
    public static final String APP_SIEDITJOB_DESC = "APP_SIEDITJOB_DESC";
    public static final String APP_SIMANAGEJOBS_DESC  ="APP_SIMANAGEJOBS_DESC";
    public static final String APP_SICONFIGUREEVENTS_DESC  ="APP_SICONFIGUREEVENTS_DESC";
    public static final String APP_SIEVENTLOG_DESC ="APP_SIEVENTLOG_DESC";
    /**
     * Report and job keys here come in three forms, plain, _LONG and _DESC, as APP_SIREPORT,
     * APP_SIREPORT_LONG and APP_SIREPORT_DESC; the QOS create, edit and report keys and
     * APP_STIVIEWGRAPH repeat that set, while most other menu keys have only the plain and _DESC
     * forms.
     */
    public static final String APP_SIREPORT  ="APP_SIREPORT";
    public static final String APP_SIREPORT_LONG  ="APP_SIREPORT_LONG";
    public static final String APP_SIREPORT_DESC  ="APP_SIREPORT_DESC";
    
    public static final String SI_JOB = "SI_JOB";
    public static final String CREATESI_JOB = "CREATESI_JOB";
    public static final String EDITSI_JOB = "EDITSI_JOB";
    public static final String SI_CONFIGUREPARAMETERS ="SI_CONFIGUREPARAMETERS";
    public static final String SI_ROOTURL = "SI_ROOTURL";
    public static final String SI_NODEDEPTH = "SI_NODEDEPTH";
    public static final String SI_NUMNODES = "SI_NUMNODES";
    public static final String SI_EXCEPTIONSONLY = "SI_EXCEPTIONSONLY";
    public static final String SI_REALMS = "SI_REALMS";
    public static final String SI_REALMNAME = "SI_REALMNAME";
    public static final String SI_DOMAINALIASES = "SI_DOMAINALIASES";
    public static final String SI_CONFIGURECONSTRAINTS ="SI_CONFIGURECONSTRAINTS";
    /**
     * The page size keys hold label tokens, not numbers; no minimum or maximum page size value is
     * defined by these constants, and Integer.parseInt on any of them throws
     * NumberFormatException.
     */
    public static final String SI_PAGESSIZERANGE ="SI_PAGESSIZERANGE";
    public static final String SI_MINPAGESIZE = "SI_MINPAGESIZE";
    public static final String SI_MAXPAGESIZE = "SI_MAXPAGESIZE";
    public static final String SI_DESIREDCONTENT = "SI_DESIREDCONTENT";
    public static final String SI_UNDESIREDCONTENT = "SI_UNDESIREDCONTENT";
    /**
     * SI_RESPONSECODES is a label key; the codes themselves are the HTTPRESPONSECODE strings
     * above, none of which begins with "SI_".
     */
    public static final String SI_RESPONSECODES = "SI_RESPONSECODES";
    public static final String REQUESTS = "REQUESTS";
    public static final String REQUEST = "REQUEST";
    public static final String REQUEST_CONFIG = "REQUEST_CONFIG";
    

    public static final String APP_QOSCREATEJOB = "APP_QOSCREATEJOB";
    public static final String APP_QOSCREATEJOB_LONG = "APP_QOSCREATEJOB_LONG";
    public static final String APP_QOSCREATEJOB_DESC = "APP_QOSCREATEJOB_DESC";
    public static final String APP_QOSEDITJOB = "APP_QOSEDITJOB";
    public static final String APP_QOSEDITJOB_LONG = "APP_QOSEDITJOB_LONG";
    public static final String APP_QOSEDITJOB_DESC = "APP_QOSEDITJOB_DESC";
    public static final String APP_QOSMANAGEJOBS_DESC  ="APP_QOSMANAGEJOBS_DESC";
    public static final String APP_QOSCONFIGUREEVENTS_DESC  ="APP_QOSCONFIGUREEVENTS_DESC";
    public static final String APP_QOSEVENTLOG_DESC ="APP_QOSEVENTLOG_DESC";
    public static final String APP_QOSREPORT  ="APP_QOSREPORT";
    public static final String APP_QOSREPORT_LONG  ="APP_QOSREPORT_LONG";
    public static final String APP_QOSREPORT_DESC  ="APP_QOSREPORT_DESC";
    
    public static final String QOS_JOB = "QOS_JOB";
    public static final String CREATEQOS_JOB = "CREATEQOS_JOB";
    public static final String EDITQOS_JOB = "EDITQOS_JOB";
    public static final String QOS_CONFIGUREPARAMETERS ="QOS_CONFIGUREPARAMETERS";
    /**
     * QOS_ALLREQUESTS is a prefix of QOS_ALLREQUESTSFROMIP, so startsWith(QOS_ALLREQUESTS) matches
     * both; only equals separates them.
     */
    public static final String QOS_ALLREQUESTS = "QOS_ALLREQUESTS";
    public static final String QOS_REQUESTINTERVAL= "QOS_REQUESTINTERVAL";
    public static final String QOS_MATCHALL = "QOS_MATCHALL";
    public static final String QOS_MATCHONE = "QOS_MATCHONE";
    public static final String QOS_MATCHCONDITION = "QOS_MATCHCONDTION";
    public static final String QOS_ALLPAGESPARENTDIR = "QOS_ALLPAGESPARENTDIR";
    public static final String QOS_ALLREQUESTSFROMIP = "QOS_ALLREQUESTSFROMIP";
    public static final String QOS_ALLPAGESURI = "QOS_ALLPAGESURI";
    public static final String QOS_CONFIGURECONSTRAINTS ="QOS_CONFIGURECONSTRAINTS";
    public static final String QOS_CONSTRAINTS ="QOS_CONSTRAINTS";
    /**
     * Each timing measure has a base key and an EXCEEDS key formed by appending "EXCEEDS" with no
     * separator, as QOS_SERVICETIME and QOS_SERVICETIMEEXCEEDS; QOS_ROUNDTRIPTIME_LOWERCASE
     * instead appends "_LOWERCASE" with an underscore.
     */
    public static final String QOS_PAGEDISPLAYTIME = "QOS_PAGEDISPLAYTIME";
    public static final String QOS_PAGEDISPLAYTIMEEXCEEDS = "QOS_PAGEDISPLAYTIMEEXCEEDS";
    public static final String QOS_ROUNDTRIPTIME_LOWERCASE = "QOS_ROUNDTRIPTIME_LOWERCASE";
    public static final String QOS_SIGNALEVENTS = "QOS_SIGNALEVENTS";
    public static final String QOS_SERVICETIME = "QOS_SERVICETIME";
    public static final String QOS_SERVICETIMEEXCEEDS = "QOS_SERVICETIMEEXCEEDS";
    public static final String QOS_ROUNDTRIPTIME = "QOS_ROUNDTRIPTIME";
    public static final String QOS_ROUNDTRIPTIMEEXCEEDS = "QOS_ROUNDTRIPTIMEEXCEEDS";
    public static final String QOS_UPPERTHRESHHOLD = "QOS_UPPERTHRESHHOLD";
    public static final String QOS_CONSTRAINTTYPE = "QOS_CONSTRAINTTYPE";
    public static final String SERVICE_TIME_ONLY= "SERVICE_TIME_ONLY";
    public static final String NOT_USED_FOR_ST_ONLY = "NOT_USED_FOR_ST_ONLY";
    public static final String TRIGGER_EVENT_AFTER = "TRIGGER_EVENT_AFTER";
    public static final String TIMEFRAME = "TIMEFRAME";
    
    public static final String RT_CHOOSEENDPOINTANDJOB = "RT_CHOOSEENDPOINTANDJOB";
    public static final String RT_ENDPOINTS = "RT_ENDPOINTS";
    public static final String RT_CURRENTRUNNNINGJOBS = "RT_CURRENTRUNNNINGJOBS";
    public static final String RT_VIEWGRAPH = "RT_VIEWGRAPH";
    
    public static final String CONFIGURE_ATTRIBUTES_NO_TRANSACTION_MESSAGE = "CONFIGURE_ATTRIBUTES_NO_TRANSACTION_MESSAGE";
    public static final String CONFIGURE_ATTRIBUTES = "CONFIGURE_ATTRIBUTES";
    /**
     * RECORD_SEPARATOR and GROUP_SEPARATOR hold their names as text, not the ASCII separator
     * control characters, so splitting data on them looks for the literal words.
     */
    public static final String RECORD_SEPARATOR = "RECORD_SEPARATOR";
    public static final String GROUP_SEPARATOR = "GROUP_SEPARATOR";
    public static final String COOKIE_CLEANING = "COOKIE_CLEANING";
    public static final String CACHE_CLEANING = "CACHE_CLEANING";
    public static final String TRANSACTION_NAME = "TRANSACTION_NAME";
    public static final String TRANSACTION_DOCUMENT = "TRANSACTION_DOCUMENT";
    public static final String STIR_CREATE = "STIR_CREATE";
    public static final String ASSIGN_TRANS_NAME = "ASSIGN_TRANS_NAME";
    public static final String NAME_AVAILABLE = "NAME_AVAILABLE";
    public static final String APP_STIRCREATEJOB = "APP_STIRCREATEJOB";
    public static final String APP_STIRCREATEJOB_DESC = "APP_STIRCREATEJOB_DESC";
    public static final String APP_STIRCREATETRAN = "APP_STIRCREATETRAN";
    public static final String APP_STIRCREATETRAN_DESC = "APP_STIRCREATETRAN_DESC";
    public static final String APP_STIREDITJOB = "APP_STIREDITJOB";
    /**
     * APP_STIREDITJOB is declared before the download pair and its _DESC partner after it;
     * declaration order has no effect at runtime, so pairs are matched by the "_DESC" suffix on
     * the value, not by position.
     */
    public static final String APP_STIRDOWNLOADRECORDER = "APP_STIRDOWNLOADRECORDER";
    public static final String APP_STIRDOWNLOADRECORDER_DESC = "APP_STIRDOWNLOADRECORDER_DESC";
    public static final String APP_STIREDITJOB_DESC = "APP_STIREDITJOB_DESC";
    public static final String APP_STIRDELETEJOB = "APP_STIRDELETEJOB";
    public static final String APP_STIRDELETEJOB_DESC = "APP_STIRDELETEJOB_DESC";
    public static final String APP_STIPCREATEJOB = "APP_STIPCREATEJOB";
    public static final String APP_STIPCREATEJOB_DESC = "APP_STIPCREATEJOB_DESC";
    public static final String APP_STIPEDITJOB = "APP_STIPEDITJOB";
    public static final String APP_STIPEDITJOB_DESC = "APP_STIPEDITJOB_DESC";
    public static final String APP_STIMANAGEJOBS_DESC  ="APP_STIMANAGEJOBS_DESC";
    public static final String APP_STICONFIGUREEVENTS_DESC  ="APP_STICONFIGUREEVENTS_DESC";
    public static final String APP_STIEVENTLOG_DESC = "APP_STIEVENTLOG_DESC";
    public static final String APP_STIVIEWGRAPH = "APP_STIVIEWGRAPH";
    public static final String APP_STIVIEWGRAPH_LONG = "APP_STIVIEWGRAPH_LONG";
    public static final String APP_STIVIEWGRAPH_DESC = "APP_STIVIEWGRAPH_DESC";
    public static final String APP_STIBIGBOARD = "APP_STIBIGBOARD";
    
    public static final String STIP_JOB = "STIP_JOB";
    public static final String CREATESTIP_JOB = "CREATESTIP_JOB";
    public static final String EDITSTIP_JOB = "EDITSTIP_JOB";
    public static final String STIP_CONFIGUREPARAMETERS ="STIP_CONFIGUREPARAMETERS";
    public static final String STIP_CONTENT = "STIP_CONTENT";
    public static final String STIP_CONFIGURECONSTRAINTS ="STIP_CONFIGURECONSTRAINTS";
    public static final String STIP_GLOBALRTT = "STIP_GLOBALRTT";
    public static final String STIP_GLOBALST = "STIP_GLOBALST";
    public static final String STIP_SELECTGLOBALSEVS = "STIP_SELECTGLOBALSEVS";
    public static final String STIP_ARM = "STIP_ARM";
    public static final String STIP_RTTIME ="STIP_RTTIME";
    public static final String STIP_STIME ="STIP_STIME";
    /**
     * STIP_HTTPRESPONSECODES is a label key; the codes themselves are the HTTPRESPONSECODE strings
     * above, none of which begins with "STIP_".
     */
    public static final String STIP_HTTPRESPONSECODES ="STIP_HTTPRESPONSECODES";
    public static final String STIP_DESIREDCONTENTNOTFOUND ="STIP_DESIREDCONTENTNOTFOUND";
    public static final String STIP_UNDESIREDCONTENTFOUND ="STIP_UNDESIREDCONTENTFOUND";
    public static final String STIP_URL ="STIP_URL";
    public static final String STIP_CONFIGURERECORDEDTRANS = "STIP_CONFIGURERECORDEDTRANS";
    public static final String STIP_TRANSACTION = "STIP_TRANSACTION";
    public static final String STIP_NOPARAMETERS = "STIP_NOPARAMETERS";
    
    public static final String STIR_JOB = "STIR_JOB";
    public static final String STIR_DELETE = "STIR_DELETE";
    public static final String STIR_DELETECHOOSE = "STIR_DELETECHOOSE";
    public static final String STIR_EDIT = "STIR_EDIT";
    public static final String STIR_EDITCHOOSE = "STIR_EDITCHOOSE";
    /**
     * The download instructions split into a note and five numbered step keys; the number is part
     * of the value, so "STIR_DOWNLOAD_INST_STEP" + n for n from 1 to 5 rebuilds each key, while n
     * = 6 gives a string no constant holds.
     */
    public static final String STIR_DOWNLOAD_INST = "STIR_DOWNLOAD_INST";
    public static final String STIR_DOWNLOAD_INST_NOTE1 = "STIR_DOWNLOAD_INST_NOTE1";
    public static final String STIR_DOWNLOAD_INST_STEP1 = "STIR_DOWNLOAD_INST_STEP1";
    public static final String STIR_DOWNLOAD_INST_STEP2 = "STIR_DOWNLOAD_INST_STEP2";
    public static final String STIR_DOWNLOAD_INST_STEP3 = "STIR_DOWNLOAD_INST_STEP3";
    public static final String STIR_DOWNLOAD_INST_STEP4 = "STIR_DOWNLOAD_INST_STEP4";
    public static final String STIR_DOWNLOAD_INST_STEP5 = "STIR_DOWNLOAD_INST_STEP5";
    public static final String EDIT_TRANSACTION_CANCELED = "EDIT_TRANSACTION_CANCELED";
    public static final String EDIT_TRANSACTION_SAVED = "EDIT_TRANSACTION_SAVED";
    /**
     * These hold label tokens, not numbers: Integer.parseInt(NUMBER_OF_RETRIES) throws
     * NumberFormatException, and no default retry count, lag or timeout is set here.
     */
    public static final String NUMBER_OF_RETRIES = "NUMBER_OF_RETRIES";
    public static final String RETRY_LAG_TIME = "RETRY_LAG_TIME";
    public static final String TIMEOUT_PERIOD = "TIMEOUT_PERIOD";
    public static final String TRANSACTION_STEPS = "TRANSACTION_STEPS";
    public static final String SILENT = "SILENT";
    
    /**
     * TIMEZONE occurs inside NEWTIMEZONE, CHANGETIMEZONE and APP_TIMEZONE, so contains(TIMEZONE)
     * matches all four; only equals picks one.
     */
    public static final String TIMEZONE    = "TIMEZONE";
    public static final String NEWTIMEZONE = "NEWTIMEZONE";
    public static final String DSTADJUST   = "DSTADJUST";
    public static final String CHANGETIMEZONE = "CHANGETIMEZONE";
  
    /**
     * The zone keys are declared by name from GMTMINUS12 up to GMTPLUS14, but Class.getFields()
     * returns fields in no particular order, so a list built from them needs its own order. A
     * plain compareTo sort reverses the MINUS keys, giving "GMTMINUS01" before "GMTMINUS12",
     * because "12" orders after "11" character by character.
     */
    public static final String GMTMINUS12 = "GMTMINUS12";
    public static final String GMTMINUS11 = "GMTMINUS11";
    public static final String GMTMINUS10 = "GMTMINUS10";
    public static final String GMTMINUS09_30 = "GMTMINUS09_30";
    public static final String GMTMINUS09 = "GMTMINUS09";
    public static final String GMTMINUS08_30 = "GMTMINUS08_30";
    public static final String GMTMINUS08 = "GMTMINUS08";
    public static final String GMTMINUS07 = "GMTMINUS07";
    public static final String GMTMINUS06 = "GMTMINUS06";
    public static final String GMTMINUS05 = "GMTMINUS05";
    public static final String GMTMINUS04 = "GMTMINUS04";
    public static final String GMTMINUS03_30 = "GMTMINUS03_30";
    public static final String GMTMINUS03 = "GMTMINUS03";
    public static final String GMTMINUS02 = "GMTMINUS02";
    public static final String GMTMINUS01 = "GMTMINUS01";
    /**
     * GMT_BASE differs from the GMT label key declared earlier, and under compareTo it sorts after
     * every GMTMINUS and GMTPLUS key, because '_' orders after both 'M' and 'P'.
     */
    public static final String GMT_BASE = "GMT_BASE";
    public static final String GMTPLUS01 = "GMTPLUS01";
    public static final String GMTPLUS02 = "GMTPLUS02";
    public static final String GMTPLUS03 = "GMTPLUS03";
    public static final String GMTPLUS03_30 = "GMTPLUS03_30";
    public static final String GMTPLUS04 = "GMTPLUS04";
    public static final String GMTPLUS04_30 = "GMTPLUS04_30";
    public static final String GMTPLUS05 = "GMTPLUS05";
    public static final String GMTPLUS05_30 = "GMTPLUS05_30";
    public static final String GMTPLUS05_45 = "GMTPLUS05_45";
    public static final String GMTPLUS06 = "GMTPLUS06";
    public static final String GMTPLUS06_30 = "GMTPLUS06_30"; 
    public static final String GMTPLUS07 = "GMTPLUS07";
    public static final String GMTPLUS08 = "GMTPLUS08";
    public static final String GMTPLUS09 = "GMTPLUS09";
    public static final String GMTPLUS09_30 = "GMTPLUS09_30";
    public static final String GMTPLUS10 = "GMTPLUS10";
    public static final String GMTPLUS10_30 = "GMTPLUS10_30";
    public static final String GMTPLUS11 = "GMTPLUS11";
    public static final String GMTPLUS11_30 = "GMTPLUS11_30";
    public static final String GMTPLUS12 = "GMTPLUS12";
    public static final String GMTPLUS12_45 = "GMTPLUS12_45";
    public static final String GMTPLUS13 = "GMTPLUS13";
    public static final String GMTPLUS14 = "GMTPLUS14";
    
    public static final String APP_TIMEZONE = "APP_TIMEZONE";
    public static final String APP_TIMEZONE_DESC = "APP_TIMEZONE_DESC";
    public static final String SETASDEFAULT = "SETASDEFAULT";
    public static final String SETASDEFAULTNOTE = "SETASDEFAULTNOTE";
    public static final String APP_MANAGEAPPDATA = "APP_MANAGEAPPDATA";
    public static final String APP_MANAGEAPPDATA_DESC = "APP_MANAGEAPPDATA_DESC";
    public static final String MANAGE_APPLICATION_DATA = "MANAGE_APPLICATION_DATA";
    /**
     * QOS, STI and SI are bare codes, different from the _ABBREVIATION and _FULL_NAME keys above;
     * SI is also the leading text of SI_JOB, SIGNON_USERID and SILENT, and STI of STIR_JOB and
     * STIP_JOB, so only equals tells them apart.
     */
    public static final String QOS = "QOS";
    public static final String STI = "STI";
    public static final String SI = "SI";
    public static final String WCM_REALTIME = "WCM_REALTIME";
    public static final String WCM_HISTORICAL = "WCM_HISTORICAL";
    /**
     * DBPURGESUCCESS pairs with DBPURGESUCCESS_TITLE, whose value is the first plus "_TITLE", so
     * either key can be derived from the other's text.
     */
    public static final String DBPURGESUCCESS = "DBPURGESUCCESS";
    public static final String DBPURGESUCCESS_TITLE = "DBPURGESUCCESS_TITLE";
    /**
     * PAGE is a prefix of PAGES-free keys such as PAGE itself only, but ALLPAGES is a prefix of
     * ALLPAGESVERBOSE, so startsWith(ALLPAGES) matches both; only equals separates them.
     */
    public static final String PAGE = "PAGE";
    public static final String ALLPAGES = "ALLPAGES";
    public static final String ALLPAGESVERBOSE = "ALLPAGESVERBOSE";
    
    public static final String BACKTOJOBS = "BACKTOJOBS";         //  Back to jobs
    public static final String VIEWLOGS_NONE = "VIEWLOGS_NONE";         // There are no logs for the selected endpoint and job.   
}
