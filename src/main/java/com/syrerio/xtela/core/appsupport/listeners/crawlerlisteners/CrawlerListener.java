/*
 * Turns a stream of named property-change events, one per parsed log field, into values on a
 * single CrawlerStatistics object. Each event's name selects the setter; "-" placeholders become
 * empty strings, the CLF timestamp is split into a GMT offset and a reformatted date, and two
 * comma-delimited values become string arrays. A "recordTerminated" event ends the record by
 * calling setRecordTerminator on that object. Listeners added or removed here are attached to or
 * detached from that CrawlerStatistics, so whatever it reports goes straight to them.
 */
package com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.parser.ParserTraceService;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.util.StringtoStringArray;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrawlerListener implements PropertyChangeListener {

    private static TraceService traceService = ParserTraceService.getTraceService("CrawlerListener");

    /**
     * One CrawlerStatistics is created in the constructor and never replaced, so it receives every
     * field of every record this listener sees, and listeners attached to it stay attached until
     * removed.
     */
    private CrawlerStatistics cs;

    private DateFormat clfDateFormat;
    private DateFormat dbDateFormat;

    /**
     * Separator handed to StringtoStringArray for the "SSA" and "SSV" values: a comma followed by
     * two spaces.
     */
    private static String delim = ",  ";

    public CrawlerListener () {
        traceService.log(ParserTraceService.PARSER, 1, "CrawlerListener() - entry");
        cs = new CrawlerStatistics();
        // Parses the log timestamp with English month names so abbreviations match whatever the
        // default locale is. dbDateFormat then writes the same instant in the JVM's default time zone.
        clfDateFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss zzzz", Locale.ENGLISH);
        dbDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        traceService.log(ParserTraceService.PARSER, 1, "CrawlerListener() - exit");
    }

    /**
     * The listener is registered on the CrawlerStatistics, not on this object, so it hears that
     * object's events rather than the raw field events arriving here.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener() - entry");
        cs.addPropertyChangeListener(listener);
        traceService.log(ParserTraceService.PARSER, 1, "addPropertyChangeListener() - exit");
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        traceService.log(ParserTraceService.PARSER, 1, "removePropertyChangeListener() - entry");
        // A NotifyDone listener gets done() before it is detached, so it is told while it is still
        // registered.
        if (listener instanceof NotifyDone) {
            ((NotifyDone)listener).done();
        }
        cs.removePropertyChangeListener(listener);
        traceService.log(ParserTraceService.PARSER, 1, "removePropertyChangeListener() - exit");
    }

    public void propertyChange(PropertyChangeEvent event) {

        // Names are compared with equals on the event's name, so an event with a null property
        // name throws NullPointerException here.
        if (event.getPropertyName().equals("endpointID")) {
            cs.setEndpointID((String)event.getNewValue());
        } else if (event.getPropertyName().equals("recordID")) {
            cs.setRecordID((String)event.getNewValue());
        } else if (event.getPropertyName().equals("taskInfoID")) {
            cs.setTaskInfoID((String)event.getNewValue());
        } else if (event.getPropertyName().equals("remoteHost")) {
            cs.setRequestIP((String)event.getNewValue());
        } else if (event.getPropertyName().equals("userName")) {
            String newValue = (String)event.getNewValue();
            // "-" is the log's placeholder for an absent value, so it is stored as an empty
            // string; a null value would throw on equals.
            if (newValue.equals("-")) {
                cs.setUserName("");
            } else {
                cs.setUserName(newValue);
            }
        } else if (event.getPropertyName().equals("remoteUser")) {
            String newValue = (String)event.getNewValue();
            if (newValue.equals("-")) {
                cs.setUserAuth("");
            } else {
                cs.setUserAuth(newValue);
            }
        } else if (event.getPropertyName().equals("clfDate")) {

            try {
                String newValue = (String)event.getNewValue();
                // The offset is the text after the first space, e.g. "10/Oct/2000:13:55:36 -0700"
                // gives "-0700"; with no space indexOf returns -1, so the whole string is stored
                // as the offset.
                cs.setGMTOffset(newValue.substring(newValue.indexOf(" ") + 1, newValue.length()));
                Date date = clfDateFormat.parse((String)event.getNewValue());
                // The offset is set before parsing, so if the parse fails the new offset is kept
                // while the date stamp keeps its earlier value.
                cs.setDateStamp(dbDateFormat.format(date));

            } catch (ParseException e) {
                // The failure is printed and logged, and processing goes on with the next event.
                synchronized (System.err) {
                    System.out.println("SI error parsing date: " + e.getMessage());
                    e.printStackTrace();
                }
                traceService.log(ParserTraceService.PARSER, 2, "SI error parsing date: " + e.getMessage());
            }
        } else if (event.getPropertyName().equals("method")) {
            cs.setMethod((String)event.getNewValue());
        } else if (event.getPropertyName().equals("requestedURL")) {
            cs.setURI((String)event.getNewValue());
        } else if (event.getPropertyName().equals("bytes")) {
            // "bytes", "status" and "PN" must arrive as Integer and "AS" as Long; any other type
            // throws ClassCastException, which is not caught here.
            cs.setContentLength( ((Integer)event.getNewValue()).intValue() );
        } else if (event.getPropertyName().equals("status")) {
            cs.setStatusCode( ((Integer)event.getNewValue()).intValue() );
        } else if (event.getPropertyName().equals("httpVersion")) {
            cs.setProtocolVersion((String)event.getNewValue());
        } else if (event.getPropertyName().equals("referrerURL")) {
            String newValue = (String)event.getNewValue();
            if (newValue.equals("-")) {
                cs.setReferringURL("");
            } else {
                cs.setReferringURL(newValue);
            }
        } else if (event.getPropertyName().equals("PN")) {
            cs.setRequestPort( ((Integer)event.getNewValue()).intValue() );
        } else if (event.getPropertyName().equals("AS")) {
            cs.setAggregateSize( ((Long)event.getNewValue()).longValue() );
        } else if (event.getPropertyName().equals("SSA")) {
            // The string is split on delim into the array of strings found; "SSV" below does the
            // same for the strings not found.
            cs.setStringFound( StringtoStringArray.stringtoStringArray(
                    (String)event.getNewValue(), delim) );
        } else if (event.getPropertyName().equals("SSV")) {
            cs.setStringNotFound( StringtoStringArray.stringtoStringArray(
                    (String)event.getNewValue(), delim) );
        } else if (event.getPropertyName().equals("recordTerminated")) {
            // Marks the end of one log record on the CrawlerStatistics; no field is cleared here.
            cs.setRecordTerminator();
        } else {

            try {
                // The exception is thrown and caught at once only to get a message and stack trace
                // for an unknown property name; the event is otherwise ignored.
                throw new Exception("[CrawlerStatistics] Did not match a property Name.");
            } catch (Exception e) {
                synchronized (System.err) {
                    System.err.println("SI: " + e.getMessage());
                    e.printStackTrace();
                }
                traceService.log(ParserTraceService.PARSER, 2, "SI: " + e.getMessage());
            }
        }
    }

}
