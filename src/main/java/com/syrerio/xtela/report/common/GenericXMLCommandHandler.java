package com.syrerio.xtela.report.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * This is the class to build a parser to the methods below. This parser will model the XML document as a tree. 
 * 
 * This handler recognizes element names by calling methods on a helper object. 
 * If it encounters a doctype <doc> the helper method 
 *     <code>do_DOC(int, NodeState)</code> is invoked by the handler with an int 
 *     representing an open or close tag. <code>do_DOC(int, NodeState)</code> 
 *     will then deal with anything in the doc element, its attributes and its children.
 * 
 * <code>NodeState</code> tracks the current node inside the XML document. 
 *     It gives access to the current element name and its attributes. It 
 *     should be used to query the document and its children as the tree
 *     model dynamically builds down the tree.
 * 
 * See javadoc for NodeState.java  
 */


public class GenericXMLCommandHandler implements DocumentHandler
{
   // Private constructor. So disallow the default constructor here since
   // we have to have reference to the object for calling the methods.
   private GenericXMLCommandHandler()
   {   
   }
   
   /**
    * Event codes passed as the first argument to every do_ method: OPEN for a start tag, CLOSE for
    * an end tag.
    */
   public final static int ROOT = 0;
   public final static int OPEN = 1;
   public final static int CLOSE = 2;
   /**
    * methods and names are parallel arrays: names[i] is always methods[i].getName(), so dispatch
    * compares strings only.
    */
   private Method[] methods;
   
   private String[] names;
   private NodeState currentElem;
   private Stack state_stack;

   private Object target;

   
   /**
    * Public constructor for this handler. The passed in object provides
    * the <code>do_</code> methods that are called for the parsed elements.
    */
   public GenericXMLCommandHandler(Object object)
   {
      // Collects matching methods before the arrays are sized, since their count is known only
      // after the scan.
      Vector parsers = new Vector();
      
      target = object;

      // Find all the appropriate parsing methods and set them up.
      try
      {
         Class c = target.getClass();
         // getMethods() returns public methods only, inherited ones included, so a do_ method must
         // be public to be found.
         Method[] methodlist = c.getMethods();
         
         for (int i = 0; i < methodlist.length; i++)
         {
            String methodName = methodlist[i].getName();
            
            // Find all the do_ methods that take two parameters
            Class[] params = methodlist[i].getParameterTypes();
            // The name only has to contain "do_" somewhere, and the two parameters may be of any
            // type; a mismatched signature surfaces later as a SAXException from invoke.
            if ((methodName.indexOf("do_") > -1) && (params.length == 2))
               parsers.addElement(methodlist[i]);
         }
         
         methods = new Method[parsers.size()];
         names = new String[parsers.size()];
         
         for (int i = 0; i < parsers.size(); i++)
         {
            methods[i] = (Method)parsers.elementAt(i);
            names[i] = methods[i].getName();
         }
      }
      catch (SecurityException ex)
      {
         // If the methods cannot be read, methods stays null and every later dispatch throws
         // "Methods are not set up."
         System.err.println("Could not get methods during setup of parsing handler.");
         ex.printStackTrace(System.err);
      }
   }
   
   /**
    * This is the SAX callback to notify us that
    * we're on our way.
    */
   public void startDocument() throws SAXException
   {
      // A fresh stack per document lets one handler parse several documents in turn.
      state_stack = new Stack();

      // the "DOCROOT" root tag never goes in the document
      currentElem = new NodeState("DOCROOT", null);
   }
   
   /**
    * This is the SAX callback. We decide how to react
    * based on the element that was passed up to us in qName. Note, we don't
    * use Namespaces at all.
    */
   public void startElement(String qName, AttributeList qAttributes) throws SAXException
   {
      // The parent is saved before the new node replaces it, so endElement can restore it.
      state_stack.push(currentElem);
      currentElem = new NodeState(qName, qAttributes);
      String methodName = "do_" + qName.toUpperCase();
      // OPEN is dispatched with the new node already current, so do_ methods see this element's
      // attributes.
      dispatch(methodName, OPEN);
   }
   
   /**
    * This is the SAX callback. We decide how to react
    * based on the element that was passed up to us in qName. Note, we don't
    * use Namespaces at all.
    */
   public void endElement(String qName) throws SAXException
   {
      String methodName = "do_" + qName.toUpperCase();

      // CLOSE is dispatched before the pop, so the method still receives this element's node with
      // all its text.
      dispatch(methodName, CLOSE);
      
      if ( ! state_stack.empty())
         currentElem = (NodeState)state_stack.pop();
      else
         currentElem = null;
   }
   
   /**
    * This is a SAX callback. We append this elements
    * values along the way during our parse.
    */
   public void characters(char[] ch, int start, int len) throws SAXException
   {
      // Text goes only to the innermost open element; a parent never sees its children's text.
      if (currentElem != null)
         currentElem.append(ch, start, len);
   }

   /**
    * Unimplemented method that must be overridden because it comes from the interface.
    */
   public void setDocumentLocator(Locator locator) { }

   /**
    * Restores the state left on the stack, if any, at the end of the document.
    */
   public void endDocument() throws SAXException
   {
      // Pops the DOCROOT node left after the last end tag, leaving currentElem as the root.
      if ( ! state_stack.empty())
         currentElem = (NodeState)state_stack.pop();
   }
   
   /**
    * Unimplemented method that must be overridden because it comes from the interface.
    */
   public void ignorableWhitespace(char ch[], int start, int length) throws SAXException { }

   /**
    * Unimplemented method that must be overridden because it comes from the interface.
    */
   public void processingInstruction(String target, String data) throws SAXException { }


   
   // Private methods for moving the api callbacks into a more stateful context where
   // we can use <code>methods</code> and <code>names</code>.
   private void dispatch(String methodName, int state) throws SAXException
   {
      boolean handled = false;
      // One argument array serves the lookup, and the event code is boxed to match the int
      // parameter through reflection.
      Object[] args = { new Integer(state), currentElem };
      StringBuffer nameBuf = new StringBuffer(methodName);
      
      // go looking for the method to call based on the tag
      //  where methods are called with the tag, except the
      //  tag contains dashes, which need to be converted to
      //  the underbar for the method name
      int length = nameBuf.length();
      // Tag "result-set" becomes "do_RESULT_SET", the Java name of the matching method.
      for (int i = 0; i < length; i++)
         if (nameBuf.charAt(i) == '-')
            nameBuf.setCharAt(i, '_');
            
      String methodName2 = nameBuf.toString();
      if (methods != null)
         try
         {
            // The first method with the matching name wins; overloads beyond it are never tried.
            for (int i = 0; ! handled & i < methods.length; i++)
            {
               if (methodName2.equals(names[i]))
               {
                  methods[i].invoke(target, args);
                  handled = true;
               }
            }
         }
         catch (IllegalAccessException x)
         {
            throw new SAXException(x.toString());
         }
         catch (IllegalArgumentException x)
         {
            throw new SAXException(x.toString());
         }
         catch (InvocationTargetException x)
         {
            // The target exception's text is included because the wrapper's own message does not
            // show what the do_ method threw.
            throw new SAXException("InvocationTargetException:\n" + x.toString() + "\nTargetException:\n" + x.getTargetException().toString());
         }

      else
         throw new SAXException("Methods are not set up.");

      // did we process this tag somewhere?
      if ( ! handled)
      {
         // Tags with no method are only logged, so unknown elements never stop the parse.
         if (methods != null)
            System.err.println("Unknown command encountered: " + methodName2);
      }
   }
}
