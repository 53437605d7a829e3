package com.syrerio.cswa.util.events;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Copies the events of the management server's event log that the warehouse does not hold yet
 * into TFEVENT, through the server's event collection service.
 */
public class GetAllEvents
{
private static TraceService traceService = CSWATraceService.getTraceService("GetAllEvents");

private DBConnectionProxy m_conn;

public GetAllEvents(DBConnectionProxy conn)
{
	m_conn = conn;
}

/**
 * Fetches the events after the highest LOGID in TFEVENT and inserts them.
 * @return int the number of events inserted
 */
public int getEvents() throws SQLException
{
	Statement stmt = m_conn.createStatement();
	int lastLogID;
	try
	{
		ResultSet rs = stmt.executeQuery("SELECT MAX(LOGID) FROM TFEVENT");
		rs.next();
		lastLogID = rs.getInt(1);
		rs.close();
	}
	finally
	{
		stmt.close();
	}

	Vector events;
	try
	{
		events = ServerAccessMgr.getInstance().getEventCollector().getEvents(lastLogID);
	}
	catch (Exception e)
	{
		traceService.log(CSWATraceService.CSWA, 1, "Could not get the events: " + e);
		return 0;
	}
	PreparedStatement insert = m_conn.prepareStatement("INSERT INTO TFEVENT VALUES (?, ?, ?, ?, ?, ?, ?)");
	java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
	try
	{
		for (int i = 0; i < events.size(); i++)
		{
			Object[] event = (Object[]) events.elementAt(i);
			insert.setInt(1, ((Integer) event[0]).intValue());
			insert.setString(2, (String) event[1]);
			insert.setInt(3, ((Integer) event[2]).intValue());
			insert.setTimestamp(4, new Timestamp(((Date) event[3]).getTime()));
			insert.setString(5, (String) event[4]);
			insert.setString(6, (String) event[5]);
			insert.setDate(7, today);
			insert.executeUpdate();
		}
	}
	finally
	{
		insert.close();
	}
	traceService.log(CSWATraceService.CSWA, 1, "Events inserted into TFEVENT: " + events.size());
	return events.size();
}

}
