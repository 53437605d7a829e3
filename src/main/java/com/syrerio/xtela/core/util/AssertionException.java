package com.syrerio.xtela.core.util;

/**
 *	Thrown when an assertion made through Assert fails.
 */
public class AssertionException extends RuntimeException {

	/**
	 * Unchecked, so callers of Assert.assert_ need no throws clause.
	 */
	public AssertionException() {
		super(); 
	}
	public AssertionException(String s) { 
		super(s); 
	}
}
