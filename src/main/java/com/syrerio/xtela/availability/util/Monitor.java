package com.syrerio.xtela.availability.util;

/*  Implements monitoring restrictions for an object
 */

public class Monitor {

  /**
   * Blocks the caller until the monitor thread ends, then maps its status to an exception. Codes 2
   * and 3 are bad arguments and 4 is a timeout. Any other nonzero code, including 1 (incomplete),
   * becomes a MonitorException.
   */
  public static void monitor(Monitorable obj, long waitIncrement)
    throws MonitorException, IllegalArgumentException {
    // set up a monitor thread
    MonitorThread mt = getMonitorThread(obj, waitIncrement);

    // now monitor the thread
    Thread monitor = new Thread(mt);
    monitor.setPriority(Thread.MAX_PRIORITY);
    try {
      monitor.start();
      monitor.join();
    }
    catch (InterruptedException ex) {
      throw new MonitorException("Monitoring process interrupted: " + ex.getMessage());
    }
    
    // status codes index MonitorThread.STATUS_MESSAGES
    if (mt.getStatus() == 0) {
      // goodness
    }
    else if (mt.getStatus() == 2 ||
	     mt.getStatus() == 3)
    {
      throw new IllegalArgumentException(MonitorThread.STATUS_MESSAGES[mt.getStatus()]);
    }
    else if (mt.getStatus() == 4) {
      throw new ThreadTimeoutException(MonitorThread.STATUS_MESSAGES[mt.getStatus()]);
    }
    else {
      throw new MonitorException(MonitorThread.STATUS_MESSAGES[mt.getStatus()]);
    }
    
  } // end monitor()
  

  // returns a new, configured but not yet started monitor thread
  public static MonitorThread getMonitorThread(Monitorable obj, long waitIncrement) {
    // The thread is returned unstarted; run it, then read getStatus.
    MonitorThread mt = new MonitorThread();

    // set the monitorable object and the wait interval
    mt.setMonitorableObject(obj);
    mt.setWaitIncrement(waitIncrement);
    return mt;
  }


}
