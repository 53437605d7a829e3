/*
 * Command-line tool that connects through the Oracle thin JDBC driver, with URL host:port:SID
 * built from args[2], args[4] and args[3], logs in with args[0] and args[1], and prints the number
 * of rows in the tab view.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class count_tables_oracle 
{
	public static void main( String args[] )
	{
		try
		{		
			// load oracle Driver
			Class.forName("oracle.jdbc.driver.OracleDriver");

			// make connection
			Connection conn = DriverManager.getConnection( "jdbc:oracle:thin:@" + args[2] + ":" 
				+ args[4] + ":" + args[3], args[0], args[1]);

			// execute query
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select count(*) from tab");
			
			// count(*) always yields exactly one row, so one next() positions on it.
			rset.next();
		
			// extract data from the result set
			int count = rset.getInt(1);
			System.out.println(count);
		}
		catch (Exception e)
		{
			// Any failure, including fewer than five arguments, prints only the exception message.
			System.out.println( "exception, trace = " + e.getMessage() );
		}
	}
}
