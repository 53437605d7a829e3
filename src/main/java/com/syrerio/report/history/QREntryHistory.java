/*
 * Keeps a sliding window of the most recent single-entry query results, holding at most
 * historySize entries in a QueryResults owned by a private DataOperations. Each setQueryResults
 * call adds the entry, and once the window is full it also removes the first row so the count
 * stays at historySize. getQueryResults returns the accumulated table, and both constructors go
 * through init, which starts with an empty one.
 */
package com.syrerio.report.history;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.DataOperationsException;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.data.QueryResultsProvider;
import com.syrerio.report.common.data.SingleQueryResultsSink;

public class QREntryHistory implements QueryResultsProvider,
				   SingleQueryResultsSink {

  private DataOperations dataOps;
  /**
   * Counts entries added while filling; it stops growing once it reaches historySize.
   */
  private int numEntriesInHistory;
  private int historySize;
  public static final int DEFAULT_SIZE = 1;  // default size of history

  public QREntryHistory()
    throws ReportException {
    init(DEFAULT_SIZE);
  }

  public QREntryHistory(int size)
    throws ReportException {
    init(size);
  }

  /**
   * Sizes below 1 throw HistoryException; nothing is trimmed, so a size lowered below
   * numEntriesInHistory sends the next setQueryResults into the "Too many entries" branch.
   */
  public void setHistorySize(int size)
    throws HistoryException { if(size<1) throw
      new HistoryException("QREntryHistory: constructor given invalid "+
			   "history size: "+size);
    historySize = size; 
  }

  public int getHistorySize() { return historySize; }

  public QueryResults getQueryResults()
    throws ReportException { return dataOps.getQueryResults(); }

  public void setQueryResults(QueryResults single_entry)
    throws ReportException {
      try {
	// Example with historySize 3: the first three calls append and raise the count to 3; the
	// fourth appends, then drops the first row, and the count stays 3.
	if(numEntriesInHistory<historySize) {
	  dataOps.appendRow(single_entry);
	  // Incremented only after appendRow returns, so a failed append leaves the count unchanged.
	  ++numEntriesInHistory;
	} 
	else if(numEntriesInHistory==historySize) {
	  dataOps.appendCompleteRow(single_entry);
	  dataOps.removeFirstRow();
	} 
	else throw
	  new HistoryException("QREntryHistory: "+
			       "Too many entries in history.");
      } catch(DataOperationsException e) {
	// Only the message of the data-layer exception is kept.
	throw new HistoryException("QREntryHistory: caught "+
				   "DataOperationsException with message: "+
				   e.getMessage());
      }
    }

  public void setXMLDocument(String xml)
    throws ReportException { throw
      new HistoryException("QREntryException: setXMLDocument(String) "+
			   "has not yet been implemented."); }
  private void init(int size)
    throws ReportException{
      // Validation runs first, so an invalid size throws before any results object is built.
      setHistorySize(size);
      numEntriesInHistory = 0;
      dataOps = new DataOperations();
      dataOps.setQueryResults(new QueryResults());
    }
}
