/*
 * Picks a drill-down implementation for an event by the prefix of its event ID. The private
 * constructor leaves the static method as the only entry point.
 */
package com.syrerio.xtela.report.presentation.common;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.report.presentation.qosreport.QoSEventDrillDown;
import com.syrerio.xtela.report.presentation.stireport.STIEventDrillDown;

public class EventDrillDownFactory 
{
	private EventDrillDownFactory()
	{
	}
	
	public static EventDrillDown instance(GenericEventlog event) throws EventNotSupportedException
	{
		String event_id = event.getEvent_ID();
		
		// The prefix test is case-sensitive. "0x80..." goes to QoS, "0x40..." to STI, and anything
		// else, such as "0x20...", throws. A null ID fails here with NullPointerException.
		if (event_id.startsWith("0x80"))
		{
			return new QoSEventDrillDown(event);
		}
		else if (event_id.startsWith("0x40"))
		{ 
			return new STIEventDrillDown(event);
		}
		else throw new EventNotSupportedException("The event ID " + event_id + " is not supported");
	}
}
