// Stand-in for the outside IBM logging library class com.ibm.logging.AnyMaskFilter: only the members this project calls.
package com.ibm.logging;

/**
 * Passes a record when any bit of its type is in the mask.
 */
public class AnyMaskFilter extends MaskFilter
{
	public AnyMaskFilter(String name, String description, long mask)
	{
		super(name, description, mask);
	}

	public boolean isLoggable(ILogRecord aRecord)
	{
		return (aRecord.getType() & mask) != 0;
	}
}
