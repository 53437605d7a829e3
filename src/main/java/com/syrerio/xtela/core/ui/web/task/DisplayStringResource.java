/*
 * Holds English display strings keyed by DisplayStringConstants as a ListResourceBundle, shared
 * through one lazily created instance. Callers use the inherited getString, which throws
 * MissingResourceException for an unknown key; DisplayEndpointsBean catches that to fall back to
 * the Unknown platform label. Three helpers build on the same lookup. getPriorityString turns a
 * severity number into text, getPriorities lists the six severity labels, and getStateString maps
 * task state constants to their labels.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Task;

import java.util.ListResourceBundle;

public class DisplayStringResource extends ListResourceBundle {
	
	/**
	 * Stays null until the first call to instance(), then holds the object that every later call
	 * returns.
	 */
	private static DisplayStringResource resource = null;
	
	public static DisplayStringResource instance() {
		// Creates the bundle on first use only, so callers such as DisplayEndpointsBean share a
		// single lookup table.
		if ( resource==null ) {
			resource = new DisplayStringResource();
		}//if
		// Callers get this shared object, not a copy of it.
		return resource;
	}//instance

	/**
	 * ListResourceBundle calls this to build its key lookup. It returns the same static array each
	 * time, so edits to contents affect every lookup.
	 */
	public Object[][] getContents() {
		return contents;
	} 

	// An array of <name-value> pairs for resource
	static final Object[][] contents = {
		{DisplayStringConstants.NOT_VALID, "Not Valid"},
		{DisplayStringConstants.OTHER, "Other"},
		{DisplayStringConstants.COMMITTED, "Scheduled"},
		{DisplayStringConstants.INCOMPLETE, "Incomplete"},
		{DisplayStringConstants.COMPLETED, "Complete"},
		{DisplayStringConstants.QOS, "QoS"},
		{DisplayStringConstants.STM, "STI"},
		{DisplayStringConstants.SI, "SI"},
		{DisplayStringConstants.CSWA, "WSA"},
		{DisplayStringConstants.STR, "STR"},
		{DisplayStringConstants.MGMTSERVER, "System"},
		{DisplayStringConstants.ALL, "All"},
		{DisplayStringConstants.GLOBAL, "Global"},
		{DisplayStringConstants.QOS_FULL, "Quality of Service"},
		{DisplayStringConstants.STM_FULL, "Synthetic Transaction Investigator"},
		{DisplayStringConstants.SI_FULL, "Site Investigator"},
		{DisplayStringConstants.CSWA_FULL, "Web Services Analyzer"},
		{DisplayStringConstants.QOSROUNDTRIPTIME, "User Experience Time"},
		{DisplayStringConstants.QOSSERVICETIME, "Back-end Service Time"},
		{DisplayStringConstants.QOSPAGEDISPLAYTIME, "Page Display Time"},
		{DisplayStringConstants.QOSROUNDTRIPTIME_LOWERCASE, "user experience time"},
		{DisplayStringConstants.QOSSERVICETIME_LOWERCASE, "back-end service time"},
		{DisplayStringConstants.QOSPAGEDISPLAYTIME_LOWERCASE, "page display time"},
		{DisplayStringConstants.EVENT_PRIORITY_UNKNOWN, "Unknown"},
		{DisplayStringConstants.EVENT_PRIORITY_HARMLESS, "Harmless"},
		{DisplayStringConstants.EVENT_PRIORITY_WARNING, "Warning"},
		{DisplayStringConstants.EVENT_PRIORITY_MINOR, "Error"},
		{DisplayStringConstants.EVENT_PRIORITY_CRITICAL, "Critical"},
		{DisplayStringConstants.EVENT_PRIORITY_FATAL, "Fatal"},
		{DisplayStringConstants.EVENTS_GLOBAL_TABLE_NAME, "Global Events"},
		{DisplayStringConstants.EVENTS_QOS_TABLE_NAME, "Quality of Service Events"},
		{DisplayStringConstants.EVENTS_SI_TABLE_NAME, "Site Investigator Events"},
		{DisplayStringConstants.EVENTS_STI_TABLE_NAME, "Synthetic Transaction Investigator Events"},
		{DisplayStringConstants.EVENTS_WA_TABLE_NAME, "Web Services Analyzer Events"},
		{DisplayStringConstants.EVENTS_TABLE_NAME, "Events"},
		{DisplayStringConstants.EVENTS_TABLE_PRIORITY, "Severity"},
		{DisplayStringConstants.EVENTS_TABLE_ENDPOINT_IP, "Endpoint IP"},
		{DisplayStringConstants.EVENTS_TABLE_ENDPOINT_NAME, "Endpoint Name"},
		{DisplayStringConstants.EVENTS_TABLE_TIME, "Time"},
		{DisplayStringConstants.EVENTS_TABLE_APPLICATION, "Application"},
		{DisplayStringConstants.EVENTS_TABLE_CONSTRAINT_TYPE, "Event Type"},
		{DisplayStringConstants.EVENTS_TABLE_ALERT_ACTION, "Alerts"},
		{DisplayStringConstants.EVENTS_TABLE_ANNOTATION, "Annotation"},
		{DisplayStringConstants.JOBS_TABLE_NAME, "Jobs"},
		{DisplayStringConstants.JOBS_TABLE_JOBNAME, "Job"},
		{DisplayStringConstants.JOBS_TABLE_JOBTYPE, "Application"},
		{DisplayStringConstants.JOBS_TABLE_STATE, "State"},
		{DisplayStringConstants.JOBS_TABLE_ENDPOINT, "Endpoint(s)"},
		{DisplayStringConstants.JOBS_TABLE_PARAMETER, "Parameter"},
		{DisplayStringConstants.JOBS_TABLE_CONSTRAINT, "Constraint"},
		{DisplayStringConstants.JOBS_TABLE_SCHEDULE, "Schedule"},
		{DisplayStringConstants.JOBS_TABLE_NA, "n/a"},
		{DisplayStringConstants.EVENTACTION_TABLE_NAME, "Event Type-Response Associations"},
		{DisplayStringConstants.EVENTACTION_TABLE_EVENT, "Event Type"},
		{DisplayStringConstants.EVENTACTION_TABLE_ACTION, "Event Response"},
		{DisplayStringConstants.EVENTACTION_TABLE_PRIORITY, "Event Severity"},
		{DisplayStringConstants.HTTPRESPONSECODE204, "204 No Content"},
		{DisplayStringConstants.HTTPRESPONSECODE301, "301 Moved Permanently"},
		{DisplayStringConstants.HTTPRESPONSECODE302, "302 Moved Temporarily"},
		{DisplayStringConstants.HTTPRESPONSECODE305, "305 Use Proxy"},
		{DisplayStringConstants.HTTPRESPONSECODE306, "306 Proxy Redirection"},
		{DisplayStringConstants.HTTPRESPONSECODE400, "400 Bad Request"},
		{DisplayStringConstants.HTTPRESPONSECODE401, "401 Unauthorization"},
		{DisplayStringConstants.HTTPRESPONSECODE403, "403 Forbidden"},
		{DisplayStringConstants.HTTPRESPONSECODE404, "404 Not Found"},
		{DisplayStringConstants.HTTPRESPONSECODE407, "407 Proxy Authentication Required"},
		{DisplayStringConstants.HTTPRESPONSECODE415, "415 Unsupported Media Type"},
		{DisplayStringConstants.HTTPRESPONSECODE500, "500 Internal Server Error"},
		{DisplayStringConstants.HTTPRESPONSECODE503, "503 Service Unavailable"},
		{DisplayStringConstants.HTTPRESPONSECODE505, "505 HTTP Version Not Supported"},
		{DisplayStringConstants.HTTPRESPONSECODERANGE300, "All 3** Redirection"},
		{DisplayStringConstants.HTTPRESPONSECODERANGE400, "All 4** Client Error"},
		{DisplayStringConstants.HTTPRESPONSECODERANGE500, "All 5** Server Error"},
		{DisplayStringConstants.CSWA_OS_SOLARIS, "Solaris"},
		{DisplayStringConstants.CSWA_OS_WINDOWSNT, "Windows NT"},
		{DisplayStringConstants.CSWA_OS_WINDOWS2000, "Windows 2000"},
		{DisplayStringConstants.CSWA_OS_AIX, "AIX"},
		{DisplayStringConstants.CSWA_WEBSERVER_NES362, "NES 3.6.2"},
		{DisplayStringConstants.CSWA_WEBSERVER_IIS40, "IIS 4.0"},
		{DisplayStringConstants.CSWA_WEBSERVER_IPLANET40, "iPlanet 4.0"},
		{DisplayStringConstants.CSWA_WEBSERVER_APACHE12X, "Apache 1.2x"},
		{DisplayStringConstants.CSWA_WEBSERVER_APACHE13X, "Apache 1.3x"},
		{DisplayStringConstants.CSWA_DESCRIPTOR_NCSA, "NCSA Combined Log File Format"},
		{DisplayStringConstants.CSWA_DESCRIPTOR_IIS, "Microsoft IIS Extended Log File Format"},
		{DisplayStringConstants.ENDPOINT_TABLE_NAME, "Name"},
		{DisplayStringConstants.ENDPOINT_TABLE_DESC, "Description"},
		{DisplayStringConstants.ENDPOINT_TABLE_IPADDRESS, "IP Address"},
		{DisplayStringConstants.ENDPOINT_TABLE_STATE, "State"},
		{DisplayStringConstants.ENDPOINT_TABLE_FEATURES, "Features"},
		{DisplayStringConstants.ENDPOINT_TABLE_OWNER, "Owner"},
		{DisplayStringConstants.ENDPOINT_TABLE_CREATED, "Created"},
		{DisplayStringConstants.ENDPOINT_TABLE_CREATOR, "Creator"},
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM, "Platform"},
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_WINDOWS, "Windows"},	
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_SOLARIS, "Solaris"},	
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_AIX, "AIX"},	
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_LINUX, "Linux"},	
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_HPUX, "HPUX"},	
		{DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_UNKNOWN, "Unknown"}
	};

	/**
	 * Uses the decimal text of sev as the key; for example, 3 becomes "3". A result is found only
	 * if contents has an entry whose key equals that text.
	 */
	public String getPriorityString(int sev) {
		String returnValue = DisplayStringConstants.NOT_VALID;
		try {
			// Values in contents are all Strings, so any failure here comes from the key lookup.
			returnValue = getString(String.valueOf(sev));
		} 
		catch (Exception e) {
			// Any exception from the lookup turns into the NOT_VALID entry, whose text is "Not
			// Valid".
			returnValue = getString(DisplayStringConstants.NOT_VALID);
		}
		return returnValue;
	}

	/**
	 * Builds a new array on each call in fixed order: Unknown, Harmless, Warning, Error, Critical,
	 * Fatal. Callers may change it without affecting later calls. The EVENT_PRIORITY_MINOR entry
	 * shows as "Error", not "Minor".
	 */
	public String[] getPriorities() {
		String[] returnValue = { getString(DisplayStringConstants.EVENT_PRIORITY_UNKNOWN),
									getString(DisplayStringConstants.EVENT_PRIORITY_HARMLESS),
									getString(DisplayStringConstants.EVENT_PRIORITY_WARNING),
									getString(DisplayStringConstants.EVENT_PRIORITY_MINOR),
									getString(DisplayStringConstants.EVENT_PRIORITY_CRITICAL),
									getString(DisplayStringConstants.EVENT_PRIORITY_FATAL) };
		// Each element is a bundle lookup, so a missing priority key throws
		// MissingResourceException instead of returning a partial array.
		return returnValue;
	}

	/**
	 * Compares state with equals against the Task constants, so a null state throws
	 * NullPointerException.
	 */
	public String getStateString(String state) {
		// Task.COMMITTED maps to the COMMITTED entry, whose text is "Scheduled". Any state that
		// matches none of the three constants returns "" instead of throwing.
		if (state.equals(Task.COMMITTED)) {
			return getString(DisplayStringConstants.COMMITTED);
		} 
		else if (state.equals(Task.COMPLETED)) {
			return getString(DisplayStringConstants.COMPLETED);
		} 
		else if (state.equals(Task.INCOMPLETE)) {
			return getString(DisplayStringConstants.INCOMPLETE);
		} 
		else
			return "";
	}
	
}
