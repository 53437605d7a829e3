package com.syrerio.xtela.report.adapter.common;

/**
 * Thrown by DataFilter when a filter expression is not in one of its formats.
 */
public class DataFilterException extends Exception {
  public DataFilterException(String msg) {
    super(msg);
  }
}
