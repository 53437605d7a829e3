package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.logging.ui.LogService;

public class EventUtilities {

	/**
	 * Checks whether the facility part of a given Event ID matches the
	 * given facility ID.
	 * 
	 * @param eventID
	 * @param facilityID
	 * @return
	 */
	public static boolean eventMatchesFacilityID(String eventID, int facilityID) {
		// Returns false when the middle digits are not hex. A null ID, or one shorter than six
		// characters, throws instead, because only NumberFormatException is caught.
		boolean result = false;

		try {
			//Trim off the "0x" prefix and the last four hex digits
			String temp = eventID.substring(2, eventID.length() - 4);

			// Example: "0x00080001" keeps "0008", which parses to 8 and so matches facility 8.
			result = (Integer.parseInt(temp, 16)) == facilityID;

		} catch (NumberFormatException e) {
			if (LogService.isLogging) {
				LogService.exception(
					"com.syrerio.xtela.core.ui.web.util.EventUtilities",
					"eventMatchesFacilityID( String, int)",
					e,
					"BWAUG5000E");
			}
		}

		return result;

	}
    
    
    /**
     * Maps the facility prefix of the event's ID to an application key.
     */
    public static String getApplicationKey(GenericEventlog event) {
        String eventID = event.getEvent_ID();
        String key = "UNKNOWN";
        if (eventID == null || eventID.equals(""))
            return key;
        // Each prefix is "0x" plus the facility in hex with no padding. 2, 8 and 4 give one digit;
        // 16, 18 and 20 give "10", "12" and "14". A zero-padded ID such as "0x0008..." matches
        // none of them and stays UNKNOWN.
        if (eventID
            .startsWith(
                "0x"
                    + Integer
                        .toHexString(2))
            == true)
            key = "MGMT_SVR_ABBREVIATION";
        else if (
            eventID.startsWith(
                "0x" + Integer.toHexString(8))
                == true)
            key = "QOS_ABBREVIATION";
        else if (
            eventID.startsWith(
                "0x" + Integer.toHexString(4))
                == true)
            key = "STI_ABBREVIATION";
        else if (
            eventID.startsWith(
                "0x" + Integer.toHexString(16))
                == true)
            key = "WSI_ABBREVIATION";
        else if (
            eventID.startsWith(
                "0x" + Integer.toHexString(18))
                == true)
            key = "WSA_ABBREVIATION";
        else if (
            eventID.startsWith(
                "0x" + Integer.toHexString(20))
                == true)
            key = "WCM_ABBREVIATION";
        return key;
    }
    /**
     * Only QoS and STI events not ending in "0" offer a drill-down link.
     */
    public static boolean isDrillDownable(String eventID) {
        boolean showLink = false;
        // A null ID throws NullPointerException here. Example: "0x80010" ends in "0", so it gets
        // no link.
        if (eventID
            .startsWith(
                "0x" + Integer.toHexString(8))
                == true
            || eventID.startsWith(
                "0x" + Integer.toHexString(4))
                == true) {
            if (eventID.endsWith("0") != true)
                showLink = true;
            else
                showLink = false;
        }
        return showLink;
    }
}
