// Stand-in for the installer host's class com.installshield.wizard.platform.win32.Win32RegistryService: only the members this project calls, over a map instead of the Windows registry.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The Windows registry as a map that starts empty: keys are paths under a hive (4 is
 * HKEY_LOCAL_MACHINE), matched ignoring case as Windows does, each with its named values.
 * Values can only be set in an existing key. The last argument of deleteKey allows deleting a
 * key that still has subkeys.
 */
public class Win32RegistryService
{
	private Hashtable<String, Hashtable<String, Object>> keys = new Hashtable<String, Hashtable<String, Object>>();

	private static String path(int hive, String key)
	{
		return hive + "\\" + key.toLowerCase();
	}

	public boolean keyExists(int hive, String key) throws ServiceException
	{
		return keys.containsKey(path(hive, key));
	}

	/**
	 * Creates parentKey\newKey, and parentKey if it is missing.
	 */
	public void createKey(int hive, String parentKey, String newKey) throws ServiceException
	{
		String key = (parentKey.length() == 0) ? newKey : parentKey + "\\" + newKey;
		for (int i = key.indexOf('\\'); i != -1; i = key.indexOf('\\', i + 1))
		{
			if (!keys.containsKey(path(hive, key.substring(0, i))))
			{
				keys.put(path(hive, key.substring(0, i)), new Hashtable<String, Object>());
			}
		}
		if (!keys.containsKey(path(hive, key)))
		{
			keys.put(path(hive, key), new Hashtable<String, Object>());
		}
	}

	public void deleteKey(int hive, String parentKey, String key, boolean deleteSubkeys) throws ServiceException
	{
		String p = path(hive, parentKey + "\\" + key);
		if (!keys.containsKey(p))
		{
			throw new ServiceException("registry key not found: " + parentKey + "\\" + key);
		}
		Vector<String> subkeys = new Vector<String>();
		for (String k : keys.keySet())
		{
			if (k.startsWith(p + "\\"))
			{
				subkeys.add(k);
			}
		}
		if (!subkeys.isEmpty() && !deleteSubkeys)
		{
			throw new ServiceException("registry key has subkeys: " + parentKey + "\\" + key);
		}
		for (String k : subkeys)
		{
			keys.remove(k);
		}
		keys.remove(p);
	}

	public void setStringValue(int hive, String key, String valueName, boolean expandable, String value) throws ServiceException
	{
		values(hive, key).put(valueName.toLowerCase(), value);
	}

	public String getStringValue(int hive, String key, String valueName, boolean expand) throws ServiceException
	{
		return (String) value(hive, key, valueName);
	}

	public void set32BitValue(int hive, String key, String valueName, int value) throws ServiceException
	{
		values(hive, key).put(valueName.toLowerCase(), Integer.valueOf(value));
	}

	public int get32BitValue(int hive, String key, String valueName) throws ServiceException
	{
		return ((Integer) value(hive, key, valueName)).intValue();
	}

	private Hashtable<String, Object> values(int hive, String key) throws ServiceException
	{
		Hashtable<String, Object> v = keys.get(path(hive, key));
		if (v == null)
		{
			throw new ServiceException("registry key not found: " + key);
		}
		return v;
	}

	private Object value(int hive, String key, String valueName) throws ServiceException
	{
		Object o = values(hive, key).get(valueName.toLowerCase());
		if (o == null)
		{
			throw new ServiceException("registry value not found: " + key + "\\" + valueName);
		}
		return o;
	}
}
