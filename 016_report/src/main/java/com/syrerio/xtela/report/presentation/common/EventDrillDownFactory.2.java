package com.syrerio.xtela.report.presentation.common;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.report.presentation.qosreport.QoSEventDrillDown;
import com.syrerio.xtela.report.presentation.stireport.STIEventDrillDown;

public class EventDrillDownFactory {

	private EventDrillDownFactory() {
	}
	
	public static EventDrillDown instance(GenericEventlog eventlog) throws EventNotSupportedException {
		
		String event_ID = eventlog.getEvent_ID();
		// The ID prefix picks the report type: "0x80" goes to QoS, "0x40" to STI. The match is
		// case-sensitive, so "0X80" is rejected.
		if(event_ID.startsWith("0x80")) {
			return new QoSEventDrillDown(eventlog);
		}
		if(event_ID.startsWith("0x40")) {
			return new STIEventDrillDown(eventlog);
		}
		throw new EventNotSupportedException(new StringBuffer("The event ID ").append(event_ID).append(" is not supported").toString());
	}
}
