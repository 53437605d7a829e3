package com.syrerio.xtela.core.objectmodel.kernel;

/**
 *	An object of the object model that is kept in one database row: sync() reads the row,
 *	persist() inserts or updates it and delete() removes it.
 */
public interface PersistentObject {

	public boolean sync() throws DBSyncException, DBNoSuchElementException;

	public void persist() throws DBPersistException;

	public void delete() throws DBDeleteException;
}
