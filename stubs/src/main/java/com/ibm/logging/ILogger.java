// Stand-in for the outside IBM logging library interface com.ibm.logging.ILogger: only the members this project calls.
package com.ibm.logging;

/**
 * A logger of messages: the key is looked up in the logger's message file and its {0}, {1} ...
 * are filled from the parameters.
 */
public interface ILogger
{
	void message(long type, Object obj, String method, String key);

	void message(long type, Object obj, String method, String key, Object param);

	void message(long type, Object obj, String method, String key, Object param1, Object param2);

	void message(long type, Object obj, String method, String key, Object[] params);
}
