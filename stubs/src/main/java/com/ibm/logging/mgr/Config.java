// Stand-in for the outside IBM logging library class com.ibm.logging.mgr.Config: only the members this project calls.
package com.ibm.logging.mgr;

import java.util.Properties;

/**
 * Properties (its "name" among them), the object it configures and how many users hold it.
 */
public class Config
{
	private Properties properties;
	private Object object;
	private int inUseCount = 0;

	public Config(Properties properties)
	{
		this.properties = properties;
	}

	public String getName()
	{
		return properties.getProperty("name");
	}

	public Object getObject()
	{
		return object;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}

	public synchronized void incrementInUseCount()
	{
		inUseCount++;
	}

	/**
	 * Does not go below 0.
	 */
	public synchronized void decrementInUseCount()
	{
		if (inUseCount > 0)
		{
			inUseCount--;
		}
	}

	public synchronized int getInUseCount()
	{
		return inUseCount;
	}
}
