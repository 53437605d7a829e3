/*
 * Writes an HTML select element whose options are the tasks of one type on one endpoint, listing
 * only tasks whose graph page exists on disk. The endpoint is loaded by UUID, the task type picks
 * the application directory and file name, and each task's file is checked under that directory
 * before an option is written. Each option value is a URL built from the servlet path and holds
 * the escaped task name as its text. All failures are logged and the tag still returns, so the
 * page keeps rendering.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes a selection list of the tasks on an endpoint whose graph file exists.
 */
public class RTGraphJobSelectionTagHandler
  extends TagSupport
{
  //	attributes
  private String endPointUUID = "";
  /**
   * All attributes default to the empty string, so an unset name gives name="" and an unset
   * onChange is left out.
   */
  private String appType = "";
  private String onChange = "";
  private String name = "";

  /**
   * doStartTag
   */
  public int doStartTag()
    throws JspException
  {
    try
    {
      boolean success = true;
      EndPoint ep = null;
      try
      {
        ep = new EndPoint(endPointUUID);
        ep.sync();
      }
      catch (XtelaDBException e)
      {
        // On a failed load the empty select is still written below, but no options are added.
        success = false;
        if (LogService.isLogging) LogService.exceptionMessage(
          this, "doStartTag()", e, "BWAUG0001E");
      }

      JspWriter out = pageContext.getOut();
      writeSelectionStartTag(out);
      if (success)
      {
        // Only reached when the endpoint loaded, so ep is not null here.
        Enumeration enumeration = Task.getTasksOnEndpointOfType(ep.getUUID(), appType).elements();
        String path = LocalDomain.instance().getServletPath("FileTransferServlet", true);
        String taskDir = "";
		String appDir = "";
		String fileName = "";
        // The task type picks the directories and page name; any other type leaves all three
        // empty, so paths collapse to the endpoint and task UUIDs alone.
        if (appType.equals(Task.EAATASK))
        {
          taskDir = "QoSM";
	      appDir = "rtgraph";
	      fileName = "rtgraph.html";
        }
        else if (appType.equals(Task.STMTASK))
        {
          taskDir = "STI";
	      appDir = "stigraph";
	      fileName = "stigraph.html";
        }
        while (enumeration.hasMoreElements())
        {
          Task task = (Task) enumeration.nextElement();
		  String taskUUID = task.getUUID();
		  boolean fileExists = true;
          // Example: type EAATASK, endpoint E1, task T1 gives rtgraph/E1/T1/rtgraph.html, resolved
          // under the QoSM application directory.
          String fname = appDir + File.separator + endPointUUID + File.separator + taskUUID + File.separator + fileName;
          String fullDirPath = LocalDomain.instance().getAppDirString(taskDir)
              + File.separator + fname;
          File file = new File(fullDirPath);
          File baseDir = new File(LocalDomain.instance().getAppDirString(taskDir)
              + File.separator + appDir);
          // A task is listed only if its file resolves inside the application's graph directory
          // and exists; a UUID holding ".." that leads out of that directory drops the task.
          if (!isInsideDirectory(baseDir, file) || !file.exists())
          {
			fileExists = false;
          }
          if (fileExists)
          {
            // The URL always uses "/" whatever the platform file separator is, and mirrors the
            // directory layout checked above.
            String filePath = path + "/" + taskDir + "/" + appDir + "/" + endPointUUID + "/" + taskUUID + "/" + fileName;
            out.print("<option value=\"" + escapeHtml(filePath) + "\"");
			out.println(">" + escapeHtml(task.getName()) + "</option>");
		  }
		}
	  }
        // An exception thrown after the start tag skips this line, so the closing tag is written
        // only on a run with no exception.
        writeSelectionEndTag(out);

	}
	catch (XtelaDBException e)
    {
      if (LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG0001E");
    }
	catch (IOException ioe)
    {
      if (LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()", ioe, "BWAUG1002E");
    }
	catch (Exception e)
    {
      if (LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG0000E");
    }
    // The tag body is never evaluated.
    return SKIP_BODY;
  }

  //	********************** PRIVATE METHODS **********************
  /**
   * writeSelectionStartTag
   * @param out
   * @throws IOException
   */
  private void writeSelectionStartTag(JspWriter out) throws IOException
  {
    out.print("<select name=\"" + name + "\" ");
    // The handler is written only when onChange is neither null nor empty.
    if ((onChange != null) && (!onChange.equals("")))
    {
      out.print("onChange=\"" + onChange + "\" ");
    }
    out.println(">");
  }

  /**
   * writeSelectionEndTag
   * @param out
   * @throws IOException
   */
  private void writeSelectionEndTag(JspWriter out) throws IOException
  {
    out.println("</select>");
  }

  /**
   * Compares canonical paths, so "." and ".." parts are resolved before the prefix test; an
   * IOException from resolving goes to doStartTag's IOException handler.
   */
  private static boolean isInsideDirectory(File base, File file) throws IOException
  {
    String basePath = base.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    // The trailing separator stops a sibling from matching: base /a/rtgraph gives prefix
    // /a/rtgraph/, so /a/rtgraph2/x fails the test.
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return filePath.startsWith(prefix);
  }

  /**
   * Escapes the five HTML-significant characters for use in text or quoted attributes. Null gives
   * "". Example: a"<b becomes a&quot;&lt;b.
   */
  static String escapeHtml(String s)
  {
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  //	********************** PUBLIC SETTERS AND GETTERS **********************
  /**
   * setEndPointUUID
   * @param endPointUUID
   */
  public void setEndPointUUID(String endPointUUID)
  {
    this.endPointUUID = endPointUUID;
  }

  /**
   * getEndPointUUID
   */
  public String getEndPointUUID()
  {
    return endPointUUID;
  }

  public void setAppType(String appType)
  {
    this.appType = appType;
  }

  public String getAppType()
  {
    return appType;
  }

  public void setOnChange(String onChange)
  {
    this.onChange = onChange;
  }

  public String getOnChange()
  {
    return onChange;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
