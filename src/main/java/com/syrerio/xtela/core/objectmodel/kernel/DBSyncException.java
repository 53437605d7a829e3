package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	Thrown when an object cannot be read from the database.
 */
public class DBSyncException extends XtelaDBException {

	public DBSyncException() {
		super();
	}

	public DBSyncException(String s) {
		super(s);
	}
}
