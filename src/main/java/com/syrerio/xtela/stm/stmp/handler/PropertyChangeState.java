/*
 * Saves a monitor's six violation flags to a file and restores them from it, so they survive
 * between runs. deactivate copies the flags from the STMMonitor into this object through getState
 * and writes the object to a file named after the monitor's sub-transaction in the state
 * directory. The static activate reads that same file back, deletes it and returns the restored
 * object, or null when there is no file or it cannot be read. The file is therefore used once:
 * each deactivate leaves a file that the next activate consumes.
 */
package com.syrerio.xtela.stm.stmp.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.FormatterHelper;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Default Java serialization writes the six boolean fields. CLASS_NAME is static, so it is not
 * part of the saved file.
 */
public class PropertyChangeState implements Serializable
{
  private static final String CLASS_NAME = "PropertyChangeState";

  // fields
  private boolean                   responseCodeViolated;
  /**
   * Each flag holds the monitor property of the same-named getter below; for example,
   * searchViolationViolated holds getSearchStringViolationProperty.
   */
  private boolean                   searchViolationViolated;
  private boolean                   searchAffirmationViolated;
  private boolean                   roundTripTimeViolated;
  private boolean                   serviceTimeViolated;
  private boolean                   urlViolated;

  /**
   * Returns null in three cases: when no file exists, when opening it throws a SecurityException,
   * and when reading the object fails. The file is deleted in every case except when it is
   * missing. The returned object is not applied to the monitor here; only its getters expose the
   * restored flags.
   */
  public static PropertyChangeState activate( STMMonitor monitor, TraceLogger trcLogger )
  {
    if ( trcLogger.isLogging )
      trcLogger.entry( 128L, CLASS_NAME, "activate" );

    PropertyChangeState state = null;
    ObjectInput objectInput = null;
    FileInputStream fileInput = null;
    // This path must be built exactly as in deactivate, or activate will not find the file that
    // deactivate wrote.
    String filename = STMProperties.getStateDirectory() + File.separator + FormatterHelper.getSerialFilename( monitor.getSubTransaction() );

    // now open the file
    try
    {
      fileInput = new FileInputStream( filename );
    }
    catch ( SecurityException se )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "activate", "File can not be read due to security reasons" );
        trcLogger.exception( 512L, CLASS_NAME, "activate", se );
      }

      // A file that exists but cannot be opened is reported as a task event and then deleted, so
      // it does not block later activations.
      STMSubTransaction transaction = monitor.getSubTransaction();
      // -- send a failure event
      EventForwarder.uploadTaskEvent(50, 
                                     transaction.getEndPointID(), 
                                     transaction.getTransaction().getName(), 
                                     "Application Error: Failed to access file used to resume task", 
                                     trcLogger, 
                                     transaction.getTransaction().getEventForwarder().getEventFile());
      
      // now delete file
      File deleteFile = new File( filename );
      try
      {
        // The failure event below is sent only when delete throws a SecurityException; a false
        // return from delete is not examined.
        deleteFile.delete();
      }
      catch ( SecurityException se1 )
      {
        if ( trcLogger.isLogging )
        {
          trcLogger.text( 512L, CLASS_NAME, "activate", "Unable to delete activation file" );
          trcLogger.exception( 512L, CLASS_NAME, "activate", se1 );
        }
        // -- send a failure event
        EventForwarder.uploadTaskEvent(50, 
                                       transaction.getEndPointID(), 
                                       transaction.getTransaction().getName(), 
                                       "Application Error: Failed to delete file used to resume task", 
                                       trcLogger, 
                                       transaction.getTransaction().getEventForwarder().getEventFile());
      }
      if ( trcLogger.isLogging )
        trcLogger.exit( 256L, CLASS_NAME, "activate" );

      return state;
    }
    catch ( FileNotFoundException fnfe )
    {
      // no serialization files present... , have to exit
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 65536L, CLASS_NAME, "activate", "No serialization files present... returning from call to activate monitor object" );
        trcLogger.exit( 256L, CLASS_NAME, "activate" );
      }
      // A missing file is the ordinary case when no earlier deactivate left state behind. It
      // returns null without sending an event.
      return state;
    }

    try
    {
      // If readObject throws, the close on the next line is skipped; the finally block still
      // closes the underlying file stream.
      objectInput = new ObjectInputStream( fileInput );

      // activate state
      state = ( PropertyChangeState ) objectInput.readObject();
      objectInput.close();
    }
    catch ( ClassNotFoundException cnfe )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "activate", "Unable to reactivate state of event subsystem" );
        trcLogger.exception( 512L, CLASS_NAME, "activate", cnfe );
      }
    }
    catch ( Exception e )
    {
      // miscellaneous exceptions are only logged

      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "activate", "Unable to reactivate state of event subsystem" );
        trcLogger.exception( 512L, CLASS_NAME, "activate", e );
      }
    }
    finally
    {
      try
      {
        fileInput.close();
      }
      catch ( Exception e )
      {
        // already closed or cannot be closed; nothing more to do
      }
    }

    // then delete file
    File deleteFile = new File( filename );
    // The file is deleted even when deserialization failed, so a corrupt or incompatible file is
    // dropped rather than read again on the next activation.
    try
    {
      deleteFile.delete();
    }
    catch ( SecurityException se1 )
    {
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "activate", "Unable to delete activation file" );
        trcLogger.exception( 512L, CLASS_NAME, "activate", se1 );
      }
      STMSubTransaction transaction = monitor.getSubTransaction();
      // -- send a failure event
      EventForwarder.uploadTaskEvent(50, 
                                     transaction.getEndPointID(), 
                                     transaction.getTransaction().getName(), 
                                     "Application Error: Failed to delete file used to resume task", 
                                     trcLogger, 
                                     transaction.getTransaction().getEventForwarder().getEventFile());
    }

    if ( trcLogger.isLogging )
      trcLogger.exit( 256L, CLASS_NAME, "activate" );

    // return the state
    return state;
  }

  /**
   * getState runs before the write, so the file holds the monitor's flags as they stand at this
   * call. All failures are only traced: no event is sent, and the caller cannot tell that nothing
   * was saved.
   */
  public void deactivate( STMMonitor monitor, TraceLogger trcLogger )
  {
    if ( trcLogger.isLogging )
      trcLogger.entry( 128L, CLASS_NAME, "deactivate" );
   
    // -- copy the event subsystem state into this sub-object
    getState( monitor );
    // open the file
    FileOutputStream file = null;
    ObjectOutput objectOutput = null;
    
    String filename = STMProperties.getStateDirectory() + File.separator + FormatterHelper.getSerialFilename( monitor.getSubTransaction() );
    // now open the file
    try
    {
      // FileOutputStream replaces any existing file of the same name, so only the most recent
      // deactivate survives.
      file = new FileOutputStream( filename );
      objectOutput = new ObjectOutputStream( file );

      // save state
      objectOutput.writeObject( this );
      objectOutput.flush();
      // Closing the object stream also closes the file stream. The finally block closes the file
      // again only for the case where an exception skipped this close.
      objectOutput.close();
      
      if ( trcLogger.isLogging )
        trcLogger.text( 1024L, CLASS_NAME, "deactivate", "State of event subsystem saved successfully" );
    }
    catch ( Exception e )
    {
      // miscellaneous exceptions are only logged
    
      if ( trcLogger.isLogging )
      {
        trcLogger.text( 512L, CLASS_NAME, "deactivate", "Unable to save state of event subsystem" );
        trcLogger.exception( 512L, CLASS_NAME, "deactivate", e );
      }
    }
    finally
    {
      try
      {
        // file stays null when the FileOutputStream constructor itself throws.
        if ( file != null )
          file.close();
      }
      catch ( Exception e )
      {
        // already closed or cannot be closed; nothing more to do
      }
    }
    
    if ( trcLogger.isLogging )
      trcLogger.exit( 256L, CLASS_NAME, "deactivate" );    
  }

  /**
   * @return Returns the responseCodeViolated.
   */
  public boolean getResponseCodeProperty()
  {
    return responseCodeViolated;
  }
  
  /**
   * @return Returns the searchViolationViolated.
   */
  public boolean getSearchStringViolationProperty()
  {
    return searchViolationViolated;
  }
  
  /**
   * @return Returns the searchAffirmationViolated.
   */
  public boolean getSearchStringAffirmationProperty()
  {
    return searchAffirmationViolated;
  }

  /**
   * @return Returns the roundTripTimeViolated.
   */
  public boolean getRoundTripTimeProperty()
  {
    return roundTripTimeViolated;
  }

  /**
   * @return Returns the serviceTimeViolated.
   */
  public boolean getServiceTimeProperty()
  {
    return serviceTimeViolated;
  }
  
  /**
   * @return Returns the urlViolated.
   */
  public boolean getUrlProperty()
  {
    return urlViolated;
  }

  /**
   * Copies the six flags out of the monitor, one by one, into the fields that serialization will
   * write.
   */
  private void getState( STMMonitor monitor )
  {
    responseCodeViolated = monitor.getResponseCodeProperty();
    searchViolationViolated = monitor.getSearchStringViolationProperty();
    searchAffirmationViolated = monitor.getSearchStringAffirmationProperty();
    roundTripTimeViolated = monitor.getRoundTripTimeProperty();
    serviceTimeViolated = monitor.getServiceTimeProperty();
    urlViolated = monitor.getUrlProperty();
  }

  /**
   * The reverse of getState: pushes each stored flag back into the monitor through its matching
   * setter.
   */
  private void putState( STMMonitor monitor )
  {
    monitor.setResponseCodeProperty( responseCodeViolated );
    monitor.setSearchStringViolationProperty( searchViolationViolated );
    monitor.setSearchStringAffirmationProperty( searchAffirmationViolated );
    monitor.setRoundTripTimeProperty( roundTripTimeViolated );
    monitor.setServiceTimeProperty( serviceTimeViolated );
    monitor.setUrlProperty( urlViolated );
  }
}
