package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Superclass for all selection tags.
 * Hook methods for bundled items are provided.
 */
public abstract class AbstractListSelectionTagHandler extends TagSupport implements IKeyedTagHandler {

	private String name = "";
	private String selection = "";
	private String key = "";
	private String size = "";
	private String onChange = "";
    private String multiple = "false";   
    /**
     * True after setKey and false again after setSelection, so whichever of the two setters ran
     * last decides where the selection comes from.
     */
    private boolean usingKey = false;
	

	/**
	 * This method must be overridden, it returns a string-to-string map
	 *   whose keys are option values, and whose values are the option labels.
	 */
	public abstract Map getMap();
	
	public boolean isUsingKey() { return usingKey; }
	
	public int doStartTag() throws JspException {
        UIParameters params = null;
        	
		// In key mode the select's name becomes the key, replacing any name attribute. Otherwise
		// params stays null, so getOptions overrides may read params only when isUsingKey() is
		// true.
		if (usingKey) {
			params = MappedTextInputTagHandler.getParameters(pageContext);
			name = key;
			selection = params.getString(key);
			}
		StringBuffer sb = new StringBuffer();
		sb.append("<select name=\"");
		sb.append(this.getName());
		sb.append("\"");
		if (size != null && !size.equals("")) 
			sb.append(" size=\""+this.getSize()+"\"");
		if (onChange != null && !onChange.equals("")) 
			sb.append(" onChange=\""+this.getOnChange()+"\"");
        // Only the exact string "true" adds the multiple attribute.
        if (getMultiple().equals("true"))
            sb.append(" multiple");
		sb.append(">");
	
		// Subclasses may override the following method.		
		sb.append(getOptions(params));
		
		sb.append("</select>");
		
		try {
			pageContext.getOut().println(sb.toString());
		} catch (IOException e) { 
			if(LogService.isLogging) LogService.exceptionMessage(this, "doStartTag()",e, "BWAUG1002E"); }
		// Any tag body is ignored.
		return SKIP_BODY; 
		}
		
	/**
	 * This can be overridden if you want to sort the options in some particular (non-default) order.
	 */
	public Iterator getKeySetIterator()
	{
		// Options follow the map's own iteration order, which is sorted for a TreeMap and
		// unspecified for a HashMap.
		return this.getMap().keySet().iterator();
	}
	
	public String getOptions(UIParameters params)
	{
		StringBuffer sb = new StringBuffer();
		Map m = this.getMap();
		List selections = null;
		    
        // A key with no request values gives an empty list, so no option is marked SELECTED.
        if (usingKey) {
        selections = params.getStrings(this.getKey());
        if (selections == null) {
            selections = new Vector();
            }
        }
        else {
            // Outside key mode at most one option can be preselected.
            selections = new Vector();
            selections.add(this.getSelection());
        }
        
		Iterator it = getKeySetIterator();
		while (it.hasNext())
		{
			String s = (String)it.next();
			sb.append("<option value=\"" + s + "\"");
			// Matching is exact string equality against the option value.
			if (selections.contains(s)) sb.append(" SELECTED");
			sb.append(">");
			sb.append((String)m.get(s));
			sb.append("</option>");
		}
		return sb.toString();
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSelection(String selection) {
		this.selection = selection;
		this.usingKey = false;
		}

	public String getSelection() {
		return selection;
		}

	public void setKey(String key) {
		this.key = key;
		this.usingKey = true;
		}

	public String getKey() {
		return key;
		}

  public void setSize(String size) {
  	this.size = size;
  }


  public String getSize() {
  	return size;
  }

    public void setOnChange(String onChange) {
    this.onChange = onChange;
  }
 
  
  public String getOnChange() {
	return onChange;
  }

  /**
   * @return <code>String</code> whether a multi selection or not.
   */
  public String getMultiple() {
      return multiple;
  }

  /**
   * @param v to determine whether multiple selection.
   */
  public void setMultiple(String v) {
     multiple = v;
  }

}
