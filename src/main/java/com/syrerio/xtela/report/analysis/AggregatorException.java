package com.syrerio.xtela.report.analysis;

/**
 * Thrown by an Aggregator when the result sets cannot be merged.
 */
public class AggregatorException extends Exception {
  public AggregatorException(String msg) {
    super(msg);
  }
}
