package com.syrerio.xtela.wcm.ui.web.task;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

import java.util.Collections;

import org.junit.Test;

/**
 * The application server name check of the WebSphere monitoring form, and the exists priorities
 * that the file monitoring form shows for a stored job.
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

	@Test
	public void fileFormShowsThePrioritiesOfTheStoredExistsConstraint() {
		SystemMonitoringTaskParameters params = new SystemMonitoringTaskParameters();
		params.setFileNames(new String[] { "/tmp/watched" });
		SystemMonitoringTaskConstraints constraints = new SystemMonitoringTaskConstraints();
		// stored "false": the form shows the file as one that must exist
		constraints.setExistStatusConstraints(new String[] { "false" });
		EventPriorityList priorities = new EventPriorityList();
		priorities.setEP_FMES_EXIST(50);
		priorities.setEP_FMES_EXIST_RECOVERY(20);

		EndpointMonitoringFileData form = new EndpointMonitoringFileData();
		form.setData(params, constraints, new SystemMonitoringAbstractTask(), priorities);
		assertEquals(50, form.getInt(EndpointMonitoringFileData.EXISTS_VIOLATION));
		assertEquals(20, form.getInt(EndpointMonitoringFileData.EXISTS_RECOVERY));
	}
}
