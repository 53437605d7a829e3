/*
 * Maps a notification to a manager by its Java class. Controller and monitor notifications go to
 * MonitorNotificationManager, and NT log and process notifications go to
 * ResourceNotificationManager. Anything else, null included, yields null.
 */
package com.syrerio.report.wcm.wrapper;

import com.syrerio.instrumentation.system.NTLogNotification;
import com.syrerio.instrumentation.system.ProcessNotification;
import com.syrerio.jmx.extension.controller.ControllerNotification;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.monitor.MonitorNotification;

/**
 * Produces a NotificationManager appropriate to the Notification parameter passed in.
 * 
 */
public class NotificationManagers {
	private static boolean debug = JmxEventListener.debug;

	MBeanServer mbs;

	public NotificationManagers(MBeanServer mbs) {
		if (debug)
			System.out.println("A new NotificationManagers (factory) object created.");
		this.mbs = mbs;
	}

	/**
	 * Each call builds a new manager that shares this factory's MBeanServer, and the managers keep
	 * no other state between notifications.
	 */
	public NotificationManager get(Notification n) {
		if ((n instanceof ControllerNotification)
				|| (n instanceof MonitorNotification)) {
			return new MonitorNotificationManager(mbs);
		}
		else if ((n instanceof NTLogNotification)
				|| (n instanceof ProcessNotification)) {
			return new ResourceNotificationManager(mbs);
		}
		else // there is no known manager
			return null;
	}
}
