/*
 * Turns a Vector of "OPERATION KEY" strings into two parallel Vectors, a stat operation built by
 * StatOperationFactory and its key, while analyze hands its argument back unchanged. The
 * constructor and setStatOperations both store the Vector first and then validate it, so a
 * rejected Vector still stays stored.
 */
package com.syrerio.xtela.report.analysis;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class Analyzer implements AnalyzerMBean {
  private Vector operations, StatOperations, keys;

  public Analyzer() {
  }

  public Analyzer(Vector op) throws AnalyzerException {
    operations = op;
    evaluate(operations);
  }

  public void setStatOperations(Vector op) throws AnalyzerException {
    operations = op;
    evaluate(operations);
  }

  public Vector getStatOperations() {
    return operations;
  }
  
  public Object analyze(Object obj) throws AnalyzerException {
    // TODO figure out how to pass and operation + argument across
    if ((keys != null) && (keys.size() > 0)) {
    }
    return obj;
  }

  private void evaluate(Vector ops) throws AnalyzerException {
    // each operation is "OPERATION KEY"
    if ((ops == null) || (ops.size() == 0)){
      throw new AnalyzerException("empty operation set");
    }
    Enumeration e = ops.elements();
    // Both Vectors are rebuilt on each call, so index i of StatOperations pairs with index i of
    // keys.
    StatOperations = new Vector(ops.size());
    keys = new Vector(ops.size());
    while (e.hasMoreElements()) {
      String op = (String)e.nextElement();
      StringTokenizer st = new StringTokenizer(op);
      int expectedTokenCount = st.countTokens();
      // "AVG" alone or "AVG RTT X" is rejected; "AVG RTT" passes.
      if (expectedTokenCount != 2) {
        throw new AnalyzerException("wrong number of tokens in operation " + op);
      }
      try {
        // For "AVG RTT", the factory receives "AVG" and keys gets "RTT".
        StatOperations.addElement(StatOperationFactory.instance(st.nextToken()));
        keys.addElement(st.nextToken());
      } catch (StatOperationException soe) {
        soe.printStackTrace();
        throw new AnalyzerException("unsupported analytical operation");
      }
    }
  }
}
