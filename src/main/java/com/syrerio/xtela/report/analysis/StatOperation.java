package com.syrerio.xtela.report.analysis;

import java.util.Vector;

/**
 * A statistical operation over a Vector of numbers (Numbers or numeric Strings); the result is
 * the String form of the value.
 */
public interface StatOperation {
  public Object doStatOperation(Vector values) throws StatOperationException;
}
