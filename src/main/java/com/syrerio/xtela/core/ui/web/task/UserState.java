package com.syrerio.xtela.core.ui.web.task;

/**
 * Encapsulates state for a user: user name, active workflow, help page and data bean
 */
public class UserState
{
    private WorkflowUITask workflow;
    private String userName;
    private String helpPage;
    private Object dataBean;

	/**
	 * Constructor.
	 */
	public UserState( String userName)
	{
	    super();
	    this.userName = userName;
        }
    
	/**
	 * Sets the user name
	 */
	public void setUserName( String userName )
	{
	    this.userName = userName;
	}
        
	/**
	 * Returns the user name
	 */
	public String getUserName( )
	{
	    return userName;
	}
              
	/**
	 * Set the  active workflow
	 */
	public void setWorkflow( WorkflowUITask workflow )
	{
	    this.workflow = workflow;
	}
        
	/**
	 * Gets the active workflow
	 */
	public WorkflowUITask getWorkflow()
	{
	    return workflow;
	}

	/**
	 * Sets the help page
	 */
	public void setHelpPage( String helpPage )
	{
	    this.helpPage = helpPage;
	}
        
	/**
	 * Gets the help page
	 */
	public String getHelpPage()
	{
	    return helpPage;
	}
        
	/**
	 * Set the viewBean with which to populate the view
	 */
	public void setDataBean( Object dataBean )
	{
	    this.dataBean = dataBean;
	}
        
	/**
	 * Gets the viewBean with which to populate the view.
	 */
	public Object getDataBean()
	{
	    return dataBean;
	}

}
