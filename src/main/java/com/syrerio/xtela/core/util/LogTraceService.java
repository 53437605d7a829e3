package com.syrerio.xtela.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * Writes trace output to a set of rotating files through static state, so every instance shares
 * one file set, one stream and one byte count.
 */
public class LogTraceService extends TraceService
{
  protected static boolean initialized = false; 
  protected static int     numFiles;
  protected static long    maxBytes;
  protected static File[]  files;
  
  protected static FileOutputStream   fos;
  protected static PrintWriter        out;
  protected static long               numBytes;
  
  
  /**
   * Only the first call has any effect; later calls return at once, even with other arguments.
   * File 0 is base.log and file j is base+j.log, so init("endpoint", 3, ...) uses endpoint.log,
   * endpoint1.log and endpoint2.log.
   */
  public static void init(String fileBase, int numberFiles, long maxSize) throws IOException
  {
    if (initialized)
      return;
    
    numFiles  = numberFiles;
    maxBytes  = maxSize;
    
    files     = new File[numFiles];
    
    for (int j = 0; j < numFiles; j++) {
      if (j == 0)
        files[j] = new File(fileBase+".log");
      else
        files[j] = new File(fileBase+j+".log");
    }
    
    // Rotating before the first write moves the previous run's base.log to base1.log instead of
    // truncating it.
    rotateLog();
    
    numBytes = 0;
    
    // This is set last so that logMsg prints to System.out until the files are ready.
    initialized = true;
  }
  
  
  /**
   * Shifts the files from the highest index down, so no file is overwritten before it has moved
   * on. The file at the last index is replaced. With one file the loop does not run and base.log
   * is truncated.
   */
  protected static void rotateLog() throws IOException
  {
    if (fos != null)
      fos.close();
    
    for (int j = numFiles-2; j >= 0; j--)
      if (files[j].exists())
        files[j].renameTo(files[j+1]);
    
    // FileOutputStream truncates files[0], which after the shift is always a new, empty log.
    fos = new FileOutputStream(files[0]);
    OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
    out = new PrintWriter(osw);
  }
  
  
  /**
   * Static and synchronized, so writes from all instances are serialized on the class lock.
   * numBytes counts message characters, not encoded bytes or line separators. The limit is checked
   * after the write, so a file can exceed maxBytes by one message.
   */
  protected static synchronized void logMsg(String message)
  {
    if (initialized) {
      out.println(message);
      // Flushing each message keeps the file current if the process dies.
      out.flush();
      numBytes += message.length();
      
      if (numBytes > maxBytes) {
        try {
          rotateLog();
        }
        catch (IOException ioe) {ioe.printStackTrace();}
        // The count is reset even when rotation failed, so the next attempt comes only after
        // another maxBytes characters.
        numBytes = 0;
      }
    }
    else {
      // Before init, messages go to standard output.
      System.out.println(message);
    }
  }
  
  
  /**
   * Log the message, if the facility switch setting is at the level 
   * specified. If NO SWITCH for the facility has been set for the 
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
   * @return false if the facility is out of the switch range,
   *         true in all other cases 
   * @see TraceService#checkSwitchLevel(int,int) 
   */
  public synchronized boolean log(int facility, int level, String message)
  {
    // A facility beyond the switch array, or a negative one, throws
    // ArrayIndexOutOfBoundsException, which becomes false. Before setSwitches, fSwitches is null
    // and the NullPointerException propagates.
    try {
      if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
        StringBuffer buffer = new StringBuffer(128);
        // The line format is "[class] [time: millis] message". The time part appears only with the
        // timestamp option.
        buffer.append("["+fClassName+"] ");  // append class name
        if (fTimestamp)
          buffer.append("["+"time: "+ System.currentTimeMillis() + "] ");
        buffer.append(message);
        logMsg(buffer.toString());
      }
      
      return true;
    }
    catch (ArrayIndexOutOfBoundsException x) {return false;}
  }

  /**
   * Log the message, if the facility switch setting is at the level
   * specified. If NO SWITCH for the facility has been set for the
   * service, this is defaulted to "off", and no logging will occur.
   *
   * The message arguments are used in a MessageFormat.format call.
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
  public synchronized boolean log(int facility, int level, String message, Object[] messageArgs)
  {
    try {
      if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("["+fClassName+"] ");  // append class name
        if (fTimestamp)
          buffer.append("["+"time: "+ System.currentTimeMillis() + "] ");
        // An IllegalArgumentException from a malformed pattern is not caught here.
        buffer.append(MessageFormat.format(message, messageArgs));
        logMsg(buffer.toString());
      }
      
      return true;
    }
    catch (ArrayIndexOutOfBoundsException x) {return false;}
  }

  /**
   * Writes with no switch check and always returns true.
   */
  public synchronized boolean logMessage(String message)
  {
    logMsg(message);
    return true;
  }
  
  /**
   * Log the stack trace, if the facility switch setting is at the level 
   * specified. If NO SWITCH for the facility has been set for the 
   * service, this is defaulted to "off", and no logging will occur. 
   *
   * <b>WARNING<b>
   * The facility is NOT checked against the valid range of switches
   *  set by setSwitches(), so you might want to be careful with the ones
   *  you use!
   *
   * You may use <code>checkSwitchLevel</code> to determine whether 
   * the stack trace would be output or not.
   * 
   * @param facility The facility number 
   * @param level The level number
   * @param t The throwable whose stack trace is logged
   * @return false if the facility is out of the switch range,
   *         true in all other cases 
   * @see TraceService#checkSwitchLevel(int,int) 
   */
  public boolean logStackTrace(int facility, int level, Throwable t)
  {
    // This method is not synchronized on the instance. logMsg still serializes the actual write.
    try {
      if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos);
        
        ps.print("["+fClassName+"] ");  // print class name
        if (fTimestamp)
          ps.print("["+"time: "+ System.currentTimeMillis() + "]");
        // Ends the header line so that the stack trace starts on a line of its own.
        ps.println();
        t.printStackTrace(ps);
        // The bytes are decoded with the platform default charset before they are written as
        // UTF-8.
        logMsg(new String(bos.toByteArray()));
      }
      
      return true;
    }
    catch (ArrayIndexOutOfBoundsException x) {return false;}
  }

  
  public static void main(String[] args) throws Exception
  {
    // Three files of about 5,000,000 characters each.
    LogTraceService.init("endpoint", 3, 5000000);
    // loadService creates a new instance, but the file state is static, so it writes to the
    // endpoint files set up above.
    TraceService defaultService = Trace.loadService("com.syrerio.xtela.core.util.LogTraceService");
    defaultService.setSwitches("1-5.7,6.3,9.5");
    defaultService.setClass("LogTraceService");
    // Facility 4 is switched at level 7, and 8 >= 7, so this is logged.
    defaultService.log(4,8,"Get ready for an error");
    Object[] messageArgs = {"java.lang.IllegalArgumentException"};
	  defaultService.log(4, 8, "The message will be {0}", messageArgs);
    
    for (long j = 0; j < 20000000; j++)
      defaultService.log(4,8, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
  }
}
