package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The ResourceCollection object is a grouping of one or more ResourceRef's.
 *
 */
public class ResourceCollection {

    /**
     * The unique identifier for this resource collection
     */
    protected String collectionID;

    /**
     * The name of this resource collection
     */
    protected String name;
    
    /**
     * The description of this resource collection
     */
    protected String description;
    
    /**
     * The resource collection type
     */
    protected String collectionType;

    /**
     * tracks whether this object exists in the database (true) or not (false).
     */
    protected boolean m_exists_indb;
    
    public static String VIRTUALHOST = "VIRTUALHOST";

    //////////////////////////////////////////////////////////////////////////
    // Constructor stuff
    //////////////////////////////////////////////////////////////////////////

    /**
     * constructs a ResourceCollection
     */
    public ResourceCollection() {
        collectionID = "";
        name = "";
        description = "";
        collectionType = "";
        m_exists_indb = false;
    }

    /**
     * constructs a ResourceCollection
     */
    public ResourceCollection(String collectionID) {
        // Marked as existing, so persist does nothing. The other fields stay empty until sync
        // fills them.
        this.collectionID = collectionID;
        this.name = "";
        this.description = "";
        this.collectionType = "";
        this.m_exists_indb = true;
    }

    /**
     * constructs a ResourceCollection and populates the object from the data in a result set.
     */
    public ResourceCollection(ResultSet rset)
        throws SQLException {
        // The flag is set after load, since a row came from the database.
        load(rset);
        m_exists_indb = true;
    }

    //////////////////////////////////////////////////////////////////////////
    // accessors/mutators
    //////////////////////////////////////////////////////////////////////////

    /**
     * get the object ID for this ResourceCollection.
     */
    public String getCollectionID() {
        return collectionID;
    }

    /**
     * set the object ID for this ResourceCollection.
     * Note: the ResourceCollection's object ID should typically be set
     * automatically.
     */
    public void setCollectionID(String id) {
        collectionID = id;
    }
    
    /**
     * Gets the name for this ResourceCollection.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name for this ResourceCollection.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the description for this ResourceCollection.
     * @return String - The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * setz the description for this ResourceCollection.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Gets the collectionType for this ResourceCollection.
     */
    public String getCollectionType() {
        return collectionType;
    }

    /**
     * Sets the collectionType for this ResourceCollection.
     */
    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    //////////////////////////////////////////////////////////////////////////
    // methods specified by PersistentObject interface
    //////////////////////////////////////////////////////////////////////////

    /**
     * Reads the data from the database.
     *
     * @exception DBSyncException if the collectionID is undefined or the read fails.
     * @exception DBNoSuchElementException if the object does not exist in the database.
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException {
        // protect against syncs that are impossible
        if (collectionID.equals("")) {
            // Only the empty id is checked; a null collectionID throws NullPointerException at
            // equals.
            throw new DBSyncException("ResourceCollection must have a collectionID to be read");
        }

        // read the entry from the database.
        ResultSet rset = null;
        rset = ResourceCollection_DBManager.instance().readEntry(collectionID);

        // populate the object's data if there is an entry in the database.
        try {
            // The result set is closed in finally on every path. DBNoSuchElementException from the
            // else passes through the catch unchanged.
            if (rset.next() == true) {
                load(rset);
            } else {
                throw new DBNoSuchElementException("No ResourceCollection with id = " + collectionID);
            }
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rset != null) rset.close();
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        // Reached only after a row was loaded.
        m_exists_indb = true;
        return true;
    }

    /**
     * Inserts the object into the database if it is not there yet;
     * an object already in the database is not updated.
     *
     * @exception DBPersistException if the persist operation fails.
     */
    public void persist() throws DBPersistException {
        // Insert happens once. After that, persist writes nothing, so setter changes on an
        // existing object never reach the database through this method.
        if (m_exists_indb == false) {
              if (collectionID.equals("")) {
                 // A new id is drawn from the "collectionID" sequence only when none is set, so an
                 // id given by the caller is kept.
                 this.collectionID = Sequence.nextvalStr("collectionID");
              }
            ResourceCollection_DBManager.instance().insertEntry(this);
            m_exists_indb = true;
        }
    }

    /**
     * Deletes the object from the database.
     */
    public void delete() throws DBDeleteException {
        if ("".equals(collectionID)) {
            throw new DBDeleteException("ResourceCollection must have a collectionID to delete");
        }
        // The collection row and its map rows with the same id are both removed. Resetting the
        // flag makes a later persist insert again under the same id.
        ResourceCollection_DBManager.instance().deleteEntry(collectionID);
        ResourceCollectionMap_DBManager.instance().deleteByCollectionID(collectionID);
        m_exists_indb = false;
    }

    /**
     * Returns the value of the exists-in-database flag.
     */
    protected boolean get_exists_indb() {
        return m_exists_indb;
    }

    /**
     * Sets the value of the exists-in-database flag.
     */
    protected void set_exists_indb(boolean m_exists_indb) {
        this.m_exists_indb = m_exists_indb;
    }

    /**
     * Initializes the object from a ResultSet.
     * Assumes the ResultSet position has been
     * set to a row containing meaningful data.
     *
     * This method does not modify the ResultSet in any way.
     *
     * @return int index of the last column read from the ResultSet
     */
    public int load(ResultSet rset) throws SQLException {
        // collectionID is taken as read, so a NULL column leaves it null, unlike the other three
        // fields. Returning 4 lets a caller continue reading at column 5.
        collectionID = rset.getString(1);
        name = null != rset.getString(2) ? rset.getString(2) : "";
        description = null != rset.getString(3) ? rset.getString(3) : "";
        collectionType = null != rset.getString(4) ? rset.getString(4) : "";
        return 4;
    }

    /**
     * Gets the values for the ResourceCollection as
     * an argument list typically used by a DBManager to insert
     * or update the database from a ResourceCollection.
     *
     * @return Object[]
     */
    public Object[] getFormatValues() {
        // Four name/value pairs; the trailing comma is legal in a Java array initializer.
        return new Object[] {
            "collectionID", PDVarChar.toValue(collectionID),
            "name", PDVarChar.toValue(name),
            "description",  PDVarChar.toValue(description),
            "collectionType",  PDVarChar.toValue(collectionType),
        };
    }

    /**
     * System.out display for testing.
     */
    public void display() {
        System.out.println("collectionID = " + collectionID);
        System.out.println("name = " + name);
        System.out.println("description = " + description);
        System.out.println("collectionType = " + collectionType);
     }
}
