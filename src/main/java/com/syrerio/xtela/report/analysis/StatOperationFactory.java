package com.syrerio.xtela.report.analysis;

import java.util.Arrays;
import java.util.Vector;

/**
 * Returns the <code>StatOperation</code> for one of the operation names of DataAnalysis: AVG
 * (mean), MIN, MAX, SDV (standard deviation of the values taken as the whole population), MED
 * (median; the mean of the two middle values for an even count), SUM, and the percentiles 25P,
 * 50P and 75P (nearest rank: the smallest value with at least that percentage of the values at or
 * below it).
 */
public class StatOperationFactory {

  private static final String[] OPERATIONS = {
    DataAnalysis.AVG, DataAnalysis.MIN, DataAnalysis.MAX, DataAnalysis.SDV, DataAnalysis.MED,
    DataAnalysis.SUM, DataAnalysis.P25, DataAnalysis.P50, DataAnalysis.P75
  };

  private StatOperationFactory() {
  }

  public static StatOperation instance(String name) throws StatOperationException {
    for (int i = 0; i < OPERATIONS.length; i++) {
      if (OPERATIONS[i].equals(name)) {
        return new Operation(name);
      }
    }
    throw new StatOperationException("unsupported operation " + name);
  }

  private static class Operation implements StatOperation {
    private String name;

    Operation(String name) {
      this.name = name;
    }

    public Object doStatOperation(Vector values) throws StatOperationException {
      if ((values == null) || (values.size() == 0)) {
        throw new StatOperationException("no values for " + name);
      }
      int n = values.size();
      double[] v = new double[n];
      double sum = 0;
      try {
        for (int i = 0; i < n; i++) {
          v[i] = Double.parseDouble(values.elementAt(i).toString());
          sum += v[i];
        }
      } catch (NumberFormatException e) {
        throw new StatOperationException(name + ": not a number: " + e.getMessage());
      }
      Arrays.sort(v);
      double result;
      if (name.equals(DataAnalysis.AVG)) {
        result = sum / n;
      } else if (name.equals(DataAnalysis.MIN)) {
        result = v[0];
      } else if (name.equals(DataAnalysis.MAX)) {
        result = v[n - 1];
      } else if (name.equals(DataAnalysis.SUM)) {
        result = sum;
      } else if (name.equals(DataAnalysis.SDV)) {
        double squares = 0;
        for (int i = 0; i < n; i++) {
          squares += (v[i] - sum / n) * (v[i] - sum / n);
        }
        result = Math.sqrt(squares / n);
      } else if (name.equals(DataAnalysis.MED)) {
        result = (n % 2 == 1) ? v[n / 2] : (v[n / 2 - 1] + v[n / 2]) / 2;
      } else {
        // "25P", "50P", "75P"
        int percent = Integer.parseInt(name.substring(0, 2));
        result = v[(int)Math.ceil(percent * n / 100.0) - 1];
      }
      return String.valueOf(result);
    }
  }
}
