// Stand-in for the outside IBM logging library class com.ibm.log.mgr.LogManager: only the members this project calls.
package com.ibm.log.mgr;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.PDLogger;

import java.util.HashMap;

/**
 * One manager per data store (a null store too); it hands out one logger per name.
 */
public class LogManager
{
	private static HashMap<PropertyDataStore, LogManager> managers = new HashMap<PropertyDataStore, LogManager>();

	private PropertyDataStore dataStore;
	private HashMap<String, PDLogger> loggers = new HashMap<String, PDLogger>();

	private LogManager(PropertyDataStore dataStore)
	{
		this.dataStore = dataStore;
	}

	public static synchronized LogManager getManager(PropertyDataStore dataStore)
	{
		LogManager manager = managers.get(dataStore);
		if (manager == null)
		{
			manager = new LogManager(dataStore);
			managers.put(dataStore, manager);
		}
		return manager;
	}

	public synchronized PDLogger getLogger(String name)
	{
		PDLogger logger = loggers.get(name);
		if (logger == null)
		{
			logger = new CorporateLevelLogger(name, dataStore);
			loggers.put(name, logger);
		}
		return logger;
	}
}
