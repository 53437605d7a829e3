package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is a convenient way for UI task programmers to put the HTML form element in 
 * their JSP task view without having to actually write an HTML form element tag.  The start 
 * and end of the tag open and close the form.
 * <br><br>
 * The tag may optionally include one attribute,
 * <ul>
 *   <li>onSubmit -- the JS logic to execute before submitting the form.</li>
 * </ul>
 * <br>
 * This class defines the action to take on a form submit.  It creates a JavaScript function 
 * called submitMainForm() that handles form submit.  This function <i>must</i> be executed to 
 * submit the form.
 * <br>
 * The following JS must be written in the view for a JSP task:
 * <br><pre><code>&nbsp;&nbsp;&nbsp;onClick="submitMainForm()"</code></pre>
 */

public class WorkflowFormTagHandler extends TagSupport implements IWorkflowHTTPConstants
{
  private WorkflowUITask workflow;
  private String onSubmit = "";

  /**
   * doStartTag
   */
  public int doStartTag() throws JspException
  {
    try
    {
      // Requires a UserState stored under "userstate" in the session. Only IOException is caught
      // here, so a missing UserState fails the tag.
      workflow = ((UserState)pageContext.getSession().getValue("userstate")).getWorkflow();
      String currentTaskName = workflow.getCurrentUITaskName();
      int nextTaskIndex = workflow.getCurrentUITaskIndex() + 1;
      String nextTaskName;
      // On the last tab the next task is the workflow itself. Example: with 3 tabs and the current
      // index 2, index 3 is not below 3, so the workflow's own task name is used.
      if( nextTaskIndex < workflow.getTabCount() )
        nextTaskName = workflow.getTabName( nextTaskIndex );   
      else
        nextTaskName = ((UITask)workflow).getTaskName();

      JspWriter out = pageContext.getOut();
      out.print("<form name=\"mainForm\" action=\"/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService\" method=\"POST\"");
      out.println(">");
      out.println( "<input type=\"hidden\" name=\"task\" value=\"" +currentTaskName + "\">" );
      out.println( "<input type=\"hidden\" name=\"nexttask\" value=\"" + nextTaskName + "\">" );
      // These field names match the keys UIParameters reads in isPersist and isClear: persist is
      // true and clearBean is false.
      out.println("<input type=\"hidden\" name=\"persist\" value=\"true\">");
      out.println("<input type=\"hidden\" name=\"clearBean\" value=\"false\">");
      out.println("<script language=\"javascript\">");
      out.println("   function submitMainForm() {");
      // The caller's script runs inside submitMainForm, ahead of the submit call.
      if( onSubmit != null && !onSubmit.equals("") )
        out.println("      " + onSubmit);
      out.println("       document.mainForm.submit();");
      out.println("   }");
      out.println("</script>");
    }
    catch(IOException ioe)
    {
      if(LogService.isLogging)LogService.exceptionMessage(this, "doStartTag()", ioe, "BWAUG1002E");
    }

    // The attribute is reset after use because tag handler instances can be reused. Otherwise a
    // later tag without onSubmit would repeat the old script.
    onSubmit = "";
    return EVAL_BODY_INCLUDE;
  }

  /**
   * doEndTag
   */
  public int doEndTag() throws JspException
  {
    try
    {
      JspWriter out = pageContext.getOut();
      out.println("</form>");
    }
    catch(IOException ioe)
    {
      if(LogService.isLogging)LogService.exceptionMessage(this, "doStartTag()", ioe, "BWAUG1002E");
    }
    
    // The form is closed in doEndTag, so the tag body ends up inside the form.
    return EVAL_PAGE;
  }     

  /**
   * setOnSubmit
   */
  public void setOnSubmit(String onSubmit)
  {
    this.onSubmit = onSubmit;
  }

  /**
   * getOnSubmit
   */
  public String getOnSubmit()
  {
    return this.onSubmit;
  }

}
