/*
 * Holds a task's three time constraints, three thresholds and a time frame as longs, and moves
 * them between memory and a database row through EAATaskConstraints_DBManager. Objects are built
 * with -1 in any field not given, or are filled from a row by load, which reads eight columns in a
 * fixed order. sync reloads the row for the current UUID, and persist updates or inserts depending
 * on the inherited m_exists_indb flag. The ResultSet constructor, sync, persist and delete each
 * set that flag. getTaskConstraints turns every row returned by the manager into one object.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/** This class contains the constraints specified for an EAA task. */
public class EAATaskConstraints extends TaskConstraints{
  //
  //  Attributes
  //  ==========
  //
  private long m_serviceTimeConstraint;
  private long m_renderTimeConstraint;
  private long m_roundTripTimeConstraint;
  
  /**
   * Every constructor except the ResultSet one sets the three thresholds to -1, so they change
   * only through their setters or load.
   */
  private long serviceTimeThreshold;
  private long renderTimeThreshold;
  private long roundTripTimeThreshold;

  /**
   * Also -1 from every constructor except the ResultSet one, and it is compared by equals along
   * with the other six values.
   */
  private long timeFrame;


  //
  //  Debug functions
  //  ===============
  //
  public void DBG_println(){
    // Prints the seven long values to standard output, but not the UUID.
    System.out.println("[EAATaskConstraints]");
    System.out.println("serviceTimeConstraint: " + m_serviceTimeConstraint);
    System.out.println("renderTimeConstraint: " + m_renderTimeConstraint);
    System.out.println("roundTripTimeConstraint: " + m_roundTripTimeConstraint);
    System.out.println("serviceTimeThreshold: " + serviceTimeThreshold);
    System.out.println("renderTimeThreshold: " + renderTimeThreshold);
    System.out.println("roundTripTimeThreshold: " + roundTripTimeThreshold);
    System.out.println("timeFrame: " + timeFrame);
  }


  //
  //  Construction
  //  ============
  //
  public EAATaskConstraints(){
    super();

    m_serviceTimeConstraint = -1;
    m_renderTimeConstraint = -1;
    m_roundTripTimeConstraint = -1;

    serviceTimeThreshold = -1;
    renderTimeThreshold = -1;
    roundTripTimeThreshold = -1;

    timeFrame = -1;
  }
  
  
  /**
   * The int arguments widen to long, so values passed here cannot exceed the int range even though
   * the fields and setters accept longs.
   */
  public EAATaskConstraints(String uuid, 
                            int serviceTimeConstraint, 
                            int renderTimeConstraint, 
                            int roundTripTimeConstraint){
    super(uuid);

    m_serviceTimeConstraint = serviceTimeConstraint;
    m_renderTimeConstraint = renderTimeConstraint;
    m_roundTripTimeConstraint=roundTripTimeConstraint;

    serviceTimeThreshold = -1;
    renderTimeThreshold = -1;
    roundTripTimeThreshold = -1;

    timeFrame = -1;
  }
  
  
  public EAATaskConstraints(int serviceTimeConstraint, 
                            int renderTimeConstraint, 
                            int roundTripTimeConstraint){
    super();

    m_serviceTimeConstraint = serviceTimeConstraint;
    m_renderTimeConstraint = renderTimeConstraint;
    m_roundTripTimeConstraint = roundTripTimeConstraint;

    serviceTimeThreshold = -1;
    renderTimeThreshold = -1;
    roundTripTimeThreshold = -1;

    timeFrame = -1;
  }
  
  
  public EAATaskConstraints(String uuid){
    super(uuid);

    m_serviceTimeConstraint = -1;
    m_renderTimeConstraint = -1;
    m_roundTripTimeConstraint = -1;

    serviceTimeThreshold = -1;
    renderTimeThreshold = -1;
    roundTripTimeThreshold = -1;

    timeFrame = -1;
  }
  
  
  /**
   * The caller must already have moved the cursor onto a row with next(), as getTaskConstraints
   * does, because load reads from the current row only.
   */
  public EAATaskConstraints(ResultSet resultSet) throws SQLException{
    super();
    load(resultSet);

    // Marking the object as stored makes a later persist call update the row instead of inserting
    // a duplicate.
    m_exists_indb = true;
  }
  
  
  /**
   * This overloads rather than overrides equals(Object), so collections calling equals(Object)
   * will not use it.
   */
  public boolean equals(EAATaskConstraints otherConstraints){
    return equals(otherConstraints, false);
  }
  
  
  /**
   * The result depends only on the seven long fields, so objects with different UUIDs but equal
   * values compare equal. A null argument throws a NullPointerException.
   */
  public boolean equals(EAATaskConstraints otherConstraints, boolean compareUUID){
    boolean rv = false;

    /*
     * Do we need to compare the UUID of the Constraints as well?
     */
    if(otherConstraints.m_serviceTimeConstraint == m_serviceTimeConstraint &&
       otherConstraints.m_renderTimeConstraint == m_renderTimeConstraint &&
       otherConstraints.m_roundTripTimeConstraint == m_roundTripTimeConstraint &&
       otherConstraints.serviceTimeThreshold == serviceTimeThreshold &&
       otherConstraints.renderTimeThreshold == renderTimeThreshold &&
       otherConstraints.roundTripTimeThreshold == roundTripTimeThreshold &&
       otherConstraints.timeFrame == timeFrame){
      rv = true;
    }

    return rv;
  }
  
  
  public long getServiceTimeConstraint(){
    return m_serviceTimeConstraint;
  }
  
  
  public void setServiceTimeConstraint(long stc){
    m_serviceTimeConstraint = stc;
  }
  
  
  public long getRenderTimeConstraint(){
    return m_renderTimeConstraint;
  }
  
  
  public void setRenderTimeConstraint(long rtc){
    m_renderTimeConstraint = rtc;
  }
  
  
  public long getRoundTripTimeConstraint(){
    return m_roundTripTimeConstraint;
  }
  
  
  public void setRoundTripTimeConstraint(long rttc){
    m_roundTripTimeConstraint = rttc;
  }
  
  
  public long getServiceTimeThreshold(){
    return serviceTimeThreshold;
  }
  
  
  public void setServiceTimeThreshold(long sttc){
    serviceTimeThreshold = sttc;
  }
  
  
  public long getRenderTimeThreshold(){
    return renderTimeThreshold;
  }
  
  
  public void setRenderTimeThreshold(long rttc){
    renderTimeThreshold = rttc;
  }
  
  
  public long getRoundTripTimeThreshold(){
    return roundTripTimeThreshold;
  }
  
  
  public void setRoundTripTimeThreshold(long rttc){
    roundTripTimeThreshold = rttc;
  }
  
  
  public long getTimeFrame(){
    return timeFrame;
  }
  
  
  public void setTimeFrame(long timeFrame){
    this.timeFrame = timeFrame;
  }
  
  
  public boolean sync() throws DBSyncException, DBNoSuchElementException{
    ResultSet resultSet = null;

    try{
      // The query is keyed by the current UUID; the manager's column order must match the order
      // load reads.
      resultSet = EAATaskConstraints_DBManager.instance().readEAATaskConstraints(m_UUID);

      // Only the first row is loaded; any further rows for the same UUID are ignored.
      if(resultSet.next()){
        load(resultSet);
      }
      else{
        // A missing row leaves all fields and the stored flag as they were.
        throw new DBNoSuchElementException("No EAATaskConstraints with uuid = " + m_UUID);
      }
    }
    catch(SQLException e){
      // Only the message of the SQLException is kept in the wrapping DBSyncException.
      throw new DBSyncException(e.getMessage());
    }
    finally{
      // Runs on every exit path; an exception thrown while closing replaces any exception already
      // in flight.
      try{
        if(resultSet != null)
          resultSet.close();
      }
      catch(SQLException e){
        throw new DBSyncException(e.getMessage());
      }
    }

    // Reached only after a row was found and loaded, so the object now mirrors a stored row.
    m_exists_indb = true;

    return true;
  }
  
  
  public void persist() throws DBPersistException{
    // Chooses update or insert by the stored flag, which new objects from the non-ResultSet
    // constructors do not set here.
    if(m_exists_indb)
      EAATaskConstraints_DBManager.instance().updateEAATaskConstraints(m_UUID, 
                                                                    m_serviceTimeConstraint, 
                                                                    m_renderTimeConstraint, 
                                                                    m_roundTripTimeConstraint, 
                                                                    serviceTimeThreshold, 
                                                                    renderTimeThreshold, 
                                                                    roundTripTimeThreshold,
                                                                    timeFrame);
    else{
      // The UUID returned by the insert replaces the current one, so later sync, update and delete
      // calls target the inserted row.
      m_UUID = EAATaskConstraints_DBManager.instance().persistEAATaskConstraints(m_UUID, 
                                                                    m_serviceTimeConstraint, 
                                                                    m_renderTimeConstraint, 
                                                                    m_roundTripTimeConstraint, 
                                                                    serviceTimeThreshold, 
                                                                    renderTimeThreshold, 
                                                                    roundTripTimeThreshold,
                                                                    timeFrame);

      m_exists_indb = true;
    }
  }
  
  
  public void delete() throws DBDeleteException{
    EAATaskConstraints_DBManager.instance().deleteEntry(m_UUID);
    
    // Clearing the flag means a later persist inserts the values again instead of updating.
    m_exists_indb = false;
  }
  
  
  /**
   * Returns an enumeration over a raw Vector; an empty table yields an empty enumeration, not an
   * exception.
   */
  public static Enumeration getTaskConstraints() throws DBSyncException, DBNoSuchElementException{
    Vector retval = new Vector();
    ResultSet resultSet = null;

    try{
      resultSet = EAATaskConstraints_DBManager.instance().readAllTaskConstraints();
  
      while(resultSet.next()){
        // Each object reads the row under the cursor and is marked as stored, so persist on it
        // will update.
        retval.addElement(new EAATaskConstraints(resultSet));
      }
    }
    catch(SQLException e){
      // A failure partway through drops the objects built so far, since the Vector is not
      // returned.
      throw new DBSyncException(e.getMessage());
    }
    finally{
      try{
        if(resultSet != null)
          resultSet.close();
      }
      catch(SQLException e){
        throw new DBSyncException(e.getMessage());
      }
    }

    return retval.elements();
  }
  
  
  /**
   * Reads columns 1 to 8 in order and returns 8, the number of columns consumed.
   */
  public int load(ResultSet resultSet) throws SQLException{
    int index = 0;

    String uuid = null;
    // A null UUID column becomes the empty string.
    index++; m_UUID = (null != (uuid = resultSet.getString(index)) ? uuid : "");
    // Per JDBC, getLong returns 0 for an SQL NULL, so a null column loads as 0 rather than -1.
    index++; m_serviceTimeConstraint       = resultSet.getLong(index);
    index++; m_renderTimeConstraint        = resultSet.getLong(index);
    index++; m_roundTripTimeConstraint     = resultSet.getLong(index);
    index++; serviceTimeThreshold = resultSet.getLong(index);
    index++; renderTimeThreshold = resultSet.getLong(index);
    index++; roundTripTimeThreshold = resultSet.getLong(index);
    index++; timeFrame = resultSet.getLong(index);

    return index;
  }
}
