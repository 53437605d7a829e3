// Stand-in for the installer host's class com.installshield.wizardx.ui.ChoiceComponent: only the members this project calls.
package com.installshield.wizardx.ui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A choice among options: type 1 radio buttons, type 2 check boxes (one Checkbox component per
 * option), type 3 a drop-down list. The selection is kept without a user interface too;
 * createComponentUI makes the AWT components that show it.
 */
public class ChoiceComponent extends Container implements ItemListener
{
	private String[] options = new String[0];
	private int type = 1;
	private int selectedIndex = -1;
	private Vector<ChoiceComponentListener> listeners = new Vector<ChoiceComponentListener>();

	public ChoiceComponent()
	{
	}

	/**
	 * @param multiSelect not used: the selection is one option
	 */
	public ChoiceComponent(String[] options, boolean multiSelect, int type)
	{
		this.options = options;
		this.type = type;
	}

	public ChoiceComponent(String[] options, boolean multiSelect, int type, int[] selected)
	{
		this(options, multiSelect, type);
		selectedIndex = (selected.length > 0) ? selected[0] : -1;
	}

	public void setOptions(String[] options)
	{
		this.options = options;
	}

	public void setComponentType(int type)
	{
		this.type = type;
	}

	public void addChoiceComponentListener(ChoiceComponentListener l)
	{
		listeners.add(l);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public String getSelectedItem()
	{
		return (selectedIndex < 0 || selectedIndex >= options.length) ? null : options[selectedIndex];
	}

	public void setSelectedIndex(int index)
	{
		selectedIndex = index;
		for (int i = 0; i < getComponentCount(); i++)
		{
			if (getComponent(i) instanceof Checkbox)
			{
				((Checkbox) getComponent(i)).setState(i == index);
			}
			else if (index >= 0)
			{
				((Choice) getComponent(i)).select(index);
			}
		}
	}

	public void createComponentUI()
	{
		removeAll();
		if (type == 3)
		{
			Choice choice = new Choice();
			for (int i = 0; i < options.length; i++)
			{
				choice.add(options[i]);
			}
			setLayout(new GridLayout(1, 1));
			add(choice);
			choice.addItemListener(this);
		}
		else
		{
			CheckboxGroup group = (type == 2) ? null : new CheckboxGroup();
			setLayout(new GridLayout(options.length, 1));
			for (int i = 0; i < options.length; i++)
			{
				Checkbox box = new Checkbox(options[i], group, false);
				add(box);
				box.addItemListener(this);
			}
		}
		setSelectedIndex(selectedIndex);
		setEnabled(isEnabled());
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		for (int i = 0; i < getComponentCount(); i++)
		{
			getComponent(i).setEnabled(enabled);
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		ItemSelectable source = e.getItemSelectable();
		if (source instanceof Choice)
		{
			selectedIndex = ((Choice) source).getSelectedIndex();
		}
		else
		{
			selectedIndex = -1;
			for (int i = getComponentCount() - 1; i >= 0; i--)
			{
				if (((Checkbox) getComponent(i)).getState())
				{
					selectedIndex = i;
				}
			}
		}
		ChoiceComponentEvent event = new ChoiceComponentEvent(this);
		for (int i = 0; i < listeners.size(); i++)
		{
			listeners.elementAt(i).choiceComponentStateChanged(event);
		}
	}
}
