// Stand-in for the installer host's class com.installshield.product.service.product.ProductService: only the members this project calls, over a map of bean properties.
package com.installshield.product.service.product;

import com.installshield.product.ProductBean;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * The properties of the product's beans. A bean the host added is read and written through
 * its getters and setters; any other bean's properties are kept in a map. A null bean id means
 * the root bean, whose absoluteInstallLocation is its installLocation resolved and made
 * absolute. Only one product (one URL) is known.
 */
public class ProductService
{
	private WizardServices services;
	private String rootBeanId;
	private Hashtable<String, Object> beans = new Hashtable<String, Object>();
	private Hashtable<String, Object> properties = new Hashtable<String, Object>();

	public ProductService(WizardServices services, String rootBeanId)
	{
		this.services = services;
		this.rootBeanId = rootBeanId;
	}

	public void addBean(String beanId, ProductBean bean)
	{
		bean.setServices(services, beanId);
		beans.put(beanId, bean);
	}

	public Object getProductTreeRoot(String productURL) throws ServiceException
	{
		return rootBeanId;
	}

	public Object getProductBeanProperty(String productURL, String beanId, String property) throws ServiceException
	{
		String id = (beanId == null) ? rootBeanId : beanId;
		Object value = properties.get(id + "." + property);
		if (value == null && beans.get(id) != null)
		{
			value = readProperty(beans.get(id), property);
		}
		if (value == null && property.equals("absoluteInstallLocation"))
		{
			Object location = getProductBeanProperty(productURL, id, "installLocation");
			value = (location == null) ? null : new File(services.resolveString(location.toString())).getAbsolutePath();
		}
		return value;
	}

	public void setProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException
	{
		String id = (beanId == null) ? rootBeanId : beanId;
		Object bean = beans.get(id);
		PropertyDescriptor pd = (bean == null) ? null : descriptor(bean, property);
		if (pd == null || pd.getWriteMethod() == null)
		{
			properties.put(id + "." + property, value);
			return;
		}
		try
		{
			pd.getWriteMethod().invoke(bean, new Object[] { value });
		}
		catch (Exception e)
		{
			throw new ServiceException("cannot set " + id + "." + property + ": " + e);
		}
	}

	/**
	 * The value of a bean's property through its getter (the name matched ignoring case), or
	 * null.
	 */
	public static Object readProperty(Object bean, String property) throws ServiceException
	{
		PropertyDescriptor pd = descriptor(bean, property);
		Method getter = (pd == null) ? null : pd.getReadMethod();
		if (getter == null)
		{
			return null;
		}
		try
		{
			return getter.invoke(bean);
		}
		catch (Exception e)
		{
			throw new ServiceException("cannot read " + property + ": " + e);
		}
	}

	private static PropertyDescriptor descriptor(Object bean, String property) throws ServiceException
	{
		try
		{
			for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
			{
				if (pd.getName().equalsIgnoreCase(property))
				{
					return pd;
				}
			}
			return null;
		}
		catch (Exception e)
		{
			throw new ServiceException("cannot inspect " + bean.getClass().getName() + ": " + e);
		}
	}
}
