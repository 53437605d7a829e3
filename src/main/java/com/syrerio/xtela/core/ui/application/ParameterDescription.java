package com.syrerio.xtela.core.ui.application;

/**
 * Describes a parameter set of an application: name, view class and description.
 */
public class ParameterDescription
{
	private String name;
	private String viewClassName;
	private String description;

	public ParameterDescription(String name, String viewClassName, String description)
	{
		this.name = name;
		this.viewClassName = viewClassName;
		this.description = description;
	}
}
