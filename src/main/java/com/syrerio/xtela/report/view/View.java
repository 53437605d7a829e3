package com.syrerio.xtela.report.view;

public class View implements ViewMBean {

    private Object resultSet;
    private String viewType;
    /**
     * The only type getDocument accepts; compared with equals, not by reference.
     */
    public static String TABLE_VIEW = "table_view";

    /**
     * Leaves viewType null, so getDocument throws until setViewType is called.
     */
    public View() {
    }

    public View(Object resultset) {
        this.resultSet = resultset;
    }

    public View(Object resultset, String viewtype) {
        this.resultSet = resultset;
        this.viewType = viewtype;
    }

    //Set and get methods for the ResultSet object
    public void setResultSet(Object resultset) {
        this.resultSet = resultset;
    }

    public Object getResultSet() {
        return (this.resultSet);
    }

    //Set and get methods for the viewType attribute
    public void setViewType(String viewtype) {
        this.viewType = viewtype;
    }

    public String getViewType() {
        return (this.viewType);
    }

    //Other methods
    //This method is responsible for converting the result set into a presentation
    //document - currently only the view type View.TABLE_VIEW is supported
    public String getDocument() throws ViewException {
        if (this.viewType == null) {
            throw new ViewException("view type has not been specified");
        }
        else if (View.TABLE_VIEW.equals(this.viewType)) {
            // The result set must already be a String or this throws ClassCastException; a null
            // result set returns null.
            return ((String)resultSet);
        }
        throw new ViewException("view type not supported");
    }
}
