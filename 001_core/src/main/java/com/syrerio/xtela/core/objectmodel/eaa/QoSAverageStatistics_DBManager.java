package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of QoSAverageStatistics on QOSAVERAGESTATISTICS, keyed by record id. Rows are written from
 * the {"column", value, ...} list of getFormatValues() and read in the column order of load().
 */
public class QoSAverageStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, TASKINFOID, ENDPOINTID, DATESTAMP, AVGROUNDTRIPTIME, "
			+ "AVGSERVICETIME, AVGPAGERENDERTIME, SAMPLECOUNT";

	public ResultSet readEntry(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM QOSAVERAGESTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void insertEntry(QoSAverageStatistics stats) throws DBPersistException {
		insert("QOSAVERAGESTATISTICS", stats.getFormatValues());
	}

	public void updateEntry(QoSAverageStatistics stats) throws DBPersistException {
		update("QOSAVERAGESTATISTICS", stats.getFormatValues(), 1);
	}

	public void deleteEntry(String recordID) throws DBDeleteException {
		remove("DELETE FROM QOSAVERAGESTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM QOSAVERAGESTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public void deleteAllForEndpointID(String endpointID) throws DBDeleteException {
		remove("DELETE FROM QOSAVERAGESTATISTICS WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM QOSAVERAGESTATISTICS", new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM QOSAVERAGESTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 * Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM QOSAVERAGESTATISTICS WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { new Timestamp(from.getTime()), new Timestamp(to.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM QOSAVERAGESTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
	}
}
