/*
 * Reads a text file line by line, uploads each line that carries a four-pair
 * RTT=...&...=...&...=... fragment, and averages that fragment's three timing values over the
 * accepted lines. run drives the pass and calls aggregate for each line. Only when aggregate
 * accepts a line does it add to the running totals RTT, ST and PRT and to recordCount, which run
 * then divides into averages. The averages are published through setRTT, setST and setPRT, which
 * fire property change events named rtt, st and prt to registered listeners.
 */
package com.syrerio.xtela.eaa.controller;

import com.syrerio.xtela.core.uploader.BatchOutputStream;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class EAAAggregator implements Runnable {
  private static final int BUF_SIZE   = 8*1024;
  private static final int NUM_TOKENS = 8;

  private long           recordCount;
  private CommonUUID     uuid;

  private String         fileName;
  private File           file;

  private long           rtt;
  private long           st;
  private long           prt;
  /**
   * Running totals summed by aggregate, then replaced by their averages in run; the lower-case
   * fields above hold the last published averages.
   */
  private long           RTT;
  private long           ST;
  private long           PRT;

  private PropertyChangeSupport propertySupport;

  private static TraceService traceService = null;
  private        String         endpointId = null;

  static {
    traceService = EAATraceService.getTraceService("EAAAggregator");
  }

  public EAAAggregator(String fileName, String endpointId) {
    this.fileName     = fileName;
    this.propertySupport  = new PropertyChangeSupport(this);
    this.endpointId       = endpointId;
  }
  
  public void run() {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering run()");
    // A null name ends the run before the totals are reset, so earlier totals and published values
    // stay as they were.
    if (fileName == null) return;

    uuid = new CommonUUID();
    recordCount = 0;
    RTT = 0;
    ST  = 0;
    PRT = 0;
    
    BufferedReader reader = null;
    BatchOutputStream out = null;
    
    try {
      file = new File(fileName);
      // A missing file ends the run with nothing uploaded and no event fired; the finally block
      // finds nothing to close.
      if (!file.exists()) {
          file = null;
          return;
      }

      reader = new BufferedReader(new FileReader(file));
      String line;
      while ((line = reader.readLine()) != null) {
        if (aggregate(line) == true) {
          // The stream is opened on the first accepted line, so a file without one opens no
          // upload stream.
          if(out == null) {
            out = new BatchOutputStream("com.syrerio.xtela.core.appsupport.parser.EAAParserService", false );
            // Stream header: the endpoint id in UTF-8 followed by a single zero byte.
            out.write( endpointId.getBytes("UTF-8") );  // endpoint id
            out.write( new byte[] {0} );
          }
          // Each record is the new id, a space and the whole original line in UTF-8, not only the
          // parsed fragment, closed by a zero byte and a record mark.
          out.write(new StringBuffer().append(getUUID()).append(" ").append(line).toString().getBytes("UTF-8"));
          out.write( 0 );  // delimiter
          out.markRecord(); // marks end of record
        }
      }
      
      // Check if uploads are required...
      if (recordCount < 1) {
        // No accepted line means out was never opened, so only the reader is closed and no
        // averages or events are produced.
        reader.close();
        reader = null;
        return;
      }

      // Flush and close I/O...
      out.flush(false);
      // recordCount is at least 1 here and only rises on accepted lines, so out was opened above;
      // both handles are nulled after closing so the finally block skips them.
      reader.close();
      reader = null;
      out.close();
      out = null;
     
      // average the totals over the aggregated records
      if (rtt > -1) {
        // Integer division truncates: totals of 250 over 3 records give 83. Each guard tests the
        // previously published average in the lower-case field, which starts at 0, so the first
        // run publishes all three.
        RTT = RTT / recordCount;
        // PropertyChangeSupport delivers no event when the new average equals the last published
        // one.
        setRTT(RTT);
      }
      if (st > -1) {
        ST  = ST / recordCount;
        setST(ST);
      }
      if (prt > -1) {
        PRT = PRT / recordCount;
        setPRT(PRT);
      }

      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "record count: " + recordCount);
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "RTT: " + RTT);
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "ST: " + ST);
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "PRT: " + PRT);
    } catch (IOException e) {
      // On a read or write failure nothing is published; the finally block still closes whatever
      // was opened.
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try { reader.close(); } catch (Exception e) { e.printStackTrace(); }
      }
      if (out != null) {
        try { out.close(); } catch (Exception e) { e.printStackTrace(); }
      }
    }
    
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting run()");
  }

  private boolean aggregate(String record) {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering aggregate()");
    
    int index;
    // Only the text from the first "RTT=" onward is parsed; lines without it are rejected and not
    // uploaded.
    if ((index = record.indexOf("RTT=")) == -1) {
        return false;
    }

    String substring = record.substring(index);

    StringTokenizer st = new StringTokenizer(substring, "=&");
    // Splitting on '=' and '&' must give exactly eight tokens, that is four name=value pairs:
    // "RTT=120&ST=40&PRT=15&x=1" yields RTT,120,ST,40,PRT,15,x,1, while a three-pair fragment
    // gives six and is rejected. The local st is this tokenizer, not the field.
    if (st.countTokens() != NUM_TOKENS) return false;
    
    Long rtt = null;
    Long serviceTime = null;
    Long renderTime = null;

    try {
        // Values are taken by position: tokens 2, 4 and 6 become round-trip, service and render
        // times, the names before them are skipped unchecked, and the fourth pair is never read.
        st.nextToken();
        // A non-numeric value rejects the whole line, leaving totals and count untouched.
        rtt = new Long(st.nextToken());
    } catch (NumberFormatException nfe) {
      nfe.printStackTrace();
      return false;
    }

    try {
        st.nextToken();
        serviceTime = new Long(st.nextToken());
    } catch (NumberFormatException nfe) {
      nfe.printStackTrace();
      return false;
    }

    try {
        st.nextToken();
        renderTime = new Long(st.nextToken());
    } catch (NumberFormatException nfe) {
      nfe.printStackTrace();
      return false;
    }

    // The totals and the count rise only after all three values parsed.
    RTT += rtt.longValue();
    ST += serviceTime.longValue();
    PRT += renderTime.longValue();
    recordCount++;
    
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting aggregate()");
    return true;
  }
  
  public void setRTT(long rtt) {
    Long oldRTT  = new Long(this.rtt);    
    this.rtt = rtt;
    // Listeners receive boxed Long values for old and new.
    firePropertyChange("rtt", oldRTT, new Long(this.rtt));
  }

  public long getRTT() {
    return rtt;
  }

  public void setST(long st) {
    Long oldST  = new Long(this.st);    
    this.st = st;
    firePropertyChange("st", oldST, new Long(this.st));
  }

  public long getST() {
    return st;
  }

  public void setPRT(long prt) {
    Long oldPRT  = new Long(this.prt);    
    this.prt = prt;
    firePropertyChange("prt", oldPRT, new Long(this.prt));
  }

  public long getPRT() {
    return prt;
  }
  
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    propertySupport.addPropertyChangeListener(listener);
  }
  
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    propertySupport.removePropertyChangeListener(listener);
  }
  
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertySupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Called once per uploaded record, so each record gets its own id.
   */
  private String getUUID() {
    return CommonUUID.newUUID();
  }
} // end EAAAggregator
