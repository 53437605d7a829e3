package com.syrerio.xtela.availability.util;

/**
 * Raised by Monitor when the monitored work does not end well.
 */
public class MonitorException extends Exception {

  public MonitorException(String message) {
    super(message);
  }

}
