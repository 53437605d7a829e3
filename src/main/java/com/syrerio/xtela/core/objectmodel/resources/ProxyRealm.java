package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.security.ClientCrypto;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.ProxyCredentials;
import com.syrerio.xtela.core.security.ProxyCredentialsIF;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * ProxyRealm allows the ability to persists the settings for the ProxyCredentials between sessions.
 * Also, it doubles as a wrapper around ProxyCredentials in order
 * to inherit a key for a mapping in HashTable.
 */

public class ProxyRealm implements PersistentObject, ProxyCredentialsIF, ProxyRealmIF  {
    ////////////////////////////////////////////////
    //// data attributes
    ////////////////////////////////////////////////
    /**
     * endpointid/tmeid for this ProxyRealm
     */
    protected String m_endpointid;
    /**
     * realm for this ProxyRealm
     */
    protected String m_realm;
    /**
     * proxytype for this ProxyRealm
     */
    protected String m_proxytype;
    /**
     * proxy credentials (host, port, username, password)
     */
    protected ProxyCredentials m_proxycreds;
    /**
     * passwd hash hex string
     */
    protected String m_passwdhash;

    ////////////////////////////////////////////////
    //// tracking attributes
    ////////////////////////////////////////////////

    /**
     * tracks whether this object exists in the database (true) or not (false).
     */
    protected boolean m_exists_indb;

    ////////////////////////////////////////////////
    //// constructors
    ////////////////////////////////////////////////
    
    /**
     * Default constructor.
     */
    public ProxyRealm() {
        // Every string starts empty rather than null because sync, persist and delete call
        // length() on endpointid and realm. With these empty values all three throw until both are
        // set.
        m_endpointid = "";
        m_realm = "";
        m_proxytype = "";
        m_proxycreds = new ProxyCredentials();
        m_passwdhash = "";
        m_exists_indb = false;
    }

    /** 
     * Constructor that initialize endpointid,realm
     */
    public ProxyRealm(String endpointid, String realm) {
        // A null endpointid or realm passed here reaches length() in sync, persist and delete as a
        // NullPointerException rather than a DB exception.
        m_endpointid = endpointid;
        m_realm = realm;
        // The flag stays false, so persist inserts unless sync has found the row first.
        // setProxyRealm relies on that sync to turn an existing row into an update.
        m_proxytype = "";
        m_proxycreds = new ProxyCredentials();
        m_passwdhash = "";
        m_exists_indb = false;
    }

    /**
     * Constructor that takes its values from parameters.
     *   Does not take username and password parameters.
     */
    public ProxyRealm(String endpointid, String realm, String proxyhost,
                      int proxyport) {
        m_endpointid = endpointid;
        m_realm = realm;
        m_proxytype = "";
        m_proxycreds = new ProxyCredentials(proxyhost, proxyport, "", "");
        m_passwdhash = "";
        m_exists_indb = false;
    }

    /**
     * Constructor that takes its values from parameters.
     *   Does take username and password parameters.
     */
    public ProxyRealm(String endpointid, String realm, String proxyhost,
                      int proxyport, String username, String passwd ) {
        m_endpointid = endpointid;
        m_realm = realm;
        m_proxytype = "";
        m_proxycreds = new  ProxyCredentials(proxyhost, proxyport, username,
            passwd);
        // A password given to a constructor is not hashed. m_passwdhash stays empty until
        // setPlainTextPassword or load sets it.
        m_passwdhash = "";
        m_exists_indb = false;
    }

    /**
     * Constructor that takes its values from parameters.
     *   Does take username, password and proxytype parameters.
     */
    public ProxyRealm(String endpointid, String realm, String proxytype,
                      String username, String passwd ) {
        m_endpointid = endpointid;
        m_realm = realm;
        // This is the only constructor that sets proxytype; the others leave it empty.
        m_proxytype = proxytype;
        m_proxycreds = new  ProxyCredentials(username, passwd);
        m_passwdhash = "";
        m_exists_indb = false;
    }

    ////////////////////////////////////////////////
    //// methods
    ////////////////////////////////////////////////
    /**
     * Returns the endpointid for this ProxyRealm.
     */
    public String getEndPointID() {
        return m_endpointid;
    }

    /**
     * Returns the proxy URL for this ProxyRealm.
     */
    public URL getProxyURL() {
    	return m_proxycreds.getProxyURL();
    }

    /**
     * Sets the proxy URL for this ProxyRealm.
     */
    public void setProxyURL(URL url) throws MalformedURLException {
    	m_proxycreds.setProxyURL(url);
    }

    /**
     * Returns the proxy host for this ProxyRealm.
     */
    public String getProxyHost() {
        return m_proxycreds.getProxyHost();
    }

    /**
     * Sets the proxy host for this ProxyRealm.
     */
    public void setProxyHost(String proxyhost) {
    	m_proxycreds.setProxyHost(proxyhost);
    }

    /**
     * Returns the proxy port for this ProxyRealm.
     */
    public int getProxyPort() {
        return m_proxycreds.getProxyPort();
    }

    /**
     * Sets the proxy port for this ProxyRealm.
     */
    public void setProxyPort(int proxyport) {
        m_proxycreds.setProxyPort(proxyport);
    }

    /**
     * Returns the realm for this ProxyRealm.
     */
    public String getRealm() {
        return m_realm;
    }

    /**
     * Sets the realm for this ProxyRealm.
     */
    public void setRealm(String realm) {
        m_realm = realm;
    }

    public String getProxyType() {
        return m_proxytype;
    }

    public void setProxyType(String proxytype) {
        m_proxytype = proxytype;
    }

    /**
     * Returns the username for this ProxyRealm.
     */
    public String getUsername() {
        return m_proxycreds.getUsername();
    }

    /**
     * Sets the username for this ProxyRealm.
     */
    public void setUsername(String username) {
        m_proxycreds.setUsername(username);
    }


    /**
     * Returns the password in plain text for this ProxyRealm.
     */
    public String getPlainTextPassword() {
        return m_proxycreds.getPlainTextPassword();
    }

    /**
     * Sets the plain text password for this ProxyRealm and updates
     * the stored hash value of the password.
     */
    public void setPlainTextPassword(String plainTextPassword) {
        m_proxycreds.setPlainTextPassword(plainTextPassword);
        // The hash is taken from the value read back from the credentials, so it matches what
        // getPlainTextPassword returns. It is the SHA-1 of the UTF-8 bytes as 40 lowercase hex
        // characters.
        m_passwdhash =  getCryptographicHash(m_proxycreds.getPlainTextPassword());
    }

    /**
     * Returns the password in hash form (hex ascii string of hash
     *  value) for this ProxyRealm.
     */
    public String getPasswordHash( ) {
        return m_passwdhash;
    }

    /**
     * Reads the data from the database.
     *
     * @exception DBSyncException if the endpointid or realm is empty or the read fails.
     * @exception DBNoSuchElementException if the object does not exist in the database.
     */
    public boolean sync() throws DBSyncException,
                                 DBNoSuchElementException {
        if ( m_endpointid.length() == 0 || m_realm.length() == 0)
            throw new DBSyncException("ProxyParameters must have a non-zero length endpointid and realm name to be read.");
        // read the entry from the database.
        ResultSet rset =
            ProxyRealm_DBManager.instance().readEntry(m_endpointid, m_realm);
        // populate the object's data if there is an entry in the database.
        try {
            // Only the first row is loaded. A missing row throws DBNoSuchElementException, which
            // is not a SQLException, so it passes the catch unchanged and leaves m_exists_indb as
            // it was.
            if (rset.next() == true) {
                load(rset);
            } else
                throw new DBNoSuchElementException("No ProxyParameters with "
                                                   + "endpointid= " + m_endpointid
                                                   + ", realm = " + m_realm);
        } catch (java.sql.SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                rset.close();
            } catch (java.sql.SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        // Set only after a row was loaded, so a later persist calls updateEntry instead of
        // insertEntry.
        m_exists_indb = true;
        return true;
    }

    /**
     * Persists (inserts or updates) the object to the database.
     *
     * @exception DBPersistException if the persist operation fails.
     */
    public void persist() throws DBPersistException {
        if ( m_endpointid.length() == 0 || m_realm.length() == 0)
            throw new DBPersistException("ProxyRealm must have a non-zero length endpointid and realm to be persisted.");
        // The flag alone picks insert or update. An object built by a constructor without sync is
        // inserted even when a row with the same endpointid and realm already exists.
        if (m_exists_indb == false){
            ProxyRealm_DBManager.instance().insertEntry(this);
            m_exists_indb = true;
        }
        else
            ProxyRealm_DBManager.instance().updateEntry(this);
    }

    /**
     * Deletes the object from the database.
     */
    public void delete() throws DBDeleteException {
        if ( m_endpointid.length() == 0 || m_realm.length() == 0)
           throw new DBDeleteException("ProxyParameters must have a non-zero length endpointid and realm name to be deleted.");
        // m_exists_indb is not reset here, so persist on the same object afterwards calls
        // updateEntry.
        ProxyRealm_DBManager.instance().deleteEntry(m_endpointid, m_realm);
    }

    /**
     * delete all ProxyRealm entries for a given endpoint id without
     * re-constituting a fully synched object.
     * @param endpointid the endpointid that we are deleting
     * @exception DBDeleteException if the endpointid is null or empty.
     */
     public static void deleteAllForEndpointID(String endpointid)
        throws DBDeleteException {
        // Both null and empty are rejected before the database is touched.
        if ( ( endpointid != null ) && ( endpointid.length() != 0 ) ) {
            ProxyRealm_DBManager.instance().deleteAllForEndpointID(endpointid);
        }
        else
            throw new DBDeleteException("deleteAllForEndpointID requires a valid, non-zero length endpointid.");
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
    public int load(ResultSet rset)
        throws java.sql.SQLException {
        // Columns are read by position: endpoint_id, realm, proxytype, username, passwd,
        // passwdhash, proxyhost, proxyport. The query must return them in that order, matching
        // getFormatValues. The returned index is 8.
        int currentColumn = 0;

        String endpoint_id = rset.getString(++currentColumn);
        m_endpointid = null != endpoint_id ? endpoint_id : "";

        String realm = rset.getString(++currentColumn);
        m_realm = null != realm ? realm : "";

        String proxytype = rset.getString(++currentColumn);
        m_proxytype = null != proxytype ? proxytype : "";

        // A new ProxyCredentials is built so nothing from an earlier load or constructor survives.
        // The password stays at its default unless decryption below succeeds.
        m_proxycreds = new ProxyCredentials();
        String username = rset.getString(++currentColumn);
        m_proxycreds.setUsername(null != username ? username : "");

        String encryptedPassword = rset.getString(++currentColumn);
        String encrptdpasswd = null != encryptedPassword ? encryptedPassword : "";

        String passwdhash = rset.getString(++currentColumn);
        // The stored hash is taken as read and is not recomputed from the decrypted password.
        m_passwdhash = null != passwdhash ? passwdhash : "";

        String proxyhost = rset.getString(++currentColumn);
        m_proxycreds.setProxyHost(null != proxyhost ? proxyhost : "");

        // JDBC getInt returns 0 for a NULL column, so a missing port loads as 0.
        m_proxycreds.setProxyPort(rset.getInt(++currentColumn));
        //Decrypt the password from the DB
        ClientCrypto cct = new ClientCrypto(LocalDomain.instance().getId());
        // An empty column skips decryption. An IOException from decrypt is swallowed, so in both
        // cases load still returns normally with the password unset.
        if(encrptdpasswd.length() > 0){
            try{
            m_proxycreds.setPlainTextPassword(cct.decrypt(encrptdpasswd));
            }
            catch (IOException ex){
              /*We catch the exception here and continue.  If the Decryption
               * fails the password is left unset.
               */
            }
        }
        return currentColumn;
    }

    /**
     * Gets the values for the ProxyRealm as
     * an argument list typically used by a DBManager to insert
     * or update the database from a ProxyRealm.
     *
     * @return Object[]
     */
    public Object[] getFormatValues() {
        // An empty plain password or an IOException from encrypt both store an empty passwd
        // column. passwdhash is still written from m_passwdhash, so the two columns can disagree.
        // The array holds name/value pairs in the column order load reads.
        String encrptdpasswd = "";

        //Encrpt the password before it is stored on the db.
        ClientCrypto cct = new ClientCrypto(LocalDomain.instance().getId());
        if(m_proxycreds.getPlainTextPassword().length() > 0){
          try{
            encrptdpasswd = cct.encrypt(m_proxycreds.getPlainTextPassword());
          }
          catch (IOException ex){
          /*We catch the exception here and continue.  If the Encryption
           * fails an empty password is stored.
           */
          }
        }
        // fill out the NamedArguments array.
        return new Object[] {
           "endpoint_id",      PDVarChar.toValue(m_endpointid),
           "realm",            PDVarChar.toValue(m_realm),
           "proxytype",        PDVarChar.toValue(m_proxytype),
           "username",         PDVarChar.toValue(m_proxycreds.getUsername()),
           "passwd",           PDVarChar.toValue(encrptdpasswd),
           "passwdhash",       PDVarChar.toValue(m_passwdhash),
           "proxyhost",        PDVarChar.toValue(m_proxycreds.getProxyHost()),
           "proxyport",        PDInt32.toValue(m_proxycreds.getProxyPort())
        };

    }

    public void display() {
        System.out.println("\n[ProxyParameters]");
        System.out.println("  endpointid = "+m_endpointid );
        System.out.println("  realm      = "+m_realm);
        System.out.println("  proxyhost  = "+m_proxycreds.getProxyHost());
        System.out.println("  proxyport  = "+m_proxycreds.getProxyPort());
        System.out.println("  proxytype  = "+m_proxytype);
        System.out.println("  username   = "+m_proxycreds.getUsername());
        System.out.println("  passwd     = ********");
        System.out.println("  passwdhash = "+getPasswordHash() + "\n");
        System.out.flush();
    }

    /**
     * Returns all ProxyRealm objects as collection.
     */
    public static Vector getAllProxyRealms() throws DBSyncException {
        // load does not set m_exists_indb, so calling persist on these objects attempts an insert.
        Vector result = new Vector();
        ProxyRealm pr = null;
        ResultSet rset = null;

        try {
            rset = ProxyRealm_DBManager.instance().findAllProxyRealms();
            while (rset.next()) {
                pr = new ProxyRealm();
                pr.load(rset);
                result.addElement(pr);
            }
        } catch (java.sql.SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (java.sql.SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * readAll - reads all ProxyParameters for a single endpoint id
     * @returns Map with the realm as key, a ProxyCredentials as value.
     *
     */
    public Map getProxyRealms(String endpointid) throws DBSyncException,
                                                        java.rmi.RemoteException{
        // Realm names become the keys, and load turns NULL realms into empty strings, so keys are
        // never null. Duplicate realms for one endpoint keep the last row read. endpointid is
        // passed to the query unchecked.
        Map result = new Hashtable();
        ProxyRealm pp = null;
        ResultSet rset = null;

        try {
            rset = ProxyRealm_DBManager.instance().findAllProxyRealmsForEndpointID(endpointid);
            while (rset.next() == true) {
                pp = new ProxyRealm();
                pp.load(rset);
                // Only the credentials are stored; proxytype and passwdhash of the row are not in
                // the map.
                result.put(pp.m_realm, pp.m_proxycreds);
            }
        } catch (java.sql.SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rset != null)
                    rset.close();
            } catch (java.sql.SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        return result;
    }

    /**
     * readAll with realms
     * @param endpointid endpoint's id
     * @param realms collection of realms -- ONLY returns realms that are in the collection.  Returns an empty map if the collection is null.
     * @exception DBSyncException
     * @exception RemoteException
     */
    public Map getProxyRealms(String endpointid, String[] realms) throws DBSyncException, java.rmi.RemoteException{
        Map results = new Hashtable();
    	ProxyRealm pp = null;
        ResultSet rset = null;

        // A null array returns an empty map without a query. An empty array still queries, but
        // every row is filtered out.
        if (realms == null)
            return results;

        Vector realmList = new Vector();
        for (int i=0;i<realms.length;i++){
        	realmList.add(realms[i]);
        	// Each requested realm is first mapped to empty credentials, so the result has a key
        	// for every requested realm even when no row exists. Duplicates collapse into one key.
        	// A null element makes Hashtable.put throw NullPointerException.
        	results.put(realms[i],new ProxyCredentials("",""));
        }

        // all realms of the endpoint are read and filtered against the requested ones
        try {
            rset = ProxyRealm_DBManager.instance().findAllProxyRealmsForEndpointID(
                    endpointid);
            while (rset.next()) {
                pp = new ProxyRealm();
                pp.load(rset);
                // only keep realms that were requested
                if (realmList.contains( pp.m_realm)){
                    results.put(pp.m_realm,pp.m_proxycreds);
                }
            }
        } catch (java.sql.SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (java.sql.SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        return results;
    }

    /**
     * setProxyRealm - updates the ProxyParameters for a given
     *                 realm and endpoint id
     */
    public void setProxyRealm(String endpointid,
                              String realm,
                              ProxyCredentials proxycreds)
                              throws DBPersistException, RemoteException{
    	    	
        // sync first so an existing row is updated; without it persist would insert a second row
        // for the same endpointid and realm.
        ProxyRealm pp = new ProxyRealm(endpointid, realm);
        try {
            pp.sync();
        } catch (DBSyncException dbse) {
            // This also covers an empty endpointid or realm, which sync rejects before reading.
            throw new DBPersistException(dbse.getMessage());
        } catch (DBNoSuchElementException dbneee) {
            // no entry yet; persist will insert a new one
        }
        // The caller's object is stored by reference, not copied. proxytype and passwdhash keep
        // the synced values, or stay empty for a new row, because the hash is not recomputed here.
        pp.m_proxycreds = proxycreds;
        pp.persist();
    }

    /**
     * Generates the SHA-1 cryptographic hash of an input string,
     * using the UTF-8 standard to convert the
     * the string characters to bytes for input. byte2hexasc handles
     * conversion of 20 byte output hash to hex ascii.
     */
    static byte[] computeCryptoHash( String theString )  {
        // Returns null if SHA-1 or UTF-8 is unavailable. The Java platform requires both, so the
        // digest is 20 bytes.
        MessageDigest hashalg = null;

        // we use the SHA-1 hash for this work
        try {
            hashalg = MessageDigest.getInstance("SHA-1");
        } catch ( java.security.NoSuchAlgorithmException nsaex ) {
            return null;
        }
        byte input[] = null;

        // now do the conversion from password string to byte
        try {
            input = theString.getBytes("UTF-8");
        } catch( java.io.UnsupportedEncodingException ex ) {
            return null;
        }
        hashalg.update(input, 0, input.length);
        return hashalg.digest();
    }

    /**
     *  This method combines the computeCryptoHash and byte2hexasc methods
     * in order to get the hex ascii representaion of the crypto hash.
     */
    static String getCryptographicHash( String somestr ) {
        // A 20-byte digest becomes 40 hex characters.
        return byte2hexasc( computeCryptoHash( somestr ));
    }

    /**
     * Converts and array of bytes into hexidecimal ascii string
     * representation of the bytes. Used most commonly for hashes.
     */
    static String byte2hexasc ( byte [] bytearray ) {
    	char hexasctbl[] = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    	};
    	StringBuffer buf = new StringBuffer("");
        int highNibble;

        // Each byte gives two lowercase characters, high nibble first. Masking with 0xf0 before
        // the shift keeps negative bytes in range: (byte)0xA5 & 0xf0 = 0xA0, shifted right 4 is
        // 10, giving "a5".
        for ( int i=0; i < bytearray.length; ++i ) {
            // first 4 bits
            highNibble = ((bytearray[i]) & 0xf0) >> 4;
            char [] binasc = { hexasctbl[highNibble], hexasctbl[((bytearray[i]) &
                0xf)] };
          // last 4 bits
            buf.append( new String (binasc) );
        }
        return buf.toString();
    }
}
