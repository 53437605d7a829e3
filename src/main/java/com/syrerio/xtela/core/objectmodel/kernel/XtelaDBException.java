package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Base of the exceptions thrown by the persistent objects and their database managers.
 */
public class XtelaDBException extends Exception {

	public XtelaDBException() {
		super();
	}

	public XtelaDBException(String s) {
		super(s);
	}
}
