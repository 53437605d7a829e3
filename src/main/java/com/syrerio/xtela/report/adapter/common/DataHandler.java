package com.syrerio.xtela.report.adapter.common;

import java.io.IOException;
import java.util.Vector;

/**
 * Turns the data of one <code>DataSource</code> into a result-set XML document, keeping what the
 * <code>DataFilter</code>s let through.
 */
public interface DataHandler {
  public void setDataSource(DataSource ds);
  public void setDataFilters(Vector filters);
  public String getDocument() throws IOException, DataHandlerException;
}
