// Stand-in for the installer host's class com.installshield.wizard.WizardBeanEvent: only the members this project calls.
package com.installshield.wizard;

import java.util.EventObject;

/**
 * The event the wizard hands to a bean's methods; its source is the wizard.
 */
public class WizardBeanEvent extends EventObject
{
	public WizardBeanEvent(Wizard wizard)
	{
		super(wizard);
	}
}
