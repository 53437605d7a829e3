package com.syrerio.xtela.report.analysis;

import java.util.Vector;

/**
 * Management interface of an aggregator: merges result sets into one.
 */
public interface AggregatorMBean {
  public Object aggregate(Vector resultSets) throws AggregatorException;
}
