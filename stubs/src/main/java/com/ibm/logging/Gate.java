// Stand-in for the outside IBM logging library class com.ibm.logging.Gate: only the members this project calls.
package com.ibm.logging;

import java.util.Vector;

/**
 * A switch plus a set of mask filters. Loggers and handlers are gates: a record goes through
 * only while isLogging is true and every filter passes its type.
 */
public class Gate implements IGate
{
	/**
	 * Callers read and set this field directly; setLogging sets the same field.
	 */
	public boolean isLogging = true;

	private Vector<MaskFilter> filters = new Vector<MaskFilter>();

	public boolean isLogging()
	{
		return isLogging;
	}

	public void setLogging(boolean logging)
	{
		isLogging = logging;
	}

	/**
	 * A null filter is ignored.
	 */
	public void addFilter(MaskFilter filter)
	{
		if (filter != null)
		{
			filters.addElement(filter);
		}
	}

	/**
	 * A filter that is not attached (or null) is ignored.
	 */
	public void removeFilter(MaskFilter filter)
	{
		filters.removeElement(filter);
	}

	public void removeAllFilters()
	{
		filters.removeAllElements();
	}

	/**
	 * True when logging is on and every filter passes the record.
	 */
	protected boolean passes(ILogRecord aRecord)
	{
		if (!isLogging)
		{
			return false;
		}
		Object[] list = filters.toArray();
		for (int i = 0; i < list.length; i++)
		{
			if (!((MaskFilter) list[i]).isLoggable(aRecord))
			{
				return false;
			}
		}
		return true;
	}
}
