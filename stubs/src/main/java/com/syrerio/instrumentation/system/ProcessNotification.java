// Stand-in for the notification of the instrumentation engine's process set MBean (ProcessSet): a process over one of its limits, as user data. Nothing here emits it.
package com.syrerio.instrumentation.system;

import javax.management.Notification;

/**
 * A process of a ProcessSet MBean (the source) over its CPU, memory or thread limit.
 */
public class ProcessNotification extends Notification
{
	public static final String PROCESS_LIMIT = "syrerio.instrumentation.process.limit";

	public ProcessNotification(Object source, long sequenceNumber, String message, Object process)
	{
		super(PROCESS_LIMIT, source, sequenceNumber, message);
		setUserData(process);
	}
}
