package com.syrerio.xtela.core.proto.soap.encoding;

import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.proto.soap.SOAPTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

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
 * Serializer for StmTaskConstraints Java Objects
 *
 */

public
class StmTaskConstraintsSerializer implements Serializer, Deserializer
{
  private static TraceService traceService = null;
  /**
   * Each Class field is filled by loadClass on its first use and reused afterwards.
   */
  static Class stringClass;
  static Class longClass;
  static Class objectClass;
  static Class stmTaskConstraintsClass;
  static
  {
    traceService = SOAPTraceService.getTraceService("StmTaskConstraintsSerializer");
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
      "Entering:  void StmTaskConstraintsSerializer.marshall()");
    
    // Push one new scope for a struct.
    nsStack.pushScope();
    
    // Check source type.
    if ( src != null && !(src instanceof StmTaskConstraints) )
      throw new IllegalArgumentException("Tried to pass a '" + src.getClass().toString() +
        "' to StmTaskConstraintsSerializer.marshall()");
    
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

      // First, add members that compose StmTaskConstraints into struct.  This
      //  is done by marshalling one member at a time back into SOAP.
      StmTaskConstraints v = (StmTaskConstraints) src;

      // Marshall our String
      String s = v.getUUID();

      // Check for nulls
      if (s == null)
        SoapEncUtils.generateNullStructure(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
          "uuid", sink, nsStack, xjmr);
      else 
        xjmr.marshall(encodingStyle, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
          s, "uuid", sink, nsStack, ctx);

      // Marshall our long
      Long l = new Long(v.getServiceTimeConstraint());
      // The registry marshalls objects only, so each primitive long is boxed first.
      xjmr.marshall(encodingStyle, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, 
        l, "serviceTimeConstraint", sink, nsStack, ctx);
      
      // Marshall our long
      l = new Long(v.getRoundTripTimeConstraint());
      xjmr.marshall(encodingStyle, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, 
            l, "roundTripTimeConstraint", sink, nsStack, ctx);
      
      // Marshall our long
      l = new Long(v.getNumberURLRetries());
      xjmr.marshall(encodingStyle, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, 
            l, "numberURLRetries", sink, nsStack, ctx);
      
      // Marshall our long
      l = new Long(v.getTimeBeforeTimeout());
      xjmr.marshall(encodingStyle, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, 
            l, "timeBeforeTimeout", sink, nsStack, ctx);
      
      // Marshall our long
      l = new Long(v.getLagTimeBetweenRetries());
      xjmr.marshall(encodingStyle, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, 
            l, "lagTimeBetweenRetries", sink, nsStack, ctx);

      // Marshall our Vector of Beans
      Vector vec = v.getTransConstraints();
      // A null vector writes no elements at all, so unmarshall returns it as an empty Vector.
      if (vec != null)
      {
        // Marshall each trans constraint.
        for(int i = 0; i < vec.size(); i++)
        {
          // Push one new scope for each element within the vector.
          nsStack.pushScope();

          // Entries must be StmTransConstraints or null; any other type throws ClassCastException
          // here.
          StmTransConstraints transConstraint = (StmTransConstraints)vec.elementAt(i);
          // A null entry has no runtime class, so it is written as a nil Object. Any other entry
          // uses its own class to pick its serializer from the registry.
          if (transConstraint == null) 
            SoapEncUtils.generateNullStructure(encodingStyle, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, 
              "stmTransConstraints", sink, nsStack, xjmr);
          else 
            xjmr.marshall(encodingStyle, transConstraint.getClass(), transConstraint, "stmTransConstraints", sink, nsStack, ctx);
          
          // Each trans constraint ends with a line separator and gets its own namespace scope.
          sink.write(StringUtils.lineSeparator);
          
          // Pop the scope.
          nsStack.popScope();
        }
      }

      // Write out closing tag.
      sink.write("</" + context + '>');
    }
    
    // Pop this level of the namespace stack.
    nsStack.popScope();
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Exiting:  void StmTaskConstraintsSerializer.marshall()");
  }

  public Bean unmarshall
  (
    String encodingStyle, QName type, 
    Node src, XMLJavaMappingRegistry xjmr, 
    SOAPContext ctx
  ) throws IllegalArgumentException
  {
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Entering:  Bean StmTaskConstraintsSerializer.unmarshall()");
    
    // Make sure that the source is an element (we can't do anything
    //  with it if it isn't).
    Element e = DOMUtils.getFirstChildElement((Element) src);
    
    // Check that the expected type matches the type to which we
    //  are trying to deserialize it.
    Class beanToBe = xjmr.queryJavaType(type, encodingStyle);
    // The registry may map the type to StmTaskConstraints or to a subclass of it. Any other class
    // is rejected before any member is read.
    if ( !(stmTaskConstraintsClass == null ? (stmTaskConstraintsClass = loadClass("com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints")) : stmTaskConstraintsClass).isAssignableFrom(beanToBe) )
      throw new IllegalArgumentException(beanToBe.getName() + " passed to StmTaskConstraintsSerializer.unmarshall()");

    // Get first member from source.
    Element n = e;
    // Members are read by position, not by element name. They must arrive in the order marshall
    // writes them: uuid, serviceTimeConstraint, roundTripTimeConstraint, numberURLRetries,
    // timeBeforeTimeout, lagTimeBetweenRetries, then the trans constraints. Reordering either
    // method breaks the other.
    Parameter param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    String s1 = (String) param.getValue();
    
    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    // marshall always writes the long members as non-nil Longs. A nil or differently typed value
    // fails on the cast or on longValue().
    long l1 = ((Long) param.getValue()).longValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    long l2 = ((Long) param.getValue()).longValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    long l3 = ((Long) param.getValue()).longValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    long l4 = ((Long) param.getValue()).longValue();

    // Grab the next member
    n = DOMUtils.getNextSiblingElement(n);
    param = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
    long l5 = ((Long) param.getValue()).longValue();

    // Move to the first trans constraint, if any
    n = DOMUtils.getNextSiblingElement(n);
    
    // Collect all remaining elements as trans constraints.
    Vector v1 = new Vector();
    
    // Every element after the fifth long is taken as a trans constraint, so no other member may be
    // written after them. With none present the result is an empty Vector, never null.
    while( n != null) {
      Parameter p = (Parameter) xjmr.unmarshall(encodingStyle, RPCConstants.Q_ELEM_PARAMETER, n, ctx).value;
      v1.addElement((StmTransConstraints)p.getValue());
      n = DOMUtils.getNextSiblingElement(n);
    }

    StmTaskConstraints v = new StmTaskConstraints(s1);
    v.setServiceTimeConstraint(l1);
    v.setRoundTripTimeConstraint(l2);
    v.setNumberURLRetries(l3);
    v.setTimeBeforeTimeout(l4);
    v.setLagTimeBetweenRetries(l5);
    v.setTransConstraints(v1);
    traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, 
      "Exiting:  Bean StmTaskConstraintsSerializer.unmarshall()");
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
