package com.syrerio.xtela.report.adapter.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Implementation of a file data source.
 */
public class FileDataSource implements DataSource {
  private Object dst;
  private InputStream is;
  private String cType;
  /**
   * Detection runs until it succeeds once. After that the cached type is returned; a failed
   * detection is tried again on the next call.
   */
  private boolean cTypeDetermined;
  private static final int BUF_SIZE = 256;
    
  public FileDataSource(Object dst) {
    cType = DataSourceAdapter.DEFAULT_MIME_TYPE;
    cTypeDetermined = false;
    this.dst = dst;
  }

  /**
   * Returns content type.
   *
   * @return content type
   */ 
  public String getContentType() {
    if (cTypeDetermined) {
      return cType;
    }
    try {
      getInputStream();
      byte[] buffer = new byte[BUF_SIZE];
      // Only the first 256 bytes are looked at, and one read may return fewer. Bytes not filled
      // stay zero, and markers further on are never seen.
      is.read(buffer, 0, BUF_SIZE);
      is.close();
      // Decoded with the platform default charset.
      String headerLine = new String(buffer);
      if ((headerLine.indexOf("RTT=") > -1) && 
          (headerLine.indexOf("&ST=") > -1) && 
          (headerLine.indexOf("&PRT=") > -1)) {
        cType = DataSourceAdapter.QOS_MIME_TYPE;      
      } 
      // The checks run in sequence and a later match overrides an earlier one. A header with RTT=,
      // &RU=, &SSV= and &SSA= ends up as SI.
      if ((headerLine.indexOf("RTT=") > -1) && 
          (headerLine.indexOf("&SSV=") > -1) && 
          (headerLine.indexOf("&SSA=") > -1)) {
          cType = DataSourceAdapter.STI_MIME_TYPE;      
      }
      if ((headerLine.indexOf("&RU=") > -1) && 
          (headerLine.indexOf("&SSV=") > -1) && 
          (headerLine.indexOf("&SSA=") > -1)) {
          cType = DataSourceAdapter.SI_MIME_TYPE;      
      }
      cTypeDetermined = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      is = null;
      // The stream is cleared so that a later getInputStream opens the file afresh. An IOException
      // leaves the default type, which is not cached.
    }
    return cType;
  }

  /**
   * Returns data source type.
   *
   * @return data source type object
   */
  public Object getDataSourceType() {
    return dst;
  }

  /**
   * Returns <code>InputStream</code> for this data source.
   *
   * @return stream for this DataSource
   */ 
  private InputStream getInputStream() throws IOException {
    if (is == null) {
      try {
        // Only a String path, a File or a URL is opened.
        if (dst instanceof URL) {
          is = ((URL)dst).openStream();
        }
        if (dst instanceof String) {
          is = new FileInputStream((String)dst);
        }
        if (dst instanceof File) {
          is = new FileInputStream((File)dst);
        }
      } catch (FileNotFoundException fnfe) {
        fnfe.printStackTrace();
        throw new IOException("the file " + dst.toString() + " was not found");
      }
      return is;
    } else {
      return is;
    }
  }
}
