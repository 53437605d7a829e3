package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Executable;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.ui.resources.ErrorMessageResource;
import com.syrerio.xtela.core.ui.resources.LabelResource;

/**
 * The abstract base class for XTELA UITasks.
 */
public abstract class UITask implements Executable
{
    /** 
	 * The name of the view that this task will present. 
	 * <P>
	 */
    protected String view = "";
    
    /** 
	 * The bean from which this class obtains data to initialize the view. 
	 * <P>
	 * The bean from which this class will draw data to initialize the
	 * web form.
	 */
    protected Object viewbean = null;

    /** 
	 * The parameters received by the task. 
	 * <P>
	 * The parameters are replaced by <tt>setParameters(UIParameters)</tt>.
	 * The <tt>execute(Parameters)</tt> method passes its parameters on to
	 * <tt>execute(UIParameters, UIContext)</tt>.
	 */
    protected UIParameters parameters = new UIParameters();

	/**
	 * The context in which the task is executing. 
	 * <P>
	 * Currently the only context is HTTPUIContext, which relates to the
	 * servlet environment.
	 */
	protected UIContext context = null;
	
	/**
	 * The standard errors that occur in this system and their messages.
	 */
	protected static ErrorMessageResource errors = new ErrorMessageResource();
	
	/**
	 * The standard messages and labels used on the UI.
	 */
	protected static LabelResource labels = new LabelResource();

	/**
	 * Runs the task based on the current parameters and context.
	 * @exception ExecutionFailedException if the task is unable to execute properly.
	 */
	public abstract void execute() throws ExecutionFailedException;

	/**
	 * Gets the UITaskInfo describing this task.
	 * @return the UITaskInfo describing this task.
	 */
	abstract public UITaskInfo getUITaskInfo();

    /** 
	 * Gets the UITaskInfo describing this task.
	 * <P>
	 * By default the flag is ignored and the result of getUITaskInfo() is returned.
	 * @param cloneParms whether to clone the parameters
	 * @return the UITaskInfo describing this task.
	 */
	public UITaskInfo getUITaskInfo(boolean cloneParms)
	{
		return getUITaskInfo();
	}

    /** 
	 * Gets an instance of a UIParameters for this task.
	 * <P>
	 * Subclasses may override this to allow external objects to obtain
	 * a UIParameters object of the correct type to set the task parameters.
	 * @return an empty UIParameters object.
	 */
	public UIParameters getParametersInstance()
	{
		return new UIParameters();
	}

    /** 
	 * Runs the task based on the specified parameters and context.
	 * <P>
	 * This allows a servlet or user interface to control the task
	 * and for the task to communicate results back through the servlet.
	 * @param parameters the parameters to use for the execution of the task.
	 * @param context the context (in this case probably a servlet) that invoked this task.
	 * @exception ExecutionFailedException if the task is unable to execute properly.
	 */	
	public void execute(UIParameters parameters, UIContext context) 
		throws ExecutionFailedException
	{
		try
		{
			setParameters(parameters);
			setContext(context);
		}
		catch (IllegalParametersException e)
		{
			/* The parameters were set and did not validate. */
			throw new ExecutionFailedException(e.getMessage());
		}
			
		execute();
	}

    /** 
	 * Sets the parameters used by this task.
	 * @param parameters the parameters to use for the execution of the task.
	 * @exception IllegalParametersException if the parameters are not valid.
	 */	
	public void setParameters(UIParameters parameters) throws IllegalParametersException
	{
		this.parameters = parameters;
		// subclasses should override
	}

    /** 
	 * Sets the context for the execution of this task.
	 * @param context the context (in this case probably a servlet) that invoked this task.
	 */	
	public void setContext(UIContext context)
	{
		this.context = context;
	}

	public UIContext getContext()
	{
		return context;
	}

    /** 
	 * Runs the task based on the specified parameters and the current context.
	 * @param parameters the parameters to use for the execution of the task.
	 * @exception ExecutionFailedException if the task is unable to execute properly.
	 */	
	public void execute(Parameters parameters) throws ExecutionFailedException
	{
		if (parameters instanceof UIParameters)
			execute((UIParameters) parameters, context);
		else
			throw new ExecutionFailedException("parameters not of type UIParameters");
	}
			
    /** 
	 * Sets the parameters used by this task; parameters that are not UIParameters are ignored.
	 * @param parameters the parameters to use for the execution of the task.
	 * @exception IllegalParametersException if the parameters are not valid.
	 */	
	public void setParameters(Parameters parameters) throws IllegalParametersException
	{
		if (parameters instanceof UIParameters)
			setParameters((UIParameters) parameters);
	}

    /** 
	 * Gets the parameters used by this task.
	 * @return the parameters used by this task.
	 */	
	public Parameters getParameters()
	{
		return parameters;
	}
			
	/**
	 * Whether this task can start.
	 * <P>
	 * Currently tasks do not care.
	 */
	public boolean start()
	{
		return true;
	}

	/**
	 * Stops this Task.
	 * <P>
	 * Currently tasks do not care.
	 */
	public void stop(int reason)
	{
	}

	/** 
	 * Tests the validity of a string parameter.
	 * @return whether the value is non-null and non-empty.
	 */
	protected boolean isValidParameter(String param)
	{
		return param != null && !param.equals("");
	}
	
	/** 
	 * Tests the validity of a string parameter as a long.
	 * @return whether the value can be parsed into a long.
	 */
	protected boolean isValidLongParameter(String param)
	{
		boolean ok = false;
		try
		{
			Long.parseLong(param);
			ok = true;
		}

		catch (NumberFormatException e) {}
		return ok;
	}

	/** Tests the validity of a string parameter as a Float.
	 *  @return whether the value can be parsed into a float.
	 */
	protected boolean isValidFloatParameter(String param)
	{
		boolean ok = false;
		try
		{
			if (param != null)
			{
				Float.valueOf(param);
				ok = true;
			}
		}
		catch (NumberFormatException e) {}
		return ok;
	}

	/** 
	 * Converts a string parameter in seconds to milliseconds as a long.
	 * <P>
	 * @return the parsed long time.
	 */
	protected long longTimeToFloat(String param)
	{
		return (long) (Float.valueOf(param).floatValue() * 1000);
	}
	
	/** 
	 * Converts a string parameter in seconds to milliseconds as an int.
	 * <P>
	 * @return the parsed int time.
	 */
	protected int intTimeToFloat(String param)
	{
		return (int) (Float.valueOf(param).floatValue() * 1000);
	}
	
	/**
	 * Tests the validity of a string parameter as an int.
	 * @return whether the value can be parsed into an int.
	 */
	protected boolean isValidIntegerParameter(String param) 
	{
		boolean ok = false;

		try
		{
			Integer.parseInt(param);
			ok = true;
		}
		catch (NumberFormatException e) {}
		return ok;
	}
	
	/**
	 * Tests the validity of an array parameter.
	 * <P>
	 * @return whether the value is non-null.
	 */
	protected boolean isValidArrayParameter(Object[] array)
	{
		return (array!=null);
	}

	/** 
	 * Gets the name of the view to display.  
	 * @return the name of the view to use to display the completed
	 * web page.
	 */
	public String getView()
	{
		return view;
	}

	/** 
	 * Sets the name of the view to display.  
	 * @param view the name of the view to use to display the completed
	 * web page.
	 */
	public void setView(String view)
	{
		this.view = view;
	}

	/** 
	 * Gets the view bean to use to fill out the view.
	 * @return the bean to use to display the completed
	 * web page.
	 */
	public Object getViewBean()
	{
		return viewbean;
	}

	/** 
	 * Sets the view bean to use to fill out the view.
	 * @param viewbean the bean to use to display the completed
	 * web page.
	 */
	public void setViewBean(Object viewbean)
	{
		this.viewbean = viewbean;
	}
	
	/**
	 * Returns a value from the completion set that indicates how this task finished. 
	 * @return the value indicating how this task finished. 
	 */
	public Integer getCompletionValue()
	{
		return parameters.getCompletionValue();
	}
	
	/**
	 * Returns the name of this task (its class name without the package).
	 * @return the name of this task.
	 */
	public String getTaskName()
	{
		String fullName = getClass().getName();
		return fullName.substring(fullName.lastIndexOf(".") + 1);
	}
	/**
	 * Indicates whether the task completed successfully.
	 * <P>
	 * @return whether the task completed successfully.
	 */
	public boolean isComplete()
	{
		return parameters.getCompletionValue() == UIParameters.SUCCESS;
	}

}
