/*
 * Command-line tool that loads a JDBC driver by class name and connects using a URL, user and
 * password taken from its arguments. With a statement argument it runs that one SQL statement and
 * prints its rows or update count; without one it prints the first column of two fixed queries.
 * getConnection caches a single Connection that runQuery and showTableSpace share, so the setters
 * must run before its first call. Exit status is 0 on success, -1 when the statement fails, 1 with
 * no connection, and 2 on other exceptions.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class testDB{

	private String _serverHost;
	private String _serverSID;
	private int _serverPort;
	private String _dbUID;
	private String _dbPwd;
	private String _jdbcURL;
	private String _jdbcDriver;
	private Connection _conn;

	public testDB(){
		_serverHost = "";
		_serverSID = "";
		_serverPort = 1521;
		_dbUID = "";
		_dbPwd = "";
		_jdbcURL = "";
		_jdbcDriver = "";
	}

	public void setUser(String user, String pwd){
		// trim throws NullPointerException on a null user or password.
		_dbUID = user.trim();
		_dbPwd = pwd.trim();
	}

	public void setHost(String host, int port, String sid){
		_serverHost = host.trim();
		_serverSID = sid.trim();
		_serverPort = port;
	}

	public void setJDBCURL(String url){_jdbcURL = url;}

	public void setJDBCDriver(String driver){_jdbcDriver = driver;}


	public int runQuery(String sql){
		boolean exec; 

		int rows = 0;
		Statement stmt = null;
		try{

			// When getConnection returns null, createStatement throws NullPointerException, and
			// the outer handler prints it and returns -1.
			stmt = this.getConnection().createStatement();

			try{
				exec = stmt.execute(sql);
			}catch(Exception e1){
				String msg = "testDB: Error: cannot execute query ";
				msg += e1.toString();
				System.err.println(msg);
				return -1;
			}

			int batch = 0;
			int update = 0;
			int u = -1;

			// Because of short-circuit evaluation, u is assigned only when execute reported no result
			// set. getMoreResults comes last: it drops the current update count.
			if ((exec)||((u=stmt.getUpdateCount())!=-1)||(stmt.getMoreResults())){

				// u stays -1 only when execute reported a result set, or getMoreResults found one,
				// so this branch reads rows; otherwise u holds a non-negative update count.
				if (u==-1){
					batch++;
					// rows counts results handled, not data rows, so a SELECT printing 50 rows
					// still returns 1.
					rows++;

					int c = 0;
					ResultSetMetaData mc = null;
					String[] data = null;
					ResultSet s = null;

					try{
						s = stmt.getResultSet();
					}catch(Exception e2){
						String msg = "testDB: Error: cannont obtain resultset ";
						msg += e2.toString();
						System.err.println(msg);
						return -1;
					}

					try{
						mc = s.getMetaData();
					}catch(Exception e3){
						String msg = "testDB: Error: cannot obtain resultset MetaData ";
						msg += e3.toString();
						System.err.println(msg);
						return -1;
					}

					c = mc.getColumnCount();
					data = new String[c];

					int nrs = 0;
					// JDBC column indexes start at 1, hence i+1; each row prints its values
					// separated by spaces, and a SQL NULL prints as null.
					while(s.next()){
						for (int i=0; i<c; i++){
							data[i] = s.getString(i+1);
							System.out.print(data[i] + " ");
						}
						nrs++;
						System.out.println(" ");
					}	
				}else{
					// Gives the same value as u, because getMoreResults did not run on this path.
					// An UPDATE touching 3 rows sets rows and batch to 1 and returns 1; one
					// touching no rows prints No rows affected and returns 0.
					update = stmt.getUpdateCount();
					if (update>0){
						batch++;
						rows++;
						System.out.println("Batch: "+Integer.toString(rows)+
							"Update: "+Integer.toString(batch));
						System.out.println("Updates "+Integer.toString(update)+
							" rows.");
					}else{
						if (rows==0){
							System.out.println("No rows affected ");
						}
						if (update==-1){
							System.out.println("No more results...");
						}
					}
				}
			}
		}catch(Exception e){
			String msg = "testDB: Error: ";
			msg += e.toString();
			System.err.println(msg);
			return -1;
		}finally{
			// Closing the statement also closes its result set; close failures are ignored so the
			// computed return value stands, and the cached connection stays open.
			if (stmt != null) try{ stmt.close(); }catch(Exception e4){}
		}
	return rows;
	}

	public void showTableSpace(){

		String sql2 = "SELECT tablespace_name \"TABLESPACE\", initial_extent \"INITIAL_EXT\", next_extent \"NEXT_EXT\", min_extents \"MIN_EXT\", max_extents \"MAX_EXT\", pct_increase FROM sys.dba_tablespaces";
		String sql3 = "SELECT file_name, bytes FROM sys.dba_data_files WHERE tablespace_name = 'USERS'";
		String sql4 = "select * from SYSCAT.TABLES";
		String sql5 = "select * from test1   ";

		try{

			// The same statement runs both queries; the second executeQuery closes the first
			// result set, which the loop has already read to its end.
			Statement stmt = this.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(sql4);

			String str;
			int cc =0;
			while (rs.next()){
				str = rs.getString(1);
				System.out.println(str);
				cc++;
			}

			rs = stmt.executeQuery(sql5);
			int cc1 =0;
			while (rs.next()){
         /* Cursor through the result set. */
				str = rs.getString(1);
				System.out.println(Integer.toString(cc1) + ": " + str + "   ");
				cc1++;
			}
		}catch(Exception e){
			String msg = "testDB: Error: ";
			msg += e.toString();
			System.err.println(msg);
		}
	}

	public Connection getConnection(){
		// Later calls return the cached connection, so driver, URL and credentials are read only
		// on the first successful call; after a failure _conn stays null and the next call tries
		// again.
		if(_conn != null) return _conn;

		try{
			// Loading the driver class lets it register with DriverManager; a wrong name throws
			// ClassNotFoundException, which is printed and turned into a null return.
			Class.forName(_jdbcDriver);
			_conn=DriverManager.getConnection(_jdbcURL, _dbUID, _dbPwd);
		}catch(Exception e){
			String msg = "testDB: Error: ";
			msg += e.toString();
			System.err.println(msg);
			return null;
		}
		return _conn;
	}



	public static void main(String[] args)
	{

		String jdbcURL = "";
		String jdbcDriver = "";
		String dbUID = "";
		String dbPwd = "";

		// Arguments in order: driver class, URL, user, password, optional SQL; user and password
		// are taken only when both are present, so a lone third argument is ignored.
		if (args.length > 0){ jdbcDriver = args[0]; }
		if (args.length > 1){ jdbcURL = args[1]; }
		if (args.length > 3){
			 dbUID = args[2].trim(); 
			 dbPwd = args[3].trim(); 
		}

		testDB testit = new testDB();

		testit.setJDBCDriver(jdbcDriver);
		testit.setJDBCURL(jdbcURL);
		testit.setUser(dbUID,dbPwd);

		Connection conn = null;
		int result = 0;
		try{
			if ((conn=testit.getConnection())!=null){
				// Without a fifth argument the fixed queries run and result stays 0, so failures
				// inside showTableSpace still exit 0.
				if (args.length > 4) result = testit.runQuery(args[4]);
				else testit.showTableSpace();
				// This closes the connection testit cached, since getConnection returned that same
				// object.
				conn.close();
				if (result < 0){
					System.exit(-1);
				}else{
					System.exit(0);
				}
			}else{
				System.exit(1);
			}
		}catch(Exception e){
			System.err.println("testDB: Error in Connection: " + e.toString());
			System.exit(2);
		}
	}
}
