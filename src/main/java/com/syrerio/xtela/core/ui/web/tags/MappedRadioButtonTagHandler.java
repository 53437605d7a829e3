package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag handler for a radiobutton tag.  It simply creates a form element of type
 * radio button, with the specified name.  If the value of the parameter
 * referenced by key is equal to the value passed in, then the field will
 * default to checked.
 */

public class MappedRadioButtonTagHandler extends TagSupport implements IKeyedTagHandler
{
   private String key;
   private String value;
   
   public MappedRadioButtonTagHandler()
   {
      this.key = "";
      this.value = "";
   }
   
   public int doStartTag() throws JspException
   {
      UIParameters params = MappedTextInputTagHandler.getParameters(super.pageContext);
      StringBuffer sb = new StringBuffer();
      sb.append("<input name=\"");
      sb.append(getKey());
      sb.append("\" ");
      sb.append("type=\"radio\" ");
      sb.append("value=\"" + this.value + "\" ");

      String param = params.getString(this.key);
      if(param.equals(this.value))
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
