package com.syrerio.report.logging;

import com.ibm.logging.MaskFilter;

/**
 * This class makes the mask filters that the logger and tracer
 * factories put on their loggers, from the "mask" and "maskfilter"
 * entries of the logging config.
 */
class MaskFilterFactory {

  /**
   * The filter class named by "maskfilter" (default MaskFilter) with the
   * mask given by "mask" (decimal or 0x hex; default all bits, so every
   * record passes).
   *
   * @param name name of the logger or tracer the filter is for
   */
  static MaskFilter getMaskFilter(String name) {
    long mask = -1L;
    try {
      mask = Long.decode(LoggingConfig.config.getString(LoggingConfig.MASK).trim()).longValue();
    } catch (Exception e) {
    }

    try {
      Class filterClass = Class.forName(LoggingConfig.config.getString(LoggingConfig.MASK_FILTER).trim());
      return (MaskFilter) filterClass.getConstructor(new Class[] { String.class, String.class, long.class })
          .newInstance(new Object[] { name + ".filter", "Mask filter for " + name, Long.valueOf(mask) });
    } catch (Exception e) {
      return new MaskFilter(name + ".filter", "Mask filter for " + name, mask);
    }
  }
} // end class MaskFilterFactory
