// Stand-in for the outside IBM logging library class com.ibm.logging.TraceLogger: only the members this project calls.
package com.ibm.logging;

/**
 * A logger for trace records. Without a handler its records go to java.util.logging at FINE.
 */
public class TraceLogger extends Logger
{
	public TraceLogger(String name, String description)
	{
		super(name, description);
	}

	protected java.util.logging.Level getJdkLevel()
	{
		return java.util.logging.Level.FINE;
	}
}
