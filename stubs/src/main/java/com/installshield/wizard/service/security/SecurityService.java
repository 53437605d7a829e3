// Stand-in for the installer host's class com.installshield.wizard.service.security.SecurityService: only the members this project calls.
package com.installshield.wizard.service.security;

/**
 * Rights of the user running the install.
 */
public class SecurityService
{
	/**
	 * True for the administrator account of this system (root).
	 */
	public boolean isCurrentUserAdmin()
	{
		return "root".equals(System.getProperty("user.name"));
	}
}
