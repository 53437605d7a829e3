// Stand-in for the installer host's class com.installshield.product.ProductBeanCondition: only the members this project calls, plus evaluate for the host.
package com.installshield.product;

/**
 * A condition attached to a product bean: the bean is installed only when evaluate gives true.
 * getEvaluate 2 means it is installed when the condition is false.
 */
public abstract class ProductBeanCondition
{
	private ProductBean productBean;
	private int evaluate = 1;

	protected abstract boolean evaluateTrueCondition();

	public boolean evaluate()
	{
		boolean result = evaluateTrueCondition();
		return (evaluate == 2) ? !result : result;
	}

	public ProductBean getProductBean()
	{
		return productBean;
	}

	public void setProductBean(ProductBean bean)
	{
		productBean = bean;
	}

	public int getEvaluate()
	{
		return evaluate;
	}

	public void setEvaluate(int evaluate)
	{
		this.evaluate = evaluate;
	}

	public String defaultName()
	{
		return getClass().getName();
	}

	public String describe()
	{
		return defaultName();
	}
}
