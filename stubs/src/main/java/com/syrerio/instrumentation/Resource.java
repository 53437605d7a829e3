// Stand-in for the resource MBeans of the JMX instrumentation engine that the web-server monitoring tasks observe: a plain dynamic MBean for the JDK's MBeanServer with settings (written by setAttribute) and measured values (read at each getAttribute, from the JDK where it has them).
package com.syrerio.instrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

/**
 * One resource (a process, a disk, a file, a web site...) named by its id. The settings hold
 * what the resource is (its id under the resource's own attribute name, e.g. "ProcessName") and
 * how to reach it; the measures are read when asked for and are null where no value can be read.
 * The MBean's class name (MBeanInfo) is that of the resource class.
 */
public abstract class Resource implements DynamicMBean
{
	private String[] settingNames;
	private String[] measureNames;
	private Hashtable settings = new Hashtable();

	protected Resource(String[] settingNames, String[] measureNames)
	{
		this.settingNames = settingNames;
		this.measureNames = measureNames;
	}

	/**
	 * The value of a measure, or null when it cannot be read.
	 */
	protected abstract Object read(String measure);

	/**
	 * Takes a new sample of the resource; getAttributes calls it before it reads the values, so
	 * that the values it returns belong together. Resources whose measures are read one by one
	 * need nothing here.
	 */
	protected void sample()
	{
	}

	/**
	 * "Running" when the URL answers with a status below 400, else "Not Running".
	 */
	protected static String availability(String url)
	{
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int status = conn.getResponseCode();
			conn.disconnect();
			return (status < 400) ? "Running" : "Not Running";
		} catch (IOException e) {
			return "Not Running";
		}
	}

	protected String getSetting(String name)
	{
		return (String) settings.get(name);
	}

	protected void setSetting(String name, Object value)
	{
		settings.put(name, value);
	}

	public Object getAttribute(String name) throws AttributeNotFoundException
	{
		if (Arrays.asList(settingNames).contains(name))
			return settings.get(name);
		if (Arrays.asList(measureNames).contains(name))
			return read(name);
		throw new AttributeNotFoundException(name);
	}

	public void setAttribute(Attribute attribute) throws AttributeNotFoundException
	{
		if (!Arrays.asList(settingNames).contains(attribute.getName()))
			throw new AttributeNotFoundException(attribute.getName());
		setSetting(attribute.getName(), attribute.getValue());
	}

	public AttributeList getAttributes(String[] names)
	{
		sample();
		AttributeList list = new AttributeList();
		for (int i = 0; i < names.length; i++) {
			try {
				list.add(new Attribute(names[i], getAttribute(names[i])));
			} catch (AttributeNotFoundException e) {
				// left out, as the interface asks
			}
		}
		return list;
	}

	public AttributeList setAttributes(AttributeList attributes)
	{
		AttributeList set = new AttributeList();
		for (int i = 0; i < attributes.size(); i++) {
			try {
				setAttribute((Attribute) attributes.get(i));
				set.add(attributes.get(i));
			} catch (AttributeNotFoundException e) {
				// left out, as the interface asks
			}
		}
		return set;
	}

	public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException
	{
		throw new ReflectionException(new NoSuchMethodException(actionName));
	}

	public MBeanInfo getMBeanInfo()
	{
		MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[settingNames.length + measureNames.length];
		for (int i = 0; i < settingNames.length; i++)
			attributes[i] = new MBeanAttributeInfo(settingNames[i], "java.lang.Object", settingNames[i], true, true, false);
		for (int i = 0; i < measureNames.length; i++)
			attributes[settingNames.length + i] = new MBeanAttributeInfo(measureNames[i], "java.lang.Object", measureNames[i], true, false, false);
		return new MBeanInfo(getClass().getName(), "", attributes, null, null, null);
	}
}
