package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.task.Task;

/**
 * Base class for report Task objects (Task.REPORTTASK, e.g. the historical reports task "10"):
 * a task without parameters or constraints.
 */
public class ReportAbstractTask extends Task
{

    public ReportAbstractTask()
    {
        m_type = Task.REPORTTASK;
    }

    public ReportAbstractTask(String UUID)
    {
        super(UUID);
        m_type = Task.REPORTTASK;
    }
}
