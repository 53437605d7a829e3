/*
 * Holds the Choose Task Name page's values under the public string keys in the map inherited from
 * UIParameters, using its typed setString, getString, setInt and getInt calls. The monitor-job
 * flag is the exception: it is a private field outside that map, so loading a map through setMap
 * never changes it. isEdit works from the original task name, reading a non-empty one as editing
 * an existing task.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.Map;

/**
 *  This class is used to maintain the values associated with the Choose Task Name page.
 */
public class ChooseTaskNameData extends UIParameters {


    public static final String TASK_NAME = "TASK_NAME";
    public static final String TASK_DESCRIPTION = "TASK_DESCRIPTION";
    public static final String ORIGINAL_TASK_NAME = "ORIGINAL_TASK_NAME";
    public static final String NORMALIZATION = "NORMALIZATION";
    public static final String REPORT_TYPE = "REPORT_TYPE";

    public ChooseTaskNameData() {
        monitorJob = false;
    }

    /**
     * Like the no-argument constructor, this one clears monitorJob, then loads the page values
     * from the given map.
     */
    public ChooseTaskNameData( Map map ) {
        monitorJob = false;
        setMap( map );
    }

    public void setTaskName( String newTaskName ) {
        setString( TASK_NAME, newTaskName );
    }

    public String getTaskName() {
        return getString( TASK_NAME );
    }

    public void setTaskDescription( String newTaskDescription ) {
        setString( TASK_DESCRIPTION, newTaskDescription );
    }

    public String getTaskDescription() {
        return getString( TASK_DESCRIPTION );
    }

    public void setNormalization( int newNormalization ) {
        setInt( NORMALIZATION, newNormalization );
    }

    public int getNormalization() {
        return getInt( NORMALIZATION );
    }

    public void setReportType( String newReportType ) {
        setString( REPORT_TYPE, newReportType );
    }

    public String getReportType() {
        return getString( REPORT_TYPE );
    }

    /**
     * Only this field is held outside the inherited map.
     */
    public void setMonitorJob( boolean newMonitorJob ) {
        monitorJob = newMonitorJob;
    }

    public boolean isMonitorJob() {
        return monitorJob;
    }

    public void setOriginalTaskName( String newOriginalTaskName ) {
        setString( ORIGINAL_TASK_NAME, newOriginalTaskName );
    }

    public String getOriginalTaskName() {
        return getString( ORIGINAL_TASK_NAME );
    }

    /**
     * A non-empty original name means edit mode: "" gives false and "Daily" gives true. The
     * original name must be set before this call, because equals is called on the returned value.
     */
    public boolean isEdit() {
        if ( getOriginalTaskName().equals( "" ) ) {
            return false;
        }
        return true;
    }

    private boolean monitorJob;
}
