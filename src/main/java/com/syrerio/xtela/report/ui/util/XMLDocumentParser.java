package com.syrerio.xtela.report.ui.util;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.logging.LoggerFactory;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.wcm.om.WCMQuery;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Each parse call replaces the handler, error handler, parser and result fields, so calls on one
 * instance must not overlap. A viewId unknown to MetricProperties throws NullPointerException out
 * of parse, since the handler is built before the try.
 */
public class XMLDocumentParser implements IRecordType
{

	/**
	 * Handles the content parsing
	 */
	private XMLContentHandler contentHandler;
		  
	/**
	 * Controls the errors encountered
	 */
	private XMLErrorHandler errorHandler;
		 
	/**
	 * The parser to be used for parsing the XML document
	 */
	private XMLReader parser;
	
	/**
	 * A MetricList is built from parsing of the XML document 
	 */
	private MetricList mList;
	
	/**
	 * tracer 
	 */
	private TraceLogger tracer = TracerFactory.getTracer("gui");

	/**
	 * logger 
	 */
	private MessageLogger logger = LoggerFactory.getLogger("gui");


	/**
	 * Function to get the parser and parse the document retrieved from WCM.  An 
	 * indication of which view the user has selected is needed so that the parsing code
	 * can search the XML document defined for only the metrics defined for the view.
	 * The name and namespace of the document are also needed.
	 * @param namespace String namespace of the document in WCM
	 * @param viewId String of the view for which metrics are being extracted
	 * @param docName String of the document in WCM to be searched
	 * @return MetricList containing metrics for given view obtained from parsing the XML document
	 */
	public MetricList parse(String namespace, String viewId, String docName)
	{
		
		if(tracer.isLogging())
			tracer.text(128L, this, "parse(3)", "entered");
	
		//instantiate a XMLContentHandler based on the view the user has selected 
		//IMPORTANT: view is a key of MetricProperties e.g. ApacheRealTime
		contentHandler = new XMLContentHandler(viewId);
		   
		//Create the error handler to receive any error conditions.
		errorHandler = new XMLErrorHandler();
		   
		//Lets instantiate a parser and hook up the content handler and the
		//error handler.
		try
		{
			//IMPORTANT:Get the InputSource to be parsed based on document name and namespace
			WCMQuery wcmQuery = new WCMQuery();
			InputSource is = new InputSource(wcmQuery.getXMLDocument(docName, namespace));
			// Forces UTF-8 decoding when the source is a byte stream; SAX ignores this encoding
			// for a character stream.
			is.setEncoding("UTF-8");
			
			String apacheParser = "org.apache.xerces.parsers.SAXParser";
			// Fails with SAXException if Xerces is not on the classpath; that is caught below and
			// rethrown as IllegalStateException.
			parser = XMLReaderFactory.createXMLReader(apacheParser);		
			//external entities and DTDs are not loaded
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This is a Xerces feature. A parser that does not recognize it throws
			// SAXNotRecognizedException, a SAXException, before any parsing starts.
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setContentHandler(contentHandler);
			parser.setErrorHandler (errorHandler);
		   
			//Tell the parser to parse the input stream
			parser.parse (is);
			
		}//end try
		catch (IOException e)
		{
			// Failures are printed and then rethrown as IllegalStateException, so no partial
			// list is returned.
			System.out.println ("Error reading URI: " + e.getMessage ());			
			e.printStackTrace ();			
			throw new IllegalStateException("Error reading URI: " + e.getMessage(), e);
		}
		catch (SAXException e)
		{
			System.out.println ("Error in parsing: " + e.getMessage ());
			e.printStackTrace();
			throw new IllegalStateException("Error in parsing: " + e.getMessage(), e);
		}
		catch (SQLException eSql)
		{
			eSql.printStackTrace();
			System.out.println("Error in accessing XML Doc: " + eSql.getMessage());
			throw new IllegalStateException("Error in accessing XML Doc: " + eSql.getMessage(), eSql);
		}
		catch (ReportException e)
		{
			e.printStackTrace();
			System.out.println("Error in retrieving XML Doc: " + e.getMessage());
			throw new IllegalStateException("Error in retrieving XML Doc: " + e.getMessage(), e);
		}

		//retrieve the MetricList from the XMLContentHandler after parsing is done
		mList = contentHandler.getMetricList();
	
		
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { mList };
			tracer.text(524288L, this, "parse(3)", "\n {0} \n", debugmessage);
		}
		   
		if(tracer.isLogging())
			tracer.text(256L, this, "parse(3)", "exited");
			
		//return the requested MetricList	   
		return mList;
	}//end parse(3)

	/**
	 * Function to get the parser and parse the document.  The XML document is read
	 * from the given stream.
	 * @param namespace String namespace of the document
	 * @param docName String name of the document
	 * @param viewId String of the view for which metrics are being extracted
	 * @param docStream InputStream containing the XML document
	 * @return MetricList containing metrics for given view obtained from parsing the XML document
	 */
	public MetricList parse(String namespace, String docName, String viewId, InputStream docStream)
	{
		
		// Argument order differs from the three-argument overload: docName comes before viewId
		// here, and swapping them still compiles.
		if(tracer.isLogging())
			tracer.text(128L, this, "parse(4)", "entered");
	
		//instantiate a XMLContentHandler based on the view the user has selected 
		//IMPORTANT: view is a key of MetricProperties e.g. ApacheRealTime
		contentHandler = new XMLContentHandler(viewId);
		   
		//Create the error handler to receive any error conditions.
		errorHandler = new XMLErrorHandler();
		   
		//Lets instantiate a parser and hook up the content handler and the
		//error handler.
		try
		{
			// No encoding is set here, so the parser takes it from the document's bytes or
			// declaration.
			InputSource is = new InputSource(docStream);
			
			String apacheParser = "org.apache.xerces.parsers.SAXParser";
			parser = XMLReaderFactory.createXMLReader(apacheParser);		
			//external entities and DTDs are not loaded
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setContentHandler(contentHandler);
			parser.setErrorHandler (errorHandler);
		   
			//Tell the parser to parse the input stream
			parser.parse (is);
			
		}//end try
		catch (IOException e)
		{
			// Only read and parse errors are caught here. As above, they are printed and
			// rethrown as IllegalStateException.
			System.out.println ("Error reading URI: " + e.getMessage ());			
			e.printStackTrace ();			
			throw new IllegalStateException("Error reading URI: " + e.getMessage(), e);
		}
		catch (SAXException e)
		{
			System.out.println ("Error in parsing: " + e.getMessage ());
			e.printStackTrace();
			throw new IllegalStateException("Error in parsing: " + e.getMessage(), e);
		}
	
		//retrieve the MetricList from the XMLContentHandler after parsing is done
		mList = contentHandler.getMetricList();
		
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { mList };
			tracer.text(524288L, this, "parse(4)", "\n {0} \n", debugmessage);
		}
		   
		if(tracer.isLogging())
			tracer.text(256L, this, "parse(4)", "exited");
			
		//return the requested MetricList	   
		return mList;
	}//end parse(4)
	
}
