package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of StmTaskParameters on STMTASKPARAMETERS, keyed by UUID. Rows are read in the column order
 * of StmTaskParameters.sync().
 */
public class StmTaskParameters_DBManager extends DBManager {

	private static final String COLUMNS = "UUID, XMLTRANSDEFURL, CACHECLEANING, COOKIECLEANING";

	private static StmTaskParameters_DBManager theInstance = new StmTaskParameters_DBManager();

	public static StmTaskParameters_DBManager instance() {
		return theInstance;
	}

	public ResultSet readStmTaskParameters(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMTASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}

	public ResultSet readAllTaskParameters() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM STMTASKPARAMETERS", new Object[0]);
	}

	/**
	 * Inserts the parameters; an empty uuid is replaced by the next value of the "taskid"
	 * sequence, the one Task.persist keys a task's parameters by. Returns the uuid of the row.
	 */
	public String persistStmTaskParameters(String uuid, String xmlTransDefUrl, int cacheCleaning,
			int cookieCleaning) throws DBPersistException {
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskid");
		write("INSERT INTO STMTASKPARAMETERS (" + COLUMNS + ") VALUES (?, ?, ?, ?)",
				new Object[] { uuid, xmlTransDefUrl, cacheCleaning, cookieCleaning });
		return uuid;
	}

	public void updateStmTaskParameters(String uuid, String xmlTransDefUrl, int cacheCleaning,
			int cookieCleaning) throws DBPersistException {
		write("UPDATE STMTASKPARAMETERS SET XMLTRANSDEFURL = ?, CACHECLEANING = ?, COOKIECLEANING = ? WHERE UUID = ?",
				new Object[] { xmlTransDefUrl, cacheCleaning, cookieCleaning, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		remove("DELETE FROM STMTASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}
}
