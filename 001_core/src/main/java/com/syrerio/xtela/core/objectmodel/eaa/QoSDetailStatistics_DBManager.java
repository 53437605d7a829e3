package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * SQL of QoSDetailStatistics on QOSDETAILSTATISTICS, keyed by record id; AVGRECORDID names the
 * average record a detail belongs to. Rows are written from the {"column", value, ...} list of
 * getFormatValues() and read in the column order of load().
 */
public class QoSDetailStatistics_DBManager extends DBManager {

	private static final String COLUMNS = "RECORDID, AVGRECORDID, TASKINFOID, ENDPOINTID, DATESTAMP, REQUESTIP, "
			+ "METHOD, URI, PROTOCOLVERSION, STATUSCODE, CONTENTLENGTH, SERVERIP, ROUNDTRIPTIME, SERVICETIME, "
			+ "PAGERENDERTIME, TIMEONPAGE";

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

	public void deleteAllForTaskID(String taskID) throws DBDeleteException {
		remove("DELETE FROM QOSDETAILSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	public void deleteAllForEndpointID(String endpointID) throws DBDeleteException {
		remove("DELETE FROM QOSDETAILSTATISTICS WHERE ENDPOINTID = ?", new Object[] { endpointID });
	}

	/**
	 * Deletes the details of one average record.
	 */
	public void deleteAllForParentID(String avgRecordID) throws DBDeleteException {
		remove("DELETE FROM QOSDETAILSTATISTICS WHERE AVGRECORDID = ?", new Object[] { avgRecordID });
	}

	public ResultSet countEntries() throws DBSyncException {
		return query("SELECT COUNT(*) FROM QOSDETAILSTATISTICS", new Object[0]);
	}

	public ResultSet countEntries(String taskID) throws DBSyncException {
		return query("SELECT COUNT(*) FROM QOSDETAILSTATISTICS WHERE TASKINFOID = ?", new Object[] { taskID });
	}

	/**
	 * Deletes the records stamped from "from" up to, not including, "to"; returns how many.
	 */
	public int deleteBetweenDates(Date from, Date to) throws DBDeleteException {
		return remove("DELETE FROM QOSDETAILSTATISTICS WHERE DATESTAMP >= ? AND DATESTAMP < ?",
				new Object[] { new Timestamp(from.getTime()), new Timestamp(to.getTime()) });
	}

	/**
	 * Deletes the records stamped before the date; returns how many.
	 */
	public int deleteBeforeDate(Date date) throws DBDeleteException {
		return remove("DELETE FROM QOSDETAILSTATISTICS WHERE DATESTAMP < ?", new Object[] { new Timestamp(date.getTime()) });
	}
}
