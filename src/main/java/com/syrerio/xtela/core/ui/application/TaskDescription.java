package com.syrerio.xtela.core.ui.application;

/**
 * Describes a menu task of an application: the bundle key of its name, the task it runs
 * (a task name with any request parameters appended) and the bundle key of its description.
 */
public class TaskDescription
{
	private String nameKey;
	private String fullyQualifiedName;
	private String descriptionKey;

	public TaskDescription(String nameKey, String fullyQualifiedName, String descriptionKey)
	{
		this.nameKey = nameKey;
		this.fullyQualifiedName = fullyQualifiedName;
		this.descriptionKey = descriptionKey;
	}

	public String getNameKey()
	{
		return nameKey;
	}

	public String getFullyQualifiedName()
	{
		return fullyQualifiedName;
	}

	public String getDescriptionKey()
	{
		return descriptionKey;
	}
}
