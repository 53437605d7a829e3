/*
 * Binds each sub-transaction or overall STM event into the one STM statistics insert, using the
 * same column layout for steps and totals, then records URL, organization and task; it also stages
 * an STM task's parameters and constraints. The constructor hands the kind and VALUES lists to
 * TaskDWPersist, which empties the tables and prepares the inserts. setCommon binds the leading
 * string and time columns and returns the index where each branch continues.
 */
package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Stages the transaction records an STMListener sends in TSSTMSTATISTICS: a sub-transaction
 * ("STMSubStats") with its step as TRANSINDEX, an overall record ("STMOverallStats") with
 * TRANSINDEX -1, no request, and its performance and availability status where a sub-transaction
 * has its found and not-found strings (as STMListener reads them from SSV and SSA). URLs, organization and task go to the dimensions and the task
 * staging tables. The staging tables are emptied when the listener is made, as for EAADWPersist.
 */
public class STMDWPersist extends TaskDWPersist
{
public STMDWPersist(DBConnectionProxy conn, ResourceBundle dbRB) throws CSWASQLException
{
	// The VALUES lists give 22 statistics, 3 parameter and 4 constraint values, one per column of
	// each table as a plain INSERT ... VALUES requires.
	super(conn, dbRB, "STM",
			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
			"VALUES (?, ?, ?)", "VALUES (?, ?, ?, ?)");
}

public void propertyChange(PropertyChangeEvent event)
{
	// These ids are declared outside the branches so that the persistTask call after them sees the
	// ids of whichever record was handled.
	String recordID;
	String taskID;
	String endpointID;
	try
	{
		int i;
		if (event.getPropertyName().equals("STMSubStats"))
		{
			STMSubStatistics rec = (STMSubStatistics) event.getNewValue();
			recordID = rec.getRecordID();
			taskID = rec.getTaskInfoID();
			endpointID = rec.getEndpointID();
			String orgType = orgCode(urlHost(rec.getURI()));
			// The one empty string after the endpoint id fills the fourth string column; unlike
			// EAADWPersist, no request address is passed.
			i = setCommon(rec.getDateStamp(), rec.getGMTOffset(), recordID, taskID, endpointID, "");
			insertStatistics.setInt(i++, rec.getStep());
			insertStatistics.setString(i++, rec.getMethod());
			insertStatistics.setString(i++, rec.getURI());
			insertStatistics.setString(i++, orgType);
			insertStatistics.setString(i++, rec.getProtocolVersion());
			insertStatistics.setInt(i++, rec.getStatusCode());
			insertStatistics.setInt(i++, rec.getContentLength());
			insertStatistics.setString(i++, rec.getSid());
			insertStatistics.setLong(i++, rec.getRoundTripTime());
			insertStatistics.setLong(i++, rec.getServiceTime());
			// Found and not-found strings are stored with ', ' as separator, not the ',' used for
			// the EAA filter columns.
			insertStatistics.setString(i++, StringtoStringArray.stringArraytoString(rec.getStringFound(), ", "));
			insertStatistics.setString(i++, StringtoStringArray.stringArraytoString(rec.getStringNotFound(), ", "));
			insertStatistics.setDate(i++, today());
			insertStatistics.executeUpdate();
			persistURL(rec.getURI(), orgType);
			persistOrganization(orgType);
		}
		else if (event.getPropertyName().equals("STMOverallStats"))
		{
			STMOverallStatistics rec = (STMOverallStatistics) event.getNewValue();
			recordID = rec.getRecordID();
			taskID = rec.getTaskInfoID();
			endpointID = rec.getEndpointID();
			i = setCommon(rec.getDateStamp(), rec.getGMTOffset(), recordID, taskID, endpointID, "");
			// The overall record fills the request columns with fixed values: step -1, empty
			// method, URI and protocol, organization UNKNOWN, and status and length 0.
			insertStatistics.setInt(i++, -1);
			insertStatistics.setString(i++, "");
			insertStatistics.setString(i++, "");
			insertStatistics.setString(i++, "UNKNOWN");
			insertStatistics.setString(i++, "");
			insertStatistics.setInt(i++, 0);
			insertStatistics.setInt(i++, 0);
			insertStatistics.setString(i++, rec.getSid());
			insertStatistics.setLong(i++, rec.getRoundTripTime());
			insertStatistics.setLong(i++, rec.getServiceTime());
			// The performance and availability statuses go into the columns a sub-transaction uses
			// for its found and not-found strings; concatenating them with "" turns them into
			// text.
			insertStatistics.setString(i++, "" + rec.getPerfStatus());
			insertStatistics.setString(i++, "" + rec.getAvailStatus());
			insertStatistics.setDate(i++, today());
			insertStatistics.executeUpdate();
			// The empty URL and UNKNOWN organization are recorded as well, matching the values the
			// row just carried.
			persistURL("", "UNKNOWN");
			persistOrganization("UNKNOWN");
		}
		else
			return;
		// This runs only after a sub or overall row was inserted; other event names return before
		// it, and an SQLException in either branch skips it.
		persistTask(taskID, endpointID);
	}
	catch (SQLException sqle)
	{
		// recordID is not definitely assigned at this point, so the message cannot name the record
		// the way EAADWPersist's does.
		traceService.log(CSWATraceService.CSWA, 1, "Record not staged: " + sqle.getMessage());
	}
}

/**
 * This follows the EAADWPersist pattern: null parameters or constraints are skipped, and the task
 * must be a ConstrainedTask for the cast to succeed.
 */
protected void persistParameters(Task task, Date today) throws SQLException
{
	StmTaskParameters p = (StmTaskParameters) task.getParameters();
	if (p != null)
	{
		insertParameters.setString(1, p.getUUID());
		// The only parameter staged is the URL of the XML transaction definition.
		insertParameters.setString(2, p.getXmlTransDefUrl());
		insertParameters.setDate(3, today);
		insertParameters.executeUpdate();
	}
	StmTaskConstraints c = (StmTaskConstraints) ((ConstrainedTask) task).getTaskConstraints();
	if (c != null)
	{
		insertConstraints.setString(1, c.getUUID());
		// STM constraints carry only the service and round-trip limits, with no render-time
		// column.
		insertConstraints.setLong(2, c.getServiceTimeConstraint());
		insertConstraints.setLong(3, c.getRoundTripTimeConstraint());
		insertConstraints.setDate(4, today);
		insertConstraints.executeUpdate();
	}
}

}
