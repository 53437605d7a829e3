/*
 * Builds a JmxEvent from a monitor-style notification. The observed MBean, the observed attribute
 * name and the derived gauge value are read from the notification. The MBean's class name is then
 * fetched from the MBeanServer, and a short list of that MBean's configuration attributes is
 * added. Which attributes are read depends only on the short class name. An unsupported
 * notification class or any MBeanServer failure leaves handleNotification as an exception for the
 * caller.
 */
package com.syrerio.report.wcm.wrapper;

import com.syrerio.jmx.extension.controller.ControllerNotification;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.monitor.MonitorNotification;

public class MonitorNotificationManager implements NotificationManager {
	/**
	 * This is copied from JmxEventListener.debug once, when this class is initialized, so later
	 * changes to that flag do not reach this field.
	 */
	private static boolean debug = JmxEventListener.debug;

	private MBeanServer mbs;

	MonitorNotificationManager(MBeanServer mbs) {
		this.mbs = mbs;
	}

	public JmxEvent handleNotification(Notification n)
			throws Exception {
		ObjectName observedObject = null;
		Object obsAttrValue = null;
		String obsAttrName = null;
		// Both supported classes expose the same three values, and ControllerNotification is
		// tested first.
		if (n instanceof ControllerNotification) {
			ControllerNotification cn = (ControllerNotification) n;
			obsAttrName = cn.getObservedAttribute();
			observedObject = cn.getObservedObject();
			obsAttrValue = cn.getDerivedGauge();
		}
		else if (n instanceof MonitorNotification) {
			MonitorNotification m_notif = (MonitorNotification)n;
			obsAttrName = m_notif.getObservedAttribute();
			observedObject = m_notif.getObservedObject();
			obsAttrValue = m_notif.getDerivedGauge();
		}
		else {
			// Reached for any other notification class; JmxEventListener catches this exception
			// and drops the notification.
			throw new Exception(
				"MonitorNotificationManager does not support \"" 
				+ n.getType() + "\" notification type");
		}
		String className = mbs.getMBeanInfo(observedObject).getClassName();
		// lastIndexOf gives -1 when there is no dot, so the whole name is kept. For example,
		// "a.b.LogicalDisk" becomes "LogicalDisk", which is the key matched in getConfigList.
		String classNameShort = className.substring(className.lastIndexOf('.') + 1);
		if (debug)
		{
			System.out.println("> MonitorNotificationManager:");
			System.out.println("> ObservedObject = " + observedObject);
			System.out.println("> ObservedAttribute = " + obsAttrName);
			if (obsAttrValue != null)
			    System.out.println("> ObservedValue = " + obsAttrValue.toString());
			else
			    System.out.println("> ObservedValue = null");
		}
		AttributeList configList = getConfigList(classNameShort, observedObject);
		// The argument order matches ResourceNotificationManager. The observed attribute name
		// takes the slot where that class passes the short class name, and the gauge value takes
		// the slot where it passes the notification's user data.
		return new JmxEvent(className, obsAttrName, configList, obsAttrValue);
	}

	/**
	 * Reads the observed MBean's configuration attributes for its short class name, one
	 * getAttribute call each, and lists them under the same names in the order read. SystemMemory,
	 * SystemCPU and unrecognised classes give an empty list, the last with a debug warning. An
	 * attribute that cannot be read throws out of the method and fails the whole notification.
	 */
	private AttributeList getConfigList(String classNameShort, ObjectName observedObject)
			throws	Exception {
		AttributeList configList = new AttributeList();
		if (classNameShort.equals("LogicalDisk")) {
			Object driveLetter_o = mbs.getAttribute(observedObject,
					"LogicalDisk");
			configList.add(new Attribute("LogicalDisk", driveLetter_o));
		}
		else if (classNameShort.equals("WinService")) {
			Object serviceName_o = mbs.getAttribute(observedObject,
					"NTServiceName");
			configList.add(new Attribute("NTServiceName", serviceName_o));
		}
		else if (classNameShort.equals("SystemMemory")) {
			// no configuration attributes
		}
		else if (classNameShort.equals("FileManager")) {
			Object filename_o = mbs.getAttribute(observedObject,
					"FileName");
			configList.add(new Attribute("FileName", filename_o));
		}
        else if (classNameShort.equals("ApacheWebServer")) {
			// ApacheWebServer contributes five attributes. IISWebServer below uses a different
			// website attribute name and reads no config file or window.
			Object website_o 	 	 = mbs.getAttribute(observedObject, "WebSite");
			Object configFile_o 	 = mbs.getAttribute(observedObject,"PathToConfigFile");
			Object monWindow_o 	 = mbs.getAttribute(observedObject, "RealTimeWindow");
			Object urlToCheck_o 	 = mbs.getAttribute(observedObject, "URLToCheckAvailability");
			Object LogParsing  = mbs.getAttribute(observedObject, "LogParsing");
			configList.add(new Attribute("WebSite", website_o));
			configList.add(new Attribute("PathToConfigFile", configFile_o));
			configList.add(new Attribute("RealTimeWindow", monWindow_o));
			configList.add(new Attribute("URLToCheckAvailability", urlToCheck_o));
			configList.add(new Attribute("LogParsing", LogParsing));
		}
		else if (classNameShort.equals("Process")) {
			Object pName_o 	 = mbs.getAttribute(observedObject, "ProcessName");
			Object Pid_o 	 = mbs.getAttribute(observedObject, "Pid");
			configList.add(new Attribute("ProcessName", pName_o));
			configList.add(new Attribute("Pid", Pid_o));
		} 
		else if (classNameShort.equals("SystemCPU")) {
			// no configuration attributes
		}
		else if (classNameShort.equals("UnixFS")) {
			Object name_o 	 		 = mbs.getAttribute(observedObject, "FSName");
			configList.add(new Attribute("FSName", name_o));
		}
		else if (classNameShort.equals("IISWebServer")) {
			Object website_o 	 	  = mbs.getAttribute(observedObject, "WebSiteName");
			Object urlToCheck_o  = mbs.getAttribute(observedObject, "URLToCheckAvailability");
			Object LogParsing       = mbs.getAttribute(observedObject, "LogParsing");
			configList.add(new Attribute("WebSiteName", website_o));
			configList.add(new Attribute("URLToCheckAvailability", urlToCheck_o));
			configList.add(new Attribute("LogParsing", LogParsing));
		}
		else if (classNameShort.equals("WebSphere")) {
			Object appServerList_o  = mbs.getAttribute(observedObject, "AppServerList");
			configList.add(new Attribute("AppServerList", appServerList_o));
		}
		else {
			if (debug) {
			    System.err.println("MonitorNotificationManager: MBean not supported: " +
									classNameShort);
			}
		}
		return configList;
	}

}
