// Stand-in for the installer host's class com.installshield.wizard.WizardBuilderSupport: only the members this project calls.
package com.installshield.wizard;

import java.io.IOException;
import java.net.URL;

/**
 * What a bean's build method puts into the install. Resources stay readable by name through
 * WizardBean.getResource; services and classes are taken and nothing is done with them.
 */
public class WizardBuilderSupport
{
	private Wizard wizard;

	WizardBuilderSupport(Wizard wizard)
	{
		this.wizard = wizard;
	}

	public void putRequiredService(String name)
	{
	}

	public void putClass(String className) throws IOException
	{
	}

	public void putResource(URL url, String name) throws IOException
	{
		wizard.putResource(name, url);
	}

}
