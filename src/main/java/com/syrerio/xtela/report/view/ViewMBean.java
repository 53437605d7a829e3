/*
 * Accessor contract for a view: a result-set object, a view type, and rendering both to a document
 * string.
 */
package com.syrerio.xtela.report.view;

public interface ViewMBean
{
		//Setters and Getters
		public void setResultSet(Object o);
		public Object getResultSet();

		public void setViewType(String type);
		public String getViewType();

		//Other methods
		public String getDocument() throws ViewException;
}
