// Stand-in for the outside IBM JSSE library class com.ibm.jsse.JSSEProvider: only the members this project calls.
package com.ibm.jsse;

import java.security.Provider;

/**
 * The security provider of the outside JSSE library. The JDK brings its own JSSE provider
 * (SunJSSE) with the SSL services, so this one offers none: adding it changes nothing.
 */
public class JSSEProvider extends Provider
{
	public JSSEProvider()
	{
		super("JSSEProvider", "1.0", "Stand-in JSSE provider: the JDK's own provider serves SSL");
	}
}
