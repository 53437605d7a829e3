/*
 * Outputs a tag body after running it through a byte round trip: the buffered body is read,
 * cleared and its converted text printed to the enclosing writer.
 */
package com.syrerio.xtela.core.ui.web.tags;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class UTF8TextTagHandler extends BodyTagSupport
{
  public UTF8TextTagHandler()
  {
  }

  public int doStartTag()
  {
    // Buffers the body so doAfterBody can read it as a string.
    return EVAL_BODY_BUFFERED;
  }

  public int doAfterBody() throws JspTagException
  {
    BodyContent body = getBodyContent();
    String bodyString = body.getString();
    body.clearBody();
    try
    {
      // Writes to the enclosing writer, not the buffer, which was just cleared.
      getPreviousOut().print(encode(bodyString));
    }
    catch (UnsupportedEncodingException uee)
    {
      throw new JspTagException("UTF8TextTagHandler: " + uee.getMessage());
    }
    catch (IOException ioe)
    {
      throw new JspTagException("UTF8TextTagHandler: " + ioe.getMessage());
    }
    return SKIP_BODY;
  }

  public static String encode(String in) throws UnsupportedEncodingException
  {
    // Gets bytes in the platform default charset and reads them back as UTF-8.
    return new String(in.getBytes(), "UTF-8");
  }

}
