package com.syrerio.wcm.jmx_adapter;

import com.syrerio.jmx.extension.controller.ControllerNotification;
import com.syrerio.report.wcm.listener.JmxEventHandler;
import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * The task adapter of one monitoring task, on the platform MBean server. start() registers, for
 * each id of each kind of the event handler's parameter hash, an MBean of the class
 * &lt;instrumentation&gt;.&lt;kind&gt; made with the id, named
 * com.syrerio.instrumentation:type=&lt;kind&gt;,task=&lt;task id&gt;,id=&lt;quoted id&gt;, and sets
 * the settings of the kind on it. execute() reads the attributes observed on each MBean in one
 * getAttributes call and sends each value that could be read (not null) as a ControllerNotification
 * to the listener and the event handler, in the calling thread.
 */
class TaskAdapter extends NotificationBroadcasterSupport implements TaskAdapterIF
{
	public static final String DOMAIN = "com.syrerio.instrumentation";

	private String instrumentation;
	private String taskID;
	private JmxEventHandler eventHandler = null;
	private MBeanServer server = ManagementFactory.getPlatformMBeanServer();
	private Vector mbeans = new Vector();
	private Hashtable observed = new Hashtable();
	private long sequenceNumber = 0;

	TaskAdapter(String instrumentation, String taskID)
	{
		this.instrumentation = instrumentation;
		this.taskID = taskID;
	}

	public void setListener(NotificationListener listener, JmxEventHandler eventHandler)
	{
		this.eventHandler = eventHandler;
		eventHandler.setTaskID(taskID);
		addNotificationListener(listener, null, null);
		addNotificationListener(eventHandler, null, null);
	}

	public void start(TaskParametersIF params, TaskConstraintsIF constraints) throws JMException
	{
		if (eventHandler == null)
			throw new IllegalStateException(ResourceBundle.getBundle(WcmJmxAdapterMessages.CLASS_NAME)
				.getString(WcmJmxAdapterMessages.BWCad0001E));
		Hashtable paramHash = eventHandler.getParamHash();
		Enumeration kinds = paramHash.keys();
		while (kinds.hasMoreElements()) {
			String kind = (String) kinds.nextElement();
			Hashtable active = (Hashtable) ((Hashtable) paramHash.get(kind)).get("active");
			Hashtable settings = (Hashtable) ((Hashtable) paramHash.get(kind)).get("settings");
			Enumeration ids = active.keys();
			while (ids.hasMoreElements()) {
				String id = (String) ids.nextElement();
				Hashtable properties = new Hashtable();
				properties.put("type", kind);
				properties.put("task", taskID);
				properties.put("id", ObjectName.quote(id));
				ObjectName name = new ObjectName(DOMAIN, properties);
				// made by this class's loader: the MBean server's default loader repository sees
				// only the system class path
				Object mbean;
				try {
					mbean = Class.forName(instrumentation + "." + kind).getConstructor(String.class).newInstance(id);
				} catch (ReflectiveOperationException e) {
					throw new ReflectionException(e, instrumentation + "." + kind);
				}
				server.registerMBean(mbean, name);
				mbeans.add(name);
				Enumeration e = settings.keys();
				while (e.hasMoreElements()) {
					String setting = (String) e.nextElement();
					server.setAttribute(name, new Attribute(setting, settings.get(setting)));
				}
				ArrayList attributes = (ArrayList) active.get(id);
				observed.put(name, attributes.toArray(new String[attributes.size()]));
			}
		}
	}

	public void execute() throws JMException
	{
		for (int i = 0; i < mbeans.size(); i++) {
			ObjectName name = (ObjectName) mbeans.get(i);
			AttributeList values = server.getAttributes(name, (String[]) observed.get(name));
			for (int j = 0; j < values.size(); j++) {
				Attribute value = (Attribute) values.get(j);
				if (value.getValue() != null)
					sendNotification(new ControllerNotification(ControllerNotification.OBSERVED_VALUE, this,
						++sequenceNumber, "", name, value.getName(), value.getValue()));
			}
		}
	}

	/**
	 * Removes the MBeans of the task; one that cannot be removed is left.
	 */
	public void stop(int how)
	{
		for (int i = 0; i < mbeans.size(); i++) {
			try {
				server.unregisterMBean((ObjectName) mbeans.get(i));
			} catch (JMException e) {
				// already gone
			}
		}
		mbeans.clear();
		observed.clear();
	}
}
