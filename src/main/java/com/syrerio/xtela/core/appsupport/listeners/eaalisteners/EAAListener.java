/*
 * Buffers the fields of one log record, delivered as named property-change events, in instance
 * fields until a "recordTerminated" event arrives. The record is then copied into either a
 * QoSAverageStatistics or a QoSDetailStatistics, chosen by the "avgdetailswitch" value and the
 * detail persist flag, and the buffer is reset by clear(). Listeners added or removed here are
 * attached to or detached from both statistics objects, so whatever either of them reports goes to
 * them. The constructor must call clear() before any event arrives, because record mapping reads
 * the switch field.
 */
package com.syrerio.xtela.core.appsupport.listeners.eaalisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.parser.ParserTraceService;
import com.syrerio.xtela.core.objectmodel.eaa.QoSAverageStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EAAListener implements PropertyChangeListener {

   private static TraceService traceService = ParserTraceService.getTraceService("EAAListener");
   /**
    * Two output objects, created once and reused for every record; a record goes to at most one of
    * them.
    */
   private QoSAverageStatistics qosAvg;
   private QoSDetailStatistics qosDetail;
   private DateFormat clfDateFormat, dbDateFormat;

   /**
    * Per-record buffer, filled by propertyChange and reset by clear() after each
    * "recordTerminated".
    */
   private String recordID;
   private String taskInfoID;
   private String endpointID;
   private String requestIP;
   private String userName;
   private String userAuth;
   private String dateStamp;
   private String method;
   private String URI;
   private String protocolVersion;
   private String serverIP;
   private String gmtOffset;

   private int contentLength;
   private int statusCode;

   private long roundTripTime;
   private long serviceTime;
   private long pageRenderTime;
   private long timeOnPage;

   /**
    * "A" routes a record to the average statistics and "D" to the detail statistics; clear()
    * resets it to "N", which matches neither.
    */
   private String avgDetlSwitch;
   private long detailRecordCount;
   private String parentRecordID;
   /**
    * A "D" record is copied only when this flag is 1; any other value drops it.
    */
   private int detailPersistFlag;

   public EAAListener() {
	  traceService.log(ParserTraceService.PARSER, 1, "EAAListener() - entry");
	  qosAvg = new QoSAverageStatistics();
	  qosDetail = new QoSDetailStatistics();
	  // Sets every buffered field, the switch included, to a non-null default, so a
	  // "recordTerminated" before any other event does not throw on avgDetlSwitch.equals.
	  this.clear();
	  clfDateFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss zzzz", Locale.ENGLISH);
	  dbDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  traceService.log(ParserTraceService.PARSER, 1, "EAAListener() - exit");
   }

   /**
    * The same listener is registered on both statistics objects, so it hears average and detail
    * records alike.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
	  traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener(PropertyChangeListener) - entry");
	  qosAvg.addPropertyChangeListener(listener);
	  qosDetail.addPropertyChangeListener(listener);
	  traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener(PropertyChangeListener) - exit");
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
	  // A NotifyDone listener gets done() before it is detached from either object.
	  if (listener instanceof NotifyDone) {
		 ((NotifyDone)listener).done();
	  }
	  qosAvg.removePropertyChangeListener(listener);
	  qosDetail.removePropertyChangeListener(listener);
   }

   public void propertyChange(PropertyChangeEvent event) {

	  // Most events only store their value; nothing goes to the statistics objects until
	  // "recordTerminated".
	  if (event.getPropertyName().equals("recordID")) {
		 recordID = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("endpointID")) {
		 endpointID = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("taskInfoID")) {
		 taskInfoID = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("clfDate")) {

		 try {
			String newValue = (String)event.getNewValue();
			// Same split as in CrawlerListener: "10/Oct/2000:13:55:36 -0700" gives "-0700", and a
			// string with no space is stored whole.
			gmtOffset = newValue.substring(newValue.indexOf(" ") + 1, newValue.length());
			Date date;
			// SimpleDateFormat keeps internal state while parsing, so parses are serialized on clfDateFormat.
			synchronized(clfDateFormat) {
			   date = clfDateFormat.parse(newValue);
			}
			// The formatted stamp uses the JVM default time zone; on a parse failure gmtOffset has
			// already changed but dateStamp keeps its earlier value.
			dateStamp = dbDateFormat.format(date);

		 } catch (ParseException e) {
			synchronized (System.err) {
			   System.err.println("[EAAListener] Error parsing date: " + e.getMessage());
			   e.printStackTrace();
			}
			traceService.log(ParserTraceService.PARSER, 2, "[EAAListener] Error parsing date: " + e.getMessage());
		 }
	  } else if (event.getPropertyName().equals("method")) {
		 method = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("remoteHost")) {
		 requestIP = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("userName")) {
		 String newValue = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("remoteUser")) {
		 String newValue = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("requestedURL")) {
		 URI = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("bytes")) {
		 contentLength = ((Integer)event.getNewValue()).intValue();
	  } else if (event.getPropertyName().equals("status")) {
		 statusCode = ((Integer)event.getNewValue()).intValue();
	  } else if (event.getPropertyName().equals("httpVersion")) {
		 protocolVersion = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("serverIP")) {
		 serverIP = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("RTT")) {
		 roundTripTime = ((Long)event.getNewValue()).longValue();
	  } else if (event.getPropertyName().equals("ST")) {
		 serviceTime = ((Long)event.getNewValue()).longValue();
	  } else if (event.getPropertyName().equals("PRT")) {
		 pageRenderTime = ((Long)event.getNewValue()).longValue();
	  } else if (event.getPropertyName().equals("TOP")) {
		 timeOnPage = ((Long)event.getNewValue()).longValue();
	  } else if (event.getPropertyName().equals("avgdetailswitch")) {
		 avgDetlSwitch = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("detailreccount")) {
		 // The count and the flag arrive as strings and are parsed here; a non-numeric value
		 // throws NumberFormatException, which is not caught.
		 detailRecordCount = Long.parseLong((String)event.getNewValue());
	  } else if (event.getPropertyName().equals("parentrecid")) {
		 parentRecordID = (String)event.getNewValue();
	  } else if (event.getPropertyName().equals("detailpersistflg")) {
		 detailPersistFlag = Integer.parseInt((String)event.getNewValue());
	  } else if (event.getPropertyName().equals("recordTerminated")) {
		 // Copies the buffered record into one output object and then clears the buffer.
		 this.mapRecordTerminator();
	  } else {
		 try {
			// Thrown and caught at once only to print and log the unknown property name; the event
			// is otherwise ignored.
			throw new Exception("[EAAListener] Did not match a property Name. property Name " + event.getPropertyName());
		 } catch (Exception e) {
			synchronized (System.err) {
			   System.err.println(e.getMessage());
			   e.printStackTrace();
			}
			traceService.log(ParserTraceService.PARSER, 2, e.getMessage());
		 }
	  }
   }

   /**
    * Example: switch "D" with flag 0 matches neither branch, so nothing is copied, but the buffer
    * is still cleared below.
    */
   private void mapRecordTerminator() {
	  if (avgDetlSwitch.equals("A")) {
		 this.mapQoSAverageStatistic();
	  } else if (avgDetlSwitch.equals("D")
				 && detailPersistFlag == 1) {

		 this.mapQoSDetailStatistic();
	  }
	  // Runs in every case, so fields from a dropped record cannot leak into the next one.
	  this.clear();
   }

   /**
    * The detail copy carries per-request fields (method, URI, status, IPs, time on page) that the
    * average copy leaves out.
    */
   private void mapQoSDetailStatistic() {
	  qosDetail.setRecordID(this.recordID);
	  qosDetail.setTaskInfoID(this.taskInfoID);
	  qosDetail.setEndpointID(this.endpointID);
	  qosDetail.setDateStamp(this.dateStamp);
	  qosDetail.setGMTOffset(this.gmtOffset);
	  qosDetail.setMethod(this.method);
	  qosDetail.setURI(this.URI);
	  qosDetail.setProtocolVersion(this.protocolVersion);
	  qosDetail.setStatusCode(this.statusCode);
	  qosDetail.setContentLength(this.contentLength);
	  qosDetail.setServerIP(this.serverIP);
	  qosDetail.setRequestIP(this.requestIP);
	  qosDetail.setRoundTripTime(this.roundTripTime);
	  qosDetail.setServiceTime(this.serviceTime);
	  qosDetail.setPageRenderTime(this.pageRenderTime);
	  qosDetail.setTimeOnPage(this.timeOnPage);
	  // The "parentrecid" value links this detail record to its average record.
	  qosDetail.setAvgRecordID(this.parentRecordID);
	  qosDetail.setRecordTerminator();
   }

   /**
    * Only IDs, the date, the three timing values and the sample count are copied; the buffered
    * timings are stored as averages as they stand.
    */
   private void mapQoSAverageStatistic() {
	  qosAvg.setRecordID(this.recordID);
	  qosAvg.setTaskInfoID(this.taskInfoID);
	  qosAvg.setEndpointID(this.endpointID);
	  qosAvg.setDateStamp(this.dateStamp);
	  qosAvg.setGMTOffset(this.gmtOffset);
	  qosAvg.setAvgRoundTripTime(this.roundTripTime);
	  qosAvg.setAvgServiceTime(this.serviceTime);
	  qosAvg.setAvgPageRenderTime(this.pageRenderTime);
	  qosAvg.setSampleCount(this.detailRecordCount);
	  qosAvg.setRecordTerminator();
   }

   /**
    * Strings are reset to empty and numbers to 0; the switch becomes "N" so that a record with no
    * "avgdetailswitch" is dropped at its terminator.
    */
   private void clear() {
	  recordID = "";
	  taskInfoID = "";
	  endpointID = "";
	  requestIP = "";
	  userName = "";
	  userAuth = "";
	  dateStamp = "";
	  method = "";
	  URI = "";
	  protocolVersion = "";
	  serverIP = "";
	  gmtOffset = "";

	  contentLength = 0;
	  statusCode = 0;

	  roundTripTime = 0;
	  serviceTime = 0;
	  pageRenderTime = 0;
	  timeOnPage = 0;

	  avgDetlSwitch = "N";
	  detailRecordCount = 0;
	  parentRecordID = "";
	  detailPersistFlag = 0;
   }
}
