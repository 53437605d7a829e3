/*
 * Holds a crawler task's parameters (a root URL, credentials, proxy credentials, three list
 * strings and four int limits) and moves them to and from one row through
 * CrawlerTaskParameters_DBManager. sync() fills every field and marks the row present. persist()
 * updates that row, or, when none is known, inserts and keeps the id the insert used. delete()
 * clears the flag, so the next persist() inserts.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The parameters of a crawler task: one row of CRAWLERTASKPARAMETERS, read by sync() and written
 * back as a whole by persist().
 */
public class CrawlerTaskParameters extends TaskParameters {
  /**
   * The string fields start as "" and sync maps NULL columns back to "", so none is null after
   * construction or sync.
   */
  private String m_rootURL = "";
  private String m_username = "";
  private String m_password = "";
  private String m_proxyUsername = "";
  private String m_proxyPassword = "";
  private String m_realmList = "";
  private String m_domainList = "";
  private String m_userExclusions = "";
  /**
   * The four limits default to 0, which is also what getInt returns for a NULL column.
   */
  private int m_nodeDepthLimit;
  private int m_nodeLimit;
  private int m_timeLimit;
  private int m_eventThrottle;

  public CrawlerTaskParameters(String uuid) {
    super(uuid);
  }

  /**
   * Reads the row of this UUID; null strings become "".
   */
  public boolean sync() throws DBSyncException, DBNoSuchElementException {
    ResultSet rs = null;
    try {
      rs = CrawlerTaskParameters_DBManager.instance().readCrawlerTaskParameters(m_UUID);
      // A missing row throws before any field changes and leaves m_exists_indb unchanged.
      if (!rs.next())
        throw new DBNoSuchElementException("No CrawlerTaskParameters with uuid = " + m_UUID);
      // Column 1 is the UUID, which is already held, so reading starts at 2 and follows the
      // manager's COLUMNS order.
      m_rootURL = text(rs.getString(2));
      m_username = text(rs.getString(3));
      m_password = text(rs.getString(4));
      m_proxyUsername = text(rs.getString(5));
      m_proxyPassword = text(rs.getString(6));
      m_realmList = text(rs.getString(7));
      m_domainList = text(rs.getString(8));
      m_userExclusions = text(rs.getString(9));
      m_nodeDepthLimit = rs.getInt(10);
      m_nodeLimit = rs.getInt(11);
      m_timeLimit = rs.getInt(12);
      m_eventThrottle = rs.getInt(13);
    } catch (SQLException e) {
      throw new DBSyncException(e.getMessage());
    } finally {
      try {
        if (rs != null)
          rs.close();
      } catch (SQLException e) {
        throw new DBSyncException(e.getMessage());
      }
    }
    m_exists_indb = true;
    return true;
  }

  public void persist() throws DBPersistException {
    if (m_exists_indb) {
      CrawlerTaskParameters_DBManager.instance().updateCrawlerTaskParameters(m_UUID, m_rootURL, m_username,
          m_password, m_proxyUsername, m_proxyPassword, m_realmList, m_domainList, m_userExclusions,
          m_nodeDepthLimit, m_nodeLimit, m_timeLimit, m_eventThrottle);
    } else {
      // An empty m_UUID is swapped here for the manager's sequence id, so later calls address the
      // inserted row.
      m_UUID = CrawlerTaskParameters_DBManager.instance().persistCrawlerTaskParameters(m_UUID, m_rootURL, m_username,
          m_password, m_proxyUsername, m_proxyPassword, m_realmList, m_domainList, m_userExclusions,
          m_nodeDepthLimit, m_nodeLimit, m_timeLimit, m_eventThrottle);
      m_exists_indb = true;
    }
  }

  public void delete() throws DBDeleteException {
    CrawlerTaskParameters_DBManager.instance().deleteEntry(m_UUID);
    m_exists_indb = false;
  }

  private static String text(String value) {
    return (null == value) ? "" : value;
  }
}
