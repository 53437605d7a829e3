package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class is used by the view bean to receive input for a UI task.
 */
public class UIParameters extends Parameters implements IErrorData, IWorkflowHTTPConstants
{ 
  /**
   * Status code indicating success.
   */
  public static final Integer SUCCESS = new Integer(0);
  /**
   * Status code indicating failure.
   */
  public static final Integer FAILED = new Integer(1);
  /**
   * Status code (or rather status marker) indicating a state which has not yet been defined.
   */
  public static final Integer UNDEFINED = new Integer(-1);

  public static final String DEFAULT_STRING_VALUE = "";

  /**
   * Numeric getters return these defaults when a value is missing or cannot be parsed, so a stored
   * -1 looks the same as an absent value.
   */
  public static final int DEFAULT_INT_VALUE = -1;

  public static final long DEFAULT_LONG_VALUE = -1;


  private Integer completionValue = UNDEFINED;

  private String taskName = DEFAULT_STRING_VALUE;

  /**
   * Each input name maps to a List of values. Output names map to single strings.
   */
  private List errorKeys = new Vector(); 
  private Map inputMap, outputMap;
  private boolean showingErrors;

  public UIParameters()
  {
    // Hashtable rejects null keys and values, so put calls here with null throw
    // NullPointerException. Examples are setStrings with a null list and setOutputProperty with a
    // null value.
    inputMap = new Hashtable();
    outputMap = new Hashtable();
    showingErrors = false;

    setCompletionValue( UNDEFINED );
  }

  public Map getMap()
  {
    return inputMap;
  }

  public void setMap(Map m)
  {
    inputMap = m;
  }

  /**
   * Returns the first value. A missing name, an empty list or a non-List entry gives "". A null
   * first element is returned as null.
   */
  public String getString(String name)
  {
    String s = DEFAULT_STRING_VALUE;
    try
    {
      List l = getStrings(name);
      s = (String)l.get(0);
    }
    catch(Throwable t) {}
    return s;
  }

  public void setString(String name, String value)
  {
    List l = new Vector();
    l.add(value);
    inputMap.put(name, l);
  }

  /**
   * Returns null when the name is absent, because the lookup result replaces the empty Vector.
   * Only a non-List value falls back to the empty Vector.
   */
  public List getStrings(String name)
  {
    List l = new Vector();
    try
    {
      l = (List)inputMap.get(name);
    }
    catch(Throwable t) {}
    return l;
  }

  public void setStrings(String name, List value)
  {
    inputMap.put(name, value);
  }

  /**
   * Example: "12" gives 12, while "abc" or a missing name gives -1.
   */
  public int getInt(String name)
  {
    int i = DEFAULT_INT_VALUE;
    try
    {
      i = new Integer( getString(name) ).intValue();
    }
    catch(Throwable t) {}
    return i;
  }

  public void setInt(String name, int value)
  {
    setString(name, String.valueOf(value));
  }

  public long getLong(String name)
  {
    long i = DEFAULT_LONG_VALUE;
    try
    {
      i = new Long( getString(name) ).longValue();
    }
    catch(Throwable t) {}
    return i;
  }

  public void setLong(String name, long value)
  {
    setString(name, String.valueOf(value));
  }

  public double getDouble(String name)
  {
    double d = -1;
    try
    {
      d =  new Double( getString(name) ).doubleValue();
    }
    catch(Throwable t) {}
    return d;
  }

  public void setDouble(String name, double value)
  {
    setString(name, String.valueOf(value));
  }

  /**
   * True only for "true" in any case. Anything else, including a missing value, gives false.
   */
  public boolean getBoolean(String name)
  {
    boolean b = false;
    try
    {
      b = new Boolean( getString(name) ).booleanValue();
    }
    catch(Throwable t) {}
    return b;
  }

  public void setBoolean(String name, boolean value)
  {
    setString(name, String.valueOf(value));
  }

  /**
   * Retrieve the value of a named input property.
   *
   * @param name The name of the property.
   *
   * @return The value of the named input property.
   */
  public String getInputProperty(String name)
  {
    return getString(name);
  }

  /**
   * Retrieve the values of a named multivalued input property.
   *
   * @param name The name of the property.
   *
   * @return The values of the named input property.
   */
  public String[] getInputPropertyValues(String name)
  {
    List values = getStrings(name);
    if( values == null || values.size() == 0 )
      return new String[0];
    else
      return (String[])values.toArray(new String[0]);
  }

  /**
   * Set the value of a named input property. Has no effect.
   *
   * @param name  The name of the property.
   *
   * @param value The new value of the named input property.
   *
   * @return Always null.
   */
  public String setInputProperty(String name, String value)
  { 
    String prev = null;

    return prev;
  }

  /**
   * Set the values of a named multivalued input property. Has no effect.
   *
   * @param name  The name of the property.
   *
   * @param values The new values of the named input property.
   *
   * @return Always null.
   */
  public String[] setInputPropertyValues(String   name, 
                                          String[] values)
  { 
    String[] prev = null;

    return prev;
  }

  /**
   * Retrieve the value of a named output property.
   *
   * @param name The name of the property.
   *
   * @return The value of the named output property.
   */
  public String getOutputProperty(String name)
  {
    return (String) outputMap.get(name);
  }

  /**
   * Set the value of a named output property.
   *
   * @param name   The name of the property.
   *
   * @param value  The new value of the named output property.
   *
   * @return An empty string.
   */
  public String setOutputProperty(String name, 
                                   String value)
  {
    outputMap.put(name, value);

    return "";
  }

  /****************************************************************************
   * Retrieve the completion value of the task.
   *
   * @return The completion value of the task.
   */
  public Integer getCompletionValue()
  {
    return(completionValue);
  }

  /****************************************************************************
   * Set the completion value of the task.
   *
   * @param value The new completion value of the task.
   *
   * @return The original completion value of the task.
   */
  public Integer setCompletionValue(Integer value)
  { 
    Integer prev = completionValue;

    completionValue = value;

    return(prev);
  }

  /****************************************************************************
   * Set the completion value of the task.
   *
   * @param value The new completion value of the task.
   *
   * @return The original completion value of the task.
   */
  public Integer setCompletionValue(int value)
  { 
    return(setCompletionValue(new Integer(value)));
  }

  /****************************************************************************
   * Get the exception associated with the task's execution.
   *
   * @return Always null.
   */
  public Exception getException()
  { 
    Exception ex = null;

    return(ex);
  }

  /****************************************************************************
   * Set the exception associated with the task's execution. Has no effect.
   *
   * @param ex    The exception that occurred while running the task.
   *
   * @return Always null.
   */
  public Exception setException(Exception ex)
  { 
    Exception prev = null;

    return(prev);
  }

  public boolean isPopulate()
  {
    boolean populate = true;
    String jobUUID = getJobUUID();
    // Repopulates only when neither clearBean nor persist is true and a jobUUID was supplied.
    // Example: jobUUID "j1" with neither flag set gives true.
    populate = !isClear() && !isPersist() && !jobUUID.equals(DEFAULT_STRING_VALUE);
    return populate;
  }

  public boolean isPersist()
  {
    // The comparison ignores case. A missing value reads as "" and so counts as false.
    String persistString = getString( "persist" );
    return persistString.equalsIgnoreCase( "true" );
  }

  public String getJobUUID()
  {
    return getString( "jobUUID" );
  }

  public boolean isClear()
  {
    return getBoolean( "clearBean" );
  }

  /**
   * Keeps the caller's list itself, so later addErrorKey calls change that list. Passing null
   * makes addErrorKey and hasError throw.
   */
  public void setErrorKeys( List errors )
  {
    this.errorKeys = errors;
  }

  public void addErrorKey( String key )
  {
    this.errorKeys.add( key );
  }

  public void addErrorKeys( List errors )
  {
    this.errorKeys.addAll( errors );
  }

  public List getErrorKeys()
  {
    return this.errorKeys;
  }

  public void clearErrorKeys()
  {
    // Replaces the list rather than clearing it, so a list obtained earlier through getErrorKeys
    // keeps its keys.
    this.errorKeys = new Vector();
  }

  public boolean hasError()
  {
    return !this.errorKeys.isEmpty();
  }

  public boolean isShowingErrors()
  {
    return showingErrors;
  }

  public void setShowingErrors( boolean show )
  {
    showingErrors = show;
  }

  public String getTaskName()
  {
    return taskName;
  }
  public void setTaskName( String name )
  {
    taskName = name;
  }

}
