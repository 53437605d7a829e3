/*
 * Keeps an IIS monitoring task's settings as named entries in the inherited UIParameters store and
 * copies them to and from three model objects: the task parameters (URL, sampling rates, on/off
 * flags), the constraints (thresholds and the web server status) and the event priority list
 * (violation and recovery priorities). loadDataFrom fills the store from all three objects in one
 * pass. populateNonASP and populateASP write it back in two halves that touch disjoint fields and
 * together cover what loadDataFrom reads. The static validate methods check stored thresholds
 * through a validator table and return message keys. Nothing here runs them before the populate
 * methods, which copy whatever the store holds.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.util.IUserInputValidator;
import com.syrerio.xtela.core.ui.util.IntRangeValidator;
import com.syrerio.xtela.core.ui.util.LongRangeValidator;
import com.syrerio.xtela.core.ui.util.URLValidator;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class defines name strings that will be used as request parameter names,
 * and as HTMLPage variable names.
 */
public class IISMonitoringConstraintsData extends UIParameters
	implements IWorkflowHTTPConstants{
	
	/**
	 * Key for the availability URL string, read and written through getURLToCheckAvailability and
	 * setURLToCheckAvailability; validateNonASPStuff checks it only when the web server status
	 * monitor is active.
	 */
	public static final String URL_FOR_AVAILABILITY = "URL_FOR_AVAILABILITY";
	public static final String WEB_SERVER_AVAILABILITY_VIOLATION = "WEB_SERVER_AVAILABILITY_VIOLATION";
	public static final String WEB_SERVER_AVAILABILITY_RECOVERY = "WEB_SERVER_AVAILABILITY_RECOVERY";
        public static final String WEB_SERVER_AVAILABILITY_SAMPLING_RATE = "WEB_SERVER_AVAILABILITY_SAMPLING_RATE";
	/**
	 * Holds the text "true" or "false" rather than a boolean entry; it carries the web server
	 * status constraint, which loadDataFrom turns into this flag and populateNonASP turns back.
	 */
	public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
	
	/**
	 * The status group has no threshold entry of its own: its constraint travels through
	 * NOT_AVAILABLE, and its recovery and violation priorities are paired with the available and
	 * not-available events of the event list.
	 */
	public static final String WEB_SERVER_STATUS = "WEB_SERVER_STATUS";
	public static final String WEB_SERVER_STATUS_ACTIVE = "WEB_SERVER_STATUS_ACTIVE";
	public static final String WEB_SERVER_STATUS_VIOLATION = "WEB_SERVER_STATUS_VIOLATION";
	public static final String WEB_SERVER_STATUS_RECOVERY = "WEB_SERVER_STATUS_RECOVERY";
	public static final String WEB_SERVER_STATUS_RATE = "WEB_SERVER_STATUS_RATE";
	
	/**
	 * Each metric group follows one layout: the bare name holds the threshold where one is copied,
	 * _ACTIVE a boolean monitor flag, _VIOLATION and _RECOVERY int event priorities, and _RATE a
	 * long sampling rate. For this group and several others, only the flag and the rate are moved
	 * by the copy methods.
	 */
	public static final String HIT_COUNT = "HIT_COUNT";
	public static final String HIT_COUNT_ACTIVE = "HIT_COUNT_ACTIVE";
	public static final String HIT_COUNT_VIOLATION = "HIT_COUNT_VIOLATION";
	public static final String HIT_COUNT_RECOVERY = "HIT_COUNT_RECOVERY";
	public static final String HIT_COUNT_RATE = "HIT_COUNT_RATE";

	public static final String FAILED_PAGES = "FAILED_PAGES";
	public static final String FAILED_PAGES_ACTIVE = "FAILED_PAGES_ACTIVE";
	public static final String FAILED_PAGES_VIOLATION = "FAILED_PAGES_VIOLATION";
	public static final String FAILED_PAGES_RECOVERY = "FAILED_PAGES_RECOVERY";
	public static final String FAILED_PAGES_RATE = "FAILED_PAGES_RATE";

	/**
	 * The LOGIN_COUNT keys are paired with the successful-login-count fields of the task
	 * parameters in both directions.
	 */
	public static final String LOGIN_COUNT = "LOGIN_COUNT";
	public static final String LOGIN_COUNT_ACTIVE = "LOGIN_COUNT_ACTIVE";
	public static final String LOGIN_COUNT_VIOLATION = "LOGIN_COUNT_VIOLATION";
	public static final String LOGIN_COUNT_RECOVERY = "LOGIN_COUNT_RECOVERY";
	public static final String LOGIN_COUNT_RATE = "LOGIN_COUNT_RATE";

	public static final String FAILED_LOGIN_COUNT = "FAILED_LOGIN_COUNT";
	public static final String FAILED_LOGIN_COUNT_ACTIVE = "FAILED_LOGIN_COUNT_ACTIVE";
	public static final String FAILED_LOGIN_COUNT_VIOLATION = "FAILED_LOGIN_COUNT_VIOLATION";
	public static final String FAILED_LOGIN_COUNT_RECOVERY = "FAILED_LOGIN_COUNT_RECOVERY";
	public static final String FAILED_LOGIN_COUNT_RATE = "FAILED_LOGIN_COUNT_RATE";
	
	public static final String CURRENT_ANONYMOUS_CONNECTIONS = "CURRENT_ANONYMOUS_CONNECTIONS";
	public static final String CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE = "CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE";
	/**
	 * Its string value differs from the constant's own name, so code that reads the raw request
	 * parameter or page variable for this priority must use the value shown here; code that uses
	 * the constant is unaffected.
	 */
	public static final String CURRENT_ANONYMOUS_CONNECTIONS_VIOLATION = "CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE_VIOLATION";
	public static final String CURRENT_ANONYMOUS_CONNECTIONS_RECOVERY = "CURRENT_ANONYMOUS_CONNECTIONS_RECOVERY";
	public static final String CURRENT_ANONYMOUS_CONNECTIONS_RATE = "CURRENT_ANONYMOUS_CONNECTIONS_RATE";

	public static final String FAILED_CONNECTIONS_COUNT = "FAILED_CONNECTIONS_COUNT";
	public static final String FAILED_CONNECTIONS_COUNT_ACTIVE = "FAILED_CONNECTIONS_COUNT_ACTIVE";
	public static final String FAILED_CONNECTIONS_COUNT_VIOLATION = "FAILED_CONNECTIONS_COUNT_VIOLATION";
	public static final String FAILED_CONNECTIONS_COUNT_RECOVERY = "FAILED_CONNECTIONS_COUNT_RECOVERY";
	public static final String FAILED_CONNECTIONS_COUNT_RATE = "FAILED_CONNECTIONS_COUNT_RATE";

	/**
	 * Byte-rate thresholds are stored with setLong in loadDataFrom and checked with the long range
	 * validator, while count-style thresholds such as CURRENT_ANONYMOUS_CONNECTIONS use int
	 * storage and the int validator.
	 */
	public static final String BYTES_RECEIVED_PER_SEC = "BYTES_RECEIVED_PER_SEC";
	public static final String BYTES_RECEIVED_PER_SEC_ACTIVE = "BYTES_RECEIVED_PER_SEC_ACTIVE";
	public static final String BYTES_RECEIVED_PER_SEC_VIOLATION = "BYTES_RECEIVED_PER_SEC_VIOLATION";
	public static final String BYTES_RECEIVED_PER_SEC_RECOVERY = "BYTES_RECEIVED_PER_SEC_RECOVERY";
	public static final String BYTES_RECEIVED_PER_SEC_RATE = "BYTES_RECEIVED_PER_SEC_RATE";

	public static final String BYTES_SENT_PER_SEC = "BYTES_SENT_PER_SEC";
	public static final String BYTES_SENT_PER_SEC_ACTIVE = "BYTES_SENT_PER_SEC_ACTIVE";
	public static final String BYTES_SENT_PER_SEC_VIOLATION = "BYTES_SENT_PER_SEC_VIOLATION";
	public static final String BYTES_SENT_PER_SEC_RECOVERY = "BYTES_SENT_PER_SEC_RECOVERY";
	public static final String BYTES_SENT_PER_SEC_RATE = "BYTES_SENT_PER_SEC_RATE";
	
	/**
	 * The cache-hit threshold is the only key checked with the percentage validator instead of the
	 * general int one.
	 */
	public static final String PERCENTAGE_CACHE_HITS = "PERCENTAGE_CACHE_HITS";
	public static final String PERCENTAGE_CACHE_HITS_ACTIVE = "PERCENTAGE_CACHE_HITS_ACTIVE";
	public static final String PERCENTAGE_CACHE_HITS_VIOLATION = "PERCENTAGE_CACHE_HITS_VIOLATION";
	public static final String PERCENTAGE_CACHE_HITS_RECOVERY = "PERCENTAGE_CACHE_HITS_RECOVERY";
	public static final String PERCENTAGE_CACHE_HITS_RATE = "PERCENTAGE_CACHE_HITS_RATE";
	
	public static final String REQUESTS_PER_SEC = "REQUESTS_PER_SEC";
	public static final String REQUESTS_PER_SEC_ACTIVE = "REQUESTS_PER_SEC_ACTIVE";
	public static final String REQUESTS_PER_SEC_VIOLATION = "REQUESTS_PER_SEC_VIOLATION";
	public static final String REQUESTS_PER_SEC_RECOVERY = "REQUESTS_PER_SEC_RECOVERY";
	public static final String REQUESTS_PER_SEC_RATE = "REQUESTS_PER_SEC_RATE";

	public static final String SERVER_FAILURES_COUNT = "SERVER_FAILURES_COUNT";
	public static final String SERVER_FAILURES_COUNT_ACTIVE = "SERVER_FAILURES_COUNT_ACTIVE";
	public static final String SERVER_FAILURES_COUNT_VIOLATION = "SERVER_FAILURES_COUNT_VIOLATION";
	public static final String SERVER_FAILURES_COUNT_RECOVERY = "SERVER_FAILURES_COUNT_RECOVERY";
	public static final String SERVER_FAILURES_COUNT_RATE = "SERVER_FAILURES_COUNT_RATE";
	
	/**
	 * Every *_ASP key from here to the end is written back by populateASP and, where it has a
	 * validator, checked by validateASPStuff; the keys above belong to populateNonASP and
	 * validateNonASPStuff.
	 */
	public static final String MEMORY_ALLOCATED_ASP = "MEMORY_ALLOCATED_ASP";
	public static final String MEMORY_ALLOCATED_ASP_ACTIVE = "MEMORY_ALLOCATED_ASP_ACTIVE";
	public static final String MEMORY_ALLOCATED_ASP_VIOLATION = "MEMORY_ALLOCATED_ASP_VIOLATION";
	public static final String MEMORY_ALLOCATED_ASP_RECOVERY = "MEMORY_ALLOCATED_ASP_RECOVERY";
	public static final String MEMORY_ALLOCATED_ASP_RATE = "MEMORY_ALLOCATED_ASP_RATE";

	public static final String REQUEST_EXECUTION_TIME_ASP = "REQUEST_EXECUTION_TIME_ASP";
	public static final String REQUEST_EXECUTION_TIME_ASP_ACTIVE = "REQUEST_EXECUTION_TIME_ASP_ACTIVE";
	public static final String REQUEST_EXECUTION_TIME_ASP_VIOLATION = "REQUEST_EXECUTION_TIME_ASP_VIOLATION";
	public static final String REQUEST_EXECUTION_TIME_ASP_RECOVERY = "REQUEST_EXECUTION_TIME_ASP_RECOVERY";
	public static final String REQUEST_EXECUTION_TIME_ASP_RATE = "REQUEST_EXECUTION_TIME_ASP_RATE";

	public static final String REQUEST_WAIT_TIME_ASP = "REQUEST_WAIT_TIME_ASP";
	public static final String REQUEST_WAIT_TIME_ASP_ACTIVE = "REQUEST_WAIT_TIME_ASP_ACTIVE";
	public static final String REQUEST_WAIT_TIME_ASP_VIOLATION = "REQUEST_WAIT_TIME_ASP_VIOLATION";
	public static final String REQUEST_WAIT_TIME_ASP_RECOVERY = "REQUEST_WAIT_TIME_ASP_RECOVERY";
	public static final String REQUEST_WAIT_TIME_ASP_RATE = "REQUEST_WAIT_TIME_ASP_RATE";

	public static final String REQUESTS_DISCONNECTED_ASP = "REQUESTS_DISCONNECTED_ASP";
	public static final String REQUESTS_DISCONNECTED_ASP_ACTIVE = "REQUESTS_DISCONNECTED_ASP_ACTIVE";
	public static final String REQUESTS_DISCONNECTED_ASP_VIOLATION = "REQUESTS_DISCONNECTED_ASP_VIOLATION";
	public static final String REQUESTS_DISCONNECTED_ASP_RECOVERY = "REQUESTS_DISCONNECTED_ASP_RECOVERY";
	public static final String REQUESTS_DISCONNECTED_ASP_RATE = "REQUESTS_DISCONNECTED_ASP_RATE";

	public static final String REQUESTS_EXECUTING_ASP = "REQUESTS_EXECUTING_ASP";
	public static final String REQUESTS_EXECUTING_ASP_ACTIVE = "REQUESTS_EXECUTING_ASP_ACTIVE";
	public static final String REQUESTS_EXECUTING_ASP_VIOLATION = "REQUESTS_EXECUTING_ASP_VIOLATION";
	public static final String REQUESTS_EXECUTING_ASP_RECOVERY = "REQUESTS_EXECUTING_ASP_RECOVERY";
	public static final String REQUESTS_EXECUTING_ASP_RATE = "REQUESTS_EXECUTING_ASP_RATE";

	public static final String REQUESTS_FAILED_ASP = "REQUESTS_FAILED_ASP";
	public static final String REQUESTS_FAILED_ASP_ACTIVE = "REQUESTS_FAILED_ASP_ACTIVE";
	public static final String REQUESTS_FAILED_ASP_VIOLATION = "REQUESTS_FAILED_ASP_VIOLATION";
	public static final String REQUESTS_FAILED_ASP_RECOVERY = "REQUESTS_FAILED_ASP_RECOVERY";
	public static final String REQUESTS_FAILED_ASP_RATE = "REQUESTS_FAILED_ASP_RATE";

	public static final String REQUESTS_NOT_AUTHORIZED_ASP = "REQUESTS_NOT_AUTHORIZED_ASP";
	public static final String REQUESTS_NOT_AUTHORIZED_ASP_ACTIVE = "REQUESTS_NOT_AUTHORIZED_ASP_ACTIVE";
	public static final String REQUESTS_NOT_AUTHORIZED_ASP_VIOLATION = "REQUESTS_NOT_AUTHORIZED_ASP_VIOLATION";
	public static final String REQUESTS_NOT_AUTHORIZED_ASP_RECOVERY = "REQUESTS_NOT_AUTHORIZED_ASP_RECOVERY";
	public static final String REQUESTS_NOT_AUTHORIZED_ASP_RATE = "REQUESTS_NOT_AUTHORIZED_ASP_RATE";

	public static final String REQUESTS_NOT_FOUND_ASP = "REQUESTS_NOT_FOUND_ASP";
	public static final String REQUESTS_NOT_FOUND_ASP_ACTIVE = "REQUESTS_NOT_FOUND_ASP_ACTIVE";
	public static final String REQUESTS_NOT_FOUND_ASP_VIOLATION = "REQUESTS_NOT_FOUND_ASP_VIOLATION";
	public static final String REQUESTS_NOT_FOUND_ASP_RECOVERY = "REQUESTS_NOT_FOUND_ASP_RECOVERY";
	public static final String REQUESTS_NOT_FOUND_ASP_RATE = "REQUESTS_NOT_FOUND_ASP_RATE";

	public static final String REQUESTS_QUEUED_ASP = "REQUESTS_QUEUED_ASP";
	public static final String REQUESTS_QUEUED_ASP_ACTIVE = "REQUESTS_QUEUED_ASP_ACTIVE";
	public static final String REQUESTS_QUEUED_ASP_VIOLATION = "REQUESTS_QUEUED_ASP_VIOLATION";
	public static final String REQUESTS_QUEUED_ASP_RECOVERY = "REQUESTS_QUEUED_ASP_RECOVERY";
	public static final String REQUESTS_QUEUED_ASP_RATE = "REQUESTS_QUEUED_ASP_RATE";

	public static final String REQUESTS_SUCCEEDED_ASP = "REQUESTS_SUCCEEDED_ASP";
	public static final String REQUESTS_SUCCEEDED_ASP_ACTIVE = "REQUESTS_SUCCEEDED_ASP_ACTIVE";
	public static final String REQUESTS_SUCCEEDED_ASP_VIOLATION = "REQUESTS_SUCCEEDED_ASP_VIOLATION";
	public static final String REQUESTS_SUCCEEDED_ASP_RECOVERY = "REQUESTS_SUCCEEDED_ASP_RECOVERY";
	public static final String REQUESTS_SUCCEEDED_ASP_RATE = "REQUESTS_SUCCEEDED_ASP_RATE";

	public static final String REQUESTS_TIMED_OUT_ASP = "REQUESTS_TIMED_OUT_ASP";
	public static final String REQUESTS_TIMED_OUT_ASP_ACTIVE = "REQUESTS_TIMED_OUT_ASP_ACTIVE";
	public static final String REQUESTS_TIMED_OUT_ASP_VIOLATION = "REQUESTS_TIMED_OUT_ASP_VIOLATION";
	public static final String REQUESTS_TIMED_OUT_ASP_RECOVERY = "REQUESTS_TIMED_OUT_ASP_RECOVERY";
	public static final String REQUESTS_TIMED_OUT_ASP_RATE = "REQUESTS_TIMED_OUT_ASP_RATE";

	public static final String TOTAL_REQUESTS_ASP = "TOTAL_REQUESTS_ASP";
	public static final String TOTAL_REQUESTS_ASP_ACTIVE = "TOTAL_REQUESTS_ASP_ACTIVE";
	public static final String TOTAL_REQUESTS_ASP_VIOLATION = "TOTAL_REQUESTS_ASP_VIOLATION";
	public static final String TOTAL_REQUESTS_ASP_RECOVERY = "TOTAL_REQUESTS_ASP_RECOVERY";
	public static final String TOTAL_REQUESTS_ASP_RATE = "TOTAL_REQUESTS_ASP_RATE";

	public static final String CURRENT_SESSIONS_ASP = "CURRENT_SESSIONS_ASP";
	public static final String CURRENT_SESSIONS_ASP_ACTIVE = "CURRENT_SESSIONS_ASP_ACTIVE";
	public static final String CURRENT_SESSIONS_ASP_VIOLATION = "CURRENT_SESSIONS_ASP_VIOLATION";
	public static final String CURRENT_SESSIONS_ASP_RECOVERY = "CURRENT_SESSIONS_ASP_RECOVERY";
	public static final String CURRENT_SESSIONS_ASP_RATE = "CURRENT_SESSIONS_ASP_RATE";

	/**
	 * This threshold is stored with setLong by loadDataFrom and checked with the long range
	 * validator, like TRANSACTIONS_PER_SEC_ASP below.
	 */
	public static final String ERRORS_PER_SEC_ASP = "ERRORS_PER_SEC_ASP";
	public static final String ERRORS_PER_SEC_ASP_ACTIVE = "ERRORS_PER_SEC_ASP_ACTIVE";
	public static final String ERRORS_PER_SEC_ASP_VIOLATION = "ERRORS_PER_SEC_ASP_VIOLATION";
	public static final String ERRORS_PER_SEC_ASP_RECOVERY = "ERRORS_PER_SEC_ASP_RECOVERY";
	public static final String ERRORS_PER_SEC_ASP_RATE = "ERRORS_PER_SEC_ASP_RATE";

	public static final String TOTAL_TRANSACTIONS_ASP = "TOTAL_TRANSACTIONS_ASP";
	public static final String TOTAL_TRANSACTIONS_ASP_ACTIVE = "TOTAL_TRANSACTIONS_ASP_ACTIVE";
	public static final String TOTAL_TRANSACTIONS_ASP_VIOLATION = "TOTAL_TRANSACTIONS_ASP_VIOLATION";
	public static final String TOTAL_TRANSACTIONS_ASP_RECOVERY = "TOTAL_TRANSACTIONS_ASP_RECOVERY";
	public static final String TOTAL_TRANSACTIONS_ASP_RATE = "TOTAL_TRANSACTIONS_ASP_RATE";

	public static final String TRANSACTIONS_ABORTED_ASP = "TRANSACTIONS_ABORTED_ASP";
	public static final String TRANSACTIONS_ABORTED_ASP_ACTIVE = "TRANSACTIONS_ABORTED_ASP_ACTIVE";
	public static final String TRANSACTIONS_ABORTED_ASP_VIOLATION = "TRANSACTIONS_ABORTED_ASP_VIOLATION";
	public static final String TRANSACTIONS_ABORTED_ASP_RECOVERY = "TRANSACTIONS_ABORTED_ASP_RECOVERY";
	public static final String TRANSACTIONS_ABORTED_ASP_RATE = "TRANSACTIONS_ABORTED_ASP_RATE";

	public static final String TRANSACTIONS_COMMITTED_ASP = "TRANSACTIONS_COMMITTED_ASP";
	public static final String TRANSACTIONS_COMMITTED_ASP_ACTIVE = "TRANSACTIONS_COMMITTED_ASP_ACTIVE";
	public static final String TRANSACTIONS_COMMITTED_ASP_VIOLATION = "TRANSACTIONS_COMMITTED_ASP_VIOLATION";
	public static final String TRANSACTIONS_COMMITTED_ASP_RECOVERY = "TRANSACTIONS_COMMITTED_ASP_RECOVERY";
	public static final String TRANSACTIONS_COMMITTED_ASP_RATE = "TRANSACTIONS_COMMITTED_ASP_RATE";

	public static final String TRANSACTIONS_PENDING_ASP = "TRANSACTIONS_PENDING_ASP";
	public static final String TRANSACTIONS_PENDING_ASP_ACTIVE = "TRANSACTIONS_PENDING_ASP_ACTIVE";
	public static final String TRANSACTIONS_PENDING_ASP_VIOLATION = "TRANSACTIONS_PENDING_ASP_VIOLATION";
	public static final String TRANSACTIONS_PENDING_ASP_RECOVERY = "TRANSACTIONS_PENDING_ASP_RECOVERY";
	public static final String TRANSACTIONS_PENDING_ASP_RATE = "TRANSACTIONS_PENDING_ASP_RATE";

	public static final String TRANSACTIONS_PER_SEC_ASP = "TRANSACTIONS_PER_SEC_ASP";
	public static final String TRANSACTIONS_PER_SEC_ASP_ACTIVE = "TRANSACTIONS_PER_SEC_ASP_ACTIVE";
	public static final String TRANSACTIONS_PER_SEC_ASP_VIOLATION = "TRANSACTIONS_PER_SEC_ASP_VIOLATION";
	public static final String TRANSACTIONS_PER_SEC_ASP_RECOVERY = "TRANSACTIONS_PER_SEC_ASP_RECOVERY";
	public static final String TRANSACTIONS_PER_SEC_ASP_RATE = "TRANSACTIONS_PER_SEC_ASP_RATE";

	
	/**
	 * Maps a threshold key to the validator that checks it; the static block below fills it once
	 * when the class loads, and it is only read afterwards. A key absent here is never checked by
	 * validate, so a new threshold check needs an entry here and a matching message key in
	 * errorKeysMap.
	 */
	private static final Map validatorMap = new HashMap();
	static {
		// The URL entry uses the instance returned by URLValidator.instance(); the numeric entries
		// use static validator constants chosen by value type.
		validatorMap.put(URL_FOR_AVAILABILITY, URLValidator.instance());
		// Int-valued thresholds get the int range validator and long-valued ones the long range
		// validator, matching whether loadDataFrom stores them with setInt or setLong.
		validatorMap.put(CURRENT_ANONYMOUS_CONNECTIONS, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(BYTES_RECEIVED_PER_SEC, LongRangeValidator.MONITOR_LONG_VALIDATOR);
		validatorMap.put(BYTES_SENT_PER_SEC, LongRangeValidator.MONITOR_LONG_VALIDATOR);
		validatorMap.put(PERCENTAGE_CACHE_HITS, IntRangeValidator.MONITOR_PERCENTAGE_VALIDATOR);
		validatorMap.put(REQUESTS_PER_SEC, LongRangeValidator.MONITOR_LONG_VALIDATOR);
		validatorMap.put(MEMORY_ALLOCATED_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(REQUEST_EXECUTION_TIME_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(REQUEST_WAIT_TIME_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(REQUESTS_EXECUTING_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(REQUESTS_QUEUED_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(CURRENT_SESSIONS_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(ERRORS_PER_SEC_ASP, LongRangeValidator.MONITOR_LONG_VALIDATOR);
		validatorMap.put(TRANSACTIONS_PENDING_ASP, IntRangeValidator.MONITOR_INT_VALIDATOR);
		validatorMap.put(TRANSACTIONS_PER_SEC_ASP, LongRangeValidator.MONITOR_LONG_VALIDATOR);		
	}

	/**
	 * Maps each validated key to the message key reported when its check fails. It holds the same
	 * fifteen keys as validatorMap, so validate never adds null to the result; a validator added
	 * without a message key here would put a null element into the returned HashSet.
	 */
	private static final Map errorKeysMap = new HashMap();
	static {
		errorKeysMap.put(URL_FOR_AVAILABILITY, "BWCUO9018I");
		// All numeric thresholds share one message key, and results are gathered in a Set, so
		// three failing thresholds still produce a single entry; only the URL has a key of its
		// own.
		errorKeysMap.put(CURRENT_ANONYMOUS_CONNECTIONS,  "BWCUO9013I");
		errorKeysMap.put(BYTES_RECEIVED_PER_SEC, "BWCUO9013I");
		errorKeysMap.put(BYTES_SENT_PER_SEC, "BWCUO9013I");
		errorKeysMap.put(PERCENTAGE_CACHE_HITS, "BWCUO9013I");
		errorKeysMap.put(REQUESTS_PER_SEC, "BWCUO9013I");
		errorKeysMap.put(MEMORY_ALLOCATED_ASP, "BWCUO9013I");
		errorKeysMap.put(REQUEST_EXECUTION_TIME_ASP, "BWCUO9013I");
		errorKeysMap.put(REQUEST_WAIT_TIME_ASP, "BWCUO9013I");
		errorKeysMap.put(REQUESTS_EXECUTING_ASP, "BWCUO9013I");
		errorKeysMap.put(REQUESTS_QUEUED_ASP, "BWCUO9013I");
		errorKeysMap.put(CURRENT_SESSIONS_ASP, "BWCUO9013I");
		errorKeysMap.put(ERRORS_PER_SEC_ASP, "BWCUO9013I");
		errorKeysMap.put(TRANSACTIONS_PENDING_ASP, "BWCUO9013I");
		errorKeysMap.put(TRANSACTIONS_PER_SEC_ASP, "BWCUO9013I");		
	}
	

/**
 * Checks one stored field and records its message key on failure. It reads from the params
 * argument rather than from an instance, which lets the static entry points check any UIParameters
 * object; a key with no validator is skipped silently and adds nothing.
 */
private static void validate(String key, UIParameters params, Set errorKeys) {

	// The raw map returns Object, so this cast relies on the static block storing only
	// IUserInputValidator values.
	IUserInputValidator validator = (IUserInputValidator)validatorMap.get(key);
	if (validator != null) {
		// The validator is handed the key and the whole params object and reads the field itself,
		// so what counts as valid, including an absent field, is decided inside the validator.
		if (!validator.isValid(key, params))
			errorKeys.add(errorKeysMap.get(key));
	}
}



/**
 * It loads vis-object data into this UI params object.
 * This object will represent using EventPriorityList all the
 * violation, recovery.
 */
public void loadDataFrom(IISMonitoringTaskParameters wmData,
			 IISMonitoringTaskConstraints wmConstraint,
			 EventPriorityList wmEvent) {
		
	// If any of the three objects is null, the method returns without touching the store and
	// signals nothing, so every field keeps its previous contents.
	if (wmData  == null ||
		wmConstraint == null ||
		wmEvent == null) return;

	// The URL is copied without a check, so whatever the task parameters hold replaces the stored
	// URL.
	this.setURLToCheckAvailability(wmData.getURLToCheckAvailability());

        // The status constraint becomes the NOT_AVAILABLE flag: "Running" gives "true", the empty
        // string gives "false", and any other text leaves the flag as it was. The constraint must
        // not be null, since equals is called on it.
        String notAvailable = wmConstraint.getWebServerStatusConstraint();
	if (notAvailable.equals("Running"))
	    this.setString(NOT_AVAILABLE,"true");
	else if (notAvailable.equals(""))
	    this.setString(NOT_AVAILABLE,"false");

	// Both temporaries are reassigned before each use, so no value carries over from one metric
	// group to the next.
	long tmplng = 0;
	int tmp = 0;

	// The threshold is cast to long for setLong; a negative value is skipped and leaves
	// BYTES_RECEIVED_PER_SEC as it was. For example, -1 stores nothing, while 0 and 500 are
	// stored.
	tmplng = (long)wmConstraint.getBytesReceivedPerSecConstraint();
	if(tmplng>=0) this.setLong(BYTES_RECEIVED_PER_SEC,tmplng);
	// Rate, flag and both priorities are copied without a check; the KBRS event getters supply
	// this group's priorities.
	this.setLong(BYTES_RECEIVED_PER_SEC_RATE,wmData.getBytesReceivedPerSecSamplingRate());
	this.setBoolean(BYTES_RECEIVED_PER_SEC_ACTIVE,wmData.isBytesReceivedPerSecMonitorActive());
	this.setInt(BYTES_RECEIVED_PER_SEC_RECOVERY,wmEvent.getWS_IIS_KBRS_RECOVERY());
	this.setInt(BYTES_RECEIVED_PER_SEC_VIOLATION,wmEvent.getWS_IIS_KBRS_UPPERVIOLATION());

	tmplng = (long)wmConstraint.getBytesSentPerSecConstraint();
	if(tmplng>=0) this.setLong(BYTES_SENT_PER_SEC,tmplng);
	this.setLong(BYTES_SENT_PER_SEC_RATE,wmData.getBytesSentPerSecSamplingRate());
	this.setBoolean(BYTES_SENT_PER_SEC_ACTIVE,wmData.isBytesSentPerSecMonitorActive());
	this.setInt(BYTES_SENT_PER_SEC_RECOVERY,wmEvent.getWS_IIS_KBSS_RECOVERY());
	this.setInt(BYTES_SENT_PER_SEC_VIOLATION,wmEvent.getWS_IIS_KBSS_UPPERVIOLATION());

	// Int thresholds follow the same rule with tmp and setInt: a constraint of 25 is stored, while
	// -1 is not.
	tmp = wmConstraint.getCurrentAnonymousConnectionsConstraint();
	if(tmp>=0) this.setInt(CURRENT_ANONYMOUS_CONNECTIONS,tmp);
	this.setLong(CURRENT_ANONYMOUS_CONNECTIONS_RATE,wmData.getCurrentAnonymousConnectionsSamplingRate());
	this.setBoolean(CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE,wmData.isCurrentAnonymousConnectionsMonitorActive());
	this.setInt(CURRENT_ANONYMOUS_CONNECTIONS_RECOVERY,wmEvent.getWS_IIS_CAC_RECOVERY());
	this.setInt(CURRENT_ANONYMOUS_CONNECTIONS_VIOLATION,wmEvent.getWS_IIS_CAC_UPPERVIOLATION());

	tmp = wmConstraint.getCurrentSessionsASPConstraint();
	if(tmp>=0) this.setInt(CURRENT_SESSIONS_ASP,tmp);
	this.setLong(CURRENT_SESSIONS_ASP_RATE,wmData.getCurrentSessionsASPSamplingRate());
	this.setBoolean(CURRENT_SESSIONS_ASP_ACTIVE,wmData.isCurrentSessionsASPMonitorActive());
	this.setInt(CURRENT_SESSIONS_ASP_RECOVERY,wmEvent.getWS_IIS_CS_RECOVERY());
	this.setInt(CURRENT_SESSIONS_ASP_VIOLATION,wmEvent.getWS_IIS_CS_UPPERVIOLATION());

	tmplng = (long)wmConstraint.getErrorsPerSecASPConstraint();
	if(tmplng>=0)  this.setLong(ERRORS_PER_SEC_ASP,tmplng);	
	this.setLong(ERRORS_PER_SEC_ASP_RATE,wmData.getErrorsPerSecASPSamplingRate());
	this.setBoolean(ERRORS_PER_SEC_ASP_ACTIVE,wmData.isErrorsPerSecASPMonitorActive());
	this.setInt(ERRORS_PER_SEC_ASP_RECOVERY,wmEvent.getWS_IIS_EPS_RECOVERY());
	this.setInt(ERRORS_PER_SEC_ASP_VIOLATION,wmEvent.getWS_IIS_EPS_UPPERVIOLATION());

	// Failed connections have only their flag and rate copied; no threshold or event priorities
	// are moved for this group or for the four that follow.
	this.setBoolean(FAILED_CONNECTIONS_COUNT_ACTIVE,wmData.isFailedConnectionsCountMonitorActive());
	this.setLong(FAILED_CONNECTIONS_COUNT_RATE,wmData.getFailedConnectionsCountSamplingRate());

	this.setBoolean(FAILED_LOGIN_COUNT_ACTIVE,wmData.isFailedLoginCountMonitorActive());
	this.setLong(FAILED_LOGIN_COUNT_RATE,wmData.getFailedLoginCountSamplingRate());

	this.setBoolean(FAILED_PAGES_ACTIVE,wmData.isFailedPagesMonitorActive());
	this.setLong(FAILED_PAGES_RATE,wmData.getFailedPagesSamplingRate());

	this.setBoolean(HIT_COUNT_ACTIVE,wmData.isHitCountMonitorActive());
	this.setLong(HIT_COUNT_RATE,wmData.getHitCountSamplingRate());

	this.setBoolean(LOGIN_COUNT_ACTIVE,wmData.isSuccessfulLoginCountMonitorActive());
	this.setLong(LOGIN_COUNT_RATE,wmData.getSuccessfulLoginCountSamplingRate());

	tmp = wmConstraint.getMemoryAllocatedASPConstraint();
	if(tmp>=0) this.setInt(MEMORY_ALLOCATED_ASP,tmp);
	this.setLong(MEMORY_ALLOCATED_ASP_RATE,wmData.getMemoryAllocatedASPSamplingRate());
	this.setBoolean(MEMORY_ALLOCATED_ASP_ACTIVE,wmData.isMemoryAllocatedASPMonitorActive());
	this.setInt(MEMORY_ALLOCATED_ASP_RECOVERY,wmEvent.getWS_IIS_MA_RECOVERY());
	this.setInt(MEMORY_ALLOCATED_ASP_VIOLATION,wmEvent.getWS_IIS_MA_UPPERVIOLATION());

	// The percentage threshold gets the same non-negative guard as other int thresholds; any upper
	// limit is left to the percentage validator at check time.
	tmp = wmConstraint.getPercentageCacheHitsConstraint();
	if(tmp>=0) this.setInt(PERCENTAGE_CACHE_HITS,tmp);
	this.setLong(PERCENTAGE_CACHE_HITS_RATE,wmData.getPercentageCacheHitsSamplingRate());
	this.setBoolean(PERCENTAGE_CACHE_HITS_ACTIVE,wmData.isPercentageCacheHitsMonitorActive());
	this.setInt(PERCENTAGE_CACHE_HITS_RECOVERY,wmEvent.getWS_IIS_PCH_RECOVERY());
	this.setInt(PERCENTAGE_CACHE_HITS_VIOLATION,wmEvent.getWS_IIS_PCH_UPPERVIOLATION());

	tmp = wmConstraint.getRequestExecutionTimeASPConstraint();
	if(tmp>=0)  this.setInt(REQUEST_EXECUTION_TIME_ASP,tmp);
	this.setLong(REQUEST_EXECUTION_TIME_ASP_RATE,wmData.getRequestExecutionTimeASPSamplingRate());
	this.setBoolean(REQUEST_EXECUTION_TIME_ASP_ACTIVE,wmData.isRequestExecutionTimeASPMonitorActive());
	this.setInt(REQUEST_EXECUTION_TIME_ASP_RECOVERY,wmEvent.getWS_IIS_RET_RECOVERY());
	this.setInt(REQUEST_EXECUTION_TIME_ASP_VIOLATION,wmEvent.getWS_IIS_RET_UPPERVIOLATION());

	// Requests disconnected, like the other ASP counters without a threshold, copy only the rate
	// and the flag.
	this.setLong(REQUESTS_DISCONNECTED_ASP_RATE,wmData.getRequestsDisconnectedASPSamplingRate());
	this.setBoolean(REQUESTS_DISCONNECTED_ASP_ACTIVE,wmData.isRequestsDisconnectedASPMonitorActive());

	tmp = wmConstraint.getRequestsExecutingASPConstraint();
	if(tmp>=0) this.setInt(REQUESTS_EXECUTING_ASP,tmp);
	this.setLong(REQUESTS_EXECUTING_ASP_RATE,wmData.getRequestsExecutingASPSamplingRate());
	this.setBoolean(REQUESTS_EXECUTING_ASP_ACTIVE,wmData.isRequestsExecutingASPMonitorActive());
	this.setInt(REQUESTS_EXECUTING_ASP_RECOVERY,wmEvent.getWS_IIS_RE_RECOVERY());
	this.setInt(REQUESTS_EXECUTING_ASP_VIOLATION,wmEvent.getWS_IIS_RE_UPPERVIOLATION());

	this.setLong(REQUESTS_FAILED_ASP_RATE,wmData.getRequestsFailedASPSamplingRate());
	this.setBoolean(REQUESTS_FAILED_ASP_ACTIVE,wmData.isRequestsFailedASPMonitorActive());

	this.setLong(REQUESTS_NOT_AUTHORIZED_ASP_RATE,wmData.getRequestsNotAuthorizedASPSamplingRate());
	this.setBoolean(REQUESTS_NOT_AUTHORIZED_ASP_ACTIVE,wmData.isRequestsNotAuthorizedASPMonitorActive());

	this.setLong(REQUESTS_NOT_FOUND_ASP_RATE,wmData.getRequestsNotFoundASPSamplingRate());
	this.setBoolean(REQUESTS_NOT_FOUND_ASP_ACTIVE,wmData.isRequestsNotFoundASPMonitorActive());

	// Requests per second takes the long path, like the byte-rate groups, with priorities from the
	// RPS events.
	tmplng = (long)wmConstraint.getRequestsPerSecConstraint();
	if(tmplng>=0) this.setLong(REQUESTS_PER_SEC,tmplng);
	this.setLong(REQUESTS_PER_SEC_RATE,wmData.getRequestsPerSecSamplingRate());
	this.setBoolean(REQUESTS_PER_SEC_ACTIVE,wmData.isRequestsPerSecMonitorActive());
	this.setInt(REQUESTS_PER_SEC_RECOVERY,wmEvent.getWS_IIS_RPS_RECOVERY());
	this.setInt(REQUESTS_PER_SEC_VIOLATION,wmEvent.getWS_IIS_RPS_UPPERVIOLATION());

	tmp = wmConstraint.getRequestsQueuedASPConstraint();
	if(tmp>=0)  this.setInt(REQUESTS_QUEUED_ASP,tmp);
	this.setLong(REQUESTS_QUEUED_ASP_RATE,wmData.getRequestsQueuedASPSamplingRate());
	this.setBoolean(REQUESTS_QUEUED_ASP_ACTIVE,wmData.isRequestsQueuedASPMonitorActive());
	this.setInt(REQUESTS_QUEUED_ASP_RECOVERY,wmEvent.getWS_IIS_RQ_RECOVERY());
	this.setInt(REQUESTS_QUEUED_ASP_VIOLATION,wmEvent.getWS_IIS_RQ_UPPERVIOLATION());

	this.setLong(REQUESTS_SUCCEEDED_ASP_RATE,wmData.getRequestsSucceededASPSamplingRate());
	this.setBoolean(REQUESTS_SUCCEEDED_ASP_ACTIVE,wmData.isRequestsSucceededASPMonitorActive());

	this.setLong(REQUESTS_TIMED_OUT_ASP_RATE,wmData.getRequestsTimedOutASPSamplingRate());
	this.setBoolean(REQUESTS_TIMED_OUT_ASP_ACTIVE,wmData.isRequestsTimedOutASPMonitorActive());

	tmp = wmConstraint.getRequestWaitTimeASPConstraint();
	if(tmp>=0)  this.setInt(REQUEST_WAIT_TIME_ASP,tmp);
	this.setLong(REQUEST_WAIT_TIME_ASP_RATE,wmData.getRequestWaitTimeASPSamplingRate());
	this.setBoolean(REQUEST_WAIT_TIME_ASP_ACTIVE,wmData.isRequestWaitTimeASPMonitorActive());
	this.setInt(REQUEST_WAIT_TIME_ASP_RECOVERY,wmEvent.getWS_IIS_RWT_RECOVERY());
	this.setInt(REQUEST_WAIT_TIME_ASP_VIOLATION,wmEvent.getWS_IIS_RWT_UPPERVIOLATION());

	this.setLong(SERVER_FAILURES_COUNT_RATE,wmData.getServerFailuresCountSamplingRate());
	this.setBoolean(SERVER_FAILURES_COUNT_ACTIVE,wmData.isServerFailuresCountMonitorActive());

	this.setLong(TOTAL_REQUESTS_ASP_RATE,wmData.getTotalRequestsASPSamplingRate());
	this.setBoolean(TOTAL_REQUESTS_ASP_ACTIVE,wmData.isTotalRequestsASPMonitorActive());

	this.setLong(TOTAL_TRANSACTIONS_ASP_RATE,wmData.getTotalTransactionsASPSamplingRate());
	this.setBoolean(TOTAL_TRANSACTIONS_ASP_ACTIVE,wmData.isTotalTransactionsASPMonitorActive());

	this.setLong(TRANSACTIONS_ABORTED_ASP_RATE,wmData.getTransactionsAbortedASPSamplingRate());
	this.setBoolean(TRANSACTIONS_ABORTED_ASP_ACTIVE,wmData.isTransactionsAbortedASPMonitorActive());

	this.setLong(TRANSACTIONS_COMMITTED_ASP_RATE,wmData.getTransactionsCommittedASPSamplingRate());
	this.setBoolean(TRANSACTIONS_COMMITTED_ASP_ACTIVE,wmData.isTransactionsCommittedASPMonitorActive());

	// Transactions per second also takes the long path, with priorities from the TPS events; the
	// pending-transactions group below uses the TP events.
	tmplng = (long)wmConstraint.getTransactionsPerSecASPConstraint();
	if(tmplng>=0) this.setLong(TRANSACTIONS_PER_SEC_ASP,tmplng);
	this.setLong(TRANSACTIONS_PER_SEC_ASP_RATE,wmData.getTransactionsPerSecASPSamplingRate());
	this.setBoolean(TRANSACTIONS_PER_SEC_ASP_ACTIVE,wmData.isTransactionsPerSecASPMonitorActive());
	this.setInt(TRANSACTIONS_PER_SEC_ASP_RECOVERY,wmEvent.getWS_IIS_TPS_RECOVERY());
	this.setInt(TRANSACTIONS_PER_SEC_ASP_VIOLATION,wmEvent.getWS_IIS_TPS_UPPERVIOLATION());

	tmp = wmConstraint.getTransactionsPendingASPConstraint();
	if(tmp>=0)  this.setInt(TRANSACTIONS_PENDING_ASP,tmp);
	this.setLong(TRANSACTIONS_PENDING_ASP_RATE,wmData.getTransactionsPendingASPSamplingRate());
	this.setBoolean(TRANSACTIONS_PENDING_ASP_ACTIVE,wmData.isTransactionsPendingASPMonitorActive());
	this.setInt(TRANSACTIONS_PENDING_ASP_RECOVERY,wmEvent.getWS_IIS_TP_RECOVERY());
	this.setInt(TRANSACTIONS_PENDING_ASP_VIOLATION,wmEvent.getWS_IIS_TP_UPPERVIOLATION());

	// The status group's recovery priority comes from the WSA_AVAILABLE event and its violation
	// priority from WSA_NOT_AVAILABLE; populateNonASP writes them back in the same pairing.
	this.setLong(WEB_SERVER_STATUS_RATE,wmData.getWebServerStatusSamplingRate());
	this.setBoolean(WEB_SERVER_STATUS_ACTIVE,wmData.isWebServerStatusMonitorActive());
	this.setInt(WEB_SERVER_STATUS_RECOVERY,wmEvent.getWS_IIS_WSA_AVAILABLE());
	this.setInt(WEB_SERVER_STATUS_VIOLATION,wmEvent.getWS_IIS_WSA_NOT_AVAILABLE());

}

/**
 * This method will populate non ASP monitor constraints and params.
 */
public void populateNonASP(IISMonitoringTaskParameters wmData,
			IISMonitoringTaskConstraints wmConstraint,
			EventPriorityList wmEvent) {

	// The same silent return applies to any null argument: no model object is changed, not even
	// the non-null ones.
	if (wmData  == null ||
		wmConstraint == null ||
		wmEvent == null) return;

	// Whatever getURLToCheckAvailability returns is written back without a check.
	wmData.setURLToCheckAvailability(this.getURLToCheckAvailability());

        String notAvailable = this.getString(NOT_AVAILABLE);
	if (notAvailable.equals("true"))
	    wmConstraint.setWebServerStatusConstraint("Running");
	else if (notAvailable.equals("false"))
	    wmConstraint.setWebServerStatusConstraint("");

	long tmplng = 0;
	int tmp = 0;

	// A negative stored threshold is not written, so the constraint object keeps its existing
	// threshold, while 0 or any positive value replaces it. For example, a stored -1 leaves the
	// old value in place, while 100 sets it to 100.
	tmplng = this.getLong(BYTES_RECEIVED_PER_SEC);
	if(tmplng>=0) wmConstraint.setBytesReceivedPerSecConstraint(tmplng);
	// Sampling rate, monitor flag and both priorities are written back without any range check;
	// only the threshold has the negative guard.
	wmData.setBytesReceivedPerSecSamplingRate(this.getLong(BYTES_RECEIVED_PER_SEC_RATE));
	wmData.setBytesReceivedPerSecMonitorActive(this.getBoolean(BYTES_RECEIVED_PER_SEC_ACTIVE));
	wmEvent.setWS_IIS_KBRS_RECOVERY(this.getInt(BYTES_RECEIVED_PER_SEC_RECOVERY));
	wmEvent.setWS_IIS_KBRS_UPPERVIOLATION(this.getInt(BYTES_RECEIVED_PER_SEC_VIOLATION));

	tmplng = this.getLong(BYTES_SENT_PER_SEC);
	if(tmplng>=0) wmConstraint.setBytesSentPerSecConstraint(tmplng);
	wmData.setBytesSentPerSecSamplingRate(this.getLong(BYTES_SENT_PER_SEC_RATE));
	wmData.setBytesSentPerSecMonitorActive(this.getBoolean(BYTES_SENT_PER_SEC_ACTIVE));
	wmEvent.setWS_IIS_KBSS_RECOVERY(this.getInt(BYTES_SENT_PER_SEC_RECOVERY));
	wmEvent.setWS_IIS_KBSS_UPPERVIOLATION(this.getInt(BYTES_SENT_PER_SEC_VIOLATION));

	// Int thresholds use the same guard through getInt and tmp.
	tmp = this.getInt(CURRENT_ANONYMOUS_CONNECTIONS);
	if(tmp>=0) wmConstraint.setCurrentAnonymousConnectionsConstraint(tmp);
	wmData.setCurrentAnonymousConnectionsSamplingRate(this.getLong(CURRENT_ANONYMOUS_CONNECTIONS_RATE));
	wmData.setCurrentAnonymousConnectionsMonitorActive(this.getBoolean(CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE));
	wmEvent.setWS_IIS_CAC_RECOVERY(this.getInt(CURRENT_ANONYMOUS_CONNECTIONS_RECOVERY));
	wmEvent.setWS_IIS_CAC_UPPERVIOLATION(this.getInt(CURRENT_ANONYMOUS_CONNECTIONS_VIOLATION));

	// For failed connections and the next four groups, only the rate and flag are written,
	// mirroring what loadDataFrom reads for them.
	wmData.setFailedConnectionsCountSamplingRate(this.getLong(FAILED_CONNECTIONS_COUNT_RATE));
	wmData.setFailedConnectionsCountMonitorActive(this.getBoolean(FAILED_CONNECTIONS_COUNT_ACTIVE));

	wmData.setFailedLoginCountSamplingRate(this.getLong(FAILED_LOGIN_COUNT_RATE));
	wmData.setFailedLoginCountMonitorActive(this.getBoolean(FAILED_LOGIN_COUNT_ACTIVE));

	wmData.setFailedPagesSamplingRate(this.getLong(FAILED_PAGES_RATE));
	wmData.setFailedPagesMonitorActive(this.getBoolean(FAILED_PAGES_ACTIVE));

	wmData.setHitCountSamplingRate(this.getLong(HIT_COUNT_RATE));
	wmData.setHitCountMonitorActive(this.getBoolean(HIT_COUNT_ACTIVE));
	
	wmData.setSuccessfulLoginCountSamplingRate(this.getLong(LOGIN_COUNT_RATE));
	wmData.setSuccessfulLoginCountMonitorActive(this.getBoolean(LOGIN_COUNT_ACTIVE));

	tmp = this.getInt(PERCENTAGE_CACHE_HITS);
	if(tmp>=0) wmConstraint.setPercentageCacheHitsConstraint(tmp);
	wmData.setPercentageCacheHitsSamplingRate(this.getLong(PERCENTAGE_CACHE_HITS_RATE));
	wmData.setPercentageCacheHitsMonitorActive(this.getBoolean(PERCENTAGE_CACHE_HITS_ACTIVE));
	wmEvent.setWS_IIS_PCH_RECOVERY(this.getInt(PERCENTAGE_CACHE_HITS_RECOVERY));
	wmEvent.setWS_IIS_PCH_UPPERVIOLATION(this.getInt(PERCENTAGE_CACHE_HITS_VIOLATION));

	tmplng = this.getLong(REQUESTS_PER_SEC);
	if(tmplng>=0) wmConstraint.setRequestsPerSecConstraint(tmplng);
	wmData.setRequestsPerSecSamplingRate(this.getLong(REQUESTS_PER_SEC_RATE));
	wmData.setRequestsPerSecMonitorActive(this.getBoolean(REQUESTS_PER_SEC_ACTIVE));
	wmEvent.setWS_IIS_RPS_RECOVERY(this.getInt(REQUESTS_PER_SEC_RECOVERY));
	wmEvent.setWS_IIS_RPS_UPPERVIOLATION(this.getInt(REQUESTS_PER_SEC_VIOLATION));

	wmData.setServerFailuresCountSamplingRate(this.getLong(SERVER_FAILURES_COUNT_RATE));
	wmData.setServerFailuresCountMonitorActive(this.getBoolean(SERVER_FAILURES_COUNT_ACTIVE));

	
	wmData.setWebServerStatusSamplingRate(this.getLong(WEB_SERVER_STATUS_RATE));
	wmData.setWebServerStatusMonitorActive(this.getBoolean(WEB_SERVER_STATUS_ACTIVE));
	// This mapping runs after the earlier one and decides the final constraint: "true" sets
	// "Running", and any other value, "false" included, sets the empty string. The flag must not
	// be null, since equals is called on it.
	String notAvl = this.getString(NOT_AVAILABLE);
	if (notAvl.equals("true"))
	    wmConstraint.setWebServerStatusConstraint("Running");
	else
	    wmConstraint.setWebServerStatusConstraint("");
	// Priorities go back in the pairing loadDataFrom used: recovery to WSA_AVAILABLE and violation
	// to WSA_NOT_AVAILABLE.
	wmEvent.setWS_IIS_WSA_AVAILABLE(this.getInt(WEB_SERVER_STATUS_RECOVERY));
	wmEvent.setWS_IIS_WSA_NOT_AVAILABLE(this.getInt(WEB_SERVER_STATUS_VIOLATION));

}

/**
 * This method will populate only ASP related stuff.
 */
public void populateASP(IISMonitoringTaskParameters wmData,
			IISMonitoringTaskConstraints wmConstraint,
			EventPriorityList wmEvent) {

	// Writes only ASP fields, disjoint from those of populateNonASP, so the two can run in either
	// order without one overwriting the other; a null argument returns without changes.
	if (wmData  == null ||
		wmConstraint == null ||
		wmEvent == null) return;

	// Each ASP threshold uses the same guard: a negative stored value leaves the constraint's
	// existing threshold, while 0 and above replace it.
	int tmp = this.getInt(CURRENT_SESSIONS_ASP);
	if(tmp>=0) wmConstraint.setCurrentSessionsASPConstraint(tmp);
	wmData.setCurrentSessionsASPSamplingRate(this.getLong(CURRENT_SESSIONS_ASP_RATE));
	wmData.setCurrentSessionsASPMonitorActive(this.getBoolean(CURRENT_SESSIONS_ASP_ACTIVE));
	wmEvent.setWS_IIS_CS_RECOVERY(this.getInt(CURRENT_SESSIONS_ASP_RECOVERY));
	wmEvent.setWS_IIS_CS_UPPERVIOLATION(this.getInt(CURRENT_SESSIONS_ASP_VIOLATION));

	tmp = this.getInt(ERRORS_PER_SEC_ASP);
	if(tmp>=0) wmConstraint.setErrorsPerSecASPConstraint(tmp);
	wmData.setErrorsPerSecASPSamplingRate(this.getLong(ERRORS_PER_SEC_ASP_RATE));
	wmData.setErrorsPerSecASPMonitorActive(this.getBoolean(ERRORS_PER_SEC_ASP_ACTIVE));
	wmEvent.setWS_IIS_EPS_RECOVERY(this.getInt(ERRORS_PER_SEC_ASP_RECOVERY));
	wmEvent.setWS_IIS_EPS_UPPERVIOLATION(this.getInt(ERRORS_PER_SEC_ASP_VIOLATION));

	tmp = this.getInt(MEMORY_ALLOCATED_ASP);
	if(tmp>=0) wmConstraint.setMemoryAllocatedASPConstraint(tmp);
	wmData.setMemoryAllocatedASPSamplingRate(this.getLong(MEMORY_ALLOCATED_ASP_RATE));
	wmData.setMemoryAllocatedASPMonitorActive(this.getBoolean(MEMORY_ALLOCATED_ASP_ACTIVE));
	wmEvent.setWS_IIS_MA_RECOVERY(this.getInt(MEMORY_ALLOCATED_ASP_RECOVERY));
	wmEvent.setWS_IIS_MA_UPPERVIOLATION(this.getInt(MEMORY_ALLOCATED_ASP_VIOLATION));

	tmp = this.getInt(REQUEST_EXECUTION_TIME_ASP);
	if(tmp>=0) wmConstraint.setRequestExecutionTimeASPConstraint(tmp);
	wmData.setRequestExecutionTimeASPSamplingRate(this.getLong(REQUEST_EXECUTION_TIME_ASP_RATE));
	wmData.setRequestExecutionTimeASPMonitorActive(this.getBoolean(REQUEST_EXECUTION_TIME_ASP_ACTIVE));
	wmEvent.setWS_IIS_RET_RECOVERY(this.getInt(REQUEST_EXECUTION_TIME_ASP_RECOVERY));
	wmEvent.setWS_IIS_RET_UPPERVIOLATION(this.getInt(REQUEST_EXECUTION_TIME_ASP_VIOLATION));

	// ASP counters without thresholds, such as requests disconnected, failed, not authorized and
	// not found, write only the sampling rate and the monitor flag.
	wmData.setRequestsDisconnectedASPSamplingRate(this.getLong(REQUESTS_DISCONNECTED_ASP_RATE));
	wmData.setRequestsDisconnectedASPMonitorActive(this.getBoolean(REQUESTS_DISCONNECTED_ASP_ACTIVE));

	tmp = this.getInt(REQUESTS_EXECUTING_ASP);
	if(tmp>=0) wmConstraint.setRequestsExecutingASPConstraint(tmp);
	wmData.setRequestsExecutingASPSamplingRate(this.getLong(REQUESTS_EXECUTING_ASP_RATE));
	wmData.setRequestsExecutingASPMonitorActive(this.getBoolean(REQUESTS_EXECUTING_ASP_ACTIVE));
	wmEvent.setWS_IIS_RE_RECOVERY(this.getInt(REQUESTS_EXECUTING_ASP_RECOVERY));
	wmEvent.setWS_IIS_RE_UPPERVIOLATION(this.getInt(REQUESTS_EXECUTING_ASP_VIOLATION));

	wmData.setRequestsFailedASPSamplingRate(this.getLong(REQUESTS_FAILED_ASP_RATE));
	wmData.setRequestsFailedASPMonitorActive(this.getBoolean(REQUESTS_FAILED_ASP_ACTIVE));

	wmData.setRequestsNotAuthorizedASPSamplingRate(this.getLong(REQUESTS_NOT_AUTHORIZED_ASP_RATE));
	wmData.setRequestsNotAuthorizedASPMonitorActive(this.getBoolean(REQUESTS_NOT_AUTHORIZED_ASP_ACTIVE));

	wmData.setRequestsNotFoundASPSamplingRate(this.getLong(REQUESTS_NOT_FOUND_ASP_RATE));
	wmData.setRequestsNotFoundASPMonitorActive(this.getBoolean(REQUESTS_NOT_FOUND_ASP_ACTIVE));

	tmp = this.getInt(REQUESTS_QUEUED_ASP);
	if(tmp>=0) wmConstraint.setRequestsQueuedASPConstraint(tmp);
	wmData.setRequestsQueuedASPSamplingRate(this.getLong(REQUESTS_QUEUED_ASP_RATE));
	wmData.setRequestsQueuedASPMonitorActive(this.getBoolean(REQUESTS_QUEUED_ASP_ACTIVE));
	wmEvent.setWS_IIS_RQ_RECOVERY(this.getInt(REQUESTS_QUEUED_ASP_RECOVERY));
	wmEvent.setWS_IIS_RQ_UPPERVIOLATION(this.getInt(REQUESTS_QUEUED_ASP_VIOLATION));

	wmData.setRequestsSucceededASPSamplingRate(this.getLong(REQUESTS_SUCCEEDED_ASP_RATE));
	wmData.setRequestsSucceededASPMonitorActive(this.getBoolean(REQUESTS_SUCCEEDED_ASP_ACTIVE));

	wmData.setRequestsTimedOutASPSamplingRate(this.getLong(REQUESTS_TIMED_OUT_ASP_RATE));
	wmData.setRequestsTimedOutMonitorActive(this.getBoolean(REQUESTS_TIMED_OUT_ASP_ACTIVE));

	tmp = this.getInt(REQUEST_WAIT_TIME_ASP);
	if(tmp>=0) wmConstraint.setRequestWaitTimeASPConstraint(tmp);
	wmData.setRequestWaitTimeASPSamplingRate(this.getLong(REQUEST_WAIT_TIME_ASP_RATE));
	wmData.setRequestWaitTimeASPMonitorActive(this.getBoolean(REQUEST_WAIT_TIME_ASP_ACTIVE));
	wmEvent.setWS_IIS_RWT_RECOVERY(this.getInt(REQUEST_WAIT_TIME_ASP_RECOVERY));
	wmEvent.setWS_IIS_RWT_UPPERVIOLATION(this.getInt(REQUEST_WAIT_TIME_ASP_VIOLATION));

	wmData.setTotalRequestsASPSamplingRate(this.getLong(TOTAL_REQUESTS_ASP_RATE));
	wmData.setTotalRequestsASPMonitorActive(this.getBoolean(TOTAL_REQUESTS_ASP_ACTIVE));

	wmData.setTotalTransactionsASPSamplingRate(this.getLong(TOTAL_TRANSACTIONS_ASP_RATE));
	wmData.setTotalTransactionsMonitorActive(this.getBoolean(TOTAL_TRANSACTIONS_ASP_ACTIVE));

	wmData.setTransactionsAbortedASPSamplingRate(this.getLong(TRANSACTIONS_ABORTED_ASP_RATE));
	wmData.setTransactionsAbortedASPMonitorActive(this.getBoolean(TRANSACTIONS_ABORTED_ASP_ACTIVE));

	wmData.setTransactionsCommittedASPSamplingRate(this.getLong(TRANSACTIONS_COMMITTED_ASP_RATE));
	wmData.setTransactionsCommittedASPMonitorActive(this.getBoolean(TRANSACTIONS_COMMITTED_ASP_ACTIVE));

	tmp = this.getInt(TRANSACTIONS_PENDING_ASP);
	if(tmp>=0) wmConstraint.setTransactionsPendingASPConstraint(tmp);
	wmData.setTransactionsPendingASPSamplingRate(this.getLong(TRANSACTIONS_PENDING_ASP_RATE));
	wmData.setTransactionsPendingASPMonitorActive(this.getBoolean(TRANSACTIONS_PENDING_ASP_ACTIVE));
	wmEvent.setWS_IIS_TP_RECOVERY(this.getInt(TRANSACTIONS_PENDING_ASP_RECOVERY));
	wmEvent.setWS_IIS_TP_UPPERVIOLATION(this.getInt(TRANSACTIONS_PENDING_ASP_VIOLATION));

	tmp = this.getInt(TRANSACTIONS_PER_SEC_ASP);
	if(tmp>=0) wmConstraint.setTransactionsPerSecASPConstraint(tmp);
	wmData.setTransactionsPerSecASPSamplingRate(this.getLong(TRANSACTIONS_PER_SEC_ASP_RATE));
	wmData.setTransactionsPerSecASPMonitorActive(this.getBoolean(TRANSACTIONS_PER_SEC_ASP_ACTIVE));
	wmEvent.setWS_IIS_TPS_RECOVERY(this.getInt(TRANSACTIONS_PER_SEC_ASP_RECOVERY));
	wmEvent.setWS_IIS_TPS_UPPERVIOLATION(this.getInt(TRANSACTIONS_PER_SEC_ASP_VIOLATION));

}

/**
 * Checks the five non-ASP numeric thresholds whatever their monitor flags, plus the URL under one
 * condition, and returns the message keys of failed checks. An empty set means every check passed.
 */
public static Set validateNonASPStuff(UIParameters params) {
	Set errorKeys = new HashSet();

	validate(BYTES_RECEIVED_PER_SEC, params, errorKeys);
	validate(BYTES_SENT_PER_SEC, params, errorKeys);
	validate(CURRENT_ANONYMOUS_CONNECTIONS, params, errorKeys);
	validate(PERCENTAGE_CACHE_HITS, params, errorKeys);
	validate(REQUESTS_PER_SEC, params, errorKeys);
	// The URL is checked only when the web server status monitor is on; with it off, validate is
	// not called for the URL, so any stored URL text is accepted.
	if (params.getBoolean(WEB_SERVER_STATUS_ACTIVE))
		validate(URL_FOR_AVAILABILITY, params, errorKeys);
	return errorKeys;
}

/**
 * Checks the nine ASP thresholds that have validators, with no condition on their monitor flags,
 * so a failed check on an inactive monitor is still reported. Counters without thresholds are not
 * checked.
 */
public static Set validateASPStuff(UIParameters params) {
	Set errorKeys = new HashSet();

	validate(CURRENT_SESSIONS_ASP, params, errorKeys);
	validate(ERRORS_PER_SEC_ASP, params, errorKeys);
	validate(MEMORY_ALLOCATED_ASP, params, errorKeys);
	validate(REQUEST_EXECUTION_TIME_ASP, params, errorKeys);
	validate(REQUESTS_EXECUTING_ASP, params, errorKeys);
	validate(REQUESTS_QUEUED_ASP, params, errorKeys);
	validate(REQUEST_WAIT_TIME_ASP, params, errorKeys);
	validate(TRANSACTIONS_PENDING_ASP, params, errorKeys);
	validate(TRANSACTIONS_PER_SEC_ASP, params, errorKeys);

	return errorKeys;
}
	//accessor methods

public String getURLToCheckAvailability() {
		// The constant is static, so reaching it through this reads the same key as the class name
		// would.
		return this.getString(this.URL_FOR_AVAILABILITY);
	}

public void setURLToCheckAvailability(String url) {
		this.setString(this.URL_FOR_AVAILABILITY,url);
	}

/**
 * Returns true when at least one of the 31 _ACTIVE flags across both halves is set; thresholds,
 * rates and priorities play no part. The || chain stops at the first true flag, and the result is
 * false only if every flag reads false.
 */
public boolean isAnyMonitorActive() {
	boolean anyMonitorActive = false;
	anyMonitorActive = this.getBoolean(BYTES_RECEIVED_PER_SEC_ACTIVE) ||
		this.getBoolean(BYTES_SENT_PER_SEC_ACTIVE) ||
		this.getBoolean(CURRENT_ANONYMOUS_CONNECTIONS_ACTIVE) ||
		this.getBoolean(FAILED_CONNECTIONS_COUNT_ACTIVE) ||
		this.getBoolean(FAILED_LOGIN_COUNT_ACTIVE) ||
		this.getBoolean(HIT_COUNT_ACTIVE) ||
		this.getBoolean(LOGIN_COUNT_ACTIVE) ||
		this.getBoolean(FAILED_PAGES_ACTIVE) ||
		this.getBoolean(PERCENTAGE_CACHE_HITS_ACTIVE) ||
		this.getBoolean(REQUESTS_PER_SEC_ACTIVE) ||
		this.getBoolean(SERVER_FAILURES_COUNT_ACTIVE) ||
		this.getBoolean(WEB_SERVER_STATUS_ACTIVE) ||
		this.getBoolean(CURRENT_SESSIONS_ASP_ACTIVE) ||
		this.getBoolean(MEMORY_ALLOCATED_ASP_ACTIVE) ||
		this.getBoolean(ERRORS_PER_SEC_ASP_ACTIVE) ||
		this.getBoolean(REQUEST_EXECUTION_TIME_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_DISCONNECTED_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_EXECUTING_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_FAILED_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_NOT_AUTHORIZED_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_NOT_FOUND_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_QUEUED_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_SUCCEEDED_ASP_ACTIVE) ||
		this.getBoolean(REQUESTS_TIMED_OUT_ASP_ACTIVE) ||
		this.getBoolean(REQUEST_WAIT_TIME_ASP_ACTIVE) ||
		this.getBoolean(TOTAL_REQUESTS_ASP_ACTIVE) ||
		this.getBoolean(TOTAL_TRANSACTIONS_ASP_ACTIVE) ||
		this.getBoolean(TRANSACTIONS_ABORTED_ASP_ACTIVE) ||
		this.getBoolean(TRANSACTIONS_COMMITTED_ASP_ACTIVE) ||
		this.getBoolean(TRANSACTIONS_PENDING_ASP_ACTIVE) ||
		this.getBoolean(TRANSACTIONS_PER_SEC_ASP_ACTIVE);
	return anyMonitorActive;
}
}
