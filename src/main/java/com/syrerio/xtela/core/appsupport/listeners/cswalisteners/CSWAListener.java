package com.syrerio.xtela.core.appsupport.listeners.cswalisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.parser.ParserTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Buffers the fields of one web server access log record (NCSA or IIS W3C). On "recordTerminated"
 * it sends itself as the new value of a "CSWAStats" property change to the listeners added here,
 * then resets, so a listener reads the record through the getters while it is called.
 */
public class CSWAListener implements PropertyChangeListener {

   private static TraceService traceService = ParserTraceService.getTraceService("CSWAListener");
   private PropertyChangeSupport propertyChangeSupport;
   private DateFormat clf, iis;

   private String remoteHost;
   private String remoteUser;
   private Date date;
   private String gmtOffset;
   private String iisDate;
   private String method;
   private String requestedURL;
   private String httpVersion;
   private int status;
   private int bytes;
   private String referrerURL;
   private String userAgent;

   public CSWAListener() {
	  traceService.log(ParserTraceService.PARSER, 1, "CSWAListener() - entry");
	  propertyChangeSupport = new PropertyChangeSupport(this);
	  clf = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss zzzz", Locale.ENGLISH);
	  // IIS W3C logs are written in GMT.
	  iis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  iis.setTimeZone(TimeZone.getTimeZone("GMT"));
	  this.clear();
	  traceService.log(ParserTraceService.PARSER, 1, "CSWAListener() - exit");
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
	  propertyChangeSupport.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
	  if (listener instanceof NotifyDone) {
		 ((NotifyDone)listener).done();
	  }
	  propertyChangeSupport.removePropertyChangeListener(listener);
   }

   public void propertyChange(PropertyChangeEvent event) {
	  String name = event.getPropertyName();
	  if (name.equals("remoteHost")) {
		 remoteHost = (String)event.getNewValue();
	  } else if (name.equals("remoteUser")) {
		 remoteUser = (String)event.getNewValue();
	  } else if (name.equals("clfDate")) {
		 String newValue = (String)event.getNewValue();
		 // The offset is the text after the first space, e.g. "-0700".
		 gmtOffset = newValue.substring(newValue.indexOf(" ") + 1, newValue.length());
		 try {
			date = clf.parse(newValue);
		 } catch (ParseException e) {
			traceService.log(ParserTraceService.PARSER, 2, "[CSWAListener] Error parsing date: " + e.getMessage());
		 }
	  } else if (name.equals("IISDATE")) {
		 iisDate = (String)event.getNewValue();
	  } else if (name.equals("IISTIME")) {
		 gmtOffset = "+0000";
		 try {
			date = iis.parse(iisDate + " " + event.getNewValue());
		 } catch (ParseException e) {
			traceService.log(ParserTraceService.PARSER, 2, "[CSWAListener] Error parsing date: " + e.getMessage());
		 }
	  } else if (name.equals("method")) {
		 method = (String)event.getNewValue();
	  } else if (name.equals("requestedURL")) {
		 requestedURL = (String)event.getNewValue();
	  } else if (name.equals("httpVersion")) {
		 httpVersion = (String)event.getNewValue();
	  } else if (name.equals("status")) {
		 status = ((Integer)event.getNewValue()).intValue();
	  } else if (name.equals("bytes")) {
		 bytes = ((Integer)event.getNewValue()).intValue();
	  } else if (name.equals("referrerURL")) {
		 referrerURL = (String)event.getNewValue();
	  } else if (name.equals("userAgent")) {
		 userAgent = (String)event.getNewValue();
	  } else if (name.equals("recordTerminated")) {
		 // A record whose date did not parse is dropped.
		 if (date != null)
			propertyChangeSupport.firePropertyChange("CSWAStats", null, this);
		 this.clear();
	  } else {
		 traceService.log(ParserTraceService.PARSER, 2, "[CSWAListener] Did not match a property Name. property Name " + name);
	  }
   }

   public String getRemoteHost() {
	  return remoteHost;
   }

   public String getRemoteUser() {
	  return remoteUser;
   }

   /** The time of the request. */
   public Date getDate() {
	  return date;
   }

   /** The web server's offset from GMT as logged, e.g. "-0700"; "+0000" for IIS. */
   public String getGMTOffset() {
	  return gmtOffset;
   }

   public String getMethod() {
	  return method;
   }

   public String getRequestedURL() {
	  return requestedURL;
   }

   /** "-" when the log format has no protocol version (IIS). */
   public String getHttpVersion() {
	  return httpVersion;
   }

   public int getStatus() {
	  return status;
   }

   public int getBytes() {
	  return bytes;
   }

   public String getReferrerURL() {
	  return referrerURL;
   }

   public String getUserAgent() {
	  return userAgent;
   }

   /**
    * Fields the log does not carry stay "-", numbers 0.
    */
   private void clear() {
	  remoteHost = "-";
	  remoteUser = "-";
	  date = null;
	  gmtOffset = "+0000";
	  method = "-";
	  requestedURL = "-";
	  httpVersion = "-";
	  status = 0;
	  bytes = 0;
	  referrerURL = "-";
	  userAgent = "-";
   }
}
