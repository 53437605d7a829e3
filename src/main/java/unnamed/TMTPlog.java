package unnamed;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyDataStore;

public class TMTPlog
{

    // This class does the work for the generating runtime messages and
    // trace logging.  There are a number of methods each best
    // suited to a particular need of generating traces.
    //
    // Each of the setLog methods is intended to be called once anywhere
    // it seems convenient
    //  The rest of the methods are the work methods of which there are a few
    // combinations best suited to a particular trace need.  Unless you know
    // the specific methods best suited to your trace generation,
    // write your log call like this:
    // TMTPlog.writeTrace (Level.DEBUG_MID, this, "target method name","your text goes here");
    //
    // Another formulation:
    // TMTPlog.writeTraceEntry (Level.DEBUG_MID,  this,"target method name"," entering method");
    // .... method processing ...
    // TMTPlog.writeTraceExit (Level.DEBUG_MID,  this,"target method name"," exiting method");
    //
    private static volatile boolean init = false;
    /**
     * True once setLogLocation has run; it also decides whether setConsoleOut sends trace output
     * to the file or to memory.
     */
    private static boolean LogLocationInit = false;
    /**
     * True once setConsoleOut has run; it makes setLogLocation keep the console listener.
     */
    private static boolean ConsoleOutput = false;
    private static LogManager logMgr;
    /**
     * Loaded by PropertyDataStore. The error text below points at jlog.propertyFileDir as the
     * place to look.
     */
    private static final String LOGCFG_FILE = "/TMTPinstallLog.properties";
    
    private static PDLogger msglogger = null;
    private static PDLogger  trclogger = null;
    private static PropertyDataStore  dataStore = null;

   /**
    * Every instance rewrites the shared static dataStore, logMgr and loggers. For that reason it
    * is only created behind the init flag.
    */
   public TMTPlog()
    { // constructor is used internally to set up the data store and loggers
          try
      {
        // create a property data store using the given property file
         dataStore = new PropertyDataStore(LOGCFG_FILE);
      }
          catch (Exception e) {
              System.err.println("Could not find file \"TMTPinstallLog.properties\" in the jar file.");
              if (null == System.getProperty("jlog.propertyFileDir")) {
                  System.err.println("Java property \"jlog.propertyFileDir\" not set.");
              }
              // If the configuration cannot be loaded, the whole JVM exits. There is no fallback
              // logger.
              System.exit(-1);
          }

      // get a LogManager
       logMgr = LogManager.getManager(dataStore);
      // get a pre-configured logger
       msglogger = (PDLogger) logMgr.getLogger("tmtpLogger.msg");
      // get a pre-configured logger
       trclogger = (PDLogger) logMgr.getLogger("tmtpLogger.trc");

    } //constructor

    private static synchronized void initLoggers()
    {
        if (!init) {
            new TMTPlog(); // initialize DataStore etc
            init = true;
        }
    }

    /**
     * Points the file listeners at logLocation. Only the first call has any effect.
     */
    public static void setLogLocation(String logLocation)
    {
      // we only try once;
      // further invocations of this method do nothing.
      if (LogLocationInit )return;
      // Set before any work is done, so a failure below still stops later attempts.
      LogLocationInit = true ;

      writeTrace(Level.DEBUG_MIN, "Log Location is being set to: " + logLocation);

    // dataStore must exist before its configs are read. The writeTrace call above already creates
    // it, so this only guards direct use.
    if (!init) {
      init = true ;
        new TMTPlog(); // initialize DataStore etc
    }
    // Set the root directory where log files will be created.
    DataStoreConfig fileConfig = dataStore.getConfig("file");
    fileConfig.setProperty("fileDir", logLocation);
    dataStore.updateConfig(fileConfig);

    // Associate a message logger with the file.message listener
    DataStoreConfig msgRepoConfig =
        dataStore.getConfig("tmtpLogger.msg");
  msgRepoConfig.setProperty("listenerNames", "file.message");
    dataStore.updateConfig(msgRepoConfig);

    // Associate a trace logger with the file.trace
    DataStoreConfig trcRepoConfig =
        dataStore.getConfig("tmtpLogger.trc");
      // Keeps the console listener if setConsoleOut ran earlier; otherwise this would drop it.
      if (ConsoleOutput) {
       trcRepoConfig.setProperty("listenerNames", "console file.trace");
      }
      else {
       trcRepoConfig.setProperty("listenerNames", "file.trace");
     }

  dataStore.updateConfig(trcRepoConfig);

     } //setLogLocation

    /**
     * Adds the console listener to the trace logger. Only the first call has any effect.
     */
    public static void setConsoleOut()
      {
          if (ConsoleOutput) return;
          ConsoleOutput = true ;
          writeTrace(Level.DEBUG_MIN,  "ConsoleOutput is true");

    if (!init) {
      init = true;
        new TMTPlog(); // initialize DataStore etc
    }

    DataStoreConfig trcRepoConfig =
        dataStore.getConfig("tmtpLogger.trc");


      // Before a log location is known, file traces are held in trcMemory instead of file.trace.
      if (LogLocationInit) {
       trcRepoConfig.setProperty("listenerNames", "console file.trace");
      }
      else {
              //trace to memory only while no log location has been set yet
       trcRepoConfig.setProperty("listenerNames", "console trcMemory");
     }
  dataStore.updateConfig(trcRepoConfig);

      } //setConsoleOut



 /**
  * Sets the trace logger level. A name that Level.getLevel does not know is traced and ignored.
  */
 public static void setLevel(String strLevel)
      {
                // Be sure that desired trace level is valid
                if ( Level.getLevel(strLevel) == null )
                {
                 // not a valid level, so return
         writeTrace(Level.DEBUG_MIN,  "attempt to set invalid level: " + strLevel);
                 return;
                }

          // This writeTrace also creates the loggers if needed, so the init block below is
          // normally already done.
          writeTrace(Level.DEBUG_MIN,  "level is being set to: " + strLevel);

          if (!init)
        {
        init = true;
            new TMTPlog(); // initialize DataStore etc
        }

          // Set level
        DataStoreConfig trcRepoConfig =
        dataStore.getConfig("tmtpLogger.trc");
      trcRepoConfig.setProperty("level", strLevel);
      dataStore.updateConfig(trcRepoConfig);

      } //public static void setLevel(String strLevel)

     //    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //   These are the methods to write the log/trace information
    //   Each of these requires that you provide the method name that
    // you are invoking this log request from.
    //
    //    - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //
    //    writeMsg (Level, String) is the most bare-bones and generic
    //    of the msg log writing methods.  You would just supply the message
    //   to write and weren't bothered with needing to do tracing entry/exit
    //
    //    In the case where you are doing tracing entry/exit on
    //  objects... but maybe not in any sort of nested fashion,
    // you would probably use one of the following methods:
    //
    //    TMTPlog. writeTraceEntry(Level, Object, MethodName)
    //    TMTPlog. writeTraceExit(Level, Object, MethodName)
    //
    //    (If you were in a nested case and needed to specify the
    //  object it was in relation to, you would use the writeTrace
    //  method
    //
    public static void writeMsg (Level levl,String msg ){
        // Each writer creates the loggers lazily on first use; init is set once they exist, and
        // the constructor runs only once.
        if (!init) {
            initLoggers();
        }

        // to log a message with level, component, and method name
        msglogger.text(levl, "LogCmdtest", "main", msg);

    }
    public static void writeTraceEntry (Level levl, Object o, String methodname ){
        if (!init) {
            initLoggers();
        }
      trclogger.entry(levl, o, methodname);
    }
    public static void writeTraceExit (Level levl, Object o, String methodname ){
        if (!init) {
            initLoggers();
        }
        trclogger.exit(levl, o, methodname);
    }
    public static void writeTraceEntry (Level levl, Object o, String methodname, Object[] ins ){
        if (!init) {
            initLoggers();
       }
        trclogger.entry(levl, o, methodname,ins);
    }
    public static void writeTraceExit (Level levl, Object o, String methodname, Object[] ins ){
        if (!init) {
            initLoggers();
        }
        trclogger.exit(levl, o, methodname,ins);
    }
    public static void writeTraceEntry (Level levl, Object o, String methodname, Object in ){
        if (!init) {
            initLoggers();
        }
        trclogger.entry(levl, o, methodname,in);
    }
    public static void writeTraceExit (Level levl, Object o, String methodname, Object in ){
        if (!init) {
            initLoggers();
        }
        trclogger.exit(levl, o, methodname,in);
    }
    public static void writeTraceEntry (Level levl, Object o, String methodname, Object in, Object in2 ){
        if (!init) {
            initLoggers();
        }
        trclogger.entry(levl, o, methodname,in,in2);
    }
    public static void writeTrace (Level levl, Object o, String methodname, String trc ){
        if (!init) {
            initLoggers();
        }
        trclogger.text(levl, o, methodname,trc);
    }
     public static void writeTrace (Level levl, String trc ){
        if (!init) {
            initLoggers();
        }
        // The component and method names are fixed, so traces from this overload are not tied to
        // their caller.
        trclogger.text(levl, "LogCmdtest", "main",trc);
    }

} //class  TMTPlog
