package com.syrerio.xtela.core.ui.web.task;

/**
 * Describes a UITask: the names of its input and output properties.
 */
public class UITaskInfo
{
	private String[] inputProperties;
	private String[] outputProperties;

	public UITaskInfo(String[] inputProperties, String[] outputProperties)
	{
		this.inputProperties = inputProperties;
		this.outputProperties = outputProperties;
	}

	public String[] getInputProperties()
	{
		return inputProperties;
	}

	public String[] getOutputProperties()
	{
		return outputProperties;
	}
}
