/*
 * Abstract base for endpoint monitoring beans that hold up to ten numbered entries and use -1 to
 * mark unset constraints. syncData loads a stored system monitoring task by the request's jobUUID.
 * It hands the task's parameters, constraints and event priorities to the subclass's setData,
 * which fills the bean.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

public abstract class EndpointMonitoringData extends UIParameters implements IWorkflowHTTPConstants {
    
    /**
     * Number of numbered slots; valid indexes are 0 to 9, e.g. isIndexValid(9) is true and
     * isIndexValid(10) is false.
     */
    public static final int TOTAL_ENTRIES = 10;
    public static final int DEFAULT_INT_CONSTRAINT_VALUE = -1;
    public static final int DEFAULT_LONG_CONSTRAINT_VALUE = -1;
    
    public boolean isDefaultConstraint(int constraint) {
        if (constraint == DEFAULT_INT_CONSTRAINT_VALUE) {
            return true;
        }
        return false;
    }
    
    public boolean isDefaultConstraint(long constraint) {
        if (constraint == (long) DEFAULT_LONG_CONSTRAINT_VALUE) {
            return true;
        }
        return false;
    }
    
    /**
     * True only when "persist" is present, non-empty and "false" in any case; a missing persist
     * value gives false.
     */
    public boolean isPopulate() {
        String persist = getString("persist");
        if (isStringValid(persist) && persist.equalsIgnoreCase("false")) {
            return true;
        }
        return false;
    }

    public boolean isReset() {
        String clearBean = getString("clearBean");
        if (isStringValid(clearBean) && clearBean.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }
    
    public boolean isStringValid(String string) {
        return (string != null && !string.equals(""));
    }
    
    public boolean isIndexValid(int index) {
        if (index>=0 && index <TOTAL_ENTRIES) {
            return true;
        }
        return false;
    }
    
    public abstract void setData(SystemMonitoringTaskParameters parameters, SystemMonitoringTaskConstraints constraints, SystemMonitoringAbstractTask taskObj, EventPriorityList eventPriorityList);
    
    /**
     * jobUUID is read before the map is cleared, since clearing removes it. If the sync fails, the
     * error is logged and the bean is left empty.
     */
    public void syncData() {
        // use jobUUID
        String jobUUID = getString("jobUUID");
        
        // Clear
        getMap().clear();

        // Sync
        SystemMonitoringAbstractTask taskObj;
        try {
            taskObj = new SystemMonitoringAbstractTask(jobUUID);
            taskObj.sync();
            // The generic parameters and constraints are cast to the system monitoring types that
            // setData expects.
            setData((SystemMonitoringTaskParameters)taskObj.getParameters(),(SystemMonitoringTaskConstraints)taskObj.getTaskConstraints(),taskObj,taskObj.getEventPriorityList());
        } catch (XtelaDBException e) {
          if (LogService.isLogging)
              LogService.exceptionMessage(this, "syncData()", e,
                      "BWAUG0001E");
        }
    }
}
