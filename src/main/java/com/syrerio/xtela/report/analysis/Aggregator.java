package com.syrerio.xtela.report.analysis;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Merges result-set documents (as the data handlers write them) into one: the populations are
 * added, the columns are those of all documents, each named once, in order of appearance, and the
 * cells follow one another in the order of the documents. One document comes back as it was.
 */
public class Aggregator implements AggregatorMBean {

  private static final Pattern POPULATION = Pattern.compile("<result-set population=\"(\\d+)\">");
  private static final Pattern COLUMN = Pattern.compile("<column name=\"[^\"]*\"/>\n");

  public Object aggregate(Vector resultSets) throws AggregatorException {
    if ((resultSets == null) || (resultSets.size() == 0)) {
      throw new AggregatorException("no result sets");
    }
    long population = 0;
    Vector columns = new Vector();
    StringBuffer cells = new StringBuffer();
    for (int i = 0; i < resultSets.size(); i++) {
      String doc = (String)resultSets.elementAt(i);
      // a data source adapter gives null when a filter expression is wrong
      if (doc == null) {
        throw new AggregatorException("result set " + i + " is missing");
      }
      Matcher m = POPULATION.matcher(doc);
      int end = doc.lastIndexOf("</result-set>");
      if (!m.find() || (end < 0)) {
        throw new AggregatorException("result set " + i + " is not a result-set document");
      }
      population += Long.parseLong(m.group(1));
      m = COLUMN.matcher(doc);
      while (m.find()) {
        if (!columns.contains(m.group())) {
          columns.addElement(m.group());
        }
      }
      int firstCell = doc.indexOf("<cell ");
      if (firstCell >= 0) {
        cells.append(doc.substring(firstCell, end));
      }
    }
    StringBuffer doc = new StringBuffer("<?xml version=\"1.0\"?>\n");
    doc.append("<result-set population=\"" + population + "\">\n");
    for (int i = 0; i < columns.size(); i++) {
      doc.append(columns.elementAt(i));
    }
    doc.append(cells);
    doc.append("</result-set>\n");
    return doc.toString();
  }
}
