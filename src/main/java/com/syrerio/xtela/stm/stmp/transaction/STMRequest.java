package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.HttpHeader;
import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.stm.stmp.controller.TaskExecuteException;
import com.syrerio.xtela.stm.stmp.cookie.CookieJar;
import com.syrerio.xtela.stm.stmp.dynamic.DynamicModule;
import com.syrerio.xtela.stm.stmp.handler.STMRecord;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One HTTP request of a transaction, given by its request line ("METHOD URL HTTP-version"),
 * headers and content. Executing it sends it with the cookies of the transaction's cookie jar,
 * follows redirects when the transaction does, fills the subtransaction's response, writes the
 * record and evaluates the constraints. From the second request of a transaction on, a dynamic
 * request goes through the dynamic playback modules first, which may rewrite it from the
 * previous response.
 */
public class STMRequest
{
   private final static String CLASS_NAME = "STMRequest";
   private final static int MAX_REDIRECTS = 20;

   private STMSubTransaction subTransaction;
   private TraceLogger trcLogger;

   /** "static" requests are never rewritten by dynamic playback. */
   private String requestType = "dynamic";
   private String requestMethod;
   /** Null for the overall transaction, which sends nothing. */
   private URL url;
   /** The URL of the request line; url is the one sent last, after dynamic playback. */
   private URL recordedURL;
   private String httpVersion;
   private String protocol;
   private String host;
   /** Null when the URL names no port. */
   private String port;
   private String uri;
   /** HttpHeader elements. */
   private Vector requestHeaders = new Vector();
   private StringBuffer requestContent = new StringBuffer();

   public STMRequest(STMSubTransaction subTransaction)
   {
      this.subTransaction = subTransaction;
      trcLogger = STMLogger.getLogger(subTransaction.getTaskID());
   }

   /**
    * For requests read from a transaction definition before their subtransaction exists.
    */
   public STMRequest(TraceLogger trcLogger)
   {
      this.trcLogger = trcLogger;
   }

   public void init(STMSubTransaction subTransaction)
   {
      this.subTransaction = subTransaction;
   }

   /**
    * Takes the request line from the first three tokens, "METHOD URL HTTP-version". Tokens that
    * begin with '-' in front mark a line of constraints only, which sets no request.
    */
   public void init(String[] parts) throws MalformedURLException
   {
      if (parts.length == 0 || parts[0].startsWith("-"))
         return;
      if (parts.length < 3)
         throw new MalformedURLException("Request line needs METHOD URL HTTP-version");

      requestMethod = parts[0];
      recordedURL = new URL(parts[1]);
      setURL(recordedURL);
      httpVersion = parts[2];
   }

   /**
    * Sends the request (up to MAX_REDIRECTS redirects) and fills the response.
    *
    * @throws HttpConnectionException when no HTTP response could be read; another attempt may
    *         succeed
    * @throws SubTransactionExecuteException when dynamic playback cannot build the request
    */
   public void execute()
      throws TaskExecuteException, SubTransactionExecuteException, HttpConnectionException
   {
      if (trcLogger.isLogging)
         trcLogger.entry(128L, CLASS_NAME, "execute");

      STMAbstractTransaction transaction = subTransaction.getTransaction();
      STMResponse response = subTransaction.getResponse();
      DynamicModule dynamicModule = transaction.getDynamicModule();
      CookieJar cookieJar = transaction.getCookieJar();
      String method = requestMethod;
      Vector headers = requestHeaders;
      StringBuffer content = requestContent;

      // The first request has no previous response to take dynamic values from
      if (subTransaction.getTransactionIndex() > 0)
      {
         try
         {
            // Each run rewrites the request line's URL, not the one of the run before
            setURL(recordedURL);
            dynamicModule.init(this);
            url = dynamicModule.getURL(this, recordedURL);
            method = dynamicModule.getRequestMethod(this, requestMethod);
            headers = dynamicModule.getRequestHeaders(this, requestHeaders);
            content = dynamicModule.getRequestContent(this, requestContent);
         }
         catch (Exception e)
         {
            if (trcLogger.isLogging)
               trcLogger.exception(512L, CLASS_NAME, "execute", e);
            throw new SubTransactionExecuteException("Dynamic playback failed for request => " + url);
         }
      }

      int timeout = (int) STMProperties.getHttpResponseTimeout();
      String userAgent = STMProperties.getUserAgent();
      URL target = url;
      int redirects = 0;
      long start = System.currentTimeMillis();
      byte[] body;

      try
      {
         while (true)
         {
            if (trcLogger.isLogging)
               trcLogger.text(1024L, CLASS_NAME, "execute", "Sending " + method + " " + target);

            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method);
            for (Enumeration e = headers.elements(); e.hasMoreElements(); )
            {
               HttpHeader header = (HttpHeader) e.nextElement();
               connection.setRequestProperty(header.getName(), header.getValue());
            }
            if (userAgent.length() > 0)
               connection.setRequestProperty("User-Agent", userAgent);
            cookieJar.prepareRequest(connection, target);
            if (content.length() > 0)
            {
               connection.setDoOutput(true);
               OutputStream out = connection.getOutputStream();
               out.write(content.toString().getBytes("ISO-8859-1"));
               out.close();
            }

            int code = connection.getResponseCode();
            if (code == -1)
               throw new IOException("No valid HTTP response from " + target);

            Vector responseHeaders = new Vector();
            for (int i = 0; connection.getHeaderField(i) != null; i++)
            {
               if (connection.getHeaderFieldKey(i) != null)
                  responseHeaders.addElement(new HttpHeader(connection.getHeaderFieldKey(i), connection.getHeaderField(i)));
            }
            response.setResponseCode(code);
            response.setResponseHeaders(responseHeaders);
            cookieJar.processResponse(dynamicModule.getResponseHeaders(response), target);

            InputStream in = (code >= 400) ? connection.getErrorStream() : connection.getInputStream();
            try
            {
               body = (in == null) ? new byte[0] : in.readAllBytes();
            }
            catch (IOException e)
            {
               connection.disconnect();
               throw e;
            }
            finally
            {
               if (in != null)
                  in.close();
            }

            String location = connection.getHeaderField("Location");
            if (transaction.getFollowRedirects() && code >= 300 && code < 400 && location != null && redirects < MAX_REDIRECTS)
            {
               target = new URL(target, location);
               // Only 307 and 308 keep the method and the content
               if (code != 307 && code != 308 && !method.equals("HEAD"))
               {
                  method = "GET";
                  content = new StringBuffer();
               }
               redirects++;
               continue;
            }
            response.setContent(new String(body, charset(connection.getContentType())));
            response.setContentLength(body.length);
            break;
         }
      }
      catch (IOException e)
      {
         if (trcLogger.isLogging)
            trcLogger.text(512L, CLASS_NAME, "execute", "HTTP request to " + target + " failed => " + e);
         throw new HttpConnectionException("HTTP request to " + target + " failed => " + e);
      }

      response.setRoundTripTime(System.currentTimeMillis() - start);

      if (trcLogger.isLogging)
         trcLogger.text(1024L, CLASS_NAME, "execute", "Response code => " + response.getResponseCode() +
                        " after " + redirects + " redirects; RTT => " + response.getRoundTripTime());

      transaction.getResponseParser().parse(subTransaction);
      subTransaction.setRecordID(CommonUUID.newUUID());
      STMRecord.create(subTransaction, true);
      subTransaction.getConstraint().evaluate();

      if (trcLogger.isLogging)
         trcLogger.exit(256L, CLASS_NAME, "execute");
   }

   /**
    * The charset of a Content-Type value, ISO-8859-1 when it names none.
    */
   private static String charset(String contentType)
   {
      if (contentType != null)
      {
         int index = contentType.toLowerCase().indexOf("charset=");
         if (index > -1)
            return contentType.substring(index + 8).split(";")[0].replace("\"", "").trim();
      }
      return "ISO-8859-1";
   }

   /**
    * Sets a header, replacing one of the same name (in any case).
    */
   public void updateRequestHeader(String name, String value)
   {
      for (int i = 0; i < requestHeaders.size(); i++)
      {
         if (((HttpHeader) requestHeaders.elementAt(i)).getName().equalsIgnoreCase(name))
         {
            requestHeaders.setElementAt(new HttpHeader(name, value), i);
            return;
         }
      }
      requestHeaders.addElement(new HttpHeader(name, value));
   }

   private void setURL(URL url)
   {
      this.url = url;
      protocol = url.getProtocol();
      host = url.getHost();
      port = (url.getPort() == -1) ? null : String.valueOf(url.getPort());
      uri = (url.getFile().length() == 0) ? "/" : url.getFile();
   }

   public URL getURL()
   {
      return url;
   }

   public STMSubTransaction getSubTransaction()
   {
      return subTransaction;
   }

   public String getRequestType()
   {
      return requestType;
   }

   public void setRequestType(String requestType)
   {
      this.requestType = requestType;
   }

   public String getRequestMethod()
   {
      return requestMethod;
   }

   public String getHttpVersion()
   {
      return httpVersion;
   }

   public void setRequestContent(String content)
   {
      requestContent = new StringBuffer(content);
   }

   public String getProtocol()
   {
      return protocol;
   }

   public void setProtocol(String protocol)
   {
      this.protocol = protocol;
   }

   public String getHost()
   {
      return host;
   }

   public void setHost(String host)
   {
      this.host = host;
   }

   public String getPort()
   {
      return port;
   }

   public void setPort(String port)
   {
      this.port = port;
   }

   public String getURI()
   {
      return uri;
   }

   public void setURI(String uri)
   {
      this.uri = uri;
   }

   public String toString()
   {
      if (url == null)
         return "    No request (overall transaction)";

      StringBuffer buffer = new StringBuffer();
      buffer.append("    " + requestMethod + " " + url + " " + httpVersion);
      buffer.append("\n    Request Type = " + requestType);
      for (Enumeration e = requestHeaders.elements(); e.hasMoreElements(); )
      {
         HttpHeader header = (HttpHeader) e.nextElement();
         buffer.append("\n    " + header.getName() + ": " + header.getValue());
      }
      if (requestContent.length() > 0)
         buffer.append("\n    Content = " + requestContent);
      return buffer.toString();
   }
}
