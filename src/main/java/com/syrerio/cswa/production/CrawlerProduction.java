package com.syrerio.cswa.production;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * This class is used to insert records from the staging tables to the final production tables.
 * It uses the staged entries inserted in the cswawarehouse database to populate the star's
 * fact table (TFCRAWLER) and dimension tables( TDTASKSCHEDULE, TDTASK, TDENDPOINT, 
 * TDHTTPSTATUSCODE, TDCRAWLERTASKCONSTRAINTS, and TDCRAWLERTASKPARAMETERS) 
 * with the entries that have not been inserted before.
 * This class uses a combination of database specific (hand coded) and ANSI SQL
 * statements. This class will use the
 * available dbinterp property from the cswawarehouse database configuration property file to 
 * decide which of the ANSI SQL statements are used and which database specific statements are 
 * used.
 */
 
 public class CrawlerProduction extends CommonProduction{
 	
 	private static TraceService traceService = CSWATraceService.getTraceService("CrawlerProduction");
 	
 	// Name of the available DB interpreter
 	private String interp= null;

 
	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertParameters;
	
	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertHTTPStatus;

	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertCR;

	//Statement used to count the records
	private Statement countingStatement;


	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertConstraints;
	

			
	/*======CONFIGURATION PARAMETERS ====== */
    
	//This String contains the DB2 sql statement for inserting the crawler constraints
	private String db2Constraints=
		"INSERT INTO TDCRAWLERTASKCONSTRAINTS "
	  + "SELECT "
	  + "    1, "
	  + "    MIN(CONST.UUID), "
	  + "    MIN(CONST.MINPAGESIZE), "
	  + "    MIN(CONST.MAXPAGESIZE), "
	  + "    MIN(CONST.VERIFICATIONLIST),  "
	  + "    MIN(CONST.CONSTRAINTLIST), "
	  + "    MIN(CONST.RESPONSECODELIST), "
	  + "    MIN(CONST.DWCREATEDATE) "
	  + "FROM "
	  + "    TSCRAWLERTASKCONSTRAINTS CONST "
	  + "WHERE NOT EXISTS ( "
	  + " SELECT 1 FROM TDCRAWLERTASKCONSTRAINTS TDCONST "
	  + " WHERE CONST.UUID = TDCONST.CRAWLERCONSTRAINTSID "
	  + " ) "
	  + " GROUP BY UUID "
	  ;
	

	//This String contains the Oracle sql statement for inserting the crawler constraints
	private String oracleConstraints=
		"INSERT INTO TDCRAWLERTASKCONSTRAINTS "
	  + "SELECT DISTINCT "
	  + "    1, "
	  + "    CONST.UUID, "
	  + "    CONST.MINPAGESIZE, "
	  + "    CONST.MAXPAGESIZE, "
	  + "    CONST.VERIFICATIONLIST,  "
	  + "    CONST.CONSTRAINTLIST, "
	  + "    CONST.RESPONSECODELIST, "
	  + "    CONST.DWCREATEDATE "
	  + "FROM "
	  + "    TSCRAWLERTASKCONSTRAINTS CONST "
	  + "WHERE NOT EXISTS ( "
	  + " SELECT 1 FROM TDCRAWLERTASKCONSTRAINTS TDCONST "
	  + " WHERE CONST.UUID = TDCONST.CRAWLERCONSTRAINTSID "
	  + " )  "
	  ;
	
	//This String contains the DB2 sql statement for inserting the crawler parameters
	private String db2Parameters=
		"INSERT INTO TDCRAWLERTASKPARAMETERS "
	  	+ "SELECT  "  
	  	+ "     1, "
	  	+ "     MIN(PARAM.UUID), "
   		+ "     MIN(PARAM.ROOTURL), "
   		+ "     MIN(PARAM.USERNAME), "
   		+ "     MIN(PARAM.PASSWORD), "
   		+ "     MIN(PARAM.PROXYUSERNAME), "
   		+ "     MIN(PARAM.PROXYPASSWORD), "
   		+ "     MIN(PARAM.REALMLIST), " 
   		+ "     MIN(PARAM.DOMAINLIST), "
   		+ "     MIN(PARAM.USEREXCLUSIONS), "
   		+ "     MIN(PARAM.NODEDEPTHLIMIT), "
   		+ "     MIN(PARAM.NODELIMIT), "
   		+ "     MIN(PARAM.TIMELIMIT), "
   		+ "     MIN(PARAM.EVENTTHROTTLE), "
   		+ "     MIN(PARAM.DWCREATEDATE) "
   		+ "FROM  "
   		+ "   TSCRAWLERTASKPARAMETERS PARAM "
   		+ "WHERE NOT EXISTS ( "
   		+ " SELECT 1 FROM TDCRAWLERTASKPARAMETERS TDPARAM "
   		+ " WHERE PARAM.UUID = TDPARAM.CRAWLERPARAMETERSID "
   		+ " ) "
   		+ "GROUP BY UUID";
	

	//This String contains the Oracle sql statement for inserting the crawler parameters
	private String oracleParameters=
		"INSERT INTO TDCRAWLERTASKPARAMETERS "
	  	+ "SELECT DISTINCT  "  
	  	+ "    1, "
	  	+ "     PARAM.UUID, "
   		+ "     PARAM.ROOTURL, "
   		+ "     PARAM.USERNAME, "
   		+ "     PARAM.PASSWORD, "
   		+ "     PARAM.PROXYUSERNAME, "
   		+ "     PARAM.PROXYPASSWORD, "
   		+ "     PARAM.REALMLIST, " 
   		+ "     PARAM.DOMAINLIST, "
   		+ "     PARAM.USEREXCLUSIONS, "
   		+ "     PARAM.NODEDEPTHLIMIT, "
   		+ "     PARAM.NODELIMIT, "
   		+ "     PARAM.TIMELIMIT, "
   		+ "     PARAM.EVENTTHROTTLE, "
   		+ "     PARAM.DWCREATEDATE "
   		+ "FROM  "
   		+ "   TSCRAWLERTASKPARAMETERS PARAM "
   		+ "WHERE NOT EXISTS ( "
   		+ " SELECT 1 FROM TDCRAWLERTASKPARAMETERS TDPARAM "
   		+ " WHERE PARAM.UUID = TDPARAM.CRAWLERPARAMETERSID "
   		+ " ) "
   		+ "";
	

	
	//This String contains the sql statement from crawler statistics data from the stating tables
	private String crawler =
		"INSERT INTO TFCRAWLER "
      + "SELECT "
      + "    CRSTAT.RECORDID, " 
      + "    ORG.ORGANIZATIONSEQ, "
      + "    TSCHED.SCHEDULESEQ, "
      + "    TASK.TASKSEQ, "
      + "    EP.ENDPOINTSEQ, "
      + "    TDD.DATESEQ, " 
      + "    TDT.TIMESEQ, "
      + "    CRSTAT.WEBSRVRGMTOFFSET, "
      + "    TDD1.DATESEQ, " 
      + "    TDT1.TIMESEQ, "  
      + "    HTTP.HTTPSTATUSSEQ, "
      + "    CRPARAM.CRAWLERPARAMETERSSEQ, "
      + "    CRCONST.CRAWLERCONSTRAINTSSEQ, "
      + "    URL.URLSEQ, "
      + "    URL1.URLSEQ, "
      + "    CRSTAT.REQUESTIP, "
      + "    CRSTAT.METHOD, "
      + "    CRSTAT.REQUESTPORT, "
      + "    CRSTAT.CONTENTLENGTH, "
      + "    CRSTAT.AGGREGATESIZE, "
      + "    CRSTAT.STRINGFOUND, "
      + "    CRSTAT.STRINGNOTFOUND, "
      + "    CRSTAT.DWCREATEDATE "
      + "FROM "
      + "    TSCRAWLERSTATISTICS CRSTAT, "
      + "    TDORGANIZATION ORG, " 
      + "    TDTASKSCHEDULE TSCHED, "
      + "    TDTASK TASK, "
      + "    TDENDPOINT EP, "
      + "    TDHTTPSTATUSCODE HTTP, " 
      + "    TDCRAWLERTASKPARAMETERS CRPARAM, "
      + "    TDCRAWLERTASKCONSTRAINTS CRCONST, "
      + "    TDURL URL, "
      + "    TDURL URL1, "
      + "    TDDATE TDD, "
      + "    TDDATE TDD1, " 
      + "    TDTIME TDT, "
      + "    TDTIME TDT1 "
      + "WHERE "
      + "    TASK.TASKSCHEDULEID = TSCHED.SCHEDULEID AND "
      + "    CRSTAT.URLORGTYPE = ORG.ORGANIZATIONCODE AND "
      + "    CRSTAT.TASKINFOID = TASK.TASKID AND "
      + "    TASK.ENDPOINTID = EP.ENDPOINTID AND "
      + "    TASK.TASKPARAMETERSID = CRPARAM.CRAWLERPARAMETERSID AND  " 
      + "    TASK.TASKCONSTRAINTSID = CRCONST.CRAWLERCONSTRAINTSID AND "
      + "    CRSTAT.STATUSCODE = HTTP.HTTPSTATUSCODE AND "
      + "    CRSTAT.URI = URL.URLNAME AND "
      + "    CRSTAT.REFERRINGURL = URL1.URLNAME AND "
      + "    CRSTAT.WEBSRVRGMTDATE = TDD.FULLDATE AND "
      + "    CRSTAT.WEBSRVRGMTTIME = TDT.TIMEOFDAY AND  " 
      + "    CRSTAT.ENDPOINTDATE = TDD1.FULLDATE AND "
      + "    CRSTAT.ENDPOINTTIME = TDT1.TIMEOFDAY AND "
	  + "	 CRSTAT.RECORDID NOT IN ( "
	  + "	 SELECT CRAWLERRECORDID FROM TFCRAWLER)"
      ;


	//This String contains the sql statement for inserting the HTTP status code
	private String httpStatus= 
		"	INSERT INTO TDHTTPSTATUSCODE " 
	  + "SELECT DISTINCT " 
	  + "	1, "  
	  + "	MIN(STAT.STATUSCODE), " 
	  + "	'UNKNOWN', " 
	  + "	MIN(STAT.DWCREATEDATE) "  
	  + "FROM  " 
	  + "	TSCRAWLERSTATISTICS STAT "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDHTTPSTATUSCODE HTTP "
	  + "	WHERE HTTP.HTTPSTATUSCODE = STAT.STATUSCODE "
	  + ") GROUP BY STATUSCODE";

		
	/**
	 * Using the parameters provided it creates the prepared statements used
	 * in these methods. Depending on the database interpreter it prepares the DB2 or
	 * the Oracle statements for the crawler task parameters and constraints
	 * @param dbConn The database connection to be used
	 * @param properties The database configuration parameters
     * @exception SQLException in case of Database error
	 */
	public CrawlerProduction(DBConnectionProxy dbConn, ResourceBundle properties) throws SQLException{
		super(dbConn);
		//Retrieve database interpreter
		interp= properties.getString("dbinterp");
		
		// DB2 groups by UUID and takes MIN per column. Oracle uses DISTINCT over all columns. Two
		// staged rows with the same UUID but different values, say ROOTURL a and b, give one row
		// on DB2 but two on Oracle.
		if(interp.indexOf("DB2") >= 0){
			insertParameters= dbConn.prepareStatement(db2Parameters);
			insertConstraints= dbConn.prepareStatement(db2Constraints);
		}else{
			insertParameters= dbConn.prepareStatement(oracleParameters);
			insertConstraints= dbConn.prepareStatement(oracleConstraints);
		}
		insertHTTPStatus= dbConn.prepareStatement(httpStatus);
		insertCR= dbConn.prepareStatement(crawler);
		// One plain Statement serves both counts. Under JDBC, running a new query on it closes the
		// ResultSet from the previous query.
		countingStatement= dbConn.createStatement();

	}
	


	/**
	 * Insert representative entries into the TDTASK, TDTASKSCHEDULE, TDENDPOINT,
	 * TDCRAWLERTASKPARAMETERS, TDCRAWLERTASKCONSTRAINTS, TDHTTPSTATUSCODE and TFCRAWLER
	 * dimension and fact tables.
	 * @exception SQLException Thrown in case of SQL error
	 */
	public void insertProduction()throws SQLException{
		
		// Each dimension is filled before TFCRAWLER because the fact insert inner-joins them.
		// TDORGANIZATION, TDURL, TDDATE and TDTIME are not filled here, so the fact join needs
		// their rows to exist already.
		System.out.println("Lines inserted into TDTASK: "+insertTask());
		System.out.println("Lines inserted into TDTASKSCHEDULE: "+insertTaskSchedule());
		System.out.println("Lines inserted into TDENDPOINT: "+insertEndPoint());
		System.out.println("Lines inserted into TDCRAWLERTASKPARAMETERS: "+insertCrawlerTaskParameters());
		System.out.println("Lines inserted into TDCRAWLERTASKCONSTRAINTS: "+insertCrawlerTaskConstraints());
		System.out.println("Lines inserted into TDHTTPSTATUSCODE: "+insertHTTPStatusCode());
		// Must stay last. A staged row whose task, endpoint, schedule, parameters, constraints or
		// status code is missing from its dimension is dropped from the fact insert.
		System.out.println("Lines inserted into TFCRAWLER: "+insertCrawler());		

		
	}



	/**
	 * Insert representative entries from TSCRAWLERSTATISTICS into TDHTTPSTATUSCODE 
	 * dimension table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int number of affected rows
	 */
	private int insertHTTPStatusCode() throws SQLException{
		// Returns the number of codes added; 0 when every staged STATUSCODE already exists.
		return insertHTTPStatus.executeUpdate();
	}


	/**
	 * Insert representative entries from TSCRAWLERTASKPARAMETERS into TDCRAWLERTASKPARAMETERS 
	 * dimension table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int number of affected rows
	 */
	private int insertCrawlerTaskParameters() throws SQLException{
		// Returns the number of new parameter rows. Only UUIDs not yet present as
		// CRAWLERPARAMETERSID are inserted.
		return insertParameters.executeUpdate();

	}
	


	/**
	 * Insert representative entries from TSCRAWLERTASKCONSTRAINTS into TDCRAWLERTASKCONSTRAINTS 
	 * dimension table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int number of affected rows
	 */
	private int insertCrawlerTaskConstraints() throws SQLException{
		// Returns the number of new constraint rows. Only UUIDs not yet present as
		// CRAWLERCONSTRAINTSID are inserted.
		return insertConstraints.executeUpdate();

	}
	



	/**
	 * Insert representative entries from TSCRAWLERSTATISTICS into TFCRAWLER fact
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows
	 */
	private int insertCrawler() throws SQLException{
		// RECORDIDs already in TFCRAWLER are skipped. Running this again before the stage is
		// cleared inserts no record twice.
		return  insertCR.executeUpdate();

	}


	/**
	 * Release any resources used by the object.
	 */
	public void close(){
		// A NullPointerException from a statement that was never prepared is ignored. An
		// SQLException is printed along with its stack trace.
		try{
		insertTDTask.close();
		insertTDEndPoint.close();
		insertTDTaskSchedule.close();
		insertParameters.close();
		insertConstraints.close();
		insertCR.close();
		insertHTTPStatus.close();
		countingStatement.close();
		}catch(SQLException sqle){
			System.out.println(sqle.getMessage());
			sqle.printStackTrace();
		}catch(NullPointerException npe){
		}
	}

	
	/**
	 * Return the number of entries in the TFCRAWLER table
	 * @return long The number of entries in the TFCRAWLER table
	 * @exception SQLException In case of database error
	 */
	public long getFactCount() throws SQLException{
		String countingString="select count(*) from TFCRAWLER";
		long count= 0;
		// This replaces any earlier ResultSet still open on countingStatement.
		ResultSet rs= countingStatement.executeQuery(countingString);
		// count stays 0 if no row comes back. The ResultSet is closed only when a row was read.
		if(rs.next()){
			count= rs.getLong(1);
			rs.close();
		}
		return count;
	}
	
	/**
	 * Return the number of entries in the TSCRAWLERSTATISTICS table
	 * @return long The number of entries in the TSCRAWLERSTATISTICS table
	 * @exception SQLException In case of database error
	 */
	public long getStatCount() throws SQLException{
		String countingString="select count(*) from TSCRAWLERSTATISTICS";
		long count= 0;
		// Same pattern as getFactCount: shared statement, and 0 when no row is returned.
		ResultSet rs= countingStatement.executeQuery(countingString);
		if(rs.next()){
			count= rs.getLong(1);
			rs.close();
		}
		return count;
	} 	

 }
