// Stand-in for the outside IBM logging library class com.ibm.log.CorporateLevelLogger: only the members this project calls.
package com.ibm.log;

import com.ibm.log.mgr.PropertyDataStore;

/**
 * The kind of PDLogger the LogManager hands out; it logs as PDLogger does.
 */
public class CorporateLevelLogger extends PDLogger
{
	public CorporateLevelLogger(String name, PropertyDataStore dataStore)
	{
		super(name, dataStore);
	}
}
