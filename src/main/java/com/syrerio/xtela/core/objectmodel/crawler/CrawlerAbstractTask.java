/*
 * Defines a crawler-type task that accepts only crawler-specific constraints and parameters. Each
 * setter keeps both the object and its UUID. Each getter returns the cached object or, if it was
 * dropped, rebuilds it from the UUID and syncs it from the database; it returns null when no UUID
 * is stored or loading fails. destroy removes the task through the superclass, then deletes the
 * parameter and constraint entries by UUID.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.util.Enumeration;

public class CrawlerAbstractTask extends ConstrainedTask {

  /**
   * Regular constructor.
   */
  public CrawlerAbstractTask()
  {
    // Tags the task with the type that the static getTasks below filter on.
    m_type = CRAWLERTASK;
  }

  /**
   * Create a new CrawlerTask object.
   */
  public CrawlerAbstractTask ( String name )
  {
    super(name);
    m_type = CRAWLERTASK;
  }

  /**
   * Anything that is not a CrawlerTaskConstraints is rejected and the current constraints stay
   * unchanged. The UUID is kept so getTaskConstraints can reload the object later.
   */
  public void setTaskConstraints( TaskConstraints taskConstraints ) throws IllegalConstraintsException {
    if ( taskConstraints instanceof CrawlerTaskConstraints ) {
      m_taskConstraints = taskConstraints;
      m_taskConstraintsID = taskConstraints.getUUID();
    } else {
      throw new IllegalConstraintsException("Invalid taskConstraints passed to CRAWLERTask");
    }
  }

  /**
  * @return The <B> CrawlerTaskConstraints </B> object associated with this task.
  **/
  public TaskConstraints getTaskConstraints()  {
    try {
      if ( m_taskConstraints != null ) {
        return m_taskConstraints;
      }
      // An empty UUID means no constraints were ever set, so there is nothing to load.
      if ( m_taskConstraintsID.equalsIgnoreCase("") ) {
        return null;
      }
      // The rebuilt object is cached before sync, so a failed sync must be cleared in the catch
      // below; otherwise the next call would return a half-loaded object.
      m_taskConstraints = new CrawlerTaskConstraints(m_taskConstraintsID);
      m_taskConstraints.sync();
      return m_taskConstraints;
    } catch ( Exception e ) {
      // Nothing can be done here; null is returned instead.
      m_taskConstraints = null;
    }
    return null;
  }

  /**
   * Set the parameters of a Crawler Task; the same parameter object is later returned
   * by getParameters.
   */
  public void setParameters(Parameters parameters) throws IllegalParametersException {
     if (parameters instanceof CrawlerTaskParameters) {
        m_taskParameters = (CrawlerTaskParameters) parameters;
        m_taskParametersID = ((CrawlerTaskParameters)parameters).getUUID();
     }
     else {
        throw new IllegalParametersException("Invalid parameters passed to CRAWLERTask");
     }
     }

  /**
  * @return The <B> CrawlerTaskParameters </B> object associated with this task.
  */
  public Parameters getParameters()
  {
    try
    {
      // Same lazy load as getTaskConstraints: the cached object comes first and an empty UUID
      // gives null. Otherwise the parameters are rebuilt by UUID and synced, and any failure
      // clears the cache and yields null.
      if (m_taskParameters != null)
        return m_taskParameters;
      if (m_taskParametersID.equalsIgnoreCase(""))
        return null;
      m_taskParameters = new CrawlerTaskParameters(m_taskParametersID);
      m_taskParameters.sync();
      return m_taskParameters;
    }catch(Exception e)
    {
      // Nothing can be done here; null is returned instead.
      m_taskParameters = null;
    }
    return null;
  }

  /**
  *	Remove this task and its children from DB
  **/
  public void destroy() throws DBDeleteException
  {
    // The task itself is removed first; if that throws, the parameter and constraint entries stay
    // in the database.
    super.destroy();
    // Each child entry is deleted only when a UUID was stored for it, and its cached object is
    // dropped with it.
    if (!m_taskParametersID.equals(""))
        {
          CrawlerTaskParameters_DBManager.instance().deleteEntry(m_taskParametersID);
          m_taskParameters = null;
        }
    if (!m_taskConstraintsID.equals(""))
        {
          CrawlerTaskConstraints_DBManager.instance().deleteEntry(m_taskConstraintsID);
          m_taskConstraints = null;
        }
  }

  public static Enumeration getTasks() throws DBSyncException, DBNoSuchElementException
  {
    return Task.getTasks(CRAWLERTASK);
  }

  public static Enumeration getTasks(EndPoint ep) throws DBSyncException, DBNoSuchElementException
  {
    return Task.getTasks(ep,CRAWLERTASK);
  }

}
