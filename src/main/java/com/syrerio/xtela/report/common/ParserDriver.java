package com.syrerio.xtela.report.common;

import com.syrerio.xtela.report.analysis.StatOperation;
import com.syrerio.xtela.report.analysis.StatOperationException;
import com.syrerio.xtela.report.analysis.StatOperationFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;


/**
 *	The ParserDriver class tests the XMLDocumentParser class. 
 */
public class ParserDriver 
{

	/**
	 *	Takes a path in args[0] to an XML document. Parses it and prints
	 *  the population, the column names and the average of the rtt values
	 *  to standard out. 
	 *  Example:
	 *  <code>
	 *  ParserDriver.main(String[] myargs);
	 *  </code>
	 */
	public static void main(String args[])
    {
      // These are the columns whose cell values are collected; cells for any other name are
      // dropped.
      Vector columnNames = new Vector();
      columnNames.addElement("sid"); 
      columnNames.addElement("rtt"); 
      columnNames.addElement("dateStamp");
      columnNames.addElement("st");
      
      XMLDocumentParser docParser = new XMLDocumentParser(columnNames);
      // args[0] must be given; without it the array access throws before anything is parsed.
      docParser.parseResultSet(args[0]);

      // print out the results
      Hashtable results = docParser.getCDATA();
      // Hashtable key order is unspecified, so keys print in no fixed order.
      Enumeration en = results.keys();

	  TRACE("Population: " + docParser.getPopulation());
      
      Vector cNames = docParser.getColumnNames();
      for(int i=0;i<cNames.size();i++)
      	TRACE("Column Name: "+(String) cNames.elementAt(i));
      	
      	
      while(en.hasMoreElements())
      {
        String key = (String) en.nextElement();
        Vector values = (Vector) results.get(key);
        Vector fNums = new Vector();
        // Only the rtt column is averaged; the other columns are read but not printed.
        if(key.equals("rtt"))
        {
	        // skip "-1" values and the last value
	        for(int i=0;i<values.size();i++)
        		if(((String)values.elementAt(i)).equals("-1") || i == values.size()-1){  }
        		else fNums.addElement(new Float((String)values.elementAt(i)));
        		
        	try{
        		StatOperation sOp = StatOperationFactory.instance("AVG");
        		// The AVG operation's result is cast to String for printing.
        		String avg = (String) sOp.doStatOperation(fNums);
        		TRACE("Avg: " + avg);
        	}catch(StatOperationException soe)
        {
        	soe.printStackTrace();
        }
        }
      }
        
    
        
    }
    
    private static void TRACE(String message)
	{
		System.out.println("TRACE: "+message);
		System.out.flush();
	}
	
}
