/*
 * Represents a task of the STM type that accepts only STM parameter and constraint objects and
 * keeps each one both as a loaded object and as a UUID string, so the object can be rebuilt from
 * its ID on first access. The delete and destroy paths call the superclass first. The destroy
 * paths then remove the parameter and constraint entries by ID through their singleton DB
 * managers. Most of them also clear the task's web detailer archive directory on disk. Static
 * helpers list the tasks of this type.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.io.File;
import java.util.Enumeration;

public class StmAbstractTask extends com.syrerio.xtela.core.task.ConstrainedTask
{
	public static String PAV_ENABLED = "PAV_ENABLED";
	public static String PAV_DISABLED = "PAV_DISABLED";

	// Constructors
  public StmAbstractTask()
  {
    // Tags the task with the STM type code, the same code the static getTasks methods pass as
    // their filter.
    m_type = com.syrerio.xtela.core.task.Task.STMTASK;
  }
  public StmAbstractTask(String name)
  {
    super(name);
    m_type = com.syrerio.xtela.core.task.Task.STMTASK;
  }

  // ---- public methods ----
  public void setTaskConstraints(com.syrerio.xtela.core.task.TaskConstraints taskConstraints)
                                                                            throws com.syrerio.xtela.core.task.IllegalConstraintsException
  {
    // The ID is stored alongside the object so getTaskConstraints can reload the constraints after
    // the cached object has been cleared.
    if (taskConstraints instanceof StmTaskConstraints)
    {
      m_taskConstraints = taskConstraints;
      m_taskConstraintsID = taskConstraints.getUUID();
    }
    else
    {
      throw new com.syrerio.xtela.core.task.IllegalConstraintsException("Invalid taskConstraints passed to STMTask");
    }
  }

  public com.syrerio.xtela.core.task.TaskConstraints getTaskConstraints()
  {
    try
    {
      // A cached object wins. An empty ID means no constraints are attached, so the result is
      // null. Otherwise the constraints are built from the ID and synced.
      if ( null != m_taskConstraints)
      {
        return m_taskConstraints;
      }
      else if ( m_taskConstraintsID.equalsIgnoreCase( "") )
      {
        return null;
      }
  
     // For example, with no cached object and ID "c1", this builds the constraints for "c1", and
     // sync loads them. Later calls return that cached object without syncing again.
     m_taskConstraints = new StmTaskConstraints( m_taskConstraintsID);
      m_taskConstraints.sync();
      return m_taskConstraints;
    }
    catch (Exception e)
    {
      // Any exception, including one from a null ID, clears the cache so that the next call
      // retries the load instead of reusing a half-loaded object.
      m_taskConstraints = null;
      return null;
    }
  }

  
  public void setParameters(com.syrerio.xtela.core.task.Parameters parameters)
                            throws com.syrerio.xtela.core.task.IllegalParametersException
  {
    // Only StmTaskParameters is accepted; the UUID is kept so getParameters can rebuild the object
    // lazily.
    if ( parameters instanceof StmTaskParameters)
    {
      m_taskParameters = (StmTaskParameters) parameters;
      m_taskParametersID = ((StmTaskParameters) parameters).getUUID();
    }
    else
    {
      throw new com.syrerio.xtela.core.task.IllegalParametersException("Invalid parameters passed to STMTask");
    }
  }

  public com.syrerio.xtela.core.task.Parameters getParameters()
  {
    try
    {
      // Same lazy-load rules as getTaskConstraints: cached object, then empty ID gives null, then
      // load from the ID and sync.
      if ( null != m_taskParameters)
      {
        return m_taskParameters;
      }
      else if ( m_taskParametersID.equalsIgnoreCase( "") )
      {
        return null;
      }

      m_taskParameters = new StmTaskParameters( m_taskParametersID);
      m_taskParameters.sync();

      return m_taskParameters;

    }
    catch (Exception e)
    {
      m_taskParameters = null;
      return null;
    }
  }

  public void delete() throws DBDeleteException
  {
  
    // Unlike destroy, this leaves the parameter and constraint entries in place and removes only
    // the archive directory after the superclass delete.
    super.delete();
    deleteWebDetailerRecords();
  }

  public void destroy(String transID) throws DBDeleteException
  {
    // The superclass runs first, so if it throws, the parameter and constraint entries and the
    // archive are left untouched.
    super.destroy( transID);
    
    if ( !m_taskParametersID.equals( ""))
    {
      StmTaskParameters_DBManager.instance().deleteEntry( m_taskParametersID);
      m_taskParameters = null;
    }
    
    if ( !m_taskConstraintsID.equals( ""))
    {
      // Transaction constraints keyed by the same constraints ID are removed before the
      // constraints entry itself.
      StmTransConstraints_DBManager.instance().deleteStmTransConstraints( m_taskConstraintsID);
      StmTaskConstraints_DBManager.instance().deleteEntry( m_taskConstraintsID);
      m_taskConstraints = null;
    }
    
    deleteWebDetailerRecords();
  }

  public void destroy( boolean webDetailerRecords) throws DBDeleteException
  {
    super.destroy( webDetailerRecords);

    if ( !m_taskParametersID.equals( ""))
    {
      StmTaskParameters_DBManager.instance().deleteEntry( m_taskParametersID);
      m_taskParameters = null;
    }
    
    if ( !m_taskConstraintsID.equals( ""))
    {
      StmTransConstraints_DBManager.instance().deleteStmTransConstraints( m_taskConstraintsID);
      StmTaskConstraints_DBManager.instance().deleteEntry( m_taskConstraintsID);
      m_taskConstraints = null;
    }
    
    // The flag is also passed to the superclass; the archive is cleared here only when it is true.
    if (webDetailerRecords)
    {
      deleteWebDetailerRecords();
    }
  }
  
  public void destroy() throws DBDeleteException
  {
    super.destroy();
    
    if ( !m_taskParametersID.equals( ""))
    {
      StmTaskParameters_DBManager.instance().deleteEntry( m_taskParametersID);
      m_taskParameters = null;
    }
    
    if ( !m_taskConstraintsID.equals( ""))
    {
      StmTransConstraints_DBManager.instance().deleteStmTransConstraints( m_taskConstraintsID);
      StmTaskConstraints_DBManager.instance().deleteEntry( m_taskConstraintsID);
      m_taskConstraints = null;
    }
    
    deleteWebDetailerRecords();
  }
  
  private void deleteWebDetailerRecords()
  {
    String rootDir = com.syrerio.xtela.core.security.LocalDomain.instance().getAppDirString("STI");
    // For example, root "/app/sti" and UUID "u1" give "/app/sti/wd_archive/u1".
    String taskEntryDir = rootDir + File.separator + "wd_archive"+File.separator + m_UUID;
    File entry = new File(taskEntryDir);
    if (entry.exists())
    {
      String[] emListing = entry.list();
  
      for (int i=0; i<emListing.length; i++)
      {
        String emPath = entry.getAbsolutePath()+File.separator+emListing[i];
        File em = new File(emPath);
        // Only subdirectories are removed, each through the recursive deleteDir.
        if (em.exists())
          if (em.isDirectory())
            deleteDir(em);
      }
      
      // all archive entries cleared
      // delete the task's archive directory
      entry.delete();
    }
  }
  
  /**
   * Deletes depth-first: files and nested directories go before the directory itself, because
   * File.delete needs the directory to be empty.
   */
  private void deleteDir(File dir)
  {
    String[] fileList = dir.list();
    for (int x=0; x<fileList.length; x++)
    {
      String filePath = dir.getAbsolutePath()+File.separator+fileList[x];
      File f = new File(filePath);
      if (f.isDirectory())
        deleteDir(f);
      else
        f.delete();
    }
    dir.delete();
  }

  public static Enumeration getTasks()
               throws DBSyncException, DBNoSuchElementException
  {
    // Delegates to the generic task lookup, filtered by the STM type code set in the constructors.
    return com.syrerio.xtela.core.task.Task.getTasks(com.syrerio.xtela.core.task.Task.STMTASK);
  }
  public static Enumeration getTasks(com.syrerio.xtela.core.objectmodel.resources.EndPoint endPoint)
               throws DBSyncException, DBNoSuchElementException
  {
    return com.syrerio.xtela.core.task.Task.getTasks(endPoint, com.syrerio.xtela.core.task.Task.STMTASK);
  }
}
