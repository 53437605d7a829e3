/*
 * Builds the SQL for STMTASKCONSTRAINTS rows, one per task UUID, and runs it through the inherited
 * query, write and remove of DBManager, behind a single shared instance. A caller can read one row
 * or all rows, insert, update or delete by UUID. The select and the insert share one column list,
 * so the positions of a read row match the order of the insert's values.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of StmTaskConstraints on STMTASKCONSTRAINTS, keyed by UUID (the task's UUID, which
 * StmTaskConstraints.persist() keeps). Rows are read in the column order of
 * StmTaskConstraints.load().
 */
public class StmTaskConstraints_DBManager extends DBManager {

	/**
	 * Six columns; the insert's values array and the positions of every read row follow this
	 * order.
	 */
	private static final String COLUMNS = "UUID, SERVICETIMECONSTRAINT, ROUNDTRIPTIMECONSTRAINT, NUMBERURLRETRIES, "
			+ "TIMEBEFORETIMEOUT, LAGTIMEBETWEENRETRIES";

	private static StmTaskConstraints_DBManager theInstance = new StmTaskConstraints_DBManager();

	public static StmTaskConstraints_DBManager instance() {
		return theInstance;
	}

	public ResultSet readStmTaskConstraints(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMTASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}

	/**
	 * No WHERE and no ORDER BY, so every row comes back, in whatever order the database gives.
	 */
	public ResultSet readAllTaskConstraints() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMTASKCONSTRAINTS", new Object[0]);
	}

	public void persistStmTaskConstraints(String uuid, long serviceTimeConstraint, long roundTripTimeConstraint,
			long numberURLRetries, long timeBeforeTimeout, long lagTimeBetweenRetries) throws DBPersistException {
		// The uuid is written exactly as given; unlike the parameters manager, no sequence fills
		// an empty one, so the caller must supply the key.
		write("INSERT INTO STMTASKCONSTRAINTS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, serviceTimeConstraint, roundTripTimeConstraint, numberURLRetries,
						timeBeforeTimeout, lagTimeBetweenRetries });
	}

	public void updateStmTaskConstraints(String uuid, long serviceTimeConstraint, long roundTripTimeConstraint,
			long numberURLRetries, long timeBeforeTimeout, long lagTimeBetweenRetries) throws DBPersistException {
		// The uuid is bound last because it fills the WHERE placeholder; the key column itself is
		// not changed.
		write("UPDATE STMTASKCONSTRAINTS SET SERVICETIMECONSTRAINT = ?, ROUNDTRIPTIMECONSTRAINT = ?, "
				+ "NUMBERURLRETRIES = ?, TIMEBEFORETIMEOUT = ?, LAGTIMEBETWEENRETRIES = ? WHERE UUID = ?",
				new Object[] { serviceTimeConstraint, roundTripTimeConstraint, numberURLRetries, timeBeforeTimeout,
						lagTimeBetweenRetries, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		// Deletes by UUID, which removes the constraints row kept under that task's UUID.
		remove("DELETE FROM STMTASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}
}
