package com.syrerio.xtela.core.ui.application;

/**
 * Describes a job of an application: name, URL, description and id.
 */
public class JobDescription
{
	private String name;
	private String url;
	private String description;
	private String id;

	public JobDescription(String name, String url, String description, String id)
	{
		this.name = name;
		this.url = url;
		this.description = description;
		this.id = id;
	}
}
