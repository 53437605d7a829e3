/*
 * Writes an HTML 4.0 transitional doctype whose last field is the request locale's toString, so a
 * US English request ends in "//en_US">". A write failure is logged, and the tag body is skipped
 * in every case.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DoctypeTagHandler extends TagSupport {
	
	public static final String DOCTYPE_MSG_FORMAT = "<!doctype html public \"-//w3c//dtd html 4.0 transitional//{0}\">";
	
	public int doStartTag() throws JspException {
		Locale locale = HTTPUIContext.getLocaleFromRequest((HttpServletRequest)pageContext.getRequest());		
		Object[] messageArguments = new Object[] {locale.toString()};		
		try {
			pageContext.getOut().print(MessageFormat.format(DOCTYPE_MSG_FORMAT, messageArguments));
		} catch (IOException e) { 
			if(LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()",e, "BWAUG1002E"); }		
		return SKIP_BODY;
	}

}
