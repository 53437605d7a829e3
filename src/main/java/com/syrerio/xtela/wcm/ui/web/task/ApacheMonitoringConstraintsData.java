/*
 * Holds the form state of an Apache monitoring task as string values in the inherited parameter
 * map, keyed by the public constants below. setData copies values from the task's parameters,
 * constraints and event priorities into that map, and the typed getters parse them back out.
 * Monitor flags are stored as "true" or null, thresholds as decimal strings with an empty string
 * meaning no threshold, and sampling rates as decimal strings. The parsing getters catch
 * NumberFormatException, log it when logging is on, and return a fixed fallback instead of
 * failing.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;
import com.syrerio.xtela.wcm.ui.web.tags.UploadFrequencyTagHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * State lives in the map reached through the inherited getString and setString; the accessors here
 * add only string conversion, presence checks and default values.
 */
public class ApacheMonitoringConstraintsData extends UIParameters implements IWorkflowHTTPConstants
{
  /**
   * Map keys for the form: the _VIOLATION and _RECOVERY keys hold event priorities, the _VALUE
   * keys hold thresholds, the _SAMPLING_RATE keys hold rates, and the remaining monitor keys hold
   * active flags.
   */
  public static final String WEB_SERVER_AVAILABILITY            = "WEB_SERVER_AVAILABILITY";
  public static final String WEB_SERVER_AVAILABILITY_VIOLATION  = "WEB_SERVER_AVAILABILITY_VIOLATION";
  public static final String WEB_SERVER_AVAILABILITY_RECOVERY   = "WEB_SERVER_AVAILABILITY_RECOVERY";
  public static final String WEB_SERVER_AVAILABILITY_SAMPLING_RATE
                                                                = "WEB_SERVER_AVAILABILITY_SAMPLING_RATE";
  public static final String NOT_AVAILABLE                      = "NOT_AVAILABLE";  // This is Running radio button.
  public static final String HIT_COUNT                          = "HIT_COUNT";
  public static final String FAILED_PAGES                       = "FAILED_PAGES";
  public static final String LOGIN_COUNT                        = "LOGIN_COUNT";
  public static final String FAILED_LOGIN_COUNT                 = "FAILED_LOGIN_COUNT";
  public static final String FAILED_CONNECTION_COUNT            = "FAILED_CONNECTION_COUNT";
  public static final String SERVER_FAILURE_COUNT               = "SERVER_FAILURE_COUNT";
  public static final String HISTORICAL_MONITORS_SAMPLING_RATE  = "HISTORICAL_MONITORS_SAMPLING_RATE";
  public static final String KB_PER_SEC                         = "KB_PER_SEC";
  public static final String KB_PER_SEC_VALUE                   = "KB_PER_SEC_VALUE";
  public static final String KB_PER_SEC_VIOLATION               = "KB_PER_SEC_VIOLATION";
  public static final String KB_PER_SEC_RECOVERY                = "KB_PER_SEC_RECOVERY";
  public static final String HIT_RATE_PER_SEC_VALUE             = "HIT_RATE_PER_SEC_VALUE";
  public static final String HIT_RATE_PER_SEC                   = "HIT_RATE_PER_SEC";
  public static final String HIT_RATE_PER_SEC_VIOLATION         = "HIT_RATE_PER_SEC_VIOLATION";
  public static final String HIT_RATE_PER_SEC_RECOVERY          = "HIT_RATE_PER_SEC_RECOVERY";
  public static final String RATE_MONITORS_SAMPLING_RATE        = "RATE_MONITORS_SAMPLING_RATE";
  
  private Map input = null;
  
  public ApacheMonitoringConstraintsData()
  {
    this.input = new HashMap();
  }
  
  public ApacheMonitoringConstraintsData(Map map)
  {
    // The given map backs the inherited getters as is, not copied.
    setMap(map);
  }
  
  public boolean isReset()
  {
    // True only when clearBean is "true" in any letter case, such as "TRUE"; an absent or empty
    // value or any other text gives false.
    String reset = getString("clearBean");
    boolean clear = false;
    
    if(isStringValid(reset) && reset.equalsIgnoreCase("true"))
    {
      clear = true;
    }
    return clear;
  }
  
  /**
   * Set data from the task objects
   */
  public void setData( ApacheMonitoringTaskParameters params, 
                       ApacheMonitoringTaskConstraints constr,
                       ApacheMonitoringAbstractTask task,
                       EventPriorityList priority)
  {
    // Each of the three sources is null-checked on its own, so a null argument leaves its keys as
    // they were while the other sections still run.
    if(priority!=null)
    {
    	setKBPerSecViolation(priority.getWS_AP_KBS_UPPERVIOLATION());
    	setKBPerSecRecovery(priority.getWS_AP_KBS_RECOVERY());
    	setRequestsPerSecViolation(priority.getWS_AP_RPS_UPPERVIOLATION());
    	setRequestsPerSecRecovery(priority.getWS_AP_RPS_RECOVERY());
    	// The availability priorities come from the not-available and available events, stored
    	// under the violation and recovery keys respectively.
    	setWebServerStatusViolation(priority.getWS_AP_WSA_NOT_AVAILABLE());
    	setWebServerStatusRecovery(priority.getWS_AP_WSA_AVAILABLE());
    }
    if(constr!=null)
    {
      // Set KBytes Per Second constraint
      if(constr.getKBytesPerSecConstraint()==-1)
      {
        // A constraint of -1 means no threshold and is stored as an empty string, which
        // getKBytesPerSecConstraint turns back into -1.
        setString(KB_PER_SEC_VALUE, "");
      }
      else
      {
        // Double.longValue drops any fraction, so a constraint of 12.9 is stored as "12".
        setKBytesPerSecConstraint((new Double(constr.getKBytesPerSecConstraint())).longValue());
      }
      
      // Set Requests Per Second constraint
      if(constr.getRequestsPerSecConstraint()==-1)
      {
        // Same rule as the KB threshold: -1 becomes an empty string, anything else is truncated to
        // a whole number.
        setString(HIT_RATE_PER_SEC_VALUE, "");
      }
      else
      {
        setRequestsPerSecConstraint((new Double(constr.getRequestsPerSecConstraint())).longValue());
      }
      
      // Set Web Server Status constraint
      if (constr.getWebServerStatusConstraint().equals("Running"))
      {
        // Only two statuses are mapped: "Running" sets the radio key to "true" and the empty
        // string sets "false"; any other status leaves NOT_AVAILABLE unchanged.
        setString(NOT_AVAILABLE, "true");
      }
      else if (constr.getWebServerStatusConstraint().equals(""))
      {
        setString(NOT_AVAILABLE, "false");
      }
      
    }
    
    if(params!=null)
    {
      // Set the URL to check availability information
      setURL(params.getURLToCheckAvailability());
      
      // Set the server failure count monitor flag
      isServerFailuresCountMonitorActive(params.isServerFailuresCountMonitorActive());
      
      // Set the failed connection count monitor flag
      isFailedConnectionsCountMonitorActive(params.isFailedConnectionsCountMonitorActive());
      
      // Set the failed login count monitor flag
      isFailedLoginCountMonitorActive(params.isFailedLoginCountMonitorActive());
      
      // Set the failed pages monitor flag
      isFailedPagesMonitorActive(params.isFailedPagesMonitorActive());
      
      // Set the hit count monitor flag
      isHitCountMonitorActive(params.isHitCountMonitorActive());
      
      // Set the login count monitor flag
      isLoginCountMonitorActive(params.isSuccessfulLoginCountMonitorActive());
      
      // Set the KBytes Per Second monitor flag
      isKBytesPerSecMonitorActive(params.isKBytesPerSecMonitorActive());
      
      // Set the Requests Per Second monitor flag
      isRequestsPerSecMonitorActive(params.isRequestsPerSecMonitorActive());
      
      // Set the Web Server Availability monitor flag
      isWebServerStatusMonitorActive(params.isWebServerStatusMonitorActive());
      
      // Set rate monitors sampling rate
      if( params.getKBytesPerSecSamplingRate()!=0 )
      {
        // Both rate monitors share one sampling rate field: the KB rate wins when non-zero,
        // otherwise the requests rate, otherwise 0; for example KB 0 and requests 30 stores "30",
        // while KB 15 and requests 30 stores "15".
        setRateMonitorsSamplingRate(params.getKBytesPerSecSamplingRate());
      }
      else if( params.getRequestsPerSecSamplingRate()!=0 )
      {
        setRateMonitorsSamplingRate(params.getRequestsPerSecSamplingRate());
      }
      else
      {
        setRateMonitorsSamplingRate(0);
      }
      
      // Set the Web Server Availability sampling rate
      setWebServerAvailabilitySamplingRate(params.getWebServerStatusSamplingRate());
    }
  }
  
  /**
   * Each priority setter stores the int as its decimal string, so 3 becomes "3"; the matching
   * getters return that string unparsed.
   */
  public void setKBPerSecViolation(int a)
  {
    setString(KB_PER_SEC_VIOLATION, String.valueOf(a));
  }
  
  public void setKBPerSecRecovery(int a)
  {
    setString(KB_PER_SEC_RECOVERY, String.valueOf(a));
  }
  
  public void setRequestsPerSecViolation(int a)
  {
    setString(HIT_RATE_PER_SEC_VIOLATION, String.valueOf(a));
  }
  
  public void setRequestsPerSecRecovery(int a)
  {
    setString(HIT_RATE_PER_SEC_RECOVERY, String.valueOf(a));
  }
  
  public void setWebServerStatusViolation(int a)
  {
    setString(WEB_SERVER_AVAILABILITY_VIOLATION, String.valueOf(a));
  }
  
  public void setWebServerStatusRecovery (int a)
  {
    setString(WEB_SERVER_AVAILABILITY_RECOVERY, String.valueOf(a));
  }
  
  
  public String getKBPerSecViolation()
  {
    return getString(KB_PER_SEC_VIOLATION);
  }
  
  public String getKBPerSecRecovery()
  {
    return getString(KB_PER_SEC_RECOVERY);
  }
  
  public String getRequestsPerSecViolation()
  {
    return getString(HIT_RATE_PER_SEC_VIOLATION);
  }
  
  public String getRequestsPerSecRecovery()
  {
    return getString(HIT_RATE_PER_SEC_RECOVERY);
  }
	
  public String getWebServerStatusViolation()
  {
    return getString(WEB_SERVER_AVAILABILITY_VIOLATION);
  }
  
  public String getWebServerStatusRecovery()
  {
    return getString(WEB_SERVER_AVAILABILITY_RECOVERY);
  }
  
  /**
   * Return the jobUUID selected
   *
   * @return String - jobUUID
   */
  public String getJobListSelectionUUID()
  {
    // Reads the jobUUID entry from the backing map; no setter in this class writes that key.
    return getString("jobUUID");
  }
  
  // URL to check availability
  public void setURL(String url)
  {
    setString("url", url);
  }
  
  public String getURL()
  {
    return getString("url");
  }
  
  // Server Failure Count Monitor active flag
  public boolean isServerFailuresCountMonitorActive()
  {
    // Any non-empty value counts as active, so "true", "on" or even "false" all read as true; only
    // null or an empty string read as inactive.
    return isStringValid(getString(SERVER_FAILURE_COUNT));
  }
  
  public void isServerFailuresCountMonitorActive(boolean active)
  {
    if (active)
    {
      setString(SERVER_FAILURE_COUNT, "true");
    }
    else
    {
      // Null rather than "false" is written because the getter treats every non-empty string as
      // active.
      setString(SERVER_FAILURE_COUNT, null);
    }
  }
  
  // Failed Connection Count Monitor Active flag
  public boolean isFailedConnectionsCountMonitorActive()
  {
    // Same presence rule as the server failure flag; each flag pair below follows it with its own
    // key.
    return isStringValid(getString(FAILED_CONNECTION_COUNT));
  }
  
  public void isFailedConnectionsCountMonitorActive(boolean active)
  {
    if (active)
    {
      setString(FAILED_CONNECTION_COUNT, "true");
    }
    else
    {
      setString(FAILED_CONNECTION_COUNT, null);
    }
  }
  
  // Failed Login Count Monitor Active flag
  public boolean isFailedLoginCountMonitorActive()
  {
    return isStringValid(getString(FAILED_LOGIN_COUNT));
  }
  
  public void isFailedLoginCountMonitorActive(boolean active)
  {
    if (active)
    {
      setString(FAILED_LOGIN_COUNT, "true");
    }
    else
    {
      setString(FAILED_LOGIN_COUNT, null);
    }
  }
  
  // Login Count Monitor Active flag
  public boolean isLoginCountMonitorActive()
  {
    return isStringValid(getString(LOGIN_COUNT));
  }
  
  public void isLoginCountMonitorActive(boolean active)
  {
    if (active)
    {
      setString(LOGIN_COUNT, "true");
    }
    else
    {
      setString(LOGIN_COUNT, null);
    }
  }
  
  // Failed Pages Monitor Active flag
  public boolean isFailedPagesMonitorActive()
  {
    return isStringValid(getString(FAILED_PAGES));
  }
  
  public void isFailedPagesMonitorActive(boolean active)
  {
    if (active)
    {
      setString(FAILED_PAGES, "true");
    }
    else
    {
      setString(FAILED_PAGES, null);
    }
  }
  
  // Hit Count Monitor Active flag
  public boolean isHitCountMonitorActive()
  {
    return isStringValid(getString(HIT_COUNT));
  }
  
  public void isHitCountMonitorActive(boolean active)
  {
    if (active)
    {
      setString(HIT_COUNT, "true");
    }
    else
    {
      setString(HIT_COUNT, null);
    }
  }
  
  // Web Server Availability Monitor Active flag
  public boolean isWebServerStatusMonitorActive()
  {
    return isStringValid(getString(WEB_SERVER_AVAILABILITY));
  }
  
  public void isWebServerStatusMonitorActive(boolean active)
  {
    if (active)
    {
      setString(WEB_SERVER_AVAILABILITY, "true");
    }
    else
    {
      setString(WEB_SERVER_AVAILABILITY, null);
    }
  }
  
  // KBytes per second monitor active flag
  public boolean isKBytesPerSecMonitorActive()
  {
    return isStringValid(getString(KB_PER_SEC));
  }
  
  public void isKBytesPerSecMonitorActive(boolean active)
  {
    if (active)
    {
      setString(KB_PER_SEC, "true");
    }
    else
    {
      setString(KB_PER_SEC, null);
    }
  }
  
  // Requests per second monitor active flag
  public boolean isRequestsPerSecMonitorActive()
  {
    return isStringValid(getString(HIT_RATE_PER_SEC));
  }
  
  public void isRequestsPerSecMonitorActive(boolean active)
  {
    if (active)
    {
      setString(HIT_RATE_PER_SEC, "true");
    }
    else
    {
      setString(HIT_RATE_PER_SEC, null);
    }
  }
  
  // KBytes per second constraint
  public long getKBytesPerSecConstraint()
  {
    try
    {
      // An absent or empty value returns -1, the same no-threshold marker setData stores; a
      // non-integer such as "2.5" or "abc" throws NumberFormatException, which is logged and also
      // yields -1.
      if (isStringValid(getString(KB_PER_SEC_VALUE)))
      {
        return (new Long(getString(KB_PER_SEC_VALUE))).longValue();
      }
    }
    catch (NumberFormatException nfe)
    {
      // Logging is guarded by the isLogging switch; either way the method falls through to the -1
      // default.
      if (LogService.isLogging)
        LogService.exception(this, "getKBytesPerSecConstraint()", nfe, "BWAUG5000E");
    }
    
    return -1L;
  }
  
  public void setKBytesPerSecConstraint(long kbytes_per_sec)
  {
    setString(KB_PER_SEC_VALUE, (new Long(kbytes_per_sec)).toString());
  }
  
  // Requests per second constraint
  public long getRequestsPerSecConstraint()
  {
    try
    {
      // Same parsing and -1 fallback as the KB threshold, applied to the requests-per-second
      // value.
      if (isStringValid(getString(HIT_RATE_PER_SEC_VALUE)))
      {
        return (new Long(getString(HIT_RATE_PER_SEC_VALUE))).longValue();
      }
    }
    catch (NumberFormatException nfe)
    {
      if (LogService.isLogging)
        LogService.exception(this, "getRequestsPerSecConstraint()", nfe, "BWAUG5000E");
    }
    
    return -1L;
  }
  
  public void setRequestsPerSecConstraint(long requests_per_sec)
  {
    setString(HIT_RATE_PER_SEC_VALUE, (new Long(requests_per_sec)).toString());
  }
  
   public long getHistoricalMonitorsSamplingRateInSeconds()
   {
    // Integer division of the millisecond rate, so 250000 ms gives 250 seconds; any exception from
    // the millisecond getter passes straight through.
    return  getHistoricalMonitorsSamplingRate()/1000;
   
   }
  
  // Historical monitors sampling rate
  public long getHistoricalMonitorsSamplingRate()
  {
    try
    {
    	// The rate is derived from the smallest value offered by the upload-frequency tag handler
    	// rather than read from the map.
    	UploadFrequencyTagHandler uploadtag = new UploadFrequencyTagHandler();
    	
    	java.util.List values = uploadtag.getPropertyValues();
    	// The cast needs Integer elements and Collections.min needs a non-empty list; only
    	// NumberFormatException is caught below, so other exceptions reach the caller.
    	int a =((Integer)Collections.min(values)).intValue();
    	int b = 50;
    	int c = 1000;
    	// The minimum value (in milliseconds) = a*b*c
    	
    	long result = ((long) a * b * c);
      
    	// The cast applies to a before multiplying, so the product is computed in long: a minimum
    	// of 5 gives 5 * 50 * 1000 = 250000 ms with no int overflow even for large minima.
    	return result;
      
    }
    catch (NumberFormatException nfe)
    {
      if (LogService.isLogging)
        LogService.exception(this, "getHistoricalMonitorsSamplingRate()", nfe, "BWAUG5000E");
    }
    
    // Reached only after a logged NumberFormatException.
    return 1L;
  }
  
  public void setHistoricalMonitorsSamplingRate(long sample_rate)
  {
    setString(HISTORICAL_MONITORS_SAMPLING_RATE, (new Long(sample_rate)).toString());
  }
  
  // Rate Monitors Sampling Rate - KBytes per second, Requests per second
  public long getRateMonitorsSamplingRate()
  {
    try
    {
      // Parsed as an Integer although the setter stores a long, so a value beyond the int range,
      // an absent key (Integer rejects null with NumberFormatException) or non-digit text all log
      // and return 0; for example "3000000000" gives 0.
      return (new Integer ((getString(RATE_MONITORS_SAMPLING_RATE)))).longValue();
    }
    catch (NumberFormatException nfe)
    {
      if (LogService.isLogging)
        LogService.exception(this, "getRateMonitorsSamplingRate()", nfe, "BWAUG5000E");
    }
    
    return 0L;
  }
  
  public void setRateMonitorsSamplingRate(long sample_rate)
  {
    setString(RATE_MONITORS_SAMPLING_RATE, (new Long(sample_rate)).toString());
  }
  
  // Web Server Availability Sampling Rate
  public long getWebServerAvailabilitySamplingRate()
  {
    try
    {
      // Same Integer parsing and 0 fallback as the rate monitors sampling rate, applied to the
      // availability key.
      return (new Integer ((getString(WEB_SERVER_AVAILABILITY_SAMPLING_RATE)))).longValue();
    }
    catch (NumberFormatException nfe)
    {
      if (LogService.isLogging)
        LogService.exception(this, "getWebServerAvailabilitySamplingRate()", nfe, "BWAUG5000E");
    }
    
    return 0L;
  }
  
  public void setWebServerAvailabilitySamplingRate(long sample_rate)
  {
    setString(WEB_SERVER_AVAILABILITY_SAMPLING_RATE, (new Long(sample_rate)).toString());
  }
  
  public boolean isStringValid(String in)
  {
    boolean result = false;
    
    // Whitespace such as " " counts as valid; only null and the empty string do not, which is the
    // rule every flag getter and threshold getter relies on.
    if ((in != null) && ( ! in.equals("")))
    {
      result = true;
    }
    
    return result;
  }
}
