package com.syrerio.xtela.report.adapter.common;

import com.syrerio.xtela.report.adapter.qos.QoSLogFileDataHandler;
import com.syrerio.xtela.report.adapter.sti.STILogFileDataHandler;

/**
 * Factory that returns a <code>DataHandler</code> based on MIME content type.
 */
public class DataHandlerFactory {

  private DataHandlerFactory() {
  }

  /**
   * Returns a <code>DataHandler</code> for the given content type.
   */
  public static DataHandler instance(String ct) throws DataHandlerException {
    // Only the QoS and STI types have handlers. SI, the octet-stream default and null all raise
    // DataHandlerException.
    if (DataSourceAdapter.QOS_MIME_TYPE.equals(ct)) {
      // assume we have a file
      return new QoSLogFileDataHandler();
    } else if (DataSourceAdapter.STI_MIME_TYPE.equals(ct)) {
      // assume we have a file
      return new STILogFileDataHandler();
    } else {
      throw new DataHandlerException("data handler not supported");
    }
  }
}
