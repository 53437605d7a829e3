package com.syrerio.xtela.availability.net;

import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CharacterEncoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Helper class to make HttpURLConnections more easily usable.
 */

public class HttpURLConnectionHelper {

    /**
     * Default read chunk size, in chars.
     */
    private final static int BUF_SIZE = 8192;

    /**
     * Method to populate the http header of a connection with Base64-encoded
     * credentials, given that the server's connection requires
     * Basic Authentication.
     */
    public static void populateAuth(HttpURLConnection connectObj, String sUserName,
                                    String sPasswordTxt) {
        // The header value is "Basic", two spaces, and the trimmed encoding. For example, user "a"
        // with password "b" gives "Basic  YTpi".
        connectObj.setRequestProperty("Authorization",
                                       "Basic  "
                                       + encryptUsernamePasswordPair(sUserName, sPasswordTxt).trim());
    }

    /**
     * Method to populate the http header of a connection with Base64-encoded
     * credentials, given that a web proxy is being used and its
     * connection requires Basic Proxy Authentication.
     */
     public static void populateProxy(HttpURLConnection connectObj, String sUserName,
                                            String sPasswordTxt) {
        // Same format as populateAuth, but sent as the Proxy-authorization header.
        connectObj.setRequestProperty("Proxy-authorization",
                                       "Basic  "
                                       + encryptUsernamePasswordPair(sUserName, sPasswordTxt).trim());
    }

    /**
     * Method to connect to a URL and perform a POST operation, given
     * encoded form data to send.
     */
    public static void connectWithPostData(HttpURLConnection connectObj, String sEncodedPostData)
        throws IOException {
        // doOutput and the request method must be set before connect. HttpURLConnection rejects
        // both once it is connected.
        connectObj.setDoOutput(true);
        connectObj.setUseCaches(false);

        connectObj.setRequestMethod("POST");
        connectObj.connect();

        // To post data at this point, get the output stream for writing.
        OutputStream printout = connectObj.getOutputStream();

        // Send the encoded post data to the output stream.
        printout.write(sEncodedPostData.getBytes());
        // Closing the stream finishes the body; the response is read separately with getContent.
        printout.close();
    }

    /**
     * Method to get page contents into a string, where the buffer size
     * from the server can be specified.
     */
    public static String getContent(HttpURLConnection connectObj, int iBufferSize)
        throws IOException {
        char[] charBuff = new char[iBufferSize] ;
        StringBuffer returnString = new StringBuffer() ;

        // To do a GET operation at this point, get the input stream for reading.
        BufferedReader br = new BufferedReader(new InputStreamReader(connectObj.getInputStream()));
        try {

        // Use the following code, which reads enough information until the
        // server "hangs up".
        int nRead = 0 ;
        // A length of 0 skips reading. An unknown length (-1) still reads until the server closes
        // the stream.
        int iContentLength = connectObj.getContentLength( ) ;
        if (iContentLength != 0)
        {
            // iBufferSize must be positive: zero returns an empty string, and a negative size
            // already failed when the array was created.
            while ( (nRead = br.read( charBuff, 0, iBufferSize )) > 0 )
                returnString.append(charBuff, 0, nRead) ;
        }
        } finally {
        br.close() ;
        }

        // Return results.
        return returnString.toString() ;
    }

    /**
     * Method to get page contents into a string, but only use BUF_SIZE
     * for the buffer size, where this information comes from the server.
     */
    public static String getContent(HttpURLConnection connectObj) throws IOException {
        return getContent(connectObj, BUF_SIZE);
    }

    /**
     * Method to get page contents into a string variable, but only use
     * BUF_SIZE for the buffer size, where this information comes
     * from the server.
     */
    public static boolean getContent(HttpURLConnection connectObj, StringBuffer sBuf) {
        // On an IOException, returns false and leaves sBuf unchanged.
        try {
            sBuf.append(getContent(connectObj, BUF_SIZE));
            return(true);
        } catch(IOException ioe) {
            return(false);
        }
    }

    /**
     * Static method to convert a username and password pair to Base64 encoding.
     */
    public static String encryptUsernamePasswordPair(String username, String password) {
        // The joined pair is encoded as given, keeping any leading or trailing spaces.
        String sBeforeEncryption = username + ":" + password ;

        CharacterEncoder encoder = new BASE64Encoder() ;

        // Do the actual encoding, and get results.
        return(encoder.encodeBuffer(sBeforeEncryption.getBytes()).replace("\r", "").replace("\n", ""));
    }

}
