// Stand-in for the notification of the instrumentation engine's NT event log MBean (NTLog): a Windows event log record, as user data. Nothing here emits it (the event log has no JDK source).
package com.syrerio.instrumentation.system;

import javax.management.Notification;

/**
 * An event log record that passed the filters of an NTLog MBean (the source).
 */
public class NTLogNotification extends Notification
{
	public static final String NTLOG_RECORD = "syrerio.instrumentation.ntlog.record";

	public NTLogNotification(Object source, long sequenceNumber, String message, Object record)
	{
		super(NTLOG_RECORD, source, sequenceNumber, message);
		setUserData(record);
	}
}
