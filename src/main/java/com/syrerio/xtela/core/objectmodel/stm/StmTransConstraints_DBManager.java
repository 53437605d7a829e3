package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of StmTransConstraints on STMTRANSCONSTRAINTS: each row has its own UUID and belongs to
 * the STM task constraints of STMTASKCONSTRID, at position TRANSINDEX of the transaction. Rows
 * are read in the column order of StmTransConstraints.sync().
 */
public class StmTransConstraints_DBManager extends DBManager {

	private static final String SELECT = "SELECT UUID, STMTASKCONSTRID, SEARCHSTRINGAFFIRMLIST, "
			+ "SEARCHSTRINGVIOLATELIST, RESPONSECODELIST, SERVICETIMECONSTRAINT, ROUNDTRIPTIMECONSTRAINT, TRANSINDEX, "
			+ "ARMCORRELATION FROM STMTRANSCONSTRAINTS";

	private static StmTransConstraints_DBManager theInstance = new StmTransConstraints_DBManager();

	public static StmTransConstraints_DBManager instance() {
		return theInstance;
	}

	public ResultSet readStmTransConstraints(String uuid) throws DBSyncException {
		return query(SELECT + " WHERE UUID = ?", new Object[] { uuid });
	}

	/**
	 * The rows of one STM task constraints, in transaction order.
	 */
	public ResultSet readStmTransConstraintsByID(String stmTaskConstrId) throws DBSyncException {
		return query(SELECT + " WHERE STMTASKCONSTRID = ? ORDER BY TRANSINDEX", new Object[] { stmTaskConstrId });
	}

	public ResultSet readStmTransConstraintsByIndex(String stmTaskConstrId, int transIndex) throws DBSyncException {
		return query(SELECT + " WHERE STMTASKCONSTRID = ? AND TRANSINDEX = ?", new Object[] { stmTaskConstrId, transIndex });
	}

	/**
	 * Inserts the row; an empty uuid is replaced by the next value of the "StmTransConstraintsid"
	 * sequence. Returns the uuid of the row.
	 */
	public String persistStmTransConstraints(String uuid, String stmTaskConstrId, String searchStringAffirmList,
			String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
			long roundTripTimeConstraint, int transIndex, int armcorrelation) throws DBPersistException {
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("StmTransConstraintsid");
		write("INSERT INTO STMTRANSCONSTRAINTS (UUID, STMTASKCONSTRID, SEARCHSTRINGAFFIRMLIST, SEARCHSTRINGVIOLATELIST, "
				+ "RESPONSECODELIST, SERVICETIMECONSTRAINT, ROUNDTRIPTIMECONSTRAINT, TRANSINDEX, ARMCORRELATION) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, stmTaskConstrId, searchStringAffirmList, searchStringViolateList, responseCodeList,
						serviceTimeConstraint, roundTripTimeConstraint, transIndex, armcorrelation });
		return uuid;
	}

	public void updateStmTransConstraints(String uuid, String stmTaskConstrId, String searchStringAffirmList,
			String searchStringViolateList, String responseCodeList, long serviceTimeConstraint,
			long roundTripTimeConstraint, int transIndex, int armcorrelation) throws DBPersistException {
		write("UPDATE STMTRANSCONSTRAINTS SET STMTASKCONSTRID = ?, SEARCHSTRINGAFFIRMLIST = ?, "
				+ "SEARCHSTRINGVIOLATELIST = ?, RESPONSECODELIST = ?, SERVICETIMECONSTRAINT = ?, "
				+ "ROUNDTRIPTIMECONSTRAINT = ?, TRANSINDEX = ?, ARMCORRELATION = ? WHERE UUID = ?",
				new Object[] { stmTaskConstrId, searchStringAffirmList, searchStringViolateList, responseCodeList,
						serviceTimeConstraint, roundTripTimeConstraint, transIndex, armcorrelation, uuid });
	}

	/**
	 * Deletes every row of the STM task constraints stmTaskConstrId (StmAbstractTask.destroy()).
	 */
	public void deleteStmTransConstraints(String stmTaskConstrId) throws DBDeleteException {
		remove("DELETE FROM STMTRANSCONSTRAINTS WHERE STMTASKCONSTRID = ?", new Object[] { stmTaskConstrId });
	}

	/**
	 * Deletes the one row of this uuid (StmTransConstraints.delete()).
	 */
	public void deleteEntry(String uuid) throws DBDeleteException {
		remove("DELETE FROM STMTRANSCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}
}
