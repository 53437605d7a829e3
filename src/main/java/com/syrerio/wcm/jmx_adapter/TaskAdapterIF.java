package com.syrerio.wcm.jmx_adapter;

import com.syrerio.report.wcm.listener.JmxEventHandler;
import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;

import javax.management.JMException;
import javax.management.NotificationListener;

/**
 * Connects a monitoring task to the MBeans of the instrumentation in the MBean server: start()
 * registers the MBeans the event handler's parameter hash names, execute() samples them and
 * notifies the listener and the event handler of each value, stop() removes the MBeans.
 */
public interface TaskAdapterIF
{
	public void setListener(NotificationListener listener, JmxEventHandler eventHandler);

	public void start(TaskParametersIF params, TaskConstraintsIF constraints) throws JMException;

	public void execute() throws JMException;

	public void stop(int how);
}
