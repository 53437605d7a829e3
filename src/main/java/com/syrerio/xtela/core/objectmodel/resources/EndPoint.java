package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.security.PrincipalFactory;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.DateUtility;
import com.syrerio.xtela.core.util.StringCompare;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents an object that was created from the emanation of a managed node
 * service.
 * 
 * @see PersistentObject
 * @see PrincipalResource
 */

public class EndPoint extends com.syrerio.xtela.core.objectmodel.resources.PrincipalResource
        implements PersistentObject {

    /**
     * Holds "" until a UUID is given to a constructor or returned by persistEndPoint on the first
     * insert.
     */
    private String m_UUID;
    private String m_name; // updateable
    private String m_description; // updateable
    private String m_adminDomainName; // updateable
    private String m_ipaddress;
    private String m_owner_userID;
    private String m_owner_mgmtsrvID;
    private String m_password; // updateable
    /**
     * The value 0 means no certificate is set.
     */
    private int m_certificateID; // is 0 if none set
    private String m_creator;
    /**
     * Milliseconds since the epoch. It is 0 until the first insert or a database read sets it.
     */
    private long m_creationTimestamp;
    // bits 0-7: application capabilities
    // bits 8-11: flavor (bit 11: heartbeat missing alerts enabled)
    // bits 12-15: application attributes
    // bits 16-23: OS/architecture
    // bits 24-31: endpoint locale
    private int m_features;
    /**
     * Filled from column 13 on read, with NULL becoming "".
     */
    private String m_appData;
    /**
     * The state is INITIAL on construction, INSTALLED after the first insert, and RECORDED after
     * delete(). A database read replaces it with the stored value, and NULL becomes "".
     */
    private String m_state;

    // empty by default
    private String m_offsetFromGMT;
    /**
     * Filled from column 16 on read, with NULL becoming "".
     */
    private String m_version;

    /**
     * Held in memory only: persist, load and equals never read or write it. Its default is "".
     */
    private String taskAttributes;

    /**
     * APPLICATIONMASK is mask for logical operations on the <CODE>APPLICATION
     * </CODE>
     * bits of the features attribute (field) of the managed node.
     */
    public static final int APPLICATIONMASK = 0xFF;

    /**
     * APPLICATIONCLEARMASK is mask for logical operations on the <CODE>
     * APPLICATION</CODE> bits of the features mask of the managed node.
     */
    public static final int APPLICATIONCLEARMASK = 0xFFFFFF00;

    /**
     * APPLICATIONSHIFT is number of bits to shift optional the <CODE>
     * APPLICATION</CODE> bits to a zero shifted result. This is:<BR>
     * (features & APPLICATIONMASK) >> APPLICATIONSHIFT
     */
    public static final int APPLICATIONSHIFT = 0;

    /**
     * Bits 0-7 are capability flags. Several names below share one bit, so a set bit alone does
     * not show which of them was meant.
     */
    public static final int CRAWLERCAPABLE = 0x1;

    /**
     * Same value as CRAWLERCAPABLE and WSICAPABLE (bit 0).
     */
    public static final int SICAPABLE = 0x1; // bit 0
    public static final int WSICAPABLE = 0x1; // bit 0

    /**
     * Same bit as QoSCAPABLE and QoSMCAPABLE (bit 1).
     */
    public static final int EAACAPABLE = 0x2; // bit 1

    public static final int QoSCAPABLE = 0x2; // bit 1
    public static final int QoSMCAPABLE = 0x2; // bit 1

    /**
     * Same bit as STICAPABLE (bit 2).
     */
    public static final int STMCAPABLE = 0x4; // bit 2
    public static final int STICAPABLE = 0x4; // bit 2

    /**
     * Never kept: load and the readers move it to bit 13, and persist clears it before writing.
     */
    public static final int CSWACAPABLE = 0x8; // bit 3

    public static final int TECCAPABLE = 0x10; // bit 4

    /**
     * Never kept: load and the readers clear it, and persist clears it before writing.
     */
    public static final int WCMCAPABLE = 0x20; // bit 5

    /**
     * FLAVORMASK is mask for logical operations on the <CODE>FLAVOR</CODE>
     * bits of the features attribute (field) of the managed node.
     */
    public static final int FLAVORMASK = 0xF00;

    /**
     * FLAVORCLEARMASK is mask for logical operations on the <CODE>FLAVOR
     * </CODE> bits of the features mask of the managed node.
     */
    public static final int FLAVORCLEARMASK = 0xFFFFF0FF;

    /**
     * FLAVORSHIFT is number of bits to shift optional the <CODE>FLAVOR</CODE>
     * bits to a zero shifted result. This is:<BR>
     * (features & FLAVORMASK) >> FLAVORSHIFT
     */

    public static final int FLAVORSHIFT = 8;

    /**
     * Flavor bits 8-11. Bit 10 has no name here, and bit 11 is HEARTBEATENABLE.
     */
    public static final int DEMO = 0x100; // bit 8

    public static final int EXPORT = 0x200; // bit 9

    /**
     * If set, heartbeat missing alerts will be generated for this EndPoint.
     */
    public static final int HEARTBEATENABLE = 0x800; // bit 11

    /**
     * Mask that clears the <CODE>HEARTBEATENABLE</CODE> bit.
     */
    public static final int HEARTBEATDISABLE = 0xFFFFF7FF;

    /**
     * APPATTRIBUTEMASK is mask for logical operations on the <CODE>
     * APPATTRIBUTE</CODE> bits of the features attribute (field)
     * of the managed node.
     */
    public static final int APPATTRIBUTEMASK = 0xF000;

    /**
     * APPATTRIBUTECLEARMASK is mask for logical operations on the <CODE>
     * APPATTRIBUTE</CODE> bits of the features mask of the managed node.
     */
    public static final int APPATTRIBUTECLEARMASK = 0xFFFF0FFF;

    /**
     * APPATTRIBUTESHIFT is number of bits to shift the <CODE>APPATTRIBUTE
     * </CODE> bits to a zero shifted result. This is:<BR>
     * (features & APPATTRIBUTEMASK) >> APPATTRIBUTESHIFT
     */
    public static final int APPATTRIBUTESHIFT = 12;

    // STM uses bit 12
    public static final int STMUSINGHTTPS = 0x1000; // bit 12

    // STI uses bit 12
    public static final int STI_RECAVAIL = 0x1000; // bit 12

    /**
     * This also receives a legacy CSWACAPABLE bit when a record is read.
     */
    public static final int TWSM_DATA_WAREHOUSE = 0x2000; // bit 13

    /**
     * INTERPMASK is mask for logical operations on the <CODE>INTERP</CODE>
     * bits of the features attribute (field) of the managed node.
     */
    public static final int INTERPMASK = 0xFF0000;

    /**
     * INTERPCLEARMASK is mask for logical operations on the <CODE>INTERP
     * </CODE> bits of the features mask of the managed node.
     */
    public static final int INTERPCLEARMASK = 0xFF00FFFF;

    /**
     * INTERPSHIFT is number of bits to shift mandatory <CODE>INTERP</CODE>
     * bits to a zero shifted result. This is:<BR>
     * (features & INTERPMASK) >> INTERPSHIFT
     */

    public static final int INTERPSHIFT = 16;

    /**
     * OS/architecture values are codes in bits 16-23, not single flags. Test with (features &
     * INTERPMASK) == AIX. A plain bit test fails: AIX 0x030000 shares bits with both WINDOWS and
     * SOLARIS.
     */
    public static final int WINDOWS = 0x010000;
    public static final int SOLARIS = 0x020000;
    public static final int AIX = 0x030000;
    public static final int LINUX = 0x040000;

    /**
     * Same value as LINUX, so the two cannot be told apart once stored.
     */
    public static final int LINUXIX86 = 0x040000; // same value as linux

    public static final int HPUX = 0x050000;
    /**
     * This is code 0x10, not a separate flag bit.
     */
    public static final int LINUXS390 = 0x100000;

    /**
     * Code 0x1F in the OS/architecture byte.
     */
    public static final int LINUXGENERICARCH = 0x1F0000;

    public static final int UNKNOWNOS = 0xFF0000;

    /**
     * Same value as UNKNOWNOS: the whole OS/architecture byte set to 0xFF.
     */
    public static final int UNKNOWN = 0xFF0000;

    /**
     * LOCALEMASK is mask for logical operations on the <CODE>LOCALE</CODE>
     * bits of the features attribute (field) of the managed node.
     */
    public static final int LOCALEMASK = 0xFF000000;

    /**
     * LOCALECLEARMASK is mask for logical operations on the <CODE>LOCALE
     * </CODE> bits of the features mask of the managed node.
     */

    public static final int LOCALECLEARMASK = 0x00FFFFFF;
    /**
     * LOCALESHIFT is number of bits to shift mandatory <CODE>LOCALE</CODE>
     * bits to a zero shifted result. This is:<BR>
     * (features & LOCALEMASK) >> LOCALESHIFT
     */
    public static final int LOCALESHIFT = 24;

    /**
     * Predefined locale id values.
     */
    public static final int US = 0x01000000;
    /**
     * Same code as US.
     */
    public static final int EN = 0x01000000;
    public static final int CANADA = 0x02000000;
    public static final int CANADA_FRENCH = 0x03000000;
    public static final int CHINESE = 0x04000000;
    public static final int FRENCH = 0x05000000;
    public static final int GERMAN = 0x06000000;
    public static final int ITALIAN = 0x07000000;
    public static final int JAPANASE = 0x08000000;
    public static final int KOREAN = 0x09000000;
    public static final int PRC = 0x0A000000;
    public static final int SIMPLIFIED_CHINESE = 0x0B000000;
    public static final int TAIWAN = 0x0C000000;
    public static final int TRADITIONAL_CHINESE = 0x0D000000;
    /**
     * Codes 0x0F-0xFE have no name here. 0xFF is LOCALEUNKNOWN.
     */
    public static final int UK = 0x0E000000;

    /**
     * Use this as unknown locale translations
     */
    public static final int LOCALEUNKNOWN = 0xFF000000;

    /**
     * m_insync_withdb is true when the in-memory values of this EndPoint
     * match the values in the database.
     */
    private boolean m_insync_withdb;

    /**
     * m_exists_indb use for quick check to see if an EndPoint exists in
     * the database.
     */
    private boolean m_exists_indb;

    /**
     * EndPoint state indicating a removal of the EndPoint in progress.
     */
    public static final String RECORDED = "RECORDED";

    /**
     * EndPoint state set when the EndPoint is first persisted.
     */
    public static final String INSTALLED = "INSTALLED";

    /**
     * EndPoint state indicating a newly created EndPoint.
     */
    public static final String INITIAL = "INITIAL";

    /**
     * Debug method that prints out all the EndPoint
     * attributes.
     */
    public void DBG_println() {
        System.out.println("[EndPoint]");
        System.out.println("UUID: " + m_UUID);
        System.out.println("name: " + m_name);
        System.out.println("description: " + m_description);
        System.out.println("adminDomainName: " + m_adminDomainName);
        System.out.println("ipaddress: " + m_ipaddress);
        System.out.println("owner_userID: " + m_owner_userID);
        System.out.println("owner_mgmtsrvID: " + m_owner_mgmtsrvID);
        // The password is masked so that debug output never prints it.
        System.out.println("password: ********");
        System.out.println("certificateID: " + m_certificateID);
        System.out.println("creator: " + m_creator);
        System.out.println("creationTimestamp: " + 
                           new Date(m_creationTimestamp));
        // Printed as a signed decimal. A value with locale byte 0xFF shows as negative.
        System.out.println("features: " + m_features);
        System.out.println("appData: " + m_appData);
        System.out.println("state: " + m_state);
    }



    /**
     * Basic constructor for the <CODE>EndPoint</CODE> container class with
     * no initialization/.
     */
    public EndPoint() {
        m_UUID = "";
        m_name = "";
        m_description = "";
        m_adminDomainName = "";
        m_ipaddress = "";
        m_owner_userID = "";
        m_owner_mgmtsrvID = "";
        m_password = "";
        m_certificateID = 0;
        m_creator = "";
        m_creationTimestamp = 0;
        m_features = 0;
        m_state = INITIAL;
        m_appData = "";
        m_offsetFromGMT = "";
        m_version = "";
        taskAttributes = "";
        
        // New objects count as not yet in the database, so the first persist() inserts them.
        m_insync_withdb = false;
        m_exists_indb = false;
    }

    /**
     * Basic constructor for the <CODE>EndPoint</CODE> container class with
     * initialization/. Assume this form will be used when the DB acts
     * as the UUID generator
     * 
     * @param name the name of the endpoint
     * @param description the description of the endpoint
     * @param adminDomainName the administrative domain of the endpoint
     * @param ipaddress the physical location of management interface 
     * @param owner_userID a String ID of a User that is the owner
     * @param owner_mgmtsrvID a String ID of a Mgmt Server that is the owner
     * @param password password for a User to access this EP
     * @param certificateID ID of a X509 Certificate for this EP
     * @param creator String ID of a User that created this EP
     */
    public EndPoint(String name, String description, String adminDomainName,
                    String ipaddress, String owner_userID, 
                    String owner_mgmtsrvID, String password, int certificateID,
                    String creator) {
        m_UUID = "";
        m_name = name;
        m_description = description;
        m_adminDomainName = adminDomainName;
        m_ipaddress = ipaddress;
        m_owner_userID = owner_userID;
        m_owner_mgmtsrvID = owner_mgmtsrvID;
        m_password = password;
        m_certificateID = certificateID;
        m_creator = creator;
        m_creationTimestamp = 0;
        m_features = 0;
        m_state = INITIAL;
        m_appData = "";
        m_offsetFromGMT = "";
        m_version = "";
        taskAttributes = "";

        m_insync_withdb = false;
        m_exists_indb = false;
    }
    

    /**
     * Basic constructor for the <CODE>EndPoint</CODE> container class with
     * initialization/. Assume this form will be used when the xTela object
     * model acts as the UUID generator
     * 
     * @param UUID the UUID of this EndPoint
     * @param name the name of the endpoint
     * @param description the description of the endpoint
     * @param adminDomainName the administrative domain of the endpoint
     * @param ipaddress the physical location of management interface 
     * @param owner_userID a String ID of a User that is the owner
     * @param owner_mgmtsrvID a String ID of a Mgmt Server that is the owner
     * @param password password for a User to access this EP
     * @param certificateID ID of a X509 Certificate for this EP
     * @param creator String ID of a User that created this EP
     */
    public EndPoint(String UUID, String name, String description, 
                    String adminDomainName, String ipaddress, 
                    String owner_userID, String owner_mgmtsrvID, 
                    String password, int certificateID,
                    String creator) {
        m_UUID = UUID;
        m_name = name;
        m_description = description;
        m_adminDomainName = adminDomainName;
        m_ipaddress = ipaddress;
        m_owner_userID = owner_userID;
        m_owner_mgmtsrvID = owner_mgmtsrvID;
        m_password = password;
        m_certificateID = certificateID;
        m_creator = creator;
        m_creationTimestamp = 0;
        m_features = 0;
        m_state = INITIAL;
        m_appData = "";
        m_offsetFromGMT = "";
        m_version = "";
        taskAttributes = "";

        m_insync_withdb = false;
        m_exists_indb = false;
    }


    /**
     * Create an EndPoint but must do a sync to pull rest of values from database
     * 
     * @param UUID the traditional XTela
     *        object model based UUID
     */
    public EndPoint(String UUID) {
        m_UUID = UUID;
        m_name = "";
        m_description = "";
        m_adminDomainName = "";
        m_ipaddress = "";
        m_owner_userID = "";
        m_owner_mgmtsrvID = "";
        m_password = "";
        m_certificateID = 0;
        m_creator = "";
        m_creationTimestamp = 0;
        m_features = 0;
        m_state = INITIAL;
        m_appData = "";
        m_offsetFromGMT = "";
        m_version = "";
        taskAttributes = "";

        m_insync_withdb = false;
        // The record is assumed to exist without checking. A persist() before sync() takes the
        // update path with all fields still "" or 0.
        m_exists_indb = true;
    }

    /**
     * Create a EndPoint based on a SQL ResultSet. You must load
     * all the information before trying to get an update 
     * or an insert to work associated with this Endpoint.
     * NOTE: The ResultSet passed in is NOT modified or closed. 
     * 
     * @param rset the XTelaDB SQL ResultSet that represents an EndPoint (what was
     *             returned from the "read" client API)
     * @exception SQLException raised
     */
    public EndPoint(ResultSet rset) throws SQLException {
        // The flags are set only after load succeeds. If load throws an SQLException, construction
        // fails.
        load(rset);
        m_insync_withdb = true;
        m_exists_indb = true;
    }

    /**
     * The equals method compares all the fields of two instantiations of 
     * the <CODE>EndPoint</CODE> class.
     *
     * @param inEndPoint the instantiation of the <CODE>EndPoint</CODE> to
     *                   to compare with this instantiation
     * 
     * @return <CODE>true</CODE> if all fields in the inEndPoint
     *         instantiation match all fields in this instantiation, 
     *         else <CODE>false</CODE>.
     */
    public boolean equals(EndPoint inEndPoint) {
        // This is an overload, not Object.equals(Object). Hash-based collections and Object-typed
        // callers still use identity. A null argument throws NullPointerException in the
        // two-argument form.
        return equals(inEndPoint, false);
    }
    
    /**
     * The equals method compares all the fields of two instantiations of 
     * the <CODE>EndPoint</CODE> class.
     *
     * @param inEndPoint the instantiation of the <CODE>EndPoint</CODE> to
     *                   to compare with this instantiation
     * @param ignoreVolatileFields indicates that volatile fields should be 
     *         ignored in the comparison.  The volatile fields are 
     *         UUID, state, creator, and creationTimestamp.
     * 
     * @return <CODE>true</CODE> if all fields in the inEndPoint
     *         instantiation match all fields in this instantiation, 
     *         else <CODE>false</CODE>.
     */
    public boolean equals(EndPoint inEndPoint, boolean ignoreVolatileFields) {
        // need to only compare if we are not ignoring volatile fields
        // or if the volatile fields are equal
        if (!ignoreVolatileFields && 
            (!StringCompare.equalsIgnoreCase(inEndPoint.m_UUID,
                                            m_UUID) ||
            !StringCompare.equalsIgnoreCase(inEndPoint.m_creator, m_creator) ||
            inEndPoint.m_creationTimestamp != m_creationTimestamp ||
            !StringCompare.equalsIgnoreCase(inEndPoint.m_state,
                                            m_state))) {
            // UUID, creator and state are compared ignoring case, and the timestamp exactly.
            return false;
        }

        // check all the rest
        if (StringCompare.equals(inEndPoint.m_name, m_name) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_description, m_description) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_adminDomainName, m_adminDomainName) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_ipaddress, m_ipaddress) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_owner_userID, m_owner_userID) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_owner_mgmtsrvID, m_owner_mgmtsrvID) &&
            StringCompare.equals(inEndPoint.m_password, m_password) &&
            inEndPoint.m_certificateID == m_certificateID &&
            inEndPoint.m_features == m_features &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_appData, m_appData) &&
            StringCompare.equalsIgnoreCase(inEndPoint.m_offsetFromGMT, m_offsetFromGMT) && 
            StringCompare.equalsIgnoreCase(inEndPoint.m_version, m_version))
            return true;
        else
            return false;
    }



    /**
     * Return the String UUID
     * 
     * @return m_UUID as a String value
     */
    public String getUUID() {
        return m_UUID;
    }

    /**
     * Return the String name attribute
     * 
     * @return m_name as a full managed node name
     */
    public String getName() {
        return m_name;
    }

    /**
     * Sets the name attribute of the managed node
     * 
     * @param name the managed node name as a String value
     */
    public void setName(String name) {
        m_name = name;
        m_insync_withdb = false;
    }

    /**
     * Return the String description attribute
     * 
     * @return m_description as a managed node description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Sets the description attribute of the managed node
     * 
     * @param description the managed node String description 
     */
    public void setDescription(String description) {
        m_description = description;
        m_insync_withdb = false;
    }

    /**
     * Return the String m_adminDomainName attribute
     * 
     * @return m_adminDomainName as a full managed node adminDomainName
     */
    public String getAdminDomainName() {
        return m_adminDomainName;
    }

    /**
     * Sets the m_adminDomainName attribute of the managed node
     * 
     * @param adminDomainName the managed node name of an administrative domain 
     *        of type String
     */
    public void setAdminDomainName(String adminDomainName) {
        m_adminDomainName = adminDomainName;
        m_insync_withdb = false;
    }

    /**
     * Return the String ipaddress attribute
     * 
     * @return m_ipaddress as the managed node ipaddress
     */
    public String getIpaddress() {
        return m_ipaddress;
    }

    /**
     * Sets the ipaddress attribute of the managed node
     * 
     * @param ipaddress the managed node ipaddress as a String value 
     */
    public void setIpaddress(String ipaddress) {
        m_ipaddress = ipaddress;
        m_insync_withdb = false;
    }

    /**
     * Return the String owner_userID attribute
     * 
     * @return m_owner_userID as the XTela ID of an owning User
     */
    public String getOwner_userID() {
        return m_owner_userID;
    }

    /**
     * Sets the owner_userID attribute of the managed node.
     * 
     * @param owner_userID the XTela ID of a User that owns this endpoint
     */
    public void setOwner_userID(String owner_userID) {
        m_owner_userID = owner_userID;
        m_insync_withdb = false;
    }

    /**
     * Return the String owner_mgmtsrvID attribute
     * 
     * @return m_owner_mgmtsrvID as the XTela ID of an owning Management Server
     */
    public String getOwner_mgmtsrvID() {
        return m_owner_mgmtsrvID;
    }

    /**
     * Sets the owner_mgmtsrvID attribute of the managed node.
     * 
     * @param owner_mgmtsrvID the XTela ID of a Management Server that is 
     *        responsible for the management of this endpoint
     */
    public void setOwner_mgmtsrvID(String owner_mgmtsrvID) {
        m_owner_mgmtsrvID = owner_mgmtsrvID;
        m_insync_withdb = false;
    }

    /**
     * Return the String password attribute
     * 
     * @return m_password as the password
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * Sets the password attribute of the endpoint
     * 
     * @param password the endpoint password as a String value
     */
    public void setPassword(String password) {
        m_password = password;
        m_insync_withdb = false;
    }

    /**
     * Return the certificateID attribute as an integer
     * 
     * @return m_certificateID as a XTela ID from a DB perspective 
     */
    public int getCertificateID() {
        return m_certificateID;
    }

    /**
     * Sets the certificateID attribute of the managed node
     * 
     * @param certificateID the certificate ID as type int 
     */
    public void setCertificateID(int certificateID) {
        m_certificateID = certificateID;
        m_insync_withdb = false;
    }

    /**
     * Return the String creator attribute
     * 
     * @return m_creator as the XTela ID of the managed node creator
     */
    public String getCreator() {
        return m_creator;
    }

    /**
     * setCreator method sets the managed node creator
     * 
     * @param creator the managed node creator XTela ID as a String
     */
    public void setCreator(String creator) {
        m_creator = creator;
        m_insync_withdb = false;
    }


    /**
     * Return the long creationTimestamp attribute
     * 
     * @return m_creationTimestamp as long milliseconds
     */
    public long getCreationTimestamp() {
        return m_creationTimestamp;
    }

    /**
     * Return the creationTimestamp attribute as a human readible String
     * 
     * @return m_creationTimestamp formatted by DateUtility
     */
    public String getCreationTimestampString() {
        // The raw millisecond value is handed to DateUtility, so an unset timestamp of 0 is
        // formatted as the epoch.
        return DateUtility.timestampToString(m_creationTimestamp); 
    }
    
    /**
     * setCreationTimestamp method sets the managed node creation
     * timestamp.
     * 
     * @param creationTimestamp the managed node creation timestamp as a long value 
     */
    public void setCreationTimestamp(long creationTimestamp) {
        m_creationTimestamp = creationTimestamp;
        m_insync_withdb = false;
    }

    /**
     * Return the int value of the features attribute.  Use the 
     * standard masks such as EAACAPABLE, QoSCAPABLE, etc. to determine
     * the bits of the feature you are interested in. See the 
     * mask and value constants for the EndPoint class.
     * 
     * @return m_features as int
     */
    public int getFeatures() {
        return m_features;
    }

    /**
     * sets the features attribute of the managed node as an int.
     * Use the existing mask and value constants to set the 
     * bits of the features you are interested in.  See the 
     * mask and value constants for the EndPoint class.
     * 
     * @param features features attribute as an int
     */
    public void setFeatures(int features) {
        m_features = features;
    }

    /**
     * Return the String value of the optional appData attribute
     * 
     * @return m_appData contains application specific information 
     *         from a EndPoint.
     */
    public String getAppData() {
        return m_appData;
    }


    /**
     * setAppData method sets the optional application specific information
     * of the endpoint.
     * 
     * @param appData the application specific information
     */
    public void setAppData(String appData) {
        m_appData = appData;
    }

    /**
     * Return the state attribute
     * 
     * @return m_state as a full EndPoint state
     */
    public String getState() {
        return m_state;
    }

    /**
     * Set the String state attribute
     * 
     * @param state the EndPoint state
     */
    public void setState(String state) {
        m_state = state;
        m_insync_withdb = false;
    }

    /**
     * Return the m_offsetFromGMT String value.
     *
     * @return m_offsetFromGMT value as a String. Is an empty String for
     *      hard coded initial values. 
     */
    public String getGMTOffset() {
        return m_offsetFromGMT;
    }

    /**
     * Sets the m_offsetFromGMT attribute of the managed node
     *
     * @param in_offset Value to set m_offsetFromGMT to.
     */
    public void setGMTOffset(String in_offset) {
        // Null is stored as "". The database readers apply the same rule to NULL columns.
        m_offsetFromGMT = (null == in_offset) ? "" : in_offset;
        m_insync_withdb = false;
    }

    /**
     * Return the m_version String value.
     *
     * @return m_version value as a String. Is an empty String for
     *      hard coded initial values.
     */
    public String getVersion() {
        return m_version;
    }

    /**
     * Sets the m_version attribute of the managed node
     *
     * @param in_version Value to set m_version to.
     */
    public void setVersion(String in_version) {
        // Null is stored as "". The database readers apply the same rule to NULL columns.
        m_version = (null == in_version) ? "" : in_version;
        m_insync_withdb = false;
    }


    /**
     * Returns the locale id of endpoint, taken from the locale bits of
     * the features attribute.
     */
    public int getLocaleID() {
        // The locale is a code in the top byte, not a set of flags. For example, features
        // 0x02010800 gives 2, which is CANADA.
        return ((m_features & LOCALEMASK) >> LOCALESHIFT);
    }

    /**
     * Sets the local id of endpoint
     *
     * @param in_locale_id value to set m_local_id
     */
    public void setLocaleID(int in_locale_id) {
        // Only the low byte is kept, and it is then moved into bits 24-31. For example, 0x108
        // becomes 0x08 and then 0x08000000 (JAPANASE).
        in_locale_id &= 0xFF;    // truncating to all but unsigned byte
		in_locale_id <<= 24;

        // The old locale byte must be cleared before OR-ing, or the two ids would merge. For
        // example, 0x01 over 0x0E would leave 0x0F.
        m_features &= LOCALECLEARMASK;
        m_features |= in_locale_id;
        m_insync_withdb = false;
    }

    /**
     * get_exists_indb is an "api private" method, only the DBManager and
     * cache managers should be calling.
     * 
     * @return m_exists_indb True if exists in database
     */
    boolean get_exists_indb() {
        return m_exists_indb;
    }

    /**
     * set_exists_indb is an "api private" method, only the DBManager and
     * cache managers should be calling.
     * 
     * @param flag True if exists in database
     */
    void set_exists_indb(boolean flag) {
        m_exists_indb = flag;
    }

    /**
     * get_insync_withdb is an "api private" method, only the DBManager and 
     * cache managers should be calling.
     * 
     * @return boolean
     */
    boolean get_insync_withdb() {
        return m_insync_withdb;
    }

    /**
     * set_insync_withdb is an "api private" method, only the DBManager and 
     * cache managers should be calling.
     * 
     * @param flag sent as param to set inSync 
     */
    void set_insync_withdb(boolean flag) {
        m_insync_withdb = flag;
    }
    
    /**
     * Return a String representation of the task attributes, 
     * "" if not set.
     * 
     * @return the task attributes
     */
    public String getTaskAttributes() {
        return this.taskAttributes;
    }
    
    /**
     * Set the task attributes of this endpoint.
     * 
     * @param taskAttributes
     */
    public void setTaskAttributes(String taskAttributes) {
        this.taskAttributes = taskAttributes;
    }

    /**
     * Returns whether heart beat missing alerts will be generated for this 
     * EndPoint
     *
     * @return true if heart beat missing alerts will be generated for this
     *         EndPoint else false.
     */
    public boolean isHeartbeatMissingEnabled(){
        // True only when bit 11 (0x800) is set, whatever the other flavor bits are.
        return ((m_features & HEARTBEATENABLE) == HEARTBEATENABLE);
    }    

    /**
     * Set/Reset m_features bit for heart beat missing alert.
     *
     * @param enable true means heart beat missing alerts will be generated
     *               for this EndPoint else they won't be.
     */
    public void setHeartbeatMissingBit(boolean enable){
        // HEARTBEATDISABLE is the complement of HEARTBEATENABLE, so clearing leaves every other
        // bit unchanged. For example, 0x0A00 becomes 0x0200.
        if (enable) m_features |= HEARTBEATENABLE;
        else m_features &= HEARTBEATDISABLE;
        m_insync_withdb = false;
    }

    /**
     * Loads the EndPoint container class from a XTelaDB ResultSet.
     *
     * @param rset the ResultSet from which to load
     *
     * @throws SQLException if any are thrown from fetching values
     */
    public void processResultSet(ResultSet rset) throws SQLException {
        // Columns 1-16 are read by position. Their order must match the query in
        // EndPoint_DBManager, the same order used by load() and the static readers. SQL NULL
        // strings become "". NULL numeric columns come back as 0 from getInt and getLong.
        String nonnullcheck;
        
        m_UUID = (nonnullcheck = rset.getString(1)) == null ? "" :
            nonnullcheck;
        m_name = (nonnullcheck = rset.getString(2)) == null ? "" :
            nonnullcheck;
        m_description = (nonnullcheck = rset.getString(3)) == null ? "" :
            nonnullcheck;
        m_adminDomainName = (nonnullcheck = rset.getString(4)) == null ? "" :
            nonnullcheck;
        m_ipaddress = (nonnullcheck = rset.getString(5)) == null ? "" :
            nonnullcheck;
        m_owner_userID = (nonnullcheck = rset.getString(6)) == null ? "" :
            nonnullcheck;
        m_owner_mgmtsrvID = (nonnullcheck = rset.getString(7)) == null ? "" :
            nonnullcheck;
        m_password = (nonnullcheck = rset.getString(8)) == null ? "" :
            nonnullcheck;
        m_certificateID = rset.getInt(9);
        m_creator = (nonnullcheck = rset.getString(10)) == null ? "" :
            nonnullcheck;
        m_creationTimestamp = rset.getLong(11);
        // Legacy feature bits are rewritten on every read. A set CSWACAPABLE bit (bit 3) is
        // carried over to TWSM_DATA_WAREHOUSE (bit 13) before it is cleared, and WCMCAPABLE (bit
        // 5) is dropped. For example, 0x0A (bits 1 and 3) becomes 0x2002, and 0x28 becomes 0x2000.
        // The test has to come before the clear, or the carried bit is lost.
        m_features = rset.getInt(12);

        // Migrate the CSWACAPABLE bit to the TWSM_DATA_WAREHOUSE bit.
        if ((m_features & CSWACAPABLE) != 0)
            m_features |= TWSM_DATA_WAREHOUSE;
        // Clear the CSWACAPABLE bit.
        m_features &= ~CSWACAPABLE;
        // Reset WCM bit
        m_features &= ~WCMCAPABLE;

        m_appData = (nonnullcheck = rset.getString(13)) == null ? "" :
            nonnullcheck;
        m_state = (nonnullcheck = rset.getString(14)) == null ? "" :
            nonnullcheck;
        m_offsetFromGMT = (nonnullcheck = rset.getString(15)) == null ?
            "" : nonnullcheck;
        m_version = (nonnullcheck = rset.getString(16)) == null ? "" :
            nonnullcheck;
    }

    /**
     * From the persistence perspective the sync() method retrieves 
     * the rest of the EndPoints attributes from persistent storage 
     * given only the primary key UUID.
     * 
     * @return <code>boolean</code>
     * @throws DBSyncException If reading the database record fails
     * @throws DBNoSuchElementException If a database record does not exist
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException {
        ResultSet rset = null;
        try {
            rset = EndPoint_DBManager.instance().readEndPoint(m_UUID);
            // there must be a next, if not then there is no
            // persistent store representation of this EndPoint
            if (false == rset.next()) {
                throw new DBNoSuchElementException();
            }
            processResultSet(rset);
        } catch (SQLException sqle) {
            throw new DBSyncException();
        }
        finally { 
            // An SQLException from close() throws a new DBSyncException. Per Java finally
            // semantics, that replaces any exception already propagating from the try block.
            try {
                if (null != rset) {
                    rset.close();
                }
            }
            catch (SQLException sqle) {
                throw new DBSyncException();
            }
        }
        // The flags change only after a full, successful read.
        m_exists_indb = true;
        m_insync_withdb = true;
        return true;
    }

   /**
     * Persist the EndPoint to XTela DB
     * 
     * @throws DBPersistException If a database exception occurs or an
     *         EndPoint without a name is persisted for the first time
     */
    public void persist()
        throws DBPersistException {


        // make sure bits not set that should not be set
        m_features &= ~CSWACAPABLE;
        // make sure the WCMCAPABLE bit is not set
        m_features &= ~WCMCAPABLE;

        // m_exists_indb alone picks UPDATE or INSERT. Objects built with EndPoint(String) or from
        // a ResultSet, and objects that have already been persisted once, take the update path.
        // The other constructors take the insert path.
        if (m_exists_indb) {
            // Order of parms must match order of fields to be
            // set in DB
            EndPoint_DBManager.instance().updateEndPoint(m_UUID, m_name,
                                                     m_description,
                                                     m_adminDomainName,
                                                     m_ipaddress,
                                                     m_owner_userID,
                                                     m_owner_mgmtsrvID,
                                                     m_password,
                                                     m_certificateID,
                                                     m_creator,
                                                     m_creationTimestamp,
                                                     m_features,
                                                     m_appData,
                                                     m_state,
                                                     m_offsetFromGMT,
                                                     m_version);
        } else {
            // Must have a name before calling persist, other
            // attributes should be set under the assumption they
            // hold the desired values
            if ("".equals(m_name)) {
                // Only an empty name is refused. A null name passes this check.
                throw new DBPersistException("An anonymous EndPoint cannot be persisted");
            }
            // On first insert, any state and creation timestamp set by the caller are overwritten.
            // The stored row always starts as INSTALLED with the current time in milliseconds
            // since the epoch.
            m_state = INSTALLED;
            // After this, m_UUID is replaced by whatever persistEndPoint returns. The UUID passed
            // in may be "" when the database generates it.
            m_creationTimestamp = java.lang.System.currentTimeMillis();
            
            // Order of parms must match order of fields to be
            // set in DB
            m_UUID = EndPoint_DBManager.instance().persistEndPoint(m_UUID,
                                                               m_name,
                                                               m_description,
                                                               m_adminDomainName,
                                                               m_ipaddress,
                                                               m_owner_userID,
                                                               m_owner_mgmtsrvID,
                                                               m_password,
                                                               m_certificateID,
                                                               m_creator,
                                                               m_creationTimestamp,
                                                               m_features,
                                                               m_appData,
                                                               m_state,
                                                               m_offsetFromGMT,
                                                               m_version);
            // This is set only after persistEndPoint returns. If the insert throws, the object
            // stays on the insert path for a retry.
            m_exists_indb = true;
        }
    }
    
    /**
     * Responsible for marking the EndPoint as RECORDED and 
     * for cleaning up any relationships owned by the EndPoint.
     *
     * @throws DBDeleteException if a problem occurs during the corresponding 
     *         database operation.
     */
    public void delete() throws DBDeleteException {
        // set the state of the EndPoint to pending deletion
        m_state = RECORDED;
        // Order matters. The RECORDED state is written first, then task map rows for this UUID are
        // marked "INCOMPLETE", then collection memberships are removed. Any failure surfaces as
        // DBDeleteException carrying the original message, and the later steps are skipped.
        try {        
            persist();
            Task_DBManager.instance().updateTaskMapByEndpointID(m_UUID, 
                                                "INCOMPLETE");
            ResourceCollectionMap_DBManager.instance().deleteByResourceID(m_UUID);
        } catch (DBPersistException dbpe) {
            throw new DBDeleteException(dbpe.getMessage());
        } catch (DBSyncException dbse) {
            throw new DBDeleteException(dbse.getMessage());
        } catch (DBDeleteException dbde) {
            throw new DBDeleteException(dbde.getMessage());
        }
        // The principal cache entry is dropped only when all three database steps succeeded.
        PrincipalFactory.deleteCacheEntry(m_UUID);
    }
    
    /**
     * Removes the task map entries and the EndPoint record from the database.
     * 
     * @throws DBDeleteException if a problem occurs during the corresponding 
     *         database operation.
     */
     public void destroy() throws DBDeleteException {
        // Task map rows for this UUID are removed before the EndPoint record itself. The principal
        // cache is not touched here.
        Task_DBManager.instance().deleteTaskMapByEndpointID(m_UUID);
        EndPoint_DBManager.instance().deleteEndPoint(m_UUID);
     }

    /**
     * Return the EndPoint XTELA (UUID) ID.
     * 
     * @return the UUID of this EndPoint
     */
    public String getResourceID() {
        return m_UUID;
    }

    /**
     * Always "NONE" for an EndPoint. A new instance is returned each time, so compare it with
     * equals().
     */
    public String getResourceSrvID() {
        return new String("NONE");
    }
    
    /**
     * Return the EndPoint type.
     * 
     * @return Resource.ENDPOINT
     */
    public String getResourceType() {
        // This is always Resource.ENDPOINT.
        return Resource.ENDPOINT;
    }

    /**
     * Determines if an EndPoint exists in the database.
     *
     * @param UUID the EndPoint we are interested to determine
     *   if already exists.
     *
     * @return true if this EndPoint exists.
     */
    public static boolean exists(String UUID) {
        // Every failure returns false, including a database error, so false does not prove that
        // the record is missing.
        EndPoint e = new EndPoint(UUID);
        try {
            e.sync();
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    /**
     * Generates an enumeration of EndPoints represented by all persisted
     * objects in the XTela Database.
     * 
     * @return  Enumeration of EndPoints
     * @throws DBSyncException If a Database Exception Occurs
     * @throws DBNoSuchElementException doesn't exist
     */
    public static Enumeration getEndPoints() throws DBSyncException, DBNoSuchElementException {
        // An empty table gives an empty enumeration, not DBNoSuchElementException.
        Vector endPoint_vect = new Vector();
        ResultSet rset = null;
        try {
            rset = EndPoint_DBManager.instance().readAllEndPoints();
            // Each row is copied field by field through the factory-created object rather than
            // through load().
            while (rset.next()) {
                String nonnullcheck;
                
                String UUID = (nonnullcheck = rset.getString(1)) == null ? "" :
                    nonnullcheck;
                String name = (nonnullcheck = rset.getString(2)) == null ? "" :
                    nonnullcheck;
                String description = (nonnullcheck = rset.getString(3)) == null ? "" :
                    nonnullcheck;
                String adminDomainName = (nonnullcheck = rset.getString(4)) == null ? "" :
                    nonnullcheck;
                String ipaddress = (nonnullcheck = rset.getString(5)) == null ? "" :
                    nonnullcheck;
                String owner_userID = (nonnullcheck = rset.getString(6)) == null ? "" :
                    nonnullcheck;
                String owner_mgmtsrvID = (nonnullcheck = rset.getString(7)) == null ? "" :
                    nonnullcheck;
                String password = (nonnullcheck = rset.getString(8)) == null ? "" :
                    nonnullcheck;
                int certificateID = rset.getInt(9);
                String creator = (nonnullcheck = rset.getString(10)) == null ? "" :
                    nonnullcheck;
                long creationTimestamp = rset.getLong(11);
                // Same legacy rewrite as processResultSet: bit 3 is moved to bit 13, then bits 3
                // and 5 are cleared. For example, 0x0A becomes 0x2002.
                int features = rset.getInt(12);

                // Migrate the CSWACAPABLE bit to the TWSM_DATA_WAREHOUSE bit.
                if ((features & CSWACAPABLE) != 0)
                    features |= TWSM_DATA_WAREHOUSE;
                // Clear the CSWACAPABLE bit.
                features &= ~CSWACAPABLE;
                // Reset WCM bit
                features &=  ~WCMCAPABLE;

                
                String appData = (nonnullcheck = rset.getString(13)) == null ? "" :
                    nonnullcheck;
                String state = (nonnullcheck = rset.getString(14)) == null ? "" :
                    nonnullcheck;
                String offsetFromGMT = (nonnullcheck = rset.getString(15)) == null ? "" :
                    nonnullcheck;
                String version = (nonnullcheck = rset.getString(16)) == null ? "" :
                    nonnullcheck;
                
                // The endpoint comes from EndPointFactory and not a constructor, so the fields
                // below are written onto whatever object it returns.
                EndPoint endPoint = EndPointFactory.createEndPointNoSync(UUID);
                endPoint.setName(name);
                endPoint.setDescription(description);
                endPoint.setAdminDomainName(adminDomainName);
                endPoint.setIpaddress(ipaddress);
                endPoint.setOwner_userID(owner_userID);
                endPoint.setOwner_mgmtsrvID(owner_mgmtsrvID);
                endPoint.setPassword(password);
                endPoint.setCertificateID(certificateID);
                endPoint.setCreator(creator);
                endPoint.setCreationTimestamp(creationTimestamp);
                endPoint.setFeatures(features);
                endPoint.setAppData(appData);
                endPoint.setState(state);
                endPoint.setGMTOffset(offsetFromGMT);
                endPoint.setVersion(version);
                endPoint.set_exists_indb(true);
                // These flags are set last because each setter above marks the object out of sync.
                endPoint.set_insync_withdb(true);
                // A row with UUID "0" still gets an EndPoint from the factory, but it is never
                // added to the result.
                if (!UUID.equals("0"))
                    endPoint_vect.addElement(endPoint);
            }
        } catch (SQLException e) {
            throw new DBSyncException();
        } finally {
            // An SQLException from close() throws DBSyncException, which replaces an exception
            // already propagating from the loop.
            try {
                if (null != rset) {
                    rset.close();
                }
            } catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        return endPoint_vect.elements();
    }

    public static EndPoint getEndPointByUUID(String uuid) 
                                        throws DBSyncException {
        ResultSet rset = null;
        EndPoint endPoint = null;
        // A "0" UUID returns null without touching the database. A UUID with no matching row also
        // returns null, so callers must check for null. A null uuid throws NullPointerException
        // here.
        if ( uuid.equals("0"))
            return endPoint;

        try {
            rset = EndPoint_DBManager.instance().readEndPoint(uuid);
            if (rset.next()) {
                String nonnullcheck;
                
                String UUID = (nonnullcheck = rset.getString(1)) == null ? "" :
                    nonnullcheck;
                String name = (nonnullcheck = rset.getString(2)) == null ? "" :
                    nonnullcheck;
                String description = (nonnullcheck = rset.getString(3))
                                            == null ? "" : nonnullcheck;
                String adminDomainName = (nonnullcheck = rset.getString(4)) 
                                               == null ? "" : nonnullcheck;
                String ipaddress = (nonnullcheck = rset.getString(5)) 
                                        == null ? "" : nonnullcheck;
                String owner_userID = (nonnullcheck = rset.getString(6)) 
                                            == null ? "" : nonnullcheck;
                String owner_mgmtsrvID = (nonnullcheck = rset.getString(7)) 
                                              == null ? "" : nonnullcheck;
                String password = (nonnullcheck = rset.getString(8)) 
                                       == null ? "" : nonnullcheck;
                int certificateID = rset.getInt(9);
                String creator = (nonnullcheck = rset.getString(10)) 
                                      == null ? "" : nonnullcheck;
                long creationTimestamp = rset.getLong(11);
                // Same legacy rewrite as processResultSet: bit 3 is moved to bit 13, then bits 3
                // and 5 are cleared. For example, 0x0A becomes 0x2002.
                int features = rset.getInt(12);

                // Migrate the CSWACAPABLE bit to the TWSM_DATA_WAREHOUSE bit.
                if ((features & CSWACAPABLE) != 0)
                    features |= TWSM_DATA_WAREHOUSE;
                // Clear the CSWACAPABLE bit.
                features &= ~CSWACAPABLE;
                // Reset WCM bit
                features &=  ~WCMCAPABLE;

                
                String appData = (nonnullcheck = rset.getString(13)) 
                                      == null ? "" : nonnullcheck;
                String state = (nonnullcheck = rset.getString(14)) 
                                    == null ? "" : nonnullcheck;
                String offsetFromGMT = (nonnullcheck = rset.getString(15)) 
                                            == null ? "" : nonnullcheck;
                String version = (nonnullcheck = rset.getString(16)) 
                                      == null ? "" : nonnullcheck;
                
                // The endpoint comes from EndPointFactory and not a constructor, so the fields
                // below are written onto whatever object it returns.
                endPoint = EndPointFactory.createEndPointNoSync(UUID);
                endPoint.setName(name);
                endPoint.setDescription(description);
                endPoint.setAdminDomainName(adminDomainName);
                endPoint.setIpaddress(ipaddress);
                endPoint.setOwner_userID(owner_userID);
                endPoint.setOwner_mgmtsrvID(owner_mgmtsrvID);
                endPoint.setPassword(password);
                endPoint.setCertificateID(certificateID);
                endPoint.setCreator(creator);
                endPoint.setCreationTimestamp(creationTimestamp);
                endPoint.setFeatures(features);
                endPoint.setAppData(appData);
                endPoint.setState(state);
                endPoint.setGMTOffset(offsetFromGMT);
                endPoint.setVersion(version);
                endPoint.set_exists_indb(true);
                // These flags are set last because each setter above marks the object out of sync.
                endPoint.set_insync_withdb(true);
            }
        } catch (SQLException e) {
            throw new DBSyncException();
        } finally {
            // An SQLException from close() throws DBSyncException, which replaces an exception
            // already propagating from the read.
            try {
                if (null != rset) {
                    rset.close();
                }
            } catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        return endPoint;
    }
    
    /**
     * Generates an enumeration of Tasks representing all persisted
     * objects in the XTela Database associated with this EndPoint.
     * 
     * @return Enumeration of Task
     * @throws DBSyncException error occurs during database synch operation  
     * @throws DBNoSuchElementException doesn't exist  
     */
    public Enumeration getTasks() throws DBSyncException, DBNoSuchElementException {
         // The lookup is delegated to Task with this object as the endpoint.
         return Task.getTasks(this);
    }
    
    /**
     * Generates an enumeration of Tasks representing all persisted
     * objects in the XTela Database associated with this EndPoint.
     * @param tasktype 
     * @return Enumeration of Task
     * @throws DBSyncException error occurs during database synch operation  
     * @throws DBNoSuchElementException doesn't exist  
     */
    public Enumeration getTasks(String tasktype) throws DBSyncException, DBNoSuchElementException {
         // The lookup is delegated to Task, filtered by tasktype.
         return Task.getTasks(this, tasktype);
    }


    /**
     * refreshes dynamic property data. Note this does not update the
     * database.
     *
     * @param locale_id Locale id of EP.
     * @param timeZoneOffset Endpoint's offset from GMT.
     * @param version Endpoint version.
     */
    public void refreshDynamicProperties(int locale_id, String timeZoneOffset,
                                      String version)
    {
        // The locale is packed the same way as in setLocaleID: low byte only, shifted to bits
        // 24-31, then written over a cleared locale field.
        locale_id &= 0xFF;    // truncating to all but unsigned byte
		locale_id <<= 24;
        m_features &= LOCALECLEARMASK;
        m_features |= locale_id;
        m_offsetFromGMT = timeZoneOffset;
        m_version = version;
        m_insync_withdb = false;
    }

 /**
     * Uses a SQL ResultSet to load values from the endpoint 
     * records in the database to the EndPoint object.
     * NOTE: The ResultSet is NOT closed.
     * @param rset
     * @exception SQLException
     * @return the number of columns read
     */
    public int load(ResultSet rset) throws SQLException {
        // Uses the same 16-column positional mapping as processResultSet. The caller must already
        // have positioned rset on a row, because this method does not call next().
        String testStr = null;
        // Load values from the ResultSet
        
        testStr = rset.getString(1);
        m_UUID = testStr == null ? "" : testStr;

        testStr = rset.getString(2);
        m_name = testStr == null ? "" : testStr;
        
        testStr = rset.getString(3);
        m_description = testStr == null ? "" : testStr;
        
        testStr = rset.getString(4);
        m_adminDomainName = testStr == null ? "" : testStr;
        
        testStr = rset.getString(5);
        m_ipaddress = testStr == null ? "" : testStr;
        
        testStr = rset.getString(6);
        m_owner_userID = testStr == null ? "" : testStr;
        
        testStr = rset.getString(7);
        m_owner_mgmtsrvID = testStr == null ? "" : testStr;
        
        testStr = rset.getString(8);
        m_password = testStr == null ? "" : testStr;
        
        m_certificateID = rset.getInt(9);
        
        testStr = rset.getString(10);
        m_creator = testStr == null ? "" : testStr;
        
        m_creationTimestamp = rset.getLong(11);
        // Same legacy rewrite as processResultSet: bit 3 is moved to bit 13, then bits 3 and 5 are
        // cleared. For example, 0x0A becomes 0x2002.
        m_features = rset.getInt(12);

        // Migrate the CSWACAPABLE bit to the TWSM_DATA_WAREHOUSE bit.
        if ((m_features & CSWACAPABLE) != 0) {
            m_features |= TWSM_DATA_WAREHOUSE;
        }

        // Clear the CSWACAPABLE bit.
        m_features &= ~CSWACAPABLE;

        // Reset WCM bit
        m_features &=  ~WCMCAPABLE;
        
        testStr = rset.getString(13);
        m_appData = testStr == null ? "" : testStr;
         
        testStr = rset.getString(14);
        m_state = testStr == null ? "" : testStr;

        testStr = rset.getString(15);
        m_offsetFromGMT = testStr == null ? "" : testStr;
        
        testStr = rset.getString(16);
        m_version = testStr == null ? "" : testStr;

        // This is the number of columns consumed, always 16.
        return 16;
    }

}
