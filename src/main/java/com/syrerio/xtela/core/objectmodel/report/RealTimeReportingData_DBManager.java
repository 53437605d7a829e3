/*
 * Inserts each RealTimeReportingData as a new REALTIMEREPORTDATA row.
 */
package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

/**
 * SQL of RealTimeReportingData on REALTIMEREPORTDATA.
 */
public class RealTimeReportingData_DBManager extends DBManager {

	public void insertEntry(RealTimeReportingData data) throws DBPersistException {
		// The columns and values come from the pairs of getFormatValues(), so SEQUENCENUMBER goes
		// in as an Integer.
		insert("REALTIMEREPORTDATA", data.getFormatValues());
	}
}
