/*
 * Runs the endpoint management workflow through the request servlet and checks both the page each
 * post forwards to and what reaches the database. @BeforeClass installs the test database once and
 * stores the endpoint the tabs pick. Each test logs on and walks the tabs in their fixed order,
 * with the console's session keeping the workflow between posts. The first test saves a job,
 * reopens it by UUID, saves an edit that must fail and reloads the job to find the old values; the
 * second sends an hour that is not a number.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.ConsoleRequests;
import com.syrerio.xtela.core.ui.web.task.UITaskService;
import com.syrerio.xtela.core.ui.web.task.UserState;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The endpoint restart workflow through the console's request servlet: a job is made tab by tab,
 * then edited under the same name with a description the database refuses; the stored job stays.
 * A schedule with an unreadable hour stays on its tab with its message.
 */
public class EndPointManagementWorkflowTest {

	private final ConsoleRequests console = new ConsoleRequests(true);

	private final UITaskService servlet = new UITaskService();

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
		new EndPoint("ep-mgt", "mgtep", "", "localdomain", "127.0.0.1", "admin", "1", "pw", 0, "admin").persist();
	}

	@Test
	public void failedSaveOfAnEditKeepsTheStoredJob() throws Exception {
		post("task", "Logon", "username", "admin", "password", "admin");
		// persist false starts the workflow without saving; adding jobUUID, as below, reopens a
		// stored job for editing instead.
		post("task", "EndPointManagementWorkflow", "persist", "false", "app", Task.SYSTEMMANAGETASK);
		post("task", "ChooseEndPointSubtask", "nexttask", "ConfigureSimpleSchedule", "persist", "true",
				"clearBean", "false", "EndPointUUID", "ep-mgt");
		post("task", "ConfigureSimpleSchedule", "nexttask", "ChooseTaskNameSubtask", "persist", "true",
				"start", "1", "s_hour", "1", "s_min", "0", "s_ampm", "am", "s_mo", "0", "s_date", "1", "s_year", "2030",
				"i_mode", "1", "i_type", "3", "i_freq", "5", "i_unit", "2", "is_hr", "12", "is_min", "0", "is_ampm", "am",
				"ie_hr", "12", "ie_min", "0", "ie_ampm", "am", "end", "0", "e_hour", "1", "e_min", "0", "e_ampm", "am",
				"e_mo", "0", "e_date", "1", "e_year", "2031");
		post("task", "ChooseTaskNameSubtask", "nexttask", "EndPointManagementWorkflow", "persist", "true",
				"TASK_NAME", "restart-ep", "TASK_DESCRIPTION", "nightly");
		assertEquals("/webUI/jsp/global/schedule_job_summary.jsp", console.forwardedTo);
		// The UUID of the job just saved, taken from the session's workflow, is what the edit and
		// the reload use.
		String uuid = ((UserState) console.session.get("userstate")).getWorkflow().getJob().getUUID();

		post("task", "EndPointManagementWorkflow", "persist", "false", "app", Task.SYSTEMMANAGETASK, "jobUUID", uuid);
		// A 300-character description makes the save fail, while the unchanged name keeps the edit
		// on the same job.
		char[] tooLong = new char[300];
		Arrays.fill(tooLong, 'd');
		post("task", "ChooseTaskNameSubtask", "nexttask", "EndPointManagementWorkflow", "persist", "true",
				"TASK_NAME", "restart-ep", "TASK_DESCRIPTION", new String(tooLong));

		// Reading the job back by UUID shows that the failed edit left both the name and the old
		// description stored.
		SystemManageAbstractTask stored = new SystemManageAbstractTask(uuid);
		stored.sync();
		assertEquals("restart-ep", stored.getName());
		assertEquals("nightly", stored.getDescription());
	}

	@Test
	public void unreadableScheduleStaysOnItsTab() throws Exception {
		post("task", "Logon", "username", "admin", "password", "admin");
		post("task", "EndPointManagementWorkflow", "persist", "false", "app", Task.SYSTEMMANAGETASK);
		post("task", "ChooseEndPointSubtask", "nexttask", "ConfigureSimpleSchedule", "persist", "true",
				"clearBean", "false", "EndPointUUID", "ep-mgt");
		// s_hour is x, which cannot be read as a number.
		post("task", "ConfigureSimpleSchedule", "nexttask", "ChooseTaskNameSubtask", "persist", "true",
				"start", "0", "s_hour", "x", "s_min", "0", "s_ampm", "am", "s_mo", "0", "s_date", "1", "s_year", "2030",
				"i_mode", "0", "i_type", "3", "i_freq", "0", "i_unit", "2", "is_hr", "12", "is_min", "0", "is_ampm", "am",
				"ie_hr", "12", "ie_min", "0", "ie_ampm", "am", "end", "0", "e_hour", "1", "e_min", "0", "e_ampm", "am",
				"e_mo", "0", "e_date", "1", "e_year", "2031");
		// The post does not move on: the schedule tab is forwarded to again.
		assertEquals("/webUI/jsp/global/simple_schedule.jsp", console.forwardedTo);
		UserState state = (UserState) console.session.get("userstate");
		// The data bean carries exactly one message code, and the workflow still has no schedule.
		assertEquals(Collections.singletonList("BWAUG9013I"), ((GenericUIBean) state.getDataBean()).getErrorMessageCodes());
		assertNull(state.getWorkflow().getJobSchedule());
	}

	/**
	 * Same helper as in the other workflow test: name, value pairs in order, handled by doPost as
	 * one console post.
	 */
	private void post(String... params) throws Exception {
		servlet.doPost(console.request(params), console.response());
	}
}
