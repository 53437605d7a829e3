/*
 * Gathers the values of one record from a stream of property change events into fields, then on
 * "recordTerminated" copies them into either the overall or the sub statistics object and resets
 * every field for the next record. Which object gets the record is decided only by the last "SID"
 * value received, so a record whose SID never arrives is discarded when the terminator comes.
 * Listeners passed to addPropertyChangeListener are registered on both statistics objects. The
 * logger and tracer are fetched once per class from the shared factories, and their on/off state
 * is read at that time.
 */
package com.syrerio.xtela.core.appsupport.listeners.stmlisteners;

import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * This class is a property change listener that collects
 * reported properties and forwards each completed record
 * to the overall or sub statistics object.
 */
public class STMListener
   implements PropertyChangeListener
{

   /**
    * Both factories enable output only if their configured component list contains this string,
    * checked by substring match.
    */
   public static final String LOGGING_COMPONENT  = "listener";
   
   //----------------------------------------
   // Date format constants
   //
   private DateFormat clfDateFormat  = new SimpleDateFormat( "dd/MMM/yyyy:HH:mm:ss zzzz", Locale.ENGLISH );
   /**
    * Formats in the JVM's default time zone, so the numeric zone of the incoming timestamp is kept
    * apart in m_gmtOffset.
    */
   private DateFormat dbDateFormat   = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

   private static MessageLogger logger     = LoggerFactory.getLogger(LOGGING_COMPONENT);
   /**
    * Read once at class load; turning the logger on or off later has no effect on this class.
    */
   private static boolean logMsg           = logger.isLogging();

   private static TraceLogger tracer       = TracerFactory.getTracer(LOGGING_COMPONENT);
   /**
    * Same as logMsg: captured once, so tracing is fixed for the life of the class.
    */
   private static boolean logTrc           = tracer.isLogging();

   //----------------------------------------
   // Statistic type constants
   //
   private static final int STI_STATISTIC               = 2;
   /**
    * mapSid sets only the sub and overall values; UNKNOWN is what clear resets to, and a record
    * still UNKNOWN at its terminator is dropped.
    */
   private static final int STI_SUBSTATISTIC            = 4;
   private static final int STI_OVERALLSTATISTIC        = 8;
   private static final int UNKNOWN                     = 0;

   /**
    * Comma followed by two spaces, the separator used to split the SSV and SSA strings into
    * arrays.
    */
   private static final String delim = ",  ";

   //private variables
   private STMOverallStatistics stmStat;
   /**
    * Both statistics objects are created once and reused for every record this listener forwards.
    */
   private STMSubStatistics     stmSubStat;
   private int statisticType;
   private String   m_recordID;
   private String   m_taskInfoID;
   private String   m_dateStamp;
   private String   m_method;          //Connect, GET, POST, DELETE are valid http methods
   private String   m_URI;
   private String   m_protocolVersion; //f.ex. HTTP/1.0
   private String   m_sid;
   private String   m_stringFound;
   private String   m_stringNotFound;
   private String   m_parentRecordID;
   private String   m_gmtOffset;
   private String   m_endpointID;

   /**
    * Taken from the number after the last ':' of a sub statistic SID.
    */
   private int      m_step;
   private int      m_statusCode;
   private int      m_contentLength;
   /**
    * Filled only when the SSA value parses as an integer; m_perfStatus is filled the same way from
    * SSV.
    */
   private int      m_availStatus;
   private int      m_perfStatus;
   private long     m_roundTripTime;
   private long     m_serviceTime;
   private String   m_sidtrans;
   private String   m_ssv;
   private String   m_ssa;
   private int      m_httpErrorEnum;
   private String   m_armCorrelator;

   //Constructor
   public STMListener()
   {
      if ( logTrc ) tracer.entry(128L, this, "<ctor>");

      stmStat = new STMOverallStatistics();
      stmSubStat = new STMSubStatistics();
      // Sets every field to its default so the first record starts from the same state as the ones
      // after a terminator.
      clear();

      if ( logTrc ) tracer.exit(256L, this, "<ctor>");
   }

   public void addPropertyChangeListener(PropertyChangeListener pcl)
   {
      if ( logTrc ) tracer.entry(128L, this, "addPropertyChangeListener");

      // One listener sees the events of both record types.
      stmStat.addPropertyChangeListener(pcl);
      stmSubStat.addPropertyChangeListener(pcl);

      if ( logTrc ) tracer.exit(256L, this, "addPropertyChangeListener");
   }

   public void removePropertyChangeListener(PropertyChangeListener pcl)
   {
      if ( logTrc ) tracer.entry(128L, this, "removePropertyChangeListener");

      // A NotifyDone listener is told it is done before it is taken off both objects.
      if(pcl instanceof NotifyDone)
         ((NotifyDone)pcl).done();
   
      stmStat.removePropertyChangeListener(pcl);
      stmSubStat.removePropertyChangeListener(pcl);

      if ( logTrc ) tracer.exit(256L, this, "removePropertyChangeListener");
   }

   public void propertyChange( PropertyChangeEvent event )
   {
      //--------------------------------------------------------
      // Store each received property value; the collected
      // values are forwarded when the recordTerminated
      // property is received.
      //

       if( event.getPropertyName().equals( "recordID" ) )
       {
          m_recordID = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "taskInfoID" ) )
       {
          m_taskInfoID = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "clfDate" ) )
       {
          try
          {
             String clfTimeStamp = (String)event.getNewValue();
             // Zone is the text after the first space, e.g. "10/Oct/2000:13:55:36 -0700" gives
             // "-0700"; it is set before parsing, so it survives a ParseException.
             m_gmtOffset = clfTimeStamp.substring( clfTimeStamp.indexOf(" ") + 1, clfTimeStamp.length() );
             Date dataTimeStamp = clfDateFormat.parse( clfTimeStamp );
             // If parsing fails, m_dateStamp keeps its earlier value, which is "" right after
             // clear.
             m_dateStamp = dbDateFormat.format( dataTimeStamp );
          }
          catch( ParseException e )
          {
            if ( logMsg ) logger.exception(4L, this, "propertyChange", e);
          }
       }
       else if ( event.getPropertyName().equals( "method" ) )
       {
          m_method = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "requestedURL" ) )
       {
          m_URI = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "bytes" ) )
       {
          // The new value must be an Integer; another type throws ClassCastException and null
          // throws NullPointerException.
          m_contentLength = ((Integer)event.getNewValue()).intValue();
       }
       else if ( event.getPropertyName().equals( "status" ) )
       {
          m_statusCode = ((Integer)event.getNewValue()).intValue();
       }
       else if ( event.getPropertyName().equals( "httpVersion" ) )
       {
          m_protocolVersion = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "SID" ) ) 
       {
          m_sidtrans = (String)event.getNewValue();
          // Decides both the record type and the split of SID and step, so it must arrive before
          // recordTerminated.
          mapSid( m_sidtrans );
       }
       else if ( event.getPropertyName().equals( "RTT" ) ) 
       {
          // RTT and ST values must be Long objects, not Integer.
          m_roundTripTime = ((Long)event.getNewValue()).longValue();
       }
       else if ( event.getPropertyName().equals( "ST" ) ) 
       {
          m_serviceTime = ((Long)event.getNewValue()).longValue();
       }
       else if ( event.getPropertyName().equals( "SSV" ) )
       {
          m_ssv = (String)event.getNewValue();
          // Also tries to read the value as the performance status.
          mapStringViolations( event.getPropertyName(), m_ssv );
       }
       else if ( event.getPropertyName().equals( "SSA" ) )
       {
          m_ssa = (String)event.getNewValue();
          // Also tries to read the value as the availability status.
          mapStringViolations( event.getPropertyName(), m_ssa );
       }
       else if ( event.getPropertyName().equals( "recordTerminated" ) )
       {
          //---------------------------------------------------------
          // On recordTerminated, forward the collected data to the
          // appropriate statistics data object
          //
          mapDataAndRecordTerminator();
       }
       else if ( event.getPropertyName().equals( "endpointID" ) )
       {
          m_endpointID = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "parentrecordid" ) )
       {
          m_parentRecordID = (String)event.getNewValue();
       }
       else if ( event.getPropertyName().equals( "httperrorenum" ) )
       {
          m_httpErrorEnum = ((Integer)event.getNewValue()).intValue();
       }
       else if ( event.getPropertyName().equals( "armcorrelator" ) )
       {
          m_armCorrelator = (String)event.getNewValue();
          // "-" means no correlator and is stored as an empty string; a null value throws here.
          if (m_armCorrelator.equals("-"))
          {
        	  m_armCorrelator = "";
          }
       }
    }

    private void mapStiStatistic()
    {
       String[] strArray = new String[1];

       //mapping
       stmStat.setRecordID( m_recordID );
       // Only the fields an overall record carries are copied; step, method, URI and string lists
       // are left out.
       stmStat.setEndpointID( m_endpointID );
       stmStat.setTaskInfoID( m_taskInfoID );
       stmStat.setSid( m_sid );
       stmStat.setDateStamp( m_dateStamp );
       stmStat.setGMTOffset( m_gmtOffset );
       stmStat.setRoundTripTime( m_roundTripTime );
       stmStat.setServiceTime( m_serviceTime );
       stmStat.setPerfStatus( m_perfStatus );
       stmStat.setAvailStatus( m_availStatus );
   }

   private void mapStiSubStatistic()
   {
       stmSubStat.setRecordID( m_recordID );
       stmSubStat.setEndpointID( m_endpointID );
       stmSubStat.setParentRecordID( m_parentRecordID );
       stmSubStat.setTaskInfoID( m_taskInfoID );
       stmSubStat.setSid( m_sid );
       stmSubStat.setHTTPErrEnum( m_httpErrorEnum );
       stmSubStat.setStep( m_step );
       stmSubStat.setDateStamp( m_dateStamp );
       stmSubStat.setGMTOffset( m_gmtOffset );
       stmSubStat.setMethod( m_method );
       stmSubStat.setURI( m_URI );
       stmSubStat.setProtocolVersion( m_protocolVersion );
       stmSubStat.setStatusCode( m_statusCode );
       stmSubStat.setContentLength( m_contentLength );
       stmSubStat.setRoundTripTime( m_roundTripTime );
       stmSubStat.setServiceTime( m_serviceTime );
       // Splits the collected SSV and SSA text on delim into arrays for the sub statistic.
       stmSubStat.setStringFound( StringtoStringArray.stringtoStringArray(m_stringFound, delim ));
       stmSubStat.setStringNotFound( StringtoStringArray.stringtoStringArray(m_stringNotFound, delim ));
       stmSubStat.setARMCorrelator(m_armCorrelator);
    }

    private void mapDataAndRecordTerminator()
    {
       // Dispatches on the type chosen by mapSid; the terminator is set after all fields are
       // copied.
       if(statisticType == STI_OVERALLSTATISTIC)
       {
           mapStiStatistic();
           stmStat.setRecordTerminator();
       }
       else if(statisticType == STI_SUBSTATISTIC)
       {
           mapStiSubStatistic();
           stmSubStat.setRecordTerminator();
       }
       // Runs for every terminator, including UNKNOWN ones, so no value leaks into the next
       // record.
       clear();
    }

    // A SID ending in ":-1" marks an overall statistic; otherwise the part after the last ':' is the step
    private void mapSid( String sid )
    {
        // "abc:-1" gives an overall statistic with SID "abc"; "abc:3" gives a sub statistic with
        // SID "abc" and step 3. indexOf matches ":-1" anywhere in the string, not only at its end.
        int index = sid.indexOf(":-1");

        if( index == -1 )
        {
            statisticType = STI_SUBSTATISTIC;
            int index2 = sid.lastIndexOf(":");
            // A SID with no ':' makes substring(0, -1) throw, and a non-numeric step makes
            // parseInt throw; both escape propagateChange's caller.
            m_sid = sid.substring(0, index2);
            m_step = Integer.parseInt(sid.substring( index2 + 1));

        }
        else
        {
            statisticType = STI_OVERALLSTATISTIC;
            m_sid = sid.substring(0, index);
        }
    }

    private void mapStringViolations( String type, String data )
    {
        // SSV fills the found list and perf status; SSA fills the not-found list and avail status.
        // "2" sets the status to 2, while text keeps the status unchanged.
        if( type.equals("SSV") )
        {
            m_stringFound = data;
            try
            {
                m_perfStatus = Integer.parseInt(m_stringFound) ;
            }
            catch(NumberFormatException nfe)
            {
                //the SSV string is not a value, ignore the exception
            }
        }
        else if( type.equals("SSA") )
        {
            m_stringNotFound = data;
            try
            {
               m_availStatus = Integer.parseInt(m_stringNotFound);
            }
            catch(NumberFormatException nfe)
            {
                //the SSA string is not a value, ignore the exception
            }
        }
    }

    /**
     * Resets the per-record state; called by the constructor and after every terminator.
     */
    private void clear()
    {
        statisticType           = UNKNOWN;
        m_recordID              ="";
        m_taskInfoID            ="";
        m_parentRecordID        ="";
        m_sid                   ="";
        m_dateStamp             ="";
        m_method                ="";
        m_URI                   ="";
        m_protocolVersion       = "";
        m_stringFound           ="";
        m_stringNotFound        ="";
        // Used when no clfDate arrives for the record.
        m_gmtOffset             = "+0000"; //Default
        m_sidtrans              ="";
        m_ssv                   ="";
        m_ssa                   ="";
        m_step                  = 0;
        m_statusCode            = 0;
        m_contentLength         = 0;
        m_roundTripTime         = 0;
        m_serviceTime           = 0;
        m_availStatus           = 0;
        m_perfStatus            = 0;
        m_httpErrorEnum         = 0;
        m_armCorrelator         = "";
        // Unlike the other strings, the endpoint ID resets to null, so a record without an
        // endpointID passes null on.
        m_endpointID            = null;
    }

    private String[] mapStatisticsStringViolations(String data )
    {
        // Splits data on delim the same way mapStiSubStatistic does for the string lists.
        return StringtoStringArray.stringtoStringArray( data, delim );
    }
}
