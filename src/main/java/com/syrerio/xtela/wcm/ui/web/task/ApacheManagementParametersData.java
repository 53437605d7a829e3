/*
 * Holds the Apache management form data in the inherited UIParameters map, storing the chosen
 * operation under the "jobType" key. Its predicates tell which of the four operations that value
 * names: start, stop, start admin or stop admin. It is filled from a request map or from stored
 * ApacheManageTaskParameters.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheManageTaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.Map;

public class ApacheManagementParametersData extends UIParameters{
	public final static String JOB_TYPE = "jobType";
	
	public final static String START = "APACHE_START";
	public final static String STOP ="APACHE_STOP";
	public final static String START_ADMIN = "APACHE_START_ADMIN";
	public final static String STOP_ADMIN = "APACHE_STOP_ADMIN";
		
	public ApacheManagementParametersData() {
		super();
	}
	
	public ApacheManagementParametersData(Map requestData){

		super();
		setMap(requestData);
	}
	
	/**
	 * A null argument leaves the current operation unchanged.
	 */
	public void setData(ApacheManageTaskParameters theTaskParams){
		if(theTaskParams != null)
		{
			setOperation(theTaskParams.getOperation());
		}
	}
	
	public String getOperation()
	{
		return getString(ApacheManagementParametersData.JOB_TYPE);
	}
	
	public void setOperation(String value)
	{
		setString(ApacheManagementParametersData.JOB_TYPE,value);
	}
	
	/**
	 * Exact, case-sensitive comparison, so "apache_start" does not count as a start job.
	 */
	public boolean isStartJob()
	{
		return(getOperation().equals(ApacheManagementParametersData.START));
	}
	
	public boolean isStopJob()
	{
		return(getOperation().equals(ApacheManagementParametersData.STOP));
	}
	
	public boolean isStartAdminJob()
	{
		return(getOperation().equals(ApacheManagementParametersData.START_ADMIN));
	}

	public boolean isStopAdminJob()
	{
		return(getOperation().equals(ApacheManagementParametersData.STOP_ADMIN));
	}

}
