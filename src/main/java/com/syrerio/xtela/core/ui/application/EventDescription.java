package com.syrerio.xtela.core.ui.application;

/**
 * Describes an event of an application: name, URL, description and event id.
 */
public class EventDescription
{
	private String name;
	private String url;
	private String description;
	private String id;

	public EventDescription(String name, String url, String description, String id)
	{
		this.name = name;
		this.url = url;
		this.description = description;
		this.id = id;
	}
}
