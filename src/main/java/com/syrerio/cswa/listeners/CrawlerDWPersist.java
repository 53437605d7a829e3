package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Stages the crawler records a CrawlerListener sends ("CrawlerStats") in TSCRAWLERSTATISTICS,
 * with their URLs and organization in the dimensions and their task in the task staging tables.
 * The task's parameters and constraints are staged by UUID only: the crawler objects have no
 * readers for their values. The staging tables are emptied when the listener is made, as for
 * EAADWPersist.
 */
public class CrawlerDWPersist extends TaskDWPersist
{
public CrawlerDWPersist(DBConnectionProxy conn, ResourceBundle dbRB) throws CSWASQLException
{
	super(conn, dbRB, "CRAWLER",
			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
			"(UUID, DWCREATEDATE) VALUES (?, ?)", "(UUID, DWCREATEDATE) VALUES (?, ?)");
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
		int i = setCommon(rec.getDateStamp(), rec.getGMTOffset(), rec.getRecordID(), rec.getTaskInfoID(),
				rec.getEndpointID(), rec.getRequestIP(), rec.getUserName(), rec.getUserAuth());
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
		traceService.log(CSWATraceService.CSWA, 1, "Record " + rec.getRecordID() + " not staged: " + sqle.getMessage());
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

}
