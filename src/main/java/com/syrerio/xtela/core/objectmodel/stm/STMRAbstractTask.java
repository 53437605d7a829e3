/*
 * Task subclass typed as an STMR task whose parameters must be StmTaskParameters. Parameters are
 * kept both as an object and as a UUID, loaded lazily by that UUID, and deleted along with the
 * task; static lookups return STMR tasks overall or for one endpoint.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

import java.util.Enumeration;

public class STMRAbstractTask extends Task
{
	public STMRAbstractTask()
	{
		super();
		this.m_type=Task.STMRTASK;
	}

	public STMRAbstractTask(String name)
	{
		super(name);
		this.m_type=Task.STMRTASK;
	}
	
	public void setParameters(Parameters parameters) throws IllegalParametersException
	{
		
		// Any other Parameters type is rejected; storing the UUID lets getParameters reload the
		// object later.
		if(parameters instanceof StmTaskParameters )
		{
			m_taskParameters=(StmTaskParameters)parameters;
			m_taskParametersID=((StmTaskParameters)parameters).getUUID();
		}

		else
			throw new IllegalParametersException("Invalid parameters passed to STMTask");
	}

	/**
	 * @see Task#getParameters()
	 */
	public Parameters getParameters()
	{
		// Returns the cached object, else loads and syncs by UUID; any failure, including no
		// stored row, yields null instead of an exception.
		try 
		{
			
			if(m_taskParameters!=null)
				return m_taskParameters;	
				
			//empty string...return null
			if (m_taskParametersID.equalsIgnoreCase(""))
				return null;
			
			StmTaskParameters params=new StmTaskParameters(m_taskParametersID);
			//the task parameter object needs to be sync'd at this point
			params.sync();
			m_taskParameters=params;
			return m_taskParameters;
		}
		catch (Exception e) 
		{
			return null;
		}		
	}

	
	/**
	 * @see Task#destroy()
	 */
	public void destroy() throws DBDeleteException
	{
		// The task is removed through the superclass first, then its parameter row if a UUID is
		// set.
		super.destroy();
		if (!m_taskParametersID.equals("")){
			StmTaskParameters_DBManager.instance().deleteEntry(m_taskParametersID);
			m_taskParameters = null;
		}
	}

	public static Enumeration getTasks() throws DBSyncException ,DBNoSuchElementException
	{
		return (Task.getTasks(Task.STMRTASK));
	}

	/**
	 * returns an enumeration of the STMR tasks associated with the given endpoint
	 */

  	public static Enumeration getTasks(EndPoint endpoint) throws DBSyncException, DBNoSuchElementException
  	{
    		return(Task.getTasks(endpoint,Task.STMRTASK));
  	}

}
