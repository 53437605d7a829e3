package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Install step that fills EVENT with one row per event the server knows (the ids and names of
 * core.mc.EventIdToName, e.g. 0x2000a HEARTBEATMISSING), the events the console offers for event
 * actions.
 */
public class popeventsCSDBIC extends DBInstallComp
{
	public popeventsCSDBIC()
	{
		name = "popeventsCSDBIC";
		level = 70;
		// Every event row is needed; a failing one ends the install.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		EventIdToName events = new EventIdToName();
		Vector rows = new Vector();
		while (events.hasMoreElements()) {
			String id = (String) events.nextElement();
			rows.addElement(new Object[] { id, events.getEventName(id) });
		}
		Object values[][] = new Object[rows.size()][];
		rows.copyInto(values);
		return install(conn, "INSERT INTO EVENT (EVENT_ID, EVENT_DESCR) VALUES (?, ?)", values);
	}
}
