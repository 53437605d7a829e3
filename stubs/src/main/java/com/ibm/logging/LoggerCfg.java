// Stand-in for the outside IBM logging library interface com.ibm.logging.LoggerCfg: only the members this project calls.
package com.ibm.logging;

/**
 * Setting up a logger.
 */
public interface LoggerCfg
{
	void addHandler(Handler handler);

	void setMessageFile(String messageFile);

	void setComponent(String component);
}
