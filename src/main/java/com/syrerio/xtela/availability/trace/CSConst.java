package com.syrerio.xtela.availability.trace;

/**
 * Marker for the classes of the trace package; it declares no constants.
 */
public interface CSConst {

}
