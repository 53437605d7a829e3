/*
 * Task subclass tagged with the EAATASK type that carries both parameters and, through
 * ConstrainedTask, constraints. Each is accepted only as its EAA subtype, cached together with its
 * UUID, reloaded lazily from the database by that UUID, and deleted along with the task. The
 * static getTasks overloads limit the inherited Task lookups to this type.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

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

/**
 * Base class for EAA related Task objects.
 *
 */
public class EAAAbstractTask extends ConstrainedTask
{

    public EAAAbstractTask()
    {
        m_type = Task.EAATASK;
    }

    public EAAAbstractTask(String UUID)
    {
        super(UUID);
        m_type = Task.EAATASK;
    }

    public void setTaskConstraints(TaskConstraints cons) throws IllegalConstraintsException
    {
        if (cons instanceof EAATaskConstraints)
        {
            // Keeping the UUID with the object lets getTaskConstraints reload it by ID after the
            // cache is cleared, for example by destroy.
            m_taskConstraints = cons;
            m_taskConstraintsID = cons.getUUID();
        }
        else
            throw new IllegalConstraintsException("Invalid taskConstraints passed to EAATask");
    }

    /**
     * Loads lazily and caches. It returns null when the ID is empty or when loading throws, after
     * printing a stack trace of the failure.
     */
    public TaskConstraints getTaskConstraints()
    {
        try
        {
            if (m_taskConstraints != null)
                return m_taskConstraints;

            if (m_taskConstraintsID.equalsIgnoreCase(""))
                return null;

            // The new object is cached before sync runs, so on failure the catch block must reset
            // the field to null; otherwise later calls would return an object that was never
            // loaded.
            m_taskConstraints
                    = new EAATaskConstraints(m_taskConstraintsID);
            m_taskConstraints.sync();

            return m_taskConstraints;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            m_taskConstraints = null;
            return null;
        }
    }

    public void setParameters(Parameters params) throws IllegalParametersException
    {
        if (params instanceof EAATaskParameters)
        {
            m_taskParameters = (EAATaskParameters) params;
            m_taskParametersID
                    = ((EAATaskParameters) params).getUUID();
        }
        else
            throw new IllegalParametersException("Invalid parameters passed to EAATask");
    }

    /**
     * Same lazy load as getTaskConstraints, and here too a failure prints a stack trace before
     * returning null.
     */
    public Parameters getParameters()
    {
        try
        {
            if (m_taskParameters != null)
                return m_taskParameters;

            if (m_taskParametersID.equalsIgnoreCase(""))
                return null;

            // This follows the same ordering as getTaskConstraints: the field is assigned before
            // sync, which is why the catch resets m_taskParameters.
            m_taskParameters
                    = new EAATaskParameters(m_taskParametersID);
            m_taskParameters.sync();

            return m_taskParameters;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            m_taskParameters = null;
            return null;
        }
    }

    // Need to destroy this, plus any references to it.
    public void destroy() throws DBDeleteException
    {
        // The task record is removed first; if that throws, neither the parameters row nor the
        // constraints row is deleted.
        super.destroy();

        if (!m_taskParametersID.equals(""))
        {
            EAATaskParameters_DBManager.instance().
                    deleteEntry(m_taskParametersID);

            m_taskParameters = null;
        }


        // Constraints are checked separately from parameters, so a task with only one of them
        // attached still has that one removed.
        if (!m_taskConstraintsID.equals(""))
        {
            EAATaskConstraints_DBManager.instance().
                    deleteEntry(m_taskConstraintsID);

            m_taskConstraints = null;
        }
    }

    public static Enumeration getTasks() throws DBSyncException,
            DBNoSuchElementException
    {
        // Limits the inherited lookup to tasks whose type tag is EAATASK, the tag both
        // constructors set.
        return Task.getTasks(Task.EAATASK);
    }

    public static Enumeration getTasks(EndPoint endPoint) throws DBSyncException, DBNoSuchElementException
    {
        return Task.getTasks(endPoint, Task.EAATASK);
    }
}
