/*
 * Builds one DROP TABLE statement per name in the table list and one DROP SEQUENCE statement per
 * entry of createCSWADBIC.numbered. The whole list goes to DBInstallComp's install in that order,
 * so every table is dropped before any sequence.
 */
package com.syrerio.cswa.scripts.generic;

import com.syrerio.cswa.scripts.db2.createCSWADBIC;
import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Uninstall step of the warehouse (bundle cswaUninstallDB2): drops every table createCSWADBIC
 * creates, with their rows, triggers and sequences. A table or sequence that is not there is
 * reported and skipped.
 */
public class dropCSWADBIC extends DBInstallComp
{
	/**
	 * The staging tables come first, then the dimensions, the facts and FILESPROCESSED; a table is
	 * dropped only if its name is listed here.
	 */
	private static String tables[] =
	{
		"TSCSWISTATISTICS", "TSCSWITASKPARAMETERS", "TSEAASTATISTICS", "TSEAATASKPARAMETERS", "TSEAATASKCONSTRAINTS",
		"TSCRAWLERSTATISTICS", "TSCRAWLERTASKPARAMETERS", "TSCRAWLERTASKCONSTRAINTS", "TSSTMSTATISTICS",
		"TSSTMTASKPARAMETERS", "TSSTMTASKCONSTRAINTS", "TSTASK", "TSTASKSCHEDULE", "TSENDPOINT", "TDDATE", "TDTIME",
		"TDORGANIZATION", "TDVISITOR", "TDHTTPSTATUSCODE", "TDURL", "TDCSWITASKPARAM", "TDTASK", "TDTASKSCHEDULE",
		"TDENDPOINT", "TDEAATASKPARAMETERS", "TDEAATASKCONSTRAINTS", "TDCRAWLERTASKPARAMETERS",
		"TDCRAWLERTASKCONSTRAINTS", "TDSTMTASKPARAMETERS", "TDSTMTASKCONSTRAINTS", "TFCSWI", "TFEAA", "TFCRAWLER",
		"TFSTM", "TFEVENT", "FILESPROCESSED"
	};

	public dropCSWADBIC()
	{
		name = "dropCSWADBIC";
		level = 10;
		fStopOnErrors = false;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		// Sequence names add the suffix _SEQ to each entry of createCSWADBIC.numbered, the same
		// naming SequenceTrigger uses, so an entry T gives " DROP SEQUENCE T_SEQ".
		String sequences[] = createCSWADBIC.numbered;
		// The array is sized so that the sequence statements start at index tables.length; with
		// the 36 table names listed, the first DROP SEQUENCE is at index 36.
		String statements[] = new String[tables.length + sequences.length];
		for (int i = 0; i < tables.length; i++)
			statements[i] = " DROP TABLE " + tables[i];
		for (int i = 0; i < sequences.length; i++)
			statements[tables.length + i] = " DROP SEQUENCE " + sequences[i] + "_SEQ";
		return install(conn, statements);
	}
}
