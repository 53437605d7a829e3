// Stand-in for the installer host's class com.installshield.product.ProductBuilderSupport: only the members this project calls.
package com.installshield.product;

import com.installshield.archive.ArchiveFilter;

import java.io.IOException;

/**
 * What a product action's build method puts into the install; here nothing is built, so it
 * takes them and does nothing.
 */
public class ProductBuilderSupport
{

	public void putRequiredService(String name)
	{
	}

	public void putClass(String className) throws IOException
	{
	}

	public void putArchive(String archive, ArchiveFilter filter) throws IOException
	{
	}

}
