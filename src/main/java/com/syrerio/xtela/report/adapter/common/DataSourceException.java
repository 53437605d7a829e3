package com.syrerio.xtela.report.adapter.common;

/**
 * Thrown by DataSourceFactory when a name is neither a URL nor an existing file.
 */
public class DataSourceException extends Exception {
  public DataSourceException(String msg) {
    super(msg);
  }
}
