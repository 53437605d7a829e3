package com.syrerio.xtela.report.view;

public class View implements ViewMBean {

	public View() {}

	public View(Object resultSet) {
		this.resultSet = resultSet;
	}
	
	public View(Object resultSet, String viewType) {
		this.resultSet = resultSet;
		this.viewType = viewType;
	}
	
	// the result set to be viewed
	private Object resultSet;

	// the type of view to be displayed
	private String viewType;
	
	// view constants
	public static String TABLE_VIEW = "table_view";

	// set the result set to be viewed
	public void setResultSet(Object resultSet) {
		this.resultSet = resultSet;
	}

	// get the result set to be viewed
	public Object getResultSet() {
		return this.resultSet;
	}

	// set the view type
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public String getViewType() {
		return this.viewType;
	}

	// return the document to be viewed by the client
	public String getDocument() throws ViewException {
		// viewType must be set by the two-argument constructor or setViewType, or every call fails
		// here.
		if(viewType == null) throw new ViewException("view type has not been specified");
		// No formatting is done: the result set is returned as is and must be a String, or the
		// cast throws ClassCastException.
		if(TABLE_VIEW.equals(viewType))
			return (String) resultSet;
		else {
			//not a supported view type
			throw new ViewException("view type not supported");
		}
	}
}
