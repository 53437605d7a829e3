/*
 * Runs the report pipeline once from the command line: main chooses query expressions by the mode
 * in args[1], passes them with args[0] to a DataSourceAdapter, wraps the adapter's document in a
 * vector for DataAnalysis, and renders the analysis document through a table View. The view
 * document is traced to standard out and written to a file. A DataSource, DataHandler, IO or
 * DataAnalysis exception prints its stack trace and ends the process with status 1, while a
 * ViewException only prints its trace.
 */
package com.syrerio.xtela.report.common;

import com.syrerio.xtela.report.adapter.common.DataHandlerException;
import com.syrerio.xtela.report.adapter.common.DataSourceAdapter;
import com.syrerio.xtela.report.adapter.common.DataSourceAdapterMBean;
import com.syrerio.xtela.report.adapter.common.DataSourceException;
import com.syrerio.xtela.report.analysis.DataAnalysis;
import com.syrerio.xtela.report.analysis.DataAnalysisException;
import com.syrerio.xtela.report.analysis.DataAnalysisMBean;
import com.syrerio.xtela.report.view.View;
import com.syrerio.xtela.report.view.ViewException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class ReportDriver 
{

	/**
	 *	Driver for the DataSource/Handler API
	 *  <code>
	 *  ReportDriver.main(String[] args);
	 *  </code>
	 */
	public static void main(String args[])
    {
      // args[0] is passed to the DataSourceAdapter
      // args[1] selects the set of query expressions
      Vector expressions = new Vector();
      
      // Mode "qos" filters by a date range and by rtt from 765 to 827 before selecting four
      // columns; a mode other than "qos" or "sti" leaves the expression list empty.
      if(args[1].equals("qos")) 
      {
          expressions.addElement("RANGE BI dateStamp 2000-10-06 20:58:20 2000-10-06 20:58:26"); 
      	  expressions.addElement("RANGE BI rtt 765 827");
      	  expressions.addElement("SELECT uri,dateStamp,gmtOffset,rtt");
      }
      
      TRACE("args[1]: "+args[1]);
      if(args[1].equals("sti"))
      {
      	  TRACE("adding expressions...");
      	  expressions.addElement("KEY_VALUE STARTS_WITH sid 1:");
          expressions.addElement("SELECT uri,dateStamp,sid,rtt");
      }
          
      
      
      // get a db adapter for the given datasource
      DataSourceAdapterMBean dsa = new DataSourceAdapter(args[0], expressions);
      try
      {
      	
      	Vector recordSets = new Vector();
      	// DataAnalysis takes a vector of record-set documents; here it holds only the adapter's
      	// single document.
      	recordSets.addElement(dsa.getDocument()); //documents
      	
      	DataAnalysisMBean da = new DataAnalysis(recordSets);
      	
      	String daRecordSet = da.getDocument();
      	
      	View view = new View(daRecordSet, View.TABLE_VIEW);
      	
      	String viewDocument = view.getDocument();
      	TRACE("DOCUMENT: "+viewDocument);
      	// getBytes uses the platform default charset, so the bytes written depend on the system
      	// running the driver.
      	FileOutputStream fos = new FileOutputStream("c:\\result-set.xml");
      	fos.write(viewDocument.getBytes());
      	fos.flush();
      	fos.close();
       }
       catch (DataSourceException ex)
       {
          ex.printStackTrace();
          // Each of these handlers exits with status 1 after printing the stack trace.
          System.exit(1);
       }
       catch (DataHandlerException ex)
       {
          ex.printStackTrace();
          System.exit(1);
       }
       catch (IOException ex)
       {
          ex.printStackTrace();
          System.exit(1);
       }catch(DataAnalysisException dae)
       {
       	dae.printStackTrace();
       	System.exit(1);
       }catch(ViewException ve)
       {
       	ve.printStackTrace();
       	
       }
    }
    
    private static void TRACE(String message)
	{
		System.out.println("TRACE: "+message);
		System.out.flush();
	}
	

}
