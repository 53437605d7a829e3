package com.syrerio.report.wcm.listener;

import com.syrerio.jmx.extension.controller.ControllerNotification;
import com.syrerio.report.adapter.source.DataSource;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.wcm.adapter.handler.MBeanDataHandler;
import com.syrerio.report.wcm.adapter.source.MBeanData;
import com.syrerio.report.wcm.aggregator.QueryResultsMapProvider;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Collects the values a task adapter samples for a monitoring task and gives them to the report
 * aggregator as query results.
 * <p>
 * parseTaskParameters turns the task parameters into the parameter hash: for each kind of MBean
 * to observe (its class name without package, e.g. "SystemCPU") a Hashtable with "ids" (String[]:
 * the MBeans of that kind, e.g. the process names), "attributes" (ArrayList: every attribute
 * observed on any of them; they become the report columns), "active" (Hashtable: id to the
 * ArrayList of the attributes observed on that MBean) and "settings" (Hashtable: attributes the
 * adapter sets on each MBean). Only monitors switched on in the parameters are observed.
 * <p>
 * The adapter sends each value as a ControllerNotification whose observed object is named
 * ...:type=&lt;kind&gt;,id=&lt;quoted id&gt;. getQueryResultsMap gives the values received since
 * its last call, one QueryResults per kind (made by MBeanDataHandler, one row per id).
 */
public class JmxEventHandler implements NotificationListener, QueryResultsMapProvider
{
	private String taskID;
	private Hashtable paramHash = new Hashtable();
	private Hashtable mbeanData = new Hashtable();

	public void parseTaskParameters(TaskParametersIF params)
	{
		paramHash.clear();
		if (params instanceof SystemMonitoringTaskParameters) {
			SystemMonitoringTaskParameters p = (SystemMonitoringTaskParameters) params;
			String[] one = { "system" };
			Hashtable memory = add("SystemMemory", one);
			if (p.isPercentageMemoryUsedMonitorActive())
				observe(memory, "system", "memory-percent");
			Hashtable cpu = add("SystemCPU", one);
			if (p.isTotalPercentageCPUMonitorActive())
				observe(cpu, "system", "cpu-total-percent");
			if (p.isSystemPercentageCPUMonitorActive())
				observe(cpu, "system", "cpu-system-percent");
			if (p.isUserPercentageCPUMonitorActive())
				observe(cpu, "system", "cpu-user-percent");

			// The process monitors are set once, at index 0, for every process.
			String[] names = p.getProcessNames();
			Hashtable process = add("Process", names);
			for (int i = 0; names != null && i < names.length; i++) {
				if (empty(names[i]))
					continue;
				observe(process, names[i], "process-name");
				if (p.isProcessStatusMonitorActive(0))
					observe(process, names[i], "process-state");
				if (p.isNumThreadsMonitorActive(0))
					observe(process, names[i], "process-thread-cnt");
				if (p.isPercentageCPUMonitorActive(0))
					observe(process, names[i], "process-percent-cpu");
				if (p.isPercentageMemoryMonitorActive(0))
					observe(process, names[i], "process-percent-memory");
			}

			if ("WIN32-NT".equals(p.getInterp())) {
				names = p.getLogicalDiskNames();
				Hashtable disk = add("LogicalDisk", names);
				for (int i = 0; names != null && i < names.length; i++) {
					if (empty(names[i]))
						continue;
					observe(disk, names[i], "filesystem-nt-name");
					if (p.isPercentageDiskUsedMonitorActive(i))
						observe(disk, names[i], "filesystem-nt-percent");
					if (p.isMBDiskUsedMonitorActive(i))
						observe(disk, names[i], "filesystem-nt-mb");
				}
			}
			else {
				names = p.getFSNames();
				Hashtable fs = add("UnixFS", names);
				for (int i = 0; names != null && i < names.length; i++) {
					if (empty(names[i]))
						continue;
					observe(fs, names[i], "filesystem-unix-name");
					if (p.isPercentageFSUsedMonitorActive(i))
						observe(fs, names[i], "filesystem-unix-percent");
					if (p.isMBFSUsedMonitorActive(i))
						observe(fs, names[i], "filesystem-unix-kb");
					if (p.isINodesFSFreeMonitorActive(i))
						observe(fs, names[i], "filesystem-unix-inodes-free");
					if (p.isPercentageINodesFSFreeMonitorActive(i))
						observe(fs, names[i], "filesystem-unix-inodes-percent-free");
				}
			}

			names = p.getFileNames();
			Hashtable file = add("FileManager", names);
			for (int i = 0; names != null && i < names.length; i++) {
				if (empty(names[i]))
					continue;
				observe(file, names[i], "file-name");
				if (p.isExistStatusMonitorActive(i))
					observe(file, names[i], "file-exists");
				if (p.isSizeMonitorActive(i))
					observe(file, names[i], "file-size");
				if (p.isChangedStatusMonitorActive(i))
					observe(file, names[i], "file-modified-date");
			}
		}
		else if (params instanceof ApacheMonitoringTaskParameters) {
			ApacheMonitoringTaskParameters p = (ApacheMonitoringTaskParameters) params;
			String site = p.getWebSite();
			Hashtable apache = add("ApacheWebServer", new String[] { site });
			setting(apache, "PathToConfigFile", p.getPathToConfigFile());
			setting(apache, "URLToCheckAvailability", p.getURLToCheckAvailability());
			if (p.isWebServerStatusMonitorActive())
				observe(apache, site, "apache-alive");
			if (p.isKBytesPerSecMonitorActive())
				observe(apache, site, "apache-kb-per-sec");
			if (p.isRequestsPerSecMonitorActive())
				observe(apache, site, "apache-request-per-sec");
			if (p.isHitCountMonitorActive())
				observe(apache, site, "apache-total-request");
			if (p.isFailedPagesMonitorActive())
				observe(apache, site, "apache-failed-pages");
			if (p.isSuccessfulLoginCountMonitorActive())
				observe(apache, site, "apache-login-cnt");
			if (p.isFailedLoginCountMonitorActive())
				observe(apache, site, "apache-failed-login-cnt");
			if (p.isFailedConnectionsCountMonitorActive())
				observe(apache, site, "apache-failed-connections-cnt");
			if (p.isServerFailuresCountMonitorActive())
				observe(apache, site, "apache-server-failure-cnt");
		}
		else if (params instanceof IISMonitoringTaskParameters) {
			IISMonitoringTaskParameters p = (IISMonitoringTaskParameters) params;
			String site = p.getWebSiteName();
			Hashtable iis = add("IISWebServer", new String[] { site });
			setting(iis, "URLToCheckAvailability", p.getURLToCheckAvailability());
			if (p.isWebServerStatusMonitorActive())
				observe(iis, site, "iis-alive");
		}
		// kinds with nothing to observe are left out
		Enumeration kinds = ((Hashtable) paramHash.clone()).keys();
		while (kinds.hasMoreElements()) {
			String kind = (String) kinds.nextElement();
			if (((ArrayList) ((Hashtable) paramHash.get(kind)).get("attributes")).isEmpty())
				paramHash.remove(kind);
		}
	}

	/**
	 * Adds a kind of MBean for the given ids; empty ones are left out.
	 */
	private Hashtable add(String kind, String[] ids)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; ids != null && i < ids.length; i++) {
			if (!empty(ids[i]))
				list.add(ids[i]);
		}
		Hashtable mbean = new Hashtable();
		mbean.put("ids", list.toArray(new String[list.size()]));
		mbean.put("attributes", new ArrayList());
		mbean.put("active", new Hashtable());
		mbean.put("settings", new Hashtable());
		paramHash.put(kind, mbean);
		return mbean;
	}

	private void observe(Hashtable mbean, String id, String attribute)
	{
		ArrayList attributes = (ArrayList) mbean.get("attributes");
		if (!attributes.contains(attribute))
			attributes.add(attribute);
		Hashtable active = (Hashtable) mbean.get("active");
		if (!active.containsKey(id))
			active.put(id, new ArrayList());
		((ArrayList) active.get(id)).add(attribute);
	}

	private void setting(Hashtable mbean, String name, String value)
	{
		if (value != null && value.length() > 0)
			((Hashtable) mbean.get("settings")).put(name, value);
	}

	private static boolean empty(String id)
	{
		return id == null || id.length() == 0;
	}

	public Hashtable getParamHash()
	{
		return paramHash;
	}

	public String getTaskID()
	{
		return taskID;
	}

	public void setTaskID(String taskID)
	{
		this.taskID = taskID;
	}

	/**
	 * Keeps the value of a ControllerNotification under the kind and id of its observed object;
	 * other notifications are ignored.
	 */
	public synchronized void handleNotification(Notification notification, Object handback)
	{
		if (!(notification instanceof ControllerNotification))
			return;
		ControllerNotification n = (ControllerNotification) notification;
		ObjectName mbean = n.getObservedObject();
		String kind = mbean.getKeyProperty("type");
		String id = ObjectName.unquote(mbean.getKeyProperty("id"));
		if (n.getDerivedGauge() == null || !paramHash.containsKey(kind))
			return;
		if (!mbeanData.containsKey(kind))
			mbeanData.put(kind, new MBeanData(kind, this));
		Hashtable data = ((MBeanData) mbeanData.get(kind)).getData();
		if (!data.containsKey(id))
			data.put(id, new Hashtable());
		((Hashtable) data.get(id)).put(n.getObservedAttribute(), n.getDerivedGauge());
	}

	/**
	 * The query results of the values received since the last call, for each kind observed.
	 */
	public synchronized Hashtable getQueryResultsMap() throws ReportException
	{
		Hashtable map = new Hashtable();
		Enumeration kinds = paramHash.keys();
		while (kinds.hasMoreElements()) {
			String kind = (String) kinds.nextElement();
			MBeanData data = (MBeanData) mbeanData.get(kind);
			MBeanDataHandler handler = new MBeanDataHandler();
			handler.setDataSource(new DataSource((data != null) ? data : new MBeanData(kind, this)));
			map.put(kind, handler.getQueryResults());
		}
		mbeanData.clear();
		return map;
	}
}
