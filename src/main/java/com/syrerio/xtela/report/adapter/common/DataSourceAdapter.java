package com.syrerio.xtela.report.adapter.common;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class DataSourceAdapter implements DataSourceAdapterMBean {
  
  // well known MIME types
  public static final String QOS_MIME_TYPE = "application/x-qos";
  /**
   * These are matched against the type that a DataSource detects from its content.
   */
  public static final String STI_MIME_TYPE = "application/x-sti";
  public static final String SI_MIME_TYPE = "application/x-si";
  public static final String DEFAULT_MIME_TYPE = "application/octet-stream";
  
  private String name;
  private Vector expressions, dfVec;
  
  public DataSourceAdapter() {
  }
  
  public DataSourceAdapter(String name) {
    this.name = name;
  }
  
  public DataSourceAdapter(String name, Vector expressions) {
    this.name = name;
    this.expressions = expressions;
  }
  
  /**
   * Returns this adapter name.
   *
   * @return this adapter name
   */ 
  public String getName() {
    return name;
  }
  
  /**
   * Sets this adapter name.
   *
   * @param name the adapter name
   */ 
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Returns filter expressions for this adapter as <code>Vector</code>.
   *
   * @return <code>Vector</code> of filter expressions
   */
  public Vector getFilterExpressions() {
    return expressions;
  }
  
  /**
   * Sets filter expressions for this adapter as <code>Vector</code>.
   *
   * @param expressions <code>Vector</code> of filter expressions
   */
  public void setFilterExpressions(Vector expressions) {
    this.expressions = expressions;
  }

  /**
   * Returns data source XML Document String.
   *
   * @return data source XML Document String
   *
   * @throws IOException 
   * @throws DataSourceException
   * @throws DataHandlerException
   */
  public String getDocument() throws IOException, DataSourceException, DataHandlerException {
    if (name == null) {
      throw new IOException("null data source name");
    }
    
    // name is either a URL or an existing file path; DataSourceFactory decides which. The handler
    // is chosen from the detected content type.
    DataSource ds = DataSourceFactory.instance(name);
    DataHandler dh = DataHandlerFactory.instance(ds.getContentType());
    dh.setDataSource(ds);

    dfVec = null;
    if (expressions != null) {
      // One filter per expression, kept in the same order.
      dfVec = new Vector(expressions.size());
      Enumeration exprEnum = expressions.elements();
      while (exprEnum.hasMoreElements()) {
        // create and set DataFilters if any
        DataFilter df = new DataFilter();
        try {
          df.setFilterExpression((String)exprEnum.nextElement());
        } catch (DataFilterException e) {
          // TODO have a logging facility
          e.printStackTrace();
          // A single malformed expression abandons the whole document. The caller gets null rather
          // than an exception.
          return null;
        }
        dfVec.addElement(df);
      }
    }    
    // dfVec is rebuilt only when expressions is set. Otherwise null reaches the handler.
    dh.setDataFilters(dfVec);
    return dh.getDocument();
  }

  /**
   * Writes to standard output and flushes at once, so traces interleave with other output in
   * order.
   */
  public static void TRACE(String s) {
    System.out.println("TRACE: " + s);
    System.out.flush();
  }
}
