package com.syrerio.xtela.core.ui.web.task;

/**
 * Thrown when a UITask cannot be created by name.
 */
public class UITaskCreationException extends Exception
{
	public UITaskCreationException(String s)
	{
		super(s);
	}
}
