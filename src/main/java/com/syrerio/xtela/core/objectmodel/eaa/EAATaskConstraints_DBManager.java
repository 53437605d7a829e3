/*
 * Stores a task's three constraints, three thresholds and time frame as seven numeric columns of
 * one EAATASKCONSTRAINTS row keyed by UUID, through a single shared instance. Reads return an open
 * ResultSet, either for one UUID or for the whole table. The insert may draw a new UUID from a
 * sequence and returns the UUID it used; the update overwrites all seven values of the matching
 * row.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of EAATaskConstraints on EAATASKCONSTRAINTS, keyed by UUID. Rows are read in the column
 * order of EAATaskConstraints.load().
 */
public class EAATaskConstraints_DBManager extends DBManager {

	/**
	 * There are eight columns, with UUID first; the insert's value array and the reader's column
	 * indexes follow this order.
	 */
	private static final String COLUMNS = "UUID, SERVICETIMECONSTRAINT, RENDERTIMECONSTRAINT, "
			+ "ROUNDTRIPTIMECONSTRAINT, SERVICETIMETHRESHOLD, RENDERTIMETHRESHOLD, ROUNDTRIPTIMETHRESHOLD, TIMEFRAME";

	private static EAATaskConstraints_DBManager theInstance = new EAATaskConstraints_DBManager();

	public static EAATaskConstraints_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEAATaskConstraints(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM EAATASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}

	public ResultSet readAllTaskConstraints() throws DBSyncException {
		// The empty parameter array binds nothing, and the query has no WHERE or ORDER BY, so
		// every row comes back in whatever order the database yields.
		return query("SELECT " + COLUMNS + " FROM EAATASKCONSTRAINTS", new Object[0]);
	}

	/**
	 * Inserts the constraints; an empty uuid is replaced by the next value of the
	 * "taskconstraintsid" sequence. Returns the uuid of the row.
	 */
	public String persistEAATaskConstraints(String uuid, long serviceTimeConstraint, long renderTimeConstraint,
			long roundTripTimeConstraint, long serviceTimeThreshold, long renderTimeThreshold,
			long roundTripTimeThreshold, long timeFrame) throws DBPersistException {
		// Only an exactly empty uuid draws from the "taskconstraintsid" sequence; a null uuid
		// throws NullPointerException here.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskconstraintsid");
		// Each long argument is boxed to a Long in the array and bound with setObject.
		write("INSERT INTO EAATASKCONSTRAINTS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, serviceTimeConstraint, renderTimeConstraint, roundTripTimeConstraint,
						serviceTimeThreshold, renderTimeThreshold, roundTripTimeThreshold, timeFrame });
		return uuid;
	}

	public void updateEAATaskConstraints(String uuid, long serviceTimeConstraint, long renderTimeConstraint,
			long roundTripTimeConstraint, long serviceTimeThreshold, long renderTimeThreshold,
			long roundTripTimeThreshold, long timeFrame) throws DBPersistException {
		// uuid is bound last for the WHERE placeholder; a uuid without a row changes nothing and
		// reports no error.
		write("UPDATE EAATASKCONSTRAINTS SET SERVICETIMECONSTRAINT = ?, RENDERTIMECONSTRAINT = ?, "
				+ "ROUNDTRIPTIMECONSTRAINT = ?, SERVICETIMETHRESHOLD = ?, RENDERTIMETHRESHOLD = ?, "
				+ "ROUNDTRIPTIMETHRESHOLD = ?, TIMEFRAME = ? WHERE UUID = ?",
				new Object[] { serviceTimeConstraint, renderTimeConstraint, roundTripTimeConstraint,
						serviceTimeThreshold, renderTimeThreshold, roundTripTimeThreshold, timeFrame, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		remove("DELETE FROM EAATASKCONSTRAINTS WHERE UUID = ?", new Object[] { uuid });
	}
}
