// Stand-in for the installer host's class com.installshield.wizard.awt.ColumnLayout: only the members this project calls.
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Lays the components out top to bottom, one per row, with a gap between rows. A component
 * added with a ColumnConstraints that fills gets the column's width, the others their
 * preferred width, aligned left.
 */
public class ColumnLayout implements LayoutManager2
{
	private int gap;
	private Hashtable<Component, ColumnConstraints> constraints = new Hashtable<Component, ColumnConstraints>();

	public ColumnLayout(int gap)
	{
		this.gap = gap;
	}

	public void addLayoutComponent(Component comp, Object constraint)
	{
		if (constraint instanceof ColumnConstraints)
		{
			constraints.put(comp, (ColumnConstraints) constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		constraints.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets in = parent.getInsets();
		int width = 0;
		int height = 0;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Dimension d = parent.getComponent(i).getPreferredSize();
			width = Math.max(width, d.width);
			height += d.height + (i > 0 ? gap : 0);
		}
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int y = in.top;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			Dimension d = c.getPreferredSize();
			ColumnConstraints cc = constraints.get(c);
			boolean fill = (cc != null && cc.fill == ColumnConstraints.BOTH);
			c.setBounds(in.left, y, fill ? width : Math.min(d.width, width), d.height);
			y += d.height + gap;
		}
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0f;
	}

	public void invalidateLayout(Container target)
	{
	}
}
