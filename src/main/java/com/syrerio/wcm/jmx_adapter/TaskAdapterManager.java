package com.syrerio.wcm.jmx_adapter;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Makes the task adapters of the monitoring tasks. The adapter type names the instrumentation
 * whose MBeans the task observes.
 */
public class TaskAdapterManager
{
	public static final int SYSTEM = 1;
	public static final int APACHE = 2;
	public static final int IIS = 3;

	/**
	 * Package of the MBean classes of each adapter type, by type.
	 */
	private static final String[] INSTRUMENTATION = { null, "com.syrerio.instrumentation.system",
		"com.syrerio.instrumentation.apache", "com.syrerio.instrumentation.iis" };

	private static TaskAdapterManager instance = null;

	public static synchronized TaskAdapterManager getInstance()
	{
		if (instance == null)
			instance = new TaskAdapterManager();
		return instance;
	}

	public TaskAdapterIF createTaskAdapter(int adapterType, String taskID)
	{
		if (adapterType < SYSTEM || adapterType > IIS)
			throw new IllegalArgumentException(MessageFormat.format(
				ResourceBundle.getBundle(WcmJmxAdapterMessages.CLASS_NAME).getString(WcmJmxAdapterMessages.BWCad0012E),
				new Object[] { " (type " + adapterType + ")" }));
		return new TaskAdapter(INSTRUMENTATION[adapterType], taskID);
	}
}
