package com.syrerio.xtela.stm.stmp.parser;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.stm.stmp.transaction.STMRequest;

import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds the requests of an XML transaction definition, called by GenericXMLCommandHandler:
 * <pre>
 * &lt;transaction&gt;
 *   &lt;request type="dynamic"&gt;
 *     &lt;request-line&gt;&lt;![CDATA[POST http://host:port/path?query HTTP/1.1]]&gt;&lt;/request-line&gt;
 *     &lt;header&gt;&lt;![CDATA[Content-Type: application/x-www-form-urlencoded]]&gt;&lt;/header&gt;
 *     &lt;W3C_ENC&gt;user%3Dbob%26pass%3Dx&lt;/W3C_ENC&gt;
 *   &lt;/request&gt;
 * &lt;/transaction&gt;
 * </pre>
 * A request has one request line, any number of headers ("Name: value") and optional content,
 * URL-encoded (UTF-8) in W3C_ENC. Its type is "static" or "dynamic" (the default); dynamic
 * playback rewrites only dynamic requests. Other elements are ignored.
 */
public class RequestXMLCommands
{
   private TraceLogger trcLogger;
   private Vector requests = new Vector();
   private STMRequest request;

   public RequestXMLCommands(TraceLogger trcLogger)
   {
      this.trcLogger = trcLogger;
   }

   /**
    * @return the STMRequest objects, in document order
    */
   public Enumeration requests()
   {
      return requests.elements();
   }

   public void do_REQUEST(int type, GenericXMLCommandHandler.NodeState node)
   {
      if (type == GenericXMLCommandHandler.OPEN)
      {
         request = new STMRequest(trcLogger);
         String requestType = node.getAttributeList().getValue("type");
         if (requestType != null)
            request.setRequestType(requestType);
      }
      else
         requests.addElement(request);
   }

   public void do_REQUEST_LINE(int type, GenericXMLCommandHandler.NodeState node) throws Exception
   {
      if (type == GenericXMLCommandHandler.CLOSE)
      {
         StringTokenizer tokens = new StringTokenizer(node.getBuffer());
         String[] parts = new String[tokens.countTokens()];
         for (int i = 0; i < parts.length; i++)
            parts[i] = tokens.nextToken();
         request.init(parts);
      }
   }

   public void do_HEADER(int type, GenericXMLCommandHandler.NodeState node)
   {
      if (type == GenericXMLCommandHandler.CLOSE)
      {
         String header = node.getBuffer();
         int colon = header.indexOf(':');
         request.updateRequestHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
      }
   }

   public void do_W3C_ENC(int type, GenericXMLCommandHandler.NodeState node) throws Exception
   {
      if (type == GenericXMLCommandHandler.CLOSE)
         request.setRequestContent(URLDecoder.decode(node.getBuffer().trim(), "UTF-8"));
   }
}
