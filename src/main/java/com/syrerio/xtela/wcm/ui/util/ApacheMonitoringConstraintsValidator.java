package com.syrerio.xtela.wcm.ui.util;

import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

/**
 * Static checks of the Apache monitoring constraints page. validate returns a list of message
 * keys, and an empty list means the input passed.
 */
public class ApacheMonitoringConstraintsValidator {

	/**
	 * A selected KB/s or requests/s monitor needs a threshold greater than zero (BWCUA9001I,
	 * BWCUA9002I); a selected availability monitor needs a well-formed URL (BWCUO9018I).
	 * Monitors that are off are not checked.
	 */
	public static List validate(ApacheMonitoringTaskConstraints constraints, ApacheMonitoringTaskParameters params) {
		Vector errs = new Vector();
		if (params.isKBytesPerSecMonitorActive() && !(constraints.getKBytesPerSecConstraint() > 0))
			errs.add("BWCUA9001I");

		if (params.isRequestsPerSecMonitorActive() && !(constraints.getRequestsPerSecConstraint() > 0))
			errs.add("BWCUA9002I");

		if (params.isWebServerStatusMonitorActive()) {
			try {
				new URL(params.getURLToCheckAvailability());
			} catch (MalformedURLException e) {
				errs.add("BWCUO9018I");
			}
		}
		return errs;
	}
}
