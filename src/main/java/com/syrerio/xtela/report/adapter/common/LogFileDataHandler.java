package com.syrerio.xtela.report.adapter.common;

import com.syrerio.xtela.core.appsupport.parser.LogTemplateException;
import com.syrerio.xtela.core.appsupport.parser.ParseException;
import com.syrerio.xtela.core.appsupport.parser.ParserBean;
import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Base of the handlers that turn a log file of the management server's log archive into a
 * result-set document:
 * <pre>
 * &lt;result-set population="2"&gt;&lt;column name="uri"/&gt;...&lt;cell name="uri"&gt;/a.html&lt;/cell&gt;...&lt;/result-set&gt;
 * </pre>
 * The records (ended by a zero byte or a line end) are parsed with a <code>ParserBean</code>
 * template; each field it reports becomes the cell of the column the subclass maps it to, and a
 * record that does not match the template is left out. The CLF date gives two columns: dateStamp,
 * the local time of the record as "yyyy-MM-dd HH:mm:ss", and gmtOffset. SELECT filters pick the
 * columns; every other filter picks the rows by the value of the column its expression names.
 */
public abstract class LogFileDataHandler implements DataHandler, PropertyChangeListener {
  private String template;
  /**
   * Pairs {parser property, column}, in the order of the columns in the document.
   */
  private String[][] columns;
  private DataSource ds;
  private Vector filters;
  private Hashtable row;
  private Vector rows;
  private SimpleDateFormat clf, db;

  protected LogFileDataHandler(String template, String[][] columns) {
    this.template = template;
    this.columns = columns;
    // Both in GMT so that the time of the record is copied as it stands.
    clf = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss", Locale.ENGLISH);
    clf.setTimeZone(TimeZone.getTimeZone("GMT"));
    db = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    db.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  public void setDataSource(DataSource ds) {
    this.ds = ds;
  }

  public void setDataFilters(Vector filters) {
    this.filters = filters;
  }

  public String getDocument() throws IOException, DataHandlerException {
    if (ds == null) {
      throw new DataHandlerException("no data source");
    }
    ParserBean parser;
    try {
      parser = new ParserBean(new String[] { template });
    } catch (LogTemplateException e) {
      throw new DataHandlerException(e.getMessage());
    }
    parser.addPropertyChangeListener(this);
    rows = new Vector();
    StringTokenizer records = new StringTokenizer(read(), "\u0000\r\n");
    while (records.hasMoreTokens()) {
      // The parser reports fields while it scans, so a record that fails halfway leaves
      // fields behind; only a terminated record is kept.
      row = new Hashtable();
      try {
        // the template ends with the space that terminates its last field
        parser.parse(records.nextToken() + " ");
      } catch (ParseException e) {
        throw new DataHandlerException(e.getMessage());
      } catch (ExecutionFailedException e) {
        throw new DataHandlerException(e.getMessage());
      }
    }

    Vector selected = new Vector();
    for (int i = 0; i < columns.length; i++) {
      if (isSelected(columns[i][1])) {
        selected.addElement(columns[i][1]);
      }
    }
    Vector members = new Vector();
    for (int i = 0; i < rows.size(); i++) {
      if (isMember((Hashtable)rows.elementAt(i))) {
        members.addElement(rows.elementAt(i));
      }
    }
    StringBuffer doc = new StringBuffer("<?xml version=\"1.0\"?>\n");
    doc.append("<result-set population=\"" + members.size() + "\">\n");
    for (int i = 0; i < selected.size(); i++) {
      doc.append("<column name=\"" + selected.elementAt(i) + "\"/>\n");
    }
    for (int i = 0; i < members.size(); i++) {
      Hashtable member = (Hashtable)members.elementAt(i);
      for (int j = 0; j < selected.size(); j++) {
        String value = (String)member.get(selected.elementAt(j));
        if (value != null) {
          doc.append("<cell name=\"" + selected.elementAt(j) + "\">"
              + value.replace("&", "&amp;").replace("<", "&lt;") + "</cell>\n");
        }
      }
    }
    doc.append("</result-set>\n");
    return doc.toString();
  }

  /**
   * Collects the fields of the record being parsed.
   */
  public void propertyChange(PropertyChangeEvent event) {
    String name = event.getPropertyName();
    if (name.equals("recordTerminated")) {
      rows.addElement(row);
    } else if (name.equals("clfDate")) {
      // e.g. "06/Oct/2000:20:58:20 -0400"; the parser has checked the format
      String value = (String)event.getNewValue();
      int space = value.indexOf(' ');
      put("dateStamp", db.format(clf.parse(value.substring(0, space), new ParsePosition(0))));
      put("gmtOffset", value.substring(space + 1));
    } else {
      put(name, String.valueOf(event.getNewValue()));
    }
  }

  private void put(String property, String value) {
    for (int i = 0; i < columns.length; i++) {
      if (columns[i][0].equals(property)) {
        row.put(columns[i][1], value);
      }
    }
  }

  private String read() throws IOException {
    Object dst = ds.getDataSourceType();
    InputStream is;
    if (dst instanceof URL) {
      is = ((URL)dst).openStream();
    } else {
      is = new FileInputStream(dst.toString());
    }
    try {
      return new String(is.readAllBytes());
    } finally {
      is.close();
    }
  }

  /**
   * True if every SELECT filter names the column.
   */
  private boolean isSelected(String column) {
    if (filters != null) {
      Enumeration e = filters.elements();
      while (e.hasMoreElements()) {
        DataFilterMBean df = (DataFilterMBean)e.nextElement();
        if (df.getType().equals("SELECT") && !df.isResultSetMember(column)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * True if the row passes every other filter; the key of a filter is the third token of its
   * expression, and a row without that column does not pass.
   */
  private boolean isMember(Hashtable r) {
    if (filters != null) {
      Enumeration e = filters.elements();
      while (e.hasMoreElements()) {
        DataFilterMBean df = (DataFilterMBean)e.nextElement();
        if (!df.getType().equals("SELECT")) {
          StringTokenizer st = new StringTokenizer(df.getFilterExpression());
          st.nextToken();
          st.nextToken();
          String value = (String)r.get(st.nextToken());
          if ((value == null) || !df.isResultSetMember(value)) {
            return false;
          }
        }
      }
    }
    return true;
  }
}
