/*
 * Stores one proxy configuration row, keyed by endpoint id and domain, holding a realm, a proxy
 * type, a password hash and a ProxyCredentials object with host, port, username and plaintext
 * password. sync, persist and delete read, write and remove that row through the
 * ProxyParameters_DBManager singleton. The m_exists_indb flag decides whether persist inserts or
 * updates: sync and persist set it and delete clears it. load and getFormatValues are the two
 * halves of one nine-column mapping, and both pass the password through a ClientCrypto keyed by
 * the local domain id. The listing and map lookups build short-lived instances through load and
 * return the instances or their credentials per domain.
 */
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
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Host, port, username and plaintext password accessors all delegate to m_proxycreds, so they read
 * and write whichever ProxyCredentials object the field currently holds.
 */
public class ProxyParameters implements PersistentObject, ProxyParametersIF, ProxyCredentialsIF
  {
  protected String m_endpointid;
  protected String m_domain;
  protected String m_realm;
  protected String m_proxytype;
  /**
   * load and setProxyParameter replace this object, so host, port or password values set on the
   * previous one are dropped.
   */
  protected ProxyCredentials m_proxycreds;
  /**
   * Lowercase hex SHA-1 of the plaintext password, set by setPlainTextPassword or read back by
   * load; every constructor leaves it empty, even one that receives a password.
   */
  protected String m_passwdhash;

  /**
   * A new instance starts false, so its first persist inserts; it becomes true after a successful
   * sync or persist and false after delete.
   */
  protected boolean m_exists_indb;


  public ProxyParameters()
    {
    m_endpointid = "";
    m_domain = "";
    m_realm = "";
    m_proxytype = "";
    m_proxycreds = new ProxyCredentials();
    m_passwdhash = "";

    m_exists_indb = false;
    }

  public ProxyParameters(String endpointid, String domain)
    {
    m_endpointid = endpointid;
    m_domain = domain;
    m_realm = "";
    m_proxytype = "";
    m_proxycreds = new ProxyCredentials();
    m_passwdhash = "";

    m_exists_indb = false;
    }

  /**
   * Username and password start empty; only host and port are supplied.
   */
  public ProxyParameters(String endpointid, String domain, String proxyhost, int proxyport)
    {
    m_endpointid = endpointid;
    m_domain = domain;
    m_realm = "";
    m_proxytype = "";
    m_proxycreds = new ProxyCredentials(proxyhost, proxyport, "", "");
    m_passwdhash = "";

    m_exists_indb = false;
    }

  public ProxyParameters(String endpointid, String domain,
                         String proxyhost, int proxyport,
                         String username, String plaintextpassword)
    {
    m_endpointid = endpointid;
    m_domain = domain;
    m_realm = "";
    m_proxytype = "";
    m_proxycreds = new ProxyCredentials(proxyhost, proxyport,
                                        username, plaintextpassword);
    m_passwdhash = "";

    m_exists_indb = false;
    }

  /**
   * Host and port are left to ProxyCredentials' two-argument constructor; realm and proxy type are
   * set here instead.
   */
  public ProxyParameters(String endpointid, String domain,
                         String realm, String proxytype,
                         String username, String plaintextpassword)
    {
    m_endpointid = endpointid;
    m_domain = domain;
    m_realm = realm;
    m_proxytype = proxytype;
    m_proxycreds = new ProxyCredentials(username, plaintextpassword);
    m_passwdhash = "";

    m_exists_indb = false;
    }

  public String getEndPointID()
    {
    return m_endpointid;
    }

  public String getDomainName()
    {
    return m_domain;
    }

  public URL getProxyURL()
    {
    return m_proxycreds.getProxyURL();
    }

  public void setProxyURL(URL u) throws MalformedURLException
    {
    m_proxycreds.setProxyURL(u);
    }

  public String getProxyHost()
    {
    return m_proxycreds.getProxyHost();
    }

  public void setProxyHost(String h)
    {
    m_proxycreds.setProxyHost(h);
    }

  public int getProxyPort()
    {
    return m_proxycreds.getProxyPort();
    }

  public void setProxyPort(int p)
    {
    m_proxycreds.setProxyPort(p);
    }

  public String getRealm()
    {
    return m_realm;
    }

  public void setRealm(String realm)
    {
    m_realm = realm;
    }

  public String getProxyType()
    {
    return m_proxytype;
    }

  public void setProxyType(String t)
    {
    m_proxytype = t;
    }

  public String getUsername()
    {
    return m_proxycreds.getUsername();
    }

  public void setUsername(String u)
    {
    m_proxycreds.setUsername(u);
    }

  public String getPlainTextPassword()
    {
    return m_proxycreds.getPlainTextPassword();
    }

  /**
   * The hash is taken from the value read back from m_proxycreds rather than from p, so it matches
   * whatever the credentials object actually stores.
   */
  public void setPlainTextPassword(String p)
    {
    m_proxycreds.setPlainTextPassword(p);

    m_passwdhash = getCryptographicHash(m_proxycreds.getPlainTextPassword());
    }

  public String getPasswordHash()
    {
    return m_passwdhash;
    }

  /**
   * Requires both key fields to be non-empty and returns true only after a row was found and
   * loaded. If the query returns more than one row, only the first is used.
   */
  public boolean sync() throws DBSyncException, DBNoSuchElementException
    {
    if (m_endpointid.length() == 0 || m_domain.length() == 0)
      throw new DBSyncException("ProxyParameters must have a non-zero " +
                                "length endpointid and domain to be read.");

    ResultSet rs = ProxyParameters_DBManager.instance().readEntry( m_endpointid,
                                                                   m_domain );
    try
      {
      if (rs.next() == true)
        {
        //we have a database row
        load(rs);
        }
      else
        {
        throw new DBNoSuchElementException(
                                    "No ProxyParameters with endpointid= " +
                                        m_endpointid + ", domain = " + m_domain);
        }
      }
    catch (SQLException e)
      {
      throw new DBSyncException(e.getMessage());
      }
    finally
      {
      // Because this close runs in finally, a close failure thrown here replaces any exception
      // already raised in the try block.
      try
        {
        if (null != rs)
          rs.close();
        }
      catch (SQLException x)
        {
        throw new DBSyncException(x.getMessage());
        }
      }

    // Reached only when a row was loaded, because the no-row branch throws.
    m_exists_indb = true;

    return true;
    }

  /**
   * An instance that was never synced counts as new. To change an existing row, sync first, as
   * setProxyParameter does, so that this call becomes an update.
   */
  public void persist() throws DBPersistException
    {
    if (m_endpointid.length() == 0 || m_domain.length() == 0)
      throw new DBPersistException("ProxyParameters must have a non-zero " +
                               "length endpointid and domain to be persisted.");

    if (!m_exists_indb)
      {
      //the db record does not exist yet, so we need to insert it
      ProxyParameters_DBManager.instance().insertEntry(this);

      m_exists_indb = true;
      }
    else
      {
      //the db record is there already, so we need to update it
      ProxyParameters_DBManager.instance().updateEntry(this);
      }
    }

  public void delete() throws DBDeleteException
    {
    if (m_endpointid.length() == 0 || m_domain.length() == 0)
      throw new DBDeleteException("ProxyParameters must have a non-zero " +
                              "length endpointid and domain to be deleted.");

    ProxyParameters_DBManager.instance().deleteEntry(m_endpointid, m_domain);

    // Clearing the flag makes a later persist on this instance insert the row again.
    m_exists_indb = false;
    }

  /**
   * Removes the rows for every domain of one endpoint; a null or empty id is rejected before the
   * database is touched.
   */
  static public void deleteAllForEndpointID(String endpointid)
                                                 throws DBDeleteException
    {
    if (endpointid == null || endpointid.length() == 0)
      {
      throw new DBDeleteException("deleteAllForEndpointID requires a valid, " +
                                  "non-zero length endpointid.");
      }

    ProxyParameters_DBManager.instance().deleteAllForEndpointID(endpointid);
    }

  protected boolean get_exists_indb()
    {
    return m_exists_indb;
    }

  protected void set_exists_indb(boolean value)
    {
    m_exists_indb = value;
    }

  /**
   * Reads nine columns by position starting at 1, in this order: endpoint_id, domain, realm,
   * proxytype, username, passwd, passwdhash, proxyhost, proxyport. It turns null strings into
   * empty ones and returns the count consumed (9). It does not touch m_exists_indb.
   */
  public int load(ResultSet rs2) throws SQLException
    {
    int i = 0;

    String id = rs2.getString(++i);
    m_endpointid = (null != id) ? id : "";
    id = rs2.getString(++i);
    m_domain = (null != id) ? id : "";
    id = rs2.getString(++i);
    m_realm = (null != id) ? id : "";
    id = rs2.getString(++i);
    m_proxytype = (null != id) ? id : "";
    // The fresh credentials object drops any host, port or password from earlier use before the
    // row's values are applied.
    m_proxycreds = new ProxyCredentials();
    id = rs2.getString(++i);
    m_proxycreds.setUsername( (null != id) ? id : "" );
    id = rs2.getString(++i);
    String encodedPasswd = (null != id) ? id : "";
    id = rs2.getString(++i);
    m_passwdhash = (null != id) ? id : "";
    id = rs2.getString(++i);
    m_proxycreds.setProxyHost( (null != id) ? id : "" );
    // JDBC getInt yields 0 for a SQL NULL port.
    m_proxycreds.setProxyPort( rs2.getInt(++i) );

    // The passwd column holds ciphertext produced by getFormatValues with the same local-domain
    // key. An empty column or an IOException from decrypt leaves the password as the new
    // ProxyCredentials left it, while m_passwdhash still takes the column value.
    ClientCrypto ecc = new ClientCrypto(LocalDomain.instance().getId());
    if ( encodedPasswd.length() > 0 )
      {
      try
        {
        m_proxycreds.setPlainTextPassword( ecc.decrypt( encodedPasswd ) );
        }
      catch (IOException e)
        {
        // don't set the password to anything.
        }
      }

    return i;
    }

  /**
   * Returns 18 entries that alternate column name and typed value, in the same order load reads
   * them. Only the password is transformed: it is encrypted when non-empty. If encryption fails,
   * passwd is written empty while passwdhash keeps its current value.
   */
  public Object[] getFormatValues()
    {
    String encodedPasswd = "";
    ClientCrypto ecc = new ClientCrypto(LocalDomain.instance().getId());

    if ( m_proxycreds.getPlainTextPassword().length() > 0 )
      {
      try
        {
        encodedPasswd = ecc.encrypt( m_proxycreds.getPlainTextPassword() );
        }
      catch (IOException e)
        {
        // don't set the password to anything.
        }
      }

    Object[] obj =
      {
      "endpoint_id",   PDVarChar.toValue(m_endpointid),
      "domain",        PDVarChar.toValue(m_domain),
      "realm",         PDVarChar.toValue(m_realm),
      "proxytype",     PDVarChar.toValue(m_proxytype),
      "username",      PDVarChar.toValue( m_proxycreds.getUsername() ),
      "passwd",        PDVarChar.toValue( encodedPasswd ),
      "passwdhash",    PDVarChar.toValue(m_passwdhash),
      "proxyhost",     PDVarChar.toValue( m_proxycreds.getProxyHost() ),
      "proxyport",     PDInt32.toValue( m_proxycreds.getProxyPort() )
      };

    return obj;
    }

  /**
   * The password is masked but its hash is printed.
   */
  public void display()
    {
    System.out.println("\n[ProxyParameters]");
    System.out.println("  endpointid = " + m_endpointid);
    System.out.println("  domain     = " + m_domain);
    System.out.println("  proxyhost  = " + m_proxycreds.getProxyHost() );
    System.out.println("  proxyport  = " + m_proxycreds.getProxyPort() );
    System.out.println("  realm      = " + m_realm);
    System.out.println("  proxytype  = " + m_proxytype);
    System.out.println("  username   = " + m_proxycreds.getUsername());
    System.out.println("  passwd     = ********");
    System.out.println("  passwdhash = " + getPasswordHash() + "\n");
    System.out.flush();
    }

  /**
   * Loads one instance per row of the full table. The instances keep m_exists_indb false, so
   * calling persist on one of them attempts an insert.
   */
  public static Vector getAllProxyParameters() throws DBSyncException
    {
    Vector v = new Vector();
    ResultSet rs = null;

    try
      {
      rs = ProxyParameters_DBManager.instance().findAllProxyParameters();
      while (rs.next())
        {
        ProxyParameters proxyparams = new ProxyParameters();
        proxyparams.load(rs);
        v.addElement(proxyparams);
        }
      }
    catch (SQLException x)
      {
      throw new DBSyncException(x.getMessage());
      }
    finally
      {
      try
        {
        if (null != rs)
          rs.close();
        }
      catch (SQLException x)
        {
        throw new DBSyncException(x.getMessage());
        }
      }

    return v;
    }

  /**
   * Maps each stored domain of the endpoint to its loaded credentials. Rows with the same domain
   * overwrite one another, so the last one read wins. load turns null domains into empty strings,
   * which keeps them valid Hashtable keys.
   */
  public Map getProxyParameters(String endpointid) throws DBSyncException,
                                                          RemoteException
    {
    Map ht = new Hashtable();
    ResultSet rs = null;

    try
      {
      rs = ProxyParameters_DBManager.instance().findAllProxyParametersForEndpointID(endpointid);
      while (rs.next())
        {
        ProxyParameters proxyparams = new ProxyParameters();
        proxyparams.load(rs);

        ht.put(proxyparams.m_domain, proxyparams.m_proxycreds);
        }
      }
    catch (SQLException x)
      {
      throw new DBSyncException(x.getMessage());
      }
    finally
      {
      try
        {
        if (null != rs)
          rs.close();
        }
      catch (SQLException x)
        {
        throw new DBSyncException(x.getMessage());
        }
      }

    return ht;
    }

  /**
   * Every requested domain gets an entry: a placeholder ProxyCredentials("", "") that a stored row
   * replaces when its domain matches. Stored domains that were not requested are ignored. For
   * domains {"a","b"} with only an "a" row, "a" maps to the stored credentials and "b" to the
   * placeholder. A null array gives an empty map.
   */
  public Map getProxyParameters(String endpointid, String[] domains) throws DBSyncException,
                                                                            RemoteException
    {
    Map ht = new Hashtable();

    if (null == domains)
      return ht;

    Vector domain_vector = new Vector();
    for (int i = 0; i < domains.length; i++)
      {
      domain_vector.add(domains[i]);
      ht.put(domains[i], new ProxyCredentials("", ""));
      }

    ResultSet rs = null;

    try
      {
      rs = ProxyParameters_DBManager.instance().findAllProxyParametersForEndpointID(endpointid);
      while (rs.next())
        {
        ProxyParameters proxyparams = new ProxyParameters();
        proxyparams.load(rs);

        // Vector.contains is a linear equals() scan over the requested domains, run once per
        // stored row.
        if (domain_vector.contains(proxyparams.m_domain))
          {
          ht.put(proxyparams.m_domain, proxyparams.m_proxycreds);
          }
        }
      }
    catch (SQLException x)
      {
      throw new DBSyncException(x.getMessage());
      }
    finally
      {
      try
        {
        if (null != rs)
          rs.close();
        }
      catch (SQLException x)
        {
        throw new DBSyncException(x.getMessage());
        }
      }

    return ht;
    }

  /**
   * Upserts one endpoint/domain pair: it syncs first so that persist updates an existing row, and
   * treats a missing row as an insert. Realm, proxy type and passwdhash keep their loaded values,
   * or stay empty for a new row; only the credentials object is replaced.
   */
  public void setProxyParameter(String endpointid, String domain,
                                ProxyCredentials proxycreds)
    throws DBPersistException, RemoteException
    {
    ProxyParameters proxyparams = new ProxyParameters(endpointid, domain);
    try
      {
      //load an existing record, if any, so that persist updates it
      proxyparams.sync();
      }
    catch (DBSyncException x)
      {
      // This includes the empty-key check in sync, which reaches the caller as a
      // DBPersistException.
      throw new DBPersistException(x.getMessage());
      }
    catch (DBNoSuchElementException x)
      {
      //no record yet; persist will insert one
      }

    //store the new credentials
    proxyparams.m_proxycreds = proxycreds;
    proxyparams.persist();
    }

  /**
   * Returns the 20-byte SHA-1 digest of the string's UTF-8 bytes, or null if either the algorithm
   * or the encoding is unavailable.
   */
  static byte[] computeCryptoHash(String str)
    {
    MessageDigest sha = null;

    try
      {
      sha = MessageDigest.getInstance("SHA-1");
      }
    catch (NoSuchAlgorithmException x)
      {
      return null;
      }

    byte[] strbytes = null;
    try
      {
      strbytes = str.getBytes("UTF-8");
      }
    catch (UnsupportedEncodingException x)
      {
      return null;
      }

    sha.update(strbytes, 0, strbytes.length);
    return sha.digest();
    }

  /**
   * For a SHA-1 digest the result is 40 lowercase hex characters.
   */
  static String getCryptographicHash(String str)
    {
    byte[] binarydata = computeCryptoHash(str);

    return byte2hexasc(binarydata);
    }

  /**
   * Emits two lowercase hex digits per byte, high nibble first, so the output is twice the input
   * length.
   */
  static String byte2hexasc(byte[] binarydata)
    {
    char[] digit = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };

    int val;
    StringBuffer buf = new StringBuffer("");

    for (int i = 0; i < binarydata.length; i++)
      {
      // Masking with 0xf0 before the shift keeps the sign-extended bits of negative bytes out of
      // the index. For byte -85 (0xAB), the mask gives 0xA0, the shift gives 10 ('a'), and the low
      // nibble gives 11 ('b'), producing "ab".
      val = (binarydata[i] & 0x000000f0) >> 4;
      char[] ca = { digit[val], digit[binarydata[i] & 0x0000000f] };
      String s = new String(ca);
      buf.append(s);
      }

    return buf.toString();
    }

  }
