/*
 * Keeps one crawler request record and maps it to a database row through
 * CrawlerStatistics_DBManager. Two flags drive persistence: m_exists_indb picks update or insert,
 * and m_insync_withdb lets persist skip the write; most setters clear the sync flag, while sync
 * and persist set it. The found and not-found string lists are stored as one string joined by a
 * two-character delimiter and split back on read. Static methods count records and bulk-delete
 * them by date or task; date deletes run in windows sized by deleteDelta. setRecordTerminator
 * hands the record to property listeners, then resets it to blank.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.appsupport.wsm.si.ReportManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CrawlerStatistics implements PersistentObject {
  // data members of the class
  private PropertyChangeSupport propertyChangeSupport;
  /**
   * Scratch holders for the old and new values passed to listeners by setRecordTerminator; no
   * other method reads them.
   */
  private CrawlerStatistics oldValue;
  private CrawlerStatistics newValue;

  private String m_recordID;
  private String m_endpointID;
  private String m_taskInfoID;
  private String m_requestIP;
  private String m_userName;
  private String m_userAuth;
  private String m_dateStamp;
  private String m_method;
  private String m_URI;
  private String m_protocolVersion;
  private int m_statusCode;
  private int m_contentLength;
  private String m_referringURL;
  private int m_requestPort;
  private long m_aggregateSize;
  private String m_stringFound;
  private String m_stringNotFound;
  private String m_GMTOffset;

  /**
   * Two-character separator built in the static block; every stored entry of the found and
   * not-found lists ends with it.
   */
  private static String delimiter;


  /**
   * False whenever a tracked field has changed since the last sync or persist; persist returns at
   * once while it is true.
   */
  private boolean m_insync_withdb;
  /**
   * Chooses update (true) or insert (false) in persist. The record-ID constructor starts it true,
   * so persisting such an object updates rather than inserts.
   */
  private boolean m_exists_indb;
  /**
   * Width in milliseconds of each window that deleteBeforeDate removes per database call.
   */
  private static long deleteDelta;

  static {
    char charArray[] = new char[2];
    charArray[0] = ',';
    charArray[1] = (char)21;
    // The getters split on the two characters together as one sequence, so a stored entry may
    // itself contain a comma.
    delimiter = new String(charArray);


    try {
      // The kernel bundle gives the window in minutes, converted to milliseconds: a value of 30
      // becomes 30 * 60000 = 1800000. A missing bundle or key, or a non-numeric value, ends in the
      // catch below.
      ResourceBundle kernelProps = ResourceBundle.getBundle("kernel");
      String delString = kernelProps.getString("deleteDelta");
      deleteDelta = Long.parseLong(delString);
      deleteDelta *= 60000;
    }

    catch(Exception mre) {
      //If we can't get it, just delete an hours worth at a time
      deleteDelta = 3600000;
    }

  }

  public void DBG_println()
  {
    System.out.println("[CrawlerStatistics]");
    System.out.println("recordID: " + m_recordID);
    System.out.println("endpointID: " + m_endpointID);
    System.out.println("taskInfoID: " + m_taskInfoID);
    System.out.println("requestIP: " + m_requestIP);
    System.out.println("userName: " + m_userName);
    System.out.println("userAuth: " + m_userAuth);
    System.out.println("dateStamp: " + m_dateStamp);
    System.out.println("method: " + m_method);
    System.out.println("URI: " + m_URI);
    System.out.println("protocolVersion: " + m_protocolVersion);
    System.out.println("statusCode: " + m_statusCode);
    System.out.println("contentLength: " + m_contentLength);
    System.out.println("referringURL: " + m_referringURL);
    System.out.println("requestPort: " + m_requestPort);
    System.out.println("aggregateSize: " + m_aggregateSize);
    System.out.println("stringFound: " + m_stringFound);
    System.out.println("stringNotFound: " + m_stringNotFound);
    System.out.println("GMTOffset: " + m_GMTOffset);

  }

  /**
   * Builds a never-stored record with the endpoint and GMT offset empty and both flags false, so
   * the first persist inserts a row.
   */
  public CrawlerStatistics(String recordID,
       String taskInfoID,
       String requestIP,
       String userName,
       String userAuth,
       String dateStamp,
       String method,
       String URI,
       String protocolVersion,
       int statusCode,
       int contentLength,
       String referringURL,
       int requestPort,
       long aggregateSize,
       String stringFound,
       String stringNotFound)
  {
    this.m_recordID = recordID;
    this.m_endpointID = "";
    this.m_taskInfoID = taskInfoID;
    this.m_requestIP = requestIP;
    this.m_userName = userName;
    this.m_userAuth = userAuth;
    this.m_dateStamp = dateStamp;
    this.m_method = method;
    this.m_URI = URI;
    this.m_protocolVersion = protocolVersion;
    this.m_statusCode = statusCode;
    this.m_contentLength = contentLength;
    this.m_referringURL = referringURL;
    this.m_requestPort = requestPort;
    this.m_aggregateSize = aggregateSize;
    this.m_stringFound = stringFound;
    this.m_stringNotFound = stringNotFound;

    this.m_GMTOffset = "";

    m_insync_withdb = false;
    m_exists_indb = false;

    propertyChangeSupport = new PropertyChangeSupport(this);

  }

  /**
   * Wraps an existing row by ID; every field stays blank until sync fills it. Because
   * m_exists_indb starts true and the sync flag false, persist before sync would update that row
   * with the blank values.
   */
  public CrawlerStatistics(String recordID)
  {
    m_recordID = recordID;

    m_endpointID = "";
    m_taskInfoID = "";
    m_requestIP = "";
    m_userName = "";
    m_userAuth = "";
    m_dateStamp = "";
    m_method = "";
    m_URI = "";
    m_protocolVersion = "";
    m_statusCode = 0;
    m_contentLength = 0;
    m_referringURL = "";
    m_requestPort = 0;
    m_aggregateSize = 0;
    m_stringFound = "";
    m_stringNotFound = "";

    m_GMTOffset = "";

    m_insync_withdb = false;
    m_exists_indb = true;

    propertyChangeSupport = new PropertyChangeSupport(this);

  }

  /**
   * Blank record with no ID; as with the full constructor, the first persist inserts.
   */
  public CrawlerStatistics() {

    m_recordID = "";

    m_endpointID = "";
    m_taskInfoID = "";
    m_requestIP = "";
    m_userName = "";
    m_userAuth = "";
    m_dateStamp = "";
    m_method = "";
    m_URI = "";
    m_protocolVersion = "";
    m_statusCode = 0;
    m_contentLength = 0;
    m_referringURL = "";
    m_requestPort = 0;
    m_aggregateSize = 0;
    m_stringFound = "";
    m_stringNotFound = "";

    m_GMTOffset = "";

    m_insync_withdb = false;
    m_exists_indb = false;

    propertyChangeSupport = new PropertyChangeSupport(this);
  }

  public String getRecordID() {
      return m_recordID;
  }

  /**
   * Unlike the other setters this leaves the sync flag alone, so persist can still return without
   * writing after only the ID changed.
   */
  public void setRecordID(String recordID) {
      m_recordID = recordID;
  }

  public String getEndpointID() {
      return m_endpointID;
  }

  public void setEndpointID(String endpointID) {
      m_endpointID = endpointID;
      m_insync_withdb = false;
  }

  public String getTaskInfoID() {
      return m_taskInfoID;
  }

  public void setTaskInfoID(String taskInfoID) {
      m_taskInfoID = taskInfoID;
      m_insync_withdb = false;
  }

  public String getRequestIP() {
      return m_requestIP;
  }

  public void setRequestIP(String requestIP) {
      m_requestIP = requestIP;
      m_insync_withdb = false;
  }

  //if no username is present, the log may have "-" placed in the username column to denote
  //that that information is not applicable.  We'll use this in our comparisons
  public String getUserName() {
    // Null and empty both map to "-", while the stored field keeps its own value. A new String is
    // returned each time, so compare results with equals, not ==.
    if ((m_userName == null)||(m_userName.length() == 0)) {
      return new String("-");
    }


      return m_userName;
  }

  public void setUserName(String userName) {
      m_userName = userName;
      m_insync_withdb = false;
  }

  //if no username is present, the log may have "-" placed in the username column to denote
  //that that information is not applicable.  We'll use this in our comparisons
  public String getUserAuth() {
    // Same mapping as getUserName: null or empty gives "-".
    if ((m_userAuth == null)||(m_userAuth.length() == 0))
      {
    	  return new String("-");
      }
      return m_userAuth;
  }

  public void setUserAuth(String userAuth) {
      m_userAuth = userAuth;
      m_insync_withdb = false;
  }

  public String getDateStamp() {
      return m_dateStamp;
  }

  // No GMT offset is applied; the stored date stamp is returned as is.
  public String getGMTDateStamp() {

      return m_dateStamp;

  }

  public void setDateStamp(String dateStamp) {
      m_dateStamp = dateStamp;
      m_insync_withdb = false;
  }

  public String getMethod() {
      return m_method;
  }

  public void setMethod(String method) {
      m_method = method;
      m_insync_withdb = false;
  }

  public String getURI() {
      return m_URI;
  }

  public void setURI(String URI) {
      m_URI = URI;
      m_insync_withdb = false;
  }

  public String getProtocolVersion() {
      return m_protocolVersion;
  }

  public void setProtocolVersion(String protocolVersion) {
      m_protocolVersion = protocolVersion;
      m_insync_withdb = false;
  }

  public int getStatusCode() {
      return m_statusCode;
  }

  public void setStatusCode(int statusCode) {
      m_statusCode = statusCode;
      m_insync_withdb = false;
  }

  public int getContentLength() {
      return m_contentLength;
  }

  public void setContentLength(int contentLength) {
      m_contentLength = contentLength;
      m_insync_withdb = false;
  }

  public String getReferringURL() {
      return m_referringURL;
  }

  public void setReferringURL(String referringURL) {
      m_referringURL = referringURL;
      m_insync_withdb = false;
  }

  public int getRequestPort() {
      return m_requestPort;
  }

  public void setRequestPort(int requestPort) {
      m_requestPort = requestPort;
      m_insync_withdb = false;
  }

  public long getAggregateSize() {
      return m_aggregateSize;
  }

  public void setAggregateSize(long aggregateSize) {
      m_aggregateSize = aggregateSize;
      m_insync_withdb = false;
  }


  public String[] getStringFound() {
    //split the stored string on the whole delimiter sequence;
    //zero length entries are skipped
    return splitEntries(m_stringFound);
  }

  public void setStringFound(String[] stringFound) {

    StringBuffer tmpBuf = new StringBuffer();
    // Each entry is followed by the delimiter, the last one included. Example: {"x", "", "y"} is
    // stored as x D D y D, with D the delimiter, and read back as {"x", "y"} because splitEntries
    // drops empty pieces.
    for(int i = 0; i < stringFound.length; i++) {

      tmpBuf.append(stringFound[i] + delimiter);
    }
    m_stringFound = tmpBuf.toString();
    m_insync_withdb = false;
  }

  public String[] getStringNotFound() {
    //split the stored string on the whole delimiter sequence;
    //zero length entries are skipped
    return splitEntries(m_stringNotFound);
  }

  /**
   * Walks the stored string from one delimiter to the next with indexOf, adding each non-empty
   * piece, then adds any text after the last delimiter. Example: a D b gives {"a", "b"}; an empty
   * string, or one made only of delimiters, gives an empty array.
   */
  private static String[] splitEntries(String stored) {
    ArrayList parts = new ArrayList();
    int start = 0;
    int end;
    while ((end = stored.indexOf(delimiter, start)) != -1) {
      if (end > start) {
        parts.add(stored.substring(start, end));
      }
      // Skips both characters of the delimiter, so a comma on its own never splits an entry.
      start = end + delimiter.length();
    }
    if (start < stored.length()) {
      parts.add(stored.substring(start));
    }
    return (String[]) parts.toArray(new String[parts.size()]);
  }

  public void setStringNotFound(String[] stringNotFound) {
    // Same encoding as setStringFound: every entry is followed by the delimiter.
    StringBuffer tmpBuf = new StringBuffer();
    for(int i = 0; i < stringNotFound.length; i++) {

      tmpBuf.append(stringNotFound[i] + delimiter);
    }
    m_stringNotFound = tmpBuf.toString();
    m_insync_withdb = false;
  }


  public String getGMTOffset() {
    return m_GMTOffset;
  }

  public void setGMTOffset(String GMTOffset) {
    // does not mark the record out of sync with the database
    m_GMTOffset = GMTOffset;
  }

  /**
   * Package-private, so only classes in this package can read or change the persistence flags.
   */
  boolean get_exists_indb() {
    return m_exists_indb;
  }

  void set_exists_indb(boolean exists_indb) {
    m_exists_indb = exists_indb;
  }

  boolean get_insync_withdb() {
    return m_insync_withdb;
  }

  void set_insync_withdb(boolean insync_withdb) {
    m_insync_withdb = insync_withdb;
  }


  /**
   * Loads the row for m_recordID in the same field order as the persist arguments. String columns
   * read as SQL NULL become empty strings, while int and long columns take JDBC's 0 for NULL; the
   * GMT offset is not read and keeps its value. A missing row raises DBNoSuchElementException and
   * an SQLException becomes DBSyncException.
   */
  public boolean sync() throws DBSyncException, DBNoSuchElementException {

  ResultSet rset = null;

    try {

      CrawlerStatistics_DBManager db = new CrawlerStatistics_DBManager();
      rset = db.readCrawlerStatistics(this.m_recordID);
      if (rset.next())
      {
        m_recordID = rset.getString(1);
	if (m_recordID == null) { m_recordID = ""; } //make sure
                m_endpointID = rset.getString(2);
        if (m_endpointID == null) { m_endpointID = ""; } // make sure
                m_taskInfoID = rset.getString(3);
        if (m_taskInfoID == null) { m_taskInfoID = ""; } // make sure
                m_requestIP = rset.getString(4);
        if (m_requestIP == null) { m_requestIP = ""; } // make sure
                m_userName = rset.getString(5);
        if (m_userName == null) { m_userName = ""; } // make sure
                m_userAuth = rset.getString(6);
        if (m_userAuth == null) { m_userAuth = ""; } // make sure
                m_dateStamp = rset.getString(7);
        if (m_dateStamp == null) { m_dateStamp = ""; } // make sure
                m_method = rset.getString(8);
        if (m_method == null) { m_method = ""; } // make sure
                m_URI = rset.getString(9);
        if (m_URI == null) { m_URI = ""; } // make sure
                m_protocolVersion = rset.getString(10);
        if (m_protocolVersion == null) { m_protocolVersion = ""; } // make sure
                m_statusCode = rset.getInt(11);
        m_contentLength = rset.getInt(12);
        m_referringURL = rset.getString(13);
        if (m_referringURL == null) { m_referringURL = ""; } // make sure
                m_requestPort = rset.getInt(14);
        m_aggregateSize = rset.getLong(15);
        m_stringFound = rset.getString(16);
        if (m_stringFound == null) { m_stringFound = ""; } // make sure
                m_stringNotFound = rset.getString(17);
        if (m_stringNotFound == null) { m_stringNotFound = ""; } // make sure 

      } else {

        throw new DBNoSuchElementException();

      }

    } catch (SQLException e) {

      throw new DBSyncException();

    } finally {

      // The result set is closed even when reading fails. An SQLException on close becomes a
      // DBSyncException that replaces any exception already in flight.
      try {

        if (rset != null) {
          rset.close();
        }

      } catch (SQLException e) {

        throw new DBSyncException();

      }

    }

    // Reached only after a row was read, so the record now matches its stored row.
    m_exists_indb = true;
    m_insync_withdb = true;
    return true;

  }

  /**
   * An existing row is updated; otherwise a row is inserted and then marked existing. If the
   * manager throws, both flags keep their old values, so a retry makes the same update-or-insert
   * choice.
   */
  public void persist() throws DBPersistException {

    //Don't represist if not needed
    if (m_insync_withdb) {

      return;

    }
    if (m_exists_indb == true) {

      CrawlerStatistics_DBManager db = new CrawlerStatistics_DBManager();
      db.updateCrawlerStatistics(this.m_recordID,
                    this.m_endpointID,
                    this.m_taskInfoID,
                    this.m_requestIP,
                    this.m_userName,
                    this.m_userAuth,
                    this.m_dateStamp,
                    this.m_method,
                    this.m_URI,
                    this.m_protocolVersion,
                    this.m_statusCode,
                    this.m_contentLength,
                    this.m_referringURL,
                    this.m_requestPort,
                    this.m_aggregateSize,
                    this.m_stringFound,
                    this.m_stringNotFound);

    } else {

      CrawlerStatistics_DBManager db = new CrawlerStatistics_DBManager();
      db.persistCrawlerStatistics(this.m_recordID,
                    this.m_endpointID,
                    this.m_taskInfoID,
                    this.m_requestIP,
                    this.m_userName,
                    this.m_userAuth,
                    this.m_dateStamp,
                    this.m_method,
                    this.m_URI,
                    this.m_protocolVersion,
                    this.m_statusCode,
                    this.m_contentLength,
                    this.m_referringURL,
                    this.m_requestPort,
                    this.m_aggregateSize,
                    this.m_stringFound,
                    this.m_stringNotFound);

      m_exists_indb = true;
    }

    m_insync_withdb = true;

  }


  public void delete() throws DBDeleteException {

    // After deletion both flags are false, so a later persist would insert the record again.
    CrawlerStatistics_DBManager db = new CrawlerStatistics_DBManager();
    db.deleteCrawlerStatistics(this.m_recordID);
    m_exists_indb = false;
    m_insync_withdb = false;

  }

  /**
   * Returns how many records were deleted
   */
  public static int deleteByDate(String date) throws DBDeleteException {
    int returnInt = 0;
    try {
	// A DBSyncException from the bulk delete is rethrown as DBDeleteException, so callers handle a
	// single exception type.
	returnInt = (new CrawlerStatistics_DBManager()).bulkDeleteEntriesByDate(date);
    } catch (DBSyncException dbse) {
         throw new DBDeleteException("Synchronization problem during bulk delete");
    }
    return returnInt;
  }

  /*
   * Deletes all statistical data and SI reports associated with a single taskID.
   */

  public static void deleteAllForTaskID(String taskID) throws DBDeleteException {

    // Statistics rows are deleted before SI reports. If report deletion throws IOException, the
    // rows are already gone and the error is rethrown as DBDeleteException carrying the same
    // message.
    if(taskID != null && taskID.length() != 0) {
	(new CrawlerStatistics_DBManager()).deleteAllForTaskID(taskID);
        try {
          ReportManager.deleteSIReportsByTaskID(taskID);
        } catch (IOException ex) {
          throw new DBDeleteException(ex.getMessage());
        }
    } else {
	throw new DBDeleteException("deleteAllForTaskID requires a non-null, non-zero length taskid.");
    }
  }

  public static int countEntries() throws DBSyncException {
    int returnInt = 0;
    ResultSet rset = null;
    try {
      // Reads a single count from the first row; an empty result leaves the count at 0.
      rset = (new CrawlerStatistics_DBManager()).countEntries();

      if(rset.next()) {
	returnInt = rset.getInt(1);
      }

    } catch (SQLException e) {
	throw new DBSyncException(e.toString() + ":" + e.getMessage());
    } finally {
      try {
        if (rset != null)
          rset.close();
      }
      catch (SQLException e){
        throw new DBSyncException();
      }
    }
    return returnInt;
  }

  public static int countEntries(String task_id) throws DBSyncException {
    int returnInt = 0;
    ResultSet rset = null;

    try {
	// Same as countEntries() but limited to one task ID; an empty result also gives 0.
	rset = (new CrawlerStatistics_DBManager()).countEntries(task_id);
	if (rset.next()) {
	  returnInt = rset.getInt(1);
	}
    } catch (SQLException e) {
	throw new DBSyncException(e.toString() + ":" + e.getMessage());
    } finally {
	try {
	  if(rset != null) {
	    rset.close();
	  }
	} catch (SQLException e) {
	  throw new DBSyncException();
	}
    }
    return returnInt;
  }

  /**
   * Returns how many records were deleted
   */
  public static int deleteBeforeDate(Date date) throws DBDeleteException {
    // Walks backwards from date in windows of deleteDelta, deleting each window until one deletes
    // nothing, then removes everything older in one call. Example with the one-hour default and
    // date 12:00: windows 11:00-12:00 and 10:00-11:00 delete rows and 09:00-10:00 deletes none.
    // The loop ends with the cutoff at 09:00, the final call deletes everything before 09:00, and
    // the return value is the sum of all calls.
    long dateBeforeLong = date.getTime();
    int totalDeleted = 0;
    int numDeleted = 0;


    do {

      long dateMinusOneDayLong = dateBeforeLong - deleteDelta;
      numDeleted = ((new CrawlerStatistics_DBManager()).deleteBetweenDates(new Date(dateMinusOneDayLong), new Date(dateBeforeLong)));
      totalDeleted+=numDeleted;
      dateBeforeLong = dateMinusOneDayLong;
    } while(numDeleted > 0);


    totalDeleted += (new CrawlerStatistics_DBManager()).deleteBeforeDate(new Date(dateBeforeLong));

    return totalDeleted;

  }

  /**
   * Fires CrawlerStats with a null old value, which PropertyChangeSupport always delivers.
   * Listeners get this same object, and it is cleared as soon as they return, so they must copy
   * what they need during the callback. Afterwards the object is a blank, never-stored record with
   * both flags false.
   */
  public void setRecordTerminator() {
   //In case anyone's listening, send this CrawlerStatistics
   //to them as the control record
    oldValue = null;
    newValue = this;

  //fire the event named "CrawlerStats" to the PropertyChange Listeners
  firePropertyChange("CrawlerStats", oldValue, newValue);

  //reset the fields and finally set the record inactive
  m_recordID="";

  m_endpointID="";
  m_taskInfoID="";
  m_requestIP="";
  m_userName="";
  m_userAuth="";
  m_dateStamp="";
  m_method="";
  m_URI="";
  m_protocolVersion="";
  m_statusCode=0;
  m_contentLength=0;
  m_referringURL="";
  m_requestPort=0;
  m_aggregateSize=0;
  m_stringFound="";
  m_stringNotFound="";

  m_GMTOffset="";

  m_insync_withdb = false;
  m_exists_indb = false;

  }

  /**
     * Method for adding a listener to recieve notification of changes to this Xtela instance
     *
     * @param listener PropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Method for removing listener
     *
     * @param listener PropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    /**
     * Fires property change to all objects where a listener has been set
     *
     * @param propertyName String
     * @param oldValue Object
     * @param newValue Object
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
        {
            // Public, so any caller can send events to this record's listeners, not only
            // setRecordTerminator.
            propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
}
