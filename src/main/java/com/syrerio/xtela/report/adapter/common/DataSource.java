package com.syrerio.xtela.report.adapter.common;

/**
 * A source of report data: its MIME content type, as detected from the data, and the location it
 * reads (a file path, a <code>File</code> or a <code>URL</code>).
 */
public interface DataSource {
  public String getContentType();
  public Object getDataSourceType();
}
