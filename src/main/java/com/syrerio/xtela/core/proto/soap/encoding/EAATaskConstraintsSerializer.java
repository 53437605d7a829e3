/*
 * Converts EAATaskConstraints objects to and from SOAP-encoded XML for the Apache SOAP type
 * mapping registry. marshall writes a struct holding a uuid string followed by seven long fields
 * in a fixed order, and hands each field to the registry. unmarshall walks the child elements in
 * that same order, by position and not by name, and rebuilds the object through its constructor
 * and setters. The field order in the two methods must therefore match. The Class objects both
 * methods need are loaded lazily through loadClass and cached in static fields.
 */
package com.syrerio.xtela.core.proto.soap.encoding;

import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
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
 * EAATaskConstraints Type Mapping
 *
 */
public class EAATaskConstraintsSerializer
    implements Serializer, Deserializer
{
    private static TraceService traceService = null;
    static
    { 
       // Obtaining the trace service at class load also resets SOAPTraceService's shared debug
       // level from this class's switch settings.
       traceService = SOAPTraceService.getTraceService("EAATaskConstraintsSerializer");
    }
    /**
     * Each of these three fields starts as null and is filled by loadClass the first time it is
     * needed. A race between threads can only repeat the same Class.forName lookup.
     */
    static Class stringClass;
    static Class longClass;
    static Class constraintsClass;

    public void marshall(String encodingStyle,
                         Class javaType, Object src,
                         Object context,
                         Writer sink, NSStack nsStack,
                         XMLJavaMappingRegistry xjmRegistry,
                         SOAPContext ctx )
        throws IllegalArgumentException, IOException
    {
	  traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, "Entering:  void EAATaskConstraintsSerializer.marshall()");
        // The matching popScope runs at the end of the method, but only when the method returns
        // normally.
        nsStack.pushScope();
        // A null src is allowed and written as a null struct. Any other type that is not
        // EAATaskConstraints is rejected before anything is written.
        if (src != null && !(src instanceof EAATaskConstraints)) 
        {
            throw new IllegalArgumentException
                ("Tried to pass a '" + src.getClass().toString() +
                 "' to EAATaskConstraintsSerializer.marshall()");
        }

        if ( src == null ) {
            SoapEncUtils.generateNullStructure(encodingStyle, javaType, context,sink, nsStack,xjmRegistry);
        } else {
            // The header opens an element named by context, which the closing tag written at the
            // end must match.
            SoapEncUtils.generateStructureHeader(encodingStyle, javaType,context, sink, nsStack, xjmRegistry);
            sink.write(StringUtils.lineSeparator);

            EAATaskConstraints constraints = (EAATaskConstraints)src;

				// marshall the uuid string
            String uuid = constraints.getUUID();
            // A null uuid is written as an explicit null element named "uuid" instead of being
            // passed to the registry.
            if( uuid == null )
                SoapEncUtils.generateNullStructure(encodingStyle,
                                                   (stringClass==null) ?
                                                   (stringClass = loadClass("java.lang.String")):
                                                   stringClass,
                                                   "uuid", sink, nsStack,xjmRegistry);
            else
                xjmRegistry.marshall(encodingStyle,
                                     (stringClass==null) ? (stringClass = loadClass("java.lang.String")): stringClass,
                                     uuid, "uuid", sink, nsStack, ctx);
	    
				// marshall the serviceTimeConstraint long
            Long sTC = new Long(constraints.getServiceTimeConstraint());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 sTC, "serviceTimeConstraint", sink, nsStack, ctx);
				// marshall the renderTimeConstraint long
            Long rTC = new Long(constraints.getRenderTimeConstraint());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 rTC,"renderTimeConstraint", sink, nsStack, ctx);
				// marshall the roundTripTimeConstraint long
            Long rTTC = new Long(constraints.getRoundTripTimeConstraint());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 rTTC,"roundTripTimeConstraint", sink, nsStack, ctx);
				// marshall the serviceTimeThreshold long
            Long sTT = new Long(constraints.getServiceTimeThreshold());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 sTT, "serviceTimeThreshold", sink, nsStack, ctx);
				// marshall the renderTimeThreshold long
            Long rTT = new Long(constraints.getRenderTimeThreshold());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 rTT,"renderTimeThreshold", sink, nsStack, ctx);
				// marshall the roundTripTimeThreshold long
            Long rTTT = new Long(constraints.getRoundTripTimeThreshold());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 rTTT,"roundTripTimeThreshold", sink, nsStack, ctx);
				// marshall the timeFrame long
            Long timeFrame = new Long(constraints.getTimeFrame());
            xjmRegistry.marshall(encodingStyle,
                                 (longClass==null) ? (longClass = loadClass("java.lang.Long")): longClass,
                                 timeFrame,"timeFrame", sink, nsStack, ctx);

				// close structure
            sink.write(new StringBuffer().append("</").append(context).append('>').toString());
        }

        nsStack.popScope();
        traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, "Exiting:  void EAATaskConstraintsSerializer.marshall()");
    }
    
    public Bean unmarshall(String encodingStyle,
                           QName typeQName,
                           Node src,
                           XMLJavaMappingRegistry xjmRegistry,
                           SOAPContext ctx)
        throws IllegalArgumentException
    {
       Object value = null;

	  traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, "Entering:  Bean EAATaskConstraintsSerializer.unmarshall()");
        // src must be an Element. Its first child element is taken to be the uuid, and each later
        // child is reached by sibling position.
        Element e = (Element) src;
        Element firstChild = DOMUtils.getFirstChildElement(e);
        Class javaType =
            xjmRegistry.queryJavaType(typeQName, encodingStyle);
        // Resolves the cached EAATaskConstraints class on first use and keeps it in a local
        // variable for the check below.
        Class constraintsClass1 = (constraintsClass==null) ? (constraintsClass =
          loadClass("com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints")):constraintsClass;
        
        // The registry's Java type for typeQName must be EAATaskConstraints or one of its
        // subclasses. Otherwise the call fails before any child is read.
        if (!(constraintsClass1.isAssignableFrom(javaType)))
        {
            throw new IllegalArgumentException
                (javaType.getName() +
                 " passed to EAATaskConstraintsSerializer.unmarshall()");
        }
        // value is still null at this point, so this block runs on every call that passes the type
        // check.
        if( value==null)
        {
            // unmarshall the uuid - String
           Parameter parm = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    firstChild, ctx).value;
           String uuid = (String)parm.getValue();

            // unmarshall the serviceTimeConstraint - long
            Element s1 = DOMUtils.getNextSiblingElement(firstChild);
            Parameter parm1 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s1, ctx).value;
            // The cast needs the child to deserialize to a Long. A different type throws
            // ClassCastException, and a null value throws NullPointerException at longValue.
            Long gsTC = (Long)parm1.getValue();
            long sTC = gsTC.longValue();

            // unmarshall the renderTimeConstraint- long
            Element s2 = DOMUtils.getNextSiblingElement(s1);
            Parameter parm2 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s2, ctx).value;
            Long grTC = (Long)parm2.getValue();
            long rTC = grTC.longValue();

            // unmarshall the roundTripTimeConstraint - long
            Element s3 = DOMUtils.getNextSiblingElement(s2);
            Parameter parm3 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s3, ctx).value;
            Long grTTC = (Long)parm3.getValue();
            long rTTC = grTTC.longValue();

            // unmarshall the serviceTimeThreshold - long
            Element s4 = DOMUtils.getNextSiblingElement(s3);
            Parameter parm4 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s4, ctx).value;
            Long gsTT = (Long)parm4.getValue();
            long sTT = gsTT.longValue();

            // unmarshall the renderTimeThreshold - long
            Element s5 = DOMUtils.getNextSiblingElement(s4);
            Parameter parm5 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s5, ctx).value;
            Long grTT = (Long)parm5.getValue();
            long rTT = grTT.longValue();

            // unmarshall the roundTripTimeThreshold - long
            Element s6 = DOMUtils.getNextSiblingElement(s5);
            Parameter parm6 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s6, ctx).value;
            Long grTTT = (Long)parm6.getValue();
            long rTTT = grTTT.longValue();

            // unmarshall the timeFrame - long
            Element s7 = DOMUtils.getNextSiblingElement(s6);
            Parameter parm7 = (Parameter) xjmRegistry.unmarshall(
                    encodingStyle,  RPCConstants.Q_ELEM_PARAMETER,
                    s7, ctx).value;
            Long gTF = (Long)parm7.getValue();
            long timeFrame = gTF.longValue();

            Element s8 = DOMUtils.getNextSiblingElement(s7);

            EAATaskConstraints etc = null;

            // The object is built from the uuid first, and the seven long fields are then applied
            // through setters.
            etc = new EAATaskConstraints(uuid);

            etc.setServiceTimeConstraint(sTC);
            etc.setRenderTimeConstraint(rTC);
            etc.setRoundTripTimeConstraint(rTTC);
            etc.setServiceTimeThreshold(sTT);
            etc.setRenderTimeThreshold(rTT);
            etc.setRoundTripTimeThreshold(rTTT);
            etc.setTimeFrame(timeFrame);

            value = etc;
        }
	   traceService.log(SOAPTraceService.TRACE_ENTRYEXIT, 3, "Exiting:  Bean EAATaskConstraintsSerializer.unmarshall()");
        // The Bean carries the registry's javaType, which may be a subclass, while the value is
        // always a plain EAATaskConstraints.
        return new Bean(javaType, value);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError. Because that is an Error, callers such
     * as marshall and unmarshall need not declare it.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
