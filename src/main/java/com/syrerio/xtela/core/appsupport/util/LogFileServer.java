package com.syrerio.xtela.core.appsupport.util;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSAverageStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.DateUtility;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The is the Log File Server singleton class
 */
public class LogFileServer
{
  private static Hashtable QoSM_activeTable;
  private static Hashtable STI_activeTable;
  private static Hashtable WSI_activeTable;
     
  private static Integer theInstanceLock = new Integer(0);
  private static LogFileServer theInstance = null;

  private static String crawlerDelimiter = null;
  private static String stmDelimiter = ", ";
  
  /**
   * This is a small main
   * 
   * @param args String[]
   */
  public static void main (String[] args)
  {
    LogFileServer server = LogFileServer.instance ();
  }

  /**
   * Constructor
   */
  private LogFileServer ()
  {
  }

  /**
   * Log File Server Instance
   * 
   * @return LogFileServer
   */
  public static final LogFileServer instance ()
  {
    synchronized(theInstanceLock) {
    if(theInstance == null) {
      theInstance = new LogFileServer();
      LogFileAggregator lfa = new LogFileAggregator();

      try{
        QoSM_activeTable = lfa.getFileTable("QoSM", "log");
        STI_activeTable = lfa.getFileTable("STI", "log");
        WSI_activeTable = lfa.getFileTable("WSI", "log");
      }catch(java.lang.IllegalArgumentException ila){
        ila.printStackTrace();
      }
    }
    }
    return theInstance;  
  }
  
  static{
    //does user want to persist QOS to a flat file
    boolean isActive = false;
    
    char[] delim = {',', (char) 21 };
    crawlerDelimiter = new String(delim);
    
    try{
      //get the bundle  
      ResourceBundle serverProps = ResourceBundle.getBundle("server", Locale.US); 
     
      //find the status of QOS Persistence
      try{  
	      String val = serverProps.getString("doQOS");
	      
	      if (val.equals("1"))
			{
			  isActive = true;
			}
      }catch(MissingResourceException mre){
        isActive = false;        
      }
      
      //get the status of PNG file persistence
      boolean pngActive = true;
      try{
	  	  String png = serverProps.getString("doPNG");
	  	  if (png.equals("0"))
	  	  {
	  	  	pngActive = false;
	  	  }
      }catch(MissingResourceException mre){
        pngActive = true;
      }
      doPNGGeneration = pngActive;
      
      //set the QOS status
      doQOSPersist = isActive;
      
    }catch(MissingResourceException mre){
        
      //we failed to get it from properties so use the default
      doQOSPersist = isActive;
      doPNGGeneration = true;
    }
  }//end static

  public static boolean doQOSPersist;
  public static boolean doPNGGeneration;
  
  /**
   * Write logs to the active persist file.
   * If we could not write to an already known file,
   * we'll create it and write to it.
   * 
   * @param appType java.lang.String
   * @param taskID java.lang.String
   * @param data java.util.Vector
   * @exception java.io.IOException The exception description.
   */
  public void doFileWrite( String appType, String taskID, Vector data) throws java.io.IOException
  {
    if (appType.equals("QoSM"))
    {
      boolean persisted = false;
      
      if (QoSM_activeTable.containsKey(taskID)) {
        Enumeration enumeration = QoSM_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistFile(appType, QoSM_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //key does not exist
      }else{
        persistFile(appType, QoSM_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistFile(appType, QoSM_activeTable, taskID, data);
      }
    }
    else if (appType.equals("STI"))
    {
      boolean persisted = false;
      
      if (STI_activeTable.containsKey(taskID)) {
        Enumeration enumeration = STI_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistFile(appType, STI_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //else it does not exist
      }else{
        persistFile(appType, STI_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistFile(appType, STI_activeTable, taskID, data);
      }

    }
    else if (appType.equals("WSI"))
    {
      boolean persisted = false;
      
      if (WSI_activeTable.containsKey(taskID)) {
        Enumeration enumeration = WSI_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistFile(appType, WSI_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //else it does not exist
      }else{
        persistFile(appType, WSI_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistFile(appType, WSI_activeTable, taskID, data);
      }
    }
    else
      throw new java.io.IOException("Persist failed for " + taskID);
  }


  /**
   * Get the output file stream for writing.
   * 
   * @param appType java.lang.String
   * @param table java.util.Hashtable
   * @param taskID java.lang.String
   * @return java.io.FileOutputStream The method return value.
   * @exception java.io.IOException The exception description.
   */
  private synchronized FileOutputStream getFileOutputStream(String appType, Hashtable table, String taskID) throws java.io.IOException{

    //can create a logs dir
    String sep = File.separator;
  	String fname = (String)table.get(taskID);
  	FileOutputStream out = null;

  	if (fname == null) {
        if (taskID.indexOf('/') >= 0 || taskID.indexOf('\\') >= 0 || taskID.equals(".."))
          throw new java.io.IOException("Invalid task id " + taskID);
        String path = LocalDomain.instance().getAppDirString(appType);
        path = path + sep + "logs" + sep + taskID + sep;
  		File f = new File(path);
  		if (f.isDirectory() == false) {
  		  if (!f.mkdirs())
  		    throw new java.io.IOException("Couldn't create the path " + path);
  		}
        fname = new String(appType + System.currentTimeMillis() + ".log");
        path = path + fname;

  		out = new FileOutputStream(path, true);

  		table.put(taskID, path);
  	}else {
  	  out = new FileOutputStream(fname, true);
  	}
  	return out;
  }

  /**
   * Persist to file.
   * 
   * @param appType java.lang.String
   * @param table java.util.Hashtable
   * @param taskID java.lang.String
   * @param data java.util.Vector
   * @exception java.io.IOException The exception description.
   */
  private void persistFile(String appType, Hashtable table, String taskID, Vector data) throws java.io.IOException{

    FileOutputStream out = getFileOutputStream(appType, table, taskID);

    String record = null;

    try {
    //write the vector data out
    for(int i=0; i < data.size(); i++){

      if (appType.equals("QoSM"))
      {
        if ( data.elementAt(i) instanceof QoSAverageStatistics ){
          QoSAverageStatistics qosAvg = (QoSAverageStatistics) data.elementAt(i);
          record  = new String( qosAvg.getEndpointID() + " " +
                                qosAvg.getRecordID() + " " +
                                qosAvg.getTaskInfoID() + " " + //qos task id
                                "- - - " +
                                "[" + DateUtility.convertDate( qosAvg.getDateStamp()) + " " + qosAvg.getGMTOffset() + "] " + // GMT offset
                                "\"" + "- - -\" " + "0" + " - - " +
                                "RTT=" + qosAvg.getAvgRoundTripTime() + '&' +
                                "ST=" + qosAvg.getAvgServiceTime() + '&' +
                                "PRT=" + qosAvg.getAvgPageRenderTime() + '&' +
                                "TOP=0" + " " 
                                + "A " + qosAvg.getSampleCount() + " " + "0" + " "  + "0" + '\u0000');
              
        }else if ( data.elementAt(i) instanceof QoSDetailStatistics ){        
          QoSDetailStatistics qosDtl = (QoSDetailStatistics) data.elementAt(i);
          record  = new String( qosDtl.getEndpointID() + " " +
                                qosDtl.getRecordID() + " " +
                                qosDtl.getTaskInfoID() + " " + //qos task id
                                qosDtl.getRequestIP() + " " +
                                "- - " +//login not used
                                "[" + DateUtility.convertDate( qosDtl.getDateStamp()) + " " + qosDtl.getGMTOffset() + "] "+ // GMT offset
                                "\"" + 
                                qosDtl.getMethod() + " " +
                                qosDtl.getURI() + " " +
                                qosDtl.getProtocolVersion() + "\" " +
                                qosDtl.getStatusCode() + " " +
                                qosDtl.getContentLength() + " " +
                                qosDtl.getServerIP() + " " +
                                "RTT=" + qosDtl.getRoundTripTime() + '&' +
                                "ST=" + qosDtl.getServiceTime() + '&' +
                                "PRT=" + qosDtl.getPageRenderTime() + '&' + 
                                "TOP=" + qosDtl.getTimeOnPage() + " " + 
                                "D" + " " +
                                "0" + " " +
                                qosDtl.getAvgRecordID() + " " +
                                "1" + '\u0000'
                                );  		                  
        }
      }//end check QoSM
                	
	  if (appType.equals("STI"))
	  {
        if( data.elementAt(i) instanceof STMOverallStatistics ){
          STMOverallStatistics stmOverall = (STMOverallStatistics) data.elementAt(i);
    	  record  = new String( stmOverall.getEndpointID() + " " +
                    stmOverall.getRecordID() + " " + 
                    "0 " +                                      // Overall Data, no parent
                    stmOverall.getTaskInfoID() + " " + //task info id
                    "- - -" +                                   // no User ID, User Auth, User Type
                    " [" + DateUtility.convertDate( stmOverall.getDateStamp()) + " " + stmOverall.getGMTOffset() + "] " + // GMT Offset
                    "\"- - -\" 0 0 " +                            // No Method, URI, Protocol Version, Status code, Content Length
                    stmOverall.getSid() + ":-1 " +              // Script ID, invalid Step Number
                    "0 " +                                      // No HTTP Error
                    "RTT=" + stmOverall.getRoundTripTime() + '&' +        
                    "ST=" + stmOverall.getServiceTime() + '&' +         
                    "SSV=\"" + stmOverall.getPerfStatus() + "\"&" +       
                    "SSA=\"" + stmOverall.getAvailStatus() + "\"" +
                    '\u0000');
    	   
        }else if( data.elementAt(i) instanceof STMSubStatistics ){
    	  STMSubStatistics stmSub = (STMSubStatistics) data.elementAt(i);
    	  record  = new String( stmSub.getEndpointID() + " " +
                                stmSub.getRecordID() + " " +
                                stmSub.getParentRecordID() + " " +    
                                stmSub.getTaskInfoID() + " " + //task info id
                                "- - -" +                       //no user
                                " [" + DateUtility.convertDate( stmSub.getDateStamp()) + " " + stmSub.getGMTOffset() + "] " + // GMT offset
                                "\"" + 
                                stmSub.getMethod() + " " + //method
                                stmSub.getURI() + " " + //uri
                                stmSub.getProtocolVersion() + "\" " +
                                stmSub.getStatusCode() + " " +
                                stmSub.getContentLength() + " " + 
                                stmSub.getSid() + ":" + stmSub.getStep() + " " + 
                                stmSub.getHTTPErrEnum() + " " + 
                                "RTT=" + stmSub.getRoundTripTime() + '&'     		  +
                                "ST=" + stmSub.getServiceTime() + '&'      		  +
                                "SSV=\"" + StringtoStringArray.stringArraytoString(stmSub.getStringNotFound(), stmDelimiter) + "\"&" +
                                "SSA=\"" + StringtoStringArray.stringArraytoString(stmSub.getStringFound(), stmDelimiter) + "\"" +
                                '\u0000');    		
		  }
      }//end check STI

		if(appType.equals("WSI"))
		{
          CrawlerStatistics crawler = (CrawlerStatistics) data.elementAt(i);
    	  record  = new String( crawler.getEndpointID() + " " +
    			                crawler.getRecordID() + " " +
    			                crawler.getTaskInfoID() + " " + //task info id
    			                crawler.getRequestIP() + " " +
    			                crawler.getUserName() + " " +
    			                crawler.getUserAuth() + " " +
    			                "[" + DateUtility.convertDate( crawler.getDateStamp()) + " " + crawler.getGMTOffset() + "] " + // GMT offset
    			                "\"" + 
    			                crawler.getMethod() + " " + //method	    			                
                                crawler.getURI() + " " + //uri
                                crawler.getProtocolVersion() + "\" " +
                                crawler.getStatusCode() + " " +
                                crawler.getContentLength() + " " +
                                "AS=" + crawler.getAggregateSize() + '&' +
                                "PN=" + crawler.getRequestPort() + '&' +
                                "RU=\""+ crawler.getReferringURL() + "\"&" +
                                "SSV=\"" + StringtoStringArray.stringArraytoString(crawler.getStringNotFound(),crawlerDelimiter) + "\"&" +
                                "SSA=\"" + StringtoStringArray.stringArraytoString(crawler.getStringFound(),crawlerDelimiter) + "\"" +
                	            '\u0000');    		                  
		}//end check WSI
		
	  out.write(record.getBytes());       
      out.flush();
             	  	
    }//end for
    } finally {
    out.close();
    }
    
  }


  /**
   * Write logs to the active persist file.
   * If we could not write to an already known file,
   * we'll create it and write to it.
   * 
   * @param appType java.lang.String
   * @param taskID java.lang.String
   * @param data String
   * @exception java.io.IOException The exception description.
   */
  public void doDataPersist( String appType, String taskID, String data) throws java.io.IOException
  {
    if (appType.equals("QoSM"))
    {
      boolean persisted = false;
      
      if (QoSM_activeTable.containsKey(taskID)) {
        Enumeration enumeration = QoSM_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistDataToLog(appType, QoSM_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //key does not exist
      }else{
        persistDataToLog(appType, QoSM_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistDataToLog(appType, QoSM_activeTable, taskID, data);
      }
    }
    else if (appType.equals("STI"))
    {
      boolean persisted = false;
      
      if (STI_activeTable.containsKey(taskID)) {
        Enumeration enumeration = STI_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistDataToLog(appType, STI_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //else it does not exist
      }else{
        persistDataToLog(appType, STI_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistDataToLog(appType, STI_activeTable, taskID, data);
      }

    }
    else if (appType.equals("WSI"))
    {
      boolean persisted = false;
      
      if (WSI_activeTable.containsKey(taskID)) {
        Enumeration enumeration = WSI_activeTable.keys();

        while ( enumeration.hasMoreElements() ) {
          String s = (String)enumeration.nextElement();

          synchronized(s) {
            if (s.equals(taskID)){
              persistDataToLog(appType, WSI_activeTable, taskID, data);
              persisted = true;              
              break;
            }
          }
        }
      //else it does not exist
      }else{
        persistDataToLog(appType, WSI_activeTable, taskID, data);
        persisted = true;        
      }

      if (!persisted) {
        persistDataToLog(appType, WSI_activeTable, taskID, data);
      }
    }
    else
      throw new java.io.IOException("Persist failed for " + taskID);
  }

  /**
   * Given active table, based on the app type,
   * persist the data to the log file
   * 
   * @param appType String
   * @param table Hashtable
   * @param taskID String
   * @param data String
   * @exception IOException
   */
  private void persistDataToLog(String appType, Hashtable table, String taskID,
    String data) throws IOException{

    FileOutputStream out = getFileOutputStream(appType, table, taskID);

    //output the data
    try {
      out.write(data.getBytes());
      out.flush();
    } finally {
      out.close();
    }
    
  } //end persistDataToLog

  /**
   * getFDList is used to retrieve a File Descriptor Vector.
   * The active file table of the app type is reloaded, its non-empty
   * active files are renamed to archive files with the given extension,
   * and the descriptors of the files with that extension are returned.
   *
   * @param appType java.lang.String
   * @param extension java.lang.String
   * @return java.util.Vector
   */
  public Vector getFDList(String appType, String extension){

    if (appType.equals("QoSM"))
    {
      LogFileAggregator lfa = new LogFileAggregator();

      try{
        QoSM_activeTable = lfa.getFileTable("QoSM", "log");
        lfa = null; //mark for gc collection
      }catch(java.lang.IllegalArgumentException ila){
        ila.printStackTrace();
      }
  
      CreateArc( QoSM_activeTable, extension);
    }

    if (appType.equals("STI"))
    {
      LogFileAggregator lfa = new LogFileAggregator();

      try{
        STI_activeTable = lfa.getFileTable("STI", "log");
      }catch(java.lang.IllegalArgumentException ila){
        ila.printStackTrace();
      }
      CreateArc( STI_activeTable, extension);
    }

    if (appType.equals("WSI"))
    {
      LogFileAggregator lfa = new LogFileAggregator();

      try{
        WSI_activeTable = lfa.getFileTable("WSI", "log");
      }catch(java.lang.IllegalArgumentException ila){
        ila.printStackTrace();
      }
      CreateArc( WSI_activeTable, extension);
    }

    //return file descriptor vector after we check for archive files
    return CreateFDVector(appType, extension);

  }
  
  /**
   * Rename the active file to the new archive filename
   * 
   * @param active java.util.Hashtable
   * @param extension java.lang.String
   */
  private void CreateArc(Hashtable active, String extension){

    Enumeration enumeration = active.keys();
    while ( enumeration.hasMoreElements() ) {

      Object key = enumeration.nextElement();
  
      synchronized(key) {
        //get the active filename and rename it
        File f = new File( (String)active.get(key));

        //skip empty or missing files
        if (f.length() == 0)
          continue;
        
        String fn = f.toString();
        int index = 0;
        if ( (index = fn.indexOf(".log")) != -1) {
          fn = fn.substring(0, index);
          fn = fn + '.' + extension;
        }

        if (!f.renameTo(new File(fn)))
          System.err.println("LogFileServer: "+ "Could not rename "+f.toString()+" "+"as archive file");           

        active.remove(key);//remove it from active list
      }
    }
  }//end CreateArc

  /**
   * @param app java.lang.String
   * @param extension java.lang.String
   * @return java.util.Vector
   */
  private Vector CreateFDVector(String app, String extension){

    Vector vec = null;
    Vector retVec = new Vector();
      
    try{
      LogFileAggregator agg = new LogFileAggregator();
      vec = agg.getFileVector(app, extension);
    }catch(java.lang.IllegalArgumentException iae){
      iae.printStackTrace();
      return vec;
    }
  	

    int size = vec.size();
    retVec.ensureCapacity(size);

    for(int i=0; i<size; i++)
    {
      //do not add directories to the vector
      File f = new File( (String)vec.elementAt(i));
      if (f.isFile())
        retVec.addElement( new FileDesc( f.toString(), f.lastModified(), f.length()));
    }

    return retVec;
  }//end CreateFDVector

  private static void TRACE (String msg)
  {
    System.out.println("TRACE: " + msg);
    System.out.flush();
  }
}
