package com.syrerio.xtela.report.adapter.sti;

import com.syrerio.xtela.report.adapter.common.LogFileDataHandler;

/**
 * Data handler of the STI log files, the overall (step -1) and subtransaction records as
 * LogFileServer writes them:
 * <pre>
 * endpointID recordID parentRecordID taskInfoID - - - [06/Oct/2000:20:58:20 -0400] "GET /a.html HTTP/1.0" 200 1024 sid:step httpErrEnum RTT=780&amp;ST=120&amp;SSV="..."&amp;SSA="..."
 * </pre>
 */
public class STILogFileDataHandler extends LogFileDataHandler {
  private static final String TEMPLATE =
    "%x %R %J %t %u[%D] \"%E %r %v\" %c %b %O %k RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ";

  private static final String[][] COLUMNS = {
    { "endpointID", "endpointID" }, { "recordID", "recordID" },
    { "parentrecordid", "parentRecordID" }, { "taskInfoID", "taskInfoID" },
    { "dateStamp", "dateStamp" }, { "gmtOffset", "gmtOffset" }, { "method", "method" },
    { "requestedURL", "uri" }, { "httpVersion", "protocolVersion" }, { "status", "statusCode" },
    { "bytes", "contentLength" }, { "SID", "sid" }, { "httperrorenum", "httpErrEnum" },
    { "RTT", "rtt" }, { "ST", "st" }, { "SSV", "ssv" }, { "SSA", "ssa" }
  };

  public STILogFileDataHandler() {
    super(TEMPLATE, COLUMNS);
  }
}
