/*
 * Builds a JmxEvent from a resource notification whose source is the emitting MBean's ObjectName.
 * It looks up the MBean's class name, reads a few of its configuration attributes and carries the
 * notification's user data along unchanged. Exceptions from the cast or the MBeanServer propagate
 * to the caller.
 */
package com.syrerio.report.wcm.wrapper;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

class ResourceNotificationManager implements NotificationManager {
	private static boolean debug = JmxEventListener.debug;

	private MBeanServer mbs;

	ResourceNotificationManager(MBeanServer mbs) {
		this.mbs = mbs;
	}

	public JmxEvent handleNotification(Notification n)
			throws Exception {
		// A source that is not an ObjectName throws ClassCastException here, which
		// JmxEventListener catches like any other failure.
		ObjectName eventSource = (ObjectName) n.getSource();
		String className = mbs.getMBeanInfo(eventSource).getClassName();
		String classNameShort = className.substring(className.lastIndexOf('.') + 1);
		if (debug) {
			System.out.println("> ResourceNotificationManager:");
			System.out.println("> Notification source = " + eventSource);
		}
		AttributeList configList = getConfigList(classNameShort, eventSource);
		Object userData = n.getUserData();
		// The short class name goes in the slot where MonitorNotificationManager puts the observed
		// attribute name.
		return new JmxEvent(className, classNameShort, configList, userData);
	}

	private AttributeList getConfigList(String classNameShort, ObjectName eventSource)
			throws Exception {
		AttributeList configList = new AttributeList();
		if (classNameShort.equals("NTLog")) {
			Object filterList_o = mbs.getAttribute(eventSource, "Filters");
			configList.add(new Attribute("Filters", filterList_o));
		}
		else if (classNameShort.equals("ProcessSet")) {
			Object pName_o 	 = mbs.getAttribute(eventSource, "ProcessName");
			configList.add(new Attribute("ProcessName", pName_o));
			Object maxCPU_o 	 = mbs.getAttribute(eventSource, "MaxCPU");
			configList.add(new Attribute("MaxCPU", maxCPU_o));
			Object maxMem_o 	 = mbs.getAttribute(eventSource, "MaxMem");
			configList.add(new Attribute("MaxMem", maxMem_o));
			Object maxThreads_o 	 = mbs.getAttribute(eventSource, "MaxThreads");
			configList.add(new Attribute("MaxThreads", maxThreads_o));
			Object maxCpuR_o 	 = mbs.getAttribute(eventSource, "MaxCPU_R");
			configList.add(new Attribute("MaxCPU_R", maxCpuR_o));
			Object maxMemR_o    = mbs.getAttribute(eventSource, "MaxMem_R");
			configList.add(new Attribute("MaxMem_R", maxMemR_o));
			Object maxThreadsR_o   = mbs.getAttribute(eventSource, "MaxThreads_R");
			configList.add(new Attribute("MaxThreads_R", maxThreadsR_o));
		}
		else {
			// Other classes give an empty list rather than an error.
			if (debug) {
			    System.err.println("ResourceNotificationManager: MBean not supported: " +
								    classNameShort);
			}
		}
		return configList;
	}
}
