package com.syrerio.xtela.report.adapter.qos;

import com.syrerio.xtela.report.adapter.common.LogFileDataHandler;

/**
 * Data handler of the QoS log files, the average (A) and detail (D) records as LogFileServer
 * writes them:
 * <pre>
 * endpointID recordID taskInfoID requestIP - - [06/Oct/2000:20:58:20 -0400] "GET /a.html HTTP/1.0" 200 1024 serverIP RTT=780&amp;ST=120&amp;PRT=300&amp;TOP=0 D 0 avgRecordID 1
 * </pre>
 */
public class QoSLogFileDataHandler extends LogFileDataHandler {
  private static final String TEMPLATE =
    "%x %R %t %H %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i %X %B %w %W ";

  private static final String[][] COLUMNS = {
    { "endpointID", "endpointID" }, { "recordID", "recordID" }, { "taskInfoID", "taskInfoID" },
    { "remoteHost", "requestIP" }, { "dateStamp", "dateStamp" }, { "gmtOffset", "gmtOffset" },
    { "method", "method" }, { "requestedURL", "uri" }, { "httpVersion", "protocolVersion" },
    { "status", "statusCode" }, { "bytes", "contentLength" }, { "serverIP", "serverIP" },
    { "RTT", "rtt" }, { "ST", "st" }, { "PRT", "prt" }, { "TOP", "top" },
    { "avgdetailswitch", "avgDetailSwitch" }, { "detailreccount", "detailRecordCount" },
    { "parentrecid", "avgRecordID" }, { "detailpersistflg", "detailPersistFlag" }
  };

  public QoSLogFileDataHandler() {
    super(TEMPLATE, COLUMNS);
  }
}
