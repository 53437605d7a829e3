package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * A localized version of AbstractListSelectionTagHandler.
 * The map values are used as keys into a resource bundle
 *   and the looked-up strings become the option labels.
 *   This also expects an abstract method to provide the bundle name.
 */

public abstract class AbstractLocalizedListSelectionTagHandler extends AbstractListSelectionTagHandler
{
	/**
	 * Returns the name of the resource bundle used to localize the option labels.
	 */
	public abstract String getBundleName();
	
	/**
	 * The selection rules match the superclass, but each map value is a bundle key. The label is
	 * looked up in the request's locale.
	 */
	public String getOptions(UIParameters params)
	{
		Locale locale = HTTPUIContext.getLocaleFromRequest((HttpServletRequest)pageContext.getRequest());
		ResourceBundle rb = ResourceBundle.getBundle(this.getBundleName(), locale);
		StringBuffer sb = new StringBuffer();
		Map m = this.getMap();
        List selections = null;
        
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
			// A map value missing from the bundle makes getString throw MissingResourceException.
			// doStartTag catches only IOException, so this error leaves the tag.
			sb.append(rb.getString((String)m.get(s)));
			sb.append("</option>");
		}
		return sb.toString();
	}
}
