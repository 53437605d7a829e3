package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Thrown when an object cannot be deleted from the database.
 */
public class DBDeleteException extends XtelaDBException {

	public DBDeleteException() {
		super();
	}

	public DBDeleteException(String s) {
		super(s);
	}
}
