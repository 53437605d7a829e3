package com.syrerio.report.wcm.wrapper;

import javax.management.Notification;

/**
 * Turns the notifications of certain types into JmxEvents.
 */
public interface NotificationManager
{
	public JmxEvent handleNotification(Notification n) throws Exception;
}
