package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Expects args database, user, password. Prints how many tables the user owns in the DB2
 * database; on failure it prints the exception text instead.
 */
public class count_tables_db2 
{
	public static void main( String args[] )
	{
		try
		{		
			// load DB2 Driver
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");

			// make connection
			Connection conn = DriverManager.getConnection( "jdbc:db2:" + args[0], args[1], args[2]);

			// execute query
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select count(*) from syscat.tables where tabschema = USER");
			
			rset.next();
		
			// extract data from the result set
			int count = rset.getInt(1);
			System.out.println(count);
		}
		catch (Exception e)
		{
			System.out.println( "exception, trace = " + e.getMessage() );
		}
	}
}
