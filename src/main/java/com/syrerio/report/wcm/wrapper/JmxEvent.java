package com.syrerio.report.wcm.wrapper;

import java.util.ArrayList;

import javax.management.AttributeList;

/**
 * A JMX notification as the wrapper sees it: the class of the MBean it is about, the attribute
 * (or kind) it concerns, the configuration attributes of that MBean and the value it carries.
 */
public class JmxEvent
{
	private String className;
	private String attrName;
	private AttributeList configList;
	private Object userData;

	public JmxEvent(String className, String attrName, AttributeList configList, Object userData)
	{
		this.className = className;
		this.attrName = attrName;
		this.configList = configList;
		this.userData = userData;
	}

	public String getClassName()
	{
		return className;
	}

	public String getAttrName()
	{
		return attrName;
	}

	public ArrayList getConfigList()
	{
		return configList;
	}

	public Object getUserData()
	{
		return userData;
	}
}
