/*
 * Holds a task's timing and retry limits as five long values, with -1 as the unset marker set by
 * the constructors. Objects are filled from a ResultSet by load, refreshed by sync, and written by
 * persist, which picks update or insert from m_exists_indb and then persists each attached
 * transaction constraint under this object's UUID. getTransConstraints reads those child
 * constraints by UUID on first use and caches them in m_transConstraints, and sync triggers that
 * read after loading the row. getTaskConstraints builds one instance per row of the whole table.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class StmTaskConstraints extends TaskConstraints implements PersistentObject   {
    public void DBG_println() {
        System.out.println("[StmTaskConstraints]");
        System.out.println("UUID: " + m_UUID);
        System.out.println("serviceTimeConstraint: " + m_serviceTimeConstraint);
        System.out.println("roundTripTimeConstraint: " + m_roundTripTimeConstraint);
        System.out.println("numberURLRetries: " + numberURLRetries);
        System.out.println("timeBeforeTimeout: " + timeBeforeTimeout);
        System.out.println("lagTimeBetweenRetries: " + lagTimeBetweenRetries);
    }

    private long m_serviceTimeConstraint;

    private long m_roundTripTimeConstraint;

    private long numberURLRetries;

    private long timeBeforeTimeout;

    private long lagTimeBetweenRetries;

    /**
     * Child transaction constraints. Null means not read yet, so getTransConstraints will query
     * for them. persist writes whatever list is held here, including one given through
     * setTransConstraints.
     */
    Vector m_transConstraints;

    public StmTaskConstraints() {
        m_serviceTimeConstraint = -1;
        m_roundTripTimeConstraint = -1;
        numberURLRetries = -1;
        timeBeforeTimeout = -1;
        lagTimeBetweenRetries = -1;
    }

    /**
     * Constructor for new StmTaskConstraints
     */
    public StmTaskConstraints(String uuid, long s, long r) {
        super(uuid);
        m_serviceTimeConstraint = s;
        m_roundTripTimeConstraint = r;
        numberURLRetries = -1;
        timeBeforeTimeout = -1;
        lagTimeBetweenRetries = -1;
    }

    /**
     * Only the service and round-trip limits are given. The UUID is left to the superclass's
     * no-argument constructor, and the other three limits start at -1.
     */
    public StmTaskConstraints(long s, long r) {
        m_serviceTimeConstraint = s;
        m_roundTripTimeConstraint = r;
        numberURLRetries = -1;
        timeBeforeTimeout = -1;
        lagTimeBetweenRetries = -1;
    }

    public StmTaskConstraints(String uuid) {
        super(uuid);
        m_serviceTimeConstraint = -1;
        m_roundTripTimeConstraint = -1;
        numberURLRetries = -1;
        timeBeforeTimeout = -1;
        lagTimeBetweenRetries = -1;
    }

    /**
     * The caller must already have moved rs onto a row, as getTaskConstraints does with next().
     * The object is marked as stored, so a later persist updates the row instead of inserting one.
     */
    public StmTaskConstraints(ResultSet rs) throws SQLException {
        load(rs);
        m_exists_indb = true;
    }

    public long getServiceTimeConstraint() {
        return m_serviceTimeConstraint;
    }

    public void setServiceTimeConstraint(long d) {
        m_serviceTimeConstraint = d;
    }

    public long getRoundTripTimeConstraint() {
        return m_roundTripTimeConstraint;
    }

    public void setRoundTripTimeConstraint(long d) {
        m_roundTripTimeConstraint = d;
    }

    public long getNumberURLRetries() {
        return numberURLRetries;
    }

    public void setNumberURLRetries(long d) {
        numberURLRetries = d;
    }

    public long getTimeBeforeTimeout() {
        return timeBeforeTimeout;
    }

    public void setTimeBeforeTimeout(long d) {
        timeBeforeTimeout = d;
    }

    public long getLagTimeBetweenRetries() {
        return lagTimeBetweenRetries;
    }

    public void setLagTimeBetweenRetries(long d) {
        lagTimeBetweenRetries = d;
    }

    public void setTransConstraints(Vector transLst) {
        m_transConstraints = transLst;
    }

    /**
     * Without a UUID there is nothing to query by, so the method prints a message and returns
     * null. If the read throws DBSyncException, the message is printed and the cache stays null,
     * so the next call tries the read again.
     */
    public Vector getTransConstraints() {
        Vector transConstraints = null;

        if (null == m_UUID) {
            System.out.println("StmTaskConstraints does not have a UUID yet");
            return null;
        }

        if (null == m_transConstraints) {
            try {
                transConstraints = StmTransConstraints.readByConstraintID(m_UUID);
            } catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException dbse) {
                System.out.println("Could not read TransConstraints" + dbse.getMessage());
            }
            m_transConstraints = transConstraints;
        }
        return m_transConstraints;
    }

    /**
     * Reloads the five limits for m_UUID. A missing row raises DBNoSuchElementException, and an
     * SQLException from the read or from closing the result set becomes DBSyncException.
     */
    public boolean sync() throws DBSyncException, DBNoSuchElementException {
        ResultSet rs = null;
        try {
            rs = StmTaskConstraints_DBManager.instance().readStmTaskConstraints(m_UUID);
            if (rs.next()) {
                load(rs);
            } else
                throw new DBNoSuchElementException("No StmTaskConstraints with uuid = " + m_UUID);
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        // This loads the children only when none are cached, so a list set earlier is kept and not
        // replaced.
        getTransConstraints();
        m_exists_indb = true;
        return true;
    }

    public void persist() throws DBPersistException {
        // Update path. Each child is pointed at this UUID and marked out of sync before its own
        // persist, so every child is written again even if it has not changed.
        if (m_exists_indb) {
            StmTaskConstraints_DBManager.instance().updateStmTaskConstraints(m_UUID, m_serviceTimeConstraint, m_roundTripTimeConstraint,
                    numberURLRetries, timeBeforeTimeout, lagTimeBetweenRetries);

            if (null != m_transConstraints) {
                for (int i = 0; i < m_transConstraints.size(); i++) {
                    StmTransConstraints c = (StmTransConstraints) m_transConstraints.elementAt(i);
                    c.setStmTaskConstrId(m_UUID);
                    c.set_insync_withdb(false);
                    c.persist();
                }
            }
        } else {
            // Insert path. Besides taking this UUID as parent, each child has its UUID set to ""
            // and its stored flag cleared before its own persist runs.
            StmTaskConstraints_DBManager.instance().persistStmTaskConstraints(m_UUID, m_serviceTimeConstraint, m_roundTripTimeConstraint,
                    numberURLRetries, timeBeforeTimeout, lagTimeBetweenRetries);

            if (null != m_transConstraints) {
                for (int i = 0; i < m_transConstraints.size(); i++) {
                    StmTransConstraints c = (StmTransConstraints) m_transConstraints.elementAt(i);
                    c.setUUID("");
                    c.setStmTaskConstrId(m_UUID);
                    c.set_insync_withdb(false);
                    c.set_exists_indb(false);
                    c.persist();
                }
            }
            // The flag is set only after the row and all children are written. If any persist
            // throws, it stays false and the next persist takes the insert path again.
            m_exists_indb = true;
        }
    }

    /**
     * Only this object's row is removed through the manager. The cached children are not touched
     * here.
     */
    public void delete() throws DBDeleteException {
        StmTaskConstraints_DBManager.instance().deleteEntry(m_UUID);
        m_exists_indb = false;
    }

    public boolean equals(StmTaskConstraints c) {
        return equals(c, false);
    }

    /**
     * Compares the five limits only. deep is ignored, and UUIDs and child lists are not compared,
     * so two rows with equal limits are equal. A null argument throws NullPointerException.
     */
    public boolean equals(StmTaskConstraints c, boolean deep) {
        if (c.m_serviceTimeConstraint == m_serviceTimeConstraint && c.m_roundTripTimeConstraint == m_roundTripTimeConstraint
                && c.numberURLRetries == numberURLRetries && c.timeBeforeTimeout == timeBeforeTimeout
                && c.lagTimeBetweenRetries == lagTimeBetweenRetries) {
            return true;
        }
        return false;
    }

    /**
     * Each row goes through the ResultSet constructor, so every result is marked as stored. An
     * empty table gives an empty enumeration.
     */
    public static Enumeration getTaskConstraints() throws DBSyncException, DBNoSuchElementException {
        java.util.Vector ttvec = new java.util.Vector();
        ResultSet rs = null;
        try {
            rs = StmTaskConstraints_DBManager.instance().readAllTaskConstraints();

            while (rs.next()) {
                StmTaskConstraints constraints = new StmTaskConstraints(rs);
                ttvec.addElement(constraints);
            }
        } catch (SQLException sqle) {
            throw new DBSyncException(sqle.getMessage());
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                throw new DBSyncException(sqle.getMessage());
            }
        }

        return ttvec.elements();
    }

    /**
     * Columns are read by position: uuid, service time, round-trip time, URL retries, timeout,
     * lag. The method returns 6, the last index read. A null uuid becomes "". JDBC getLong returns
     * 0 for SQL NULL, so an unset column loads as 0, not -1.
     */
    public int load(ResultSet rs) throws SQLException {
        int idx = 0;
        String uuid = null;

        uuid = rs.getString(++idx);
        m_UUID = (null != uuid) ? uuid : "";

        m_serviceTimeConstraint = rs.getLong(++idx);

        m_roundTripTimeConstraint = rs.getLong(++idx);

        numberURLRetries = rs.getLong(++idx);

        timeBeforeTimeout = rs.getLong(++idx);

        lagTimeBetweenRetries = rs.getLong(++idx);

        return idx;
    }
}
