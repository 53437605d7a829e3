package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.StatisticsDBManager;

import java.sql.ResultSet;

/**
 * SQL of QoSDetailStatistics on QOSDETAILSTATISTICS, keyed by record id; AVGRECORDID names the
 * average record a detail belongs to. Rows are written from the {"column", value, ...} list of
 * getFormatValues() and read in the column order of load().
 */
public class QoSDetailStatistics_DBManager extends StatisticsDBManager {

	private static final String COLUMNS = "RECORDID, AVGRECORDID, TASKINFOID, ENDPOINTID, DATESTAMP, REQUESTIP, "
			+ "METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, SERVERIP, ROUNDTRIPTIME, SERVICETIME, "
			+ "PAGERENDERTIME, TIMEONPAGE";

	public QoSDetailStatistics_DBManager() {
		super("QOSDETAILSTATISTICS");
	}

	public ResultSet readEntry(String recordID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM QOSDETAILSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	public void insertEntry(QoSDetailStatistics stats) throws DBPersistException {
		insert("QOSDETAILSTATISTICS", stats.getFormatValues());
	}

	public void updateEntry(QoSDetailStatistics stats) throws DBPersistException {
		update("QOSDETAILSTATISTICS", stats.getFormatValues(), 1);
	}

	public void deleteEntry(String recordID) throws DBDeleteException {
		remove("DELETE FROM QOSDETAILSTATISTICS WHERE RECORDID = ?", new Object[] { recordID });
	}

	/**
	 * Deletes the details of one average record.
	 */
	public void deleteAllForParentID(String avgRecordID) throws DBDeleteException {
		remove("DELETE FROM QOSDETAILSTATISTICS WHERE AVGRECORDID = ?", new Object[] { avgRecordID });
	}
}
