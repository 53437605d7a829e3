package com.syrerio.xtela.core.objectmodel.scripts;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * One step of a database install or patch. DBInstaller runs the steps of a bundle in the order of
 * their levels (0 to 99), all on one connection that it commits at the end. A subclass sets name,
 * level and fStopOnErrors and hands its statements to one of the install routines below.
 */
public abstract class DBInstallComp {

	protected String name;
	protected int level;
	/** True: the first failing statement ends the step with its SQLException. False: it is
	 *  reported and the next statement runs. */
	protected boolean fStopOnErrors;
	protected boolean fVerbose;

	public String name() {
		return name;
	}

	public int priority() {
		return level;
	}

	public void setVerbose(boolean verbose) {
		fVerbose = verbose;
	}

	public abstract int install(Connection conn, ResourceBundle installResources) throws SQLException;

	/**
	 * Runs the statements in array order. Returns the number of statements that failed.
	 */
	protected int install(Connection conn, String[] statements) throws SQLException {
		int failed = 0;
		Statement stmt = conn.createStatement();
		try {
			for (int i = 0; i < statements.length; i++) {
				if (fVerbose)
					System.out.println(name + ": " + statements[i]);
				try {
					stmt.executeUpdate(statements[i]);
				} catch (SQLException e) {
					failed += onError(e);
				}
			}
		} finally {
			stmt.close();
		}
		return failed;
	}

	/**
	 * Runs one statement with ? parameters once for each row of values. Returns the number of rows
	 * that failed.
	 */
	protected int install(Connection conn, String statement, Object[][] rows) throws SQLException {
		int failed = 0;
		if (fVerbose)
			System.out.println(name + ": " + statement + " (" + rows.length + " rows)");
		PreparedStatement ps = conn.prepareStatement(statement);
		try {
			for (int i = 0; i < rows.length; i++) {
				try {
					for (int j = 0; j < rows[i].length; j++)
						ps.setObject(j + 1, rows[i][j]);
					ps.executeUpdate();
				} catch (SQLException e) {
					failed += onError(e);
				}
			}
		} finally {
			ps.close();
		}
		return failed;
	}

	private int onError(SQLException e) throws SQLException {
		if (fStopOnErrors)
			throw e;
		System.out.println(name + ": " + e.getMessage());
		return 1;
	}
}
