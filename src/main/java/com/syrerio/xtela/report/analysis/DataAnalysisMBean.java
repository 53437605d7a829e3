package com.syrerio.xtela.report.analysis;

import java.util.Vector;

/**
 * Management interface of a data analysis: the result sets, the operations and the analysed
 * document.
 */
public interface DataAnalysisMBean {
  public void setResultSets(Vector resultSets);
  public Vector getResultSets();
  public void setStatOperations(Vector operations);
  public Vector getStatOperations();
  public String getDocument() throws DataAnalysisException;
}
