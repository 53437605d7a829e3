package com.syrerio.xtela.report.presentation.common;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Base of the drill-downs of task events. The document is a result set in the format of the
 * report adapters: the last summary record that the event's task logged on the event's endpoint
 * up to the time of the event, followed by the records it sums up.
 */
public abstract class StatisticsEventDrillDown extends DBManager implements EventDrillDown
{
	private GenericEventlog event;
	/**
	 * Ids of the summary records of a task (1), endpoint (2) up to a time (3), latest first.
	 */
	private String summaryQuery;
	/**
	 * The summary record with the given id (1) and the records it sums up (2); one value per
	 * column.
	 */
	private String recordsQuery;
	private String[] columns;

	protected StatisticsEventDrillDown(GenericEventlog event, String summaryQuery, String recordsQuery, String[] columns)
	{
		this.event = event;
		this.summaryQuery = summaryQuery;
		this.recordsQuery = recordsQuery;
		this.columns = columns;
	}

	public String getXMLDocument() throws ResultSetException
	{
		try
		{
			// the event keeps its time in the English medium date-time format
			Timestamp time = new Timestamp(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
					Locale.ENGLISH).parse(event.getEvent_time_stamp()).getTime());
			dbConnect();
			try
			{
				PreparedStatement ps = m_conn.prepareStatement(summaryQuery);
				ps.setString(1, event.getTaskID());
				ps.setString(2, event.getEndpointID());
				ps.setTimestamp(3, time);
				java.sql.ResultSet rs = ps.executeQuery();
				if (!rs.next())
				{
					ps.close();
					throw new ResultSetException("No statistics of task " + event.getTaskID() + " on endpoint "
							+ event.getEndpointID() + " up to " + event.getEvent_time_stamp());
				}
				String recordID = rs.getString(1);
				ps.close();

				ps = m_conn.prepareStatement(recordsQuery);
				ps.setString(1, recordID);
				ps.setString(2, recordID);
				rs = ps.executeQuery();
				int population = 0;
				StringBuffer cells = new StringBuffer();
				while (rs.next())
				{
					population++;
					for (int i = 0; i < columns.length; i++)
					{
						String value = rs.getString(i + 1);
						if (value != null)
							cells.append("<cell name=\"" + columns[i] + "\">"
									+ value.replace("&", "&amp;").replace("<", "&lt;") + "</cell>\n");
					}
				}
				ps.close();

				StringBuffer doc = new StringBuffer("<?xml version=\"1.0\"?>\n");
				doc.append("<result-set population=\"" + population + "\">\n");
				for (int i = 0; i < columns.length; i++)
					doc.append("<column name=\"" + columns[i] + "\"/>\n");
				doc.append(cells);
				doc.append("</result-set>\n");
				return doc.toString();
			}
			finally
			{
				dbRelease();
			}
		}
		catch (ParseException pe)
		{
			throw new ResultSetException("Bad event time " + event.getEvent_time_stamp());
		}
		catch (SQLException sqle)
		{
			throw new ResultSetException(sqle.getMessage());
		}
	}
}
