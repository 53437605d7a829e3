package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.util.CLFTimestamper;
import com.syrerio.xtela.stm.stmp.transaction.STMRequest;
import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

/**
 * Builds the statistics record of a subtransaction, or of the overall transaction, and hands it
 * to the record forwarder. One record is one line, ended by a zero byte:
 * <pre>
 * recordID parentID taskID hostIP - - [dd/MMM/yyyy:HH:mm:ss +hhmm] "METHOD URL HTTP-version" code length sessionID reason - RTT=n&amp;ST=n&amp;SSV="..."&amp;SSA="..."
 * </pre>
 * A subtransaction record lists in SSV the violation strings found and in SSA the affirmation
 * strings missing ("-" for none); reason is 0, or 3 when no response arrived. The overall record
 * (session ID ending in ":-1") has "-" for parent, request and length, and carries the
 * performance (SSV) and the availability (SSA) of the transaction: 1 passed, 0 failed.
 */
public class STMRecord
{
  private static final String CLASS_NAME = "STMRecord";

  private STMRecord()
  {
  }

  /**
   * @param closed true for the record of a subtransaction, which also goes to the record log
   */
  public static void create( STMSubTransaction subTransaction, boolean closed )
  {
    STMRequest request = subTransaction.getRequest();
    STMResponse response = subTransaction.getResponse();
    StringBuffer sb = new StringBuffer();

    subTransaction.setRecordTimestamp( new CLFTimestamper() );

    sb.append( subTransaction.getRecordID() + " " );
    sb.append( "- " );
    sb.append( subTransaction.getTaskID() + " " );
    sb.append( FormatterHelper.getHostIP() + " " );
    sb.append( "- - [" );
    subTransaction.getRecordTimestamp().appendCurrentTimestamp( sb );
    sb.append( "] " );

    if ( request.getURL() == null )
      sb.append( "\"- - -\" " + response.getResponseCode() + " - " );
    else
      sb.append( "\"" + request.getRequestMethod() + " " + request.getURL() + " " + request.getHttpVersion() + "\" "
                 + response.getResponseCode() + " " + response.getContentLength() + " " );

    sb.append( subTransaction.getSessionID() + " " );
    sb.append( ( ( request.getURL() != null && response.getResponseCode() == -1 ) ? "3" : "0" ) + " " );
    sb.append( "- " );
    sb.append( "RTT=" + response.getRoundTripTime() );
    sb.append( "&ST=" + response.getServiceTime() );

    if ( request.getURL() == null )
    {
      boolean performance = "PASS".equals( response.getRoundTripTimePerformance() ) && "PASS".equals( response.getServiceTimePerformance() );
      sb.append( "&SSV=\"" + ( performance ? "1" : "0" ) + "\"" );
      sb.append( "&SSA=\"" + response.getAvailability() + "\"" );
    }
    else
    {
      sb.append( "&SSV=\"" + list( FormatterHelper.createString( response.getViolationStrings() ) ) + "\"" );
      sb.append( "&SSA=\"" + list( FormatterHelper.createString( response.getAffirmationStrings() ) ) + "\"" );
    }

    String record = sb.toString();
    TraceLogger trcLogger = STMLogger.getLogger( subTransaction.getTaskID() );
    if ( trcLogger.isLogging )
      trcLogger.text( 1024L, CLASS_NAME, "create", "Record => " + record );

    subTransaction.getTransaction().getRecordForwarder().uploadRecord( subTransaction, record + '\u0000', closed );
  }

  /**
   * Writes a readable summary of the transaction run with its report to the trace and, in
   * stand-alone mode, to standard output.
   */
  public static void logTransaction( STMSubTransaction subTransaction, Report report )
  {
    STMResponse response = subTransaction.getResponse();
    String text = "Transaction " + subTransaction.getSessionID() + " of task " + subTransaction.getTaskID()
                  + ": RTT=" + response.getRoundTripTime() + " ms, ST=" + response.getServiceTime() + " ms"
                  + "\n    Availability => " + report.getAvailability()
                  + "\n    Round Trip Performance => " + report.getRoundTripPerformance()
                  + "\n    Service Time Performance => " + report.getServiceTimePerformance();

    if ( STMProperties.getStandAloneMode() )
      System.out.println( text );
    TraceLogger trcLogger = STMLogger.getLogger( subTransaction.getTaskID() );
    if ( trcLogger.isLogging )
      trcLogger.text( 65536L, CLASS_NAME, "logTransaction", text );
  }

  private static String list( String strings )
  {
    return ( strings == null ) ? "-" : strings;
  }
}
