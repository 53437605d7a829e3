// Stand-in for the outside IBM logging library class com.ibm.logging.mgr.Group: only the members this project calls.
package com.ibm.logging.mgr;

import java.util.Hashtable;

/**
 * A named set of configs, found by their names.
 */
public class Group
{
	private String name;
	private Hashtable<String, Config> configs = new Hashtable<String, Config>();

	public Group(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Null when the group holds no config of that name.
	 */
	public Config getConfig(String name)
	{
		return configs.get(name);
	}

	/**
	 * Replaces a config of the same name.
	 */
	public void addConfig(Config config)
	{
		configs.put(config.getName(), config);
	}

	/**
	 * Removes the config if it is the one held under its name; a null config is ignored.
	 */
	public void removeConfig(Config config)
	{
		if (config != null)
		{
			configs.remove(config.getName(), config);
		}
	}
}
