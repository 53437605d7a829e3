package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Thrown by a setter when a value is longer than its database column allows.
 *	Unchecked, so the setters declare no throws clause.
 */
public class MaxFieldExceededException extends RuntimeException {

	public MaxFieldExceededException(String s) {
		super(s);
	}
}
