// Stand-in for the installer host's class com.installshield.wizard.service.ServiceException: only the members this project calls.
package com.installshield.wizard.service;

/**
 * A wizard service is missing or failed.
 */
public class ServiceException extends Exception
{
	public ServiceException(String message)
	{
		super(message);
	}
}
