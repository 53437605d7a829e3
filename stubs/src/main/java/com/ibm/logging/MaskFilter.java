// Stand-in for the outside IBM logging library class com.ibm.logging.MaskFilter: only the members this project calls.
package com.ibm.logging;

/**
 * Passes a record when every bit of its type is in the mask.
 */
public class MaskFilter
{
	private String name;
	private String description;
	protected long mask;

	public MaskFilter(String name, String description, long mask)
	{
		this.name = name;
		this.description = description;
		this.mask = mask;
	}

	public boolean isLoggable(ILogRecord aRecord)
	{
		long type = aRecord.getType();
		return (type & mask) == type;
	}
}
