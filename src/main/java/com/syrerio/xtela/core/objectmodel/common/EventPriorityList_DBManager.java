/*
 * Builds the EVENTPRIORITYLIST statements for EventPriorityList through one shared instance. Reads
 * select the key first and then EventPriorityList.COLUMNS in array order. Insert and update hand
 * the row values from getFormatValues() to the inherited helpers, so the column array and that
 * value list must stay in step.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;

/**
 * SQL of EventPriorityList on the EVENTPRIORITYLIST table. Rows are read in the column order of
 * EventPriorityList.load() and written from its getFormatValues().
 */
public class EventPriorityList_DBManager extends DBManager {

	private static EventPriorityList_DBManager theInstance = new EventPriorityList_DBManager();

	public static EventPriorityList_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEventPriorityList(String epl_ID) throws DBSyncException {
		// The key column comes first, and each name in COLUMNS follows after a comma; with two
		// names X and Y the list is "epl_ID, X, Y".
		StringBuffer columns = new StringBuffer("epl_ID");
		for (int i = 0; i < EventPriorityList.COLUMNS.length; i++)
			columns.append(", ").append(EventPriorityList.COLUMNS[i]);
		return query("SELECT " + columns + " FROM EVENTPRIORITYLIST WHERE epl_ID = ?", new Object[] { epl_ID });
	}

	public void insertEntry(EventPriorityList list) throws DBPersistException {
		insert("EVENTPRIORITYLIST", list.getFormatValues());
	}

	public void updateEntry(EventPriorityList list) throws DBPersistException {
		update("EVENTPRIORITYLIST", list.getFormatValues(), 1);
	}

	public void deleteEventPriorityList(String epl_ID) throws DBDeleteException {
		remove("DELETE FROM EVENTPRIORITYLIST WHERE epl_ID = ?", new Object[] { epl_ID });
	}
}
