package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Stages the parameters of a log collection task, but for its login password, in
 * TSCSWITASKPARAMETERS, from which the transform stage fills TDCSWITASKPARAM.
 */
public class CSWAParamPersist
{
private DBConnectionProxy m_conn;

public CSWAParamPersist(DBConnectionProxy conn)
{
	m_conn = conn;
}

/**
 * Inserts one row for p; the transform stage keeps one per parameters UUID.
 */
public void insertTsCSWITaskParameters(CSWITaskParameters p) throws CSWASQLException
{
	PreparedStatement ps = null;
	try
	{
		ps = m_conn.prepareStatement("INSERT INTO TSCSWITASKPARAMETERS VALUES "
				+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		ps.setString(1, p.getUUID());
		ps.setString(2, p.getServerHostname());
		ps.setString(3, p.getServerOperatingSystem());
		ps.setString(4, p.getWebserverSoftware());
		ps.setString(5, p.getLogicalServerCluster());
		ps.setString(6, p.getSvrClusterDomainName());
		ps.setString(7, p.getLogFileDescriptor());
		ps.setString(8, p.getServerIpaddress());
		ps.setString(9, p.getServerHardwarePlatform());
		ps.setString(10, p.getUriLogFile());
		ps.setString(11, p.getUsername());
		// the task's login password is not kept in the warehouse, which report users read
		ps.setString(12, null);
		ps.setDate(13, new Date(System.currentTimeMillis()));
		ps.setString(14, p.getLocale());
		ps.executeUpdate();
	}
	catch (SQLException sqle)
	{
		throw new CSWASQLException(sqle.getMessage());
	}
	finally
	{
		if (ps != null)
		{
			try
			{
				ps.close();
			}
			catch (SQLException ignore)
			{
			}
		}
	}
}

}
