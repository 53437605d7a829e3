/*
 * Drives the request servlet through a whole workflow the way the console does, one POST per tab,
 * and asserts the page each post forwards to. installDatabase runs once for the class: it installs
 * the test database, stores an endpoint, attaches it to an Apache virtual host and keeps the
 * host's collection id for the endpoint tab. The posts must come in order, since each names the
 * tab it completes and the next one, and the console's session holds the workflow between them. A
 * second test reads a constraint straight from a map of submitted values.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.ConsoleRequests;
import com.syrerio.xtela.core.ui.web.task.UITaskService;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Apache monitoring workflow through the console's request servlet, tab by tab: the endpoint
 * of a virtual host, the monitoring schedule, the constraints (first without the KB/s threshold,
 * which brings the constraints tab back with its error) and the job name; the job is then read
 * back from the database.
 */
public class ApacheMonitoringWorkflowTest {

	private static String vhostID;

	/**
	 * JUnit makes a new instance per test, so each test has its own session; forwardedTo holds
	 * where the latest post ended.
	 */
	private final ConsoleRequests console = new ConsoleRequests(true);

	private final UITaskService servlet = new UITaskService();

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
		EndPoint ep = new EndPoint("ep-wcm", "wcmep", "", "localdomain", "127.0.0.1", "admin", "1", "pw", 0, "admin");
		ep.persist();
		new AuthService("admin").addEndpointToVirtualHost("ep-wcm", "www.example.com:80", VirtualHost.APACHE, "conf/httpd.conf");
		vhostID = VirtualHost.findByName("www.example.com:80").getCollectionID();
	}

	@Test
	public void tabsMakeTheJob() throws Exception {
		post("task", "Logon", "username", "admin", "password", "admin");
		// persist false opens the workflow without saving anything; its first page is the endpoint
		// choice by virtual host.
		post("task", "ApacheMonitoringWorkflow", "persist", "false", "app", Task.APACHEMONITORINGTASK);
		assertEquals("/webUI/jsp/global/endpointbyvirtualhost.jsp", console.forwardedTo);

		post("task", "EndpointByVirtualHostSubtask", "nexttask", "ConfigureMonitoringSchedule", "persist", "true",
				"selectedVirtualHost", vhostID, "selectedEndpoints", "ep-wcm");
		assertEquals("/webUI/jsp/global/schedulemonitorjob.jsp", console.forwardedTo);

		// i_freq 5 is read back at the end as five inner units of the stored schedule.
		post("task", "ConfigureMonitoringSchedule", "nexttask", "ApacheMonitoringConstraintsSubtask", "persist", "true",
				"start", "1", "s_hour", "1", "s_min", "0", "s_ampm", "am", "s_mo", "0", "s_date", "1", "s_year", "2030",
				"i_mode", "1", "i_type", "3", "i_freq", "5", "i_unit", "2", "is_hr", "12", "is_min", "0", "is_ampm", "am",
				"ie_hr", "12", "ie_min", "0", "ie_ampm", "am", "end", "0", "e_hour", "1", "e_min", "0", "e_ampm", "am",
				"e_mo", "0", "e_date", "1", "e_year", "2031");
		assertEquals("/webUI/jsp/wcm/monitorapacheconstraints.jsp", console.forwardedTo);

		String[] constraints = { "task", "ApacheMonitoringConstraintsSubtask", "nexttask", "ChooseMonitoringTaskNameSubtask",
				"persist", "true", "WEB_SERVER_AVAILABILITY", "true", "NOT_AVAILABLE", "true", "url", "http://www.example.com/",
				"WEB_SERVER_AVAILABILITY_SAMPLING_RATE", "1", "WEB_SERVER_AVAILABILITY_VIOLATION", "50",
				"WEB_SERVER_AVAILABILITY_RECOVERY", "20", "KB_PER_SEC", "true", "KB_PER_SEC_VALUE", "",
				"KB_PER_SEC_VIOLATION", "40", "KB_PER_SEC_RECOVERY", "20", "HIT_RATE_PER_SEC_VIOLATION", "30",
				"HIT_RATE_PER_SEC_RECOVERY", "20", "RATE_MONITORS_SAMPLING_RATE", "2" };
		// KB_PER_SEC is on with an empty KB_PER_SEC_VALUE, yet this post still moves on to the
		// name tab; the missing threshold only shows when the name tab tries to finish the job.
		post(constraints);
		assertEquals("/webUI/jsp/global/taskname.jsp", console.forwardedTo);

		String[] name = { "task", "ChooseMonitoringTaskNameSubtask", "nexttask", "ApacheMonitoringWorkflow", "persist", "true",
				"TASK_NAME", "apache-www", "TASK_DESCRIPTION", "www availability", "NORMALIZATION", "10", "REPORT_TYPE", "DAILY" };
		post(name);
		// no KB/s threshold: the constraints tab comes back with its error
		assertEquals("/webUI/jsp/wcm/monitorapacheconstraints.jsp", console.forwardedTo);
		WorkflowUITask workflow = ((UserState) console.session.get("userstate")).getWorkflow();
		// Validating the returned tab again gives just the one code, so every other submitted
		// value passes.
		assertEquals(Collections.singletonList("BWCUA9001I"), workflow.getCurrentUITask().validate(workflow));

		// Index 21 is the value that follows KB_PER_SEC_VALUE; with 100 there, posting both tabs
		// again reaches the summary page.
		constraints[21] = "100";
		post(constraints);
		post(name);
		assertEquals("/webUI/jsp/global/schedule_job_summary.jsp", console.forwardedTo);

		// Loads the job afresh by its UUID, so the asserts check what was stored rather than the
		// session's copy.
		ApacheMonitoringAbstractTask job = new ApacheMonitoringAbstractTask(workflow.getJob().getUUID());
		job.sync();
		assertEquals("apache-www", job.getName());
		assertEquals(Task.DAILY, job.getReportType());
		assertEquals("ep-wcm", job.getEndPoints()[0].getUUID());
		assertEquals(5, job.getTaskSchedule().getNumInnerUnits());
		ApacheMonitoringTaskParameters params = (ApacheMonitoringTaskParameters) job.getParameters();
		assertEquals("www.example.com:80", params.getWebSiteName());
		assertEquals("http://www.example.com/", params.getURLToCheckAvailability());
		assertTrue(params.isKBytesPerSecMonitorActive());
		// The sampling rate of 2 comes from RATE_MONITORS_SAMPLING_RATE, not from a KB_PER_SEC
		// field.
		assertEquals(2, params.getKBytesPerSecSamplingRate());
		ApacheMonitoringTaskConstraints limits = (ApacheMonitoringTaskConstraints) job.getTaskConstraints();
		assertEquals(100.0, limits.getKBytesPerSecConstraint(), 0);
		// Running is not among the posted values; the stored job carries it anyway.
		assertEquals("Running", limits.getWebServerStatusConstraint());
		assertEquals(10, limits.getNormalization());
		// The priority 40 posted as KB_PER_SEC_VIOLATION lands in the job's event priority list.
		assertEquals(40, job.getEventPriorityList().getWS_AP_KBS_UPPERVIOLATION());
	}

	@Test
	public void constraintsDataReadsTheSubmittedValues() {
		// The map has the shape of request parameters, a name to a list of values, and the string
		// 100 is read as the number 100.
		ApacheMonitoringConstraintsData data = new ApacheMonitoringConstraintsData(
				Collections.singletonMap(ApacheMonitoringConstraintsData.KB_PER_SEC_VALUE, Collections.singletonList("100")));
		assertEquals(100, data.getKBytesPerSecConstraint());
	}

	/**
	 * The arguments are name, value pairs in order; console turns them into a request and a fresh
	 * response for doPost.
	 */
	private void post(String... params) throws Exception {
		servlet.doPost(console.request(params), console.response());
	}
}
