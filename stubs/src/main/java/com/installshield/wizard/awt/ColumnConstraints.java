// Stand-in for the installer host's class com.installshield.wizard.awt.ColumnConstraints: only the members this project calls.
package com.installshield.wizard.awt;

/**
 * How a component sits in its ColumnLayout row: at its preferred width, or (fill) as wide as
 * the column.
 */
public class ColumnConstraints
{
	public static final int LEFT = 1;
	public static final int BOTH = 2;

	int alignment;
	int fill;

	public ColumnConstraints(int alignment, int fill)
	{
		this.alignment = alignment;
		this.fill = fill;
	}

	public static ColumnConstraints createHorizontalFill()
	{
		return new ColumnConstraints(LEFT, BOTH);
	}
}
