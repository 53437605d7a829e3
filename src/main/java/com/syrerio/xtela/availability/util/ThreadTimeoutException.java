package com.syrerio.xtela.availability.util;

/**
 * Raised by Monitor when the monitored work did not complete within the time limit.
 */
public class ThreadTimeoutException extends MonitorException {

  public ThreadTimeoutException(String message) {
    super(message);
  }

}
