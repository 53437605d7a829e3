/*
 * Builds parameterized SQL for the CSWITASKPARAMETERS table and runs it through the inherited
 * query, write and remove helpers, on a single shared instance. The read returns the open
 * ResultSet, which the caller walks and closes. The insert fills in an empty UUID from a sequence
 * and returns the UUID it used. The update rewrites every non-key column of the row that matches
 * the UUID. Values are always bound as statement parameters; the SQL text is built only from
 * constants.
 */
package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of CSWITaskParameters on CSWITASKPARAMETERS, keyed by UUID. Rows are read in the column
 * order of CSWITaskParameters.sync().
 */
public class CSWITaskParameters_DBManager extends DBManager {

	/**
	 * One column list serves both SELECT and INSERT, so its order fixes the result-set indexes
	 * sync() reads and the order of the insert's value array.
	 */
	private static final String COLUMNS = "UUID, LOGFILEDESCRIPTOR, SERVERHOSTNAME, SERVERIPADDRESS, "
			+ "SERVERHARDWAREPLATFORM, SERVEROPERATINGSYSTEM, WEBSERVERSOFTWARE, URILOGFILE, SVRCLUSTERDOMAINNAME, "
			+ "LOGICALSERVERCLUSTER, USERNAME, PASSWORD, LOCALE";

	/**
	 * Created once when the class loads; every caller of instance() shares it, and with it the
	 * inherited connection field.
	 */
	private static CSWITaskParameters_DBManager theInstance = new CSWITaskParameters_DBManager();

	public static CSWITaskParameters_DBManager instance() {
		return theInstance;
	}

	public ResultSet readCSWITaskParameters(String uuid) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM CSWITASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}

	/**
	 * Inserts the parameters; an empty uuid is replaced by the next value of the
	 * "taskparametersid" sequence. Returns the uuid of the row.
	 */
	public String persistCSWITaskParameters(String uuid, String logFileDescriptor, String serverHostname,
			String serverIpaddress, String serverHardwarePlatform, String serverOperatingSystem,
			String webserverSoftware, String uriLogFile, String svrClusterDomainName, String logicalServerCluster,
			String username, String password, String locale) throws DBPersistException {
		// A null uuid throws NullPointerException here, before any SQL runs; only the exact empty
		// string draws from the sequence.
		if (uuid.equals(""))
			uuid = Sequence.nextvalStr("taskparametersid");
		// Thirteen placeholders match the thirteen names in COLUMNS, with uuid first.
		write("INSERT INTO CSWITASKPARAMETERS (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { uuid, logFileDescriptor, serverHostname, serverIpaddress, serverHardwarePlatform,
						serverOperatingSystem, webserverSoftware, uriLogFile, svrClusterDomainName,
						logicalServerCluster, username, password, locale });
		return uuid;
	}

	public void updateCSWITaskParameters(String uuid, String logFileDescriptor, String serverHostname,
			String serverIpaddress, String serverHardwarePlatform, String serverOperatingSystem,
			String webserverSoftware, String uriLogFile, String svrClusterDomainName, String logicalServerCluster,
			String username, String password, String locale) throws DBPersistException {
		// uuid goes last in the value array because its placeholder is the final one, in the WHERE
		// clause; a uuid with no row updates nothing and raises no error.
		write("UPDATE CSWITASKPARAMETERS SET LOGFILEDESCRIPTOR = ?, SERVERHOSTNAME = ?, SERVERIPADDRESS = ?, "
				+ "SERVERHARDWAREPLATFORM = ?, SERVEROPERATINGSYSTEM = ?, WEBSERVERSOFTWARE = ?, URILOGFILE = ?, "
				+ "SVRCLUSTERDOMAINNAME = ?, LOGICALSERVERCLUSTER = ?, USERNAME = ?, PASSWORD = ?, LOCALE = ? "
				+ "WHERE UUID = ?",
				new Object[] { logFileDescriptor, serverHostname, serverIpaddress, serverHardwarePlatform,
						serverOperatingSystem, webserverSoftware, uriLogFile, svrClusterDomainName,
						logicalServerCluster, username, password, locale, uuid });
	}

	public void deleteEntry(String uuid) throws DBDeleteException {
		// The deleted-row count that remove returns is dropped, so a missing row passes without
		// error.
		remove("DELETE FROM CSWITASKPARAMETERS WHERE UUID = ?", new Object[] { uuid });
	}
}
