package com.syrerio.xtela.availability.util;

/**
 * Runs a monitorable object for a MonitorThread, which waits on this thread. When the object's
 * run returns, the thread is marked completed and the waiter is notified.
 */
public class MonitorableThread extends Thread
{
  private Monitorable monitorableObject;
  private MonitorThread monitorThread;
  private boolean completed = false;

  public MonitorableThread(Monitorable monitorableObject, MonitorThread monitorThread) {
    this.monitorableObject = monitorableObject;
    this.monitorThread = monitorThread;
  }

  public void run() {
    monitorableObject.run();
    synchronized(this) {
      completed = true;
      notify();
    }
  }

  public synchronized boolean isCompleted() {
    return completed;
  }

}
