package com.syrerio.xtela.report.analysis;

/**
 * Thrown by DataAnalysis when the aggregation or the analysis fails.
 */
public class DataAnalysisException extends Exception {
  public DataAnalysisException(String msg) {
    super(msg);
  }
}
