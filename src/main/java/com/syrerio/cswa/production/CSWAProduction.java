package com.syrerio.cswa.production;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to insert records from the staging tables to the final production tables.
 * It uses the staged entries inserted in the cswawarehouse database to populate the star's
 * fact table (TFCSWI) and dimension tables (TDORGANIZATION, TDVISITOR, TDCSWITASKPARAM,
 * TDHTTPSTATUSCODE and, for Oracle, TDURL) with the entries that have not been 
 * inserted before. This class uses a combination of database specific (hand coded) and ANSI SQL
 * statements. This class will use the
 * available dbinterp property from the cswawarehouse database configuration property file to 
 * decide which of the ANSI SQL statements are used and which database specific statements are 
 * used.
 * @see  com.syrerio.cswa.production.CrawlerProduction
 */
 
 public class CSWAProduction{
 	
 	private static TraceService traceService = CSWATraceService.getTraceService("CSWAProduction");
 	
	// Name of the available DB interpreter
 	private String interp= null;


	//Statement prepared once so callers can reuse this class
 	private PreparedStatement insertOrganization;
 	
	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertParameters;
	
	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertVisitor;
	
	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertHTTPStatus;

	//Statement prepared once so callers can reuse this class
	private PreparedStatement selectStatistics;

	//Statement prepared once so callers can reuse this class
	private PreparedStatement selectFact;

	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertCSWI;

	//Statement created once so callers can reuse this class
	private Statement deleteStatistics;

	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertRefUrl;
 
 	//Statement prepared once so callers can reuse this class
	private PreparedStatement insertReqUrl;
 
	//Statement created once so callers can reuse this class
 	private Statement deleteParameters;
    
    
	/*======CONFIGURATION PARAMETERS ====== */

	//This String contains the sql statement for inserting the organization codes
	
	private String organization=
		"INSERT INTO TDORGANIZATION "
		+"SELECT "
		+"	1, "
		+"	STAT.ORGCODE, "
		+"	STAT.ORGCODE, "
		+"	STAT.ORGCODE, "
		+"	MIN(STAT.DWCREATEDATE) "
		+"FROM  "
		+"	TSCSWISTATISTICS STAT "
		+"WHERE NOT EXISTS( "
		+"	SELECT 1 "
		+"FROM TDORGANIZATION ORG "
		+"	WHERE ORG.ORGANIZATIONCODE = STAT.ORGCODE "
		+") "
		+"GROUP BY STAT.ORGCODE";
    

	//This String contains the statement for inserting the task parameters
	private String parameters=
		"INSERT INTO TDCSWITASKPARAM "
	   +"SELECT   "
	   +"    1, "
       +"       MIN(PARAM.UUID), "
       +"       MIN(PARAM.SERVERHOSTNAME), "
       +"       MIN(PARAM.SERVEROPERATINGSYSTEM), "
       +"       MIN(PARAM.WEBSERVERSOFTWARE), "
       +"      MIN(PARAM.LOGICALSERVERCLUSTER), "
       +"       MIN(PARAM.SRVRCLUSTDOMNAME), "
       +"       MIN(PARAM.LOGFILEDESCRIPTOR), "
       +"       MIN(PARAM.SERVERIPADDRESS), "
       +"       MIN(PARAM.SERVERHARDWAREPLATFORM), "
       +"       MIN(PARAM.URILOGFILE), "
       +"     MIN(PARAM.USERNAME), "
       +"       MIN(PARAM.PASSWORD), "
       +"       MIN(PARAM.DWCREATEDATE), "
       +"      MIN(PARAM.LOCALE)  "
       +"FROM "
       +"        TSCSWITASKPARAMETERS PARAM "
       +"     WHERE NOT EXISTS( "
       +"             SELECT 1 FROM TDCSWITASKPARAM TDPARAM "
       +"            WHERE PARAM.UUID=TDPARAM.CSWIPARAMETERSID "
       +"        )"
       +"GROUP BY UUID";


 	//This String contains the sql statement from visitor data from the stating tables
 	private String visitor= "INSERT INTO TDVISITOR  "
	 +"SELECT DISTINCT "
	 +"	1,    "
	 +"	MIN(CSWASTAT.HOST),    "
	 +"	MIN(CSWASTAT.CLIENTPLATFORM),    "
	 +"	MIN(CSWASTAT.IDENT),    "
	 +"	MIN(CSWASTAT.AUTHUSER),    "
	 +"	MIN(CSWASTAT.BROWSERTYPE),    "
	 +"	MIN(CSWASTAT.BROWSERVERSION),   "
	 +"	MIN(CSWASTAT.PROTOCOLVERSION),   "
	 +"	MIN(CSWASTAT.DWCREATEDATE)    "
	 +"FROM    "
	 +"	TSCSWISTATISTICS CSWASTAT    "
	 +"	WHERE NOT EXISTS(    "
	 +"	SELECT 1 FROM TDVISITOR VIS    "
	 +"	WHERE CSWASTAT.HOST=VIS.VISITORIP    "
	 +"	AND CSWASTAT.AUTHUSER=VIS.VISITORNAME   "
	 +"	)  "
	 +"	GROUP BY HOST, AUTHUSER";
 
	/**
	 * Grouping by status code gives one new row per code not yet in TDHTTPSTATUSCODE, with the
	 * fixed description 'UNKNOWN'. For example, staged codes 200, 200, 404 with 200 already
	 * present insert one row, for 404.
	 */
	private String httpStatus= 
		"	INSERT INTO TDHTTPSTATUSCODE " 
	  + "SELECT DISTINCT " 
	  + "	1, "  
	  + "	MIN(STAT.HTTPSTATUSCODE), " 
	  + "	'UNKNOWN', " 
	  + "	MIN(STAT.DWCREATEDATE) "  
	  + "FROM  " 
	  + "	TSCSWISTATISTICS STAT "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDHTTPSTATUSCODE HTTP "
	  + "	WHERE HTTP.HTTPSTATUSCODE = STAT.HTTPSTATUSCODE "
	  + ") GROUP BY HTTPSTATUSCODE";

	//Delete statistics from the staging statistics table
	private String deleteStats =
		"DELETE FROM TSCSWISTATISTICS";

	//Delete parameters from the staging parameters table
	private String deleteParams =
		"DELETE FROM TSCSWITASKPARAMETERS";

	//String value for selectStatistics()
	private String selectStats=
		"SELECT COUNT(*) FROM TSCSWISTATISTICS";

	//String value for selectFacts()
	private String selectFac=
		"SELECT COUNT(*) FROM TFCSWI";


	//This String contains the sql statement for inserting the cswi statistics records 
	private String cswi =
		"INSERT INTO TFCSWI " 
	  + "SELECT  "
	  + "	1, "
	  + "	CSWIPARAM.CSWIPARAMETERSSEQ, "
	  + "	ORG.ORGANIZATIONSEQ, "
	  + "	1250, "
	  + "	TDD.DATESEQ, "
	  + "	TDT.TIMESEQ, "
	  + "	CSWI.WEBSRVRGMTOFFSET, "
	  + "	TDD1.DATESEQ, "
	  + "	TDT1.TIMESEQ, "
	  + "	VIS.VISITORSEQ, " 
	  + "	URL.URLSEQ, " 
	  + "	REFURL.URLSEQ, " 
	  + "	HTTP.HTTPSTATUSSEQ, " 
	  + "	CSWI.DOCUMENTVIEWSW, " 
	  + "	CSWI.DOWNLOADFILESW, " 
	  + "	CSWI.PAGEVIEWSW, " 
	  + "	CSWI.HOMEPAGEHITSW, " 
	  + "	CSWI.ENTRYURLSW, " 
	  + "	CSWI.URLSEARCHSTRING, " 
	  + "	CSWI.METHOD, " 
	  + "	CSWI.BYTES, " 
	  + "	CSWI.DWCREATEDATE " 
	  + "FROM " 
	  + "	TSCSWISTATISTICS CSWI, " 
	  + "	TDCSWITASKPARAM CSWIPARAM, " 
	  + "	TDORGANIZATION ORG, " 
	  + "	TDDATE TDD, " 
	  + "	TDTIME TDT, " 
	  + "	TDDATE TDD1, " 
	  + "	TDTIME TDT1, " 
	  + "	TDVISITOR VIS, " 
	  + "	TDURL URL, " 
	  + "	TDURL REFURL, " 
	  + "	TDHTTPSTATUSCODE HTTP " 
	  + "WHERE " 
	  + "	CSWI.TASKINFOID = CSWIPARAM.CSWIPARAMETERSID AND "
	  + "	CSWI.ORGCODE = ORG.ORGANIZATIONCODE AND "
	  + "	CSWI.WEBSRVRGMTDATE = TDD.FULLDATE AND "
	  + "	CSWI.WEBSRVRGMTTIME = TDT.TIMEOFDAY AND "
	  + "	CSWI.ENDPOINTDATE = TDD1.FULLDATE AND "
	  + "	CSWI.ENDPOINTTIME = TDT1.TIMEOFDAY AND "
	  + "	CSWI.REQUESTEDURL = URL.URLNAME AND "
	  + "	CSWI.REFERRINGURL = REFURL.URLNAME AND "
	  + "	CSWI.HTTPSTATUSCODE = HTTP.HTTPSTATUSCODE AND " 
	  + "	CSWI.HOST = VIS.VISITORIP AND "
	  + "	CSWI.IDENT = VIS.VISITORIDENTITY AND "
	  + "	CSWI.AUTHUSER = VIS.VISITORNAME  " ;

	//This String contains the sql statement for inserting the referring URL
	private String refUrl =
		"INSERT INTO TDURL " 
	  + "SELECT DISTINCT " 
	  + "	1, " 
	  + "	STAT.REFERRINGURL, " 
	  + "	STAT.REFORGCODE, "
	  + "	SYSDATE "
	  + "FROM " 
	  + "	TSCSWISTATISTICS STAT " 
	  + "WHERE NOT EXISTS( " 
	  + "	SELECT 1 FROM TDURL TD " 
	  + "	WHERE STAT.REFERRINGURL=TD.URLNAME)" ;
		

	//This String contains the sql statement for inserting the requested URL
	private String reqUrl =
		"INSERT INTO TDURL " 
	  + "SELECT DISTINCT " 
	  + "	1, " 
	  + "	STAT.REQUESTEDURL, " 
	  + "	MIN(STAT.CLIENTDOMAIN), "
	  + "	SYSDATE "
	  + "FROM "
	  + "	TSCSWISTATISTICS STAT "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDURL TD "
	  + "	WHERE STAT.REQUESTEDURL=TD.URLNAME )"
	  + "GROUP BY STAT.REQUESTEDURL";


	
  /**
   * Constructs a CSWAProduction object using the available database connection
   * and the database interpreter read from the properties parameter. 
   */
	public CSWAProduction(DBConnectionProxy dbConn, ResourceBundle properties) throws SQLException{
		// Every statement is prepared once here and reused on each insertProduction call.
		try{
			//Retrieve database interpreter
			interp= properties.getString("dbinterp");
			
			//Prepare the statements used by this class
			insertOrganization= dbConn.prepareStatement(organization);
			insertParameters= dbConn.prepareStatement(parameters);
			insertVisitor= dbConn.prepareStatement(visitor);
			insertHTTPStatus= dbConn.prepareStatement(httpStatus);
			insertCSWI= dbConn.prepareStatement(cswi);
			// The TDURL statements are prepared only when the interpreter name contains "Oracle8".
			// Otherwise insertReqUrl and insertRefUrl stay null.
			if(interp.indexOf("Oracle8") >= 0){
				insertRefUrl= dbConn.prepareStatement(refUrl);
				insertReqUrl= dbConn.prepareStatement(reqUrl);
			}
			selectStatistics= dbConn.prepareStatement(selectStats);
			selectFact= dbConn.prepareStatement(selectFac);
			// Plain Statements are enough here because the DELETE text is passed in at execute
			// time in deleteStage.
			deleteStatistics= dbConn.createStatement();
			deleteParameters= dbConn.createStatement();
			
		}catch(MissingResourceException mre){
			System.out.println("Could not retreive dbinterp from cswadbconfig.properties");
		}

	}
	
    

	/**
	 * Insert representative entries into the TDORGANIZATION, TDVISITOR, TDCSWITASKPARAM,
	 * TDHTTPSTATUSCODE, and TFCSWI dimension and fact tables. For databases other
	 * than DB2 the TDURL dimension table is populated first.
	 * @exception SQLException Thrown in case of SQL error during insertion
	 */
	public void insertProduction()throws SQLException{
		// This is a substring test, so any interpreter name containing "DB2" takes this branch.
		// Every other name takes the TDURL branch.
		if(interp.indexOf("DB2")>= 0){
			System.out.println("Lines inserted into TDORGANIZATION: "+insertOrganization());
			System.out.println("Lines inserted into TDVISITOR: "+insertVisitor());
			System.out.println("Lines inserted into TDCSWITASKPARAM: "+insertTaskParameters());
			System.out.println("Lines inserted into TDHTTPSTATUSCODE: "+insertHTTPStatusCode());
			// The fact insert runs last here too, after the dimensions it joins. This branch does
			// not fill TDURL, so the URLs must already be in TDURL.
			System.out.println("Lines inserted into TFCSWI: "+insertCSWI());
			
		}else{//Otherwise it is an Oracle database
			// Every dimension is filled before TFCSWI because the fact insert inner-joins TDURL,
			// TDORGANIZATION, TDVISITOR, TDCSWITASKPARAM and TDHTTPSTATUSCODE. A staged row with
			// no matching dimension row is left out of the fact table.
			System.out.println("Lines inserted into TDURL: "+insertURL());
			System.out.println("Lines inserted into TDORGANIZATION: "+insertOrganization());
			System.out.println("Lines inserted into TDVISITOR: "+insertVisitor());
			System.out.println("Lines inserted into TDCSWITASKPARAM: "+insertTaskParameters());
			System.out.println("Lines inserted into TDHTTPSTATUSCODE: "+insertHTTPStatusCode());
			System.out.println("Lines inserted into TFCSWI: "+insertCSWI());
			
		}
		
	}




	/**
	 * Insert representative entries from TSCSWISTATISTICS into TDVISITOR dimension
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows 
	 */
	private int insertVisitor() throws SQLException{
		// Returns the number of new visitor rows, one per (HOST, AUTHUSER) pair not yet present.
		// It returns 0 when every pair already exists.
		return insertVisitor.executeUpdate();
		
	}



	/**
	 * Insert representative entries from TSCSWISTATISTICS into TDORGANIZATION dimension
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows
	 */
	private int insertOrganization() throws SQLException{
		// A staged organization code is inserted once, and only if TDORGANIZATION has no row with
		// that code. The code is copied into three columns.
		return insertOrganization.executeUpdate();
		
	}



	/**
	 * Insert representative entries from TSCSWITASKPARAMETERS into TDCSWITASKPARAM 
	 * dimension table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int number of affected rows
	 */
	private int insertTaskParameters() throws SQLException{
		// There is one row per new UUID. MIN on each column picks a single value when staged rows
		// with the same UUID differ.
		return insertParameters.executeUpdate();

	}




	/**
	 * Insert representative entries from TSCSWISTATISTICS into TDHTTPSTATUSCODE dimension
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows
	 */
	private int insertHTTPStatusCode() throws SQLException{
		// Returns the number of status codes added; 0 when every staged code already exists.
		return  insertHTTPStatus.executeUpdate();

	}



	/**
	 * Insert representative entries from TSCSWISTATISTICS into TFCSWI fact
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows
	 */
	private int insertCSWI() throws SQLException{
		// Returns the number of fact rows inserted. Staged rows that join to no dimension row add
		// nothing.
		return  insertCSWI.executeUpdate();

	}
	
  


	/**
	 * Insert representative entries from TSCSWISTATISTICS into TDURL dimension
	 * table. This method will populate the TDURL dimension table with requested
	 * and referring URLs.
	 * @see insertRequestedURL
	 * @see insertReferringURL
	 * @exception SQLException  Thrown in case of SQL error
	 * @return int the number of affected rows
	 */
	private  int insertURL() throws SQLException{
        // Requested URLs are inserted first, so the referring insert's NOT EXISTS already sees
        // them. A URL that is both requested and referring is added only once. For example, staged
        // rows (req A, ref B) and (req B, ref A) add 2 rows from requested and 0 from referring,
        // giving 2.
        return insertRequestedURL()+insertReferringURL();
		
	}



	/**
	 * Insert representative requested URLs entries from TSCSWISTATISTICS into TDURL dimension
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return  The number of affected rows
	 */
	private synchronized int insertRequestedURL() throws SQLException{
		// Synchronized on this instance, like insertReferringURL, so the two TDURL inserts do not
		// run at the same time through one object.
		return insertReqUrl.executeUpdate();
		
	}
	
	
	
	/**
	 * Insert representative referring URLs entries from TSCSWISTATISTICS into TDURL dimension
	 * table
	 * @exception SQLException  Thrown in case of SQL error
	 * @return  The number of affected rows
	 */
	private synchronized int insertReferringURL() throws SQLException{
		return insertRefUrl.executeUpdate();

	}
	
	/**
	 * Release any resources used by the object.
	 * @exception SQLException  Thrown in case of SQL error
	 */
	public void close() throws SQLException{
		// A statement that was never prepared, such as the TDURL ones when the interpreter is not
		// Oracle8, raises a NullPointerException. That exception is caught and ignored.
		try{
			insertOrganization.close();
			insertParameters.close();
			insertVisitor.close();
			selectStatistics.close();
			selectFact.close();
			insertCSWI.close();
			insertHTTPStatus.close();
			deleteStatistics.close();
			deleteParameters.close();
			insertReqUrl.close();
			insertRefUrl.close();
		} catch(NullPointerException npe){
		}

	}
	
	
	
	/**
	 * Delete the staging records from the staging tables.
	 * @exception SQLException  Thrown in case of SQL error
	 */
	public void deleteStage()throws SQLException{

			// Both staging tables are emptied with no WHERE clause. Rows staged after
			// insertProduction and before this call are removed without being loaded.
			deleteStatistics.executeUpdate(deleteStats);
			deleteParameters.executeUpdate(deleteParams);
	}



	/**
	 * Return the number of pending entries in the staging tables
	 * @exception SQLException  Thrown in case of database specific error
	 * @return int Number of staged entries
	 */
	public int selectStatistics()throws SQLException{

		int stagedNumber= 0;
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result.
		ResultSet rs= selectStatistics.executeQuery();
		rs.next();
		stagedNumber= rs.getInt(1);
		rs.close();
		return stagedNumber;
	}


	/**
	 * Return the number of entries in the TFCSWI fact table
	 * @exception SQLException  Thrown in case of database specific error
	 * @return int Number of production entries
	 */
	public int selectFacts()throws SQLException{
		int factNumber= 0;
		// Same single-row COUNT(*) read as selectStatistics, this time over the fact table TFCSWI.
		ResultSet rs= selectFact.executeQuery();	
		rs.next();
		factNumber= rs.getInt(1);
		rs.close();
		return factNumber;
	}
 

  }
