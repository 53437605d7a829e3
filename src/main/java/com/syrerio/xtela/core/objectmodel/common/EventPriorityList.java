/*
 * Keeps a task's priority for each event in an int array laid out like the static COLUMNS table,
 * with a name-to-position Hashtable built once when the class loads so each named accessor finds
 * its slot by column name. The object moves between memory and its EVENTPRIORITYLIST row through
 * EventPriorityList_DBManager: sync reads the row by epl_ID and hands it to load, persist inserts
 * or updates only when a change is pending, and delete removes the row. Two flags carry state
 * between these calls: m_exists_indb chooses insert or update, and m_insync_withdb lets persist
 * skip the write. Every setter clears m_insync_withdb, so a later persist writes the change. load,
 * getFormatValues and the array all follow the order of COLUMNS.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * The event priorities of a task (a row of EVENTPRIORITYLIST, whose epl_ID is the task's UUID;
 * list "0" is the default): one priority (10 unknown to 60 fatal) per event, in the column named
 * after the event. Each priority has a setter, and the WCM ones a getter as well, named after its
 * column. A new list has the priority 30 (warning) throughout.
 */
public class EventPriorityList implements PersistentObject, Serializable {

	/** The priority columns of the core events, in table order. */
	private static final String CORE_COLUMNS[] =
	{
		"ENDPOINT_UNINSTALLED", "HEARTBEATMISSING", "AUTHORIZATIONFAILURE", "AUTHSERVICESUCCESS",
		"AUTHSERVICEFAILURE", "SERVERAUTHFAILED", "MAILSERVICEFAILED", "SNMPSERVICEFAILED",
		"TECSERVICEFAILED", "EXECSERVICEFAILED", "ENDPOINT_INSTALLATION", "EXECSTATUSFAILED",
		"EXECFAILED", "UNKNOWN_ENDPOINT", "TECEVENTLOSTDATA", "TPMTASKEVENT", "TPMRTTVIOLATION",
		"TPMRTTRECOVERY", "TPMSTVIOLATION", "TPMSTRECOVERY", "TPMRCVIOLATION", "TPMRCRECOVERY",
		"TPMSSVVIOLATION", "TPMSSVRECOVERY", "TPMSSAVIOLATION", "TPMSSARECOVERY", "TPMURLVIOLATION",
		"TPMURLRECOVERY", "QOSTASKEVENT", "QOSRTTVIOLATION", "QOSRTTRECOVERY", "QOSSTVIOLATION",
		"QOSSTRECOVERY", "QOSPDTVIOLATION", "QOSPDTRECOVERY", "SITASKEVENT", "SIAPSVIOLATION",
		"SIRCVIOLATION", "SISSVVIOLATION", "SISSAVIOLATION", "CSWATASKEVENT"
	};

	/** The priority columns of the WCM events. */
	private static final String WCM_COLUMNS[] =
	{
		"EP_FC_STATUS_CHANGED", "EP_FMES_EXIST", "EP_FMES_EXIST_RECOVERY", "EP_FMES_NOT_EXIST",
		"EP_FMES_NOT_EXIST_RECOVERY", "EP_FS_RECOVERY", "EP_FS_UPPERVIOLATION", "EP_IFSF_LOWERVIOLATION",
		"EP_IFSF_RECOVERY", "EP_KDU_RECOVERY", "EP_KDU_UPPERVIOLATION", "EP_MFSU_RECOVERY",
		"EP_MFSU_UPPERVIOLATION", "EP_NTHR_RECOVERY", "EP_NTHR_UPPERVIOLATION", "EP_PDU_RECOVERY",
		"EP_PDU_UPPERVIOLATION", "EP_PFSU_RECOVERY", "EP_PFSU_UPPERVIOLATION", "EP_PIFSF_LOWERVIOLATION",
		"EP_PIFSF_RECOVERY", "EP_PMU_RECOVERY", "EP_PMU_UPPERVIOLATION", "EP_PPCPU_RECOVERY",
		"EP_PPCPU_UPPERVIOLATION", "EP_PPM_RECOVERY", "EP_PPM_UPPERVIOLATION", "EP_SCPU_RECOVERY",
		"EP_SCPU_UPPERVIOLATION", "EP_SS_NOT_RUNNING", "EP_SS_NOT_RUNNING_RECOVERY", "EP_SS_RUNNING",
		"EP_SS_RUNNING_RECOVERY", "EP_TCPU_RECOVERY", "EP_TCPU_UPPERVIOLATION", "EP_UCPU_RECOVERY",
		"EP_UCPU_UPPERVIOLATION", "WAS_WS_ADSS_AVAILABLE", "WAS_WS_ADSS_AVAILABLE_RECOVERY",
		"WAS_WS_ADSS_NOT_AVAILABLE", "WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY", "WAS_WS_APSS_AVAILABLE",
		"WAS_WS_APSS_AVAILABLE_RECOVERY", "WAS_WS_APSS_NOT_AVAILABLE",
		"WAS_WS_APSS_NOT_AVAILABLE_RECOVERY", "WAS_WS_DBCC_RECOVERY", "WAS_WS_DBCC_UPPERVIOLATION",
		"WAS_WS_DBCPM_RECOVERY", "WAS_WS_DBCPM_UPPERVIOLATION", "WAS_WS_DBCTN_RECOVERY",
		"WAS_WS_DBCTN_UPPERVIOLATION", "WAS_WS_DBCWT_RECOVERY", "WAS_WS_DBCWT_UPPERVIOLATION",
		"WAS_WS_EJBAN_RECOVERY", "WAS_WS_EJBAN_UPPERVIOLATION", "WAS_WS_EJBMC_RECOVERY",
		"WAS_WS_EJBMC_UPPERVIOLATION", "WAS_WS_EJBMRT_RECOVERY", "WAS_WS_EJBMRT_UPPERVIOLATION",
		"WAS_WS_JVMPU_RECOVERY", "WAS_WS_JVMPU_UPPERVIOLATION", "WAS_WS_ORBTAA_RECOVERY",
		"WAS_WS_ORBTAA_UPPERVIOLATION", "WAS_WS_ORBTAN_RECOVERY", "WAS_WS_ORBTAN_UPPERVIOLATION",
		"WAS_WS_ORBTC_RECOVERY", "WAS_WS_ORBTC_UPPERVIOLATION", "WAS_WS_ORBTPM_RECOVERY",
		"WAS_WS_ORBTPM_UPPERVIOLATION", "WAS_WS_SRVLEAS_RECOVERY", "WAS_WS_SRVLEAS_UPPERVIOLATION",
		"WAS_WS_SRVLEIS_RECOVERY", "WAS_WS_SRVLEIS_UPPERVIOLATION", "WAS_WS_SRVLL_RECOVERY",
		"WAS_WS_SRVLL_UPPERVIOLATION", "WAS_WS_SRVLRT_RECOVERY", "WAS_WS_SRVLRT_UPPERVIOLATION",
		"WAS_WS_SRVLR_RECOVERY", "WAS_WS_SRVLR_UPPERVIOLATION", "WS_AP_KBS_RECOVERY",
		"WS_AP_KBS_UPPERVIOLATION", "WS_AP_RPS_RECOVERY", "WS_AP_RPS_UPPERVIOLATION",
		"WS_AP_WSA_AVAILABLE", "WS_AP_WSA_NOT_AVAILABLE", "WS_IIS_CAC_RECOVERY",
		"WS_IIS_CAC_UPPERVIOLATION", "WS_IIS_CS_RECOVERY", "WS_IIS_CS_UPPERVIOLATION",
		"WS_IIS_EPS_RECOVERY", "WS_IIS_EPS_UPPERVIOLATION", "WS_IIS_KBRS_RECOVERY",
		"WS_IIS_KBRS_UPPERVIOLATION", "WS_IIS_KBSS_RECOVERY", "WS_IIS_KBSS_UPPERVIOLATION",
		"WS_IIS_MA_RECOVERY", "WS_IIS_MA_UPPERVIOLATION", "WS_IIS_PCH_RECOVERY",
		"WS_IIS_PCH_UPPERVIOLATION", "WS_IIS_RET_RECOVERY", "WS_IIS_RET_UPPERVIOLATION",
		"WS_IIS_RE_RECOVERY", "WS_IIS_RE_UPPERVIOLATION", "WS_IIS_RPS_RECOVERY",
		"WS_IIS_RPS_UPPERVIOLATION", "WS_IIS_RQ_RECOVERY", "WS_IIS_RQ_UPPERVIOLATION",
		"WS_IIS_RWT_RECOVERY", "WS_IIS_RWT_UPPERVIOLATION", "WS_IIS_TPS_RECOVERY",
		"WS_IIS_TPS_UPPERVIOLATION", "WS_IIS_TP_RECOVERY", "WS_IIS_TP_UPPERVIOLATION",
		"WS_IIS_WSA_AVAILABLE", "WS_IIS_WSA_NOT_AVAILABLE"
	};

	/** Every priority column: the core ones, then the WCM ones. */
	static final String COLUMNS[] = new String[CORE_COLUMNS.length + WCM_COLUMNS.length];

	/**
	 * Maps each column name to its Integer position in COLUMNS, which is also its slot in
	 * m_priorities; get and set look names up here. It is filled once in the static block below
	 * and only read afterwards. The names in COLUMNS must be distinct: with a repeat, the later
	 * position would overwrite the earlier one and two names would share a slot.
	 */
	private static final Hashtable indexes = new Hashtable();

	static {
		// Static initializers run in textual order, so CORE_COLUMNS, WCM_COLUMNS and the empty
		// COLUMNS array all exist before this copy. The 41 core names take positions 0 to 40, so
		// the length of the core list fixes the offset of every WCM position.
		System.arraycopy(CORE_COLUMNS, 0, COLUMNS, 0, CORE_COLUMNS.length);
		// The WCM names start right after the last core name, so EP_FC_STATUS_CHANGED lands at
		// position 41.
		System.arraycopy(WCM_COLUMNS, 0, COLUMNS, CORE_COLUMNS.length, WCM_COLUMNS.length);
		// Records each name's position, so ENDPOINT_UNINSTALLED maps to 0 and HEARTBEATMISSING to
		// 1.
		for (int i = 0; i < COLUMNS.length; i++)
			indexes.put(COLUMNS[i], Integer.valueOf(i));
	}

	/**
	 * The row key given to readEventPriorityList and deleteEventPriorityList and written first by
	 * getFormatValues. The no-argument constructor starts it empty until setEpl_ID or load sets
	 * it.
	 */
	private String m_epl_ID;
	/**
	 * One priority per column, in the same order as COLUMNS and sized from COLUMNS.length when
	 * each object is created. The position of a value here is the one indexes gives for its column
	 * name. These instance fields are what serialization carries; the column tables are static and
	 * belong to the class.
	 */
	private int m_priorities[] = new int[COLUMNS.length];
	/**
	 * Decides what persist does: false sends insertEntry, true sends updateEntry. It is set true
	 * by load and by an insert that returns normally, and cleared by delete.
	 */
	private boolean m_exists_indb;
	/**
	 * True while the object holds what the database holds; persist writes only otherwise.
	 */
	private boolean m_insync_withdb;

	/**
	 * Chains to the one-argument constructor, so both constructors share one initialization of
	 * priorities and flags.
	 */
	public EventPriorityList() {
		this("");
	}

	/**
	 * A fresh object counts as neither stored nor in sync, so its first persist inserts a row.
	 */
	public EventPriorityList(String epl_ID) {
		m_epl_ID = epl_ID;
		// Fills every slot, core and WCM alike. Without it the array would hold 0, the value
		// getPriority returns for an unknown event.
		Arrays.fill(m_priorities, 30);
		m_exists_indb = false;
		m_insync_withdb = false;
	}

	public void setEpl_ID(String epl_ID) {
		m_epl_ID = epl_ID;
		// A new key marks the object out of sync so the next persist writes. m_exists_indb is left
		// as it was, so an object loaded from the database and then given a new epl_ID is written
		// with updateEntry, not insertEntry.
		m_insync_withdb = false;
	}

	/**
	 * Sets the stored flag directly, without reading the database; persist then relies on it to
	 * choose between updateEntry and insertEntry.
	 */
	public void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	/**
	 * Sets the sync flag directly. Setting it true makes the next persist return without writing,
	 * even after setter calls made before this one.
	 */
	public void set_insync_withdb(boolean flag) {
		m_insync_withdb = flag;
	}

	private int get(String column) {
		// The name must be one of COLUMNS: for any other, indexes.get returns null and the
		// unboxing throws NullPointerException.
		return m_priorities[((Integer) indexes.get(column)).intValue()];
	}

	/**
	 * The priority of the event of that name, or 0 when the list has no column for it.
	 */
	public int getPriority(String eventName) {
		// Checking the name first turns an unknown event into 0 instead of the exception get would
		// throw. The core events have no named getter and are read here, so
		// getPriority("HEARTBEATMISSING") returns slot 1.
		return indexes.containsKey(eventName) ? get(eventName) : 0;
	}

	private void set(String column, int priority) {
		// Same lookup and same precondition as get: an unknown name throws before anything is
		// written.
		m_priorities[((Integer) indexes.get(column)).intValue()] = priority;
		// Every change clears the sync flag, even one that writes back the value already there, so
		// persist never skips it.
		m_insync_withdb = false;
	}

	/**
	 * Reloads the object from the row whose key is the current epl_ID and overwrites the key and
	 * every priority with what load reads. It returns true whenever it returns; a missing row or
	 * an SQL error comes out as an exception instead.
	 */
	public boolean sync()
	throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = EventPriorityList_DBManager.instance().readEventPriorityList(m_epl_ID);
		try {
			// Only the first row is used. When the query gives none, the object is left unchanged
			// and DBNoSuchElementException is thrown.
			if (!rset.next()) {
				throw new DBNoSuchElementException("No EventPriorityList with epl_ID = " + m_epl_ID);
			}
			// load sets both flags true, so after a sync persist does nothing until a setter runs.
			load(rset);
		} catch (SQLException sqle) {
			// SQL failures while reading the row are rethrown as DBSyncException carrying only the
			// message.
			throw new DBSyncException(sqle.getMessage());
		} finally {
			// The result set is closed on every path, including the missing-row one. If close
			// fails, its DBSyncException is thrown from the finally block and takes the place of
			// any exception the try block was throwing.
			try {
				rset.close();
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return true;
	}

	public void persist()
	throws DBPersistException {
		// Nothing has changed since the last load, persist or direct flag set, so no statement is
		// sent.
		if (m_insync_withdb)
			return;
		if (m_exists_indb) {
			// Only the flag chooses between update and insert; the manager receives the whole
			// object.
			EventPriorityList_DBManager.instance().updateEntry(this);
		} else {
			EventPriorityList_DBManager.instance().insertEntry(this);
			// The object counts as stored only after insertEntry returns. If insertEntry throws
			// DBPersistException, both flags keep their old values and a retry inserts again.
			m_exists_indb = true;
		}
		// Reached only when the write did not throw, so a failed write leaves the object out of
		// sync and the next persist tries again.
		m_insync_withdb = true;
	}

	public void delete()
	throws DBDeleteException {
		// Deletes by the current epl_ID. The flags below are cleared only when this call returns
		// normally.
		EventPriorityList_DBManager.instance().deleteEventPriorityList(m_epl_ID);
		m_exists_indb = false;
		// The priorities stay in memory, so a later persist inserts them again as a new row under
		// the same key.
		m_insync_withdb = false;
	}

	/**
	 * Reads epl_ID and then the priorities in the order of COLUMNS.
	 */
	public int load(ResultSet rset)
	throws SQLException {
		// Result set columns are numbered from 1: epl_ID is column 1 and COLUMNS[i] is column i +
		// 2, so the query that produced rset must list its columns in exactly that order.
		int index = 1;
		m_epl_ID = rset.getString(index);
		for (int i = 0; i < COLUMNS.length; i++)
			m_priorities[i] = rset.getInt(++index);
		// A loaded object mirrors its row, so both flags become true.
		m_exists_indb = true;
		m_insync_withdb = true;
		// Returns the number of the last column read, COLUMNS.length + 1; any further columns of
		// the same row start after it.
		return index;
	}

	/**
	 * The {"column", value, ...} list of the row, epl_ID first.
	 */
	public Object[] getFormatValues() {
		// Holds two entries for the key and two per column, name then value, alternating.
		Object values[] = new Object[2 * (COLUMNS.length + 1)];
		values[0] = "epl_ID";
		// The key pair comes first, so "epl_ID" sits at values[0] and its value at values[1].
		values[1] = PDVarChar.toValue(m_epl_ID);
		for (int i = 0; i < COLUMNS.length; i++) {
			// Column i of COLUMNS puts its name at 2i + 2 and its value at 2i + 3, so
			// ENDPOINT_UNINSTALLED (i = 0) fills values[2] and values[3].
			values[2 * i + 2] = COLUMNS[i];
			values[2 * i + 3] = PDInt32.toValue(m_priorities[i]);
		}
		return values;
	}

	/**
	 * The core setters come without getters. Each passes its own column name to set, so it marks
	 * the list out of sync like any other change; the values are read back with getPriority.
	 */
	public void setENDPOINT_UNINSTALLED(int priority) {
		set("ENDPOINT_UNINSTALLED", priority);
	}

	public void setHEARTBEATMISSING(int priority) {
		set("HEARTBEATMISSING", priority);
	}

	public void setAUTHORIZATIONFAILURE(int priority) {
		set("AUTHORIZATIONFAILURE", priority);
	}

	public void setAUTHSERVICESUCCESS(int priority) {
		set("AUTHSERVICESUCCESS", priority);
	}

	public void setAUTHSERVICEFAILURE(int priority) {
		set("AUTHSERVICEFAILURE", priority);
	}

	public void setSERVERAUTHFAILED(int priority) {
		set("SERVERAUTHFAILED", priority);
	}

	public void setMAILSERVICEFAILED(int priority) {
		set("MAILSERVICEFAILED", priority);
	}

	public void setSNMPSERVICEFAILED(int priority) {
		set("SNMPSERVICEFAILED", priority);
	}

	public void setTECSERVICEFAILED(int priority) {
		set("TECSERVICEFAILED", priority);
	}

	public void setEXECSERVICEFAILED(int priority) {
		set("EXECSERVICEFAILED", priority);
	}

	public void setENDPOINT_INSTALLATION(int priority) {
		set("ENDPOINT_INSTALLATION", priority);
	}

	public void setEXECSTATUSFAILED(int priority) {
		set("EXECSTATUSFAILED", priority);
	}

	public void setEXECFAILED(int priority) {
		set("EXECFAILED", priority);
	}

	public void setUNKNOWN_ENDPOINT(int priority) {
		set("UNKNOWN_ENDPOINT", priority);
	}

	public void setTECEVENTLOSTDATA(int priority) {
		set("TECEVENTLOSTDATA", priority);
	}

	/**
	 * TPMTASKEVENT is the sixteenth core column, slot 15, so load reads it from result column 17
	 * and getFormatValues puts it at values[32] and values[33].
	 */
	public void setTPMTASKEVENT(int priority) {
		set("TPMTASKEVENT", priority);
	}

	public void setTPMRTTVIOLATION(int priority) {
		set("TPMRTTVIOLATION", priority);
	}

	public void setTPMRTTRECOVERY(int priority) {
		set("TPMRTTRECOVERY", priority);
	}

	public void setTPMSTVIOLATION(int priority) {
		set("TPMSTVIOLATION", priority);
	}

	public void setTPMSTRECOVERY(int priority) {
		set("TPMSTRECOVERY", priority);
	}

	public void setTPMRCVIOLATION(int priority) {
		set("TPMRCVIOLATION", priority);
	}

	public void setTPMRCRECOVERY(int priority) {
		set("TPMRCRECOVERY", priority);
	}

	public void setTPMSSVVIOLATION(int priority) {
		set("TPMSSVVIOLATION", priority);
	}

	public void setTPMSSVRECOVERY(int priority) {
		set("TPMSSVRECOVERY", priority);
	}

	public void setTPMSSAVIOLATION(int priority) {
		set("TPMSSAVIOLATION", priority);
	}

	public void setTPMSSARECOVERY(int priority) {
		set("TPMSSARECOVERY", priority);
	}

	public void setTPMURLVIOLATION(int priority) {
		set("TPMURLVIOLATION", priority);
	}

	public void setTPMURLRECOVERY(int priority) {
		set("TPMURLRECOVERY", priority);
	}

	public void setQOSTASKEVENT(int priority) {
		set("QOSTASKEVENT", priority);
	}

	public void setQOSRTTVIOLATION(int priority) {
		set("QOSRTTVIOLATION", priority);
	}

	public void setQOSRTTRECOVERY(int priority) {
		set("QOSRTTRECOVERY", priority);
	}

	public void setQOSSTVIOLATION(int priority) {
		set("QOSSTVIOLATION", priority);
	}

	public void setQOSSTRECOVERY(int priority) {
		set("QOSSTRECOVERY", priority);
	}

	public void setQOSPDTVIOLATION(int priority) {
		set("QOSPDTVIOLATION", priority);
	}

	public void setQOSPDTRECOVERY(int priority) {
		set("QOSPDTRECOVERY", priority);
	}

	public void setSITASKEVENT(int priority) {
		set("SITASKEVENT", priority);
	}

	public void setSIAPSVIOLATION(int priority) {
		set("SIAPSVIOLATION", priority);
	}

	public void setSIRCVIOLATION(int priority) {
		set("SIRCVIOLATION", priority);
	}

	public void setSISSVVIOLATION(int priority) {
		set("SISSVVIOLATION", priority);
	}

	public void setSISSAVIOLATION(int priority) {
		set("SISSAVIOLATION", priority);
	}

	/**
	 * CSWATASKEVENT is the last core column, slot 40; the next slot is the first WCM one.
	 */
	public void setCSWATASKEVENT(int priority) {
		set("CSWATASKEVENT", priority);
	}

	/**
	 * From here on each WCM column has a getter and a setter, both keyed by the literal name.
	 * EP_FC_STATUS_CHANGED sits at slot 41, so load reads it from result column 43 and
	 * getFormatValues writes it to values[84] and values[85].
	 */
	public int getEP_FC_STATUS_CHANGED() {
		return get("EP_FC_STATUS_CHANGED");
	}

	public void setEP_FC_STATUS_CHANGED(int priority) {
		set("EP_FC_STATUS_CHANGED", priority);
	}

	/**
	 * A name misspelt in one of these literals still compiles but throws NullPointerException on
	 * the first call, because indexes holds no position for it.
	 */
	public int getEP_FMES_EXIST() {
		return get("EP_FMES_EXIST");
	}

	public void setEP_FMES_EXIST(int priority) {
		set("EP_FMES_EXIST", priority);
	}

	public int getEP_FMES_EXIST_RECOVERY() {
		return get("EP_FMES_EXIST_RECOVERY");
	}

	public void setEP_FMES_EXIST_RECOVERY(int priority) {
		set("EP_FMES_EXIST_RECOVERY", priority);
	}

	public int getEP_FMES_NOT_EXIST() {
		return get("EP_FMES_NOT_EXIST");
	}

	public void setEP_FMES_NOT_EXIST(int priority) {
		set("EP_FMES_NOT_EXIST", priority);
	}

	public int getEP_FMES_NOT_EXIST_RECOVERY() {
		return get("EP_FMES_NOT_EXIST_RECOVERY");
	}

	public void setEP_FMES_NOT_EXIST_RECOVERY(int priority) {
		set("EP_FMES_NOT_EXIST_RECOVERY", priority);
	}

	public int getEP_FS_RECOVERY() {
		return get("EP_FS_RECOVERY");
	}

	public void setEP_FS_RECOVERY(int priority) {
		set("EP_FS_RECOVERY", priority);
	}

	public int getEP_FS_UPPERVIOLATION() {
		return get("EP_FS_UPPERVIOLATION");
	}

	public void setEP_FS_UPPERVIOLATION(int priority) {
		set("EP_FS_UPPERVIOLATION", priority);
	}

	public int getEP_IFSF_LOWERVIOLATION() {
		return get("EP_IFSF_LOWERVIOLATION");
	}

	public void setEP_IFSF_LOWERVIOLATION(int priority) {
		set("EP_IFSF_LOWERVIOLATION", priority);
	}

	public int getEP_IFSF_RECOVERY() {
		return get("EP_IFSF_RECOVERY");
	}

	public void setEP_IFSF_RECOVERY(int priority) {
		set("EP_IFSF_RECOVERY", priority);
	}

	public int getEP_KDU_RECOVERY() {
		return get("EP_KDU_RECOVERY");
	}

	public void setEP_KDU_RECOVERY(int priority) {
		set("EP_KDU_RECOVERY", priority);
	}

	public int getEP_KDU_UPPERVIOLATION() {
		return get("EP_KDU_UPPERVIOLATION");
	}

	public void setEP_KDU_UPPERVIOLATION(int priority) {
		set("EP_KDU_UPPERVIOLATION", priority);
	}

	public int getEP_MFSU_RECOVERY() {
		return get("EP_MFSU_RECOVERY");
	}

	public void setEP_MFSU_RECOVERY(int priority) {
		set("EP_MFSU_RECOVERY", priority);
	}

	public int getEP_MFSU_UPPERVIOLATION() {
		return get("EP_MFSU_UPPERVIOLATION");
	}

	public void setEP_MFSU_UPPERVIOLATION(int priority) {
		set("EP_MFSU_UPPERVIOLATION", priority);
	}

	public int getEP_NTHR_RECOVERY() {
		return get("EP_NTHR_RECOVERY");
	}

	public void setEP_NTHR_RECOVERY(int priority) {
		set("EP_NTHR_RECOVERY", priority);
	}

	public int getEP_NTHR_UPPERVIOLATION() {
		return get("EP_NTHR_UPPERVIOLATION");
	}

	public void setEP_NTHR_UPPERVIOLATION(int priority) {
		set("EP_NTHR_UPPERVIOLATION", priority);
	}

	public int getEP_PDU_RECOVERY() {
		return get("EP_PDU_RECOVERY");
	}

	public void setEP_PDU_RECOVERY(int priority) {
		set("EP_PDU_RECOVERY", priority);
	}

	public int getEP_PDU_UPPERVIOLATION() {
		return get("EP_PDU_UPPERVIOLATION");
	}

	public void setEP_PDU_UPPERVIOLATION(int priority) {
		set("EP_PDU_UPPERVIOLATION", priority);
	}

	public int getEP_PFSU_RECOVERY() {
		return get("EP_PFSU_RECOVERY");
	}

	public void setEP_PFSU_RECOVERY(int priority) {
		set("EP_PFSU_RECOVERY", priority);
	}

	public int getEP_PFSU_UPPERVIOLATION() {
		return get("EP_PFSU_UPPERVIOLATION");
	}

	public void setEP_PFSU_UPPERVIOLATION(int priority) {
		set("EP_PFSU_UPPERVIOLATION", priority);
	}

	public int getEP_PIFSF_LOWERVIOLATION() {
		return get("EP_PIFSF_LOWERVIOLATION");
	}

	public void setEP_PIFSF_LOWERVIOLATION(int priority) {
		set("EP_PIFSF_LOWERVIOLATION", priority);
	}

	public int getEP_PIFSF_RECOVERY() {
		return get("EP_PIFSF_RECOVERY");
	}

	public void setEP_PIFSF_RECOVERY(int priority) {
		set("EP_PIFSF_RECOVERY", priority);
	}

	public int getEP_PMU_RECOVERY() {
		return get("EP_PMU_RECOVERY");
	}

	public void setEP_PMU_RECOVERY(int priority) {
		set("EP_PMU_RECOVERY", priority);
	}

	public int getEP_PMU_UPPERVIOLATION() {
		return get("EP_PMU_UPPERVIOLATION");
	}

	public void setEP_PMU_UPPERVIOLATION(int priority) {
		set("EP_PMU_UPPERVIOLATION", priority);
	}

	public int getEP_PPCPU_RECOVERY() {
		return get("EP_PPCPU_RECOVERY");
	}

	public void setEP_PPCPU_RECOVERY(int priority) {
		set("EP_PPCPU_RECOVERY", priority);
	}

	public int getEP_PPCPU_UPPERVIOLATION() {
		return get("EP_PPCPU_UPPERVIOLATION");
	}

	public void setEP_PPCPU_UPPERVIOLATION(int priority) {
		set("EP_PPCPU_UPPERVIOLATION", priority);
	}

	public int getEP_PPM_RECOVERY() {
		return get("EP_PPM_RECOVERY");
	}

	public void setEP_PPM_RECOVERY(int priority) {
		set("EP_PPM_RECOVERY", priority);
	}

	public int getEP_PPM_UPPERVIOLATION() {
		return get("EP_PPM_UPPERVIOLATION");
	}

	public void setEP_PPM_UPPERVIOLATION(int priority) {
		set("EP_PPM_UPPERVIOLATION", priority);
	}

	public int getEP_SCPU_RECOVERY() {
		return get("EP_SCPU_RECOVERY");
	}

	public void setEP_SCPU_RECOVERY(int priority) {
		set("EP_SCPU_RECOVERY", priority);
	}

	public int getEP_SCPU_UPPERVIOLATION() {
		return get("EP_SCPU_UPPERVIOLATION");
	}

	public void setEP_SCPU_UPPERVIOLATION(int priority) {
		set("EP_SCPU_UPPERVIOLATION", priority);
	}

	public int getEP_SS_NOT_RUNNING() {
		return get("EP_SS_NOT_RUNNING");
	}

	public void setEP_SS_NOT_RUNNING(int priority) {
		set("EP_SS_NOT_RUNNING", priority);
	}

	public int getEP_SS_NOT_RUNNING_RECOVERY() {
		return get("EP_SS_NOT_RUNNING_RECOVERY");
	}

	public void setEP_SS_NOT_RUNNING_RECOVERY(int priority) {
		set("EP_SS_NOT_RUNNING_RECOVERY", priority);
	}

	public int getEP_SS_RUNNING() {
		return get("EP_SS_RUNNING");
	}

	public void setEP_SS_RUNNING(int priority) {
		set("EP_SS_RUNNING", priority);
	}

	public int getEP_SS_RUNNING_RECOVERY() {
		return get("EP_SS_RUNNING_RECOVERY");
	}

	public void setEP_SS_RUNNING_RECOVERY(int priority) {
		set("EP_SS_RUNNING_RECOVERY", priority);
	}

	public int getEP_TCPU_RECOVERY() {
		return get("EP_TCPU_RECOVERY");
	}

	public void setEP_TCPU_RECOVERY(int priority) {
		set("EP_TCPU_RECOVERY", priority);
	}

	public int getEP_TCPU_UPPERVIOLATION() {
		return get("EP_TCPU_UPPERVIOLATION");
	}

	public void setEP_TCPU_UPPERVIOLATION(int priority) {
		set("EP_TCPU_UPPERVIOLATION", priority);
	}

	public int getEP_UCPU_RECOVERY() {
		return get("EP_UCPU_RECOVERY");
	}

	public void setEP_UCPU_RECOVERY(int priority) {
		set("EP_UCPU_RECOVERY", priority);
	}

	public int getEP_UCPU_UPPERVIOLATION() {
		return get("EP_UCPU_UPPERVIOLATION");
	}

	public void setEP_UCPU_UPPERVIOLATION(int priority) {
		set("EP_UCPU_UPPERVIOLATION", priority);
	}

	/**
	 * Each getter returns what its slot holds: 30 from the constructor until a setter or load
	 * changes it.
	 */
	public int getWAS_WS_ADSS_AVAILABLE() {
		return get("WAS_WS_ADSS_AVAILABLE");
	}

	public void setWAS_WS_ADSS_AVAILABLE(int priority) {
		set("WAS_WS_ADSS_AVAILABLE", priority);
	}

	public int getWAS_WS_ADSS_AVAILABLE_RECOVERY() {
		return get("WAS_WS_ADSS_AVAILABLE_RECOVERY");
	}

	public void setWAS_WS_ADSS_AVAILABLE_RECOVERY(int priority) {
		set("WAS_WS_ADSS_AVAILABLE_RECOVERY", priority);
	}

	public int getWAS_WS_ADSS_NOT_AVAILABLE() {
		return get("WAS_WS_ADSS_NOT_AVAILABLE");
	}

	public void setWAS_WS_ADSS_NOT_AVAILABLE(int priority) {
		set("WAS_WS_ADSS_NOT_AVAILABLE", priority);
	}

	public int getWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY() {
		return get("WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY");
	}

	public void setWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY(int priority) {
		set("WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY", priority);
	}

	public int getWAS_WS_APSS_AVAILABLE() {
		return get("WAS_WS_APSS_AVAILABLE");
	}

	public void setWAS_WS_APSS_AVAILABLE(int priority) {
		set("WAS_WS_APSS_AVAILABLE", priority);
	}

	public int getWAS_WS_APSS_AVAILABLE_RECOVERY() {
		return get("WAS_WS_APSS_AVAILABLE_RECOVERY");
	}

	public void setWAS_WS_APSS_AVAILABLE_RECOVERY(int priority) {
		set("WAS_WS_APSS_AVAILABLE_RECOVERY", priority);
	}

	public int getWAS_WS_APSS_NOT_AVAILABLE() {
		return get("WAS_WS_APSS_NOT_AVAILABLE");
	}

	public void setWAS_WS_APSS_NOT_AVAILABLE(int priority) {
		set("WAS_WS_APSS_NOT_AVAILABLE", priority);
	}

	public int getWAS_WS_APSS_NOT_AVAILABLE_RECOVERY() {
		return get("WAS_WS_APSS_NOT_AVAILABLE_RECOVERY");
	}

	public void setWAS_WS_APSS_NOT_AVAILABLE_RECOVERY(int priority) {
		set("WAS_WS_APSS_NOT_AVAILABLE_RECOVERY", priority);
	}

	public int getWAS_WS_DBCC_RECOVERY() {
		return get("WAS_WS_DBCC_RECOVERY");
	}

	public void setWAS_WS_DBCC_RECOVERY(int priority) {
		set("WAS_WS_DBCC_RECOVERY", priority);
	}

	public int getWAS_WS_DBCC_UPPERVIOLATION() {
		return get("WAS_WS_DBCC_UPPERVIOLATION");
	}

	public void setWAS_WS_DBCC_UPPERVIOLATION(int priority) {
		set("WAS_WS_DBCC_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_DBCPM_RECOVERY() {
		return get("WAS_WS_DBCPM_RECOVERY");
	}

	public void setWAS_WS_DBCPM_RECOVERY(int priority) {
		set("WAS_WS_DBCPM_RECOVERY", priority);
	}

	public int getWAS_WS_DBCPM_UPPERVIOLATION() {
		return get("WAS_WS_DBCPM_UPPERVIOLATION");
	}

	public void setWAS_WS_DBCPM_UPPERVIOLATION(int priority) {
		set("WAS_WS_DBCPM_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_DBCTN_RECOVERY() {
		return get("WAS_WS_DBCTN_RECOVERY");
	}

	public void setWAS_WS_DBCTN_RECOVERY(int priority) {
		set("WAS_WS_DBCTN_RECOVERY", priority);
	}

	public int getWAS_WS_DBCTN_UPPERVIOLATION() {
		return get("WAS_WS_DBCTN_UPPERVIOLATION");
	}

	public void setWAS_WS_DBCTN_UPPERVIOLATION(int priority) {
		set("WAS_WS_DBCTN_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_DBCWT_RECOVERY() {
		return get("WAS_WS_DBCWT_RECOVERY");
	}

	public void setWAS_WS_DBCWT_RECOVERY(int priority) {
		set("WAS_WS_DBCWT_RECOVERY", priority);
	}

	public int getWAS_WS_DBCWT_UPPERVIOLATION() {
		return get("WAS_WS_DBCWT_UPPERVIOLATION");
	}

	public void setWAS_WS_DBCWT_UPPERVIOLATION(int priority) {
		set("WAS_WS_DBCWT_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_EJBAN_RECOVERY() {
		return get("WAS_WS_EJBAN_RECOVERY");
	}

	public void setWAS_WS_EJBAN_RECOVERY(int priority) {
		set("WAS_WS_EJBAN_RECOVERY", priority);
	}

	public int getWAS_WS_EJBAN_UPPERVIOLATION() {
		return get("WAS_WS_EJBAN_UPPERVIOLATION");
	}

	public void setWAS_WS_EJBAN_UPPERVIOLATION(int priority) {
		set("WAS_WS_EJBAN_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_EJBMC_RECOVERY() {
		return get("WAS_WS_EJBMC_RECOVERY");
	}

	public void setWAS_WS_EJBMC_RECOVERY(int priority) {
		set("WAS_WS_EJBMC_RECOVERY", priority);
	}

	public int getWAS_WS_EJBMC_UPPERVIOLATION() {
		return get("WAS_WS_EJBMC_UPPERVIOLATION");
	}

	public void setWAS_WS_EJBMC_UPPERVIOLATION(int priority) {
		set("WAS_WS_EJBMC_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_EJBMRT_RECOVERY() {
		return get("WAS_WS_EJBMRT_RECOVERY");
	}

	public void setWAS_WS_EJBMRT_RECOVERY(int priority) {
		set("WAS_WS_EJBMRT_RECOVERY", priority);
	}

	public int getWAS_WS_EJBMRT_UPPERVIOLATION() {
		return get("WAS_WS_EJBMRT_UPPERVIOLATION");
	}

	public void setWAS_WS_EJBMRT_UPPERVIOLATION(int priority) {
		set("WAS_WS_EJBMRT_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_JVMPU_RECOVERY() {
		return get("WAS_WS_JVMPU_RECOVERY");
	}

	public void setWAS_WS_JVMPU_RECOVERY(int priority) {
		set("WAS_WS_JVMPU_RECOVERY", priority);
	}

	public int getWAS_WS_JVMPU_UPPERVIOLATION() {
		return get("WAS_WS_JVMPU_UPPERVIOLATION");
	}

	public void setWAS_WS_JVMPU_UPPERVIOLATION(int priority) {
		set("WAS_WS_JVMPU_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_ORBTAA_RECOVERY() {
		return get("WAS_WS_ORBTAA_RECOVERY");
	}

	public void setWAS_WS_ORBTAA_RECOVERY(int priority) {
		set("WAS_WS_ORBTAA_RECOVERY", priority);
	}

	public int getWAS_WS_ORBTAA_UPPERVIOLATION() {
		return get("WAS_WS_ORBTAA_UPPERVIOLATION");
	}

	public void setWAS_WS_ORBTAA_UPPERVIOLATION(int priority) {
		set("WAS_WS_ORBTAA_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_ORBTAN_RECOVERY() {
		return get("WAS_WS_ORBTAN_RECOVERY");
	}

	public void setWAS_WS_ORBTAN_RECOVERY(int priority) {
		set("WAS_WS_ORBTAN_RECOVERY", priority);
	}

	public int getWAS_WS_ORBTAN_UPPERVIOLATION() {
		return get("WAS_WS_ORBTAN_UPPERVIOLATION");
	}

	public void setWAS_WS_ORBTAN_UPPERVIOLATION(int priority) {
		set("WAS_WS_ORBTAN_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_ORBTC_RECOVERY() {
		return get("WAS_WS_ORBTC_RECOVERY");
	}

	public void setWAS_WS_ORBTC_RECOVERY(int priority) {
		set("WAS_WS_ORBTC_RECOVERY", priority);
	}

	public int getWAS_WS_ORBTC_UPPERVIOLATION() {
		return get("WAS_WS_ORBTC_UPPERVIOLATION");
	}

	public void setWAS_WS_ORBTC_UPPERVIOLATION(int priority) {
		set("WAS_WS_ORBTC_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_ORBTPM_RECOVERY() {
		return get("WAS_WS_ORBTPM_RECOVERY");
	}

	public void setWAS_WS_ORBTPM_RECOVERY(int priority) {
		set("WAS_WS_ORBTPM_RECOVERY", priority);
	}

	public int getWAS_WS_ORBTPM_UPPERVIOLATION() {
		return get("WAS_WS_ORBTPM_UPPERVIOLATION");
	}

	public void setWAS_WS_ORBTPM_UPPERVIOLATION(int priority) {
		set("WAS_WS_ORBTPM_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_SRVLEAS_RECOVERY() {
		return get("WAS_WS_SRVLEAS_RECOVERY");
	}

	public void setWAS_WS_SRVLEAS_RECOVERY(int priority) {
		set("WAS_WS_SRVLEAS_RECOVERY", priority);
	}

	public int getWAS_WS_SRVLEAS_UPPERVIOLATION() {
		return get("WAS_WS_SRVLEAS_UPPERVIOLATION");
	}

	public void setWAS_WS_SRVLEAS_UPPERVIOLATION(int priority) {
		set("WAS_WS_SRVLEAS_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_SRVLEIS_RECOVERY() {
		return get("WAS_WS_SRVLEIS_RECOVERY");
	}

	public void setWAS_WS_SRVLEIS_RECOVERY(int priority) {
		set("WAS_WS_SRVLEIS_RECOVERY", priority);
	}

	public int getWAS_WS_SRVLEIS_UPPERVIOLATION() {
		return get("WAS_WS_SRVLEIS_UPPERVIOLATION");
	}

	public void setWAS_WS_SRVLEIS_UPPERVIOLATION(int priority) {
		set("WAS_WS_SRVLEIS_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_SRVLL_RECOVERY() {
		return get("WAS_WS_SRVLL_RECOVERY");
	}

	public void setWAS_WS_SRVLL_RECOVERY(int priority) {
		set("WAS_WS_SRVLL_RECOVERY", priority);
	}

	public int getWAS_WS_SRVLL_UPPERVIOLATION() {
		return get("WAS_WS_SRVLL_UPPERVIOLATION");
	}

	public void setWAS_WS_SRVLL_UPPERVIOLATION(int priority) {
		set("WAS_WS_SRVLL_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_SRVLRT_RECOVERY() {
		return get("WAS_WS_SRVLRT_RECOVERY");
	}

	public void setWAS_WS_SRVLRT_RECOVERY(int priority) {
		set("WAS_WS_SRVLRT_RECOVERY", priority);
	}

	public int getWAS_WS_SRVLRT_UPPERVIOLATION() {
		return get("WAS_WS_SRVLRT_UPPERVIOLATION");
	}

	public void setWAS_WS_SRVLRT_UPPERVIOLATION(int priority) {
		set("WAS_WS_SRVLRT_UPPERVIOLATION", priority);
	}

	public int getWAS_WS_SRVLR_RECOVERY() {
		return get("WAS_WS_SRVLR_RECOVERY");
	}

	public void setWAS_WS_SRVLR_RECOVERY(int priority) {
		set("WAS_WS_SRVLR_RECOVERY", priority);
	}

	public int getWAS_WS_SRVLR_UPPERVIOLATION() {
		return get("WAS_WS_SRVLR_UPPERVIOLATION");
	}

	public void setWAS_WS_SRVLR_UPPERVIOLATION(int priority) {
		set("WAS_WS_SRVLR_UPPERVIOLATION", priority);
	}

	public int getWS_AP_KBS_RECOVERY() {
		return get("WS_AP_KBS_RECOVERY");
	}

	public void setWS_AP_KBS_RECOVERY(int priority) {
		set("WS_AP_KBS_RECOVERY", priority);
	}

	public int getWS_AP_KBS_UPPERVIOLATION() {
		return get("WS_AP_KBS_UPPERVIOLATION");
	}

	public void setWS_AP_KBS_UPPERVIOLATION(int priority) {
		set("WS_AP_KBS_UPPERVIOLATION", priority);
	}

	public int getWS_AP_RPS_RECOVERY() {
		return get("WS_AP_RPS_RECOVERY");
	}

	public void setWS_AP_RPS_RECOVERY(int priority) {
		set("WS_AP_RPS_RECOVERY", priority);
	}

	public int getWS_AP_RPS_UPPERVIOLATION() {
		return get("WS_AP_RPS_UPPERVIOLATION");
	}

	public void setWS_AP_RPS_UPPERVIOLATION(int priority) {
		set("WS_AP_RPS_UPPERVIOLATION", priority);
	}

	/**
	 * The available and not-available events are separate columns, each with its own priority;
	 * setting one leaves the other unchanged.
	 */
	public int getWS_AP_WSA_AVAILABLE() {
		return get("WS_AP_WSA_AVAILABLE");
	}

	public void setWS_AP_WSA_AVAILABLE(int priority) {
		set("WS_AP_WSA_AVAILABLE", priority);
	}

	public int getWS_AP_WSA_NOT_AVAILABLE() {
		return get("WS_AP_WSA_NOT_AVAILABLE");
	}

	public void setWS_AP_WSA_NOT_AVAILABLE(int priority) {
		set("WS_AP_WSA_NOT_AVAILABLE", priority);
	}

	public int getWS_IIS_CAC_RECOVERY() {
		return get("WS_IIS_CAC_RECOVERY");
	}

	public void setWS_IIS_CAC_RECOVERY(int priority) {
		set("WS_IIS_CAC_RECOVERY", priority);
	}

	public int getWS_IIS_CAC_UPPERVIOLATION() {
		return get("WS_IIS_CAC_UPPERVIOLATION");
	}

	public void setWS_IIS_CAC_UPPERVIOLATION(int priority) {
		set("WS_IIS_CAC_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_CS_RECOVERY() {
		return get("WS_IIS_CS_RECOVERY");
	}

	public void setWS_IIS_CS_RECOVERY(int priority) {
		set("WS_IIS_CS_RECOVERY", priority);
	}

	public int getWS_IIS_CS_UPPERVIOLATION() {
		return get("WS_IIS_CS_UPPERVIOLATION");
	}

	public void setWS_IIS_CS_UPPERVIOLATION(int priority) {
		set("WS_IIS_CS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_EPS_RECOVERY() {
		return get("WS_IIS_EPS_RECOVERY");
	}

	public void setWS_IIS_EPS_RECOVERY(int priority) {
		set("WS_IIS_EPS_RECOVERY", priority);
	}

	public int getWS_IIS_EPS_UPPERVIOLATION() {
		return get("WS_IIS_EPS_UPPERVIOLATION");
	}

	public void setWS_IIS_EPS_UPPERVIOLATION(int priority) {
		set("WS_IIS_EPS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_KBRS_RECOVERY() {
		return get("WS_IIS_KBRS_RECOVERY");
	}

	public void setWS_IIS_KBRS_RECOVERY(int priority) {
		set("WS_IIS_KBRS_RECOVERY", priority);
	}

	public int getWS_IIS_KBRS_UPPERVIOLATION() {
		return get("WS_IIS_KBRS_UPPERVIOLATION");
	}

	public void setWS_IIS_KBRS_UPPERVIOLATION(int priority) {
		set("WS_IIS_KBRS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_KBSS_RECOVERY() {
		return get("WS_IIS_KBSS_RECOVERY");
	}

	public void setWS_IIS_KBSS_RECOVERY(int priority) {
		set("WS_IIS_KBSS_RECOVERY", priority);
	}

	public int getWS_IIS_KBSS_UPPERVIOLATION() {
		return get("WS_IIS_KBSS_UPPERVIOLATION");
	}

	public void setWS_IIS_KBSS_UPPERVIOLATION(int priority) {
		set("WS_IIS_KBSS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_MA_RECOVERY() {
		return get("WS_IIS_MA_RECOVERY");
	}

	public void setWS_IIS_MA_RECOVERY(int priority) {
		set("WS_IIS_MA_RECOVERY", priority);
	}

	public int getWS_IIS_MA_UPPERVIOLATION() {
		return get("WS_IIS_MA_UPPERVIOLATION");
	}

	public void setWS_IIS_MA_UPPERVIOLATION(int priority) {
		set("WS_IIS_MA_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_PCH_RECOVERY() {
		return get("WS_IIS_PCH_RECOVERY");
	}

	public void setWS_IIS_PCH_RECOVERY(int priority) {
		set("WS_IIS_PCH_RECOVERY", priority);
	}

	public int getWS_IIS_PCH_UPPERVIOLATION() {
		return get("WS_IIS_PCH_UPPERVIOLATION");
	}

	public void setWS_IIS_PCH_UPPERVIOLATION(int priority) {
		set("WS_IIS_PCH_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_RET_RECOVERY() {
		return get("WS_IIS_RET_RECOVERY");
	}

	public void setWS_IIS_RET_RECOVERY(int priority) {
		set("WS_IIS_RET_RECOVERY", priority);
	}

	public int getWS_IIS_RET_UPPERVIOLATION() {
		return get("WS_IIS_RET_UPPERVIOLATION");
	}

	public void setWS_IIS_RET_UPPERVIOLATION(int priority) {
		set("WS_IIS_RET_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_RE_RECOVERY() {
		return get("WS_IIS_RE_RECOVERY");
	}

	public void setWS_IIS_RE_RECOVERY(int priority) {
		set("WS_IIS_RE_RECOVERY", priority);
	}

	public int getWS_IIS_RE_UPPERVIOLATION() {
		return get("WS_IIS_RE_UPPERVIOLATION");
	}

	public void setWS_IIS_RE_UPPERVIOLATION(int priority) {
		set("WS_IIS_RE_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_RPS_RECOVERY() {
		return get("WS_IIS_RPS_RECOVERY");
	}

	public void setWS_IIS_RPS_RECOVERY(int priority) {
		set("WS_IIS_RPS_RECOVERY", priority);
	}

	public int getWS_IIS_RPS_UPPERVIOLATION() {
		return get("WS_IIS_RPS_UPPERVIOLATION");
	}

	public void setWS_IIS_RPS_UPPERVIOLATION(int priority) {
		set("WS_IIS_RPS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_RQ_RECOVERY() {
		return get("WS_IIS_RQ_RECOVERY");
	}

	public void setWS_IIS_RQ_RECOVERY(int priority) {
		set("WS_IIS_RQ_RECOVERY", priority);
	}

	public int getWS_IIS_RQ_UPPERVIOLATION() {
		return get("WS_IIS_RQ_UPPERVIOLATION");
	}

	public void setWS_IIS_RQ_UPPERVIOLATION(int priority) {
		set("WS_IIS_RQ_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_RWT_RECOVERY() {
		return get("WS_IIS_RWT_RECOVERY");
	}

	public void setWS_IIS_RWT_RECOVERY(int priority) {
		set("WS_IIS_RWT_RECOVERY", priority);
	}

	public int getWS_IIS_RWT_UPPERVIOLATION() {
		return get("WS_IIS_RWT_UPPERVIOLATION");
	}

	public void setWS_IIS_RWT_UPPERVIOLATION(int priority) {
		set("WS_IIS_RWT_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_TPS_RECOVERY() {
		return get("WS_IIS_TPS_RECOVERY");
	}

	public void setWS_IIS_TPS_RECOVERY(int priority) {
		set("WS_IIS_TPS_RECOVERY", priority);
	}

	public int getWS_IIS_TPS_UPPERVIOLATION() {
		return get("WS_IIS_TPS_UPPERVIOLATION");
	}

	public void setWS_IIS_TPS_UPPERVIOLATION(int priority) {
		set("WS_IIS_TPS_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_TP_RECOVERY() {
		return get("WS_IIS_TP_RECOVERY");
	}

	public void setWS_IIS_TP_RECOVERY(int priority) {
		set("WS_IIS_TP_RECOVERY", priority);
	}

	public int getWS_IIS_TP_UPPERVIOLATION() {
		return get("WS_IIS_TP_UPPERVIOLATION");
	}

	public void setWS_IIS_TP_UPPERVIOLATION(int priority) {
		set("WS_IIS_TP_UPPERVIOLATION", priority);
	}

	public int getWS_IIS_WSA_AVAILABLE() {
		return get("WS_IIS_WSA_AVAILABLE");
	}

	public void setWS_IIS_WSA_AVAILABLE(int priority) {
		set("WS_IIS_WSA_AVAILABLE", priority);
	}

	/**
	 * WS_IIS_WSA_NOT_AVAILABLE is the last entry of COLUMNS, so its value comes from the last
	 * column load reads, whose number load returns, and is the last element of getFormatValues.
	 */
	public int getWS_IIS_WSA_NOT_AVAILABLE() {
		return get("WS_IIS_WSA_NOT_AVAILABLE");
	}

	/**
	 * Like every setter, this changes only memory; the row is written by a later persist.
	 */
	public void setWS_IIS_WSA_NOT_AVAILABLE(int priority) {
		set("WS_IIS_WSA_NOT_AVAILABLE", priority);
	}
}
