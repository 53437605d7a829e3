package com.syrerio.xtela.report.analysis;

import java.util.Vector;

/**
 * Management interface of an analyzer: its statistical operations ("OPERATION KEY" strings) and
 * the analysis of an aggregated result set.
 */
public interface AnalyzerMBean {
  public void setStatOperations(Vector op) throws AnalyzerException;
  public Vector getStatOperations();
  public Object analyze(Object obj) throws AnalyzerException;
}
