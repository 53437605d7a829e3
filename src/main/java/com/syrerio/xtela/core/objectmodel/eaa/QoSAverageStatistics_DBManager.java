/*
 * Maps QoSAverageStatistics objects to QOSAVERAGESTATISTICS rows keyed by RECORDID. Inserts and
 * updates build their SQL from the object's own column-value list, so that list, not COLUMNS,
 * decides which columns are written; only the read uses COLUMNS.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of QoSAverageStatistics on QOSAVERAGESTATISTICS, keyed by record id. Rows are written from
 * the {"column", value, ...} list of getFormatValues() and read in the column order of load().
 */
public class QoSAverageStatistics_DBManager extends StatisticsDBManager {

	private static final String COLUMNS = "RECORDID, TASKINFOID, ENDPOINTID, DATESTAMP, AVGROUNDTRIPTIME, "
			+ "AVGSERVICETIME, AVGPAGERENDERTIME, SAMPLECOUNT";

	public QoSAverageStatistics_DBManager() {
		super("QOSAVERAGESTATISTICS");
	}

	public ResultSet readEntry(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM QOSAVERAGESTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void insertEntry(QoSAverageStatistics stats) throws DBPersistException {
		// Each pair in the list becomes one column and one placeholder, e.g. {"RECORDID", r,
		// "TASKINFOID", t} gives INSERT INTO QOSAVERAGESTATISTICS (RECORDID, TASKINFOID) VALUES
		// (?, ?) bound to r, t.
		insert("QOSAVERAGESTATISTICS", stats.getFormatValues());
	}

	public void updateEntry(QoSAverageStatistics stats) throws DBPersistException {
		// keyCount 1 makes the first pair the key, so getFormatValues() must list RECORDID first:
		// {"RECORDID", r, "TASKINFOID", t, "ENDPOINTID", e} gives SET TASKINFOID = ?, ENDPOINTID =
		// ? WHERE RECORDID = ?, bound to t, e, r.
		update("QOSAVERAGESTATISTICS", stats.getFormatValues(), 1);
	}

	public void deleteEntry(String recordID) throws DBDeleteException {
		remove("DELETE FROM QOSAVERAGESTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}
}
