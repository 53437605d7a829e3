package com.syrerio.xtela.availability.net;

import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CharacterEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * HTTPConnection is a class to use when connecting with Java code to the
 * world of the web, over HTTP or HTTPS.
 */


public class HTTPConnection extends HttpURLConnection
{
    /**
     * Output stream.
     */
    private OutputStream os ;

    /**
     * Input stream.
     */
    private InputStream  is ;

    /**
     * A socket.
     */
    private Socket      sock ;

    /**
     * An secure socket.
     */
    private SSLSocket   secSock ;

    /**
     * Socket timeout time.
     */
    private int nSoTimeout = 30000 ;

    /**
     * An SSL Light session context.
     */
    private SSLContext sctxt ;

    /**
     * Encoded credentials.
     */
    private String sEncryptedName = null ;

    /**
     * Is a secure connection? Default is false.
     */
    private boolean bSecure = false ;

    /**
     * Are we connected? Default is false.
     */
    private boolean bIsConnected = false ;

    /**
     * The response header fields returned from the connection.
     */
    private Hashtable responseHeaderTable ;

    /**
     * The list of cookies, if any, which had been sent back to the client.
     */
    private Vector cookies ;

    /**
     * The request header contains information (including additions made
     * by the user of this class), which will be submitted to the host.
     */
    private Hashtable requestHeaderTable ;

    /**
     * Bytes from the URL are initially read into this StringBuffer.  After a
     * complete read of the stream contents, the stream contents are
     * further parsed into this.sContentBytes.
     */
    private StringBuffer sBytes ;

    /**
     * Bytes from the URL are parsed into this StringBuffer, that will then
     * be returned to a calling method.
     */
    private StringBuffer sContentBytes ;

    /**
     * Keeps the username for basic authentication.
     */
    private String sUserName ;

    /**
     * Keeps the password for basic authentication.
     */
    private String sPassword ;

    /**
     * Keeps the username for basic proxy authentication.
     */
    private String sProxyUserName ;

    /**
     * Keeps the password for basic proxy authentication.
     */
    private String sProxyPassword ;

    /**
     * Keeps track of whether or not we are using a proxy .
     */
    private boolean bUsingProxy = false ;

    /**
     * Default buffer size to use as read size from an input stream.  Set to 4096.
     */
    private static final int kBUFF_SIZE = 4096 ;

    /**
     * Static, so setLoggingOn switches this on for every connection, not just the one it is called
     * on.
     */
    public static boolean bIsLog = false;

    private static String logFileName = "HttpConnection.log";


    /**
     * Constructs a URL connection to the specified URL.  A connection to
     * the object referenced by the URL is not created.
     *
     * @param url the specified URL.
     */
    public HTTPConnection(URL url)
    {
        // No network activity happens here; the socket is opened by connect.
        super(url) ;
        requestHeaderTable = new Hashtable() ;

    }



    /**
     * Opens a communications link to the resource (as specified in the
     * URL constructor), sends the request and reads the whole response.
     *
     * @throws IOException if an I/O error occurs.
     */
    public void connect( ) throws IOException
    {
        PrintWriter poutputstr = null;
        String sFile ;
        int nPort = -1 ;

        try
        {
            // Request headers, including the Authorization headers added below, must be stored
            // before bIsConnected is set, because setRequestProperty refuses changes once
            // connected.
            boolean isHTTPS = ( (getURL().getProtocol()).equalsIgnoreCase("https") ) ;

            // Get the port to use for this protocol.
            nPort = getURL().getPort() ;
            // With no port in the URL, 443 is used for https and 80 for everything else.
            if (nPort == -1)
                if ( isHTTPS )
                    nPort = 443 ;
                else
                    nPort = 80 ;

            // If basic authentication has been requested,
            // perform pre-connection steps.

            if ((sUserName != null) && (sPassword != null))
            {
                // Get encoding of username and password.
                sEncryptedName = getEncryptedData(sUserName, sPassword) ;

                // Add Authorization header with encoded name.
                setRequestProperty("Authorization: Basic ", sEncryptedName) ;
           }

           // If basic proxy authentication has been requested,
           // perform pre-connection steps. For https the credentials go in the CONNECT
           // request below, so that only the proxy sees them.

          if ( (usingProxy() == true) && !isHTTPS && (sProxyUserName != null) && (sProxyPassword != null))
          {
               // Get encoding of Proxy username and password.
               sEncryptedName = getEncryptedData(sProxyUserName, sProxyPassword) ;

              // Add Proxy-authorization header with Proxy user name.
              setRequestProperty("Proxy-authorization: Basic ", sEncryptedName) ;
          }


            // Get IP address of the target host, or of the proxy when one is used.
            String sProtocol = getURL().getProtocol().toLowerCase() ;
            InetAddress hostIP = InetAddress.getByName( usingProxy() ? System.getProperty(sProtocol + ".proxyHost") : getURL().getHost() ) ;
            int nProxyPort = Integer.getInteger(sProtocol + ".proxyPort", isHTTPS ? 443 : 80).intValue() ;


            // create support for both HTTP and HTTPS
            if( isHTTPS ) {
                // Without a proxy the socket goes directly to the URL's host and port; through a
                // proxy, the SSL socket runs over the tunnel that a CONNECT request opens.
                try {
                    sctxt = SSLContext.getDefault();
                    if ( usingProxy() ) {
                        sock = new Socket( hostIP, nProxyPort ) ;
                        sock.setSoTimeout( nSoTimeout ) ;
                        PrintWriter ptunnel = new PrintWriter( sock.getOutputStream( ), true ) ;
                        ptunnel.println( "CONNECT " + getURL().getHost() + ":" + nPort + " HTTP/1.0" ) ;
                        if ( (sProxyUserName != null) && (sProxyPassword != null) )
                            ptunnel.println( "Proxy-authorization: Basic " + getEncryptedData(sProxyUserName, sProxyPassword) ) ;
                        ptunnel.println( "" ) ;
                        // The proxy's answer ends with an empty line; only a 200 opens the tunnel.
                        InputStream tunnelIn = sock.getInputStream( ) ;
                        String sAnswer = "" ;
                        int c ;
                        while ( !sAnswer.endsWith("\n\n") && !sAnswer.endsWith("\n\r\n") && (c = tunnelIn.read()) >= 0 )
                            sAnswer += (char)c ;
                        if ( !sAnswer.matches("HTTP/\\S+ 200[\\s\\S]*") )
                            throw new IOException( "Proxy refused the tunnel: " + sAnswer.trim() ) ;
                        secSock = (SSLSocket)sctxt.getSocketFactory().createSocket(sock, getURL().getHost(), nPort, true);
                    }
                    else
                        secSock = (SSLSocket)sctxt.getSocketFactory().createSocket(getURL().getHost(), nPort);
                    SSLParameters sslParams = secSock.getSSLParameters();
                    sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    secSock.setSSLParameters(sslParams);
                    secSock.setSoTimeout( nSoTimeout ) ;
                }
                catch (Exception e)
                {
                    // Any failure while building the SSL socket is reported as an IOException,
                    // after disconnect closes whatever was already opened.
                    disconnect( ) ;
                    throw new IOException ("Couldn't create SSL socket!");
                }

                os = secSock.getOutputStream( ) ;
                is = secSock.getInputStream( ) ;
                bSecure = true ;
            }

            else {

                // hostIP was resolved above. An unknown host throws UnknownHostException, which is
                // an IOException and reaches the cleanup in the catch.
                sock = new Socket( hostIP, usingProxy() ? nProxyPort : nPort ) ;
                // Read timeout in milliseconds, 30000 by default. A blocked read that times out
                // throws an IOException and ends the connection.
                sock.setSoTimeout( nSoTimeout ) ;

                os = sock.getOutputStream( ) ;
                is = sock.getInputStream( ) ;
                bSecure = false ;
            }


            // Indicate whether connection is established.  Need to do this
            // before calling sendHeaders() or sendContents().
            bIsConnected = true ;


            URL logURL = this.getURL();
            String urlToCall = logURL.toString();


            // With auto-flush on, each println flushes, so header lines reach the socket as they
            // are written.
            poutputstr = new PrintWriter( os, true ) ;


              // Set up parameters to be sent in request
            method = this.getRequestMethod();

            // The request target is the URL's path plus query string. Sending HTTP/1.0 means the
            // server closes the connection after responding, and that close is what ends the read
            // loop below.
            sFile = url.getFile();
            if (sFile.length() == 0)
                sFile = "/";
            // A proxy takes the whole URL as the request target.
            if (usingProxy() && !isHTTPS)
                sFile = new URL(url, sFile).toString();

            // Also, send HTTP Version.
            sendHeaders( poutputstr, method, sFile, "HTTP/1.0" ) ;

            // Now send content (POST data) to the server
            if ( getRequestMethod().equals("POST") )
                  sendContents( poutputstr ) ;




            int nOfft ;
            byte[] byteBuff = new byte[kBUFF_SIZE];
            nOfft = 0 ;
            sBytes = new StringBuffer() ;
            int nRead ;
            // Reads until end of stream, so the whole response sits in memory before connect
            // returns.
            ByteArrayOutputStream rawBytes = new ByteArrayOutputStream();
            while ((nRead = is.read(byteBuff, 0, byteBuff.length)) > 0)
            {
                rawBytes.write(byteBuff, 0, nRead);
            }
            // The whole response is decoded once with the platform default charset.
            sBytes.append(new String(rawBytes.toByteArray()));

            // The response is already buffered in sBytes, and parseRawBytes works only from that
            // buffer.
            poutputstr.close() ;

        }
        catch( IOException e )
        {
            // Clean up socket and streams.
            if ( poutputstr != null)
            poutputstr.close() ;
            // Closing the sockets also resets bIsConnected, so a later call tries to connect again
            // before the exception is rethrown.
            disconnect( ) ;
            throw e ;
        }
    }


    /**
     * Sends HTTP headers to the server.
     *
     * @param pstream2server PrintWriter which is the output stream
     *       for writing headers.
     * @param sCmd HTTP command to use in first line of request.
     * @param sPath resource to request.
     * @param sProtocol the protocol (HTTP/1.0 or HTTP/1.1) to use.
     */
    private void sendHeaders(PrintWriter pstream2server, String sCmd, String sPath,
                      String sProtocol)
    {
        // Each stored key already ends in ": " or " ", so printing the key followed by the value
        // gives a complete header line. Headers are sent in Hashtable order, not in the order they
        // were set.
        String sField ;

        // The first line is the HTTP command.
        pstream2server.println( new String( sCmd + " "
                                          + sPath + " "
                                          + sProtocol ) ) ;

        Enumeration e = requestHeaderTable.keys() ;

        while( e.hasMoreElements() )
        {
            sField = (String)e.nextElement( ) ;

            pstream2server.println( new String(sField
                                            + (String)requestHeaderTable.get(sField))) ;
        }

        // Add any cookies present here as "cookie" headers.
       Enumeration eCks = null ;
       // Cookies are sent only if setCookie was called before connect, because parseRawBytes later
       // replaces the list with the cookies received.
       if(null != cookies)
        eCks = cookies.elements( ) ;
       while (eCks != null && eCks.hasMoreElements( ))
        pstream2server.println(new String("Cookie: "+ (String)eCks.nextElement())) ;

        // The empty line ends the header block; any body follows it.
        pstream2server.println( "" ) ;
    }


    /**
     * Sends POST data to the server.
     *
     * @param pstream2server PrintWriter which is the output stream
     *       for writing POST data.
     *
     */
    private void sendContents(PrintWriter pstream2server)
    {
       // Nothing is sent if setContent was never called. println writes a line separator after the
       // body.
       if(sContentBytes!=null)
        {
            pstream2server.println(sContentBytes.toString());
           pstream2server.flush();
        }
    }



    /**
     * Closes the connection to the resource.
     *
     */
    public void disconnect( )
    {
        // Closes whichever socket exists, ignores errors while closing, and can be called more
        // than once.
        try
        {
            if ( secSock != null )
                secSock.close( ) ;
            if ( sock != null )
                sock.close( ) ;
        }
        catch( IOException ioE ) {}

        bIsConnected = false ;

    }


    /**
     * Queries if this connection is using a proxy server.
     *
     */
    public boolean usingProxy( )
    {
        // If a proxy server has been set (the http.proxyHost or https.proxyHost system
        // property, with http.proxyPort or https.proxyPort) and has been indicated
        // for use, we will use it.
       return ( bUsingProxy && System.getProperty(getURL().getProtocol().toLowerCase() + ".proxyHost") != null ) ;
    }


    /**
     * Returns the input stream of this connection, connecting first
     * if not yet connected.
     *
     * @return     a <code>InputStream</code> for reading from the connection.
     *
     * @exception  IOException  if an I/O error occurs while connecting.
     */
    public InputStream getInputStream( ) throws IOException
    {
        // If not previously connected, connect to URL resource.
        if( bIsConnected == false )
            connect( ) ;

        // connect has already read this stream to its end by the time it is returned.
        return is ;
    }


    /**
     * Returns the output stream of this connection, connecting first
     * if not yet connected.
     *
     * @return     a <code>OutputStream</code> for writing to the connection.
     * @exception  IOException  if an I/O error occurs while connecting.
     */
    public OutputStream getOutputStream( ) throws IOException
    {
        // If not previously connected, connect to URL resource.
        if( bIsConnected == false )
            connect( ) ;

        // connect has already sent the request headers and any POST body through this stream.
        return os ;
    }



    /**
     * Returns the HTTP response code.
     *
     * @return    HTTP response code, or -1 if an I/O error occurs.
     */
    public int getResponseCode()
    {
        // The first call of any response accessor connects if needed and parses the buffered
        // response. Later calls reuse the parsed result.
        try
        {
             parseRawBytes( ) ;
        }
        catch (IOException e)
        {
            return -1;
        }

        return (responseCode) ;
    }

    /**
     * Returns the HTTP response message.
     *
     * @return    HTTP response message, or null if an I/O error occurs.
     */
    public String getResponseMessage()
    {
        try
        {
            // If the response header hasn't been seen, get it.
            parseRawBytes( ) ;
        }
        catch (IOException e)
        {
            return null;
        }
        return (responseMessage) ;
    }

    /**
     * Get HTML Content of url.  The entire message is read before
     * it is returned.
     *
     * @return String containing HTML Content of the url, that was read from the server,
     *         or null if an I/O error occurs.
     */
    public Object getContent( )
    {
        try
        {
            parseRawBytes( ) ;
        }
        catch (IOException e)
        {
            return null;
        }

        // After parsing, this holds the response body.
        return (sContentBytes.toString()) ;
    }

        /**
     * Set Content of an operation before the actual operation to write it
     * to the server.
     */
    public void setContent( Object oToSend )
    {
        // The argument must be a String. It has to be set before connect for a POST body to be
        // sent, and it is replaced by the response body once the response is parsed.
        sContentBytes = new StringBuffer( (String)oToSend ) ;
    }

    /**
     * Receives a username and password concatenated with a ":".
     * Then the string is Base64 encoded and sent back to the calling method.
     *
     * <pre>
     * Usage:
     *  String sFinalString = getEncryptedData( String sUser, String sPw ) ;
     * </pre>
     *
     * @return String shows the string that has been encoded.
     */
    private String getEncryptedData(String sUser, String sPw)
    {
        // The joined string is encoded as given, keeping any leading or trailing spaces, on one
        // line. The result is Base64, not encryption; for example, "a:b" becomes "YTpi".
        String sBeforeEncryption = sUser + ":" + sPw ;

        CharacterEncoder encoder = new BASE64Encoder( ) ;

        // Do the actual encoding, and get results.
        return (encoder.encodeBuffer( sBeforeEncryption.getBytes() ).replace("\r", "").replace("\n", "")) ;
    }


   /**
     * Gets the header field from bytes of the URL's response. If the
     * header field exists, its value is returned.  If it does not exist,
     * null is returned.
     *
     * <pre>
     * Usage:
     *  String sValue = getHeaderField("Content-Type") ;
     * </pre>
     *
     * @param sField name of the field to search for.
     *
     * @return String field contents if it exists or null if not found.
      */
    public String getHeaderField(String sField)
    {
        // Keys are stored in lower case, so the lookup ignores case. Location is stored under
        // "location", and Set-Cookie lines go to the cookie list instead of this table.
        try
        {
             parseRawBytes( ) ;
        }
        catch (IOException e)
        {
            return null;
        }



        // Use lowercase to determine whether the property exists.
        return (String) responseHeaderTable.get(sField.toLowerCase( )) ;
    }


    /**
     * Sets a request header field.  If the field name contains no colon,
     * ": " is appended to it, otherwise a single space.
     * <pre>
     * Usage:
     *   setRequestProperty("Content-type", "application/html");
     * </pre>
     *
     * @param sField 	field to set in the request header
     * @param sValue 	the value to put in the request header.
     *
     * @throws IllegalAccessError if called after a connection has already
     * been established.
     */
    public void setRequestProperty(String sField, String sValue)
                                    throws IllegalAccessError
    {
        // Headers cannot change once connected, because they are sent during connect.
        if (bIsConnected)
            throw
            (new IllegalAccessError("Already connected!")) ;

        // Colon must be present in request header.
        // If not, tack one onto end of sField and a space, otherwise tack on a space.
        String sFld ;
        // For example, "Content-type" is stored as "Content-type: ", and "Authorization: Basic "
        // is stored with one extra space. The suffix is part of the key, so setting "X" and "X:"
        // produces two separate headers.
        if (sField.indexOf(":") < 0)
           sFld = new String(sField + ": ") ;
        else
           sFld = new String(sField + " ") ;


        requestHeaderTable.put(sFld, sValue);
    }

    /**
     * Sets the socket read timeout time used by later connections.
     *
     * <pre>
     * Usage:
     *   setSoTimeout( 100 ) ;
     * </pre>
     *
     * @param nSo_Timeout 	number of milliseconds to set timeout to
     *                          the default is 30000.
     */
    public void setSoTimeout ( int nSo_Timeout )
    {
        // Applies only to sockets opened by a later connect.
        nSoTimeout = nSo_Timeout ;
    }



    ////////////////////////////////////////////////////////////////////
    // parseRawBytes splits the raw response in sBytes into the status
    //   line, header fields, cookies and content.  Parsing is done
    //   only once; sBytes is released afterwards.
    ////////////////////////////////////////////////////////////////////
    private void parseRawBytes( ) throws IOException
    {
        StringTokenizer stLines, stWords ;
        String sLine ;
        String sWord = new String() ;
        String sNMS = new String() ;
        String sField ;
        String sValue = new String() ;
        String sResponse = new String() ;

            // A non-null header table means the response was already parsed, so parsing happens
            // only once per connection.
            if (this.responseHeaderTable != null) // already parsed
                return;
            if (!this.bIsConnected)
                connect( ) ;

        // Cookies set by the caller are discarded here; from now on the list holds the cookies
        // received.
        responseHeaderTable = new Hashtable() ;
        cookies = new Vector();

        // Parse off the header response and populate the
        // ResponseHeaderTable hashtable.
        stLines = new StringTokenizer(sBytes.toString(), "\n") ;

        // Parse first line.
        if ( stLines.hasMoreTokens() )
        {
            // Get the response message and put in a StringBuffer.
            stWords = new StringTokenizer(stLines.nextToken()) ;
                if (stLines.hasMoreTokens())
            {
                // Get the first word, which we don't need (it's version).
                sWord = stWords.nextToken( );
            }

                // Get the second word, the response code.
                if (stLines.hasMoreTokens())
                    sWord = stWords.nextToken( );
                sResponse = sWord;
                // A status code that is not a number throws NumberFormatException. That is not an
                // IOException, so it passes through the callers' handlers.
                responseCode = new Integer(sResponse).intValue( );

                // Get the rest of the message.
                if ((stWords != null) && stWords.hasMoreTokens( ))
                    responseMessage = stWords.nextToken( );
                // Remaining words are joined with single spaces. For example, "HTTP/1.0 404 Not
                // Found" gives code 404 and message "Not Found".
                while ((stWords != null) && stWords.hasMoreTokens( ))
                    responseMessage = responseMessage + " " + stWords.nextToken( );
            }

        // Parse the response lines, if any.  An empty line signals
        // the end of the headers.
            while (stLines.hasMoreTokens())
            {
                sLine = stLines.nextToken() ;

                // Splitting on "\n" leaves the "\r" of a CRLF ending, so the empty line after the
                // headers arrives as exactly "\r". StringTokenizer never returns empty tokens.
                if ( ( sLine.equals("\r") ) == true )
                    break ;

                // Parse the location, if present.
                if (sLine.startsWith("Location:") ||
                    sLine.startsWith("location:"))
                {
                    // The value is taken as the second whitespace-separated word, because
                    // splitting on ":" would cut a URL at "http:".
                    stWords = new StringTokenizer(sLine) ;

                    if ( stWords.hasMoreTokens() )
                        sField = stWords.nextToken( ) ;

                    if ( stWords.hasMoreTokens() )
                        sValue = stWords.nextToken( ) ;

                    if(sValue!=null)
                        responseHeaderTable.put( "location", sValue.trim() ) ;
                }
                // for handling cookies
                else if(sLine.startsWith("Set-Cookie:"))
                {
                    // Only this exact case of "Set-Cookie:" is recognised. The value is the text
                    // after the first colon.
                    StringTokenizer scookie =
                        new StringTokenizer(sLine, ":");
                    if(scookie.hasMoreTokens())
                        scookie.nextToken(); // Skip the word Set-Cookie:
                    if(scookie.hasMoreTokens())
                    sValue = sLine.substring(sLine.indexOf(':') + 1);
                    if(sValue!=null)
                        cookies.addElement(sValue.trim());
                }
                else
                {
                    // Put header fields in responseHeaderTable hashtable.

                StringTokenizer regularStTok =
                        new StringTokenizer(sLine, ":");

                    if ( regularStTok != null )
                    {
                        // For example, "Content-Type: text/html" is stored under "content-type"
                        // with the value "text/html".
                        sField = regularStTok.nextToken() ;
                        if ( regularStTok.hasMoreTokens() )
                          sValue = sLine.substring(sLine.indexOf(':') + 1) ;
                        if(sValue!=null)
                            responseHeaderTable.put(sField.toLowerCase(), sValue.trim()) ;
                    }
                }
            } // end of while statement

            // Now get the content which follows header, if any.
            sContentBytes = new StringBuffer();
            // Every line after the empty line is treated as the response body.
            if ( stLines.hasMoreTokens() )
                sContentBytes.append(stLines.nextToken("").substring(1)) ;

            // The raw buffer is released because parsing never runs twice.
            sBytes = null;
    }

    /**
     * Sets user name for basic authentication.
     *
     * <pre>
     * Usage:
     *   setUserName( String sUsr ) ;
     * </pre>
     *
     * @param sUser 	user name
     */
    public void setUserName( String sUser )
    {
        sUserName = sUser ;
    }


    /**
     * Sets password for basic authentication.
     *
     * <pre>
     * Usage:
     *   setPassword( String sPw ) ;
     * </pre>
     *
     * @param sPw 	password
     */
    public void setPassword( String sPw )
    {
        sPassword = sPw ;
    }


    /**
     * Sets user name for basic proxy authentication.
     *
     * <pre>
     * Usage:
     *   setProxyUserName( String sUsr ) ;
     * </pre>
     *
     * @param sUser 	user name
     */
    public void setProxyUserName( String sUser )
    {
        sProxyUserName = sUser ;
    }


    /**
     * Sets password for basic proxy authentication.
     *
     * <pre>
     * Usage:
     *   setProxyPassword( String sPw ) ;
     * </pre>
     *
     * @param sPw 	password
     */
    public void setProxyPassword( String sPw )
    {
        sProxyPassword = sPw ;
    }

    /**
     * Sets whether or not a proxy will be used to access the URL.
     *
     * <pre>
     * Usage:
     *   setUsingProxy( boolean bRev ) ;
     * </pre>
     *
     * @param bRev 	True if this will use a proxy.
     */
    public void setUsingProxy( boolean bRev )
    {
        bUsingProxy = bRev ;
    }
    /**
     * Sets logging for HTTP Connection.
     * Logging is Off (false) by default.

     */
    public void setLoggingOn()
    {
        // Sets the static flag, which affects every instance.
        bIsLog = true;
    }

    /**
     * Sets cookie before sending it off in the request header. Method can be
     * called multiple times to set multiple cookies.
     *
     * <pre>
     * Usage:
     *   setCookie( String ) ;
     * </pre>
     *
     * @param cookie string representing the cookie
     */
    public void setCookie(String cookie)
    {
       // The list is created on first use. Cookies must be added before connect to be sent.
       if(null != cookies)
            cookies.addElement(cookie);
       else
        {
            cookies = new Vector();
            cookies.addElement(cookie);
       }
    }
    /**
     * Return Enumeration on the cookies, or null if there are none.
     *
     * <pre>
     * Usage:
     *   getCookies( ) ;
     * </pre>
     */
    public Enumeration getCookies( )
    {
       // Before the response is parsed, this returns the caller's cookies; afterwards it returns
       // the cookies received from the server.
       if(null != cookies)
            return(cookies.elements());
      else
        return(null);
    }
}
