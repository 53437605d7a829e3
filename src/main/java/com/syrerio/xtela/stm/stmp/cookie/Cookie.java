package com.syrerio.xtela.stm.stmp.cookie;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.util.StringCompare;
import com.syrerio.xtela.stm.stmp.util.DateConverter;

import java.net.URL;
import java.util.Date;
import java.util.StringTokenizer;

 /**
  *
  * <P>This class represents a cookie.  Instances of this class will be created
  * by the <code>CookieJar</code> class.  <code>CookieJar</code> will invoke the
  * constructor of this class for each cookie found in a "Set-Cookie"
  * header of an http response.
  *
  * <P>This class will parse the cookie and store the individual cookie elements.
  * It will also maintain a format of the cookie which can be reused when invoked
  * by <code>CookieJar</code>'s <code>prepareRequest</code> APIs.<br><br>
  *
  * @see  java.net.HttpURLConnection
  * @see  com.syrerio.xtela.stm.stmp.cookie.CookieJar
  *
  */
  public class Cookie
  {
  private static final String CLASS_NAME = "Cookie";
  private static final String UNIVERSAL_DATETIME_FORMAT = "EEEE, dd-MMM-yyyy HH:m:s z";
  private static final String ALTERNATE_UNIVERSAL_DATETIME_FORMAT = "EEEE, dd-MM-yyyy HH:m:s z";
  /**
   * Shared by every instance and replaced on each construction, so isExpired always parses with
   * the converters, and the logger, of the most recently constructed Cookie.
   */
  private static DateConverter dateConverter;
  private static DateConverter alternateDateConverter;

  private TraceLogger trcLogger;

  private boolean defaultPath    = true;
  private boolean defaultDomain  = true;

  private String nameComponent;
  private String valueComponent;
  private String version = "0";
  private String nameValuePair;
  private String path;
  private String host;
  private String domain;
  private String maxAge;
  private String expires;
  private String secure;
  private String comment;

 /**
  * The <code>Cookie</code> constructor.
  *
  */
  public Cookie(String cookie, URL url, TraceLogger logger)
  {
    // The logger is dereferenced right away and in every traced method, so it must not be null.
    trcLogger = logger;

   if ( trcLogger.isLogging )
      trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");

    // Kept exactly as tokenized, surrounding whitespace included. toString sends it back
    // unchanged, while equals compares only the trimmed name.
    nameValuePair = cookie;

    parseNameValuePair(cookie);

    dateConverter = new DateConverter(UNIVERSAL_DATETIME_FORMAT, trcLogger);
    alternateDateConverter = new DateConverter(ALTERNATE_UNIVERSAL_DATETIME_FORMAT, trcLogger);

/*
 * Defaults at this point in time only.  In the first pass thru the
 * Set-Cookie header their presence will be processed and correct the
 * defaults.  Or, remain as defaults if not specified in the cookie.
 */
    path = CookieJar.getPath(url).trim();
    // The default path set above is the URL's directory, e.g. file "/shop/cart.jsp" gives
    // "/shop/". The default domain is the exact request host. init replaces these only for a Path
    // or an accepted Domain attribute.
    host = url.getHost().trim();
    domain = host;

   return;
  }

 /**
  * Initialize the cookie from the attributes that follow it in the tokenizer.
  *
  * @return the first token that is not a cookie attribute, or <code>null</code>
  *         if the tokenizer was exhausted
  */
  public String init(StringTokenizer st)
  {

   if ( trcLogger.isLogging )
      trcLogger.entry(128L, CLASS_NAME, "init");

   String cookie = null;

   while (st.hasMoreTokens())
   {
    StringTokenizer cookieAttributes;
    String attribute, field;

    // Each field is one ';'-separated piece, e.g. " Path=/a/". A field that is empty after
    // trimming makes the nextToken below throw NoSuchElementException.
    field = st.nextToken().trim();

    // Splitting at '=' keeps only the text up to the next '=' as the value. Every attribute except
    // Secure must carry "=value", or nextToken throws NoSuchElementException.
    cookieAttributes = new StringTokenizer(field, "=");
    attribute = cookieAttributes.nextToken().trim();

   if (attribute.equalsIgnoreCase("Version"))
   {
    version = cookieAttributes.nextToken().trim();
    continue;
   }

   if (attribute.equalsIgnoreCase("Path"))
   {
    path = cookieAttributes.nextToken().trim();
    defaultPath = false;
    continue;
   }

   if (attribute.equalsIgnoreCase("Domain"))
   {
    String domainValue = cookieAttributes.nextToken().trim();
    // A Domain that does not cover the sending host is ignored. domain stays the host and
    // defaultDomain stays true, so toString emits no $Domain.
    if (domainMatches(host, domainValue))
    {
     domain = domainValue;
     defaultDomain = false;
    }
    else
    {
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "init",
                   "Domain attribute => " + domainValue + " does not match host => " + host + "; using default domain");
    }
    continue;
   }

   if (attribute.equalsIgnoreCase("Secure"))
   {
    // Presence alone sets the flag; any value after '=' is ignored.
    secure = "secure";
    continue;
   }


   if (attribute.equalsIgnoreCase("Max-Age"))
   {
    maxAge = cookieAttributes.nextToken().trim();
    continue;
   }

   if (attribute.equalsIgnoreCase("Expires"))
   {
    expires = cookieAttributes.nextToken().trim();
    continue;
   }

   if (attribute.equalsIgnoreCase("Comment"))
   {
    comment = cookieAttributes.nextToken().trim();
    continue;
   }

   // Flag attributes without '=' (e.g. HttpOnly) and SameSite are not stored.
   if (field.indexOf("=") < 0 || attribute.equalsIgnoreCase("SameSite"))
   {
    continue;
   }

   // Any other name=value field ends this cookie's attributes and is handed back as the next
   // name=value. st is left positioned after it.
   cookie = field;
   break;


  }

   if ( trcLogger.isLogging )
      trcLogger.exit(256L, CLASS_NAME, "init");

   return(cookie);
  }

 /**
  * Determine if the cookie matches the client request via <i>path</i> and
  * <i>domain</i>.  The algorithm is:
  *
  * <UL>
  * <LI>Check <i>path</i> first; the request path must equal the cookie's path.</LI>
  * <LI>Check <i>domain</i> next; the cookie's domain must equal the request
  * host or be a tail of it that starts at a '.' boundary.</LI>
  * <LI>If we have a match, return <code>true</code> else return <code>false</code>.</LI>
  * </UL>
  *
  * @param requestPath The request path
  * @param requestHost The request host
  */
  public boolean isMemberOf(String requestPath, String requestHost)
  {
   boolean member = true;

   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "isMemberOf",
                   "Checking path for match; request-host => " + requestPath + "  Set-Cookie path => " + path);

   // Exact, case-sensitive match: a cookie with path "/a/" matches only the element "/a/".
   // prepareRequest calls this once per prefix of the request directory, so the cookie is also
   // sent for "/a/b/" requests.
   if (!requestPath.equals(path))
   {
   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "isMemberOf",
                   "Path mismatch!!!!");
    return(false);
   }

  if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "isMemberOf",
                   "Paths match!!!");

   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "isMemberOf",
                   "Checking domain for match; request-host => " + requestHost + "  Set-Cookie domain => " + domain);

   // The cookie domain must equal the request host or be a tail of it beginning at a '.'
   if (!domainMatches(requestHost, domain))
   {
   if ( trcLogger.isLogging )
      trcLogger.text(32L, CLASS_NAME, "isMemberOf",
                   "Domain mismatch!!!!");
     member = false;
   }

   return(member);
  }

 /**
  * Determine if <i>hostName</i> equals <i>cookieDomain</i> (ignoring a leading
  * '.') or ends with '.' followed by it.
  */
  private static boolean domainMatches(String hostName, String cookieDomain)
  {
   if (hostName == null || cookieDomain == null)
     return(false);

   // A leading dot is ignored, and a domain that is empty after removing it never matches.
   String d = cookieDomain.startsWith(".") ? cookieDomain.substring(1) : cookieDomain;
   if (d.length() == 0)
     return(false);

   if (hostName.equalsIgnoreCase(d))
     return(true);

   // Worked example: host "a.example.com" (13 chars), domain "example.com" (11). The offset is
   // 13-11-1 = 1, and ".example.com" matches there. Host "badexample.com" fails because the char
   // at offset 2 is 'd', not '.'.
   return(hostName.length() > d.length() &&
          hostName.regionMatches(true, hostName.length() - d.length() - 1, "." + d, 0, d.length() + 1));
  }

 /**
  * Determine if the cookie has expired (based on the elapsed time for the
  * cookie).
  *
  * <P>Check the <code>max-age</code> attribute first.  If specified and not
  * equal to "0" then the cookie has not expired.  If the "max-age" attribute
  * is specified and the value = "0" the the cookie has expired.
  * <br></br>
  * <br></br>
  * Then check the <code>expires</code> attribute; and return the appropriate
  * expiration response.
  *
  */
  public boolean isExpired()
  {

  boolean hasExpired = false;
  long now;
  long then;

  // Max-Age, when present, decides alone and Expires is not consulted. Only 0 expires the cookie;
  // any other number, negative included, does not. A non-numeric Max-Age throws
  // NumberFormatException.
  if (maxAge != null)
  {
   if ((Long.valueOf(maxAge).longValue()) == 0)
   {
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "isExpired",
                   "Cookie expired!  Cookie contents => " + getContents());
    hasExpired = true;
   }

  }
  else
  {
   if (expires !=  null)
   {
    now = (new Date()).getTime();
    then = dateConverter.stringToTimestamp(expires);

    // A negative timestamp marks a parse failure, so the second format is tried.
    if (then < 0)
    {
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "isExpired",
                   "Cookie \"Expires\" attribute format generated a parsing error!  Expires => " + expires +
                   "\nAssumed format => " + UNIVERSAL_DATETIME_FORMAT + "\nTrying alternate format => " + ALTERNATE_UNIVERSAL_DATETIME_FORMAT);

      then = alternateDateConverter.stringToTimestamp(expires);
    }

    // When neither format parses, the cookie counts as unexpired and is kept.
    if (then < 0)
    {
   if ( trcLogger.isLogging )
      trcLogger.text(16L, CLASS_NAME, "isExpired",
                   "Failed to process \"Expires\" attribute of cookie!  Assuming cookie has not expired.  Cookie contents => " + getContents());

    }
    else
    {
     // Compared against the clock at each call, so a cached cookie can become expired later
     // without any new response.
     if (then < now)
     {
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "isExpired",
                   "Cookie expired!  Cookie contents => " + getContents());
      hasExpired = true;
     }
    }
   }
  }

  if (!hasExpired)
  {
   if ( trcLogger.isLogging )
      trcLogger.text(1024L, CLASS_NAME, "isExpired",
                   "Cookie has not expired!  Expires attribute => " + expires);

  }

   return(hasExpired);
  }

 /**
  * The <code>Cookie</code> hashcode.
  *
  * @return the hashcode
  */
  public int hashCode()
  {
    return(17 * nameComponent.toLowerCase().hashCode());
  }

 /**
  * The <code>Cookie</code> equals method.
  * <P>This method is primarily used to determine if the cookie is already
  * in the cookie cache.  Four cookie attributes will be compared for
  * equivalence, <code>version</code>, <code>nameComponent</code>,
  * <code>path</code> and <code>domain</code>.  On receipt of a cookie
  * from the server we will search the cache for an identical cookie.
  * Cookie identity is based on the above mentioned attributes.
  * <br></br>
  * <br></br>
  * If we locate an identical cookie we will replace the two
  * (eliminate the old cookie and replace it with the new cookie).
  *
*/
  public boolean equals(Object o)
  {

  // The value is not compared, so a new Set-Cookie with the same name, path, domain and version
  // equals the cached one and replaces it in parseCookieResponse. All four comparisons ignore
  // case, path included.
  Cookie c = (Cookie)o;
  if ((StringCompare.equalsIgnoreCase(c.version, version)) &&
  (StringCompare.equalsIgnoreCase(c.nameComponent, nameComponent)) &&
  (StringCompare.equalsIgnoreCase(c.path, path)) &&
  (StringCompare.equalsIgnoreCase(c.domain, domain)))
    return(true);
  else
    return(false);
  }

 /**
  * The <code>Cookie</code> toString method.
  * <br></br>
  * <br></br>
  * The cookie name attribute is redefined so the string produced may be
  * appended to a cookie header field and sent back to the server.  The
  * returned string is <b>NOT</b> formatted to be comfortably displayed.
  * Use the getContents method for this purpose.
  *
  */
  public String toString()
  {

  StringBuffer toStringValue = new StringBuffer();

  // Produces e.g. "$Version=0;SID=abc;$Path=/a/;". Every piece ends with ';', and prepareRequest
  // relies on that when it strips the final separator.
  toStringValue.append("$Version" + "=" + version + ";");
  toStringValue.append(nameValuePair + ";");

  // Only attributes received in Set-Cookie are echoed; defaults derived from the URL are not sent.
  if (!defaultPath)
    toStringValue.append("$Path" + "=" + path + ";");

  if (!defaultDomain)
    toStringValue.append("$Domain" + "=" + domain + ";");

   return(toStringValue.toString());
  }

 /**
  * The <code>Cookie</code> getContents method.
  * <br></br>
  * <br></br>
  * This method builds a readable string of the object's contents.
  *
  */
  public String getContents()
  {

   if ( trcLogger.isLogging )
      trcLogger.entry(128L, CLASS_NAME, "getContents");

   StringBuffer toStringValue = new StringBuffer();

   toStringValue.append("Contents of Cookie request header:");

/*
 * These fields are from the Cookie header field of the request
 */
  toStringValue.append("\nVersion = " + version);
  toStringValue.append("\nName = " + nameValuePair);

  if (!defaultPath)
    toStringValue.append("\nPath = " + path);

  if (!defaultDomain)
    toStringValue.append("\nDomain = " + domain);

/*
 * These fields are from the response Set-Cookie header field
 */
    toStringValue.append("\nOther information - default or from Set-Cookie response header:");

   if ( defaultPath )
    toStringValue.append("\nDefault Path = " + path);

   if ( defaultDomain )
    toStringValue.append("\nDefault Domain = " + domain);

   if ( maxAge != null )
    toStringValue.append("\nMax-Age = " + maxAge);

   if ( expires != null )
    toStringValue.append("\nExpires = " + expires);

   if ( comment != null )
    toStringValue.append("\nComment = " + comment);

   if ( secure != null )
    toStringValue.append("\nSecure = " + secure);


   if ( trcLogger.isLogging )
      trcLogger.exit(256L, CLASS_NAME, "getContents");

   return(toStringValue.toString());
  }

 /**
  * This method returns the cookie version.
  *
  */
  public String getVersion()
  {
    return(version);
  }

 /**
  * This method returns the cookie name=value pair.
  * <br></br>
  * <br></br>
  * Warning: Do not use this data for sending the client request Cookie
  * header field.  Use the <code>toString</code> method.  This will construct
  * a correctly formatted Cookie header.
  *
  */
  public String getNameValuePair()
  {
    return(nameValuePair);
  }

 /**
  * This method returns the cookie path.
  * <br></br>
  * <br></br>
  * Warning: Do not use this data for sending the client request Cookie
  * header field.  Use the <code>toString</code> method.  This will construct
  * a correctly formatted Cookie header.
  *
  */
  public String getPath()
  {
   return(path);
  }

 /**
  * This method returns the cookie domain.
  * <br></br>
  * <br></br>
  * Warning: Do not use this data for sending the client request Cookie
  * header field.  Use the <code>toString</code> method.  This will construct
  * a correctly formatted Cookie header.
  *
  */
  public String getDomain()
  {
   return(domain);
  }

 /**
  * This method returns the cookie maximum age.
  *
  */
  public String getMaxAge()
  {
   return(maxAge);
  }

 /**
  * This method returns the cookie expires value.
  *
  */
  public String getExpires()
  {
   return(expires);
  }

 /**
  * This method returns the cookie secure indicator.
  *
  */
  public String getSecure()
  {
   return(secure);
  }


 /**
  * This method parses the <code>name=value</code> pair in the Set-Cookie
  * header field.
  *
  */
  private void parseNameValuePair(String nameValuePair)
  {
  // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c". A token without '=' makes
  // index -1, and the substring below throws StringIndexOutOfBoundsException.
  int index = nameValuePair.indexOf("=");

   nameComponent = nameValuePair.substring(0,index).trim();
   valueComponent = nameValuePair.substring(index+1).trim();

  }
}
