// Stand-in for the outside IBM logging library class com.ibm.log.mgr.DataStoreConfig: only the members this project calls.
package com.ibm.log.mgr;

import java.util.Properties;

/**
 * The properties of one named config of a PropertyDataStore; changes count once they are
 * given back with PropertyDataStore.updateConfig.
 */
public class DataStoreConfig
{
	private String name;
	Properties properties = new Properties();

	DataStoreConfig(String name)
	{
		this.name = name;
	}

	String getName()
	{
		return name;
	}

	public void setProperty(String key, String value)
	{
		properties.setProperty(key, value);
	}
}
