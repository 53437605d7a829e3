/*
 * Copies EAA statistics from staging tables into a star schema by running a fixed series of INSERT
 * ... SELECT statements on one connection. The constructor prepares every statement once, picking
 * the task-parameter statement from the "dbinterp" bundle entry. insertProduction fills the
 * dimension tables first (visitor, task, schedule, parameters, constraints, endpoint, HTTP status)
 * and the TFEAA fact table last, because the fact insert only keeps staging rows that inner-join
 * to existing dimension rows. Each insert skips rows already present, so a run can be repeated;
 * close releases the statements afterwards.
 */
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

public class EAAProduction extends CommonProduction {

	private static TraceService traceService = CSWATraceService.getTraceService("EAAProduction");

	/**
	 * Holds the "dbinterp" bundle value; it is only used in the constructor to choose between the
	 * two task-parameter inserts.
	 */
	private String interp = null;
	private PreparedStatement insertVisitor;
	/**
	 * Adds one row per new (REQUESTIP, USERAUTH) pair not yet in TDVISITOR; MIN picks a single
	 * value for each non-grouped column, so a pair seen with several user names yields one row,
	 * not several.
	 */
	private String visitor = 
	"INSERT INTO TDVISITOR " +
	" SELECT DISTINCT " +
	"   \t1, " +
	"   \tMIN(EAASTAT.REQUESTIP), " +
	"   \tMIN('UNKNOWN'), " +
	"   \tMIN(EAASTAT.USERNAME), " +
	"   \tMIN(EAASTAT.USERAUTH), " +
	"   \tMIN('UNKNOWN'), " +
	"   \tMIN('UNKNOWN'), " +
	"  \tMIN(EAASTAT.PROTOCOLVERSION), " +
	"  \tMIN(EAASTAT.DWCREATEDATE) " +
	"   FROM " +
	"   \tTSEAASTATISTICS EAASTAT " +
	"   \tWHERE NOT EXISTS( " +
	"   \tSELECT 1 FROM TDVISITOR VIS " +
	"   \tWHERE EAASTAT.REQUESTIP=VIS.VISITORIP " +
	"   \tAND EAASTAT.USERAUTH=VIS.VISITORNAME " +
	"  \t)" +
	"  \tGROUP BY REQUESTIP, USERAUTH";

	private PreparedStatement insertParameters;
	/**
	 * Used when dbinterp contains "DB2": grouping by UUID with MIN on every column gives exactly
	 * one row per new UUID, even if staging holds differing rows for it.
	 */
	private String db2Parameters = 
	"INSERT INTO TDEAATASKPARAMETERS "+
	"SELECT "+
	"1, "+
	"MIN(PARAM.UUID), "+
	"MIN(PARAM.DIRECTORYFILTERS), "+
	"MIN(PARAM.MINPAGESIZEFILTER), "+
	"MIN(PARAM.MAXPAGESIZEFILTER), "+
	"MIN(PARAM.INETADDRFILTERS), "+
	"MIN(PARAM.MIMETYPEFILTERS), "+
	"MIN(PARAM.URIFILTERS), "+
	"MIN(PARAM.REQUESTTHROTTLE), "+
	"MIN(PARAM.ANDRELATIONSHIP), "+
	"MIN(PARAM.DWCREATEDATE) "+
	"FROM  "+
	"TSEAATASKPARAMETERS PARAM "+
	"WHERE NOT EXISTS( "+
	"SELECT 1 FROM TDEAATASKPARAMETERS TDPARAM " +
	"WHERE PARAM.UUID=TDPARAM.EAAPARAMETERSID ) "+
	"GROUP BY UUID";

	/**
	 * Used for any other dbinterp value; DISTINCT removes only fully identical rows, so two
	 * staging rows with the same UUID but different filter values both get inserted.
	 */
	private String oracleParameters = 
	"INSERT INTO TDEAATASKPARAMETERS "+
	"SELECT DISTINCT "+
	"1, "+
	"PARAM.UUID, "+
	"PARAM.DIRECTORYFILTERS, "+
	"PARAM.MINPAGESIZEFILTER, "+
	"PARAM.MAXPAGESIZEFILTER, "+
	"PARAM.INETADDRFILTERS, "+
	"PARAM.MIMETYPEFILTERS, "+
	"PARAM.URIFILTERS, "+
	"PARAM.REQUESTTHROTTLE, "+
	"PARAM.ANDRELATIONSHIP, "+
	"PARAM.DWCREATEDATE "+
	"FROM  "+
	"TSEAATASKPARAMETERS PARAM "+
	"WHERE NOT EXISTS( "+
	"SELECT 1 FROM TDEAATASKPARAMETERS TDPARAM "+ 
	"WHERE PARAM.UUID=TDPARAM.EAAPARAMETERSID ) ";

	private PreparedStatement insertConstraints;
	/**
	 * Adds each distinct staging constraint row whose UUID is not yet in TDEAATASKCONSTRAINTS;
	 * without grouping, differing rows for one UUID all get inserted.
	 */
	private String constraints =
	"INSERT INTO TDEAATASKCONSTRAINTS "+
	"SELECT DISTINCT "+
	"1, "+
	"CONST.UUID, "+
	"CONST.SERVICETIMECONSTRAINT, "+
	"CONST.RENDERTIMECONSTRAINT, "+
	"CONST.ROUNDTRIPTIMECONSTRAINT, "+
	"CONST.DWCREATEDATE "+
	"FROM "+
	"TSEAATASKCONSTRAINTS CONST "+
	"WHERE NOT EXISTS( "+
	"SELECT 1 FROM TDEAATASKCONSTRAINTS TDCONST "+ 
	"WHERE CONST.UUID=TDCONST.EAACONSTRID ) ";

	private PreparedStatement insertEAA;
	/**
	 * Builds fact rows by inner-joining each statistics row to its dimension keys; TDDATE and
	 * TDTIME are joined twice, once for the web-server GMT date and time and once for the endpoint
	 * date and time. A row lacking any dimension match is dropped, and the NOT IN test skips
	 * record ids already in TFEAA, so such a row can still be loaded by a later run.
	 */
	private String eaa =
	"INSERT INTO TFEAA "+
	"SELECT "+
	"EAASTAT.RECORDID, "+
	"ORG.ORGANIZATIONSEQ, "+
	"TSCHED.SCHEDULESEQ, "+
	"TASK.TASKSEQ, "+
	"EP.ENDPOINTSEQ, "+
	"TDD.DATESEQ, "+
	"TDT.TIMESEQ, "+
	"EAASTAT.WEBSRVRGMTOFFSET, "+
	"TDD1.DATESEQ, "+
	"TDT1.TIMESEQ, "+
	"EAAPARAM.EAAPARAMETERSSEQ, "+
	"EAACONST.EAACONSTRAINTSSEQ, "+
	"VIS.VISITORSEQ, "+
	"HTTP.HTTPSTATUSSEQ, "+
	"URL.URLSEQ,\t "+
	"EAASTAT.SERVERIP, "+
	"EAASTAT.METHOD, "+
	"EAASTAT.CONTENTLENGTH, "+
	"EAASTAT.ROUNDTRIPTIME, "+
	"EAASTAT.SERVICETIME, "+
	"EAASTAT.PAGERENDERTIME, "+
	"EAASTAT.TIMEONPAGE, "+
	"EAASTAT.DWCREATEDATE "+
	"FROM "+
	"TSEAASTATISTICS EAASTAT, "+
	"TDTASKSCHEDULE TSCHED, "+
	"TDTASK TASK, "+
	"TDENDPOINT EP, "+
	"TDEAATASKPARAMETERS EAAPARAM, "+
	"TDEAATASKCONSTRAINTS EAACONST, "+
	"TDVISITOR VIS, "+
	"TDHTTPSTATUSCODE HTTP, "+
	"TDURL URL, "+
	"TDORGANIZATION ORG, "+
	"TDDATE TDD, "+
	"TDTIME TDT, "+
	"TDDATE TDD1, "+
	"TDTIME TDT1 "+
	"WHERE "+
	"TASK.TASKSCHEDULEID = TSCHED.SCHEDULEID "+
	"AND EAASTAT.URLORGTYPE = ORG.ORGANIZATIONCODE "+
	"AND EAASTAT.TASKINFOID = TASK.TASKID "+
	"AND TASK.ENDPOINTID = EP.ENDPOINTID "+
	"AND TASK.TASKPARAMETERSID = EAAPARAM.EAAPARAMETERSID "+
	"AND TASK.TASKCONSTRAINTSID = EAACONST.EAACONSTRID "+
	"AND EAASTAT.USERNAME = VIS.VISITORIDENTITY "+
	"AND  EAASTAT.USERAUTH = VIS.VISITORNAME "+
	"AND  EAASTAT.REQUESTIP = VIS.VISITORIP "+
	"AND EAASTAT.STATUSCODE = HTTP.HTTPSTATUSCODE "+
	"AND  EAASTAT.URI = URL.URLNAME "+
	"AND EAASTAT.WEBSRVRGMTDATE = TDD.FULLDATE "+
	"AND EAASTAT.WEBSRVRGMTTIME = TDT.TIMEOFDAY "+
	"AND EAASTAT.ENDPOINTDATE = TDD1.FULLDATE "+
	"AND EAASTAT.ENDPOINTTIME = TDT1.TIMEOFDAY "+
	"AND EAASTAT.RECORDID NOT IN ( "+
	"SELECT EAARECORDID FROM TFEAA)";

	private PreparedStatement insertHTTPStatus;
	/**
	 * Adds one row per new status code, with 'UNKNOWN' as its description value.
	 */
	private String httpStatus =
	"\tINSERT INTO TDHTTPSTATUSCODE "+
	"SELECT DISTINCT "+
	"\t1, "+
	"\tMIN(STAT.STATUSCODE), "+
	"\t'UNKNOWN', "+
	"\tMIN(STAT.DWCREATEDATE) "+ 
	"FROM  "+
	"\tTSEAASTATISTICS STAT "+
	"WHERE NOT EXISTS( "+
	"\tSELECT 1 FROM TDHTTPSTATUSCODE HTTP "+
	"\tWHERE HTTP.HTTPSTATUSCODE = STAT.STATUSCODE ) "+
	"GROUP BY STATUSCODE";
	/**
	 * Shared by both count methods; running a new query on it closes the previous ResultSet.
	 */
	private Statement countingStatement;


	public EAAProduction(DBConnectionProxy connection, ResourceBundle bundle)
	throws SQLException{
		super(connection);
		try{
			// Read first, so a missing "dbinterp" key skips every prepareStatement below: the
			// message is printed and all statements stay null.
			interp = bundle.getString("dbinterp");
			insertVisitor = connection.prepareStatement(visitor);
			insertConstraints = connection.prepareStatement(constraints);
			countingStatement = connection.createStatement();
			// A value such as "DB2UDB" contains "DB2" and selects db2Parameters; any value without
			// it, such as "ORACLE", selects oracleParameters.
			if(interp.indexOf("DB2")>=0){
				insertParameters = connection.prepareStatement(db2Parameters);    	
			}
			else
			{
				insertParameters = connection.prepareStatement(oracleParameters);
			}
			insertHTTPStatus = connection.prepareStatement(httpStatus);
			insertEAA = connection.prepareStatement(eaa);
    	}
    	catch(MissingResourceException me){
    		System.out.println("Could not retreive dbinterp from cswadbconfig.properties");
    		me.printStackTrace();
    	}
	}

	public void insertProduction() throws SQLException {
   	 
		// The dimension inserts run before insertEAA because the fact query inner-joins on them.
		int visCnt = insertVisitor();
		System.out.println("Lines inserted into TDVISITOR: "+visCnt);

		int taskCnt = insertTask();
		System.out.println("Lines inserted into TDTASK: "+taskCnt);		
     
		int taskScheduleCnt = insertTaskSchedule();
		System.out.println("Lines inserted into TDTASKSCHEDULE: "+taskScheduleCnt);
		
		int eaaparameterCnt = insertEAATaskParameters();
		System.out.println("Lines inserted into TDEAATASKPARAMETERS: "+eaaparameterCnt);
		
		int eaaconstraintsCnt = insertEAATaskConstraints();
		System.out.println("Lines inserted into TDEAATASKCONSTRAINTS: "+eaaconstraintsCnt);
		
		int endpointCnt = insertEndPoint();
		System.out.println("Lines inserted into TDENDPOINT: "+endpointCnt);
		
		int httpStatusCnt = insertHTTPStatusCode();
		System.out.println("Lines inserted into TDHTTPSTATUSCODE: "+httpStatusCnt);
		
		int eaaCnt = insertEAA();
		System.out.println("Lines inserted into TFEAA: "+eaaCnt);
	
		
	}
	
	
	private int insertHTTPStatusCode() throws SQLException{
		return insertHTTPStatus.executeUpdate();
	}
	
	private int insertVisitor() throws SQLException{
		return insertVisitor.executeUpdate();
	}

	
	private int insertEAATaskParameters() throws SQLException{
		return insertParameters.executeUpdate();
	}

	private int insertEAATaskConstraints() throws SQLException{
		return insertConstraints.executeUpdate();
	}
	
	private int insertEAA() throws SQLException{
		return insertEAA.executeUpdate();
	}	
	



	/**
	 * Statements are closed in the listed order; the first SQLException is printed, the first null
	 * statement's NullPointerException is ignored, and either one leaves the statements after it
	 * unclosed.
	 */
	public void close() {
    	try{
    		insertTDTask.close();
   			insertTDEndPoint.close();
   			insertTDTaskSchedule.close();
   			insertVisitor.close();
   			insertConstraints.close();
   			insertParameters.close();
   			insertEAA.close();
   			insertHTTPStatus.close();
   			countingStatement.close();
    		
    	}
    	catch(SQLException sqle){
    		System.out.println(sqle.getMessage());
    		sqle.printStackTrace();
    	}
    	catch(NullPointerException npe){
    		//do nothing Don't care if it is closed or not
    	}		
	}
	
	/**
	 * Returns the single count(*) value, or 0 if the query yields no row.
	 */
	public long getFactCount() throws SQLException{
		String countString = "select count(*) from tfeaa";
		long factCount = 0;
		ResultSet rs = countingStatement.executeQuery(countString);
		if(rs.next()){
			factCount = rs.getLong(1);	
			rs.close();
		}
		return factCount;
	}
	
	public long getStatCount() throws SQLException{
		String countString = "select count(*) from tseaastatistics";
		long statCount = 0;
		ResultSet rs = countingStatement.executeQuery(countString);
		if(rs.next()){
			statCount = rs.getLong(1);	
			rs.close();
		}
		return statCount;
	}

}
