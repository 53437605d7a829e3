// Stand-in for the outside IBM logging library class com.ibm.logging.Formatter: only the members this project calls.
package com.ibm.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Formats a record as one text line: time, type, class.method, text, then the parameters and
 * the stack trace of a throwable, if any, fields parted by getSeparator().
 */
public class Formatter implements IFormatter
{
	public String format(ILogRecord aRecord)
	{
		return getText(aRecord);
	}

	protected String getSeparator()
	{
		return " | ";
	}

	/**
	 * Get the text for the given record.
	 */
	protected String getText(ILogRecord aRecord)
	{
		String sep = getSeparator();
		if (!(aRecord instanceof LogRecord))
		{
			return "0x" + Long.toHexString(aRecord.getType()) + sep + aRecord.getText();
		}
		LogRecord r = (LogRecord) aRecord;
		StringBuffer sb = new StringBuffer();
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(r.getTimeStamp())));
		sb.append(sep).append("0x").append(Long.toHexString(r.getType()));
		String detail = getDetail(r);
		if (detail != null)
		{
			sb.append(sep).append(detail);
		}
		sb.append(sep).append(r.getLoggingClass()).append('.').append(r.getLoggingMethod());
		sb.append(sep).append(r.getText());
		if (r.getParameters() != null)
		{
			sb.append(sep).append(Arrays.deepToString(r.getParameters()));
		}
		if (r.getThrown() != null)
		{
			StringWriter trace = new StringWriter();
			r.getThrown().printStackTrace(new PrintWriter(trace));
			sb.append(System.getProperty("line.separator")).append(trace.toString().trim());
		}
		return sb.toString();
	}

	/**
	 * Extra fields put after the type; none in this formatter.
	 */
	protected String getDetail(LogRecord aRecord)
	{
		return null;
	}
}
