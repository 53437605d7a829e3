// Stand-in for the outside IBM logging library class com.ibm.logging.MessageLogger: only the members this project calls.
package com.ibm.logging;

/**
 * A logger for messages read from its message file (see Logger.setMessageFile).
 */
public class MessageLogger extends Logger
{
	public MessageLogger(String name, String description)
	{
		super(name, description);
	}
}
