package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

/**
 * This class provides the virtual host endpoint selection which is
 * shared by several workflows.
 *
 */
public abstract class VirtualHostWorkflowUITask
	extends
		WorkflowUITask
{
	/**
	 * Holds the web site name between executeInitial and executeFinal.
	 */
	protected String jobVirtualHost;
	
	/** This method provides access to the virtual host of the job outside the
	 * virtual host subtask.
	 * @return String the jobVirtualHost
	 */
	public String getJobVirtualHost() { return jobVirtualHost; }

	/** Basic setter
	 * @param virtualHost jobVirtualHost to set
	 */
	public void setJobVirtualHost(String virtualHost) { jobVirtualHost = virtualHost; }
    
    /**
     * After the base class processing, reads the web site name of an
     * existing job's parameters into the job virtual host.
     * @see com.syrerio.xtela.core.ui.web.task.WorkflowUITask#executeInitial()
     */
    public void executeInitial()
    {
        // Base processing runs first so that the job parameters are available to read.
        super.executeInitial();
    
        String jobUUID = parameters.getJobUUID();
        // Only an existing job, one with a non-empty UUID, has a web site name to read. For a new
        // job the field is left as it is.
        if(jobUUID != null && !jobUUID.equals("")) {
            try {
                jobVirtualHost = ((WebServerParametersIF)(this.getJobParameters())).getWebSiteName();
            } catch (Exception e) {
                if (LogService.isLogging) LogService.exceptionMessage(this,"executeInitial()",e,"BWAUG0000E");
            }
        }
        
        
    }
    /**
     * Writes the job virtual host into the job parameters as the web site
     * name before the base class processing.
     * @see com.syrerio.xtela.core.ui.web.task.WorkflowUITask#executeFinal()
     */
    public void executeFinal()
    {
        // The name is written before the base class processing so that processing sees it. Any
        // failure, including parameters that do not implement WebServerParametersIF, is only
        // logged.
        try {
            ((WebServerParametersIF)(this.getJobParameters())).setWebSiteName(jobVirtualHost);
        } catch (Exception e) {
            if (LogService.isLogging) LogService.exceptionMessage(this,"executeFinal()",e,"BWAUG0000E");
        }
        super.executeFinal();
    }

}
