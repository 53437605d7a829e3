/*
 * Writes one errorMessage paragraph per error code, taking the texts from the error-message bundle
 * in the request's locale. The codes are the errorCodes list plus an optional single key.
 * getMessageString prefixes each text either with the code itself or, for validation errors, with
 * a shared label from the same bundle.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.resources.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Display an HTML error message.
 * This shows the messages for a list of error codes (from ErrorMessageResource)
 *   and for a single "key" error code, if given.
 */
public class ErrorsTagHandler extends TagSupport {

	private List errorCodes;
	private String oneKey;
	private Object className = "";
	
	
	public int doStartTag() throws JspException {
	
		// The single key is appended to a copy of errorCodes, so neither the supplied list nor the
		// handler's own field gains it.
		List codes = errorCodes;
		// An empty string counts as no key.
		if(oneKey != null && !oneKey.equals(""))
		{
			codes = new Vector();
			if(null != errorCodes)
			{
				codes.addAll(errorCodes);
			}
			codes.add(oneKey);
		}
        
		try{
			// A null or empty code list writes nothing.
			if(codes != null && !codes.isEmpty())
				{
					try {
						writeErrorMessages(codes);					
				}
				catch (IOException e) {
					if(LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()",e, "BWAUG1002E");

				}
		}
		}catch (Throwable ex) {}
			return SKIP_BODY;

		}
	
	public void writeErrorMessages(List errors) throws IOException{
		Locale locale = HTTPUIContext.getLocaleFromRequest((HttpServletRequest)pageContext.getRequest());		
		ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.ErrorMessageResource", locale);
		JspWriter out = pageContext.getOut();
		
			if(errors != null)
		 	{
			    // A code missing from the bundle makes getString throw, which ends the loop after
			    // the paragraphs already written; doStartTag's Throwable catch then returns
			    // SKIP_BODY.
			    for (Iterator it = errors.iterator(); it.hasNext(); )
			    {
				    String errStr = (String)it.next();
									  	
				   	out.println("<p class=\"errorMessage\">" +
				   	              getMessageString(errStr, rb) +
				   								"</p>");
					

				}
			}
		
	}

	public void setErrorCodes(List errorCodes) {
		this.errorCodes = errorCodes;
		
	}

	public List getErrorCodes() {
		
		return errorCodes;
	}
	
	public void setClassName(Object className) {
		this.className = className;
	}

	public Object getClassName() {
		return className;
	}
	
	public void setOneKey(String key)
	{
		oneKey = key;
	}
	
	public String getOneKey( )
	{
		return oneKey;
	}
	
    /**
     * Joins a prefix and a message with one space.
     */
    static final String MSG_FORMAT_CONSOLEERROR = "{0} {1}"; 
    
	public String getMessageString(String errStr, ResourceBundle rb){
		String formattedString = rb.getString(errStr);
		String msgFormat = null;
		// For example, a non-validation code C with the text "Disk full" gives "C Disk full". A
		// validation code gives the text of BWAUG9038I, a space, and then its own text.
		if(!ErrorMessageResource.isValidationError(errStr))
		{
			msgFormat = MSG_FORMAT_CONSOLEERROR;
			String[] args = {errStr, formattedString};
			formattedString = MessageFormat.format(msgFormat, args);
		}
		else
		{
			String actionString = rb.getString("BWAUG9038I");
			msgFormat = MSG_FORMAT_CONSOLEERROR;
			String[] args = {actionString,formattedString};
			formattedString = MessageFormat.format(msgFormat, args);
		}
		
		return formattedString;
	}
}
