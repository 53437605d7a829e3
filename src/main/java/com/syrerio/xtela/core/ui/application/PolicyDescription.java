package com.syrerio.xtela.core.ui.application;

/**
 * Describes a policy of an application: name, URL and description.
 */
public class PolicyDescription
{
	private String name;
	private String url;
	private String description;

	public PolicyDescription(String name, String url, String description)
	{
		this.name = name;
		this.url = url;
		this.description = description;
	}
}
