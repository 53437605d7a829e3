/*
 * Reads, inserts and deletes RESOURCECOLLECTION rows through the shared instance(). This class has
 * no update statement, so it changes a collection's name, description or type only by deleting the
 * row and inserting it again. Reads return ResultSets in SELECT's column order for
 * ResourceCollection.load().
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of ResourceCollection on the RESOURCECOLLECTION table. Rows are read in the column order of
 * ResourceCollection.load() and written from its getFormatValues().
 */
public class ResourceCollection_DBManager extends DBManager {

	private static final String SELECT = "SELECT COLLECTIONID, NAME, DESCRIPTION, COLLECTIONTYPE "
			+ "FROM RESOURCECOLLECTION";

	private static ResourceCollection_DBManager theInstance = new ResourceCollection_DBManager();

	public static ResourceCollection_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEntry(String collectionID) throws DBSyncException {
		return query(SELECT + " WHERE COLLECTIONID = ?", new Object[] { collectionID });
	}

	public ResultSet findByNameAndType(String name, String collectionType) throws DBSyncException {
		// Matches both the name and the type, so a collection of the same name but another type is
		// not returned.
		return query(SELECT + " WHERE NAME = ? AND COLLECTIONTYPE = ?", new Object[] { name, collectionType });
	}

	public ResultSet findAllOfType(String collectionType) throws DBSyncException {
		return query(SELECT + " WHERE COLLECTIONTYPE = ?", new Object[] { collectionType });
	}

	public void insertEntry(ResourceCollection collection) throws DBPersistException {
		insert("RESOURCECOLLECTION", collection.getFormatValues());
	}

	public void deleteEntry(String collectionID) throws DBDeleteException {
		// This statement touches only RESOURCECOLLECTION. The member rows in RSRCCOLLECTIONMAP
		// have their own delete, ResourceCollectionMap_DBManager.deleteByCollectionID.
		remove("DELETE FROM RESOURCECOLLECTION WHERE COLLECTIONID = ?", new Object[] { collectionID });
	}
}
