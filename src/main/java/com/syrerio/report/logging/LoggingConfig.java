package com.syrerio.report.logging;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is a static utility class used to get the
 * logging initialization parameters.
 */
class LoggingConfig {
  /** name of message catalog file */
  public static final String MSG_FILE = "messagefile";
  /** name of tracing components list in config file */
  public static final String TRACE_COMPONENTS = "trace.components";
  /** name of logging components list in config file */
  public static final String LOG_COMPONENTS = "log.components";
  /** name of tracing handler in config file */
  public static final String HANDLER = "handler";
  /** name of max number of files in config file */
  public static final String FILE_NUMBER = "max.filenumber";
  /** name of max size of files in config file */
  public static final String FILE_SIZE = "max.filesize";
  /** name of formatter in config file */
  public static final String FORMATTER = "formatter";
  /** name of mask in config file */
  public static final String MASK = "mask";
  /** name of mask filter in config file */
  public static final String MASK_FILTER = "maskfilter";
  /** name of the ResourceBundle to be used for getting config info */
  public static ResourceBundle config = null;

  static {
    // A missing "logging" bundle is swallowed here and config stays null, so every reader of
    // config must check for null first.
    try {
      // The bundle is looked up on the classpath for the default locale, so a locale-specific
      // variant wins over the base file when present.
      config = ResourceBundle.getBundle("logging");
    } catch (MissingResourceException mre) {
    }
  }

  public LoggingConfig() {}
} // end class LoggingConfig
