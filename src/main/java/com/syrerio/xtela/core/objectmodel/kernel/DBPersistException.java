package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Thrown when an object cannot be written to the database.
 */
public class DBPersistException extends XtelaDBException {

	public DBPersistException() {
		super();
	}

	public DBPersistException(String s) {
		super(s);
	}
}
