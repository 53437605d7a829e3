/*
 * Inserts each HistoricalReportingData as a new HISTORICALREPORTDATA row.
 */
package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

/**
 * SQL of HistoricalReportingData on HISTORICALREPORTDATA.
 */
public class HistoricalReportingData_DBManager extends DBManager {

	public void insertEntry(HistoricalReportingData data) throws DBPersistException {
		// The columns and values come from the pairs of getFormatValues(), so REPORTDATE is
		// written in milliseconds.
		insert("HISTORICALREPORTDATA", data.getFormatValues());
	}
}
