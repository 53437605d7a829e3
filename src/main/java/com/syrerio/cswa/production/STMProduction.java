/*
 * Loads STM statistics from staging tables into a star schema with a fixed series of INSERT ...
 * SELECT statements. The constructor prepares all of them on one connection, and insertProduction
 * runs the dimension inserts (task, schedule, parameters, constraints, endpoint, HTTP status)
 * before the TFSTM fact insert, which only keeps rows that inner-join to existing dimension rows.
 * Each insert skips rows already present, so runs can be repeated, and close releases the
 * statements.
 */
package com.syrerio.cswa.production;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class STMProduction extends CommonProduction {
	 private static TraceService traceService = CSWATraceService.getTraceService("STMProduction");
	 
	 private Statement countingStatement;
     public PreparedStatement insertParameters;
     public PreparedStatement insertConstraints;
     public PreparedStatement insertSTM;
     private PreparedStatement insertHTTPStatus;
     
     /**
      * Grouping by UUID with MIN on each column adds exactly one row per UUID not yet in
      * TDSTMTASKPARAMETERS; this form is used whatever database the connection reaches.
      */
     private String parameters = "INSERT INTO TDSTMTASKPARAMETERS " +
     		"SELECT " +
     		"    1, " +
     		"    MIN(PARAM.UUID), " +
     		"    MIN(PARAM.URL), " +
     		"   MIN(PARAM.DWCREATEDATE) " +
     		"FROM " +
     		"    TSSTMTASKPARAMETERS PARAM " +
     		"WHERE NOT EXISTS( " +
     		"SELECT 1 FROM TDSTMTASKPARAMETERS TDPARAM " +
     		"WHERE PARAM.UUID=TDPARAM.STMPARAMETERSID " +
     		")" +
     		"GROUP BY UUID";

     /**
      * DISTINCT removes only fully identical rows, so differing staging rows that share one UUID
      * are all inserted.
      */
     private String constraints = "INSERT INTO TDSTMTASKCONSTRAINTS " +
     		"SELECT DISTINCT " +
     		"     1, " +
     		"    CONST.UUID, " +
     		"    CONST.SERVICETIMECONSTRAINT, " +
     		"     CONST.ROUNDTRIPTIMECONSTRAINT, " +
     		"    CONST.DWCREATEDATE " +
     		"FROM " +
     		"    TSSTMTASKCONSTRAINTS CONST " +
     		"WHERE NOT EXISTS( " +
     		"SELECT 1 FROM TDSTMTASKCONSTRAINTS TDCONST " +
     		"WHERE CONST.UUID=TDCONST.STMCONSTRAINTSID " +
     		")";
     
     /**
      * Inner-joins each statistics row to its dimension keys, with TDDATE and TDTIME joined twice
      * for web-server GMT and endpoint date and time. Rows lacking a dimension match are skipped,
      * and the NOT IN test excludes record ids already in TFSTM, so a later run can still load
      * them.
      */
     private String stm = "INSERT INTO TFSTM " +
     		"SELECT " +
     		"    STMSTAT.RECORDID, " +
     		"    ORG.ORGANIZATIONSEQ, " +
     		"    EP.ENDPOINTSEQ, " +
     		"    STMCONST.STMCONSTRAINTSSEQ, " +
     		"    STMSTAT.TRANSINDEX, " +
     		"    STMPARAM.STMPARAMETERSSEQ, " +
     		"    TSCHED.SCHEDULESEQ, " +
     		"     TASK.TASKSEQ, " +
     		"     TDD.DATESEQ, " +
     		"    TDT.TIMESEQ, " +
     		"    STMSTAT.WEBSRVRGMTOFFSET, " +
     		"    TDD1.DATESEQ, " +
     		"    TDT1.TIMESEQ, " +
     		"    HTTP.HTTPSTATUSSEQ, " +
     		"    URL.URLSEQ, " +
     		"     STMSTAT.REQUESTIP, " +
     		"    STMSTAT.METHOD, " +
     		"    STMSTAT.CONTENTLENGTH, " +
     		"    STMSTAT.SID, " +
     		"    STMSTAT.ROUNDTRIPTIME, " +
     		"    STMSTAT.SERVICETIME, " +
     		"    STMSTAT.STRINGFOUND, " +
     		"    STMSTAT.STRINGNOTFOUND, " +
     		"    STMSTAT.DWCREATEDATE " +
     		"FROM " +
     		"     TSSTMSTATISTICS STMSTAT, " +
     		"    TDTASKSCHEDULE TSCHED, " +
     		"    TDTASK TASK, " +
     		"    TDENDPOINT EP, " +
     		"    TDSTMTASKPARAMETERS STMPARAM, " +
     		"    TDSTMTASKCONSTRAINTS STMCONST, " +
     		"    TDHTTPSTATUSCODE HTTP, " +
     		"    TDURL URL, " +
     		"    TDORGANIZATION ORG, " +
     		"    TDDATE TDD, " +
     		"    TDTIME TDT, " +
     		"    TDDATE TDD1, " +
     		"    TDTIME TDT1 " +
     		"WHERE " +
     		"     TASK.TASKSCHEDULEID = TSCHED.SCHEDULEID AND " +
     		"    STMSTAT.URLORGTYPE = ORG.ORGANIZATIONCODE AND " +
     		"    STMSTAT.TASKINFOID = TASK.TASKID AND " +
     		"    TASK.ENDPOINTID = EP.ENDPOINTID AND " +
     		"    TASK.TASKPARAMETERSID = STMPARAM.STMPARAMETERSID AND " +
     		"    TASK.TASKCONSTRAINTSID = STMCONST.STMCONSTRAINTSID AND " +
     		"    STMSTAT.STATUSCODE = HTTP.HTTPSTATUSCODE AND " +
     		"    STMSTAT.URI = URL.URLNAME AND " +
     		"    STMSTAT.WEBSRVRGMTDATE = TDD.FULLDATE AND " +
     		"    STMSTAT.WEBSRVRGMTTIME = TDT.TIMEOFDAY AND " +
     		"    STMSTAT.ENDPOINTDATE = TDD1.FULLDATE AND " +
     		"    STMSTAT.ENDPOINTTIME = TDT1.TIMEOFDAY AND " +
     		"\t STMSTAT.RECORDID NOT IN ( " +
     		"\t SELECT STMRECORDID FROM TFSTM)";     
 	/**
 	 * Same status-code insert as for EAA, but fed from TSSTMSTATISTICS; one 'UNKNOWN' row per new
 	 * code.
 	 */
 	private String httpStatus =
	"\tINSERT INTO TDHTTPSTATUSCODE "+
	"SELECT DISTINCT "+
	"\t1, "+
	"\tMIN(STAT.STATUSCODE), "+
	"\t'UNKNOWN', "+
	"\tMIN(STAT.DWCREATEDATE) "+ 
	"FROM  "+
	"\tTSSTMSTATISTICS STAT "+
	"WHERE NOT EXISTS( "+
	"\tSELECT 1 FROM TDHTTPSTATUSCODE HTTP "+
	"\tWHERE HTTP.HTTPSTATUSCODE = STAT.STATUSCODE ) "+
	"GROUP BY STATUSCODE";
     
     
    /**
     * A failure in any prepareStatement propagates as SQLException, leaving the statements after
     * it unprepared.
     */
    public STMProduction(DBConnectionProxy connection) throws SQLException{
		super(connection);
		insertParameters = connection.prepareStatement(parameters);
		insertConstraints = connection.prepareStatement(constraints);
		insertSTM = connection.prepareStatement(stm);
		countingStatement = connection.createStatement();
		insertHTTPStatus = connection.prepareStatement(httpStatus);
	}

	/**
	 * Dimensions first: insertSTM's joins drop any statistics row whose task, parameters,
	 * constraints, endpoint or status code has no dimension row yet.
	 */
	public void insertProduction() throws SQLException {
		int taskCnt = insertTask();
		System.out.println("Lines inserted into TDTASK: "+taskCnt);		
     
		int taskScheduleCnt = insertTaskSchedule();
		System.out.println("Lines inserted into TDTASKSCHEDULE: "+taskScheduleCnt);
		
		int parameterCnt = insertSTMTaskParameters();
		System.out.println("Lines inserted into TDSTMTASKPARAMETERS: "+parameterCnt);
		
		int constraintsCnt = insertSTMTaskConstraints();
		System.out.println("Lines inserted into TDSTMTASKCONSTRAINTS: "+constraintsCnt);
		
		int endpointCnt = insertEndPoint();
		System.out.println("Lines inserted into TDENDPOINT: "+endpointCnt);
		
		int httpStatusCnt = insertHTTPStatusCode();
		System.out.println("Lines inserted into TDHTTPSTATUSCODE: "+httpStatusCnt);
		
		int stmCnt = insertSTM();
		System.out.println("Lines inserted into TFSTM: "+stmCnt);
	
	}
		
	private int insertSTMTaskParameters() throws SQLException{
		return insertParameters.executeUpdate();
	}

	private int insertSTMTaskConstraints() throws SQLException{
		return insertConstraints.executeUpdate();
	}	
	
	private int insertSTM() throws SQLException{
		return insertSTM.executeUpdate();
	}	
	
	/**
	 * Closes in the listed order; the first SQLException is printed and a NullPointerException
	 * from an unprepared statement is ignored, and either stops the closing of the remaining
	 * statements.
	 */
	public void close() {
    	try{
    		insertParameters.close();
    		insertConstraints.close();
    		insertSTM.close();
    		insertTDTask.close();
   			insertTDEndPoint.close();
   			insertTDTaskSchedule.close();
   			countingStatement.close();
   			insertHTTPStatus.close();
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
	 * Returns the count(*) of TFSTM, or 0 if no row comes back.
	 */
	public long getFactCount() throws SQLException{
		String countString = "select count(*) from TFSTM";
		long factCount = 0;
		ResultSet rs = countingStatement.executeQuery(countString);
		if(rs.next()){
			factCount = rs.getLong(1);	
			rs.close();
		}
		return factCount;
	}
	
	/**
	 * Runs on the shared counting statement, so it closes any ResultSet left open by getFactCount.
	 */
	public long getStatCount() throws SQLException{
		String countString = "select count(*) from TSSTMSTATISTICS";
		long statCount = 0;
		ResultSet rs = countingStatement.executeQuery(countString);
		if(rs.next()){
			statCount = rs.getLong(1);	
			rs.close();
		}
		return statCount;
	}
	
	/**
	 * Returns the number of new status-code rows inserted, 0 when every staged code is already
	 * present.
	 */
	private int insertHTTPStatusCode() throws SQLException{
		return insertHTTPStatus.executeUpdate();
	}
}
