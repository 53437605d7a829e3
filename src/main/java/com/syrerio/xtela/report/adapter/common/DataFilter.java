package com.syrerio.xtela.report.adapter.common;

import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.report.common.ReportTraceService;

import java.util.StringTokenizer;

/**
 * Data filter.
 */
public class DataFilter implements DataFilterMBean {
  /**
   * Set by evaluate. For SELECT, param1 holds the whole value list. Otherwise param1 is the key,
   * param2 the value or low limit, and param3 the high limit of a RANGE.
   */
  private String type, operator, param1, param2, param3;
  private String expression;
  private static TraceService ts = null;

  static {
    ts = ReportTraceService.getTraceService("DataFilter");
  }

  /**
   * Sets data filter expression to be used to determine if a result set is to 
   * be considered in document analysis.
   *
   * @param filterExpression data filter expression
   *
   * @throws DataFilterException thrown if expression is in wrong format
   */
  public void setFilterExpression(String filterExpression) throws DataFilterException {
    evaluate(filterExpression);
    expression = filterExpression;
  }

  /**
   * Returns data filter expression used to determine last evaluation.
   *
   * @return data filter expression used to determine last evaluation
   */
  public String getFilterExpression() {
    return expression;
  }

  /**
   * Returns data filter type as used to determine last evaluation.
   *
   * @return data filter type as used to determine last evaluation
   */
  public String getType() {
    return type;
  }

  /**
   * Determines whether a result set member passes the filter,
   * i.e. returns true if the result set member is to be considered.
   *
   * @param value result set value
   *
   * @return true if the result set member passes the filter,
   *              false otherwise
   */
  public boolean isResultSetMember(String value) {
    // No expression has been set, so nothing is filtered out.
    if (expression == null) {
      // we consider every result set member 
      return true;
    }
    // value must be non-null. Only the value is trimmed; the parameters were trimmed when parsed.
    String arg = value.trim();
    if (operator.equals("SELECT")) {
      // true if the argument is a whole entry of the comma-separated selection, false otherwise
      if (("," + param1 + ",").indexOf("," + arg + ",") > -1) {
        return true;
      } else {
        return false;
      }
    }
    ts.log(3, 1, "argument: " + arg);
    ts.log(3, 1, "type: " + type);
    ts.log(3, 1, "operator: " + operator);
    // Both bounds are inclusive. The comparison is numeric only if the value and both limits parse
    // as floats. Example: "10" between "9" and "100" passes numerically, but as strings "10" sorts
    // before "9".
    if (operator.equals("BI")) {
      try {
        Float number = new Float(arg);
        Float limitInf = new Float(param2);
        Float limitSup = new Float(param3);
        if ((number.floatValue() >= limitInf.floatValue()) && (number.floatValue() <= limitSup.floatValue())){
          return true;
        } else {
          return false;
        }
      } catch (NumberFormatException e) {
        ts.log(3, 1, "param2: " + param2);
        ts.log(3, 1, "param3: " + param3);
        // try string comparison
        if ((arg.compareTo(param2) >= 0) && (arg.compareTo(param3) <= 0)) {
          return true;
        } else {
          return false;
        }
      }           
    } else if (operator.equals("BE")) {
      try {
        Float number = new Float(arg);
        Float limitInf = new Float(param2);
        Float limitSup = new Float(param3);
        if ((number.floatValue() > limitInf.floatValue()) && (number.floatValue() < limitSup.floatValue())){
          return true;
        } else {
          return false;
        }
      } catch (NumberFormatException e) {
        // try string comparison
        if ((arg.compareTo(param2) > 0) && (arg.compareTo(param3) < 0)) {
          return true;
        } else {
          return false;
        }
      } 
    } else if (operator.equals("EQUALS")) {
      // All single-value operators compare against param2 by String order, not numerically: "10"
      // GT "9" is false. The key in param1 is not used.
      if (arg.compareTo(param2) == 0) {
        return true;
      } else {
        return false;
      }
    } else if (operator.equals("STARTS_WITH")) {
      if (arg.startsWith(param2)) {
        return true;
      } else {
        return false;
      }            
    } else if (operator.equals("GTE")) {
      if (arg.compareTo(param2) >= 0) {
        return true;
      } else {
        return false;
      }
    } else if (operator.equals("LTE")) {
      if (arg.compareTo(param2) <= 0) {
        return true;
      } else {
        return false;
      }
    } else if (operator.equals("GT")) {
      if (arg.compareTo(param2) > 0) {
        return true;
      } else {
        return false;
      }
    } else if (operator.equals("LT")) {
      if (arg.compareTo(param2) < 0) {
        return true;
      } else {
        return false;
      }
    } else {
      // unknown operator
      return false;
    }
  }

  private void evaluate(String fe) throws DataFilterException {
    // expected expression format:
    // KEY_VALUE OPERATOR KEY VALUE
    // RANGE OPERATOR KEY LOW_LIMIT HIGH_LIMIT
    // RANGE OPERATOR KEY LOW_LIMIT LOW_LIMIT HIGH_LIMIT HIGH_LIMIT (limits of two tokens each)
    // alternate SELECT form
    // SELECT VALUES

    StringTokenizer st = new StringTokenizer(fe);
    // Tokens are split on whitespace, so no parameter can contain a space except the joined
    // 7-token limits.
    int expectedTokenCount = st.countTokens();
    if (expectedTokenCount < 2) {
      throw new DataFilterException("invalid filter expression - wrong number of tokens");
    }
    type = st.nextToken().trim();
    operator = st.nextToken().trim();
    if (type.equals("SELECT")) {
      if (expectedTokenCount != 2) {
        throw new DataFilterException("invalid filter expression - wrong number of tokens for SELECT");
      }
      // Swapped so that operator reads "SELECT" and param1 holds the selection. The selection must
      // be one token, so it cannot contain spaces.
      param1 = operator;
      operator = type;
    } else if (type.equals("KEY_VALUE")) {
      if (expectedTokenCount != 4) {
        throw new DataFilterException("invalid filter expression - wrong number of tokens");
      }
      param1 = st.nextToken().trim();
      param2 = st.nextToken().trim();
    } else if (type.equals("RANGE")) {
      // 5 tokens give one-token limits. 7 tokens give two-token limits joined by one space: "RANGE
      // BI K a b c d" yields limits "a b" and "c d". Joined limits never parse as floats, so they
      // compare as strings.
      if ((expectedTokenCount != 5) && (expectedTokenCount != 7) ) {
        throw new DataFilterException("invalid filter expression - wrong number of tokens");
      }
      param1 = st.nextToken();
      if (expectedTokenCount == 5) {
        param2 = st.nextToken().trim();
        param3 = st.nextToken().trim();
      }
      if (expectedTokenCount == 7) {
        param2 = st.nextToken();
        param2 = param2 + " " + st.nextToken();
        param3 = st.nextToken();
        param3 = param3 + " " + st.nextToken();
        param2 = param2.trim();
        param3 = param3.trim();
      }
    } else {
      // The operator token is not checked here. An unknown operator makes isResultSetMember return
      // false for every value.
      throw new DataFilterException("invalid filter expression - wrong type: " + type);
    }
  }

}
