/*
 * Builds a localized select of actions from a list of Action objects supplied by the page. getMap
 * turns that list into an ID-to-name map and replaces the names of four known IDs with bundle
 * keys. getOptions then looks up those four in the bundle and HTML-escapes every other name.
 * Preselection comes from request parameters or the selection attribute, as in the base class.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Select action.
 */
public class ActionSelectTagHandler extends AbstractLocalizedListSelectionTagHandler {
   /**
    * Starts as an empty list, so without setActionIDs the select has no options.
    */
   private List actionIDs;
    
    /**
     * Shared by all instances. Keys are action IDs as decimal strings, and values are keys in the
     * resource bundle.
     */
    private static final Map actions = new HashMap();
    static {
        actions.put("101", "LOG_ACTION");
        actions.put("103", "TEC_ACTION");
        actions.put("104", "TESM_ACTION");
        actions.put("102", "SNMP_ACTION");
    }
    /**
     * A TreeMap, so options come out in string order of ID; for example "1000" sorts before "101".
     */
    private final Map values = new TreeMap();
    {
        actionIDs = new Vector();
    }

   public Map getMap() {
    
     // Cleared on every call. getOptions reaches this method twice, once directly and once through
     // getKeySetIterator, and both calls refill this same map object.
     values.clear();
     // A non-Action element, or a null list, throws here; the catch logs it and keeps the entries
     // added before the failure.
     try {
        Iterator it = actionIDs.iterator();
        while(it.hasNext()){
           Action action = (Action)it.next();
           String aid = String.valueOf(action.getAction_ID());
           String aname = action.getAction_name();
           // A known ID's name is replaced by its bundle key, which getOptions later looks up.
           if(actions.containsKey(aid))
               aname = (String)actions.get(aid);
           values.put(aid, aname);
		   }
          } 
        catch (Exception ex) {if(LogService.isLogging) LogService.exceptionMessage(this,"getMap()", ex, "BWAUG0000E"); }
		
        return values;
   }
    
   public String getBundleName()
   {
	   return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
   }
    
   public String getOptions(UIParameters params)
	{
		Locale locale = HTTPUIContext.getLocaleFromRequest((HttpServletRequest)pageContext.getRequest());
		ResourceBundle rb = ResourceBundle.getBundle(this.getBundleName(), locale);
		StringBuffer sb = new StringBuffer();
		Map m = this.getMap();
        List selections = null;
        
        // With a key, params comes from the base doStartTag. A missing parameter leaves no option
        // preselected.
        if (this.isUsingKey()) {
            selections = params.getStrings(this.getKey());
            if (selections == null) {
                selections = new Vector();
            }
        }
        else {
            selections = new Vector();
            selections.add(this.getSelection());
        }
        
		Iterator it = getKeySetIterator();
		while (it.hasNext())
		{
			String s = (String)it.next();
			sb.append("<option value=\"" + s + "\"");
			if (selections.contains(s)) sb.append(" SELECTED");
			sb.append(">");
            // Only the four known IDs hold bundle keys. Other labels are raw action names, so they
            // are escaped instead of looked up.
            if(actions.containsKey(s))
                sb.append(rb.getString((String)m.get(s)));
            else
                sb.append(escapeHtml((String)m.get(s)));
			sb.append("</option>");
		}
		return sb.toString();	}

  /**
   * Replaces the five HTML-special characters, so a<b becomes a&lt;b. A null input returns null.
   */
  private static String escapeHtml(String text) {
    if (text == null) return null;
    StringBuffer out = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '&': out.append("&amp;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
    
  public List getActionIDs() {
    return actionIDs;
  }

  /**
   * List of Action objects to offer.
   */
  public void setActionIDs(List v) {
    this.actionIDs = v;
  }
}
