package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;

import java.io.InputStreamReader;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * include a properly-mapped help page in-line (ala a SSI "include" or a JSP "include").
 * NOTE: there is a little bit of weirdness here since we need to pass a URL string
 *   object through an include.  We do this by passing a key into the
 *   HelpPageResourceBundle and then fetching the page mapped there from the management server.
 */
public class HelpFileTagHandler extends TagSupport {
   /**
    * Bundle key used when no key attribute is given.
    */
   private String key="toc";

   public void setKey(String k) {
     this.key = k;
   }

   public String getKey() {
     return this.key;
   }

   public int doStartTag() throws JspException {
      try {
		  ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.HelpPageResourceBundle");
		  Locale reqLocale = HTTPUIContext.getLocaleFromRequest((HttpServletRequest)pageContext.getRequest());
		  // MessageFormat formats the Locale through toString, so {0} becomes something like
		  // en_US.
		  Object[] args = {reqLocale};
		  String path = MessageFormat.format(rb.getString(key),args);
	      // The path is appended directly to the management server URL string, with no separator
	      // added.
	      URL url = new URL(LocalDomain.instance().getManagementServerHostURLString() + path);
		  URLConnection connection = url.openConnection();
		  // Bytes are decoded with the platform default charset and copied one character at a
		  // time.
		  InputStreamReader isr    = new InputStreamReader(connection.getInputStream());
		  try {
			  Writer output = pageContext.getOut();
			  int c;
			  while ((c = isr.read()) != -1) {
				  output.write(c);
			  }
		  } finally {
			  isr.close();
		  }
		  return SKIP_BODY;
      }
	catch (Exception e) {
		// Any failure, including a missing bundle key or a connection error, becomes a
		// JspException that carries only the message.
		throw new JspException(e.getMessage());
		}     
   }
}
