package com.syrerio.xtela.report.analysis;

/**
 * Thrown by an Analyzer when its operations cannot be parsed or applied.
 */
public class AnalyzerException extends Exception {
  public AnalyzerException(String msg) {
    super(msg);
  }
}
