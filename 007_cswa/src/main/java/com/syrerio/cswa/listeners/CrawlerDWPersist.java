package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * Stages the crawler records a CrawlerListener sends ("CrawlerStats") in TSCRAWLERSTATISTICS,
 * with their URLs and organization in the dimensions and their task in the task staging tables.
 * The task's parameters and constraints are staged by UUID only: the crawler objects have no
 * readers for their values. The staging tables are emptied when the listener is made, as for
 * EAADWPersist.
 */
public class CrawlerDWPersist extends DWPersist
{
private PreparedStatement insertStatistics;
private PreparedStatement insertParameters;
private PreparedStatement insertConstraints;

public CrawlerDWPersist(DBConnectionProxy conn, ResourceBundle dbRB) throws CSWASQLException
{
	super(conn, dbRB);
	try
	{
		deleteTaskStage();
		Statement stmt = conn.createStatement();
		stmt.executeUpdate("DELETE FROM TSCRAWLERSTATISTICS");
		stmt.executeUpdate("DELETE FROM TSCRAWLERTASKPARAMETERS");
		stmt.executeUpdate("DELETE FROM TSCRAWLERTASKCONSTRAINTS");
		stmt.close();
		insertStatistics = conn.prepareStatement("INSERT INTO TSCRAWLERSTATISTICS VALUES "
				+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		insertParameters = conn.prepareStatement("INSERT INTO TSCRAWLERTASKPARAMETERS (UUID, DWCREATEDATE) VALUES (?, ?)");
		insertConstraints = conn.prepareStatement("INSERT INTO TSCRAWLERTASKCONSTRAINTS (UUID, DWCREATEDATE) VALUES (?, ?)");
	}
	catch (SQLException sqle)
	{
		throw new CSWASQLException(sqle.getMessage());
	}
}

public void propertyChange(PropertyChangeEvent event)
{
	if (!event.getPropertyName().equals("CrawlerStats"))
		return;
	CrawlerStatistics rec = (CrawlerStatistics) event.getNewValue();
	try
	{
		String orgType = orgCode(urlHost(rec.getURI()));
		String referrer = rec.getReferringURL();
		int i = 1;
		insertStatistics.setString(i++, rec.getRecordID());
		insertStatistics.setString(i++, rec.getTaskInfoID());
		insertStatistics.setString(i++, rec.getEndpointID());
		insertStatistics.setString(i++, rec.getRequestIP());
		insertStatistics.setString(i++, rec.getUserName());
		insertStatistics.setString(i++, rec.getUserAuth());
		i = setDates(insertStatistics, i, parseDateStamp(rec.getDateStamp()), rec.getGMTOffset());
		insertStatistics.setString(i++, rec.getMethod());
		insertStatistics.setString(i++, rec.getURI());
		insertStatistics.setString(i++, orgType);
		insertStatistics.setString(i++, rec.getProtocolVersion());
		insertStatistics.setInt(i++, rec.getStatusCode());
		insertStatistics.setInt(i++, rec.getContentLength());
		insertStatistics.setString(i++, referrer);
		insertStatistics.setInt(i++, rec.getRequestPort());
		insertStatistics.setLong(i++, rec.getAggregateSize());
		insertStatistics.setString(i++, StringtoStringArray.stringArraytoString(rec.getStringFound(), ", "));
		insertStatistics.setString(i++, StringtoStringArray.stringArraytoString(rec.getStringNotFound(), ", "));
		insertStatistics.setDate(i++, today());
		insertStatistics.executeUpdate();
		persistURL(rec.getURI(), orgType);
		persistURL(referrer, orgCode(urlHost(referrer)));
		persistOrganization(orgType);
		persistTask(rec.getTaskInfoID(), rec.getEndpointID());
	}
	catch (SQLException sqle)
	{
		traceService.log(9, 1, "Record " + rec.getRecordID() + " not staged: " + sqle.getMessage());
	}
}

protected void persistParameters(Task task, Date today) throws SQLException
{
	insertParameters.setString(1, task.getTaskParametersID());
	insertParameters.setDate(2, today);
	insertParameters.executeUpdate();
	insertConstraints.setString(1, task.getTaskConstraintsID());
	insertConstraints.setDate(2, today);
	insertConstraints.executeUpdate();
}

public void close()
{
	super.close();
	try
	{
		insertStatistics.close();
		insertParameters.close();
		insertConstraints.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(9, 1, "close: " + sqle.getMessage());
	}
}

}
