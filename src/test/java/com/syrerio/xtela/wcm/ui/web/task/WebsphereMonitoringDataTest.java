package com.syrerio.xtela.wcm.ui.web.task;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/**
 * The application server name check of the WebSphere monitoring form.
 */
public class WebsphereMonitoringDataTest {

	@Test
	public void appServerNameIsRequiredByTheFormsOwnMonitors() {
		// a form with the JVM monitor on and no application server name
		WebsphereMonitoringData jvmForm = new WebsphereMonitoringData();
		jvmForm.setBoolean(WebsphereMonitoringData.JVMPERCENTUSED_ACTIVE, true);
		jvmForm.isAnyAppServerDependentMonitorActive();
		// another session's form, with only the admin server monitor on, is checked in between
		WebsphereMonitoringData adminForm = new WebsphereMonitoringData();
		adminForm.setBoolean(WebsphereMonitoringData.ADMINSERVERSTATUS_ACTIVE, true);
		adminForm.isAnyAppServerDependentMonitorActive();

		assertEquals(Collections.singleton("BWCUO9022I"), WebsphereMonitoringData.validateAppServer(jvmForm));
		assertEquals(Collections.emptySet(), WebsphereMonitoringData.validateAppServer(adminForm));
	}
}
