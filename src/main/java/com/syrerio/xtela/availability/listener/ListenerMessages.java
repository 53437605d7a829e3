/*
 * Supplies English templates for availability-event notifications through ListResourceBundle,
 * keyed by TIMS_* names whose {n} placeholders are filled in order from the caller's arguments.
 * The last entry's text covers a notification that is unsupported or matches no mapping, echoing
 * four of its fields.
 */
package com.syrerio.xtela.availability.listener;

import java.util.ListResourceBundle;

public class ListenerMessages extends ListResourceBundle {

	/**
	 * Returns the shared static table itself on each call, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Package-private, so classes in this package can read the table directly; TIMS_EVENT_NT takes
	 * ten arguments, {0} through {9}, and TIMS_EVENT_LOGICAL_KB expects the reported value in
	 * kilobytes but the threshold in megabytes.
	 */
	static final Object[][] contents = {		
		{ "TIMS_EVENT_MESSAGE", "Reported value: {0}, Threshold: {1}" },
		{ "TIMS_EVENT_CHANGED", "Reported value: {0}, File: {1}" },
		{ "TIMS_EVENT_NT", "The NT event has changed value.  Record Number: " +
										"{0}, Event Identifier: {1}, Event Code: {2}, Source Name: {3}, " +
										"Event Type: {4}, Category String: {5}, Time Generated: {6}, " +
										"Computer Name: {7}, User: {8}, " +
										"Message: {9}" },
		{ "TIMS_EVENT_PROCESS", "Processor percentage: {0}, Threshold: {1}, " +
                                                "Process name: {2}, Process identifier: {3}" },
                { "TIMS_EVENT_SERVICE", "Reported value: {0}, Threshold: {1}, Service name: " +
												"{2}" },
                { "TIMS_EVENT_FILE", "Reported value: {0}, Threshold: {1}, File name: " +
												"{2}" },
                { "TIMS_EVENT_LOGICAL", "Reported value: {0}, Threshold: {1}, " +
												"Disk/\"File System\" name: {2}" },
                { "TIMS_EVENT_LOGICAL_KB", "Reported value: {0} kilobytes, Threshold: {1} megabytes, " +
                        "Disk/\"File System\" name: {2}" },
                { "TIMS_EVENT_WEB", "Reported value: {0}, Threshold: {1}, " +
										"Web site: {2}, URL to check availability: {3}" },
                {"TIMS_UNKNOWN_EVENT_OR_NOTIFICATION", "The received notification is either not supported or " +
                        "does not match any internal data mapping.  The values of the notification are as follows: " +
                        " JMXTYPE: {0}, CLASSNAME: {1}, MBEANNAME: {2}, ATTRNAME: {3}."}
	};

}

// end class ListenerMessages
