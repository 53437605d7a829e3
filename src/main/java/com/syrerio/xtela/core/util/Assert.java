package com.syrerio.xtela.core.util;

/** 
 *	Provides a common interface and routine for assertions.
 *
 *	A failed assertion throws an AssertionException.
 */
final public class Assert {

	/** Provide a properties-file independent way to turn off assertions. */
	final static public boolean enabled = true;
	
	/** Throws an AssertionException with the given message if test is false. */
	final static public void assert_(boolean test, String message) {
	
		// With enabled false no assertion ever throws, whatever the test.
		if (enabled && !test) {
			throw new AssertionException(message);
		}	
	}
}
