// Stand-in for the installer host's class com.installshield.util.LocalizedStringResolver: only the members this project calls.
package com.installshield.util;

import java.util.ResourceBundle;

/**
 * Text of the default locale from a resource bundle.
 */
public class LocalizedStringResolver
{
	public static String resolve(String bundle, String key)
	{
		return ResourceBundle.getBundle(bundle).getString(key);
	}
}
