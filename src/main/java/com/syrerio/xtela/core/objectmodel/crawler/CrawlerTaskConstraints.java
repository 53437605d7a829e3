/*
 * Holds a crawler task's page-size limits and three list strings, and moves them to and from one
 * row through CrawlerTaskConstraints_DBManager. sync() loads the row and marks it present, after
 * which persist() updates it. An object never synced or persisted inserts instead and keeps the id
 * the insert used. delete() clears the flag, so the next persist() inserts again.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The constraints of a crawler task: one row of CRAWLERTASKCONSTRAINTS, read by sync() and
 * written back as a whole by persist().
 */
public class CrawlerTaskConstraints extends TaskConstraints {
  private int m_minPageSize;
  private int m_maxPageSize;
  /**
   * The lists start as "" and sync keeps NULL columns as "", so neither inserts nor callers see
   * null.
   */
  private String m_verificationList = "";
  private String m_constraintList = "";
  private String m_responseCodeList = "";

  public CrawlerTaskConstraints(String uuid) {
    super(uuid);
  }

  /**
   * Reads the row of this UUID; null strings become "".
   */
  public boolean sync() throws DBSyncException, DBNoSuchElementException {
    ResultSet rs = null;
    try {
      rs = CrawlerTaskConstraints_DBManager.instance().readCrawlerTaskConstraints(m_UUID);
      // With no row, this throws before any field changes and leaves m_exists_indb unchanged, so a
      // later persist() still inserts.
      if (!rs.next())
        throw new DBNoSuchElementException("No CrawlerTaskConstraints with uuid = " + m_UUID);
      // Column 1 is the UUID, which is already held, so reading starts at 2. A NULL int column
      // comes back from getInt as 0.
      m_minPageSize = rs.getInt(2);
      m_maxPageSize = rs.getInt(3);
      m_verificationList = text(rs.getString(4));
      m_constraintList = text(rs.getString(5));
      m_responseCodeList = text(rs.getString(6));
    } catch (SQLException e) {
      throw new DBSyncException(e.getMessage());
    } finally {
      try {
        if (rs != null)
          rs.close();
      } catch (SQLException e) {
        // An error while closing replaces any exception already thrown in the try.
        throw new DBSyncException(e.getMessage());
      }
    }
    m_exists_indb = true;
    return true;
  }

  public void persist() throws DBPersistException {
    if (m_exists_indb) {
      CrawlerTaskConstraints_DBManager.instance().updateCrawlerTaskConstraints(m_UUID, m_minPageSize,
          m_maxPageSize, m_verificationList, m_constraintList, m_responseCodeList);
    } else {
      // For an m_UUID of "", the manager returns a sequence id that replaces it here, so later
      // updates and deletes reach the inserted row.
      m_UUID = CrawlerTaskConstraints_DBManager.instance().persistCrawlerTaskConstraints(m_UUID, m_minPageSize,
          m_maxPageSize, m_verificationList, m_constraintList, m_responseCodeList);
      m_exists_indb = true;
    }
  }

  public void delete() throws DBDeleteException {
    CrawlerTaskConstraints_DBManager.instance().deleteEntry(m_UUID);
    m_exists_indb = false;
  }

  private static String text(String value) {
    return (null == value) ? "" : value;
  }
}
