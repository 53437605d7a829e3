// Stand-in for the installer host's class com.installshield.product.ProductActionSupport: only the members this project calls.
package com.installshield.product;

import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.WizardServices;

/**
 * What the host hands to a product action while installing: the log, the progress and the
 * directories the install made.
 */
public class ProductActionSupport
{
	private WizardServices services;
	private MutableOperationState state;

	public ProductActionSupport(WizardServices services)
	{
		this.services = services;
		state = new MutableOperationState(services);
	}

	public void logEvent(Object source, String type, Object message)
	{
		services.logEvent(source, type, message);
	}

	public MutableOperationState getOperationState()
	{
		return state;
	}

	/**
	 * A directory the install made; the log keeps it.
	 */
	public void putInstalledDirectory(String directory)
	{
		services.writeLog("installed directory: " + directory);
	}
}
