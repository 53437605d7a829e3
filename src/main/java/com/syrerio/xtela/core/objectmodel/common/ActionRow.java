package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.function.Supplier;

/**
 * A row of the action tables (Action, ActionExecData, ActionSMTPAddress), read from the result
 * sets of Event_DBManager.
 */
abstract class ActionRow {

	/**
	 * Decides whether persist() updates the row or inserts a new one.
	 */
	protected boolean m_exists_indb;

	/**
	 * Reads the columns of the row the cursor is on; the row then counts as stored.
	 */
	abstract void load(ResultSet rset) throws SQLException;

	/**
	 * Loads the first row of rset and closes it; without one, throws DBNoSuchElementException
	 * with the message missing.
	 */
	boolean syncFrom(ResultSet rset, String missing) throws DBSyncException, DBNoSuchElementException {
		try {
			if (!rset.next()) {
				rset.close();
				throw new DBNoSuchElementException(missing);
			}
			load(rset);
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return true;
	}

	/**
	 * A new row of newRow loaded from each row of rset, in order; closes rset.
	 */
	static Enumeration loadAll(ResultSet rset, Supplier<? extends ActionRow> newRow) throws DBSyncException {
		Vector rows = new Vector();
		try {
			while (rset.next()) {
				ActionRow row = newRow.get();
				row.load(rset);
				rows.addElement(row);
			}
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return rows.elements();
	}
}
