package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

/**
 *
 *   Task that can be used as a container for the task constraints
 *   associated with it.
 *
 */
public class ConstrainedTask extends Task implements Constrained
{
    protected TaskConstraints m_taskConstraints = null;

    public ConstrainedTask()
    {
    }

    public ConstrainedTask(String UUID)
    {
        super(UUID);
    }

    /**
     * Constraints can't be set through this class: this always throws, and getTaskConstraints
     * always returns null. Nothing in this class assigns m_taskConstraints.
     */
    public void setTaskConstraints(TaskConstraints constraints)
        throws IllegalConstraintsException
    {
        throw new IllegalConstraintsException("setTaskConstraints can't be called on ConstrainedTask!");
    }

    public TaskConstraints getTaskConstraints()
    {
        return null;
    }

    public void persist()
            throws DBPersistException
    {
        // Read before super.persist() so the check below still knows whether the task was stored
        // before this call.
        boolean prev_flag = m_exists_indb;
        super.persist();
        // on first persist the constraints are stored under the task's UUID, unless Task.persist
        // already stored them there
        if (!prev_flag && (null != m_taskConstraints) && !m_UUID.equals(m_taskConstraintsID))
        {
            m_taskConstraintsID = m_UUID;
            m_taskConstraints.setUUID(m_UUID);
            // Marks the constraints as not yet stored, so persist treats them as a new record.
            m_taskConstraints.set_exists_indb(false);
            m_taskConstraints.persist();
        }
    }
}
