package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of the members of resource collections, the RSRCCOLLECTIONMAP table: one row per collection,
 * resource (id, management server id, type) and the resource's data in that collection. Rows are
 * read in the column order of ResourceCollectionMap.
 */
public class ResourceCollectionMap_DBManager extends DBManager {

	private static final String SELECT = "SELECT M.COLLECTIONID, M.RESOURCEID, M.MGMTSRVID, M.RESOURCETYPE, "
			+ "M.RESOURCEDATA FROM RSRCCOLLECTIONMAP M";

	private static ResourceCollectionMap_DBManager theInstance = new ResourceCollectionMap_DBManager();

	public static ResourceCollectionMap_DBManager instance() {
		return theInstance;
	}

	/**
	 * The rows of the resource in the collections of that name.
	 */
	public ResultSet findByResourceIDAndCollectionName(String resourceID, String collectionName)
			throws DBSyncException {
		return query(SELECT + ", RESOURCECOLLECTION C WHERE M.COLLECTIONID = C.COLLECTIONID "
				+ "AND M.RESOURCEID = ? AND C.NAME = ?", new Object[] { resourceID, collectionName });
	}

	public ResultSet findByCollectionIDAndResourceType(String collectionID, String resourceType)
			throws DBSyncException {
		return query(SELECT + " WHERE M.COLLECTIONID = ? AND M.RESOURCETYPE = ?",
				new Object[] { collectionID, resourceType });
	}

	public void deleteByResourceID(String resourceID) throws DBDeleteException {
		remove("DELETE FROM RSRCCOLLECTIONMAP WHERE RESOURCEID = ?", new Object[] { resourceID });
	}

	public void deleteByCollectionID(String collectionID) throws DBDeleteException {
		remove("DELETE FROM RSRCCOLLECTIONMAP WHERE COLLECTIONID = ?", new Object[] { collectionID });
	}
}
