package com.syrerio.report.wcm.adapter.source;

import com.syrerio.report.wcm.listener.JmxEventHandler;

import java.util.Hashtable;

/**
 * The values sampled from the MBeans of one kind (name, e.g. "Process") of a monitoring task:
 * for each MBean id (e.g. the process name) a Hashtable of its attributes and their values. The
 * handler that collects them also holds the parameter hash of the task.
 */
public class MBeanData
{
	private String name;
	private JmxEventHandler handler;
	private Hashtable data = new Hashtable();

	public MBeanData(String name, JmxEventHandler handler)
	{
		this.name = name;
		this.handler = handler;
	}

	public String getName()
	{
		return name;
	}

	public JmxEventHandler getHandler()
	{
		return handler;
	}

	public Hashtable getData()
	{
		return data;
	}
}
