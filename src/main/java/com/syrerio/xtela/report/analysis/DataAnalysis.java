package com.syrerio.xtela.report.analysis;

import java.util.Vector;

/**
 * This class is responsible with analyzing a <code>DataSource</code> result set
 * expressed as an XML document String. The analysis results are returned as
 * an XML document String. The analysis takes place as follows:
 * 1) an <code>Aggregator</code> object aggregates the result sets returned by
 *    the <code>DataSourceAdapter</code>
 * 2) an <code>Analyzer</code> object is applied on the aggregated result and
 *    returns an Object (typically an XML document String) representing the
 *    analysis results.
 */ 
public class DataAnalysis implements DataAnalysisMBean {

  private Vector resultSets, operations; 

  /**
   * Well known analysis operations.
   */ 
  public static final String AVG = "AVG";
  public static final String MIN = "MIN";
  public static final String MAX = "MAX"; 
  public static final String SDV = "SDV";
  public static final String MED = "MED";
  public static final String SUM = "SUM";
  /**
   * The percentile names begin with digits, for example "50P", unlike the other names.
   */
  public static final String P50 = "50P";
  public static final String P25 = "25P";
  public static final String P75 = "75P";
    
  public DataAnalysis() {
  }
  
  public DataAnalysis(Vector rS) {
    resultSets = rS;
  }

  public DataAnalysis(Vector rS, Vector operations) {
    resultSets = rS;
    this.operations = operations;
  }

  /**
   * Sets the result sets to be analyzed.
   *
   * @param resultSets Vector of result sets
   */
  public void setResultSets(Vector resultSets) {
    this.resultSets = resultSets;
  }

  /**
   * Returns the result sets to be analyzed.
   *
   * @return Vector of result sets
   */
  public Vector getResultSets() {
    return resultSets;
  }

  /**
   * Sets the analysis operations Vector, one operation per element.
   *
   * @param operations Vector containing operations, e.g. AVG, MIN, etc.
   */
  public void setStatOperations(Vector operations) {
    this.operations = operations;
  }

  public Vector getStatOperations() {
    return operations;
  }
  
  /**
   * Apply aggregator and analyzer operations to the document returned by the
   * data source adapter.
   *
   * @return Object returned as a result of the aggregation and analysis processes
   */
  public String getDocument() throws DataAnalysisException {
    String document = null;
    try {
      // first aggregate...
      AggregatorMBean anAggregator = new Aggregator();
      AnalyzerMBean anAnalyzer = new Analyzer();
      // Operations are optional. An empty, non-null vector fails parsing and ends as "analysis of
      // data failed".
      if (operations != null) {
        anAnalyzer.setStatOperations(operations);
      }
      // resultSets may be null here and is passed on as is. Analyzer returns the aggregate
      // unchanged, so aggregate must yield a String. Otherwise the cast throws ClassCastException,
      // which neither catch below handles.
      document = (String) anAnalyzer.analyze(anAggregator.aggregate(resultSets));
    } catch (AggregatorException aggre) {
      // The cause is only printed; callers see just the wrapping message.
      aggre.printStackTrace();
        throw new DataAnalysisException("aggregation of data failed");
    } catch (AnalyzerException anae) {
      anae.printStackTrace();
        throw new DataAnalysisException("analysis of data failed");
    } 
    return document;
  }
}
