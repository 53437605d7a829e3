// Stand-in for the outside IBM logging library class com.ibm.logging.mgr.LogManager: only the members this project calls.
package com.ibm.logging.mgr;

/**
 * The one registry of the process: a base group holding named groups of configs.
 */
public class LogManager
{
	private static LogManager manager = new LogManager();

	private BaseGroup baseGroup = new BaseGroup();

	public static LogManager getManager()
	{
		return manager;
	}

	public BaseGroup getBaseGroup()
	{
		return baseGroup;
	}
}
