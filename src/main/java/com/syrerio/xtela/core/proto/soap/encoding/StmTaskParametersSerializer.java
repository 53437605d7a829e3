package com.syrerio.xtela.core.proto.soap.encoding;

import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.proto.soap.SOAPTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.Writer;

import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.StringUtils;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Serializer for StmTaskParameters Java Objects
 *
 */

public
class StmTaskParametersSerializer implements Serializer, Deserializer
{
  private static TraceService traceService = null;
  /**
   * Each Class field is filled by loadClass on its first use and reused afterwards.
   */
  static Class stringClass;
  static Class integerClass;
  static Class stmTaskParametersClass;
  static
  {
    traceService = SOAPTraceService.getTraceService("StmTaskParametersSerializer");
  }

  public void marshall
  (
    String encodingStyle, Class javaType, 
    Object src, Object context, 
    Writer sink, NSStack nsStack, 
    XMLJavaMappingRegistry xjmr, SOAPContext ctx
  ) throws IllegalArgumentException, IOException
  {
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Entering:  void StmTaskParametersSerializer.marshall()");
    
    // Push one new scope for a struct.
    nsStack.pushScope();
    
    // Check source type.
    if ( src != null && !(src instanceof StmTaskParameters) )
      throw new IllegalArgumentException("Tried to pass a '" + src.getClass().toString() +
        "' to StmTaskParametersSerializer.marshall()");
    
    // Check if the object passed in is null.  If so, write
    //  out the xsi:nil="true" attribute for this object.
    if (src == null) {
      // A null source writes a single nil element with no members. The scope pushed above is still
      // popped below.
      SoapEncUtils.generateNullStructure(encodingStyle, javaType, context, sink, nsStack, xjmr);
    } // Otherwise, iterate through, creating an entry for value
    else {
      // This opens the element named by context; the "</" + context + '>' write below closes it.
      SoapEncUtils.generateStructureHeader(encodingStyle, javaType, context, sink, nsStack, xjmr);
      sink.write(StringUtils.lineSeparator);

      // First, add members that compose StmTaskParameters into struct.  This
      //  is done by marshalling one member at a time back into SOAP.
      StmTaskParameters v = (StmTaskParameters) src;

      // Marshall our String
      String s = v.getUUID();

      // Check for nulls
      if (s == null)
        SoapEncUtils.generateNullStructure(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
          "uuid", sink, nsStack, xjmr);
      else 
        xjmr.marshall(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
          s, "uuid", sink, nsStack, ctx);

      // Marshall our String
      s = v.getXmlTransDefUrl();

      // Check for nulls
      if (s == null)
        SoapEncUtils.generateNullStructure(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
          "xmlTransDefUrl", sink, nsStack, xjmr);
      else 
        xjmr.marshall(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, 
          s, "xmlTransDefUrl", sink, nsStack, ctx);

      // Marshall our int
      Integer i = new Integer(v.getCacheCleaning());
      // The registry marshalls objects only, so each primitive int is boxed first.
      xjmr.marshall(encodingStyle, integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass,
        i, "cacheCleaning", sink, nsStack, ctx);
      
      // Marshall our int
      i = new Integer(v.getCookieCleaning());
      xjmr.marshall(encodingStyle, integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass, 
            i, "cookieCleaning", sink, nsStack, ctx);
      
      // Write out closing tag.
      sink.write("</" + context + '>');
    }
    
    // Pop this level of the namespace stack.
    nsStack.popScope();
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Exiting:  void StmTaskParametersSerializer.marshall()");
  }

  public Bean unmarshall
  (
    String encodingStyle, QName type, 
    Node src, XMLJavaMappingRegistry xjmr, 
    SOAPContext ctx
  ) throws IllegalArgumentException
  {
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Entering:  Bean StmTaskParametersSerializer.unmarshall()");
    
    // Make sure that the source is an element (we can't do anything
    //  with it if it isn't).
    Element e = DOMUtils.getFirstChildElement((Element) src);
    
    // Check that the expected type matches the type to which we
    //  are trying to deserialize it.
    Class beanToBe = xjmr.queryJavaType(type, encodingStyle);
    // The registry may map the type to StmTaskParameters or to a subclass of it. Any other class
    // is rejected before any member is read.
    if ( !(stmTaskParametersClass == null ? (stmTaskParametersClass = loadClass("com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters")) : stmTaskParametersClass).isAssignableFrom(beanToBe) )
      throw new IllegalArgumentException(beanToBe.getName() + " passed to StmTaskParametersSerializer.unmarshall()");

    // Get first member from source.
    Element n = e;
    // Members are read by position, not by element name. They must arrive in the order marshall
    // writes them: uuid, xmlTransDefUrl, cacheCleaning, cookieCleaning. Reordering either method
    // breaks the other.
    Parameter param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    String s1 = (String) param.getValue();
    
    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    // A nil xmlTransDefUrl comes back as null and is passed to the setter as is.
    String s2 = (String) param.getValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    // marshall always writes cacheCleaning and cookieCleaning as non-nil Integers. A nil or
    // differently typed value fails on the cast or on intValue().
    int i1 = ((Integer) param.getValue()).intValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    int i2 = ((Integer) param.getValue()).intValue();

    // Move past the last member
    n = DOMUtils.getNextSiblingElement(n);

    // Exactly four members are read. Any further sibling elements are not read and do not reach
    // the object.
    StmTaskParameters v = new StmTaskParameters(s1);
    v.setXmlTransDefUrl(s2);
    v.setCacheCleaning(i1);
    v.setCookieCleaning(i2);
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Exiting:  Bean StmTaskParametersSerializer.unmarshall()");
    return new Bean(beanToBe, v);
  }

  // Loads a class by name, turning a missing class into an error.
  static Class loadClass(String name)
  {
    Class instance = null;
    try {
      instance = Class.forName(name);
    } catch (ClassNotFoundException e) {
      // The checked exception becomes an Error, so the inline lazy lookups need no try block or
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
    return instance;
  }

}
