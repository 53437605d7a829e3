/*
 * Writes a two-record QoS log to a temporary folder and checks the population a DataSourceAdapter
 * reports in its document: 1 under an RTT range filter, 2 after the filters are cleared.
 */
package com.syrerio.xtela.report.adapter.common;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The documents a DataSourceAdapter gives for a QoS log of the server's log archive.
 */
public class DataSourceAdapterTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void clearedFiltersLetEveryRowThrough() throws Exception {
    File log = folder.newFile("QoSM.log");
    FileOutputStream out = new FileOutputStream(log);
    // Records end in NUL; RTT 750 lies outside 765 to 827 and RTT 780 inside, so one record passes
    // the filter.
    out.write(("ep1 d1 1 10.0.0.5 - - [06/Oct/2000:20:58:19 -0400] \"GET /index.html HTTP/1.0\" 200 1000 10.0.0.1 RTT=750&ST=150&PRT=375&TOP=1500 D 0 a1 1\0"
        + "ep1 d2 1 10.0.0.5 - - [06/Oct/2000:20:58:21 -0400] \"GET /a.html HTTP/1.0\" 200 1000 10.0.0.1 RTT=780&ST=150&PRT=375&TOP=1500 D 0 a1 1\0").getBytes());
    out.close();
    Vector expressions = new Vector();
    expressions.addElement("RANGE BI rtt 765 827");
    DataSourceAdapter dsa = new DataSourceAdapter(log.getPath(), expressions);
    assertTrue(dsa.getDocument().indexOf("population=\"1\"") > -1);
    // Passing null removes every filter, so both records count.
    dsa.setFilterExpressions(null);
    assertTrue(dsa.getDocument().indexOf("population=\"2\"") > -1);
  }
}
