/*
 * Command-line probe that reports on stdout whether a DB2 login can create a table: it creates and
 * drops a scratch table and prints true, or prints false and the exception message.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class prereqCreateTablesDb2
{
	public static void main(String[] args) 
	{
	    try 
	    {
	        Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
	    } 
	    catch(ClassNotFoundException e) 
	    {
	        System.out.println("driver not found in classpath: " + e.getMessage());
	        System.exit(1);
	    }
	
	    Connection con = null;
	    Statement stmt = null;
	    try 
	    {
	
	        con = DriverManager.getConnection("jdbc:db2:" + args[0],  args[1],  args[2]);
	        stmt = con.createStatement();
	        stmt.execute("CREATE TABLE TESTTABLE( TESTVAL VARCHAR(16) ) ");
	        // true is printed before the drop and commit, so a failure in either adds false after
	        // it.
	        System.out.println("true");
	        stmt.execute("drop table TESTTABLE");
	        stmt.execute("commit");
	    } 
	    catch(Exception e) 
	    {
	        System.out.println("false");
	        System.out.println("exception: " + e.getMessage());
	    }
	    finally
	    {
	        try { if (stmt != null) stmt.close(); } catch(Exception e) { }
	        try { if (con != null) con.close(); } catch(Exception e) { }
	    }
	}
}
