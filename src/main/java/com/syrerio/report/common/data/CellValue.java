package com.syrerio.report.common.data;

/**
 * One value of a QueryResults column with the time it was taken (milliseconds since the
 * epoch). A cell made from a value alone is stamped with the current time.
 */
public class CellValue
{
	private Object value;
	private long timestamp;

	public CellValue(Object value)
	{
		this(value, System.currentTimeMillis());
	}

	public CellValue(Object value, long timestamp)
	{
		this.value = value;
		this.timestamp = timestamp;
	}

	public Object getValue()
	{
		return value;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
