package com.syrerio.cswa.connection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A warehouse connection handed out by ConnectionPool. Users only prepare and create statements;
 * the pool closes the connection.
 */
public class DBConnectionProxy
{
private Connection m_conn;

DBConnectionProxy(Connection conn)
{
	m_conn = conn;
}

public PreparedStatement prepareStatement(String sql) throws SQLException
{
	return m_conn.prepareStatement(sql);
}

public Statement createStatement() throws SQLException
{
	return m_conn.createStatement();
}

void close() throws SQLException
{
	m_conn.close();
}

}
