import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/*==================================================*/
/* testDBConn: perform several JDBC functions         */
/*=========================================================*/

public class testDBConn
{
	/*==================================================*/
	/* JDBC Data Members                                  */
	/*==================================================*/
	private String _serverHost = "";
	private String _serverSID  = "";
	private int    _serverPort = 1521; // like 1521
	private String _dbUID = "";
	private String _dbPwd = "";
	private String _jdbcURL = "";
	private String _jdbcDriver = ""; // like oracle.jdbc.driver.OracleDriver

	// db connection Obj
	private Connection _conn; 
	
	public testDBConn()
	{
	} // end testDBConn Cstuctor

	//====================================================
	// setUser(String UserID, String Pswd )
	//====================================================
	public void setUser(String UserID, String Pswd ) 
	{
		// Both values are trimmed, so neither may be null.
		_dbUID = UserID.trim(); _dbPwd = Pswd.trim();
	} // end setUser
	//====================================================
	// setHost(String Host, int Port, String Sid )
	//====================================================
	public void setHost(String Host, int Port, String Sid ) 
	{
		_serverHost = Host.trim(); _serverSID = Sid.trim();
		   _serverPort = Port;
	} // end setHost
	//====================================================
	// setJDBCURL(String JDBCURL )
	//====================================================
	public void setJDBCURL(String JDBCURL) 
	{
		_jdbcURL = JDBCURL;
	} // end setJDBCURL
	//====================================================
	// setJDBCDriver(String JDBCDriver )
	//====================================================
	public void setJDBCDriver(String JDBCDriver) 
	{
		_jdbcDriver = JDBCDriver;
	} // end setJDBCDriver

	/*==================================================*/
	/* Method to run a sample statement dbConnection      */
	/*==================================================*/
	public int runQuery(String sQuery)
	{
		// Result: -1 on any SQL error, 1 after printing a result set or an update count above
		// zero, 0 otherwise.
		int iReturnCode = 0;
		Statement stmt = null;
		try
		{

			ResultSet rs = null;

			ResultSetMetaData md = null;

			int columnCount = 0;
			Object[] row = null;
			String[] resultStrings = null;

			stmt = getConnection().createStatement();

			// issue a call to evaluate whether the supplied SQL statement
			// will return a result set, a count or nothing

			boolean bError = false;
			boolean bRetVal = false;

			try {
				bRetVal = stmt.execute(sQuery);
			}
			catch(Exception e) {
				System.err.println("testDBConn: Error: cannot execute query "+e.toString());
				// return -1 in the event a DB exception occurs
				// which suggests that a "bad" query was presented
				return -1;
			}

			// nUpdate starts at -1, the JDBC value for "no update count". The condition below
			// short-circuits, so when execute or getMoreResults reports a result set, nUpdate
			// stays -1 and the result set branch runs. getMoreResults comes last: it drops the
			// current update count.
			int nIdx = 0, nBatch = 0, nUpdate = -1;

			// only enter this block if there IS something to process
			// either a resultset, update count, or more results

			if (bRetVal ||
				(nUpdate = stmt.getUpdateCount()) != -1 ||
				stmt.getMoreResults())
			{

				// make sure if the nUpdate == -1 (i.e. not updating anything)
				if (nUpdate == -1) {
					++nBatch;
					++iReturnCode;
					int nRow = 0;
					rs = null;

					try {
						rs = stmt.getResultSet();
					}
					catch(Exception e) {
						System.err.println("testDBConn: Error: cannont obtain resultset " +
														e.toString());
                        // return -1 in the event a DB exception occurs
                        // which suggests that no result set is available
						return -1;
					}

					try {
						md = rs.getMetaData();
					}
					catch(Exception e) {
						System.err.println(
									"testDBConn: Error: cannot obtain resultset MetaData " + e.toString());
                        // return -1 in the event a DB exception occurs
                        // which suggests that no result metadata is available
						return -1;
					}

					columnCount = md.getColumnCount();
					// One buffer sized to the column count is reused for every row.
					resultStrings = new String[columnCount];

					while (rs.next())
					{
						// process the resultset
						for (int nCol = 0; nCol < columnCount; nCol++)
						{
							// JDBC columns are numbered from 1, hence nCol + 1; values print space
							// separated, one row per line.
							resultStrings[nCol] = rs.getString(nCol + 1);
							System.out.print(resultStrings[nCol] + " ");
						}
						++nRow;
						System.out.println (" ");
					}
					// A result set always returns 1 here, so the update count reporting below only
					// runs for statements without one.
					return iReturnCode;
				}

				// report the update count, if any
				if ((nUpdate = stmt.getUpdateCount()) > 0)
				{
					++nBatch;
					++iReturnCode;
					System.out.println("Batch: " + Integer.toString(iReturnCode) + "Update: " + Integer.toString(nBatch));
					System.out.println("Updates " + Integer.toString(nUpdate) + " rows.");
				}


				// Reached with 0 when the update count is 0 or absent; the result is 1 only when
				// rows were updated.
				if (iReturnCode == 0 )
				{
					System.out.println("No rows affected ");
				}

				if (nUpdate == -1)
				{
					// no more results are available
					System.out.println("No more results...");
				}
			}
		} // end try
		catch (Exception e )
		{
			System.err.println("testDBConn: Error: " + e.toString());
			return -1;
		}
		finally
		{
			if (stmt != null)
				try { stmt.close(); } catch (Exception e) { }
		}
		return iReturnCode;
	} // end runQuery

    public void showTableSpace()
    {
			String strQuery= "";
			String strQuery1= "";
			strQuery = "SELECT tablespace_name \"TABLESPACE\", initial_extent \"INITIAL_EXT\", next_extent \"NEXT_EXT\", min_extents \"MIN_EXT\", max_extents \"MAX_EXT\", pct_increase FROM sys.dba_tablespaces";
			strQuery1 = "SELECT file_name, bytes FROM sys.dba_data_files WHERE tablespace_name = 'USERS'";
			// Only these later assignments are executed; the two queries above are overwritten.
			strQuery = "select * from SYSCAT.TABLES";
			strQuery1 = "select * from test1   ";

      try {
      	// get the default connection
	  		Statement stmt = getConnection().createStatement();
                
    	    ResultSet rslt = stmt.executeQuery(strQuery);
		String tabs;
		int ic=0;
		while (rslt.next()) {
			tabs=rslt.getString(1);
    	        System.out.println(tabs);
			ic=ic+1;
		}
		// Executing again on the same Statement closes rslt, so the first result set must be fully
		// read before this call.
		ResultSet temp = stmt.executeQuery(strQuery1);
		int ix=0;
		while (temp.next()) {
			tabs=temp.getString(1);
		System.out.println(Integer.toString(ix)+": "+tabs+"   ");
			ix=ix+1;
		}


        }
        catch (Exception e) {
             // Errors are only printed; the caller is not told the listing failed.
             System.err.println("testDBConn: Error: " + e.toString());

        }
    } // end showTableSpace


 	/*==================================================*/
 	/* Main Connection Method to DB for Query Test        */
 	/*==================================================*/

	public Connection getConnection( ) 
	{
			
		// The connection is opened once and reused by every later call; a failed attempt leaves
		// _conn null, so the next call tries again.
		if ( _conn != null )
			return _conn;

		try
		{
 		    // load the JDBC Driver class at runtime
 		    Class.forName (_jdbcDriver);
 			    
 	        // get a db connection           
 		    _conn = DriverManager.getConnection( _jdbcURL, _dbUID, _dbPwd);
		}
		catch (Exception e) {
    		System.err.println("testDBConn: Error: " + e.toString());
    		// Callers must check for null here; main exits with status 1 in that case.
    		return null;
		}

	 	return _conn;
	} // end getConnection

	/*==================================================*/
	/* Main Method to instantiate run a query             */
	/*==================================================*/
	public static void main (String args [])
	{
		// parms JDBC_Dri URL_STRING User Pass SqlQuery
		String user   = "";
		String passwd = "";
		String qString = "";
		String url = "";
		String driver = "";

		if (args.length > 0)
       		driver = args[0];
 		if (args.length > 1)
 		    url = args[1];
 		// User and password are taken only when both are given; with fewer arguments they stay
 		// empty.
 		if (args.length > 3)
 		{
 		    user = args[2].trim();
 		    passwd = args[3].trim();
 		}

 		testDBConn dbConn = new testDBConn();

 		dbConn.setJDBCDriver(driver);
 		dbConn.setJDBCURL(url);
 		dbConn.setUser(user,passwd);

 				  
 		int iQueryResult=0; 
		try {
			Connection conn = null;
		
			conn = dbConn.getConnection();
			if (conn != null)
			{

		  		// A fifth argument is run as the query; without it the fixed listing runs instead.
		  		if (args.length > 4)
			  	{
		  			qString = args[4];
		  			iQueryResult = dbConn.runQuery(qString);
			  	} 
		  		else 
			  	{
						dbConn.showTableSpace();
			  	}

			  	// close the test connection
			  	conn.close();
			
					// Exit codes: -1 (seen as 255 by POSIX shells) for a failed query, 0 for
					// success, 1 when no connection was made, 2 on an exception.
					if (iQueryResult < 0)
						System.exit(-1);

				System.exit(0);
			}
			System.exit(1);
		} 
		catch (Exception e) 
		{
		   	System.err.println("testDBConn: Error in Connection: " + e.toString());
			System.exit(2);
		}
	 	  
	} // end main function

} // end class testDBConn
