package com.syrerio.xtela.core.ui.application;

/**
 * Describes a constraint set of an application: name, view class and description.
 */
public class ConstraintDescription
{
	private String name;
	private String viewClassName;
	private String description;

	public ConstraintDescription(String name, String viewClassName, String description)
	{
		this.name = name;
		this.viewClassName = viewClassName;
		this.description = description;
	}
}
