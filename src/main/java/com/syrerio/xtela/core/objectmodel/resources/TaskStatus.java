package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents the status of one task on one endpoint, as stored
 * in the database.<p>
 *
 */
public class TaskStatus implements PersistentObject
{
    protected String             m_taskid;
    protected String             m_endpointid;
    protected String             m_taskstatus;
    protected String             m_attributes;
    protected long               m_modificationtime;
    protected boolean            m_exists_indb;

    /**
     *  Default Constructor so queries may be instantiated
     */
    public TaskStatus ()
    {
        m_taskid           = "";
        m_endpointid       = "";
        m_taskstatus       = "";
        m_attributes       = "";
        m_modificationtime = 0;
        m_exists_indb      = false;
    }

    /**
     *  Creates a new, not yet persisted status for a task and endpoint
     */
    public TaskStatus (String      taskid,
                       String      endpointid)
    {
        m_taskid           = taskid;
        m_endpointid       = endpointid;
        m_taskstatus       = "";
        m_attributes       = "";
        m_modificationtime = 0;
        m_exists_indb      = false;
    } 
    
    /**
     *  Creates a new, not yet persisted status for a task and endpoint
     */
    public TaskStatus (String      taskid,
                       String      endpointid,
                       String      taskstatus)
    {
        m_taskid           = taskid;
        m_endpointid       = endpointid;
        m_taskstatus       = taskstatus;
        m_attributes       = "";
        m_modificationtime = 0;
        m_exists_indb      = false;
    } 

    /**
     *  TaskID getter
     */
    public String getTaskID()
    {
        return m_taskid;
    }

    /**
     *  EndpointID getter
     */
    public String getEndpointID()
    {
        return m_endpointid;
    }

    /**
     *  Reference-passing getter
     */
    public String getTaskStatus()
    {
        return m_taskstatus;
    }

    /**
     *  Setter
     */
    public void setTaskStatus(String task_status)
    {
        m_taskstatus = task_status;
    }

    /**
     *  Reference-passing getter
     */
    public String getAttributes()
    {
        return m_attributes;
    }

    /**
     *  Setter
     */
    public void setAttributes(String attributes)
    {
        m_attributes = attributes;
    }

    /**
     *  Time stamp getter
     */
    public java.util.Date getModificationTime()
    {
        return new java.util.Date(m_modificationtime);
    }

    /**
     *  TimeStamp setter
     */
    public void setModificationTime(java.util.Date time)
    {
        if (time != null)
        {
            m_modificationtime = time.getTime();
        }
        else
        {
            m_modificationtime = 0;
        }
    }

    /**
     *  Reads this record from the database
     */
    public boolean sync() throws DBSyncException, 
                                 DBNoSuchElementException
    {
        ResultSet rset;
        if ((0 == m_taskid.length()) || (0 == m_endpointid.length()))
        {
            throw new DBSyncException("TaskStatus must have an initialized taskid and endpointid to be read.");
        }

        rset = TaskStatus_DBManager.instance().readEntry(m_taskid, m_endpointid);
        try
        {
            if (rset.next())
            {
                load(rset);
                rset.close();
            }
            else
            {
                throw new DBNoSuchElementException("No TaskStatus with taskid = " + m_taskid + ", endpointid = " + m_endpointid);
            }
        }
        catch (SQLException sqle)
        {
            throw new DBSyncException(sqle.getMessage());
        }
        finally
        {
            try
            {
                if (rset!=null) rset.close();
            }
            catch (SQLException sqle)
            {
                throw new DBSyncException(sqle.getMessage());
            }
        }
        m_exists_indb = true;

        return true;
    }

    /**
     * Persist this record to the database, inserting it if it is new and
     * updating it otherwise.
     */
    public void persist() throws DBPersistException
    {
        if ((0 == m_taskid.length()) || (0 == m_endpointid.length()))
        {
            throw new DBPersistException("TaskStatus must have an initialized taskid and endpointid to be persisted.");
        }

        if (! m_exists_indb)
        {
            TaskStatus_DBManager.instance().insertEntry(this);
            m_exists_indb = true;
        }
        else
        {
            TaskStatus_DBManager.instance().updateEntry(this);
        }
    }

    /**
     * Delete this object from the database.
     */
    public void delete() throws DBDeleteException
    {
        if ((0 == m_taskid.length()) || (0 == m_endpointid.length()))
        {
            throw new DBDeleteException("TaskStatus must have an initialized taskid and endpointid to be deleted.");
        }

        TaskStatus_DBManager.instance().deleteEntry(m_taskid, m_endpointid);;
        m_exists_indb = false;
    }

    /**
     * Delete all records of a task from the database
     * @param    task_id      The task ID on which all records will be deleted
     */
    public static void deleteAllForTaskID(String task_id) throws DBDeleteException
    {
        if ((null == task_id) || (0 == task_id.length()))
        {
            throw new DBDeleteException("deleteAllForTaskID requires an initialized taskid.");
        }

        TaskStatus_DBManager.instance().deleteAllForTaskID(task_id);;
    }

    /**
     * Delete all records of an endpoint from the database
     * @param    endpoint_id       The endpoint ID on which all records will be deleted
     */
    public static void deleteAllForEndpointID(String endpoint_id) throws DBDeleteException
    {
        if ((null == endpoint_id) || (0 == endpoint_id.length()))
        {
            throw new DBDeleteException("deleteAllForEndpointID requires an initialized endpointid.");
        }

        TaskStatus_DBManager.instance().deleteAllForEndpointID(endpoint_id);;
    }

    /**
     * Rather than set each status in the taskstatus table individually, we set them
     * all with one fell swoop here.
     * @param    endpoint_id      The endpoint record to be updated
     * @param    newTaskState     The state of the task
     */
    public static void updateStateForEndpointID(String endpoint_id, String newTaskState) throws DBPersistException
    {
        if ((null == endpoint_id) || (0 == endpoint_id.length()))
        {
            throw new DBPersistException("updateStateForEndpointID requires an initialized endpointid.");
        }

        if ((null == newTaskState) || (0 == newTaskState.length()))
        {
            throw new DBPersistException("updateStateForEndpointID requires an initialized newTaskState.");
        }

        TaskStatus_DBManager.instance().updateStateForEndpointID(endpoint_id, newTaskState);
    }

    /**
     * Rather than set each status in the taskstatus table individually, we set them
     * all with one fell swoop here.
     * @param    endpoint_id      The endpoint record to be updated
     * @param    newTaskState     The state of the task
     */
    public static void updateStateForDeletedEndpointID(String endpoint_id, String newTaskState)  throws DBPersistException
    {
        if ((null == endpoint_id) || (0 == endpoint_id.length()))
        {
            throw new DBPersistException("deleteAllForEndpointID requires an initialized endpointid.");
        }

        if ((null == newTaskState) || (0 == newTaskState.length()))
        {
            throw new DBPersistException("updateStateForEndpointID requires an initialized newTaskState.");
        }

        TaskStatus_DBManager.instance().updateStateForDeletedEndpointID(endpoint_id, newTaskState);
    }

    /**
     *  Utility functions
     */
    protected boolean get_exists_indb()
    {
        return m_exists_indb;
    }

    protected void set_exists_indb(boolean flag)
    {
        m_exists_indb = flag;
    }

    /**
     * Loads the object with data from a result set.
     * @param rset      The result set from which to read data
     * @return the index of the last column read
     */
    public int load (ResultSet rset) throws SQLException
    {
        String test;
        int   paramcount = 0;

        // Load values from result set
        test = rset.getString(++paramcount);
        m_taskid = (null != test) ? test : "";

        test = rset.getString(++paramcount);
        m_endpointid = (null != test) ? test : "";

        test = rset.getString(++paramcount);
        m_taskstatus = (null != test) ? test : "";

        test =rset.getString(++paramcount);
        m_attributes = (null != test) ? test : "";

        m_modificationtime = rset.getLong(++paramcount);

        return paramcount;
    }

    /**
     * Get a set of values for string formatting.
     * @return Name:Value pairs of each field in this object
     */
    public Object[] getFormatValues()
    {
        return new Object[] {
            "taskID",        PDVarChar.toValue(m_taskid),
            "endpointID",    PDVarChar.toValue(m_endpointid),
            "state",         PDVarChar.toValue(m_taskstatus),
            "attributes",    PDVarChar.toValue(m_attributes),
            "modtime",       PDInt64.toValue(m_modificationtime)};
    }

    /**
     * A friendly display of status
     */
    public void display()
    {
        System.out.println("\n[TaskStatus]");
        System.out.println("  taskid     = " + m_taskid);
        System.out.println("  endpointid = " + m_endpointid);
        System.out.println("  taskstatus = " + m_taskstatus);
        System.out.println("  attributes = " + m_attributes);
        System.out.println("  mod_time   = " + (new java.util.Date(m_modificationtime).toGMTString()));
        System.out.flush();
    }

    /**
     *  A class-level "read all" method
     */
    public static Vector getAllTasksStatus() throws DBSyncException
    {
        TaskStatus taskstatus;
        ResultSet  rset;
        Vector     v = new Vector();

        rset = TaskStatus_DBManager.instance().findAllTasksStatus();

        try
        {
            while (rset.next())
            {
                taskstatus = new TaskStatus();
                taskstatus.load(rset);
                v.addElement(taskstatus);
            }
        }
        catch (SQLException sqle)
        {
            throw new DBSyncException(sqle.getMessage());
        }
        finally
        {
            try
            {
                if (rset!=null)
                    rset.close();
            }
            catch (SQLException sqle)
            {
                throw new DBSyncException(sqle.getMessage());
            }
        }

        return v;
    }

    /**
     *  A class-level method
     *  Returns a map of all status for a particular task, keyed by endpoint ID
     */
    public static Map getTaskStatusByTaskID(String task_id) 
        throws DBSyncException
    {
        Hashtable  ht = new Hashtable();
        TaskStatus taskstatus;
        ResultSet  rset;

        rset = TaskStatus_DBManager.instance().findStatusByTaskID(task_id);

        try
        {
            while (rset.next())
            {
                taskstatus = new TaskStatus();
                taskstatus.load(rset);
                ht.put(taskstatus.m_endpointid, taskstatus);
            }
        }
        catch (SQLException sqle)
        {
            throw new DBSyncException(sqle.getMessage());
        }
        finally
        {
            try
            {
                if (rset!=null) rset.close();
            }
            catch (SQLException sqle)
            {
                throw new DBSyncException(sqle.getMessage());
            }
        }

        return ht;
    }

    /**
     *  A class-level method
     *  Returns a map of all status for a particular endpoint, keyed by task ID
     */
    public static Map getTaskStatusByEndpointID(String endpoint_id) 
        throws DBSyncException
    {
        Hashtable  ht = new Hashtable();;
        TaskStatus taskstatus;
        ResultSet  rset;

        rset = TaskStatus_DBManager.instance().findStatusByEndpointID(endpoint_id);

        try
        {
            while (rset.next())
            {
                taskstatus = new TaskStatus();
                taskstatus.load(rset);
                ht.put(taskstatus.m_taskid, taskstatus);
            }
        }
        catch (SQLException sqle)
        {
            throw new DBSyncException(sqle.getMessage());
        }
        finally
        {
            try
            {
                if (rset!=null) rset.close();
            }
            catch (SQLException sqle)
            {
                throw new DBSyncException(sqle.getMessage());
            }
        }

        return ht;
    }
}
