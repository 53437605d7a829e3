/*
 * Writes an HTML select of endpoints whose feature bits include every bit required by the
 * configured application type, with a blank option first. The app type selects the required mask,
 * and any other type leaves the mask at 0, which every endpoint passes. An option is marked
 * SELECTED when its UUID equals selectedEndPoint. Endpoint names are escaped through the job
 * selection handler. Database and I/O errors are logged, and the tag always skips its body.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class RTGraphEndPointSelectionTagHandler extends TagSupport
{
   /**
    * Required feature mask. It is reset at the start of each doStartTag, so a reused handler never
    * carries over the mask from an earlier use.
    */
   private int    appFilter       = 0;
   private String app       = "";
   private String selectedEndPoint = "";
   private String onChange         = "";
   private String name             = "";

   public int doStartTag() throws JspException
   {
      try
      {
         // Feature bits an endpoint must have to be listed for the application type
         this.appFilter = 0;
         // The app type is compared with equals, so it must not be null.
         if(app.equals(Task.EAATASK))
         {
            this.appFilter = EndPoint.EAACAPABLE;
         }
         else if(app.equals(Task.STMTASK))
         {
            this.appFilter = EndPoint.STMCAPABLE;
         }
         
         Enumeration endpoints = EndPoint.getEndPoints();
         JspWriter out = super.pageContext.getOut();
         this.writeSelectionStartTag(out);
         // The blank option comes first, so the form can submit an empty value when no endpoint is
         // chosen.
         this.writeBlankOption(out);
         while (endpoints.hasMoreElements())
         {
            EndPoint endpoint = (EndPoint)endpoints.nextElement();
            int features = endpoint.getFeatures();
            // An endpoint passes only when every required bit is set. For example, a mask of 6
            // with features 14 gives 14 AND 6 = 6, so the endpoint is listed; features 4 gives 4,
            // which is not 6, so it is skipped.
            boolean hasFeatures = ((this.appFilter&features) == this.appFilter);
            if(hasFeatures)
            {
               out.print("<option value=\"" + endpoint.getUUID() + "\"");
               if (this.isSelected(endpoint))
               {
                  out.print(" SELECTED");
               }               
               out.println(">" + RTGraphJobSelectionTagHandler.escapeHtml(endpoint.getName()) + "</option>");
            }
         }
         this.writeSelectionEndTag(out);
      }
      catch (XtelaDBException de)
      {
         if (LogService.isLogging)
         {
			   LogService.exceptionMessage(this, "doStartTag()", de, "BWAUG0001E");
         }
      }
      catch (IOException e)
      {
         if (LogService.isLogging)
         {
			   LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG1002E");
         }
      }
      return SKIP_BODY;
   }

   private void writeSelectionStartTag(JspWriter out) throws IOException
   {
      out.print("<select name=\"" + this.name + "\" ");
      // The onChange attribute is written only when it is non-null and non-empty.
      if (this.onChange != null) if (!this.onChange.equals(""))
      {
         out.print("onChange=\"" + this.onChange + "\" ");
      }
      out.println(">");
   }

   private void writeSelectionEndTag(JspWriter out) throws IOException
   {
      out.println("</select>");
   }

   private void writeBlankOption(JspWriter out) throws IOException
   {
      out.println("<option value=\"\"></option>");
   }

   private boolean isSelected(EndPoint endpoint)
   {
      if (endpoint == null)
      {
         return(false);
      }
      if (this.selectedEndPoint == null)
      {
         return(false);
      }
      // This is an exact, case-sensitive comparison of the selected value against the endpoint
      // UUID.
      return (this.selectedEndPoint.equals(endpoint.getUUID()));
   }

   /* ---------------- Accessor and Mutator methods -------------- */
   public void  setAppType(String re){this.app = re;}
   public String getAppType(){return(this.app);}
   public void setSelectedEndPoint(String se){this.selectedEndPoint = se;}
   public String getSelectedEndPoint(){return(this.selectedEndPoint);}
   public void setOnChange(String change){this.onChange = change;}
   public String getOnChange(){return(this.onChange);}
   public void setName(String name){this.name = name;}
   public String getName(){return(this.name);}
}
