package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Thrown when the database holds no row for the object asked for.
 */
public class DBNoSuchElementException extends XtelaDBException {

	public DBNoSuchElementException() {
		super();
	}

	public DBNoSuchElementException(String s) {
		super(s);
	}
}
