// Stand-in for the outside IBM logging library class com.ibm.log.mgr.PropertyDataStore: only the members this project calls.
package com.ibm.log.mgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Logging configuration read from a properties file. A key "a.b.c=v" is property c of the
 * config named "a.b". The file is looked for in the directory named by the system property
 * jlog.propertyFileDir, then as a path, then as a class path resource.
 */
public class PropertyDataStore
{
	private Properties properties = new Properties();

	public PropertyDataStore(String fileName) throws IOException
	{
		InputStream in = null;
		String dir = System.getProperty("jlog.propertyFileDir");
		if (dir != null && new File(dir, fileName).isFile())
		{
			in = new FileInputStream(new File(dir, fileName));
		}
		else if (new File(fileName).isFile())
		{
			in = new FileInputStream(fileName);
		}
		else
		{
			in = PropertyDataStore.class.getResourceAsStream(fileName.startsWith("/") ? fileName : "/" + fileName);
		}
		if (in == null)
		{
			throw new FileNotFoundException(fileName);
		}
		try
		{
			properties.load(in);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * A copy of the named config; empty when the file has nothing for it.
	 */
	public synchronized DataStoreConfig getConfig(String name)
	{
		DataStoreConfig config = new DataStoreConfig(name);
		String prefix = name + ".";
		for (Enumeration<?> e = properties.propertyNames(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			if (key.startsWith(prefix) && key.indexOf('.', prefix.length()) < 0)
			{
				config.setProperty(key.substring(prefix.length()), properties.getProperty(key));
			}
		}
		return config;
	}

	/**
	 * Stores the config's properties; loggers read them from their next record on.
	 */
	public synchronized void updateConfig(DataStoreConfig config)
	{
		for (Enumeration<?> e = config.properties.propertyNames(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			properties.setProperty(config.getName() + "." + key, config.properties.getProperty(key));
		}
	}

	/**
	 * Property key of the config configName, or null.
	 */
	public synchronized String getProperty(String configName, String key)
	{
		return properties.getProperty(configName + "." + key);
	}
}
