// Stand-in for the installer host's class com.installshield.wizard.service.WizardServices: only the members this project calls, with map-backed services.
package com.installshield.wizard.service;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.log.LogService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The services of a wizard by name ("logService", "productService", "securityService",
 * "systemUtilService", "win32RegistryService") and the resolving of the host's expressions:
 * $P(property) of the product's root bean and $P(bean.property) of another product bean,
 * $W(bean.property) of a wizard bean, $J(name) a Java system property, $D(name) a directory
 * (temp, and those the host sets). An expression that does not resolve stays as written.
 */
public class WizardServices
{
	private static final Pattern EXPRESSION = Pattern.compile("\\$([PWJD])\\(([^()]*)\\)");

	private Wizard wizard;
	private Hashtable<String, Object> services = new Hashtable<String, Object>();
	private Hashtable<String, String> directories = new Hashtable<String, String>();

	public WizardServices(Wizard wizard, String productBeanId)
	{
		this.wizard = wizard;
		services.put("logService", new LogService());
		services.put("productService", new ProductService(this, productBeanId));
		services.put("securityService", new SecurityService());
		services.put("systemUtilService", new SystemUtilService());
		services.put("win32RegistryService", new Win32RegistryService());
		directories.put("temp", System.getProperty("java.io.tmpdir"));
	}

	public Object getService(String name) throws ServiceException
	{
		Object service = services.get(name);
		if (service == null)
		{
			throw new ServiceException("service not found: " + name);
		}
		return service;
	}

	public void setDirectory(String name, String path)
	{
		directories.put(name, path);
	}

	public String resolveString(String s)
	{
		if (s == null)
		{
			return null;
		}
		// a resolved value may hold expressions itself (installLocation "$D(temp)/ep")
		for (int pass = 0; pass < 10 && s.indexOf('$') != -1; pass++)
		{
			StringBuffer sb = new StringBuffer();
			Matcher m = EXPRESSION.matcher(s);
			while (m.find())
			{
				Object value = lookup(m.group(1).charAt(0), m.group(2));
				m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : value.toString()));
			}
			m.appendTail(sb);
			if (sb.toString().equals(s))
			{
				break;
			}
			s = sb.toString();
		}
		return s;
	}

	private Object lookup(char kind, String name)
	{
		int dot = name.lastIndexOf('.');
		try
		{
			switch (kind)
			{
			case 'J':
				return System.getProperty(name);
			case 'D':
				return directories.get(name);
			case 'W':
				WizardBean bean = (dot == -1) ? null : wizard.getBean(name.substring(0, dot));
				return (bean == null) ? null : ProductService.readProperty(bean, name.substring(dot + 1));
			default:
				ProductService ps = (ProductService) getService("productService");
				return (dot == -1) ? ps.getProductBeanProperty(null, null, name)
						: ps.getProductBeanProperty(null, name.substring(0, dot), name.substring(dot + 1));
			}
		}
		catch (ServiceException e)
		{
			return null;
		}
	}

	/**
	 * An entry of the install log.
	 */
	public void logEvent(Object source, String type, Object message)
	{
		String from = (source == null) ? "" : source.getClass().getName();
		writeLog(type + " " + from + ": " + message);
	}

	public void writeLog(String line)
	{
		((LogService) services.get("logService")).writeToOutput(line);
	}
}
