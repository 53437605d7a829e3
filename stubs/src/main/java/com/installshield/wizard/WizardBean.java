// Stand-in for the installer host's class com.installshield.wizard.WizardBean: only the members this project calls.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.net.URL;

/**
 * A bean of the wizard. The host gives it its wizard and id with Wizard.addBean; the wizard
 * calls execute when the bean's turn comes.
 */
public class WizardBean
{
	private Wizard wizard;
	private String beanId;

	void setWizard(Wizard wizard, String beanId)
	{
		this.wizard = wizard;
		this.beanId = beanId;
	}

	public Wizard getWizard()
	{
		return wizard;
	}

	public WizardServices getServices()
	{
		return wizard.getServices();
	}

	public String getBeanId()
	{
		return beanId;
	}

	public String resolveString(String s)
	{
		return getServices().resolveString(s);
	}

	public Object getService(String name) throws ServiceException
	{
		return getServices().getService(name);
	}

	public void logEvent(Object source, String type, Object message)
	{
		getServices().logEvent(source, type, message);
	}

	/**
	 * A resource that build time put into the install with WizardBuilderSupport.putResource.
	 */
	public URL getResource(String name)
	{
		return wizard.getResource(name);
	}

	public void build(WizardBuilderSupport support)
	{
	}

	public void execute(WizardBeanEvent event)
	{
	}
}
