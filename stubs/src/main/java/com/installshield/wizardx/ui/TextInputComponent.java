// Stand-in for the installer host's class com.installshield.wizardx.ui.TextInputComponent: only the members this project calls.
package com.installshield.wizardx.ui;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.TextField;

/**
 * A text field of a wizard page. The text is kept without a user interface too;
 * createComponentUI makes the AWT field that edits it.
 */
public class TextInputComponent extends Container
{
	private String text = "";
	private int columns = 20;
	private boolean password = false;

	public TextInputComponent()
	{
	}

	public TextInputComponent(int rows, int columns)
	{
		this.columns = columns;
	}

	/**
	 * @param rows not used: one line
	 * @param scroll not used
	 */
	public TextInputComponent(String text, int rows, int columns, boolean scroll)
	{
		this(rows, columns);
		this.text = text;
	}

	public String getText()
	{
		return (getComponentCount() > 0) ? ((TextField) getComponent(0)).getText() : text;
	}

	public void setText(String text)
	{
		this.text = text;
		if (getComponentCount() > 0)
		{
			((TextField) getComponent(0)).setText(text);
		}
	}

	/**
	 * A password field shows '*' for each character.
	 */
	public void setPassword(boolean password)
	{
		this.password = password;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (getComponentCount() > 0)
		{
			getComponent(0).setEnabled(enabled);
		}
	}

	public void createComponentUI()
	{
		removeAll();
		TextField field = new TextField(text, columns);
		if (password)
		{
			field.setEchoChar('*');
		}
		field.setEnabled(isEnabled());
		setLayout(new GridLayout(1, 1));
		add(field);
	}
}
