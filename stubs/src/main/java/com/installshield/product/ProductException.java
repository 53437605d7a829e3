// Stand-in for the installer host's class com.installshield.product.ProductException: only the members this project calls.
package com.installshield.product;

/**
 * A product action failed; the code tells the host how (e.g. 601: abort the install).
 */
public class ProductException extends Exception
{
	private int code;

	public ProductException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public ProductException(Throwable cause)
	{
		super(cause);
	}

	public int getCode()
	{
		return code;
	}
}
