package com.syrerio.xtela.report.analysis;

/**
 * Thrown for an unknown statistical operation, or when an operation has no numbers to work on.
 */
public class StatOperationException extends Exception {
  public StatOperationException(String msg) {
    super(msg);
  }
}
