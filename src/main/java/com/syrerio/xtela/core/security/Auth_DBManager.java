package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SQL of Authorization and AuthService: the rights (ACLENTRY, PERMISSIONROLEMAP), the roles of the
 * principals (PRINCIPALROLEMAP) and the members of the virtual hosts (RSRCCOLLECTIONMAP).
 */
public class Auth_DBManager extends DBManager {

	private static Auth_DBManager theInstance = new Auth_DBManager();

	public static Auth_DBManager instance() {
		return theInstance;
	}

	/**
	 * Whether the ACL entry of the resource and action allows it unauthenticated, or one of the
	 * principal's roles holds the permission. A null principal has no roles.
	 */
	public boolean isPermitted(String resource, String action, String principal, String principalType)
			throws DBSyncException {
		ResultSet rset = query("SELECT COUNT(*) FROM ACLENTRY E WHERE E.ACLNAME = ? AND E.ELEMENTNAME = ? "
				+ "AND (E.UNAUTHENTICATED = 1 OR EXISTS (SELECT * FROM PERMISSIONROLEMAP P, PRINCIPALROLEMAP R "
				+ "WHERE P.ACLNAME = E.ACLNAME AND P.ELEMENTNAME = E.ELEMENTNAME AND R.ROLEID = P.ROLEID "
				+ "AND R.ROLEMGMTSRVID = P.MGMTSRVID AND R.RESOURCEID = ? AND R.RESOURCETYPE = ?))",
				new Object[] { resource, action, principal, principalType });
		try {
			rset.next();
			boolean permitted = rset.getInt(1) > 0;
			rset.close();
			return permitted;
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
	}

	/**
	 * Gives the principal of the management server the role of that name.
	 */
	public void persistPrincipalRole(String roleName, String mgmtsrvID, String principal, String principalType)
			throws DBPersistException {
		write("INSERT INTO PRINCIPALROLEMAP (ROLEID, ROLEMGMTSRVID, RESOURCEID, MGMTSRVID, RESOURCETYPE) "
				+ "SELECT ROLEID, MGMTSRVID, CAST(? AS VARCHAR(18)), MGMTSRVID, CAST(? AS VARCHAR(18)) FROM ROLE "
				+ "WHERE ROLENAME = ? AND MGMTSRVID = ?",
				new Object[] { principal, principalType, roleName, mgmtsrvID });
	}

	public void deletePrincipalRoles(String principal, String principalType) throws DBDeleteException {
		remove("DELETE FROM PRINCIPALROLEMAP WHERE RESOURCEID = ? AND RESOURCETYPE = ?",
				new Object[] { principal, principalType });
	}

	public void persistCollectionMember(String collectionID, String resourceID, String mgmtsrvID,
			String resourceType, String resourceData) throws DBPersistException {
		write("INSERT INTO RSRCCOLLECTIONMAP (COLLECTIONID, RESOURCEID, MGMTSRVID, RESOURCETYPE, RESOURCEDATA) "
				+ "VALUES (?, ?, ?, ?, ?)", new Object[] { collectionID, resourceID, mgmtsrvID, resourceType, resourceData });
	}

	/**
	 * Removes the resource from every collection of the type.
	 */
	public void deleteCollectionMembers(String resourceID, String collectionType) throws DBDeleteException {
		remove("DELETE FROM RSRCCOLLECTIONMAP WHERE RESOURCEID = ? AND COLLECTIONID IN "
				+ "(SELECT COLLECTIONID FROM RESOURCECOLLECTION WHERE COLLECTIONTYPE = ?)",
				new Object[] { resourceID, collectionType });
	}
}
