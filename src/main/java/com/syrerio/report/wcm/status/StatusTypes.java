package com.syrerio.report.wcm.status;

/**
 * Marks a class that shows the status of WCM reports (the STATUS an endpoint sends with each
 * real-time report, see ReportEndpointInfo.getStatus).
 */
public interface StatusTypes
{
}
