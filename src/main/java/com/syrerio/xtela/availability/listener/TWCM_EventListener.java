package com.syrerio.xtela.availability.listener;

import com.syrerio.jmx.extension.controller.ControllerNotification;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

import java.io.IOException;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.util.Date;
import java.util.Hashtable;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Turns the values a task adapter observes (ControllerNotifications) into the threshold events of
 * a monitoring task, by the constraints of the task:
 * <ul>
 * <li>an upper threshold is violated by a value above it; a lower one (inodes free) by a value
 * below it. The violation event is sent once; the recovery event follows once the value is back
 * within the threshold by the normalization of the constraints (percent of the threshold; -1 is
 * the default 10): e.g. threshold 80, normalization 10: violation above 80, recovery at 72 or
 * below;</li>
 * <li>a status (file exists, web server running) is violated while it differs from the status the
 * constraint expects, and recovers when it is that status again;</li>
 * <li>a file whose time of change differs from the one read before gives a changed event.</li>
 * </ul>
 * A constraint of -1 (or an empty status) sets no threshold. The file system space in use is
 * read in kilobytes and compared with its threshold in megabytes. The events (ids below, named
 * after their event priority) go with priority 0 and a ListenerMessages annotation through the
 * endpoint's event dispatcher.
 */
public class TWCM_EventListener implements NotificationListener
{
	public static final String BUNDLE = "com.syrerio.xtela.availability.listener.ListenerMessages";

	public static final String EP_PMU_UPPERVIOLATION = "0x140001";
	public static final String EP_PMU_RECOVERY = "0x140002";
	public static final String EP_TCPU_UPPERVIOLATION = "0x140003";
	public static final String EP_TCPU_RECOVERY = "0x140004";
	public static final String EP_SCPU_UPPERVIOLATION = "0x140005";
	public static final String EP_SCPU_RECOVERY = "0x140006";
	public static final String EP_UCPU_UPPERVIOLATION = "0x140007";
	public static final String EP_UCPU_RECOVERY = "0x140008";
	public static final String EP_NTHR_UPPERVIOLATION = "0x140009";
	public static final String EP_NTHR_RECOVERY = "0x14000a";
	public static final String EP_PPCPU_UPPERVIOLATION = "0x14000b";
	public static final String EP_PPCPU_RECOVERY = "0x14000c";
	public static final String EP_PPM_UPPERVIOLATION = "0x14000d";
	public static final String EP_PPM_RECOVERY = "0x14000e";
	public static final String EP_PDU_UPPERVIOLATION = "0x14000f";
	public static final String EP_PDU_RECOVERY = "0x140010";
	public static final String EP_KDU_UPPERVIOLATION = "0x140011";
	public static final String EP_KDU_RECOVERY = "0x140012";
	public static final String EP_PFSU_UPPERVIOLATION = "0x140013";
	public static final String EP_PFSU_RECOVERY = "0x140014";
	public static final String EP_MFSU_UPPERVIOLATION = "0x140015";
	public static final String EP_MFSU_RECOVERY = "0x140016";
	public static final String EP_IFSF_LOWERVIOLATION = "0x140017";
	public static final String EP_IFSF_RECOVERY = "0x140018";
	public static final String EP_PIFSF_LOWERVIOLATION = "0x140019";
	public static final String EP_PIFSF_RECOVERY = "0x14001a";
	public static final String EP_FS_UPPERVIOLATION = "0x14001b";
	public static final String EP_FS_RECOVERY = "0x14001c";
	public static final String EP_FMES_EXIST = "0x14001d";
	public static final String EP_FMES_EXIST_RECOVERY = "0x14001e";
	public static final String EP_FMES_NOT_EXIST = "0x14001f";
	public static final String EP_FMES_NOT_EXIST_RECOVERY = "0x140020";
	public static final String EP_FC_STATUS_CHANGED = "0x140021";
	public static final String WS_AP_KBS_UPPERVIOLATION = "0x140022";
	public static final String WS_AP_KBS_RECOVERY = "0x140023";
	public static final String WS_AP_RPS_UPPERVIOLATION = "0x140024";
	public static final String WS_AP_RPS_RECOVERY = "0x140025";
	public static final String WS_AP_WSA_NOT_AVAILABLE = "0x140026";
	public static final String WS_AP_WSA_AVAILABLE = "0x140027";
	public static final String WS_IIS_WSA_NOT_AVAILABLE = "0x140028";
	public static final String WS_IIS_WSA_AVAILABLE = "0x140029";

	static final int UPPER = 0;
	static final int LOWER = 1;
	static final int STATUS = 2;
	static final int CHANGE = 3;

	private String taskID;
	/**
	 * "kind/id/attribute" of an observed value to its Threshold.
	 */
	private Hashtable thresholds = new Hashtable();

	public TWCM_EventListener(String taskID, TaskConstraintsIF constraints, TaskParametersIF params)
	{
		this.taskID = taskID;
		if (constraints instanceof SystemMonitoringTaskConstraints) {
			SystemMonitoringTaskConstraints c = (SystemMonitoringTaskConstraints) constraints;
			SystemMonitoringTaskParameters p = (SystemMonitoringTaskParameters) params;
			int n = c.getNormalization();
			limit("SystemMemory", "system", "memory-percent", UPPER, c.getPercentageMemoryUsedConstraint(), n,
				EP_PMU_UPPERVIOLATION, EP_PMU_RECOVERY, "TIMS_EVENT_MESSAGE");
			limit("SystemCPU", "system", "cpu-total-percent", UPPER, c.getTotalPercentageCPUConstraint(), n,
				EP_TCPU_UPPERVIOLATION, EP_TCPU_RECOVERY, "TIMS_EVENT_MESSAGE");
			limit("SystemCPU", "system", "cpu-system-percent", UPPER, c.getSystemPercentageCPUConstraint(), n,
				EP_SCPU_UPPERVIOLATION, EP_SCPU_RECOVERY, "TIMS_EVENT_MESSAGE");
			limit("SystemCPU", "system", "cpu-user-percent", UPPER, c.getUserPercentageCPUConstraint(), n,
				EP_UCPU_UPPERVIOLATION, EP_UCPU_RECOVERY, "TIMS_EVENT_MESSAGE");
			// one process threshold of each kind, at index 0, for every process
			String[] names = p.getProcessNames();
			for (int i = 0; names != null && i < names.length; i++) {
				limit("Process", names[i], "process-thread-cnt", UPPER, at(c.getNThreadsConstraints(), 0), n,
					EP_NTHR_UPPERVIOLATION, EP_NTHR_RECOVERY, "TIMS_EVENT_MESSAGE");
				limit("Process", names[i], "process-percent-cpu", UPPER, at(c.getPercentageCPUConstraints(), 0), n,
					EP_PPCPU_UPPERVIOLATION, EP_PPCPU_RECOVERY, "TIMS_EVENT_PROCESS");
				limit("Process", names[i], "process-percent-memory", UPPER, at(c.getPercentageMemoryConstraints(), 0), n,
					EP_PPM_UPPERVIOLATION, EP_PPM_RECOVERY, "TIMS_EVENT_MESSAGE");
			}
			names = p.getLogicalDiskNames();
			for (int i = 0; names != null && i < names.length; i++) {
				limit("LogicalDisk", names[i], "filesystem-nt-percent", UPPER, at(c.getPercentageDiskUsedConstraints(), i), n,
					EP_PDU_UPPERVIOLATION, EP_PDU_RECOVERY, "TIMS_EVENT_LOGICAL");
				limit("LogicalDisk", names[i], "filesystem-nt-mb", UPPER, at(c.getMBDiskUsedConstraints(), i), n,
					EP_KDU_UPPERVIOLATION, EP_KDU_RECOVERY, "TIMS_EVENT_LOGICAL");
			}
			names = p.getFSNames();
			for (int i = 0; names != null && i < names.length; i++) {
				limit("UnixFS", names[i], "filesystem-unix-percent", UPPER, at(c.getFSPercentageUsedConstraints(), i), n,
					EP_PFSU_UPPERVIOLATION, EP_PFSU_RECOVERY, "TIMS_EVENT_LOGICAL");
				Threshold kb = limit("UnixFS", names[i], "filesystem-unix-kb", UPPER, at(c.getFSMBUsedConstraints(), i), n,
					EP_MFSU_UPPERVIOLATION, EP_MFSU_RECOVERY, "TIMS_EVENT_LOGICAL_KB");
				if (kb != null)
					kb.scale = 1024;
				limit("UnixFS", names[i], "filesystem-unix-inodes-free", LOWER, at(c.getFSINodesFreeConstraints(), i), n,
					EP_IFSF_LOWERVIOLATION, EP_IFSF_RECOVERY, "TIMS_EVENT_LOGICAL");
				limit("UnixFS", names[i], "filesystem-unix-inodes-percent-free", LOWER, at(c.getFSPercentageINodesFreeConstraints(), i), n,
					EP_PIFSF_LOWERVIOLATION, EP_PIFSF_RECOVERY, "TIMS_EVENT_LOGICAL");
			}
			names = p.getFileNames();
			long[] sizes = c.getSizeConstraints();
			String[] exist = c.getExistStatusConstraints();
			for (int i = 0; names != null && i < names.length; i++) {
				limit("FileManager", names[i], "file-size", UPPER, (sizes != null && i < sizes.length) ? sizes[i] : -1, n,
					EP_FS_UPPERVIOLATION, EP_FS_RECOVERY, "TIMS_EVENT_FILE");
				// the constraint is the status expected: "false" when the file must not exist
				String expected = (exist != null && i < exist.length) ? exist[i] : null;
				if ("false".equals(expected))
					status("FileManager", names[i], "file-exists", expected, EP_FMES_EXIST, EP_FMES_EXIST_RECOVERY, "TIMS_EVENT_FILE");
				else if ("true".equals(expected))
					status("FileManager", names[i], "file-exists", expected, EP_FMES_NOT_EXIST, EP_FMES_NOT_EXIST_RECOVERY, "TIMS_EVENT_FILE");
				add("FileManager", names[i], "file-modified-date", new Threshold(CHANGE, 0, null, 0, EP_FC_STATUS_CHANGED, null, "TIMS_EVENT_CHANGED"));
			}
		}
		else if (constraints instanceof ApacheMonitoringTaskConstraints) {
			ApacheMonitoringTaskConstraints c = (ApacheMonitoringTaskConstraints) constraints;
			String site = ((ApacheMonitoringTaskParameters) params).getWebSite();
			limit("ApacheWebServer", site, "apache-kb-per-sec", UPPER, c.getKBytesPerSecConstraint(), c.getNormalization(),
				WS_AP_KBS_UPPERVIOLATION, WS_AP_KBS_RECOVERY, "TIMS_EVENT_WEB");
			limit("ApacheWebServer", site, "apache-request-per-sec", UPPER, c.getRequestsPerSecConstraint(), c.getNormalization(),
				WS_AP_RPS_UPPERVIOLATION, WS_AP_RPS_RECOVERY, "TIMS_EVENT_WEB");
			status("ApacheWebServer", site, "apache-alive", c.getWebServerStatusConstraint(),
				WS_AP_WSA_NOT_AVAILABLE, WS_AP_WSA_AVAILABLE, "TIMS_EVENT_WEB");
		}
		else if (constraints instanceof IISMonitoringTaskConstraints) {
			IISMonitoringTaskConstraints c = (IISMonitoringTaskConstraints) constraints;
			status("IISWebServer", ((IISMonitoringTaskParameters) params).getWebSiteName(), "iis-alive",
				c.getWebServerStatusConstraint(), WS_IIS_WSA_NOT_AVAILABLE, WS_IIS_WSA_AVAILABLE, "TIMS_EVENT_WEB");
		}
	}

	private static double at(int[] constraints, int i)
	{
		return (constraints != null && i < constraints.length) ? constraints[i] : -1;
	}

	private Threshold limit(String kind, String id, String attribute, int rule, double limit, int normalization,
			String violation, String recovery, String messageKey)
	{
		if (limit == -1)
			return null;
		Threshold t = new Threshold(rule, limit, null, (normalization == -1) ? 10 : normalization, violation, recovery, messageKey);
		add(kind, id, attribute, t);
		return t;
	}

	private void status(String kind, String id, String attribute, String expected, String violation, String recovery,
			String messageKey)
	{
		if (expected != null && expected.length() > 0)
			add(kind, id, attribute, new Threshold(STATUS, 0, expected, 0, violation, recovery, messageKey));
	}

	private void add(String kind, String id, String attribute, Threshold t)
	{
		if (id != null && id.length() > 0)
			thresholds.put(kind + "/" + id + "/" + attribute, t);
	}

	/**
	 * Checks the value of a ControllerNotification against its threshold and sends the event it
	 * makes; values without a threshold and other notifications are ignored.
	 */
	public synchronized void handleNotification(Notification notification, Object handback)
	{
		if (!(notification instanceof ControllerNotification))
			return;
		ControllerNotification n = (ControllerNotification) notification;
		ObjectName mbean = n.getObservedObject();
		String id = ObjectName.unquote(mbean.getKeyProperty("id"));
		Threshold t = (Threshold) thresholds.get(mbean.getKeyProperty("type") + "/" + id + "/" + n.getObservedAttribute());
		if (t == null)
			return;
		Object value = n.getDerivedGauge();
		String event = t.check(value);
		if (event == null)
			return;
		Serializable[] parameters;
		if (t.messageKey.equals("TIMS_EVENT_CHANGED"))
			parameters = new Serializable[] { String.valueOf(value), id };
		else
			parameters = new Serializable[] { String.valueOf(value), t.getThresholdText(), id, url(mbean) };
		try {
			ServerAccessMgr server = ServerAccessMgr.getInstance();
			server.getEventDispatcher().notify(event, 0, server.getEndpointID(), id, new Date(), null, "",
				new RBMsg(t.messageKey, BUNDLE, parameters), taskID, null);
		} catch (IOException e) {
			System.err.println("TWCM_EventListener: event " + event + " of task " + taskID + " not sent: " + e);
		}
	}

	/**
	 * The URL a web server MBean checks, else "".
	 */
	private static String url(ObjectName mbean)
	{
		try {
			Object url = ManagementFactory.getPlatformMBeanServer().getAttribute(mbean, "URLToCheckAvailability");
			return (url != null) ? url.toString() : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A threshold of one observed value and whether it is violated now.
	 */
	static class Threshold
	{
		int rule;
		double limit;
		String expected;
		int normalization;
		String violation;
		String recovery;
		String messageKey;
		/**
		 * The value is divided by it before it is compared with the limit.
		 */
		double scale = 1;
		boolean violated = false;
		Object last = null;

		Threshold(int rule, double limit, String expected, int normalization, String violation, String recovery,
				String messageKey)
		{
			this.rule = rule;
			this.limit = limit;
			this.expected = expected;
			this.normalization = normalization;
			this.violation = violation;
			this.recovery = recovery;
			this.messageKey = messageKey;
		}

		/**
		 * The event the value makes, or null.
		 */
		String check(Object value)
		{
			boolean outside;
			boolean back;
			if (rule == CHANGE) {
				boolean changed = last != null && !last.equals(value);
				last = value;
				return changed ? violation : null;
			}
			if (rule == STATUS) {
				outside = !expected.equals(String.valueOf(value));
				back = !outside;
			}
			else {
				double v;
				try {
					v = Double.parseDouble(String.valueOf(value)) / scale;
				} catch (NumberFormatException e) {
					return null;
				}
				double margin = limit * normalization / 100;
				outside = (rule == UPPER) ? v > limit : v < limit;
				back = (rule == UPPER) ? v <= limit - margin : v >= limit + margin;
			}
			if (!violated && outside) {
				violated = true;
				return violation;
			}
			if (violated && back) {
				violated = false;
				return recovery;
			}
			return null;
		}

		String getThresholdText()
		{
			if (rule == STATUS)
				return expected;
			return (limit == Math.rint(limit)) ? String.valueOf((long) limit) : String.valueOf(limit);
		}
	}
}
