/*
 * Holds one transaction's constraint record and moves it to and from a database table through
 * StmTransConstraints_DBManager. The record has three lists of strings, two time limits, a
 * transaction index and an ARM correlation flag. Two flags track database state: m_exists_indb
 * picks update or insert in persist, and m_insync_withdb lets persist skip writing when nothing
 * has changed. sync, readByIndex and readByConstraintID all map result columns 1 to 9 in the same
 * order: UUID, task constraint id, affirm list, violate list, response code list, service time,
 * round trip time, index, ARM flag. Every data setter except setUUID clears the sync flag, so the
 * next persist writes.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.MaxFieldExceededException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class StmTransConstraints
        implements PersistentObject, java.io.Serializable {
    private String m_UUID;
    private String m_StmTaskConstrId;
    private String m_searchStringAffirmList;
    private String m_searchStringViolateList;
    private String m_responseCodeList;
    /**
     * Starts at -1 in the constructors that take no constraint values. A record read from the
     * database gets whatever column 6 holds.
     */
    private long m_serviceTimeConstraint;
    private long m_roundTripTimeConstraint;
    private int m_transIndex;
    /**
     * Kept as an int, 0 or 1 when set here, because it is written to and read from column 9 as an
     * int. A value read back may be any int.
     */
    private int m_armcorrelation;
    /**
     * Two characters long, which is why the String[] setters count 2 extra characters per element
     * in their size estimate.
     */
    private static final String delimiter;

    /**
     * Writes every data field to standard output, one per line. The two database-state flags are
     * not printed.
     */
    public void DBG_println() {
        System.out.println("[StmTransConstraints]");
        System.out.println(new StringBuffer().append("UUID: ").append(this.m_UUID).toString());
        System.out.println(new StringBuffer().append("StmTaskConstrId: ").append(this.m_StmTaskConstrId).toString());
        System.out.println(new StringBuffer().append("searchStringAffirmList: ").append(this.m_searchStringAffirmList)
                .toString());
        System.out.println(new StringBuffer().append("searchStringViolateList: ")
                .append(this.m_searchStringViolateList).toString());
        System.out.println(new StringBuffer().append("responseCodeList: ").append(this.m_responseCodeList).toString());
        System.out.println(new StringBuffer().append("serviceTimeConstraint: ").append(this.m_serviceTimeConstraint)
                .toString());
        System.out.println(new StringBuffer().append("roundTripTimeConstraint: ")
                .append(this.m_roundTripTimeConstraint).toString());
        System.out.println(new StringBuffer().append("transIndex: ").append(this.m_transIndex).toString());
        System.out.println(new StringBuffer().append("ARMCorrelation: ").append(this.m_armcorrelation).toString());
    }

    /**
     * Upper bound checked only by the String[] overload of setSearchStringAffirmList. The String
     * overload stores its value without checking.
     */
    public static final int MAX_AFFIRMLIST = 1024;

    public static final int MAX_VIOLATELIST = 1024;

    public static final int MAX_RESPLIST = 1024;
    /**
     * Set true by sync, persist and the static readers. Cleared by data setters and delete. While
     * true, persist returns without touching the database.
     */
    private boolean m_insync_withdb;
    /**
     * Decides whether persist calls update (true) or insert (false). It is not cleared by setters,
     * only by delete or set_exists_indb.
     */
    private boolean m_exists_indb;

    // List separator: a comma followed by the control character 0x15
    static {
        char[] delim = {',', '\025'};
        delimiter = new String(delim);
    }

    /**
     * Empty record with both flags false. The static readers build on this and then overwrite
     * every column field from a result row.
     */
    public StmTransConstraints() {
        this.m_UUID = "";
        this.m_StmTaskConstrId = "";
        this.m_searchStringAffirmList = "";
        this.m_searchStringViolateList = "";
        this.m_responseCodeList = "";
        this.m_serviceTimeConstraint = -1L;
        this.m_roundTripTimeConstraint = -1L;
        this.m_transIndex = 0;
        this.m_armcorrelation = 0;

        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    /**
     * Record with a caller-chosen UUID that is not yet stored. The first persist therefore
     * inserts, passing this UUID to the manager.
     */
    public StmTransConstraints(String UUID, String StmTaskConstrId, String searchStringAffirmList,
            String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
            long roundTripTimeConstraint, int transIndex, boolean armcorrelation) {
        this.m_UUID = UUID;
        this.m_StmTaskConstrId = StmTaskConstrId;
        this.m_searchStringAffirmList = searchStringAffirmList;
        this.m_searchStringViolateList = searchStringViolateList;
        this.m_responseCodeList = responseCodeList;
        this.m_serviceTimeConstraint = serviceTimeConstraint;
        this.m_roundTripTimeConstraint = roundTripTimeConstraint;
        this.m_transIndex = transIndex;
        // Maps the boolean to 1 or 0, the int form that persist writes to the database.
        if (armcorrelation) this.m_armcorrelation = 1; else {
            this.m_armcorrelation = 0;
        }
        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    /**
     * Same as the constructor above but with ARM correlation off (0).
     */
    public StmTransConstraints(String UUID, String StmTaskConstrId, String searchStringAffirmList,
            String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
            long roundTripTimeConstraint, int transIndex) {
        this.m_UUID = UUID;
        this.m_StmTaskConstrId = StmTaskConstrId;
        this.m_searchStringAffirmList = searchStringAffirmList;
        this.m_searchStringViolateList = searchStringViolateList;
        this.m_responseCodeList = responseCodeList;
        this.m_serviceTimeConstraint = serviceTimeConstraint;
        this.m_roundTripTimeConstraint = roundTripTimeConstraint;
        this.m_transIndex = transIndex;
        this.m_armcorrelation = 0;
        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    /**
     * Leaves the UUID empty. On the first persist the insert branch replaces it with the value the
     * manager returns.
     */
    public StmTransConstraints(String StmTaskConstrId, String searchStringAffirmList,
            String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
            long roundTripTimeConstraint, int transIndex, boolean armcorrelation) {
        this.m_UUID = "";
        this.m_StmTaskConstrId = StmTaskConstrId;
        this.m_searchStringAffirmList = searchStringAffirmList;
        this.m_searchStringViolateList = searchStringViolateList;
        this.m_responseCodeList = responseCodeList;
        this.m_serviceTimeConstraint = serviceTimeConstraint;
        this.m_roundTripTimeConstraint = roundTripTimeConstraint;
        this.m_transIndex = transIndex;
        if (armcorrelation) this.m_armcorrelation = 1; else {
            this.m_armcorrelation = 0;
        }
        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    public StmTransConstraints(String StmTaskConstrId, String searchStringAffirmList,
            String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
            long roundTripTimeConstraint, int transIndex) {
        this.m_UUID = "";
        this.m_StmTaskConstrId = StmTaskConstrId;
        this.m_searchStringAffirmList = searchStringAffirmList;
        this.m_searchStringViolateList = searchStringViolateList;
        this.m_responseCodeList = responseCodeList;
        this.m_serviceTimeConstraint = serviceTimeConstraint;
        this.m_roundTripTimeConstraint = roundTripTimeConstraint;
        this.m_transIndex = transIndex;
        this.m_armcorrelation = 0;
        this.m_insync_withdb = false;
        this.m_exists_indb = false;
    }

    /**
     * Handle to an existing row: m_exists_indb is true and the sync flag is false. The usual next
     * call is sync, which loads the row for this UUID. Calling persist first would update that row
     * with these default values.
     */
    public StmTransConstraints(String UUID) {
        this.m_UUID = UUID;
        this.m_StmTaskConstrId = "";
        this.m_searchStringAffirmList = "";
        this.m_searchStringViolateList = "";
        this.m_responseCodeList = "";
        this.m_serviceTimeConstraint = -1L;
        this.m_roundTripTimeConstraint = -1L;
        this.m_transIndex = 0;
        this.m_armcorrelation = 0;
        this.m_insync_withdb = false;
        this.m_exists_indb = true;
    }

    public String getUUID() {
        return this.m_UUID;
    }

    /**
     * Unlike the other setters, this does not clear m_insync_withdb. A changed UUID alone is not
     * written by the next persist.
     */
    public void setUUID(String UUID) {
        this.m_UUID = UUID;
    }

    public String getStmTaskConstrId() {
        return this.m_StmTaskConstrId;
    }

    public void setStmTaskConstrId(String StmTaskConstrId) {
        this.m_StmTaskConstrId = StmTaskConstrId;
        this.m_insync_withdb = false;
    }

    /**
     * Splits the stored string at the delimiter, so elements set through the String[] setter come
     * back as separate entries.
     */
    public String[] getSearchStringAffirmList() {
        return StringtoStringArray.stringtoStringArray(this.m_searchStringAffirmList,
                delimiter);
    }

    /**
     * Stores the text as given, with no size check. Callers must supply it already joined with the
     * delimiter for the getter to split it correctly.
     */
    public void setSearchStringAffirmList(String searchStringAffirmList) {
        this.m_searchStringAffirmList = searchStringAffirmList;
        this.m_insync_withdb = false;
    }

    /**
     * Estimates the joined size as each element's length plus 2 for the delimiter, and rejects the
     * array before storing anything. For example, {"abc","de"} gives 3+2+2+2 = 9. A single
     * 1023-character element gives 1025, which is over 1024 and throws. An empty array gives 0 and
     * passes.
     */
    public void setSearchStringAffirmList(String[] searchStringAffirmList) {
        int len = 0;
        for (int i = 0; i < searchStringAffirmList.length; i++)
            len = len + searchStringAffirmList[i].length() + 2;
        if (len > MAX_AFFIRMLIST) {
            throw new MaxFieldExceededException("Max size exceeded: "
                    + String.valueOf(MAX_AFFIRMLIST));
        }
        this.m_searchStringAffirmList = 
                StringtoStringArray.stringArraytoString(searchStringAffirmList, delimiter);

        this.m_insync_withdb = false;
    }

    /**
     * Splits the violate list at the delimiter, the same way as the affirm list getter.
     */
    public String[] getSearchStringViolateList() {
        return StringtoStringArray.stringtoStringArray(this.m_searchStringViolateList,
                delimiter);
    }

    /**
     * Raw store with no size check, which leaves formatting to the caller.
     */
    public void setSearchStringViolateList(String searchStringViolateList) {
        this.m_searchStringViolateList = searchStringViolateList;
        this.m_insync_withdb = false;
    }

    /**
     * Uses the same size estimate as the affirm list setter, checked against MAX_VIOLATELIST, then
     * joins the elements with the delimiter.
     */
    public void setSearchStringViolateList(String[] searchStringViolateList) {
        int len = 0;
        for (int i = 0; i < searchStringViolateList.length; i++)
            len = len + searchStringViolateList[i].length() + 2;
        if (len > MAX_VIOLATELIST) {
            throw new MaxFieldExceededException("Max size exceeded: "
                    + String.valueOf(MAX_VIOLATELIST));
        }
        this.m_searchStringViolateList = StringtoStringArray.stringArraytoString(searchStringViolateList,
                delimiter);
        this.m_insync_withdb = false;
    }

    /**
     * Splits the response code list at the delimiter.
     */
    public String[] getResponseCodeList() {
        return StringtoStringArray.stringtoStringArray(this.m_responseCodeList,
                delimiter);
    }

    /**
     * Raw store with no size check.
     */
    public void setResponseCodeList(String responseCodeList) {
        this.m_responseCodeList = responseCodeList;
        this.m_insync_withdb = false;
    }

    /**
     * Uses the same estimate of each element plus 2, checked against MAX_RESPLIST before the list
     * is joined and stored.
     */
    public void setResponseCodeList(String[] responseCodeList) {
        int len = 0;
        for (int i = 0; i < responseCodeList.length; i++)
            len = len + responseCodeList[i].length() + 2;
        if (len > MAX_RESPLIST) {
            throw new MaxFieldExceededException("Max size exceeded: "
                    + String.valueOf(MAX_RESPLIST));
        }
        this.m_responseCodeList = StringtoStringArray.stringArraytoString(responseCodeList,
                delimiter);
        this.m_insync_withdb = false;
    }

    public long getServiceTimeConstraint() {
        return this.m_serviceTimeConstraint;
    }

    public void setServiceTimeConstraint(long serviceTimeConstraint) {
        this.m_serviceTimeConstraint = serviceTimeConstraint;
        this.m_insync_withdb = false;
    }

    public long getRoundTripTimeConstraint() {
        return this.m_roundTripTimeConstraint;
    }

    public void setRoundTripTimeConstraint(long roundTripTimeConstraint) {
        this.m_roundTripTimeConstraint = roundTripTimeConstraint;
        this.m_insync_withdb = false;
    }

    public int getTransIndex() {
        return this.m_transIndex;
    }

    public void setTransIndex(int transIndex) {
        this.m_transIndex = transIndex;
        this.m_insync_withdb = false;
    }

    /**
     * Treats any nonzero value as enabled, so an int other than 1 read from column 9 still counts
     * as true.
     */
    public boolean isARMCorrelationEnabled() {
        if (this.m_armcorrelation == 0)
            return false;
        return true;
    }

    public void setARMCorrelationEnabled(boolean armcorrelation) {
        if (armcorrelation)
            this.m_armcorrelation = 1;
        else {
            this.m_armcorrelation = 0;
        }
        this.m_insync_withdb = false;
    }

    public boolean get_exists_indb() {
        return this.m_exists_indb;
    }

    /**
     * Sets the flag directly. This changes which branch persist takes without any database access.
     */
    public void set_exists_indb(boolean exists_indb) {
        this.m_exists_indb = exists_indb;
    }

    public boolean get_insync_withdb() {
        return this.m_insync_withdb;
    }

    /**
     * Setting this true makes persist skip writing even when fields have changed.
     */
    public void set_insync_withdb(boolean insync_withdb) {
        this.m_insync_withdb = insync_withdb;
    }

    /**
     * Reloads every field from the row whose key is the current UUID, overwriting local changes.
     * It returns true on every normal completion; every failure is thrown.
     */
    public boolean sync()
            throws DBSyncException, DBNoSuchElementException {
        ResultSet result = null;
        try {
            result = StmTransConstraints_DBManager.instance().readStmTransConstraints(
                    this.m_UUID);
            if (result.next()) {
                String value;
                // SQL NULL strings become empty strings, so the getters and equals never meet a
                // null from the database.
                this.m_UUID = ((value = result.getString(1)) == null ? "" : value);
                this.m_StmTaskConstrId = ((value = result.getString(2)) == null ? "" : value);

                this.m_searchStringAffirmList = ((value = result.getString(3)) == null ? "" : value);

                this.m_searchStringViolateList = ((value = result.getString(4)) == null ? "" : value);

                this.m_responseCodeList = ((value = result.getString(5)) == null ? "" : value);

                // JDBC getLong and getInt return 0 for SQL NULL, so a null time limit reads back
                // as 0, not the -1 default.
                this.m_serviceTimeConstraint = result.getLong(6);
                this.m_roundTripTimeConstraint = result.getLong(7);
                this.m_transIndex = result.getInt(8);
                this.m_armcorrelation = result.getInt(9);
            } else {
                // No row for this UUID. The finally block still closes the result set, and the
                // flags stay unchanged.
                throw new DBNoSuchElementException();
            }
        } catch (SQLException e) {
            throw new DBSyncException();
        } finally {
            // A failure to close also becomes DBSyncException. Thrown from finally, it replaces
            // any exception already leaving the try block.
            try {
                if (result != null)
                    result.close();
            } catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        // Reached only after a row was read and closed, so the flags are set only on a full load.
        this.m_exists_indb = true;
        this.m_insync_withdb = true;

        return true;
    }

    /**
     * Writes the record only when it is out of sync. It updates an existing row or inserts a new
     * one, then marks the record in sync.
     */
    public void persist()
            throws DBPersistException {
        if (this.m_insync_withdb) {
            return;
        }

        if (this.m_exists_indb) {
            // Update branch: passes all nine values, keyed by the current UUID.
            StmTransConstraints_DBManager.instance().updateStmTransConstraints(this.m_UUID,

                    this.m_StmTaskConstrId,

                    this.m_searchStringAffirmList,

                    this.m_searchStringViolateList,

                    this.m_responseCodeList,

                    this.m_serviceTimeConstraint, this.m_roundTripTimeConstraint,

                    this.m_transIndex, this.m_armcorrelation);
        } else {
            // Insert branch: the manager's return value replaces m_UUID, so a record built without
            // a UUID gets its key here.
            this.m_UUID = StmTransConstraints_DBManager.instance().persistStmTransConstraints(this.m_UUID,

                    this.m_StmTaskConstrId,

                    this.m_searchStringAffirmList,

                    this.m_searchStringViolateList,

                    this.m_responseCodeList,

                    this.m_serviceTimeConstraint, this.m_roundTripTimeConstraint,

                    this.m_transIndex, this.m_armcorrelation);
            this.m_exists_indb = true;
        }
        this.m_insync_withdb = true;
    }

    /**
     * Removes the row keyed by the current UUID but keeps all local field values.
     */
    public void delete()
            throws DBDeleteException {
        StmTransConstraints_DBManager.instance().deleteEntry(
                this.m_UUID);
        // With both flags false, a later persist takes the insert branch again and passes the old
        // UUID.
        this.m_exists_indb = false;
        this.m_insync_withdb = false;
    }

    /**
     * Loads the record for the given config id and transaction index. Only the first matching row
     * is read; a further row is ignored.
     */
    public static StmTransConstraints readByIndex(String stmConfigId, int stmTransIndex)
            throws DBSyncException {
        ResultSet result = null;
        StmTransConstraints obj = new StmTransConstraints();
        try {
            result = StmTransConstraints_DBManager.instance().readStmTransConstraintsByIndex(
                    stmConfigId, stmTransIndex);
            if (result.next()) {
                String value;
                obj.m_UUID = ((value = result.getString(1)) == null ? "" : value);
                obj.m_StmTaskConstrId = ((value = result.getString(2)) == null ? "" : value);

                obj.m_searchStringAffirmList = ((value = result.getString(3)) == null ? "" : value);

                obj.m_searchStringViolateList = ((value = result.getString(4)) == null ? "" : value);

                obj.m_responseCodeList = ((value = result.getString(5)) == null ? "" : value);

                obj.m_serviceTimeConstraint = result.getLong(6);
                obj.m_roundTripTimeConstraint = result.getLong(7);
                obj.m_transIndex = result.getInt(8);
                obj.m_armcorrelation = result.getInt(9);
            } else {
                // No matching row gives null, not an exception. The finally block still closes the
                // result set before the method returns.
                return null;
            }
        } catch (SQLException e) {
            throw new DBSyncException();
        } finally {
            try {
                if (result != null)
                    result.close();
            } catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        // The returned record is marked stored and in sync, so persisting it unchanged does
        // nothing.
        obj.m_exists_indb = true;
        obj.m_insync_withdb = true;
        return obj;
    }

    /**
     * Collects every row for the task constraint id into a Vector of records. When no rows match,
     * the result is an empty Vector, not null.
     */
    public static Vector readByConstraintID(String stmTaskConstrId)
            throws DBSyncException {
        ResultSet result = null;
        Vector results = null;
        try {
            results = new Vector();
            result = StmTransConstraints_DBManager.instance().readStmTransConstraintsByID(
                    stmTaskConstrId);
            while (result.next()) {
                StmTransConstraints obj = new StmTransConstraints();
                String value;
                obj.m_UUID = ((value = result.getString(1)) == null ? "" : value);
                obj.m_StmTaskConstrId = ((value = result.getString(2)) == null ? "" : value);

                obj.m_searchStringAffirmList = ((value = result.getString(3)) == null ? "" : value);

                obj.m_searchStringViolateList = ((value = result.getString(4)) == null ? "" : value);

                obj.m_responseCodeList = ((value = result.getString(5)) == null ? "" : value);

                obj.m_serviceTimeConstraint = result.getLong(6);
                obj.m_roundTripTimeConstraint = result.getLong(7);
                obj.m_transIndex = result.getInt(8);
                obj.m_armcorrelation = result.getInt(9);

                // Each record is marked stored and in sync as it is built, so persisting it
                // unchanged is a no-op.
                obj.m_exists_indb = true;
                obj.m_insync_withdb = true;

                results.addElement(obj);
            }
        } catch (SQLException e) {
            throw new DBSyncException();
        } finally {
            try {
                if (result != null)
                    result.close();
            } catch (SQLException e) {
                throw new DBSyncException();
            }
        }
        return results;
    }

    /**
     * Compares all fields, including both ids. It overloads rather than overrides Object.equals,
     * so code holding an Object reference uses identity comparison.
     */
    public boolean equals(StmTransConstraints other) {
        return equals(other, false);
    }

    public boolean equals(StmTransConstraints other, boolean ignoreIDs) {
        // When ignoreIDs is false, the UUIDs must match ignoring case and the task constraint ids
        // must match exactly. When it is true, both checks are skipped.
        if ((ignoreIDs)
                || ((other.m_UUID.equalsIgnoreCase(this.m_UUID))
                && (other.m_StmTaskConstrId.equals(this.m_StmTaskConstrId)))) {
            // The lists are compared as their stored joined strings, so the same elements joined
            // in another order or format count as different.
            if ((other.m_searchStringAffirmList.equals(this.m_searchStringAffirmList))
                    && (other.m_searchStringViolateList
                    .equals(this.m_searchStringViolateList))
                    && (other.m_responseCodeList.equals(this.m_responseCodeList))
                    && (this.m_serviceTimeConstraint == other.m_serviceTimeConstraint)
                    && (this.m_roundTripTimeConstraint == other.m_roundTripTimeConstraint)
                    && (this.m_transIndex == other.m_transIndex)
                    && (this.m_armcorrelation == other.m_armcorrelation)) {
                return true;
            }
            return false;
        }

        return false;
    }
}
