package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.task.Task;

/**
 * This is the workflow interface for monitoring task workflows.
 *
 */
public interface IMonitoringWorkflow 
{
	/**
	 * This method is intended to tell us if there are any active monitors.
	 *
	 * @return <code>boolean</code> telling us of active monitors
	 */
	public boolean isAnyMonitorActive();
    /**
     * This method is intended to set a boolean that tells us whether or not
     * any monitors on the workflow were activated.
     * 
     * @param anyMonitorActive
     */
    public void setAnyMonitorActive( boolean anyMonitorActive);
    /**
     * This method is intended to get the normalization setting from the
     * workflow.
     * 
     * @return an integer normalization value
     */
    public int getNormalization();
    /**
     * This method is used to set the normalization value onto the constraints.
     *
     * @param aNormalization integer normalization constraint value
     */
    public void setNormalization(int aNormalization);
    /**
     * This method is intended to return the report type.
     * 
     * @return the report type
     */
    public String getReportType();
    /**
     * This method is called in order to set the report type.
     * 
     * @param reportType the report type
     */
    public void setReportType(String reportType);
    /**
     * This method returns the name of the job in progress.
     * 
     * @return job name
     */
    public String getJobName();
    /**
     * This method returns the job in progress.
     * 
     * @return Task job
     */    
    public Task getJob();
    /**
     * This method returns the job description.
     * 
     * @return descrip field
     */
    public String getJobDescription();
}
