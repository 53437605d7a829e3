// Stand-in for the outside IBM logging library interface com.ibm.logging.ILogRecord: only the members this project calls.
package com.ibm.logging;

/**
 * One log record: its type mask and its text.
 */
public interface ILogRecord
{
	long getType();

	String getText();
}
