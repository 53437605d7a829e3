/*
 * Builds a QueryResults from the data held by an MBeanData source. getQueryResults first names the
 * current thread after the handler's task id. If the data table carries a prebuilt "qrs" entry, it
 * returns that with any "latest" values added as cells. Otherwise it builds a new table from the
 * handler's parameters for this MBean, adding a cell for every listed attribute under each
 * non-empty id. Column types come from the "datatype" resource bundle, keyed by MBean name
 * followed by attribute name. setDataSource must be called before getQueryResults.
 */
package com.syrerio.report.wcm.adapter.handler;

import com.ibm.logging.TraceLogger;
import com.syrerio.report.adapter.handler.DataHandler;
import com.syrerio.report.adapter.source.DataSource;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.wcm.adapter.source.MBeanData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MBeanDataHandler implements DataHandler {
  
  private DataSource dataSource;
  private ArrayList Expressions;  // currently not used
  
  private TraceLogger tracer = null;
  
  public MBeanDataHandler() {
  	super();
  	tracer = TracerFactory.getTracer("collector");
  }

  public void setDataSource(DataSource source) {
    this.dataSource = source;
  }

  public void setExpressions(ArrayList expressions) {
    this.Expressions = expressions;
  }
  
  /**
   * Loaded once at class initialisation; if the bundle is absent it stays null and every new
   * column is made VARCHAR.
   */
  private static ResourceBundle DataTypeResources = null;
  static
  { 
    try 
    { 
      DataTypeResources = ResourceBundle.getBundle("datatype");
    } catch(MissingResourceException mre) { DataTypeResources = null; }
  } // end of static initializer
  
  public QueryResults getQueryResults() throws ReportException
  {
  	// for thread Name
  	
  	 MBeanData mBeanData = (MBeanData)dataSource.getDataSourceType();
	 try 
	 {
	 	String taskID = mBeanData.getHandler().getTaskID();
		// A SecurityException from the rename is turned into a ReportException without its
		// original message.
		Thread.currentThread().setName(taskID);
	 	
	 }catch(java.lang.SecurityException e)
	 {
	 	throw
	 	  new ReportException("Error setting thread name.");
	 }
    // Uses the stored query results when the data has them,
    // otherwise builds them from the data kept per id.
	 
	   	
	 if(tracer.isLogging)
	   tracer.text(128L,"MBeanDataHandler",
	 	      "getQueryResults",
	 	      "Enter into method: getQueryResults");
 
	 QueryResults        qrs        = null;
	 Hashtable 	         data       = mBeanData.getData();
 
     if(tracer.isLogging)
        tracer.text(1048576L,"MBeanDataHandler",
		           "getQueryResults",
			       "> data:\n {0}",
			       new Object[] {data});

	 if(data.containsKey("qrs")) {
		 
		   qrs = (QueryResults)data.get("qrs");
		   
		   // Every entry of the "latest" table is added under its own key, in the Hashtable's
		   // enumeration order, which is not fixed.
		   if(data.containsKey("latest"))
		     {
		       Hashtable latest = (Hashtable)data.get("latest");
		       Enumeration e = latest.keys();
		       while(e.hasMoreElements())
		       {
			     String key = (String)e.nextElement();
			     qrs.addCell(key, new CellValue(latest.get(key)));
		       }
	         }
	   }
	     else // data does not contain key called qrs
	     {  	   
	       qrs = new QueryResults();
		
		   String mbeanName = mBeanData.getName();
	 
	 	   // This MBean's parameters must hold "ids" as a String array and "attributes" as an
	 	   // ArrayList of strings, or the casts below fail.
	 	   Hashtable mbeanHash = (Hashtable)((mBeanData.getHandler()).
			getParamHash()).get(mbeanName);
		
	      if(tracer.isLogging)
	     	tracer.text(1048576L,"MBeanDataHandler","getQueryResults",
		    "> mbeanHash:\n {0}",new Object[] {mbeanHash});
	
	      String[] subKeys_superset = (String[])mbeanHash.get("ids");
 
	      if(tracer.isLogging)     
	        tracer.text(1048576L,"MBeanDataHandler","getQueryResults",
		    "> subKeys_superset:\n {0}",new Object[] {subKeys_superset});
		
	      ArrayList keys_superset = (ArrayList)mbeanHash.get("attributes");
	      if(tracer.isLogging)
	        tracer.text(1048576L,"MBeanDataHandler","getQueryResults",
		    "> keys_superset:\n {0}",new Object[] {keys_superset});
	    
		for(int i=0; i<subKeys_superset.length; i++) {
		
		  String subKey = subKeys_superset[i];
 		  
		  // Empty ids are skipped and add no cells.
		  if(subKey.length()==0) continue;
 
 	      if(tracer.isLogging)
	        tracer.text(1048576L,"MBeanDataHandler","getQueryResults",
		    "> subKey:\n {0}",new Object[] {subKey});
		
	      Hashtable subData=null;
		
	      // subData stays null when no data is stored for this id, which selects the placeholder
	      // branch below.
	      if(data.containsKey(subKey)) {
		    subData = (Hashtable)data.get(subKey);
	        if(tracer.isLogging)
	          tracer.text(1048576L,"MBeanDataHandler",
		        "getQueryResults","> subData:\n {0}",new Object[] {subData});
		 }
		 for(int j=0; j<keys_superset.size(); j++) {
		    String key = (String)keys_superset.get(j);
		 	if(tracer.isLogging)
	          tracer.text(1048576L,"MBeanDataHandler",
		        "getQueryResults","> key:\n {0}",new Object[] {key});	
		 	// A column is created only the first time its key is seen; later ids reuse it.
		 	if(!qrs.isColumn(key))
		     {
		 	  String mbean = mbeanName+key;
		 	  String dataType = null;
		 	  
			  try 
			  { 
			  	// Example: MBean "Disk" and key "Used" look up "DiskUsed"; any configured value
			  	// other than "VARCHAR" makes a NUMBER column, and a missing entry falls to the
			  	// catch below as VARCHAR.
			  	dataType = (DataTypeResources != null) ?
			  		DataTypeResources.getString(mbean) : "VARCHAR"; 
			  	if(dataType.equals("VARCHAR"))
			  		qrs.makeColumn(key,"VARCHAR");
			  	else
			    	qrs.makeColumn(key,"NUMBER");
			   }
			  catch(MissingResourceException mre)
			  { 
			  	// no data type configured: treat the column as String
			  	qrs.makeColumn(key,"VARCHAR"); 
		      }
		    }
		    
		    // When the id has data, the attribute's value is used, or "-" if the attribute is
		    // absent.
		    if(subData != null ) {
			   if(subData.containsKey(key))
			      qrs.addCell(key,new CellValue(subData.get(key)));
			   else  qrs.addCell(key,new CellValue("-"));//arbitrary		 
		      } else {
		         // With no data for the id, these four keys take the id itself as their value, and
		         // every other key gets "-".
		         if(key.equals("FileName") || 
				    key.equals("ProcessName") ||
				    key.equals("LogicalDisk") ||
				    key.equals("FSName"))
			       qrs.addCell(key,new CellValue(subKey)); 
			     else // value DOES NOT EXIST
			       qrs.addCell(key,new CellValue("-"));//arbitrary
		       }
		       
		       if(tracer.isLogging)
			      tracer.text(1048576L,"MBeanDataHandler","getQueryResults",
			      "> Now qrs:\n {0}",new Object[] {qrs});
		   }
	    }	
	}
	if(tracer.isLogging)
	      tracer.text(256L,"MBeanDataHandler",
	      "getQueryResults","Exit from method: getQueryResults");
    return qrs;
  }

} // end of class MBeanDataHandler
