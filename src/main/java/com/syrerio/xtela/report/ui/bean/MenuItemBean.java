package com.syrerio.xtela.report.ui.bean;

import java.io.Serializable;

/**
 * One tab of a report page's menu bar: the label shown and the UITaskService request the tab
 * links to.
 */
public class MenuItemBean implements Serializable
{
	private String label;
	private String request;

	public MenuItemBean(String label, String request)
	{
		this.label = label;
		this.request = request;
	}

	public String getLabel()
	{
		return label;
	}

	public String getRequest()
	{
		return request;
	}
}
