package com.syrerio.xtela.stm.stmp.util;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Class for accessing STIP Properties.
 */
public class STMProperties {

   /**
    * Logging levels run from 1 (ERRORS) to 5 (EVERYTHING); getLoggingLevel returns the configured
    * integer without checking it against this range.
    */
   public static final int ERRORS               = 1;
   public static final int WARNINGSandERRORS    = 2;
   public static final int INFORMATIONAL        = 3;
   public static final int DETAILED             = 4;
   public static final int EVERYTHING           = 5;
   /**
    * Subdirectory names used to build the default paths under xs.user.dir, e.g. xs.user.dir
    * "/opt/x" gives a default logging directory of "/opt/x/logs/Sti".
    */
   public static final String LOG_DIR           = "logs";
   public static final String STATE_DIR         = "tmp";
   public static final String CONFIG_DIR        = "configuration";

   /**
    * Loaded once by the static initializer and read by every lazy getter below.
    */
   private static ResourceBundle configuration         = null;

   /**
    * Read and written without synchronization, unlike the property getters.
    */
   private static boolean standAloneMode               = false;
   private static boolean taskScheduling               = false;
   /**
    * Each property pairs a value, which holds the default until the bundle is consulted, with a
    * Set flag that records the bundle has been read or the value overridden. After that the cached
    * value is returned and the bundle is not read again.
    */
   private static boolean taskSchedulingSet            = false;

   private static int taskInterval                     = 5000;
   private static boolean taskIntervalSet              = false;

   private static int taskIterations                   = 10;
   private static boolean taskIterationsSet            = false;

   private static boolean dynamicPlaybackEnabled       = false;
   private static boolean dynamicPlaybackEnabledSet    = false;

   private static boolean eventSubsystemEnabled        = true;
   private static boolean eventSubsystemEnabledSet     = false;
   private static boolean eventLogging                 = false;
   private static boolean eventLoggingSet              = false;
   private static String  eventFilename                = "stip.event";
   private static boolean eventFilenameSet             = false;
   private static int maxEventRetrys                   = 5;
   private static boolean maxEventRetrysSet            = false;
   private static int eventRetryInterval               = 1000;
   private static boolean eventRetryIntervalSet        = false;
   private static int eventUploadFailureLimit          = 5;
   private static boolean eventUploadFailureLimitSet   = false;
   private static int maxTimeToClearEvents             = 30000;
   private static boolean maxTimeToClearEventsSet      = false;
   private static int pollingIntervalToClearEvents     = 2000;
   private static boolean pollingIntervalToClearEventsSet = false;

   private static boolean uploaderSubsystemEnabled     = true;
   private static boolean uploaderSubsystemEnabledSet  = false;
   private static boolean recordLogging                = false;
   private static boolean recordLoggingSet             = false;
   private static String recordFilename                = "stip.record";
   private static boolean recordFilenameSet            = false;
   private static int recordUploadFailureLimit         = 5;
   private static boolean recordUploadFailureLimitSet  = false;
   private static boolean rawRecordLogging             = false;
   private static boolean rawRecordLoggingSet          = false;
   private static String rawRecordFilename             = "stip.bos";
   private static boolean rawRecordFilenameSet         = false;
   private static String userAgent                     = "";
   private static boolean userAgentSet                 = false;
   private static boolean xmlParsing                   = false;
   private static boolean xmlParsingSet                = false;
   private static String transactionFilename           = "transactionSpec.txt";
   private static boolean transactionFilenameSet       = false;
   private static int maxHttpRequests                  = 3;
   private static boolean maxHttpRequestsSet           = false;
   private static boolean followRedirects              = false;
   private static boolean followRedirectsSet           = false;
   private static boolean QOSMode                      = true;
   private static boolean QOSModeSet                   = false;
   private static boolean runToEndOfTransaction        = true;
   private static boolean runToEndOfTransactionSet     = false;
   /**
    * Default used when stateDirectory is missing from the bundle. With xs.user.dir unset this
    * becomes "/tmp/Sti" on Unix, because the leading separator is still appended. The getter never
    * creates this default directory.
    */
   private static String stateDirectory                = new StringBuffer(System.getProperty("xs.user.dir","")).append(File.separator).append(STATE_DIR).append(File.separator).append("Sti").toString();
   private static boolean stateDirectorySet            = false;
   private static long httpResponseTimeout             = 30000L;
   private static boolean httpResponseTimeoutSet       = false;
   private static long tcdAccessTimeout                = 10000L;
   private static boolean tcdAccessTimeoutSet          = false;

   private static boolean logging                      = true;
   private static boolean loggingSet                   = false;
   private static boolean taskBasedLogging             = true;
   private static boolean taskBasedLoggingSet          = false;
   /**
    * Default used when loggingDirectory is missing from the bundle; built like the state directory
    * default and likewise never created by the getter.
    */
   private static String loggingDirectory              = new StringBuffer(System.getProperty("xs.user.dir","")).append(File.separator).append(LOG_DIR).append(File.separator).append("Sti").toString();
   private static boolean loggingDirectorySet          = false;
   private static String loggingFilename               = "stip.log";
   private static boolean loggingFilenameSet           = false;
   /**
    * Default level 1 is ERRORS, the least output.
    */
   private static int loggingLevel                     = ERRORS;
   private static boolean loggingLevelSet              = false;
   private static boolean logContent                   = false;
   private static boolean logContentSet                = false;

   private static boolean caseSensitiveSearch          = false;
   private static boolean caseSensitiveSearchSet       = false;
   private static boolean ignoreWhitespaceSearch       = false;
   private static boolean ignoreWhitespaceSearchSet    = false;

   static {
      // ResourceBundle.getBundle throws MissingResourceException when no "stm" bundle is found.
      // Thrown here it fails class initialization, so no getter in this class can be used.
      configuration = ResourceBundle.getBundle("stm");
   }

   // STMProperties cannot be instantiated; properties are only available through the static getters.
   private STMProperties(){
   }

   /**
    * This method should be called by stand-alone programs to prevent the uploader and event subsystems from running.
    */
   public static void setStandAloneMode()
   {
       // Nothing resets this flag. The subsystem getters test it on every call, so it also takes
       // effect after they have cached a value.
       standAloneMode = true;
   }

   /**
    * Returns true if stand-alone mode is enabled.
    * @return true if stand-alone mode is enabled.
    */
   public static boolean getStandAloneMode()
   {
       return standAloneMode;
   }

   /**
    * Returns true if tasks should be automatically scheduled when started.
    * @return Returns true if tasks should be automatically scheduled when started.
    */
   public static synchronized boolean getTaskScheduling(){
      if(taskSchedulingSet)
         return taskScheduling;

      // The flag is set before the lookup, so a missing key prints its message once and later
      // calls return the default silently.
      taskSchedulingSet = true;

      try{
         // Boolean.valueOf yields true only for "true" in any case; any other text, such as "yes"
         // or "1", yields false.
         taskScheduling = Boolean.valueOf(configuration.getString("taskScheduling" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for taskScheduling; using default value of " + taskScheduling);
      }

      return taskScheduling;
   }

   /**
    * Returns the maximum number of iterations for a STI task.
    * @return the maximum number of iterations for a STI task.
    */
   public static synchronized int getTaskIterations(){
      if(taskIterationsSet)
         return taskIterations;

      taskIterationsSet = true;

      try{
         // Only a missing key falls back to the default. A non-numeric value makes Integer.valueOf
         // throw NumberFormatException out of this call, and since the flag is already set, later
         // calls return the default 10.
         taskIterations = Integer.valueOf(configuration.getString("taskIterations" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for taskIterations; using default value of " + taskIterations);
      }

      return taskIterations;
   }

   /**
    * Returns the amount of time to wait between task scheduling.
    * @return amount of time to wait between scheduling tasks.
    */
   public static synchronized int getTaskInterval(){
      if(taskIntervalSet)
         return taskInterval;

      taskIntervalSet = true;

      try{
         taskInterval = Integer.valueOf(configuration.getString("taskInterval" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for taskInterval; using default value of " + taskInterval);
      }

      return taskInterval;
   }

   /**
    * Returns true if we are in dynamic playback mode.
    * @return true if dynamic playback is enabled.
    */
   public static synchronized boolean getDynamicPlaybackEnabled(){
      if(dynamicPlaybackEnabledSet)
         return dynamicPlaybackEnabled;

      dynamicPlaybackEnabledSet = true;

      try{
         dynamicPlaybackEnabled = Boolean.valueOf(configuration.getString("dynamicPlaybackEnabled" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for dynamicPlaybackEnabled; using default value of " + dynamicPlaybackEnabled);
      }

      return dynamicPlaybackEnabled;
   }

   /**
    * Disables dynamic playback.
    */
   public static synchronized void disableDynamicPlayback(){
      // Marking the property as set keeps getDynamicPlaybackEnabled from ever reading the bundle
      // afterwards, so this override holds even when the bundle says true and even if the value
      // was cached earlier.
      dynamicPlaybackEnabledSet = true;
      dynamicPlaybackEnabled = false;
   }

   /**
    * Returns true if the event subsystem is enabled (always false in stand-alone mode).
    * @return true if the event subsystem is enabled.
    */
   public static synchronized boolean getEventSubsystemEnabled(){
      // Checked before the cache so stand-alone mode wins even if true was cached before
      // setStandAloneMode was called.
      if(standAloneMode)
         return false;

      if(eventSubsystemEnabledSet)
         return eventSubsystemEnabled;

      eventSubsystemEnabledSet = true;

      try{
         eventSubsystemEnabled = Boolean.valueOf(configuration.getString("eventSubsystemEnabled" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for eventSubsystemEnabled; using default value of " + eventSubsystemEnabled);
      }

      return eventSubsystemEnabled;
   }

   /**
    * Returns true if event logging is enabled.
    * @return true if event logging is enabled.
    */
   public static synchronized boolean getEventLogging(){
      if(eventLoggingSet)
         return eventLogging;

      eventLoggingSet = true;

      try{
         eventLogging = Boolean.valueOf(configuration.getString("eventLogging" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for eventLogging; using default value of " + eventLogging);
      }

      return eventLogging;
   }

   /**
    * Returns the name of the file used to transmit events.
    * @return the name of the file used to transmit events.
    */
   public static synchronized String getEventFilename(){
      if(eventFilenameSet)
         return eventFilename;

      eventFilenameSet = true;

      try{
         // The bundle key is eventLogFile, not eventFilename.
         eventFilename = configuration.getString("eventLogFile" );
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for eventLogFile; using default value of " + eventFilename);
      }

      return eventFilename;
   }

   /**
    * Maximum number of event retries, read from key maxEventRetrys; default 5.
    */
   public static synchronized int getMaxEventRetrys(){
      if(maxEventRetrysSet)
         return maxEventRetrys;
      maxEventRetrysSet = true;
      try{
         maxEventRetrys = Integer.valueOf(configuration.getString("maxEventRetrys" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for maxEventRetrys; using default value of " + maxEventRetrys);
      }
      return maxEventRetrys;
   }

   /**
    * Event retry interval from key eventRetryInterval; default 1000.
    */
   public static synchronized int getEventRetryInterval(){
      if(eventRetryIntervalSet)
         return eventRetryInterval;

      eventRetryIntervalSet = true;

      try{
         eventRetryInterval = Integer.valueOf(configuration.getString("eventRetryInterval" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for eventRetryInterval; using default value of " + eventRetryInterval);
      }

      return eventRetryInterval;
   }

   public static synchronized int getEventUploadFailureLimit(){
      if(eventUploadFailureLimitSet)
         return eventUploadFailureLimit;
      eventUploadFailureLimitSet = true;
      try{
         eventUploadFailureLimit = Integer.valueOf(configuration.getString("eventUploadFailureLimit" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for eventUploadFailureLimit; using default value of " + eventUploadFailureLimit);
      }
      return eventUploadFailureLimit;
   }

   /**
    * Maximum time to clear events from key maxTimeToClearEvents; default 30000.
    */
   public static synchronized int getMaxTimeToClearEvents(){
      if(maxTimeToClearEventsSet)
         return maxTimeToClearEvents;
      maxTimeToClearEventsSet = true;
      try{
         maxTimeToClearEvents = Integer.valueOf(configuration.getString("maxTimeToClearEvents" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for maxTimeToClearEvents; using default value of " + maxTimeToClearEvents);
      }
      return maxTimeToClearEvents;
   }

   /**
    * Polling interval while clearing events from key pollingIntervalToClearEvents; default 2000.
    */
   public static synchronized int getPollingIntervalToClearEvents(){
      if(pollingIntervalToClearEventsSet)
         return pollingIntervalToClearEvents;
      pollingIntervalToClearEventsSet = true;
      try{
         pollingIntervalToClearEvents = Integer.valueOf(configuration.getString("pollingIntervalToClearEvents" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for pollingIntervalToClearEvents; using default value of " + pollingIntervalToClearEvents);
      }
      return pollingIntervalToClearEvents;
   }

   /**
    * Returns true if the uploader subsystem is enabled (always false in stand-alone mode).
    * @return if the uploader subsystem is enabled.
    */
   public static synchronized boolean getUploaderSubsystemEnabled(){
      // Checked before the cache, as in getEventSubsystemEnabled.
      if(standAloneMode)
         return false;

      if(uploaderSubsystemEnabledSet)
         return uploaderSubsystemEnabled;

      uploaderSubsystemEnabledSet = true;

      try{
         uploaderSubsystemEnabled = Boolean.valueOf(configuration.getString("uploaderSubsystemEnabled" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for uploaderSubsystemEnabled; using default value of " + uploaderSubsystemEnabled);
      }

      return uploaderSubsystemEnabled;
   }

   /**
    * Returns true if record logging is enabled.
    * @return true if record logging is enabled.
    */
   public static synchronized boolean getRecordLogging(){
      if(recordLoggingSet)
         return recordLogging;

      recordLoggingSet = true;

      try{
         recordLogging = Boolean.valueOf(configuration.getString("recordLogging" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for recordLogging; using default value of " + recordLogging);
      }

      return recordLogging;
   }

   /**
    * Returns the name of the file used to transmit records.
    * @return the name of the file used to transmit records.
    */
   public static synchronized String getRecordFilename(){
      if(recordFilenameSet)
         return recordFilename;

      recordFilenameSet = true;

      try{
         // The bundle key is recordLogFile, not recordFilename.
         recordFilename = configuration.getString("recordLogFile" );
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for recordLogFile; using default value of " + recordFilename);
      }

      return recordFilename;
   }

   /**
    * Returns true if raw record logging is enabled.
    * @return true if raw record logging is enabled.
    */
   public static synchronized boolean getRawRecordLogging(){
      if(rawRecordLoggingSet)
         return rawRecordLogging;

      rawRecordLoggingSet = true;

      try{
         rawRecordLogging = Boolean.valueOf(configuration.getString("rawRecordLogging" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for rawRecordLogging; using default value of " + rawRecordLogging);
      }

      return rawRecordLogging;
   }

   public static synchronized int getRecordUploadFailureLimit(){
      if(recordUploadFailureLimitSet)
         return recordUploadFailureLimit;
      recordUploadFailureLimitSet = true;
      try{
         recordUploadFailureLimit = Integer.valueOf(configuration.getString("recordUploadFailureLimit" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for recordUploadFailureLimit; using default value of " + recordUploadFailureLimit);
      }
      return recordUploadFailureLimit;
   }

   /**
    * Returns the name of the file used for raw record logging.
    * @return the name of the file used for raw record logging.
    */
   public static synchronized String getRawRecordFilename(){
      if(rawRecordFilenameSet)
         return rawRecordFilename;

      rawRecordFilenameSet = true;

      try{
         // The bundle key is rawRecordLogFile, not rawRecordFilename.
         rawRecordFilename = configuration.getString("rawRecordLogFile" );
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for rawRecordLogFile; using default value of " + rawRecordFilename);
      }

      return rawRecordFilename;
   }

   /**
    * Returns the user-agent string.
    * @return the user-agent string.
    */
   public static synchronized String getUserAgent(){
      if(userAgentSet)
         return userAgent;

      userAgentSet = true;

      try{
         userAgent = configuration.getString("userAgent" );
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for userAgent; using default value of " + userAgent);
      }

      return userAgent;
   }

   /**
    * Returns true if XML parsing in enabled.
    * @return true if XML parsing in enabled.
    */
   public static synchronized boolean getXmlParsing(){
      if(xmlParsingSet)
         return xmlParsing;
      xmlParsingSet = true;
      try{
         xmlParsing = Boolean.valueOf(configuration.getString("xmlParsing" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for xmlParsing; using default value of " + xmlParsing);
      }
      return xmlParsing;
   }

   /**
    * Returns the name of the transaction file.
    * @return the name of the transaction file.
    */
   public static synchronized String getTransactionFilename(){
      if(transactionFilenameSet)
         return transactionFilename;

      transactionFilenameSet = true;

      try{
         // A configured name is placed under xs.user.dir/configuration, e.g. xs.user.dir "/opt/x"
         // and "spec.txt" give "/opt/x/configuration/spec.txt". The default "transactionSpec.txt"
         // is returned without this prefix.
         transactionFilename = new StringBuffer(System.getProperty("xs.user.dir","")).append(File.separator).append(CONFIG_DIR).append(File.separator).append(configuration.getString("transactionFilename" )).toString();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for transactionFilename; using default value of " + transactionFilename);
      }

      return transactionFilename;
   }

   /**
    * Returns the maximum number of HTTP requests for an HTTP response.
    * @return the maximum number of HTTP requests for an HTTP response.
    */
   public static synchronized int getMaxHttpRequests(){
      if(maxHttpRequestsSet){
         return maxHttpRequests;
      }

      maxHttpRequestsSet = true;

      try{
         maxHttpRequests = Integer.valueOf(configuration.getString("maxHttpRequests" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for maxHttpRequests; using default value of " + maxHttpRequests);
      }

      return maxHttpRequests;
   }

   /**
    * Returns true if HTTP redirects should be followed.
    * @return true if HTTP redirects should be followed.
    */
   public static synchronized boolean getFollowRedirects(){
      if(followRedirectsSet){
         return followRedirects;
      }

      followRedirectsSet = true;

      try{
         followRedirects = Boolean.valueOf(configuration.getString("followRedirects" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for followRedirects; using default value of " + followRedirects);
      }

      return followRedirects;
   }

   /**
    * Returns true if this version of STIP should guarantee QOS execution.
    * @return true if QOS executiong is in effect.
    */
   public static synchronized boolean getQOSMode(){
      if(QOSModeSet){
         return QOSMode;
      }

      QOSModeSet = true;

      try{
         QOSMode = Boolean.valueOf(configuration.getString("QOSMode" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for QOSMode; using default value of " + QOSMode);
      }

      return QOSMode;
   }

   /**
    * Returns true if STIP should run to the end of the transaction regardless of any elapsed time.
    * @return true if STIP should run to the end of the transaction regardless of any elapsed time.
    */
   public static synchronized boolean getRunToEndOfTransaction(){
      if(runToEndOfTransactionSet){
         return runToEndOfTransaction;
      }

      runToEndOfTransactionSet = true;

      try{
         runToEndOfTransaction = Boolean.valueOf(configuration.getString("runToEndOfTransaction" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for runToEndOfTransaction; using default value of " + runToEndOfTransaction);
      }

      return runToEndOfTransaction;
   }

   /**
    * Returns the state directory. A relative configured path is resolved against xs.user.dir,
    * and each missing directory along the path is created.
    * @return the state directory.
    */
   public static synchronized String getStateDirectory(){
      if(stateDirectorySet)
         return stateDirectory;

      stateDirectorySet = true;
      // Accumulates the resolved path one segment at a time so each level can be created before
      // the next.
      StringBuffer tempStateDirectoryBuilder = new StringBuffer();

      try{
         stateDirectory = configuration.getString("stateDirectory");

         // With returnDelims true, each "/" or "\" arrives as its own token, so both separator
         // styles are accepted and rewritten as File.separator.
         StringTokenizer structureTokenizer = new StringTokenizer(stateDirectory, "/\\", true);

         // Only the first token decides whether the path is absolute: a leading separator keeps it
         // rooted, anything else is made relative to xs.user.dir.
         if(structureTokenizer.hasMoreTokens()){
            String structure = structureTokenizer.nextToken();
            if(structure.equals("/") || structure.equals("\\"))
               tempStateDirectoryBuilder.append(File.separator);
            else{
               // For example "data/state" with xs.user.dir "/opt/x" begins as "/opt/x/data", then
               // "/opt/x/data/state".
               tempStateDirectoryBuilder.append(new StringBuffer(System.getProperty("xs.user.dir","")).append(File.separator).append(structure).toString());
               // Levels are created in order from the outermost, so mkdir on a single level is
               // enough. Its result is not checked, and the path is returned whether or not
               // creation succeeded.
               if (!(new File(tempStateDirectoryBuilder.toString())).isDirectory())
                  (new File(tempStateDirectoryBuilder.toString())).mkdir();
            }
         }

         while(structureTokenizer.hasMoreTokens()){
            String structure = structureTokenizer.nextToken();
            if(structure.equals("/") || structure.equals("\\"))
               tempStateDirectoryBuilder.append(File.separator);
            else{
               // Segments are appended as they stand, so a doubled separator in the configured
               // value stays doubled in the result.
               tempStateDirectoryBuilder.append(structure);
               if (!(new File(tempStateDirectoryBuilder.toString())).isDirectory())
                  (new File(tempStateDirectoryBuilder.toString())).mkdir();
            }
         }

         // An empty configured value yields no tokens and therefore an empty directory string.
         stateDirectory = tempStateDirectoryBuilder.toString();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for stateDirectory; using default value of " + stateDirectory);
      }

      return stateDirectory;
   }

   /**
    * Returns the maximum amount of time in milliseconds to wait for a response from the server.
    * @return the maximum amount of time in milliseconds to wait for a response from the server.
    */
   public static synchronized long getHttpResponseTimeout(){
      if(httpResponseTimeoutSet){
         return httpResponseTimeout;
      }

      httpResponseTimeoutSet = true;

      try{
         // Parsed as an int and widened, so a configured value above Integer.MAX_VALUE makes
         // Integer.valueOf throw NumberFormatException.
         httpResponseTimeout = Integer.valueOf(configuration.getString("httpResponseTimeout" ) ).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for httpResponseTimeout; using default value of " + httpResponseTimeout);
      }

      return httpResponseTimeout;
   }

   /**
    * Returns the maximum amount of time in milliseconds to wait for a response from TCD.
    * @return the maximum amount of time in milliseconds to wait for a response from TCD.
    */
   public static synchronized long getTcdAccessTimeout(){
      if(tcdAccessTimeoutSet){
         return tcdAccessTimeout;
      }

      tcdAccessTimeoutSet = true;

      try{
         // Parsed as an int and widened, as in getHttpResponseTimeout.
         tcdAccessTimeout = Integer.valueOf(configuration.getString("tcdAccessTimeout" ) ).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for tcdAccessTimeout; using default value of " + tcdAccessTimeout);
      }

      return tcdAccessTimeout;
   }

   /**
    * Returns true if logging is enabled.
    * @return true if logging is enabled.
    */
   public static synchronized boolean getTraceLogging(){
      if(loggingSet){
         return logging;
      }

      loggingSet = true;

      try{
         // The bundle key is "logging"; the default is true.
         logging = Boolean.valueOf(configuration.getString("logging" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for logging; using default value of " + logging);
      }

      return logging;
   }

   /**
    * Returns true if the task ID should be concatenated with the logging file name.
    * @return true if the task ID should be concatenated with the logging file name.
    */
   public static synchronized boolean getTaskBasedLogging(){
      if(taskBasedLoggingSet){
         return taskBasedLogging;
      }

      taskBasedLoggingSet = true;

      try{
         taskBasedLogging = Boolean.valueOf(configuration.getString("taskBasedLogging" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for taskBasedLogging; using default value of " + taskBasedLogging);
      }

      return taskBasedLogging;
   }

   /**
    * Returns the logging directory. A relative configured path is resolved against xs.user.dir,
    * and each missing directory along the path is created.
    * @return the logging directory.
    */
   public static synchronized String getLoggingDirectory(){
      if(loggingDirectorySet)
         return loggingDirectory;

      loggingDirectorySet = true;
      StringBuffer tempLoggingDirectoryBuilder = new StringBuffer();

      try{
         loggingDirectory = configuration.getString("loggingDirectory");

         // Same resolution as getStateDirectory: delimiters come back as tokens and both "/" and
         // "\" become File.separator.
         StringTokenizer structureTokenizer = new StringTokenizer(loggingDirectory, "/\\", true);

         // A leading separator keeps the path absolute; otherwise the first segment is placed
         // under xs.user.dir.
         if(structureTokenizer.hasMoreTokens()){
            String structure = structureTokenizer.nextToken();
            if(structure.equals("/") || structure.equals("\\"))
               tempLoggingDirectoryBuilder.append(File.separator);
            else{
               tempLoggingDirectoryBuilder.append(new StringBuffer(System.getProperty("xs.user.dir","")).append(File.separator).append(structure).toString());
               // Each missing level is created with mkdir from the outermost inward. Its result is
               // not checked.
               if (!(new File(tempLoggingDirectoryBuilder.toString())).isDirectory())
                  (new File(tempLoggingDirectoryBuilder.toString())).mkdir();
            }
         }

         while(structureTokenizer.hasMoreTokens()){
            String structure = structureTokenizer.nextToken();
            if(structure.equals("/") || structure.equals("\\"))
               tempLoggingDirectoryBuilder.append(File.separator);
            else{
               tempLoggingDirectoryBuilder.append(structure);
               if (!(new File(tempLoggingDirectoryBuilder.toString())).isDirectory())
                  (new File(tempLoggingDirectoryBuilder.toString())).mkdir();
            }
         }

         // An empty configured value leaves this as an empty string.
         loggingDirectory = tempLoggingDirectoryBuilder.toString();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for loggingDirectory; using default value of " + loggingDirectory);
      }

      return loggingDirectory;
   }

   /**
    * Base name of the trace log file from key loggingFilename; default "stip.log".
    */
   public static synchronized String getLoggingFilename(){
      if(loggingFilenameSet){
         return loggingFilename;
      }

      loggingFilenameSet = true;

      try{
         loggingFilename = configuration.getString("loggingFilename" );
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for loggingFilename; using default value of " + loggingFilename);
      }

      return loggingFilename;
   }

   /**
    * Returns the current level of logging. ERRORS is the minimum level, and EVERYTHING is the maximum level of logging.
    * @return the current level of logging.
    */
   public static synchronized int getLoggingLevel(){
      if(loggingLevelSet){
         return loggingLevel;
      }

      loggingLevelSet = true;

      try{
         // Any integer is accepted; values outside ERRORS..EVERYTHING are returned unchanged.
         loggingLevel = Integer.valueOf(configuration.getString("loggingLevel" )).intValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for loggingLevel; using default value of " + loggingLevel);
      }

      return loggingLevel;
   }

   /**
    * Returns true if it is ok to log the HTTP response content.
    * @return true if it is ok to log the HTTP response content.
    */
   public static synchronized boolean getLogContent(){
      if(logContentSet){
         return logContent;
      }

      logContentSet = true;

      try{
         logContent = Boolean.valueOf(configuration.getString("logContent" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for logContent; using default value of " + logContent);
      }

      return logContent;
   }

   /**
    * Returns true if case-sensitive searches should be performed.
    * @return true if case-sensitive searches should be performed.
    */
   public static synchronized boolean getCaseSensitiveSearch(){
      if(caseSensitiveSearchSet){
         return caseSensitiveSearch;
      }

      caseSensitiveSearchSet = true;

      try{
         caseSensitiveSearch = Boolean.valueOf(configuration.getString("caseSensitiveSearch" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for caseSensitiveSearch; using default value of " + caseSensitiveSearch);
      }

      return caseSensitiveSearch;
   }

   /**
    * Returns true if whitespace is ignored during search operations.
    * @return true if whitespace is ignored during search operations.
    */
   public static synchronized boolean getIgnoreWhitespaceSearch(){
      if(ignoreWhitespaceSearchSet){
         return ignoreWhitespaceSearch;
      }

      ignoreWhitespaceSearchSet = true;

      try{
         ignoreWhitespaceSearch = Boolean.valueOf(configuration.getString("ignoreWhitespaceSearch" )).booleanValue();
      }catch(MissingResourceException mre){
         System.out.println("STIP: Could not process resource file for ignoreWhitespaceSearch; using default value of " + ignoreWhitespaceSearch);
      }

      return ignoreWhitespaceSearch;
   }
}
