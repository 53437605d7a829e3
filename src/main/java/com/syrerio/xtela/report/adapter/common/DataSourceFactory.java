package com.syrerio.xtela.report.adapter.common;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DataSourceFactory {
  private DataSourceFactory(){
  }
    
  /**
   * Returns <code>DataSource</code> instance as the default implementation
   * corresponding to the specified resource location.
   *
   * @param dst data source type, namely a URL or a file path specifying the data source location.
   *
   * @return <code>DataSource</code> instance
   *
   * @throws DataSourceException
   */
  public static DataSource instance(String dst) throws DataSourceException {
    try {
      // The URL is built only to test syntax. Any string with a known protocol, "file:" included,
      // becomes a URLDataSource. Other strings must name an existing file, or DataSourceException
      // is thrown.
      new URL(dst);
      // create a data source with given URL
      return new URLDataSource(dst);
    } catch (MalformedURLException ume) {
      // let's now try for a file; 
      File f = new File(dst);
      if (f.exists()) {
        return new FileDataSource(dst);
      } else {
        // other cases not currently considered
        throw new DataSourceException("data source not supported");
      }      
    }
  }
}
