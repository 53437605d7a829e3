package com.syrerio.xtela.availability.util;

/**
 * Status starts at 1 (incomplete), so it reads as unfinished until run sets a final code.
 */
public class MonitorThread
  implements Runnable
{
  private Monitorable monitorableObject = null;
  private long waitIncrement = 0L;
  // index into STATUS_MESSAGES
  private int status = 1;

  public static final String STATUS_MESSAGES[] = {
    "Ok",
    "The operation is incomplete",
    "Bad args... No monitorable object was set",
    "Bad args... The time interval specified was not positive",
    "The operation timed out before completion",
    "Unanticipated exception"
  };

  void update() {}
  void reset() {}
  

  /**
   * Runs the monitorable object in its own thread and waits up to the
   * wait interval for it to complete.
   */
  public void run () {
    if (null == monitorableObject) {
      this.status = 2;
      return;
    }

    // wait for a positive interval
    if (waitIncrement < 0) {
      // Only negative intervals are rejected. Zero passes, and wait(0) then waits with no time
      // limit.
      this.status = 3;
      return;
    }
    
    // invoke the thread and do a delayed join
    Thread t = new MonitorableThread(monitorableObject, this);
    // Holding t's lock before start means a notify on t, which needs that lock, cannot arrive
    // before wait releases it.
    synchronized(t) {
      try {
	t.start();

	t.wait(waitIncrement);
	// The outcome depends only on isCompleted when wait returns, whether by notify or by timeout.
	if ( ((MonitorableThread)t).isCompleted() ) {
	  this.status = 0;
	}
	else {
	  // On timeout the object is asked to clean up the still-running thread.
	  monitorableObject.cleanup( t );
	  this.status = 4;
	}
      }
      catch (Exception ex) {
	// Any exception, including interruption of the wait, gives status 5 and the same cleanup.
	this.status = 5;
	monitorableObject.cleanup( t );
	return;    
      }
    
    }

  } // end run()



  /**
   * Set the object who's method may finish within the time interval
   */
  public void setMonitorableObject(Monitorable monitorableObject) {
    this.monitorableObject = monitorableObject;
  } 


  /**
   * get the object whose status is being checked
   */
  public Monitorable getMonitorableObject() {
    return monitorableObject;
  } 


  /**
   * set the wait interval
   */
  public void setWaitIncrement(long wi) {
    waitIncrement = wi;
  }


  /**
   * get the wait interval
   */
  public long getWaitIncrememnt() {
    return waitIncrement;
  }


  /**
   * return the current status
   */
  public int getStatus() {
    return status;
  }



}
