package com.syrerio.xtela.stm.stmp.parser;

import com.ibm.logging.TraceLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * SAX1 document handler that hands each element to a method of the command object: for an
 * element &lt;request-line&gt; the method <code>do_REQUEST_LINE(int, NodeState)</code> (name in
 * upper case, '-' as '_') is called with OPEN at the start tag and with CLOSE at the end tag,
 * when the node holds the element's text. Elements without a method are only traced.
 */
public class GenericXMLCommandHandler implements DocumentHandler
{
   private static final String CLASS_NAME = "GenericXMLCommandHandler";

   public final static int OPEN = 1;
   public final static int CLOSE = 2;

   private Object target;
   private TraceLogger trcLogger;
   private Method[] methods;
   private NodeState currentElem;
   private Stack state_stack;

   public GenericXMLCommandHandler(RequestXMLCommands commands, TraceLogger trcLogger)
   {
      target = commands;
      this.trcLogger = trcLogger;
      methods = commands.getClass().getMethods();
   }

   public void startDocument() throws SAXException
   {
      state_stack = new Stack();
      currentElem = new NodeState("DOCROOT", null);
   }

   public void startElement(String name, AttributeList attributes) throws SAXException
   {
      state_stack.push(currentElem);
      currentElem = new NodeState(name, attributes);
      dispatch(name, OPEN);
   }

   public void endElement(String name) throws SAXException
   {
      dispatch(name, CLOSE);
      currentElem = (NodeState)state_stack.pop();
   }

   /**
    * Text goes to the innermost open element only.
    */
   public void characters(char[] ch, int start, int len) throws SAXException
   {
      currentElem.append(ch, start, len);
   }

   public void setDocumentLocator(Locator locator) { }

   public void endDocument() throws SAXException { }

   public void ignorableWhitespace(char ch[], int start, int length) throws SAXException { }

   public void processingInstruction(String target, String data) throws SAXException { }

   private void dispatch(String elementName, int state) throws SAXException
   {
      String methodName = "do_" + elementName.toUpperCase().replace('-', '_');

      for (int i = 0; i < methods.length; i++)
      {
         if (methods[i].getName().equals(methodName) && methods[i].getParameterTypes().length == 2)
         {
            try
            {
               methods[i].invoke(target, new Object[] { new Integer(state), currentElem });
               return;
            }
            catch (IllegalAccessException x)
            {
               throw new SAXException(x.toString());
            }
            catch (InvocationTargetException x)
            {
               throw new SAXException("Element <" + elementName + ">: " + x.getTargetException().toString());
            }
         }
      }

      if (state == OPEN && trcLogger.isLogging)
         trcLogger.text(1024L, CLASS_NAME, "dispatch", "No command for element <" + elementName + ">; ignored");
   }

   /**
    * One open element: its name, its attributes and the text collected inside it.
    */
   public static class NodeState
   {
      private String name;
      private AttributeList attributes;
      private StringBuffer buffer = new StringBuffer();

      NodeState(String name, AttributeList attributes)
      {
         this.name = name;
         // The parser reuses its attribute list, so a copy is kept for the end tag
         this.attributes = (attributes == null) ? null : new AttributeListImpl(attributes);
      }

      void append(char[] ch, int start, int len)
      {
         buffer.append(ch, start, len);
      }

      public String getName()
      {
         return name;
      }

      public AttributeList getAttributeList()
      {
         return attributes;
      }

      public String getBuffer()
      {
         return buffer.toString();
      }
   }
}
