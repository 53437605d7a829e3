/*
 * Keeps a task's filter and option settings in one EAATASKPARAMETERS row keyed by UUID, through a
 * single shared instance. The filter lists travel as strings, the page-size bounds as longs, and
 * requestThrottle, ANDRelationship and serviceTimeOnly as ints, all bound as statement parameters.
 * Reads return an open ResultSet for one UUID or for the whole table. The insert may draw a UUID
 * from the "taskparametersid" sequence, the same name the CSWI manager uses; the update overwrites
 * every non-key column.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of EAATaskParameters on EAATASKPARAMETERS, keyed by UUID. Rows are read in the column order
 * of EAATaskParameters.sync().
 */
public class EAATaskParameters_DBManager extends DBManager {

	/**
	 * There are eleven columns, with UUID first; the INSERT's eleven placeholders, its value array
	 * and the reader's indexes must all follow this order.
	 */
	private static final String COLUMNS = "UUID, DIRECTORYFILTERS, MINPAGESIZEFILTER, MAXPAGESIZEFILTER, "
			+ "INETADDRFILTERS, MIMETYPEFILTERS, URIFILTERS, REQUESTTHROTTLE, ANDRELATIONSHIP, SERVICETIMEONLY, "
			+ "VIRTUALHOST";

	private static EAATaskParameters_DBManager theInstance = new EAATaskParameters_DBManager();

	public static EAATaskParameters_DBManager instance() {
		return theInstance;
	}

	public ResultSet readEAATaskParameters(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM EAATASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}

	public ResultSet readAllTaskParameters() throws DBSyncException {
		// No parameters and no ordering, so every row of the table comes back in database order.
		return query("SELECT " + COLUMNS + " FROM EAATASKPARAMETERS", new Object[0]);
	}

	/**
	 * Inserts the parameters; an empty uuid is replaced by the next value of the
	 * "taskparametersid" sequence. Returns the uuid of the row.
	 */
	public String persistEAATaskParameters(String uuid, String directoryFilters, long minPageSizeFilter,
			long maxPageSizeFilter, String inetAddrFilters, String MIMETypeFilters, String URIFilters,
			int requestThrottle, int ANDRelationship, int serviceTimeOnly, String virtualhost)
			throws DBPersistException {
		// An exactly empty uuid is replaced from the sequence; a null uuid throws
		// NullPointerException before any SQL runs.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskparametersid");
		write("INSERT INTO EAATASKPARAMETERS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, directoryFilters, minPageSizeFilter, maxPageSizeFilter, inetAddrFilters,
						MIMETypeFilters, URIFilters, requestThrottle, ANDRelationship, serviceTimeOnly, virtualhost });
		return uuid;
	}

	public void updateEAATaskParameters(String uuid, String directoryFilters, long minPageSizeFilter,
			long maxPageSizeFilter, String inetAddrFilters, String MIMETypeFilters, String URIFilters,
			int requestThrottle, int ANDRelationship, int serviceTimeOnly, String virtualhost)
			throws DBPersistException {
		// The value array mirrors the SET clause and ends with uuid for the WHERE placeholder;
		// shifting one entry would store values in the wrong columns.
		write("UPDATE EAATASKPARAMETERS SET DIRECTORYFILTERS = ?, MINPAGESIZEFILTER = ?, MAXPAGESIZEFILTER = ?, "
				+ "INETADDRFILTERS = ?, MIMETYPEFILTERS = ?, URIFILTERS = ?, REQUESTTHROTTLE = ?, ANDRELATIONSHIP = ?, "
				+ "SERVICETIMEONLY = ?, VIRTUALHOST = ? WHERE UUID = ?",
				new Object[] { directoryFilters, minPageSizeFilter, maxPageSizeFilter, inetAddrFilters,
						MIMETypeFilters, URIFilters, requestThrottle, ANDRelationship, serviceTimeOnly, virtualhost, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		// A uuid with no row deletes nothing and raises no error, since the row count is dropped.
		remove("DELETE FROM EAATASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}
}
