package com.syrerio.xtela.report.adapter.common;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Data source read from a URL; the content type is detected as for a file.
 */
public class URLDataSource extends FileDataSource {
  public URLDataSource(String dst) throws MalformedURLException {
    super(new URL(dst));
  }
}
