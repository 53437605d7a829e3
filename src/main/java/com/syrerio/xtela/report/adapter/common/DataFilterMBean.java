package com.syrerio.xtela.report.adapter.common;

/**
 * Management interface of a data filter: its expression, the type of that expression and the
 * test of one result set value against it.
 */
public interface DataFilterMBean {
  public void setFilterExpression(String filterExpression) throws DataFilterException;
  public String getFilterExpression();
  public String getType();
  public boolean isResultSetMember(String value);
}
