package com.syrerio.cswa.scripts.db2;

import org.h2.api.Trigger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The BEFORE INSERT trigger of a warehouse dimension (and of TFCSWI) on H2: the production
 * statements write the constant 1 into the first column, the sequence number of the row, and this
 * replaces it with the next value of the table's sequence <table>_SEQ, as the triggers of the DB2
 * warehouse do.
 */
public class SequenceTrigger implements Trigger
{
private String m_sequence;

public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type)
{
	m_sequence = tableName + "_SEQ";
}

public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException
{
	Statement stmt = conn.createStatement();
	ResultSet rs = stmt.executeQuery("VALUES NEXT VALUE FOR " + m_sequence);
	rs.next();
	newRow[0] = Integer.valueOf(rs.getInt(1));
	rs.close();
	stmt.close();
}

}
