// Stand-in for the installer host's class com.installshield.wizard.service.log.LogService: only the members this project calls.
package com.installshield.wizard.service.log;

/**
 * The install log: lines go to standard output.
 */
public class LogService
{
	public void writeToOutput(String message)
	{
		System.out.println(message);
	}
}
