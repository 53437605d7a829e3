// Stand-in for the installer host's class com.installshield.product.ProductBean: only the members this project calls.
package com.installshield.product;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * A bean of the product tree; the host adds it with ProductService.addBean. Only an active
 * bean is installed.
 */
public class ProductBean
{
	private WizardServices services;
	private String beanId;
	private boolean active = true;

	public void setServices(WizardServices services, String beanId)
	{
		this.services = services;
		this.beanId = beanId;
	}

	public WizardServices getServices()
	{
		return services;
	}

	public String getBeanId()
	{
		return beanId;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public String resolveString(String s)
	{
		return services.resolveString(s);
	}

	public Object getService(String name) throws ServiceException
	{
		return services.getService(name);
	}

	public void logEvent(Object source, String type, Object message)
	{
		services.logEvent(source, type, message);
	}
}
