package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is used to maintain the state of the components on the
 * ConfigureWSMDataCollection form.
 * 
 */
public class ConfigureWSMDataCollectionBean extends GenericUIBean
		implements PersistedObjectList {
	/**
	 * Starts as a blank EndPoint rather than null. setSelectedEndpoint can still store null, which
	 * getListSelectionUUID handles.
	 */
	private EndPoint selectedEndpoint;

	public static final String CSWA_UPLOAD_ENDPOINT_UUID = "cueuuid";

	public static final String CSWA_UPLOAD_HOUR = "hr";
	public static final String CSWA_UPLOAD_MERIDIAN = "meridian";
	public static final String CSWA_UPLOAD_DISABLE = "d";
	public static final String AM = "am";
	public static final String PM = "pm";
	private int hour = 0;
	private String meridian = AM;
	private boolean disabled = false;

	// /////////////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////////////
	public ConfigureWSMDataCollectionBean() {
		selectedEndpoint = new EndPoint();
	}

	/**
	 * The declared exceptions are never thrown by this body, but callers must still catch or
	 * declare them.
	 */
	public void setSelectedEndpoint(EndPoint endpoint) throws DBSyncException, DBNoSuchElementException {
		selectedEndpoint = endpoint;
	}

	public EndPoint getSelectedEndpoint() {
		return selectedEndpoint;
	}

	public void setHour(int value) {
		hour = value;
	}

	public int getHour() {
		return hour;
	}

	public void setMeridian(String value) {
		meridian = value;
	}

	public String getMeridian() {
		return meridian;
	}

	public void setDisabled(boolean value) {
		disabled = value;
	}

	public boolean isDisabled() {
		return disabled;
	}


	/**
	 * Builds a Hashtable containing the endpoints capable of cswi
	 * discriminating by their UUID and with their name. See
	 * <i>getListSelectionUUID</i> for the UUID of the selected endpoint in
	 * the hashtable.
	 * 
	 * 
	 * @return Hashtable A hashtable containing the endpoint UUIDs with their
	 *         names.
	 */
	public Hashtable getHashtable() {
		Hashtable table = new Hashtable();
		boolean lookupFailed = false;

		try {
			Enumeration endpoints = EndPoint.getEndPoints();

			while (endpoints.hasMoreElements()) {
				EndPoint ep = (EndPoint) endpoints.nextElement();

				// Only CSWI-capable endpoints are listed. Entries are keyed by UUID, so a repeated
				// UUID keeps the last name. Hashtable rejects a null UUID or name with
				// NullPointerException.
				if (EndPointUtilities.isCSWICapable(ep))
					table.put(ep.getUUID(), ep.getName());
			}
		} catch (XtelaDBException exc) {
			// A database failure is logged and reported through the error code. The table keeps
			// whatever entries were added before the failure.
			lookupFailed = true;
			if (LogService.isLogging)
				LogService.exceptionMessage(this, "getHashtable()", exc,
						"BWAUG0001E");
			setErrorMessageCodes("BWAUG0001E");
		} finally {
			// Runs after success and after failure alike; the informational code for an empty
			// list is set only when the lookup did not fail.
			if (!lookupFailed && table.isEmpty())
				setErrorMessageCodes("BWAUG9021I");
		}
		return table;
	}

	/**
	 * Gets the UUID of the endpoint to be selected in the hashtable.
	 * 
	 * 
	 * @return String the UUID of the selected endpoint, or an empty string if
	 *         no endpoint is selected.
	 * @see getHashtable
	 */
	public String getListSelectionUUID() {
		if (selectedEndpoint == null)
			return "";
		else
			return selectedEndpoint.getUUID();
	}

	/**
	 * Restores the same defaults as the constructor and field initialisers, and also drops any
	 * error codes.
	 */
	public void clear() {
		selectedEndpoint = new EndPoint();
		clearErrorMessages();
		hour = 0;
		meridian = AM;
		disabled = false;
	}
}
