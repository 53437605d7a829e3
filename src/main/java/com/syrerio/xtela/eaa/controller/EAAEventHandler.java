/*
 * Listens for averaged timing values and turns threshold crossings into dispatched QoS events;
 * task events are passed on wrapped in a message. For each of rtt, st and prt it compares the
 * value with a configured constraint and keeps a violation flag. A violation event therefore goes
 * out once when the value first exceeds the constraint, and a recovery event goes out once when it
 * falls back to or below it. sendEvent builds a resource-bundle message with the reporting
 * parameters and hands it to the server's event dispatcher. The flags and upload id can be saved
 * to and restored from a .ser file named by endpoint and task.
 */
package com.syrerio.xtela.eaa.controller;

import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class EAAEventHandler implements PropertyChangeListener, java.io.Serializable {
  /**
   * Event type codes passed as the first argument of notify; each metric has a violation and a
   * recovery code.
   */
  private static final String QOSTASKEVENT="0x80000";
  private static final String QOSRTTVIOLATION="0x80001";
  private static final String QOSRTTRECOVERY="0x80002";
  private static final String QOSSTVIOLATION="0x80003";
  private static final String QOSSTRECOVERY="0x80004";
  private static final String QOSPDTVIOLATION="0x80005";
  private static final String QOSPDTRECOVERY="0x80006";
  
  /**
   * Constraints for rtt, st and prt; a negative value turns off checking of that metric, and they
   * start at 0 unless set.
   */
  private long   rtt;
  private long   st;
  private long   prt;
  /**
   * Defaults to 9999 until set or restored by activate, and is sent as the last message parameter.
   */
  private int    uploadID;
  
  /**
   * True while the matching metric is in reported violation; flipped only right after an event is
   * sent.
   */
  private boolean rttViolation;
  private boolean stViolation;
  private boolean prtViolation;
  
  private String taskID;
  private String taskConstraintsID;
  private String hostIP;
  private String endPointID;
  private String name;
  private static TraceService traceService = null;

  static {
    traceService = EAATraceService.getTraceService("EAAEventHandler");
  }
  
  public EAAEventHandler() {
    rttViolation  = false;
    stViolation   = false;
    prtViolation  = false;
    uploadID      = 9999;
  }
  
  public void propertyChange(PropertyChangeEvent e) {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering propertyChange()");
    
    String name = e.getPropertyName();
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "property name: " + name);

    // A taskEvent carries an RBMsg as its new value and bypasses the constraint checks.
    if (name.equals("taskEvent")) {
      sendEvent(QOSTASKEVENT, e.getNewValue());
      return;
    }
    
    // Any other property must carry a Long as its new value for this cast to succeed.
    long value = ((Long)e.getNewValue()).longValue();
    // Example with a round-trip constraint of 500: 600 sends a violation and sets the flag, 700
    // sends nothing, and 500 sends a recovery and clears it. A constraint of exactly 0 is active,
    // so any positive value is a violation.
    if(name.equals("rtt") && getRoundTripTimeConstraint() >= 0) {
      if (value > getRoundTripTimeConstraint() && getRTTViolation() == false) {
        sendEvent(QOSRTTVIOLATION, e.getNewValue());
        setRTTViolation(true);
      }
      if (value <= getRoundTripTimeConstraint() && getRTTViolation() == true) {
        sendEvent(QOSRTTRECOVERY, e.getNewValue());
        setRTTViolation(false);
      }
      return;
    } else if (name.equals("st") && getServiceTimeConstraint() >= 0) {
      if (value > getServiceTimeConstraint() && getSTViolation() == false) {
        sendEvent(QOSSTVIOLATION, e.getNewValue());
        setSTViolation(true);
      }
      if (value <= getServiceTimeConstraint() && getSTViolation() == true) {
        sendEvent(QOSSTRECOVERY, e.getNewValue());
        setSTViolation(false);
      }
      return;
    } else if (name.equals("prt") && getRenderTimeConstraint() >= 0) {
      if (value > getRenderTimeConstraint() && getPRTViolation() == false) {
        sendEvent(QOSPDTVIOLATION, e.getNewValue());
        setPRTViolation(true);
      }
      if (value <= getRenderTimeConstraint() && getPRTViolation() == true) {
        sendEvent(QOSPDTRECOVERY, e.getNewValue());
        setPRTViolation(false);
      }  
      return;
    }
    
    // Reached only for unknown names or metrics whose constraint is negative; the matched branches
    // return before this log.
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting propertyChange()");
  }
  
  private void sendEvent(String event, Object value) {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering sendEvent");
    EventDispatcher dispatcher = ServerAccessMgr.getInstance().getEventDispatcher();

    RBMsg msg         = null;
    // Priority stays 0 for QoS events; only a task event sets it.
    int priority      = 0;
    String annotation = null;
    Date timeStamp;
    
    try {
      // The six QoS branches differ only in which constraint fills params[3] and in the message
      // key, 001 for violations and 002 for recoveries.
      if (event.equals(QOSRTTVIOLATION)) {
        // Parameter array: {name, ipAddress, RTT value, preset RTT value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getRoundTripTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("001", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }

      if (event.equals(QOSRTTRECOVERY)) {
        // Parameter array: {name, ipAddress, RTT value, preset RTT value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getRoundTripTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("002", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }

      if (event.equals(QOSSTVIOLATION)) {
        // Parameter array: {name, ipAddress, ST value, preset ST value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getServiceTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("001", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }

      if (event.equals(QOSSTRECOVERY)) {
        // Parameter array: {name, ipAddress, ST value, preset ST value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getServiceTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("002", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }
      
      if (event.equals(QOSPDTVIOLATION)) {
        // Parameter array: {name, ipAddress, PRT value, preset PRT value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getRenderTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("001", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }

      if (event.equals(QOSPDTRECOVERY)) {
        // Parameter array: {name, ipAddress, PRT value, preset PRT value, EEL upload ID}
        Serializable params[] = new Serializable[5];
        params[0] = getName();
        params[1] = getHostIP();
        params[2] = Long.toString(((Long)value).longValue());
        params[3] = Long.toString(getRenderTimeConstraint());
        params[4] = Integer.toString(getUploadID());
        msg = new RBMsg("002", "com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }

      if (event.equals(QOSTASKEVENT)) {
        // Parameter array: {name, task event message, EEL upload ID}
        RBMsg rbMsg = (RBMsg)value;
        // the first parameter of the task event carries its priority
        String priorityText = (String) rbMsg.getParmeters()[0];
        rbMsg.setParameters(null);
        Serializable params[] = new Serializable[3];
        try {
          // Non-numeric priority text falls back to 30; a null text also makes new Integer throw
          // NumberFormatException, giving the same fallback.
          priority = new Integer(priorityText).intValue();
        } catch (NumberFormatException nfe) {
          priority = 30;
        }
        
        // The incoming message, now without parameters, is nested as params[1], so it goes out
        // without the priority it carried.
        params[0] = getName();
        params[1] = (RBMsg)value;
        params[2] = Integer.toString(getUploadID());
        msg   = new RBMsg("003","com.syrerio.xtela.eaa.controller.EAAMessages", params);
      }
      
      // Only the Date is passed to notify; the Timestamp copy is used just for the trace line.
      timeStamp = new java.util.Date();
      Timestamp timeStamp1 = new Timestamp(timeStamp.getTime());

      // DEBUG
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Sending event============");
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "event type: " + event);
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "priority: " + priority);
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "endPoint ID: " + getEndPointID());
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "host IP: " + getHostIP());
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "time stamp: " + timeStamp1.toString());
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "task ID: " + getTaskID());
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "constraints ID: " + getTaskConstraintsID());
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "annotation: " + annotation);
      
      // If event matches no branch, msg is still null and is dispatched as null. The task id fills
      // two arguments, and annotation stays null.
      dispatcher.notify(event, priority, getEndPointID(), getHostIP(), timeStamp, getTaskID(), getTaskConstraintsID(), msg, getTaskID(), null);
    } catch (java.io.IOException ioe) {
      // The failure is printed and the event is lost, yet the caller still flips its violation
      // flag afterwards, so that crossing is not sent again.
      ioe.printStackTrace();
    }
    
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting sendEvent()");
  }

  public void setRTTViolation(boolean value) {
    rttViolation = value;
  }

  public boolean getRTTViolation() {
    return rttViolation;
  }

  public void setSTViolation(boolean value) {
    stViolation = value;
  }

  public boolean getSTViolation() {
    return stViolation;
  }

  public void setPRTViolation(boolean value) {
    prtViolation = value;
  }

  public boolean getPRTViolation() {
    return prtViolation;
  }

  public void setRoundTripTimeConstraint(long value) {
    rtt = value;
  }

  public long getRoundTripTimeConstraint() {
    return rtt;
  }

  public void setServiceTimeConstraint(long value) {
    st = value;
  }

  public long getServiceTimeConstraint() {
    return st;
  }

  public void setRenderTimeConstraint(long value) {
    prt = value;
  }

  public long getRenderTimeConstraint() {
    return prt;
  }

  public void setTaskID(String value) {
    taskID = value;
  }

  public void setUploadID(int value) {
    uploadID = value;
  }

  public int getUploadID() {
    return uploadID;
  }

  public void setName(String value) {
    name = value;
  }

  public String getName() {
    return name;
  }
  
  public String getTaskID() {
    return taskID;
  }

  public void setEndPointID(String value) {
    endPointID = value;
  }
  
  public String getEndPointID() {
    return endPointID;
  }
  
  public void setTaskConstraintsID(String value) {
    taskConstraintsID = value;
  }

  public String getTaskConstraintsID() {
    return taskConstraintsID;
  }

  public void setHostIP(String value) {
    hostIP = value;
  }

  public String getHostIP() {
    return hostIP;
  }

  /**
   * Writes this whole handler, constraints and ids included, to
   * <xs.user.dir>/logs/<endPointID>-<taskID>.ser, replacing any file of that name; for endpoint E1
   * and task T7 that is logs/E1-T7.ser. The static trace service is not part of the written state.
   */
  public void persistState() {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering persistState()");
    FileOutputStream fos = null; 
    ObjectOutput oos= null; 
    
    try {
      fos = new FileOutputStream(new StringBuffer().append(System.getProperty("xs.user.dir")).append(File.separator).append("logs").append(File.separator).append(getEndPointID()).append("-").append(getTaskID()).append(".ser").toString());
      oos = new ObjectOutputStream(fos);

      oos.writeObject(this);
      
      oos.flush();
      oos.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting persistState()");
  }
  
  /**
   * Reads the file persistState writes for the current endpoint and task ids, so both must be set
   * first. Only the three violation flags and the upload id are copied in; constraints and ids
   * keep their current values. A missing or unreadable file leaves the state untouched with no
   * message.
   */
  public void activate() {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering activate()");
    try {
      String logfiles    = new String(new StringBuffer().append(System.getProperty("xs.user.dir")).append(File.separator).append("logs").append(File.separator).toString());
      String propertyFile = new String(new StringBuffer().append(logfiles).append(getEndPointID()).append("-").append(getTaskID()).append(".ser").toString());
      FileInputStream fis = new FileInputStream(propertyFile);
      ObjectInput ois = new ObjectInputStream(fis);
    
      EAAEventHandler ms = (EAAEventHandler) ois.readObject();
      ois.close();
  
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "RTT: " + (ms.getRTTViolation()));
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "ST: " + (ms.getSTViolation()));
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "PRT: " + (ms.getPRTViolation()));
      traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "UPLOADID: " + (ms.getUploadID()));
      
      setRTTViolation(ms.getRTTViolation());
      setSTViolation(ms.getSTViolation());
      setPRTViolation(ms.getPRTViolation());
      setUploadID(ms.getUploadID());
    } catch (IOException ioe) {
      
    } catch (ClassNotFoundException cnfe) {}
    
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting activate()");
  }

  
  /**
   * Deletes every .ser file in the logs directory, whatever endpoint or task it belongs to, then
   * writes this handler's current state. The logs directory must exist, since the loop reads the
   * length of the listFiles result directly.
   */
  public void cleanSerFiles() {
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Entering cleanSerFiles()");
    String logfiles    = new String(new StringBuffer().append(System.getProperty("xs.user.dir")).append(File.separator).append("logs").append(File.separator).toString());
    File fileObj       = new File(logfiles);
    File []fileList    = fileObj.listFiles();
    
    for (int count = (fileList.length - 1); count >= 0; count--) {
      if (fileList[count].toString().endsWith(".ser")) {
        try {
          traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, ("Removing "+ fileList[count]));
          // A false return from delete is ignored, as is a SecurityException.
          fileList[count].delete();
        } catch (SecurityException se) {}
      }
    }
    persistState();
    traceService.log(EAATraceService.EAA, EAATraceService.ENTRYEXIT, "Exiting cleanSerFiles()");
  }

} // end EAAEventHandler
