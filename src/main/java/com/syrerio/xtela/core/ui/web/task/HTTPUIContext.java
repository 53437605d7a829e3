/*
 * Holds one servlet request and response as a UI context: session values are read and written
 * through the request's existing session, and the locale is chosen when the context is built.
 * Locale choice checks a request attribute first, then the browser's locales against the resource
 * bundle, then falls back to English, and caches the result on the request.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.ui.constants.ISessionConstants;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class HTTPUIContext implements UIContext, ISessionConstants
{
  protected HttpServletRequest req;
  protected HttpServletResponse res;
  protected Locale locale;

public HTTPUIContext(HttpServletRequest req, HttpServletResponse res)
  {
    super();
    this.req = req;
    this.res = res;

      // The chosen locale goes onto the request and the response so later lookups on this request
      // and the rendered page agree.
      locale = getLocaleFromRequest( req );
      req.setAttribute("USERS_BROWSER_LOCALE", getLocale());
      res.setLocale(getLocale());
    }
  public String getUsername()
  {
    // Requires an existing session, since getSession(false) does not create one; a non-string
    // username gives "".
    if( req.getSession(false).getValue( "username" ) instanceof String )
      return (String)req.getSession(false).getValue( "username" );
    else
      return "";
  }
  public PrintWriter getWriter()
  {
    PrintWriter writer = null;
    try
    {
      // On an IOException the failure is logged and null is returned.
      writer = res.getWriter();
    }
    catch( IOException ioe )
    {
       if( LogService.isLogging ) LogService.exception(this, "getWriter()", ioe, "BWAUG5007E");
    }  

    return writer;
  }
  /**
   * Has no effect; getWriter always asks the response.
   */
  public void setWriter(PrintWriter writer){}

  public Object getAttribute(String key)
  {
    return req.getSession(false).getValue(key);
  }
  public void setAttribute(String key, Object value)
  {
    req.getSession(false).putValue(key, value);
  }
  /**
   * Unlike the other session methods, create=true makes a session when none exists.
   */
  public void setAttribute(boolean create, String key, Object value)
  {
    req.getSession(create).putValue(key, value);
  }
  public void removeAttribute(String key)
  {
    req.getSession(false).removeValue(key);
  }
  public HttpServletRequest getRequest(){return req;}
  public HttpServletResponse getResponse(){return res;}
  public UserState getUserState()
  { 
    return (UserState)req.getSession(false).getValue("userstate");
  }

  /**
   * Returns null when there is no session; otherwise a missing user state is replaced by a new
   * UserState("") stored in the session, so later calls get the same object.
   */
  public static UserState getUserState(HttpServletRequest request)
  {
    HttpSession session = request.getSession(false);
    if(session != null)
    {
      UserState userState = (UserState)session.getValue("userstate");   
      if(userState == null || !(userState instanceof UserState))
      { 
        userState = new UserState("");    
        session.putValue("userstate", userState);  
      }
     return userState;
    }
    else return null; 
    
  }
  public Locale getLocale()
  {
    return locale;
  }

  /**
   * Updates the field and the response but not the cached request attribute.
   */
  public void setLocale( Locale locale )
  {
    this.locale = locale;
    res.setLocale( locale );
  }

  public static Locale getLocaleFromRequest( HttpServletRequest req )
  {
    Locale locale = null;
    boolean found = false;

    // Has it been specified?
    Object obj = req.getAttribute( "USERS_BROWSER_LOCALE" );
    if( obj != null )
    {
      try
      {
        locale = (Locale)obj;
        found = true;
      }
      catch( ClassCastException cce )
      {
        // A non-Locale attribute is logged and ignored, and the browser locales are tried next.
        if( LogService.isLogging ) LogService.exceptionBenign( "com.syrerio.xtela.core.ui.web.task.HTTPUIContext", "getLocaleFromRequest(HttpServletRequest)", cce );
      }
    }

    if( !found )
    {
      //	Not specified, so look at the request to see ...
      Enumeration en = req.getLocales();

      //	First loop through the locales sent by the browser to see if a match exists on one of our supported locales
      Locale l = null;
      // Browser locales come in preference order and the loop stops at the first match.
      while( !found && en.hasMoreElements() )
      {
        l = (Locale)en.nextElement();
        try
        {
          // Matches only when the bundle found has exactly this locale; for example, if only a
          // French bundle exists, fr_CA gets the French bundle, whose locale fr differs, so fr_CA
          // is skipped and a later fr would match.
          if( ResourceBundle.getBundle( "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", l ).getLocale().equals( l ) )
          {
            locale = l;
            found = true;
          }
          else if( l.equals( Locale.ENGLISH ) || l.equals( Locale.US ) )
          {
            // if the browser locale is one of our variants of English, use English
            locale = Locale.ENGLISH;
            found = true;
          }
        }
        catch( Exception e )
        {
          // A lookup failure for one locale is logged and the next locale is tried.
          if( LogService.isLogging ) LogService.exceptionBenign( "com.syrerio.xtela.core.ui.web.task.HTTPUIContext", "getLocaleFromRequest(HttpServletRequest)", e );
        }
      }
    }

    if( !found ) // Is there still not a match?
    {
      //	No match was found, so always fallback to English
      locale = Locale.ENGLISH;
    }

    // Caching the result makes a second call on the same request return it from the attribute
    // check.
    req.setAttribute( "USERS_BROWSER_LOCALE", locale );

    return locale;

  }
  }
