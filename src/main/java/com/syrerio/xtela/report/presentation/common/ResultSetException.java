/*
 * Checked exception declared by drill-down document rendering, carrying only a message.
 */
package com.syrerio.xtela.report.presentation.common;

public class ResultSetException extends Exception
{
		public ResultSetException(String msg) {
				super(msg);
		}
}
