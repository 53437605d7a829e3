/*
 * Checked exception raised when an event ID has no drill-down handler.
 */
package com.syrerio.xtela.report.presentation.common;

public class EventNotSupportedException extends Exception
{
		public EventNotSupportedException(String msg) {
				super(msg);
		}
}
