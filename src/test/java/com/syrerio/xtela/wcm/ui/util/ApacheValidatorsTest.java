/*
 * Checks that two validators return lists of message codes, empty when nothing is wrong: the
 * monitoring constraints are checked only for monitors switched on in the parameters, and a
 * management operation must be one of four names. Each test builds fresh parameter objects with
 * their defaults and compares the whole returned list, so the order of the codes matters.
 */
package com.syrerio.xtela.wcm.ui.util;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheManageTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The rules of the Apache monitoring constraints and Apache management parameters checks.
 */
public class ApacheValidatorsTest {

	@Test
	public void monitorsThatAreOffAreNotChecked() {
		ApacheMonitoringTaskParameters params = new ApacheMonitoringTaskParameters();
		ApacheMonitoringTaskConstraints constraints = new ApacheMonitoringTaskConstraints();
		// With every monitor left at its default the result is empty; Collections.EMPTY_LIST
		// equals any empty list under List.equals, so the type of the returned list does not
		// matter.
		assertEquals(Collections.EMPTY_LIST, ApacheMonitoringConstraintsValidator.validate(constraints, params));
	}

	@Test
	public void selectedMonitorsNeedPositiveThresholdsAndAWellFormedUrl() {
		ApacheMonitoringTaskParameters params = new ApacheMonitoringTaskParameters();
		ApacheMonitoringTaskConstraints constraints = new ApacheMonitoringTaskConstraints();
		params.setKBytesPerSecMonitorActive(true);
		params.setRequestsPerSecMonitorActive(true);
		params.setWebServerStatusMonitorActive(true);
		// The first check leaves three things wrong: the KB/s threshold unset, a requests
		// threshold of 0 and a URL without a scheme. It expects three codes in this order.
		params.setURLToCheckAvailability("www.example.com/index.html");
		constraints.setRequestsPerSecConstraint(0);
		assertEquals(Arrays.asList(new String[] { "BWCUA9001I", "BWCUA9002I", "BWCUO9018I" }),
				ApacheMonitoringConstraintsValidator.validate(constraints, params));

		constraints.setKBytesPerSecConstraint(100);
		constraints.setRequestsPerSecConstraint(2.5);
		params.setURLToCheckAvailability("http://www.example.com/index.html");
		assertEquals(Collections.EMPTY_LIST, ApacheMonitoringConstraintsValidator.validate(constraints, params));
	}

	@Test
	public void operationMustBeOneOfTheFourOffered() {
		ApacheManageTaskParameters params = new ApacheManageTaskParameters();
		// A fresh object without an operation fails, and so does a name outside the four, each
		// with the same single code; the loop then shows that each of the four passes.
		assertEquals(Arrays.asList(new String[] { "BWCUA9000I" }), ApacheManageTaskParametersValidator.validate(params));
		params.setOperation("IIS_START");
		assertEquals(Arrays.asList(new String[] { "BWCUA9000I" }), ApacheManageTaskParametersValidator.validate(params));
		String[] operations = { "APACHE_START", "APACHE_STOP", "APACHE_START_ADMIN", "APACHE_STOP_ADMIN" };
		for (int i = 0; i < operations.length; i++) {
			params.setOperation(operations[i]);
			assertEquals(Collections.EMPTY_LIST, ApacheManageTaskParametersValidator.validate(params));
		}
	}
}
