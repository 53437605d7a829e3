// Stand-in for the outside IBM logging library class com.ibm.logging.EnhancedTraceFormatter: only the members this project calls.
package com.ibm.logging;

/**
 * The plain line of Formatter plus the thread name and the component of the record.
 */
public class EnhancedTraceFormatter extends Formatter
{
	protected String getDetail(LogRecord aRecord)
	{
		String detail = "[" + aRecord.getThreadName() + "]";
		if (aRecord.getComponent() != null)
		{
			detail = detail + getSeparator() + aRecord.getComponent();
		}
		return detail;
	}
}
