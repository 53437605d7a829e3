package com.syrerio.xtela.report.ui.util;

import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * The class implements ContentHandler to build a MetricList from an XML
 * document for the metric views of the snapshot page. 
 */
public class XMLContentHandler implements ContentHandler, ReportUIConstants, IRecordType
{		
	private Locator locator;
	
	private MetricProperties viewProperties;
	private String metricString;
	private StringTokenizer st;
	private Vector metricList;
	/**
	 * Set when a column's id attribute is one of the view's ids. It is cleared once the text run
	 * that follows is stored, or by the end of a column, so only text that follows a matching id
	 * becomes a value.
	 */
	boolean desiredMetric;
	
	/**
	 * Text of the current value, gathered over several characters calls
	 */
	private StringBuffer valueText = new StringBuffer();
	
	/**
	 * MetricList to store all the metrics
	 */
	private MetricList mList;
	
	/**
	 * Metric object to store metric parameters
	 */
	private Metric metric;
	 
	/**
	 * Tracer
	 */
	private TraceLogger tracer = TracerFactory.getTracer("gui");
		
	/**
	 * Leaves metricList and mList null, so an id attribute then throws NullPointerException and
	 * getMetricList returns null.
	 */
	public XMLContentHandler(){}
	
	/**
	 * The constructor of XMLContentHandler takes a String containing view name as to 
	 * different views provide different metric configurations
	 * @param view A String containing the view name
	 */
	public XMLContentHandler(String view)
	{
		super();
		
		if(tracer.isLogging())
			tracer.text(128L, this, "Constructor(1)", "entered");
		
		//get the metric configuration parameters for a certain view
		viewProperties = new MetricProperties();
		
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { view };
			tracer.text(524288L, this, "Constructor(1)", "View: {0}", debugmessage);
		}
		
		// Null for a view name not in MetricProperties, which makes the StringTokenizer below
		// throw NullPointerException.
		metricString = viewProperties.getProperty(view);
		
		//use StringTokenizer to separate the parameters using "," as the separation
		//and add the tokens to the vector "metricList"
		metricList = new Vector();
		st = new StringTokenizer(metricString, ",", false);
		while (st.hasMoreTokens())
		{
			metricList.add(st.nextToken());
		}
				
		//initialize desiredMetric
		desiredMetric = false;
		
		// One list gathers every column for the life of this handler. XMLDocumentParser makes a
		// new handler per parse, so results of separate parse calls stay apart.
		mList = new MetricList();
		
		if(tracer.isLogging())
			tracer.text(256L, this, "Constructor(1)", "exited");
		
	}
	
	/**
	 * Function to access the instance of MetricList
	 * @return MetricList instance
	 */
	public MetricList getMetricList()
	{
		return mList;
	}
	
	/**
	 * Stores the gathered text as a value of the current metric, if any was gathered
	 */
	private void flushValue()
	{
		if(valueText.length() > 0)
		{
			metric.addValue(valueText.toString());
			valueText.setLength(0);
			desiredMetric = false;
		}
	}
	
	/**
	 * From interface ContentHandler
	 */
	public void setDocumentLocator(Locator locator)
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "setDocumentLocator", "entered");
		
		
		this.locator = locator;
		
		if(tracer.isLogging())
			tracer.text(256L, this, "setDocumentLocator", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void startDocument() throws SAXException
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "startDocument", "entered");
		
		if(tracer.isLogging())
			tracer.text(262144L, this, "startDocument", "Parsing Begins...");
		
		if(tracer.isLogging())
			tracer.text(256L, this, "startDocument", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void endDocument() throws SAXException
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "endDocument", "entered");
		
		
		if(tracer.isLogging())
			tracer.text(262144L, this, "endDocument", "....Parsing Ends.");
		
		if(tracer.isLogging())
			tracer.text(256L, this, "endDocument", "exited");
				
	}

	/**
	 * From interface ContentHandler
	 */
	public void processingInstruction(String target, String data) throws SAXException
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "processingInstruction", "entered");
		
		
		//nothing is handled here; the processing instruction is only traced
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { target, data };
			tracer.text(1048576L, this, "processingInstruction", "Target: {0} and Data: {1}", debugmessage);
		}
		
		
		if(tracer.isLogging())
			tracer.text(256L, this, "processingInstruction", "exited");
						
	}

	/**
	 * From interface ContentHandler
	 */
	public void startPrefixMapping(String prefix, String uri)
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "startPrefixMapping", "entered");
		
		
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { prefix, uri };
			tracer.text(1048576L, this, "startPrefixMapping", "Mapping starts for prefix {0} mapped to URI {1}", debugmessage);
		}
				
		if(tracer.isLogging())
			tracer.text(256L, this, "startPrefixMapping", "exited");
						
	}

	/**
	 * From interface ContentHandler
	 */
	public void endPrefixMapping(String prefix)
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "endPrefixMapping", "entered");
		
		
		if(tracer.isLogging())
		{
			Object[] debugmessage = new Object[] { prefix };
			tracer.text(1048576L, this, "endPrefixMapping", "Mapping ends for prefix {0}", debugmessage);
		}
				
		if(tracer.isLogging())
			tracer.text(256L, this, "endPrefixMapping", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
		throws SAXException
	{
		
		if(tracer.isLogging())
			tracer.text(128L, this, "startElement", "entered");
		
		flushValue();
		
		//when startElement is called, we know that the elements following are metric
		//attributes; and when the start tag is column, a new metric is to be created
		if (localName.equals("column"))
		{
			// Attributes of any other element fill the latest column's Metric. Before the first
			// column, metric is null, so a population, timestamp or matching id attribute there
			// throws NullPointerException.
			metric = new Metric();
			if(!namespaceURI.equals(""))
			{			
				if(tracer.isLogging())
				{
					Object[] debugmessage = new Object[] { localName, namespaceURI, qName };
					tracer.text(524288L, this, "startElement", "startElement:{0} in namespace {1} ({2})",debugmessage);
				}
			}
			else
			{
				if(tracer.isLogging())
				{
					Object[] debugmessage = new Object[] { localName };
					tracer.text(524288L, this, "startElement", "startElement:{0} has no associated namespace",debugmessage);
				}
			}
		}

		//the attributes are identified by their local names
		for (int i = 0; i < attributes.getLength(); i++)
		{

			if(attributes.getLocalName(i).equals("id"))
			{
				//here, we make sure we only set the id to be one of the ones defined
				//for the view in MetricProperties
				Enumeration e = metricList.elements();
				// The match is case-insensitive, and the attribute's own spelling is what gets
				// stored. The loop does not stop at a match.
				while(e.hasMoreElements())
				{
					if(((String) e.nextElement()).equalsIgnoreCase(attributes.getValue(i)))
					{
			
						if(tracer.isLogging())
						{
							Object[] debugmessage = new Object[] { attributes.getLocalName(i), attributes.getValue(i)};
							tracer.text(524288L, this, "startElement", "ID {0} = {1}", debugmessage);
						}

				
						metric.setID(attributes.getValue(i));
						desiredMetric = true;
					}
				}
			}
			else if(attributes.getLocalName(i).equals("population"))
			{
				if(tracer.isLogging())
				{
					Object[] debugmessage = new Object[] { attributes.getLocalName(i), attributes.getValue(i)};
					tracer.text(524288L, this, "startElement", "Population {0} = {1}", debugmessage);
				}
				metric.setPopulation(attributes.getValue(i));
			}
			else if(attributes.getLocalName(i).equals("timestamp"))
			{
				//for timestamps, we can't compare to a set of strings as before; instead
				//every one we find is added
				if(tracer.isLogging())
				{
					Object[] debugmessage = new Object[] { attributes.getLocalName(i), attributes.getValue(i)};
					tracer.text(524288L, this, "startElement", "Timestamp {0} = {1}", debugmessage);
				}
				// Added whether or not the id matched, and once per element carrying a timestamp,
				// so a Metric's timestamp and value lists need not be the same length.
				metric.addTimestamp(attributes.getValue(i));
			}
		}
		
		if(tracer.isLogging())
			tracer.text(256L, this, "startElement", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		if(tracer.isLogging())
			tracer.text(128L, this, "endElement", "entered");
		
		flushValue();
		
		
		//When endElement() is called, we know that in this document, there will be only one
		//metric contained in such an element.  So we add the metric that was just created to 
		//the MetricList, which is to be returned later to the calling process.
			
		if (localName.equals("column"))
		{
			if(tracer.isLogging())
			{
				Object[] debugmessage = new Object[] { localName };
				tracer.text(524288L, this, "endElement", "endElement: {0}", debugmessage);
			}
			
			// Every column is added, even one whose id matched nothing; such a Metric keeps the
			// default id "id" and has no values.
			mList.addMetric(metric);
			desiredMetric = false;
		}
		if(tracer.isLogging())
			tracer.text(256L, this, "endElement", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		
		if(tracer.isLogging())
			tracer.text(128L, this, "characters", "entered");
		
		
		//the text of a desired metric is added as its value; only the first text run
		//after the metric id is taken, since the flag is cleared once it is stored
				
		String values = new String(ch, start, length);
		// SAX may split one text run into several calls; the chunks are gathered and stored at the
		// next element boundary. Whitespace counts, so whitespace right after a matching column tag
		// would become the value.
		if(desiredMetric && !values.equalsIgnoreCase(""))
		{
			if(tracer.isLogging())
			{
				Object[] debugmessage = new Object[] { values };
				tracer.text(524288L, this, "characters", "characters: {0}", debugmessage);
			}
			valueText.append(values);
		}
		// Cleared when nothing was gathered, so an empty chunk also ends the wait for a value.
		if(valueText.length() == 0)
			desiredMetric = false;
	
		if(tracer.isLogging())
			tracer.text(256L, this, "characters", "exited");
	}

	/**
	 * From interface ContentHandler
	 */
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{
	}

	/**
	 * From interface ContentHandler
	 */
	public void skippedEntity(String name) throws SAXException
	{
	}
}
