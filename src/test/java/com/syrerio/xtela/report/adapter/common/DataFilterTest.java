/*
 * Builds DataFilters from expression strings and checks which values isResultSetMember lets
 * through for SELECT, KEY_VALUE and RANGE expressions. It also checks the expressions that
 * setFilterExpression refuses with DataFilterException. A DataFilter with no expression set
 * accepts any value.
 */
package com.syrerio.xtela.report.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The filter expressions of DataFilter and the values they let through.
 */
public class DataFilterTest {

  /**
   * Parsing happens in setFilterExpression, so a malformed expression throws here.
   */
  private static DataFilter filter(String expression) throws DataFilterException {
    DataFilter df = new DataFilter();
    df.setFilterExpression(expression);
    return df;
  }

  @Test
  public void selectAndKeyValue() throws Exception {
    DataFilter select = filter("SELECT uri,dateStamp,rtt");
    assertEquals("SELECT", select.getType());
    assertTrue(select.isResultSetMember("uri"));
    assertFalse(select.isResultSetMember("sid"));
    // only whole entries of the list are selected
    assertFalse(select.isResultSetMember("date"));
    assertFalse(select.isResultSetMember(""));

    // A plain string prefix: "1:-1" starts with "1:", but "21:3" does not.
    assertTrue(filter("KEY_VALUE STARTS_WITH sid 1:").isResultSetMember("1:-1"));
    assertFalse(filter("KEY_VALUE STARTS_WITH sid 1:").isResultSetMember("21:3"));
    // Spaces around the value do not stop an EQUALS match.
    assertTrue(filter("KEY_VALUE EQUALS status 200").isResultSetMember(" 200 "));
    assertTrue(filter("KEY_VALUE GTE method GET").isResultSetMember("GET"));
    assertFalse(filter("KEY_VALUE LT method GET").isResultSetMember("GET"));
    // single values compare as strings
    assertFalse(filter("KEY_VALUE GT rtt 9").isResultSetMember("10"));
    assertTrue(filter("KEY_VALUE LTE rtt 9").isResultSetMember("10"));
    // LIKE lets nothing through here, not even the equal value.
    assertFalse(filter("KEY_VALUE LIKE rtt 9").isResultSetMember("9"));
    assertTrue(new DataFilter().isResultSetMember("anything"));
  }

  @Test
  public void ranges() throws Exception {
    DataFilter between = filter("RANGE BI rtt 765 827");
    assertEquals("RANGE", between.getType());
    assertTrue(between.isResultSetMember("765"));
    // "827.0" counts as equal to the upper bound 827 under the numeric comparison.
    assertTrue(between.isResultSetMember("827.0"));
    assertFalse(between.isResultSetMember("840"));
    // numbers compare as numbers: as strings "1000" would sort inside the range
    assertFalse(between.isResultSetMember("1000"));
    // BI keeps both bounds and BE excludes them: 765 passes BI, fails BE, and 766 passes BE.
    assertFalse(filter("RANGE BE rtt 765 827").isResultSetMember("765"));
    assertTrue(filter("RANGE BE rtt 765 827").isResultSetMember("766"));

    // The bounds are date-times that contain a space; BI keeps the end 20:58:26 and rejects
    // 20:58:19 before the start.
    DataFilter dates = filter("RANGE BI dateStamp 2000-10-06 20:58:20 2000-10-06 20:58:26");
    assertTrue(dates.isResultSetMember("2000-10-06 20:58:26"));
    assertFalse(dates.isResultSetMember("2000-10-06 20:58:19"));
    assertFalse(filter("RANGE BE dateStamp 2000-10-06 20:58:20 2000-10-06 20:58:26")
        .isResultSetMember("2000-10-06 20:58:20"));
  }

  @Test
  public void malformedExpressions() {
    // Refused: SELECT without a list or with two words, KEY_VALUE without a value, RANGE with one
    // or three bounds, and the unknown type SORT.
    String[] bad = { "SELECT", "SELECT a b", "KEY_VALUE EQUALS rtt", "RANGE BI rtt 1",
                     "RANGE BI rtt 1 2 3", "SORT BY rtt" };
    for (int i = 0; i < bad.length; i++) {
      try {
        filter(bad[i]);
        fail("accepted " + bad[i]);
      } catch (DataFilterException expected) {
      }
    }
  }
}
