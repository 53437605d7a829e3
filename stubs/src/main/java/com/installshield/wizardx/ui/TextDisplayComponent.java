// Stand-in for the installer host's class com.installshield.wizardx.ui.TextDisplayComponent: only the members this project calls.
package com.installshield.wizardx.ui;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;

/**
 * A text shown on a wizard page; createComponentUI makes the label that shows it.
 */
public class TextDisplayComponent extends Container
{
	private String text;

	/**
	 * @param wrap not used: the text is shown on one line
	 */
	public TextDisplayComponent(String text, boolean wrap)
	{
		this.text = text;
	}

	public void setText(String text)
	{
		this.text = text;
		if (getComponentCount() > 0)
		{
			((Label) getComponent(0)).setText(text);
		}
	}

	public String getText()
	{
		return text;
	}

	/**
	 * Not used: every display type shows the text as a label.
	 */
	public void setDisplayType(int displayType)
	{
	}

	public void createComponentUI()
	{
		removeAll();
		setLayout(new GridLayout(1, 1));
		add(new Label(text));
	}
}
