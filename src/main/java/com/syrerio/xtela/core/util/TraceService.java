package com.syrerio.xtela.core.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class of the trace services. Holds the switch levels per facility,
 * the class name and the timestamp option.
 */
public abstract class TraceService {

  /* TRACE OPTIONS */
  protected boolean fTimestamp            =    false;    //  Default is no timestamp support

  /* Trace service support variables */
  protected String fClassName             =    "";

  /* use indexed integer array to switch on & off complete funcs */
  protected int fSwitches[]               =    null;
  /**
   * The raw string from the last successful setSwitches call. It stays null until the first call.
   */
  protected String fSwitchSetting;     // setting that was used
  
  /**
   * Log the message if the facility's switch is on and its level
   * is at or below the given level.
   *
   * @param facility A unique facility number 0-N 
   * @param level The level number to log
   * @param message The message to log
   * @return false if the facility is out of the switch range,
   *         true in all other cases 
   * @see TraceService#checkSwitchLevel(int,int)
   */
  public abstract boolean log(int facility, int level, String message);

  /**
   * LogTraceService writes these with no switch check.
   */
  public abstract boolean logMessage(String message);
  
  /**
   * Log the message, if the facility switch setting is at the level 
   * specified. The message arguments are used in a MessageFormat.format call.
   * If NO SWITCH for the facility has been set for the 
   * service, this is defaulted to "off", and no logging will occur.
   *
   * <b>WARNING<b>
   * The facility is NOT checked against the valid range of switches
   *  set by setSwitches(), so you might want to be careful with the ones
   *  you use!
   *
   * You may use <code>checkSwitchLevel</code> to determine whether 
   * the message would be output or not.
   * 
   * @param facility The facility number
   * @param level The level number
   * @param message The string to be logged
   * @param messageArgs The arguments for formatting the message
   * @return false if the facility is out of the switch range,
   *         true in all other cases 
   * @see TraceService#checkSwitchLevel(int,int) 
   */
  public abstract boolean log(int facility, int level, String message, Object[] messageArgs);

  /**
   * Log the stack trace if the facility's switch is on and its level
   * is at or below the given level.
   *
   * @param facility A unique facility number 0-N
   * @param level The level number to log
   * @param t throwable with the stack trace to log
   * @return false if the facility is out of the switch range,
   *         true in all other cases
   * @see TraceService#checkSwitchLevel(int,int)
   */
  public abstract boolean logStackTrace(int facility, int level, Throwable t);

  /**
   * Return whether the given level is traced for the particular facility.
   * The switch level is an integer whose value ranges from 0 (off)
   * to the maximum switch level, inclusive.
   * If the facility's switch level is set between 1 and level, 
   * true is returned; Otherwise, return false.
   * 
   * @param facility A unique facility identifier
   * @param level The level number to check
   * @return true if the level number should be traced
   */
  public boolean checkSwitchLevel(int facility, int level) {
    // The switch value is the lowest level that is traced. With switch 6 at 3, levels 3 and up are
    // traced and level 2 is not. An index outside the array throws here, because nothing catches
    // it.
    if (fSwitches[facility] != 0 && fSwitches[facility] <= level)
      return true;
    else
      return false;
  }

  /**
   * Set trace switches and levels.
   *
   * <pre>
   *   Switches and Switch Levels:
   *    - a setting single switch at a single level
   *      <switch value>.<level value>
   *
   *    - a setting range of switches at a level
   *      <switch value>-<switch value>.<level value>
   *
   *   NOTE: no spaces allowed!
   *
   * </pre>
   * switch and level settings are separated by , 
   * so for example:
   * <br>
   * 1-5.7,6.3,9.5
   * <br>
   * 
   * means switches 1 to 5 are set to level 7, switch 6 to level 3
   * and switch 9 to level 5
   * 
   * <br><br>Examples of Syntax Errors:<br>
   * <br>"1-7" - missing level
   * <br>"7-1.3" - backwards range
   * 
   * @param setting A string representation of the switches/levels
   * @throw IllegalArgumentException if the setting has an improper format.
   * @see TraceService#setClass(java.lang.String)
   */
  public void setSwitches(String setting) 
       throws IllegalArgumentException
  {
    // Every spec is parsed and checked before fSwitches is replaced, so a bad setting throws and
    // leaves the previous switches in place. A null setting throws NullPointerException from
    // StringTokenizer.
    Vector switches = new Vector();
    
    StringTokenizer settingTokens = new StringTokenizer(setting, ",");
    while (settingTokens.hasMoreElements()) {
      String spec = (String) settingTokens.nextElement();
      // StringTokenizer skips empty tokens and the extra ones are never read, so "1..2" and
      // "1.2.3" both mean switch 1 at level 2.
      StringTokenizer specTokens = new StringTokenizer(spec, ".");
      String switchOrRange = null;
      String level         = null;
      
      // Grab the switch or range
      try {switchOrRange = (String) specTokens.nextElement();}
      catch (NoSuchElementException x) {throw new IllegalArgumentException(setting);}
      
      // Grab the level
      try {level = (String) specTokens.nextElement();}
      catch (NoSuchElementException x) {throw new IllegalArgumentException(setting);}
      
      // A leading minus also takes this branch. "-3.1" then yields only one range token and is
      // rejected.
      if (switchOrRange.indexOf('-') < 0) { 
        // Not a range, single switch
        String switchString = switchOrRange;
        try {
          int[] switchPair = {Integer.parseInt(switchString),
                              Integer.parseInt(level)};
          switches.addElement(switchPair);
        }
        catch (NumberFormatException x) {throw new IllegalArgumentException(setting);}
      }
      else { 
        // Is a range
        String range = switchOrRange;
        StringTokenizer rangeTokens = new StringTokenizer(range, "-");
        String firstSwitch = null;
        String lastSwitch = null;
        
        try {
          firstSwitch = (String) rangeTokens.nextElement();
          lastSwitch = (String) rangeTokens.nextElement();
          int fs = Integer.parseInt(firstSwitch);
          int ls = Integer.parseInt(lastSwitch);
          // Equal bounds are rejected as well, so "3-3.1" fails and must be written "3.1".
          if (fs >= ls)
            throw new IllegalArgumentException(setting);
          for (int i = fs; i <= ls; i++) {
            int[] switchPair = {i, Integer.parseInt(level)};
            switches.addElement(switchPair);
          }
        }
        catch (NumberFormatException x)      {throw new IllegalArgumentException(setting);}
        catch (NoSuchElementException x)     {throw new IllegalArgumentException(setting);}
      }
    }

    // check for invalid numbers
    Enumeration e = switches.elements();
    // The array size is the highest switch plus one. "1-5.7,6.3,9.5" gives 10 entries, and
    // switches 7 and 8 stay 0, which is off.
    int maxSwitch = 0;
    while (e.hasMoreElements()) {
      int[] switchPair = (int[]) e.nextElement();
      if (switchPair[0] < 0 || switchPair[1] < 0)
        throw new IllegalArgumentException(setting);
      if (switchPair[0] >= maxSwitch) // this is ok, switch 0 is set
        maxSwitch = switchPair[0];
    }

    // allocate storage for the switches (always add one to start at index 0)
    fSwitches           = new int[maxSwitch+1];          // add one to start with 0
    // Switch 0 is on from level 1 upward unless the setting names it. Assignments run in order, so
    // later specs override earlier ones: "1-5.7,3.2" leaves switch 3 at level 2.
    fSwitches[0]        = 1;                             // switch 0 is always on

    // actually do the switch assignments
    e = switches.elements();
    while (e.hasMoreElements()) {
      int[] switchPair = (int[]) e.nextElement();
      fSwitches[switchPair[0]] = switchPair[1];
    }
    
    fSwitchSetting = setting;

    return;
  }

  /**
   * Getter method for switches.
   *
   * @return The switches
   */
  public String getSwitches() {return fSwitchSetting;}

  /**
   * Sets the name attached to this service. 
   * @param clazz The name of the facilities
   */
  public void setClass(String clazz) {
    fClassName = clazz;
  }

  public void setTimestamp(boolean ts) {fTimestamp = ts;}
  
}
