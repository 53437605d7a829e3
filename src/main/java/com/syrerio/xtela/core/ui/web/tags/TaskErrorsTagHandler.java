package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

/**
 * Validates the current tab of the workflow and writes the resulting errors.
 */
public class TaskErrorsTagHandler extends ErrorsTagHandler
{
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // The outer catch logs every other failure and goes on, so this tag never aborts the page.
    try
    {
      try
      {
        WorkflowUITask workflow = WorkflowUITask.getWorkflow((HttpServletRequest) pageContext.getRequest(),(HttpServletResponse) pageContext.getResponse());
        UISubtask task = workflow.getCurrentUITask();
        // Validation runs only once the workflow holds this tab's data, so a tab that has not been
        // filled in yet shows no errors.
        if( task.isDataInWorkflow( workflow ) )
        {
          List errorKeys = task.validate( workflow );
          // A null result from validate means there are no errors to write.
          if( errorKeys != null )
            super.writeErrorMessages( errorKeys );
        }
      }
      catch( IOException ioe )
      {
        if( LogService.isLogging ) LogService.exceptionMessage( this,"doStartTag()", ioe, "BWAUG1002E");
      }
    }
    catch( Throwable t )
    {
      if( LogService.isLogging ) LogService.exceptionMessage( this,"doStartTag()", t, "BWAUG0000E");
    }

    return SKIP_BODY;
  }
}
