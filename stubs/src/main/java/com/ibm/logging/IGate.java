// Stand-in for the outside IBM logging library interface com.ibm.logging.IGate: only the members this project calls.
package com.ibm.logging;

/**
 * Something that can be switched on and off for logging.
 */
public interface IGate
{
	boolean isLogging();
}
