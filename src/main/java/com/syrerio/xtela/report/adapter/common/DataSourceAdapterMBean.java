package com.syrerio.xtela.report.adapter.common;

import java.io.IOException;
import java.util.Vector;

/**
 * Management interface of a data source adapter: the data source name, its filter expressions and
 * the result-set document they give.
 */
public interface DataSourceAdapterMBean {
  public String getName();
  public void setName(String name);
  public Vector getFilterExpressions();
  public void setFilterExpressions(Vector expressions);
  public String getDocument() throws IOException, DataSourceException, DataHandlerException;
}
