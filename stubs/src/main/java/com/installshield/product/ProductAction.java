// Stand-in for the installer host's class com.installshield.product.ProductAction: only the members this project calls.
package com.installshield.product;

/**
 * A product bean that does its work when the product is installed or uninstalled, and puts
 * what it needs into the install at build time.
 */
public class ProductAction extends ProductBean
{
	public void install(ProductActionSupport support) throws ProductException
	{
	}

	public void uninstall(ProductActionSupport support) throws ProductException
	{
	}

	public void build(ProductBuilderSupport support)
	{
	}
}
