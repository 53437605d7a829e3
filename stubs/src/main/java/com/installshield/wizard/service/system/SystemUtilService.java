// Stand-in for the installer host's class com.installshield.wizard.service.system.SystemUtilService: only the members this project calls.
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

/**
 * Facts about the operating system this install runs on.
 */
public class SystemUtilService
{
	/**
	 * os.name, os.version and os.arch of this system.
	 */
	public Properties getOSProperties() throws ServiceException
	{
		Properties p = new Properties();
		p.setProperty("os.name", System.getProperty("os.name"));
		p.setProperty("os.version", System.getProperty("os.version"));
		p.setProperty("os.arch", System.getProperty("os.arch"));
		return p;
	}

	/**
	 * The service pack level, e.g. "Service Pack 4"; "" where the system has none.
	 */
	public String getOSServiceLevel() throws ServiceException
	{
		String level = System.getProperty("sun.os.patch.level", "");
		return "unknown".equals(level) ? "" : level;
	}

	/**
	 * Tells that the install needs a restart of the system to complete; the host prints it.
	 */
	public void setRebootRequired(boolean required) throws ServiceException
	{
		System.out.println("reboot required: " + required);
	}
}
