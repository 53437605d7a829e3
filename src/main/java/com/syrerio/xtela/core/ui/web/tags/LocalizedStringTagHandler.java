package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The LocalizedStringTagHandler is a class for looking up a string in a message
 * bundle.  It takes the key, the bundle name and outputs the localized string.
 */
public class LocalizedStringTagHandler extends TagSupport
{

   private String key = "";
   private String bundleName = "";

   /**
    * Sets the lookup key
    * @param newKey   The lookup key
    */
   public void setKey(String newKey)
   {
      this.key = newKey;
   }


   /**
    * @return Returns the lookup key.
    */
   public String getKey()
   {
      return(this.key);
   }

   /**
    * Sets the name of the bundle to lookup for the field specified with the
    * setKey() method.
    * @param newBundleName   The name of the message bundle
    */
   public void setBundleName (String newBundleName)
   {
      this.bundleName = newBundleName;
   }


   /**
    * @return Returns the bundle name used in this lookup
    */
   public String getBundleName()
   {
      return (this.bundleName);
   }


   /**
    * Prints the localized string for the key to the output.
    * @return 0, so the body of the tag is skipped
    */
   public int doStartTag() throws JspException
   {
      if (key != null && !key.equals("") && bundleName != null && !bundleName.equals(""))
      {
         try
         {
            HttpServletRequest hreq = (HttpServletRequest)super.pageContext.getRequest();
            JspWriter          out  = super.pageContext.getOut();

            Locale locale = HTTPUIContext.getLocaleFromRequest(hreq);
            ResourceBundle resources = ResourceBundle.getBundle(bundleName, locale);

            out.print(resources.getString(key));
         }
         catch (IOException e)
         {
            if (LogService.isLogging) LogService.exceptionMessage(this,"doStartTag()", e, "BWAUG1002E");
         }
         catch (MissingResourceException e)
         {
            if (LogService.isLogging) LogService.text(this, "doStartTag()", 
               "Missing resource in requested locale for key=" + key + ", bundle=" + bundleName);
         }
      }
      else
      {
         throw new JspException ("Key and BundleName must be set");
      }
      return SKIP_BODY;
   }

   public static String getLocalizedString (HttpServletRequest hreq, String key, String bundleName) throws JspException
   {
      if (key != null && !key.equals("") && bundleName != null && !bundleName.equals(""))
      {
         Locale locale = HTTPUIContext.getLocaleFromRequest(hreq);
         ResourceBundle resources = ResourceBundle.getBundle(bundleName, locale);
         return resources.getString(key);
      }
      else
      {
         throw new JspException ("Key and BundleName must be set");
      }
   }

}
