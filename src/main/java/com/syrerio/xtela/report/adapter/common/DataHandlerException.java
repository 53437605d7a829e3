package com.syrerio.xtela.report.adapter.common;

/**
 * Thrown when no data handler serves a content type, or when a handler cannot read its data.
 */
public class DataHandlerException extends Exception {
  public DataHandlerException(String msg) {
    super(msg);
  }
}
