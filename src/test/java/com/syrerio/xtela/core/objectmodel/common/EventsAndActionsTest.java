package com.syrerio.xtela.core.objectmodel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Round trips of the event family: actions with their mail addresses and exec data, event actions,
 * and events notified to the server's dispatcher landing in the event log.
 */
public class EventsAndActionsTest {

	@BeforeClass
	public static void installDatabase() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void mailActionKeepsItsAddresses() throws Exception {
		Action action = new Action();
		action.setAction_name("Mail operators");
		action.setAction_type(Action.MAIL);
		action.persist();
		assertTrue(action.getAction_ID() > 104);

		String[][] addresses = { { "ops@example.org", "en_US" }, { "nuit@example.org", "fr_FR" } };
		for (int i = 0; i < addresses.length; i++) {
			ActionSMTPAddress address = new ActionSMTPAddress();
			address.setAction_ID(action.getAction_ID());
			address.setEmail_address(addresses[i][0]);
			address.setLocale(addresses[i][1]);
			address.persist();
			address.sync();
		}
		action.setAction_description("Night shift");
		action.persist();

		Action read = ActionFactory.createAction(action.getAction_ID());
		assertEquals("Mail operators/MAIL/Night shift",
				read.getAction_name() + "/" + read.getAction_type() + "/" + read.getAction_description());
		assertEquals("nuit@example.org fr_FR, ops@example.org en_US", addressesOf(action.getAction_ID()));

		ActionSMTPAddress.deleteAllForID(action.getAction_ID());
		assertEquals("", addressesOf(action.getAction_ID()));
	}

	@Test
	public void execActionKeepsItsCommand() throws Exception {
		Action action = new Action();
		action.setAction_name("Page admin");
		action.setAction_type(Action.EXEC);
		action.persist();

		ActionExecData data = new ActionExecData();
		data.setAction_ID(action.getAction_ID());
		data.setInstance_name("default name");
		data.setCommand_path("/usr/local/bin/page");
		data.setOutput_log_path("/tmp/page.out");
		data.setError_log_path("/tmp/page.err");
		data.persist();
		data.setCommand_path("/usr/local/bin/page2");
		data.persist();

		Enumeration e = ActionExecData.getAllActionExecDataForID(action.getAction_ID());
		ActionExecData read = (ActionExecData) e.nextElement();
		assertFalse(e.hasMoreElements());
		assertEquals("/usr/local/bin/page2 /tmp/page.out /tmp/page.err",
				read.getCommand_path() + " " + read.getOutput_log_path() + " " + read.getError_log_path());

		boolean listed = false;
		for (e = Action.getAllActions(); e.hasMoreElements();) {
			Action a = (Action) e.nextElement();
			listed |= a.getAction_ID() == action.getAction_ID() && a.getAction_type().equals(Action.EXEC);
		}
		assertTrue(listed);

		read.delete();
		assertFalse(ActionExecData.getAllActionExecDataForID(action.getAction_ID()).hasMoreElements());
	}

	@Test
	public void eventActionIsDefinedAndDeleted() throws Exception {
		Event event = new Event("0x2000a");
		event.sync();
		assertEquals("HEARTBEATMISSING", event.getEvent_descr());
		assertEquals(2, Event.decodeFacility(event.getEvent_ID()));
		assertEquals(18, Event.decodeFacility("0x120000"));
		assertFalse(event.isEventActionDefined(102, 50));

		new EventAction("0x2000a", 50, 102).persist();
		assertTrue(event.isEventActionDefined(102, 50));
		EventAction listed = (EventAction) Event.getAllEventActionsOfType(Action.SNMP).nextElement();
		assertEquals("0x2000a 50 102", listed.getEvent_ID() + " " + listed.getEvent_priority() + " " + listed.getAction_ID());

		event.deleteEventAction(50, 102);
		assertFalse(event.isEventActionDefined(102, 50));
		assertFalse(Event.getAllEventActionsOfType(Action.SNMP).hasMoreElements());
	}

	@Test
	public void notifiedEventIsLoggedWithItsAnnotation() throws Exception {
		final Vector handled = new Vector();
		EventHandler handler = new EventHandler() {
			public void notify(String eventID, int type, String name, Date time, RBMsg message) {
			}

			public void notify(String eventID, int type, String name, String uuid, Date time, String d1, String d2,
					RBMsg message, String d3, String d4) {
				handled.addElement(eventID + " " + d3);
			}
		};
		EventDispatcherService dispatcher = new EventDispatcherService();
		dispatcher.subscribe("0x20005", 10, handler, true);
		RBMsg annotation = new RBMsg("tc_002", "com.syrerio.xtela.core.mc.FrameworkMessages",
				new Serializable[] { "STM-1", "ep7" });
		Date time = Timestamp.valueOf("2003-05-01 12:00:00");
		dispatcher.notify("0x20005", 30, "ep7", "ep7-host", time, null, null, annotation, "t-evt", null);
		dispatcher.unsubscribe("0x20005", 10, handler);
		assertEquals("[0x20005 t-evt]", handled.toString());

		GenericEventlog logged = find(GenericEventlog.getAllLatestGenericEventlogs(100, "2"), "t-evt");
		assertEquals("0x20005 30 ep7", logged.getEvent_ID() + " " + logged.getPriority() + " " + logged.getEndpointID());
		assertEquals("Insufficient features present to run task STM-1 on endpoint ep7.",
				logged.getAnnotation(Locale.ENGLISH));
		assertEquals(time.getTime(), DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH)
				.parse(logged.getEvent_time_stamp()).getTime());

		// the console's "delete before" takes the day in the default locale's date format
		GenericEventlog.deleteByDate(DateFormat.getDateInstance().format(Timestamp.valueOf("2003-05-02 00:00:00")));
		assertEquals(null, find(GenericEventlog.getAllGenericEventlogs(1000), "t-evt"));
	}

	/** Priority 0 takes the event's priority from the priority list, else 10 (unknown). */
	@Test
	public void priorityZeroIsTakenFromThePriorityList() throws Exception {
		EventDispatcherService dispatcher = new EventDispatcherService();
		RBMsg annotation = new RBMsg("tc_002", "com.syrerio.xtela.core.mc.FrameworkMessages",
				new Serializable[] { "QOS-1", "ep8" });
		Date time = Timestamp.valueOf("2003-05-01 12:00:00");
		dispatcher.notify("0x80001", 0, "ep8", "ep8-host", time, null, null, annotation, "t-prio", null);
		dispatcher.notify("0x20001", 0, "ep8", "ep8-host", time, null, null, annotation, "t-prio", null);
		Vector logged = GenericEventlog.getAllLatestGenericEventlogs(100, "2");
		logged.addAll(GenericEventlog.getAllLatestGenericEventlogs(100, "8"));
		String priorities = "";
		for (int i = 0; i < logged.size(); i++) {
			GenericEventlog event = (GenericEventlog) logged.elementAt(i);
			if ("t-prio".equals(event.getTaskID()))
				priorities += " " + event.getEvent_ID() + "=" + event.getPriority();
		}
		assertEquals(true, priorities.contains("0x80001=50"));
		assertEquals(true, priorities.contains("0x20001=10"));

		// a monitoring job's threshold event, by the job's own list
		EventPriorityList list = new EventPriorityList("901");
		list.setEP_PMU_UPPERVIOLATION(40);
		list.persist();
		dispatcher.notify("0x140001", 0, "ep8", "system", time, null, null, annotation, "901", null);
		GenericEventlog threshold = (GenericEventlog) GenericEventlog.getAllLatestGenericEventlogs(1, "20").elementAt(0);
		assertEquals("0x140001", threshold.getEvent_ID());
		assertEquals(40, threshold.getPriority());
	}

	/** An event action is stored once; a second persist of the same one is refused. */
	@Test(expected = DBPersistException.class)
	public void eventActionIsNotStoredTwice() throws Exception {
		new EventAction("0x20001", 20, 101).persist();
		new EventAction("0x20001", 20, 101).persist();
	}

	private static String addressesOf(int actionID) throws Exception {
		StringBuffer text = new StringBuffer();
		for (Enumeration e = ActionSMTPAddress.getAllActionSMTPAddressesForID(actionID); e.hasMoreElements();) {
			ActionSMTPAddress address = (ActionSMTPAddress) e.nextElement();
			text.append(text.length() == 0 ? "" : ", ").append(address.getEmail_address() + " " + address.getLocale());
		}
		return text.toString();
	}

	private static GenericEventlog find(Vector logs, String taskID) {
		for (int i = 0; i < logs.size(); i++)
			if (taskID.equals(((GenericEventlog) logs.elementAt(i)).getTaskID()))
				return (GenericEventlog) logs.elementAt(i);
		return null;
	}
}
