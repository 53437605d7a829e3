// Stand-in for the installer host's class com.installshield.wizard.service.MutableOperationState: only the members this project calls.
package com.installshield.wizard.service;

/**
 * The progress of the running install step; without a user interface it goes to the log.
 */
public class MutableOperationState
{
	private WizardServices services;

	public MutableOperationState(WizardServices services)
	{
		this.services = services;
	}

	public void setStatusDescription(String description)
	{
		services.writeLog("status: " + description);
	}

	public void setStatusDetail(String detail)
	{
		services.writeLog("status detail: " + detail);
	}

	public void setPercentComplete(int percent)
	{
		services.writeLog("status: " + percent + "%");
	}
}
