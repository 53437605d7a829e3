package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag handler for a checkbox tag.  It simply creates a form element of type
 * checkbox, with the specified name.  If the parameter referenced by key is
 * true, then the field will default to checked.
 */

public class MappedCheckboxTagHandler extends TagSupport implements IKeyedTagHandler
{
   private String key;
   private String value;
   
   public MappedCheckboxTagHandler()
   {
      this.key = "";
      this.value = "true";
   }
   
   public int doStartTag() throws JspException
   {
      UIParameters params = MappedTextInputTagHandler.getParameters(super.pageContext);
      StringBuffer sb = new StringBuffer();
      sb.append("<input name=\"");
      sb.append(getKey());
      sb.append("\" ");
      sb.append("type=\"checkbox\" ");
      sb.append("value=\"" + this.value + "\" ");
      
      if(params.getBoolean(this.key))
      {
         sb.append("CHECKED ");
      }
      sb.append("/>");
      
      try
      {
         JspWriter out = super.pageContext.getOut();
         out.println(sb.toString());
      }
      catch(IOException e)
      {
         if (LogService.isLogging)
         {
            LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG1002E");
         }
      }
      return SKIP_BODY;
   }   
   
   /* ---------------- Accessor methods -------------- */
   public void setKey(String key)
   {
      this.key = key;
   }
   public String getKey()
   {
      return(this.key);
   }

   public void setValue(String value)
   {
      this.value = value;
   }
   public String getValue()
   {
      return(this.value);
   }
   
}
