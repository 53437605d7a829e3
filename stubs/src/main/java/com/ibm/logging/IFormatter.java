// Stand-in for the outside IBM logging library interface com.ibm.logging.IFormatter: only the members this project calls.
package com.ibm.logging;

/**
 * Turns a record into the text a handler writes.
 */
public interface IFormatter
{
	String format(ILogRecord aRecord);
}
