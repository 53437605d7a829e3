// Stand-in for the installer host's class com.installshield.wizard.WizardPanel: only the members this project calls.
package com.installshield.wizard;

/**
 * A wizard page. The host calls initialize once, then queryExit when the user leaves the page
 * (true lets him go), then execute.
 */
public class WizardPanel extends WizardBean
{
	private String title = "";

	public void initialize()
	{
	}

	public boolean queryExit(WizardBeanEvent event)
	{
		return true;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Which navigation buttons the page offers (e.g. 4: only cancel, 0: none); a silent wizard
	 * has no buttons.
	 */
	public void setNavigationOptions(int options)
	{
	}
}
