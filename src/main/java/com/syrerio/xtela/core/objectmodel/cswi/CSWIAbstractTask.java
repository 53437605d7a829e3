/*
 * Task subclass tagged with the CSWITASK type that accepts only CSWITaskParameters, loads them
 * lazily from the database by their stored UUID, and deletes that parameters row when the task is
 * destroyed. The static getTasks overloads limit the inherited Task lookups to this type.
 */
package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

import java.util.Enumeration;

/**
 * Base class for CSWI related Task objects.
 *
 */
public class CSWIAbstractTask extends Task
{

    public CSWIAbstractTask()
    {
        // Both constructors set this tag, which the static getTasks overloads filter on.
        m_type = Task.CSWITASK;
    }

    public CSWIAbstractTask(String UUID)
    {
        super(UUID);
        m_type = Task.CSWITASK;
    }

    public void setParameters(Parameters params) throws IllegalParametersException
    {
        if (params instanceof CSWITaskParameters)
        {
            m_taskParameters = (CSWITaskParameters) params;
            // The UUID is kept alongside the cached object so that getParameters can reload it by
            // ID after destroy clears the cache.
            m_taskParametersID = ((CSWITaskParameters) params).getUUID();
        }
        else
            throw new IllegalParametersException("Invalid parameters passed to CSWITask");
    }

    public Parameters getParameters()
    {
        try
        {
            if (m_taskParameters != null)
                return m_taskParameters;

            if (m_taskParametersID.equalsIgnoreCase(""))
                return null;

            CSWITaskParameters params
                    = new CSWITaskParameters(m_taskParametersID);
            // The cache is set only after sync succeeds, so a failed load leaves it null and the
            // next call tries again; the catch returns null without logging anything.
            params.sync();
            m_taskParameters = params;

            return m_taskParameters;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // Need to destroy this, plus any references to it.
    public void destroy() throws DBDeleteException
    {
        super.destroy();

        // This runs after super.destroy, so if deleting the task throws, the parameters row is not
        // deleted.
        if (!m_taskParametersID.equals(""))
        {
            CSWITaskParameters_DBManager.instance().deleteEntry(m_taskParametersID);

            m_taskParameters = null;
        }
    }

    public static Enumeration getTasks() throws DBSyncException, DBNoSuchElementException
    {
        return Task.getTasks(Task.CSWITASK);
    }

    public static Enumeration getTasks(EndPoint endPoint) throws DBSyncException, DBNoSuchElementException
    {
        return Task.getTasks(endPoint, Task.CSWITASK);
    }
}
