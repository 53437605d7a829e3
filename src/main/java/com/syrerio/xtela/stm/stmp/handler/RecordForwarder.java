/*
 * Sends each stringified statistics record to as many as three sinks. Closed records go to a
 * record log with a newline added; every record goes to a raw log without one; and, when the
 * uploader subsystem is on, each record goes to a BatchOutputStream for the parser service,
 * preceded by the transaction's endpoint id and a NUL byte. The log files are either this task's
 * own files or global writers from STMLogger, depending on task-based logging. The feature flags
 * are static and read from STMProperties once per class, so a failure that clears one turns that
 * feature off for every instance. The constructor opens the sinks, uploadRecord and
 * flushUploadStream use them, and terminate closes what this instance owns.
 */
package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.uploader.BatchOutputStream;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class RecordForwarder
{
  private static final String CLASS_NAME =  "RecordForwarder";
  /**
   * Read once when the class loads; every instance compares its own failure count against this
   * same limit.
   */
  private static final int RECORD_UPLOAD_FAILURE_LIMIT = STMProperties.getRecordUploadFailureLimit();
  
  // these fields are set to true if the corresponding
  // subsystem feature is enabled
  private static boolean recordSubsystemEnabled = STMProperties.getUploaderSubsystemEnabled();
  /**
   * These flags are static, so setting one to false in createRecordFile or createRawRecordFile
   * also stops that logging in every other RecordForwarder.
   */
  private static boolean recordLogging         = STMProperties.getRecordLogging();
  private static boolean rawRecordLogging      = STMProperties.getRawRecordLogging();
  
  // fields related to trace logging
  private TraceLogger trcLogger;
  
  // output streams
  private FileWriter                     recordFile;
  private FileWriter                     rawRecordFile;
  private BatchOutputStream              batchOutputStream;
  private STMAbstractTransaction         transaction;
  /**
   * Counted per instance, so each transaction gets its own set of upload-failure events.
   */
  private int                            recordUploadFailures;
  
  /**
   * Runs in order: the upload stream, then the record file, then the raw record file. A failure in
   * any step is traced, and reported as an event where shown, but the constructor never throws. A
   * stream that fails to open leaves batchOutputStream null, and every later method checks for
   * that.
   */
  public RecordForwarder( STMAbstractTransaction transaction )
  {
    this.transaction = transaction;
    trcLogger = STMLogger.getLogger( transaction.getTaskID() );
    
    if ( trcLogger.isLogging )
    {
      trcLogger.entry( 128L, CLASS_NAME, "constructor" );
      trcLogger.text( 1024L, CLASS_NAME, "constructor", "Record system enabled status => " + recordSubsystemEnabled );
      trcLogger.text( 1024L, CLASS_NAME, "constructor", "Record Logging => " + recordLogging );
      trcLogger.text( 1024L, CLASS_NAME, "constructor", "Raw record Logging => " + rawRecordLogging );
    }
    
    if ( recordSubsystemEnabled )
    {
      try
      {
        batchOutputStream = openUploadStream();
      }
      catch ( IOException ioe )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "constructor", "Failed opening output stream for statistics reporting." );
          trcLogger.exception( 512L, CLASS_NAME, "constructor", ioe );
        }
        
        // -- generate event for failure to open stream
        EventForwarder.uploadTaskEvent(50, 
                                       transaction.getEndPointID(), 
                                       transaction.getName(), 
                                       "Application Error: Failed opening output stream for statistics reporting",
                                       trcLogger, 
                                       transaction.getEventForwarder().getEventFile());
        
      }
    }
    
    STMProperties.getLoggingDirectory();
    transaction.getTaskID();
    
    if ( recordLogging )
      createRecordFile();
    
    if ( rawRecordLogging )
      createRawRecordFile();
  }
  
  /**
   * The closed flag only controls the record log. The raw log and the upload stream receive every
   * record, closed or not.
   */
  public void uploadRecord( STMSubTransaction subTransaction, String stringRecord, boolean closed )
  {
    if ( trcLogger.isLogging )
    {
      trcLogger.entry( 128L, CLASS_NAME, "uploadRecord" );
      trcLogger.text( 65536L, CLASS_NAME, "uploadRecord", "Uploading Stringified record => " + stringRecord );
    }

    if ( closed == true )
      logRecord( stringRecord );
    
    if ( rawRecordLogging )
      logRawRecord( stringRecord, rawRecordFile );
    
    // if the record subsystem is enabled, then output
    // the record to the batch output stream
    if ( recordSubsystemEnabled && batchOutputStream != null )
    {
      try
      {
        // the endpoint id goes ahead of each record: STMParserService takes it for the records after it
        batchOutputStream.write( ( transaction.getEndPointID() + "\0" ).getBytes() );
        // String.getBytes uses the platform default charset for both the endpoint id and the
        // record.
        batchOutputStream.write( stringRecord.getBytes() );
        batchOutputStream.markRecord();
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "uploadRecord", "IOException uploading transaction record" );
          trcLogger.exception( 512L, CLASS_NAME, "uploadRecord", e );
        }
        
        // Example with a limit of 3: failures 1 and 2 each send an event, failure 3 sends the
        // last-notification event, and failure 4 and later are only traced. With a limit of 1, the
        // first failure sends only the last notification. With a limit of 0 or less, no event is
        // ever sent.
        recordUploadFailures++;
        if ( recordUploadFailures < RECORD_UPLOAD_FAILURE_LIMIT )
        {
          // -- generate event for failure to upload stats record
          EventForwarder.uploadTaskEvent(50, 
                                         transaction.getEndPointID(), 
                                         transaction.getName(), 
                                         "Application Error: Failed to upload statistics record", 
                                         trcLogger, 
                                         transaction.getEventForwarder().getEventFile());
        }
        else if ( recordUploadFailures == RECORD_UPLOAD_FAILURE_LIMIT )
        {
          // one notification that this failure has been encountered RECORD_UPLOAD_FAILURE_LIMIT times, so notify user
          // and don't bother informing them of additional failures
          EventForwarder.uploadTaskEvent(50, 
                                         transaction.getEndPointID(), 
                                         transaction.getName(), 
                                         "Application Error: Failed to upload statistics record - last notification", 
                                         trcLogger, 
                                         transaction.getEventForwarder().getEventFile());
        }
      }
    }

    if ( trcLogger.isLogging )
      trcLogger.exit( 256L, CLASS_NAME, "uploadRecord" );    
  }
  
  /**
   * Pushes buffered records out before an event is sent, going by its trace text. Flush errors are
   * only traced, so the caller carries on regardless.
   */
  public void flushUploadStream() 
  { 
    if ( trcLogger.isLogging )
      trcLogger.entry( 128L, CLASS_NAME, "flushUploadStream" );
    
    if ( recordSubsystemEnabled && batchOutputStream != null )
    {
      try
      {
        if ( trcLogger.isLogging )
          trcLogger.text( 1024L, CLASS_NAME, "flushUploadStream", "Flushing upload stream before sending event" );
        
        batchOutputStream.flush( false );
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "flushUploadStream", "IOException flushing upload stream" );
          trcLogger.exception( 512L, CLASS_NAME, "flushUploadStream", e );
        }
      }
    }
    
    if ( trcLogger.isLogging )
      trcLogger.exit( 256L, CLASS_NAME, "flushUploadStream" );
  }
  
  /**
   * The recordLogging check stands in for a null check: the flag can only be true here if the
   * constructor set recordFile, because it only ever moves from true to false.
   */
  public void logRecord( String stringRecord )
  { 
    if ( recordLogging )
      logRecord( stringRecord, recordFile );
  }
  
  /**
   * The batch stream is closed even if its flush throws; if close also throws, that exception
   * replaces the flush one, and either is only traced. The log files are closed only under
   * task-based logging, because otherwise they are the global writers from STMLogger, which this
   * instance does not close.
   */
  public void terminate()
  {
    if ( trcLogger.isLogging )
      trcLogger.entry( 128L, CLASS_NAME, "terminate" );  
    
    if ( recordSubsystemEnabled && batchOutputStream != null )
    {
      // close batch output stream
      try
      {
        try
        {
          batchOutputStream.flush( false );
        }
        finally
        {
          batchOutputStream.close();
        }
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "terminate", "Unable to close batch output stream" );
          trcLogger.exception( 512L, CLASS_NAME, "terminate", e );
        }
      }
    }
    
    // close all open filehandles
    // if these loggers are task-based
    if ( recordFile != null && STMProperties.getTaskBasedLogging() )
    {
      if ( trcLogger.isLogging )
        trcLogger.text( 65536L, CLASS_NAME, "terminate", "Closing record logging stream" );
      
      try
      {
        recordFile.close();
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 16L, CLASS_NAME, "terminate", "Unable to close log file" );
          trcLogger.exception( 16L, CLASS_NAME, "terminate", e );
        }
      }
    }

    if ( rawRecordFile != null && STMProperties.getTaskBasedLogging() )
    {
      if ( trcLogger.isLogging )
        trcLogger.text( 65536L, CLASS_NAME, "terminate", "Closing raw record logging stream" );
      
      try
      {
        rawRecordFile.close();
      }
      catch ( IOException e )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 16L, CLASS_NAME, "terminate", "Unable to Unable to close log file" );
          trcLogger.exception( 16L, CLASS_NAME, "terminate", e );
        }
      }
    }
    
    // end of this function
    if ( trcLogger.isLogging )
      trcLogger.exit( 256L, CLASS_NAME, "terminate" );
  }
  
  /**
   * The failure is traced here, and the caller receives a new IOException carrying a fixed message
   * instead of the original exception.
   */
  private BatchOutputStream openUploadStream()
   throws IOException
  {
    try
    {
      BatchOutputStream bos = new BatchOutputStream( "com.syrerio.xtela.core.appsupport.parser.STMParserService", false );
      
      if ( trcLogger.isLogging )
        trcLogger.text( 65536L, CLASS_NAME, "openUploadStream", "Opening batch output stream: " + bos );
      
      return bos;
    }
    catch ( IOException e )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "openUploadStream", "Unable to create batch output stream" );
        trcLogger.exception( 512L, CLASS_NAME, "openUploadStream", e );
      }      
      
      throw new IOException( "Unable to create batch output stream" );
    }
  }
  
  private void createRecordFile()
  {
    // Under task-based logging, each task writes to its own file, named after its task id with a
    // .record suffix. Otherwise the shared writer from STMLogger is used, and a null from it turns
    // off record logging everywhere.
    String filename = STMProperties.getLoggingDirectory() + File.separator + transaction.getTaskID() + ".record";
    if ( STMProperties.getTaskBasedLogging() )
    {
      try
      {
        recordFile = new FileWriter( filename );
       
        if ( trcLogger.isLogging )
          trcLogger.text( 1024L, CLASS_NAME, "createRecordFile", "Created file: " + filename + " for statistics record logging" );
      }
      catch ( IOException ioe )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "createRecordFile", "Unable to create file" );
          trcLogger.exception( 512L, CLASS_NAME, "createRecordFile", ioe );
        }
        
        recordLogging = false;
      }
    }
    else
    {
      // get the global record logger
      recordFile = STMLogger.getRecordFile();
      
      if ( recordFile == null )
      {
        // couldn't create the file, so make sure we don't start trying to log
        // data to the file handle here
        recordLogging = false;
      }
    }
  }
  
  private void createRawRecordFile()
  {
    // The same choice as createRecordFile, for the raw log, which uses a .bos suffix.
    String filename = STMProperties.getLoggingDirectory() + File.separator + transaction.getTaskID() + ".bos";
    if ( STMProperties.getTaskBasedLogging() )
    {
      try
      {
        rawRecordFile = new FileWriter( filename );
       
        if ( trcLogger.isLogging )
          trcLogger.text( 1024L, CLASS_NAME, "createRecordFile", "Created file: " + filename + " for raw statistics record logging" );
      }
      catch ( IOException ioe )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "createRawRecordFile", "Unable to create file" );
          trcLogger.exception( 512L, CLASS_NAME, "createRawRecordFile", ioe );
        }
        
        rawRecordLogging = false;
      }
    }
    else
    {
      // get the global raw record logger
      rawRecordFile = STMLogger.getRawRecordFile();
      
      if ( rawRecordFile == null )
      {
        // couldn't create the file, so make sure we don't start trying to log
        // data to the file handle here
        rawRecordLogging = false;
      }
    }
  }
  
  /**
   * Adds a newline and flushes after each record, so the file is up to date after every call. Any
   * exception is caught and only traced, so logging never interrupts the upload.
   */
  private void logRecord( String stringRecord, FileWriter writer )
  {
    try
    {
      writer.write( stringRecord + "\n" );
      writer.flush();
    }
    catch ( IOException ioe )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "logRecord", "Failed to log record" );
        trcLogger.exception( 512L, CLASS_NAME, "logRecord", ioe );
      }
    }
    catch ( Exception e )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 16L, CLASS_NAME, "logEvent", "General exception" );
        trcLogger.exception( 16L, CLASS_NAME, "logEvent", e );
      }
    }
  }
  
  /**
   * Writes the record as given, with no separator added, and flushes. Only IOException is caught
   * here, unlike the newline-adding logRecord.
   */
  private void logRawRecord( String stringRecord, FileWriter writer )
  {
    try
    {
      writer.write( stringRecord );
      writer.flush();
    }
    catch ( IOException ioe )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "logRecord", "Failed to log record" );
        trcLogger.exception( 512L, CLASS_NAME, "logRecord", ioe );
      }
    }
  }
}
