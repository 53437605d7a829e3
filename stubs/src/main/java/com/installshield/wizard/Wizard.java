// Stand-in for the installer host's class com.installshield.wizard.Wizard: only the members this project calls, plus what a host needs to set it up.
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

import java.net.URL;
import java.util.Hashtable;

/**
 * A silent wizard: it has no user interface (getUI gives null), its beans are known by id for
 * $W(bean.property), and the resources put at build time are kept by name.
 */
public class Wizard
{
	private WizardServices services;
	private Hashtable<String, WizardBean> beans = new Hashtable<String, WizardBean>();
	private Hashtable<String, URL> resources = new Hashtable<String, URL>();

	/**
	 * @param productBeanId id of the product tree's root bean, the one $P(property) reads
	 */
	public Wizard(String productBeanId)
	{
		services = new WizardServices(this, productBeanId);
	}

	public WizardServices getServices()
	{
		return services;
	}

	public WizardUI getUI()
	{
		return null;
	}

	public void addBean(String beanId, WizardBean bean)
	{
		bean.setWizard(this, beanId);
		beans.put(beanId, bean);
	}

	public WizardBean getBean(String beanId)
	{
		return beans.get(beanId);
	}

	/**
	 * A builder for the beans' build methods; what they put stays with this wizard.
	 */
	public WizardBuilderSupport getBuilderSupport()
	{
		return new WizardBuilderSupport(this);
	}

	void putResource(String name, URL url)
	{
		resources.put(name, url);
	}

	URL getResource(String name)
	{
		return resources.get(name);
	}
}
