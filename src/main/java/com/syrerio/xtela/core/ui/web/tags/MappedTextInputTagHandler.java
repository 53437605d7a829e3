/*
 * Renders an HTML text input whose value is prefilled from a per-page UIParameters bean, looked up
 * by the tag's key. The static getParameters is also called by the checkbox and radio button
 * handlers, so all mapped tags on one page read the same bean. The first lookup caches the bean as
 * a page attribute, and later tags reuse it. The stored value is escaped before it is written, and
 * size and maxlength appear only when they are set to a non-empty value.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag handler for a mapped text input.
 */
public class MappedTextInputTagHandler extends TagSupport implements IKeyedTagHandler {
   // Page attribute key of the data bean
   public static final String DATABEAN = "DATABEAN";

   private String key;
   private String size;
   private String maxlength;

   public MappedTextInputTagHandler() {
      this.key = "";
      this.size = "";
      this.maxlength = "";
   }

   /**
    * Resolves the bean in three steps: the DATABEAN page attribute, then the data bean of the user
    * state for this request, then a new empty UIParameters. Whichever is found is stored under
    * DATABEAN, so later calls on the same page return that same object without consulting the user
    * state again.
    */
   public static UIParameters getParameters(PageContext pageContext) {
      Object params = pageContext.getAttribute(DATABEAN);
      if (params == null) {
         HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
         params = HTTPUIContext.getUserState(request).getDataBean();

         if (params == null) {
            params = new UIParameters();
         }
         // The empty fallback bean is cached as well, so all later tags on the page share it.
         pageContext.setAttribute(DATABEAN, params);
      }
      return (UIParameters) params;
   }

   public int doStartTag() throws JspException {
      UIParameters params = getParameters(super.pageContext);
      StringBuffer sb = new StringBuffer();

      sb.append("<input name=\"");
      sb.append(getKey());
      sb.append("\" ");
      sb.append("type=\"text\" ");
      sb.append("value=\"");
      // A null value leaves the attribute as value="".
      String value = params.getString(this.key);
      if (value != null) {
         sb.append(escapeAttribute(value));
      }
      sb.append("\"");
      // Size and maxlength are copied without escaping, and null or an empty string omits the
      // attribute.
      if ((size != null) && (!size.equals("")))
         sb.append(" size=\"" + size + "\"");
      if ((maxlength != null) && (!maxlength.equals("")))
         sb.append(" maxlength=\"" + maxlength + "\"");
      sb.append("/>");
      try {
         JspWriter out = super.pageContext.getOut();
         out.println(sb.toString());
      } catch (IOException e) {
         if (LogService.isLogging) {
            LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG1002E");
         }
      }
      return SKIP_BODY;
   }

   /**
    * Replaces the five characters that are special in HTML markup with entity references, so a
    * stored value cannot end the attribute early; for example Tom & "Jo" becomes Tom &amp;
    * &quot;Jo&quot;. Other characters pass through unchanged, and s must not be null.
    */
   private static String escapeAttribute(String s) {
      StringBuffer out = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
         }
      }
      return out.toString();
   }

   /* ---------------- Accessor methods -------------- */
   public void setKey(String key) {
      this.key = key;
   }

   public String getKey() {
      return (this.key);
   }

   public void setSize(String size) {
      this.size = size;
   }

   public String getSize() {
      return this.size;
   }

   public void setMaxlength(String maxlength) {
      this.maxlength = maxlength;
   }

   public String getMaxlength() {
      return this.maxlength;
   }
}
