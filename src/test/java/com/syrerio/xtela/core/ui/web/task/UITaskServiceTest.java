package com.syrerio.xtela.core.ui.web.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.report.HistoricalReportingData;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.global.ConfigureWSMDataCollectionBean;
import com.syrerio.xtela.core.ui.bean.global.UserBean;
import com.syrerio.xtela.core.ui.constants.ErrorMessageConstants;
import com.syrerio.xtela.core.ui.web.tags.ErrorsTagHandler;
import com.syrerio.xtela.core.ui.web.util.TaskHelper;
import com.syrerio.xtela.report.ui.bean.HistoricalTaskBean;
import com.syrerio.xtela.report.ui.bean.HistoricalTasksBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's request servlet in-process: a request without a signed-on user gets the sign-on
 * page, a wrong password is refused, the seeded admin signs on to the frame page, and a signed-on
 * user creates an account with the ManageUsers task, a saved reporting time reaches the
 * server's task runner, the data collection page says that no endpoint is capable of it, and an
 * unknown task shows the error page, whose extra error key is not added to the page bean's codes.
 * A job that cannot be read from the database is not handed out as loaded. The historical reports
 * asked for without a job list the jobs that have reports.
 */
public class UITaskServiceTest {

	/** The one browser session of the test; it starts with the first page. */
	private final ConsoleRequests console = new ConsoleRequests(false);

	private final UITaskService servlet = new UITaskService();

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void signOnAndManageUsers() throws Exception {
		// no signed-on user yet: any task shows the sign-on page
		get("task", "DisplayEndpoints");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", console.forwardedTo);

		post("task", "Logon", "username", "admin", "password", "wrong");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", console.forwardedTo);
		assertNull(console.session.get("username"));

		post("task", "Logon", "username", "admin", "password", "admin");
		assertEquals("/webUI/jsp/console/WcFrameManager.jsp", console.forwardedTo);
		assertEquals("admin", console.session.get("username"));

		post("task", "ManageUsers", "persist", "true", "newUserID", "operator1", "name", "Operator",
				"description", "night shift", "password", "pw", "confirmPassword", "pw");
		assertEquals("/webUI/jsp/global/manage_users.jsp", console.forwardedTo);
		assertTrue(User.exists("operator1"));
		UserBean bean = (UserBean) ((UserState) console.session.get("userstate")).getDataBean();
		assertTrue(bean.getErrorMessageCodes().isEmpty());
		boolean listed = false;
		while (bean.next())
			listed |= bean.getValueAt(UserBean.USER_ID_COLUMN).equals("operator1");
		assertTrue(listed);

		post("task", "Logoff");
		assertEquals("/webUI/jsp/console/WcSignOn.jsp", console.forwardedTo);
		assertNull(console.session.get("username"));
	}

	@Test
	public void savedReportingTimeReachesTheServersTaskRunner() throws Exception {
		// the ids and modification times the server's task runner (endpoint "0") polls; it
		// restarts a task whose time changed
		Vector before = new Vector();
		int task10 = Arrays.asList(Task_DBManager.instance().readAllTaskIdsOnEndPoint("0", before)).indexOf("10");
		post("task", "Logon", "username", "admin", "password", "admin");
		post("task", "ConfigureReportingDataCollectionTask", "persist", "true", "HOUR", "5", "MINUTE", "30", "MERIDIAN", "am");

		TaskSchedule schedule = new TaskSchedule("10");
		schedule.sync();
		assertEquals("05:30:00", schedule.getStartTime());
		Vector after = new Vector();
		assertEquals("10", Task_DBManager.instance().readAllTaskIdsOnEndPoint("0", after)[task10]);
		assertFalse(before.get(task10).equals(after.get(task10)));
	}

	@Test
	public void dataCollectionPageSaysNoEndpointIsCapable() throws Exception {
		post("task", "Logon", "username", "admin", "password", "admin");
		post("task", "ConfigureWSMDataCollectionTask");
		ConfigureWSMDataCollectionBean bean = (ConfigureWSMDataCollectionBean) ((UserState) console.session.get("userstate")).getDataBean();
		assertTrue(bean.getHashtable().isEmpty());
		ResourceBundle messages = ResourceBundle.getBundle(ErrorMessageConstants.BUNDLE);
		assertEquals("There are no capable endpoints.", messages.getString((String) bean.getErrorMessageCodes().get(0)));
	}

	@Test
	public void unknownTaskShowsTheErrorPage() throws Exception {
		post("task", "Logon", "username", "admin", "password", "admin");
		post("task", "NoSuchTask");
		assertEquals("/webUI/jsp/global/error.jsp", console.forwardedTo);
	}

	@Test
	public void errorTagKeepsThePagesCodes() throws Exception {
		List codes = new Vector(Collections.singletonList("BWAUG9025I"));
		ErrorsTagHandler tag = new ErrorsTagHandler();
		tag.setErrorCodes(codes);
		tag.setOneKey("BWAUG0000E");
		tag.doStartTag();
		tag.doStartTag();
		assertEquals(Collections.singletonList("BWAUG9025I"), codes);
	}

	@Test
	public void reportsWithoutATaskListTheJobsThatHaveReports() throws Exception {
		HistoricalReportingData report = new HistoricalReportingData();
		report.setTaskID("10");
		report.setEndpointID("0");
		report.setReportType(Task.DAILY);
		report.setReportDate(new Date());
		report.setXMLDocument("");
		report.persist();
		post("task", "Logon", "username", "admin", "password", "admin");
		post("task", "GenericHistoricalReports", "taskID", "");
		HistoricalTasksBean bean = (HistoricalTasksBean) ((UserState) console.session.get("userstate")).getDataBean();
		assertEquals("10", ((HistoricalTaskBean) bean.getTaskList().get(0)).getTaskID());
	}

	@Test
	public void jobThatCannotBeReadIsNotHandedOut() throws Exception {
		assertNull(TaskHelper.getTaskOfType("no-such-job", Task.EAATASK));
	}

	private void get(String... params) throws Exception {
		servlet.doGet(console.request(params), console.response());
		assertNotNull(console.forwardedTo);
	}

	private void post(String... params) throws Exception {
		servlet.doPost(console.request(params), console.response());
		assertNotNull(console.forwardedTo);
	}
}
