/*
 * Turns each QoS detail event into one row of the EAA statistics insert, then records the row's
 * URL, organization and task, and also stages an EAA task's parameters and constraints. The
 * constructor hands the kind and the three VALUES lists to TaskDWPersist, which empties the
 * staging tables and prepares the inserts these methods fill. setCommon binds the leading string
 * and time columns and returns the index from which propertyChange binds the rest in column order.
 */
package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Stages the QoS detail records an EAAListener sends ("QoSDetailStats") in TSEAASTATISTICS, with
 * their URL and organization in the dimensions and their task in the task staging tables. Average
 * records carry no request and are not staged. The staging tables are emptied when the listener is
 * made, so EAAProduction, which runs after each file, compares the file's records with the facts
 * it adds.
 */
public class EAADWPersist extends TaskDWPersist
{
public EAADWPersist(DBConnectionProxy conn, ResourceBundle dbRB) throws CSWASQLException
{
	// The VALUES lists give 23 statistics, 10 parameter and 5 constraint values; a plain INSERT
	// INTO ... VALUES needs exactly one value per table column, and the binds below use exactly
	// these indexes.
	super(conn, dbRB, "EAA",
			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "VALUES (?, ?, ?, ?, ?)");
}

public void propertyChange(PropertyChangeEvent event)
{
	// Events of any other name return here without touching the database.
	if (!event.getPropertyName().equals("QoSDetailStats"))
		return;
	QoSDetailStatistics rec = (QoSDetailStatistics) event.getNewValue();
	try
	{
		// The organization code is worked out once from the URI's host and reused for the row's
		// column and for persistURL and persistOrganization, so all three agree.
		String orgType = orgCode(urlHost(rec.getURI()));
		// The two empty strings fill the string columns after the request address; setCommon binds
		// its string arguments from index 1 in order and then the time columns, so the sets below
		// must keep this order.
		int i = setCommon(rec.getDateStamp(), rec.getGMTOffset(), rec.getRecordID(), rec.getTaskInfoID(),
				rec.getEndpointID(), rec.getRequestIP(), "", "");
		insertStatistics.setString(i++, rec.getMethod());
		insertStatistics.setString(i++, rec.getURI());
		insertStatistics.setString(i++, orgType);
		insertStatistics.setString(i++, rec.getProtocolVersion());
		insertStatistics.setInt(i++, rec.getStatusCode());
		insertStatistics.setInt(i++, rec.getContentLength());
		insertStatistics.setString(i++, rec.getServerIP());
		insertStatistics.setLong(i++, rec.getRoundTripTime());
		insertStatistics.setLong(i++, rec.getServiceTime());
		insertStatistics.setLong(i++, rec.getPageRenderTime());
		insertStatistics.setLong(i++, rec.getTimeOnPage());
		insertStatistics.setDate(i++, today());
		// The staging row is written first; if it throws, control jumps to the catch and the URL,
		// organization and task of that record are not recorded.
		insertStatistics.executeUpdate();
		persistURL(rec.getURI(), orgType);
		persistOrganization(orgType);
		persistTask(rec.getTaskInfoID(), rec.getEndpointID());
	}
	catch (SQLException sqle)
	{
		// The SQLException is only traced, so propertyChange returns normally and later events are
		// still staged.
		traceService.log(CSWATraceService.CSWA, 1, "Record " + rec.getRecordID() + " not staged: " + sqle.getMessage());
	}
}

/**
 * Each part is skipped when the task returns null for it; the task must be a ConstrainedTask, else
 * the cast below throws ClassCastException.
 */
protected void persistParameters(Task task, Date today) throws SQLException
{
	EAATaskParameters p = (EAATaskParameters) task.getParameters();
	if (p != null)
	{
		insertParameters.setString(1, p.getUUID());
		// The directory, address and URI filter arrays are each stored as one string with ',' as
		// separator.
		insertParameters.setString(2, StringtoStringArray.stringArraytoString(p.getDirectoryFilters(), ","));
		insertParameters.setLong(3, p.getMinPageSizeFilter());
		insertParameters.setLong(4, p.getMaxPageSizeFilter());
		insertParameters.setString(5, StringtoStringArray.stringArraytoString(p.getInetAddrFilters(), ","));
		insertParameters.setString(6, p.getMIMETypeFilters());
		insertParameters.setString(7, StringtoStringArray.stringArraytoString(p.getURIFilters(), ","));
		insertParameters.setInt(8, p.getRequestThrottle());
		insertParameters.setInt(9, p.getANDRelationship());
		insertParameters.setDate(10, today);
		insertParameters.executeUpdate();
	}
	EAATaskConstraints c = (EAATaskConstraints) ((ConstrainedTask) task).getTaskConstraints();
	if (c != null)
	{
		insertConstraints.setString(1, c.getUUID());
		insertConstraints.setLong(2, c.getServiceTimeConstraint());
		insertConstraints.setLong(3, c.getRenderTimeConstraint());
		insertConstraints.setLong(4, c.getRoundTripTimeConstraint());
		insertConstraints.setDate(5, today);
		insertConstraints.executeUpdate();
	}
}

}
