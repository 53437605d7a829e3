/*
 * Runs StatOperationFactory operations by name on a four-value sample and parses each String
 * result as a double. It also checks that unknown, lower-case and null names, and empty or
 * non-numeric input, raise StatOperationException.
 */
package com.syrerio.xtela.report.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The statistical operations of StatOperationFactory on a small sample.
 */
public class StatOperationFactoryTest {

  /**
   * Values 4, 2, 8 and 6, with 8 given as a String: the sum is 20 and the average 5.
   */
  private static final Vector SAMPLE = new Vector(Arrays.asList(new Object[] {
    new Float(4), new Float(2), "8", new Float(6) }));

  private static double op(String name, Vector values) throws StatOperationException {
    return Double.parseDouble((String)StatOperationFactory.instance(name).doStatOperation(values));
  }

  @Test
  public void sumsAndBounds() throws Exception {
    assertEquals(5.0, op("AVG", SAMPLE), 0);
    assertEquals(20.0, op("SUM", SAMPLE), 0);
    assertEquals(2.0, op("MIN", SAMPLE), 0);
    assertEquals(8.0, op("MAX", SAMPLE), 0);
  }

  @Test
  public void spreadAndRanks() throws Exception {
    // Deviations from 5 are 1, 3, 3 and 1; their squares sum to 20, and 20/4 gives 5, so the
    // result is the square root of 5.
    assertEquals(Math.sqrt(5), op("SDV", SAMPLE), 1e-9);
    // Sorted 2, 4, 6, 8 gives (4+6)/2 = 5; the first three, 4, 2 and 8, give 4.
    assertEquals(5.0, op("MED", SAMPLE), 0);
    assertEquals(4.0, op("MED", new Vector(SAMPLE.subList(0, 3))), 0);
    // The percentiles pick sample values, 2, 4 and 6, so 50P gives 4 while MED gives 5.
    assertEquals(2.0, op("25P", SAMPLE), 0);
    assertEquals(4.0, op("50P", SAMPLE), 0);
    assertEquals(6.0, op("75P", SAMPLE), 0);
  }

  @Test
  public void refusals() throws Exception {
    String[] bad = { "MODE", "avg", null };
    for (int i = 0; i < bad.length; i++) {
      try {
        StatOperationFactory.instance(bad[i]);
        fail("accepted " + bad[i]);
      } catch (StatOperationException expected) {
      }
    }
    Vector[] values = { new Vector(), new Vector(Arrays.asList(new Object[] { "1", "x" })) };
    for (int i = 0; i < values.length; i++) {
      try {
        op("AVG", values[i]);
        fail("averaged " + values[i]);
      } catch (StatOperationException expected) {
      }
    }
  }
}
