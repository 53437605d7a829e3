package com.syrerio.xtela.stm.stmp.cookie;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.HttpHeader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

 /**
  * Cookie cache.  The cookies are kept in a Java <code>Vector</code> of
  * <code>Cookie</code> objects, which is thread-safe.
  *
  */
  public class CookieJar
  {
  private static final String CLASS_NAME = "CookieJar";

  private TraceLogger trcLogger;
  /**
   * Cookies are kept in insertion order. A replaced cookie moves to the end, and buildCookieHeader
   * emits matches in this order.
   */
  private Vector cookies;

 /**
  * The <code>CookieJar</code> constructor.
  *
  */
  public CookieJar(TraceLogger logger)
  {
    trcLogger = logger;
    if ( trcLogger.isLogging )
      trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");

   cookies = new Vector();
  }

 /**
  * The <code>processResponse</code> method uses the information stored in the
  * <i>Set-Cookie</i> header, to store/update the cookie cache (<code>cookies</code>
  * <code>Vector</code>).
  *
  * <P>Stored cookie cache elements are objects of class <code>Cookie</code>.
  *
  * <pre>
  * <code>
  * &nbsp;&nbsp;&nbsp;&nbsp;"Loop" through Set-Cookie headers and convert field to Cookie format.  Potential to have multiple cookies in a header.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Each cookie in the header will be stored in a <code>Cookie</code> object.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;The <code>Cookie</code> constructor will be invoked for each cookie found.<br>
  * </code>
  * </pre>
  *
  * @param connection The http connection object
  * @param url The url the response came from
  *
  * @see  java.net.HttpURLConnection
  * @see  com.syrerio.xtela.stm.stmp.cookie.Cookie
  *
  */
  public void processResponse(HttpURLConnection connection, URL url)
  {

   if ( trcLogger.isLogging )
      trcLogger.entry(128L, CLASS_NAME, "processResponse");

   int i = 0;
   int cookieCount = 0;
   String header = null;
   String cookie = null;

   // The loop ends at the first index with no header value. Index 0 is the status line, whose key
   // is null, hence the null check on the key.
   while ((header = connection.getHeaderField(i)) != null)
   {
    // header is reused to hold the key. Names are compared case-insensitively.
    if(((header = connection.getHeaderFieldKey(i)) != null) && header.equalsIgnoreCase("Set-Cookie"))
    {
     cookie = connection.getHeaderField(i);

   if ( trcLogger.isLogging )
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Retrieved cookie from http response => " + cookie);

     // Each Set-Cookie header is parsed on its own.
     parseCookieResponse(cookie, url);
     cookieCount++;
    }
    else
    {
   if ( trcLogger.isLogging )
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Header => " + header + " ....dropping on floor");

    }
    i++;
   }

   if ( trcLogger.isLogging )
   {
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Processed " + cookieCount + " Set-Cookie headers; processing complete");

      trcLogger.exit(256L, CLASS_NAME, "processResponse");
   }

  }

  public void processResponse(Vector headers, URL url)
  {

   if ( trcLogger.isLogging )
      trcLogger.entry(128L, CLASS_NAME, "processResponse");

   HttpHeader header = null;
   String cookie = null;
   int cookieCount = 0;

   for (Enumeration e = headers.elements(); e.hasMoreElements(); )
   {
    // Every element must be an HttpHeader, or the cast throws ClassCastException.
    header = (HttpHeader)e.nextElement();

    if ((header.getName().equalsIgnoreCase("Set-Cookie")))
    {
     cookie = header.getValue();

   if ( trcLogger.isLogging )
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Retrieved cookie from http response => " + cookie);

     parseCookieResponse(cookie, url);
     cookieCount++;
    }
    else
    {
   if ( trcLogger.isLogging )
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Header => " + header.getName() + " ....dropping on floor");

    }
   }

   if ( trcLogger.isLogging )
   {
      trcLogger.text(128L, CLASS_NAME, "processResponse",
                   "Processed " + cookieCount + " Set-Cookie headers; processing complete");

      trcLogger.exit(256L, CLASS_NAME, "processResponse");
   }

  }


 /**
  * Prepare/prime the connection for a request.
  *
  * <P>Use the <i>url</i> target to locate and extract valid cookies for the
  * request.  Based on the <i>path</i> and <i>domain</i> of the target, the
  * cookie cache locates the correct cookies (or ignores all cookies, if none
  * appropriate).
  *
  * <P>For the case where cookies are found, extract the needed cookies and
  * construct the <i>Cookie</i> request header, which is placed in the
  * request headers of the connection.  Otherwise, do nothing special
  * (nothing goes into the headers).
  *
  * <pre>
  * <code>
  * &nbsp;&nbsp;&nbsp;&nbsp;Extract path and domain information from target<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Use path and domain information to find cookies in the cookie jar that apply to them.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;For each matching cookie found,  append it to the <i>Cookie</i> request header.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Prime the request connection with cookies found via the "Cookie" header.<br>
  * </code>
  * </pre>
  *
  * @param connection The http connection object
  * @param url The target url for the request
  * @return the Cookie header value, an empty string if no cookie applies, or
  *         <code>null</code> if the cookie jar is empty or the header could not be built
  *
  * @see  java.net.URL
  *
  */
  public String prepareRequest(HttpURLConnection connection, URL url)
  {

   if ( trcLogger.isLogging )
     trcLogger.entry(128L, CLASS_NAME, "prepareRequest");

   String cookies = null;

   // Three outcomes: null for an empty jar, "" when no cookie matches, otherwise the header value,
   // which is also set on the connection.
   if (this.cookies.isEmpty())
   {
   if ( trcLogger.isLogging )
     trcLogger.text(1024L, CLASS_NAME, "prepareRequest",
                 "No cookie in cookie jar... return");

    return(cookies);
   }

   StringBuffer cookieHeaderBuffer = new StringBuffer();

   String domain = url.getHost();

   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "prepareRequest",
                   "Domain criterion => " + domain);

   String path = getPath(url);

   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "prepareRequest",
                   "Path criterion => " + path);

   // For path "/a/b/" the stack holds "/", "/a/", "/a/b/" with the deepest on top. Cookies for the
   // most specific directory are therefore appended first.
   Stack pathElements = createPathElements(path);

   String pathElement;

   try
   {
    do
    {
     // getPath always ends in '/', so the stack holds at least "/". An empty stack only arises for
     // other inputs and is caught below.
     pathElement = (String) pathElements.pop();

   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "prepareRequest",
                   "Collecting cookies which apply to path => " + pathElement + " and domain => " + domain);

     // isMemberOf needs an exact path match, so each cookie is appended at most once across all
     // elements.
     cookieHeaderBuffer.append(buildCookieHeader(pathElement, domain));
    }while (!pathElements.empty());

    if (cookieHeaderBuffer.length() == 0)
    {
     cookies = "";
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "prepareRequest",
                   "No cookie header created");

    }
    else
    {
     // Every cookie string ends in ';' and the pieces are joined without spaces, e.g.
     // "$Version=0;a=1;$Version=0;b=2;". The last ';' becomes a space and is trimmed away.
     cookieHeaderBuffer.setCharAt((cookieHeaderBuffer.length()-1), ' ');
     cookies = cookieHeaderBuffer.toString().trim();

   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "prepareRequest",
                   "Setting request's " + '"' + "Cookie" + '"' + " header => " + cookies);


     // The header is set only when non-empty. setRequestProperty throws IllegalStateException once
     // the connection is connected, so this must run before the request is sent.
     connection.setRequestProperty("Cookie", cookies);
    }
   }
   catch (EmptyStackException ese)
   {

   if ( trcLogger.isLogging )
   {
      trcLogger.text(512L, CLASS_NAME, "prepareRequest",
                   "Exception building cookie header");

      trcLogger.exception(512L, CLASS_NAME, "prepareRequest", ese);
   }

   }

   if ( trcLogger.isLogging )
      trcLogger.exit(256L, CLASS_NAME, "prepareRequest");

   return(cookies);
  }

 /**
  * This method returns the list of cookies in the cookie cache.
  *
  */
  public String getCookies()
  {

   // Gives raw name=value pairs, each followed by ';', e.g. "a=1;b=2;". An empty jar gives "".
   // This is not the request header format.
   Enumeration e = cookies.elements();
   Cookie cookie = null;
   StringBuffer cookieList = new StringBuffer();

   while (e.hasMoreElements())
   {
    cookie = (Cookie)e.nextElement();
    cookieList.append(cookie.getNameValuePair() + ";");
   }

   return(cookieList.toString());
  }


 /**
  * This method extracts the path from the <i>url</i> parameter passed in.
  *
  */
  static String getPath(URL url)
  {
   String path;

   // Examples: "/dir/page.html" gives "/dir/", and "" gives "/". The result always ends with '/'.
   String file = url.getPath();
   int index = file.lastIndexOf("/");       // Locate the last '/' in file (get everything before this)

   if (index == -1)
     path = "/";
   else
     path = file.substring(0, index + 1);   // Get everything up to the last '/'

   return(path);
  }

 /**
  * This method builds the cookie request header.
  *
  * <pre>
  * <code>
  * &nbsp;&nbsp;&nbsp;&nbsp;For each cookie stored in the cache<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;If <i>path</i> and <i>domain</i> match attributes for the request,  extract cookie information and build the Cookie request header string.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Update the cookie request header.<br>
  * </code>
  * </pre>
  *
  * @param requestPath The target path
  * @param requestHost The target domain
  */
  private String buildCookieHeader(String requestPath, String requestHost)
  {
  StringBuffer requestHeaders = new StringBuffer();

   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "prepareRequest",
                   "Getting cookie elements for path => " + requestPath + " and domain => " + requestHost);

   Enumeration e = cookies.elements();
   Cookie cookie;

       while (e.hasMoreElements())
       {
        if ((cookie = ((Cookie)e.nextElement())).isMemberOf(requestPath, requestHost))
        {
          requestHeaders.append(cookie.toString());

   if ( trcLogger.isLogging )
   {
      trcLogger.text(1024L, CLASS_NAME, "buildCookieHeader",
                   "Cookie => " + cookie.toString() + " is member of path => " + requestPath + " and domain => " + requestHost);

      trcLogger.text(1024L, CLASS_NAME, "buildCookieHeader",
                   "Cookie Contents => " + cookie.getContents());
   }

        }
        else
        {

   if ( trcLogger.isLogging )
   {
      trcLogger.text(1024L, CLASS_NAME, "buildCookieHeader",
                   "Cookie => " + cookie.toString() +
                   " is not a member of path => " + requestPath + " and domain => " + requestHost);

      trcLogger.text(1024L, CLASS_NAME, "buildCookieHeader",
                   "Cookie Contents => " + cookie.getContents());
   }

        }
       }

    return(requestHeaders.toString().trim());
   }

 /**
  * The <code>parseCookieResponse</code> method is invoked to parse the cookie
  * response field received in the <i>Set-Cookie</i> header returned from the
  * host.<br><br>
  *
  * <pre>
  * <code>
  * &nbsp;&nbsp;&nbsp;&nbsp;Split the cookie response (conveyed in the <i>Set-Cookie</i>) at ';'.<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Construct a <code>Cookie</code> object for each cookie (invokes the <code>Cookie</code> constructor)<br>
  * &nbsp;&nbsp;&nbsp;&nbsp;Replace an identical cookie already in the cache, or add the cookie to the cache<br>
  * </code>
  * </pre>
  *
  * @param  response The cookie response returned from the host.
  * @param  url The url the response came from.
  * @return The net change in the number of cookies in the cache.<br></br><br></br>
  */
  private int parseCookieResponse(String response, URL url)
  {

  StringTokenizer eachCookie = null;
  Cookie cookie = null;
  int cookieCountChange = 0;

   eachCookie = new StringTokenizer(response, ";");
   String field = null;

   while (field != null || eachCookie.hasMoreTokens())
   {
    // The first field is this cookie's name=value. Whitespace around it stays in the stored pair.
    cookie = new Cookie(field != null ? field : eachCookie.nextToken(), url, trcLogger);

/*
 * cookie.init consumes the cookie's attributes; it returns the first
 * token that is not an attribute, or null when the response is exhausted
 */
    field = cookie.init(eachCookie);

  // equals ignores the value, so a re-sent cookie with the same name, path, domain and version is
  // found here.
  if (cookies.contains(cookie))
  {
   int oldCookieIndex = cookies.indexOf(cookie);

  if ( trcLogger.isLogging )
    trcLogger.text(1024L, CLASS_NAME, "parseCookieResponse",
                  "\"Old\" cookie removed from cache => \n" + ((Cookie)(cookies.elementAt(oldCookieIndex))).toString());

   cookies.removeElementAt(oldCookieIndex);

   cookieCountChange--;

   // The old entry is always removed, and the new one is re-added only if unexpired. So Max-Age=0
   // deletes a cached cookie, and cookieCountChange nets -1 instead of 0.
   if (!cookie.isExpired())
   {
    cookies.addElement(cookie);

   cookieCountChange++;

  if ( trcLogger.isLogging )
    trcLogger.text(1024L, CLASS_NAME, "parseCookieResponse",
                  "\"Old\" cookie replaced with \"new\" cookie retrived from Set-Cookie header => \n" + cookie.toString());

   }

  }
  else    // No cookie in cache; add the cookie
  {

    cookies.addElement(cookie);

   // A cookie not yet cached adds +1 to the net count.
   cookieCountChange++;

  if ( trcLogger.isLogging )
    trcLogger.text(1024L, CLASS_NAME, "parseCookieResponse",
                  "Cookie added to cache => \n" + cookie.toString());

  }

}

   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "parseCookieResponse",
                   "Cookies processed in Set-Cookie header => " + cookieCountChange);

    return(cookieCountChange);
  }

 /**
  * This method parses the request path entry created from the target url
  * and returns them as a collection of stacked strings.
  *
  * @param path The request target url path.
  * @return A <code>Stack</code> of parsed path elements.
  */
  private Stack createPathElements(String path)
  {

   if ( trcLogger.isLogging )
      trcLogger.entry(128L, CLASS_NAME, "createPathElements");

   // Delimiters come back as tokens so the accumulated pathElement keeps its slashes.
   StringTokenizer parsedPath = new StringTokenizer(path, "/", true);
   Stack pathElements = new Stack();
   String pathElement = "", token = null;
   int paths = 0;

      while (parsedPath.hasMoreTokens())
      {
          token = parsedPath.nextToken();
          pathElement += token;

       // The first token, normally "/", is pushed as-is and becomes the root element.
       if (paths == 0)
       {
   if ( trcLogger.isLogging )
       trcLogger.text(32L, CLASS_NAME, "createPathElements",
                    "Path element => " + pathElement);

        paths++;
        pathElements.push(pathElement);
        continue;
       }

       // Only a name token completes a directory and is pushed with a '/' appended; slash tokens
       // just extend pathElement. For "/a/b/" the tokens "/","a","/","b","/" push "/", "/a/",
       // "/a/b/".
       if (!(token.equals("/")))
       {
   if ( trcLogger.isLogging )
   {
        trcLogger.text(32L, CLASS_NAME, "createPathElements",
                      "Path element => " + pathElement + "/" );
   }

        paths++;
        pathElements.push(pathElement + "/");

       }
      }

 /*
  * Following code prevents the case where path ends with a name (not an '/')
  */
       if ((!(pathElements.empty())) && (!(token.equals("/"))))
       {
        // For "/a/b", the top "/a/b/" was pushed for the final name b and is dropped here, leaving
        // "/" and "/a/".
        pathElements.pop();    // Remove this from stack; it is not a path
        paths--;

   if ( trcLogger.isLogging )
   {
        trcLogger.text(1024L, CLASS_NAME, "createPathElements",
                      "Not a path element; removing => " + pathElement);

   }

       }

  if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "createPathElements",
                   "Paths created => " + paths);

   return(pathElements);
  }
}
