/*
 * Checked exception for view rendering, such as an unset or unsupported view type.
 */
package com.syrerio.xtela.report.view;

public class ViewException extends Exception
{
		public ViewException(String msg) {
				super(msg);
		}
}
