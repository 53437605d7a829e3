/*
 * Renders a single-select HTML list of every virtual host, sorted by name, and marks the
 * workflow's current virtual host as selected. doStartTag resolves the selected collection ID from
 * the job's virtual host name, getAllVirtualHosts builds a name-to-collection-ID map that includes
 * a blank entry, and genSelect sorts the names with quickSort and emits one option per host. An
 * optional onChange attribute is copied into the select tag. Database and I/O errors are logged
 * rather than thrown.
 */
package com.syrerio.xtela.wcm.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;
import com.syrerio.xtela.wcm.ui.web.task.VirtualHostWorkflowUITask;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class VirtualHostSelectionTagHandler extends TagSupport {

    /**
     * Tag attribute; when set, it is written as given into the select's onChange attribute.
     */
    private String onChange = null;

    public int doStartTag() throws JspException {
        int ret = SKIP_BODY;
        try {
            HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
            HTTPUIContext ctx = new HTTPUIContext(req, resp);
            WorkflowUITask workflow = ctx.getUserState().getWorkflow();

            // Empty when the job has no virtual host or the lookup finds none.
            String selectedVirtualHostCollID = getSelectedVirtualHost(workflow);

            Hashtable virtualHosts = getAllVirtualHosts();
            JspWriter out = pageContext.getOut();
            String selectComponent = genSelect(virtualHosts, selectedVirtualHostCollID);
            // The opening tag is spread over several printed lines, and HTML treats those line
            // breaks inside the tag as whitespace.
            out.println("<SELECT name=\"selectedVirtualHost\"");
            if (onChange != null)
                out.println(" onChange=\"" + onChange + "\"");
            out.println(">");
            out.println(selectComponent);
            out.println("</SELECT>");
        } catch (IOException ex) {
            if (LogService.isLogging)
                LogService.exceptionMessage(this, "doStartTag()", ex, "BWAUG1002E");
        }
        return ret;
    }

    /**
     * Returns "" when the task has no virtual host name, when findByName returns null, or when the
     * lookup throws. The task must be a VirtualHostWorkflowUITask for the cast to succeed.
     */
    private String getSelectedVirtualHost(WorkflowUITask task) {
        String selectedVhostCollectionid = "";
        String vhostname = ((VirtualHostWorkflowUITask)task).getJobVirtualHost();

        VirtualHost vhost = null;
        if (vhostname == null || vhostname.equals("")) {
            // existing vhost does not exist on task, do nothing
        } else {
            try {
                vhost = VirtualHost.findByName(vhostname);
                if (vhost != null)
                    selectedVhostCollectionid = vhost.getCollectionID();
            } catch (XtelaDBException e) {
                // Logged as benign with no message code, unlike the other database errors in these
                // tags.
                LogService.exceptionBenign(this, "getSelectedVirtualHost()", e);
            }
        }
       
        return selectedVhostCollectionid;
    }

    private Hashtable getAllVirtualHosts() {
        Hashtable retval = new Hashtable();

        // The blank entry always sorts first, because "" compares lower than any other string. It
        // gives an empty option, which is the one selected when no virtual host is resolved.
        retval.put("", "");
        try {
            Vector allvhosts = VirtualHost.getAllVirtualHosts();
            Enumeration enumvhosts = allvhosts.elements();
            while (enumvhosts.hasMoreElements()) {
                VirtualHost vhost = (VirtualHost) enumvhosts.nextElement();
                // Keyed by name, so two hosts with the same name leave only the last collection
                // ID; a null name or ID would make put throw.
                retval.put(vhost.getName(), vhost.getCollectionID());
            }
        } catch (XtelaDBException e) {
            if (LogService.isLogging)
                LogService.exceptionMessage(this, "getAllVirtualHosts()", e, "BWAUG0001E");
        }

        return retval;
    }

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String arg) {
        onChange = arg;
    }
    /**
     * Builds the option markup in sorted name order. A null selection falls back to "0".
     */
    private String genSelect(Hashtable virtualHosts, String s) {

        String selcted_value, key, value;
        selcted_value = (s == null) ? "0" : s;
        key = null;
        value = null;
        StringBuffer select = new StringBuffer();

        String keys[] = quickSortByName(virtualHosts); //a key is the name
        for (int i = 0; i < keys.length; i++) {
            key = keys[i];
            value = (String) virtualHosts.get(key); //a value is the collection id

            select.append("<option value=\"");
            select.append(escapeHtml(value));
            select.append("\"");

            // A selection starting with '|' is treated as a pipe-delimited list. For example, with
            // "|c1|c3|" and value c3, "|c3|" is found and the option is selected. Any other
            // selection needs an exact match.
            if ((selcted_value != null) && (selcted_value.length() > 0) && (selcted_value.charAt(0) == '|')) {
                StringBuffer bs = new StringBuffer("|"); // prepend  for 'in' statement
                bs.append(value);
                bs.append("|"); // append  for 'in' statement
                if (selcted_value.indexOf(bs.toString()) > -1) {
                    select.append(" SELECTED");
                }
            } else {
                if (value.equals(selcted_value))
                    select.append(" SELECTED");
            }
            // No closing option tag is written; HTML ends each option at the next option or at the
            // closing select.
            select.append(" >");
            select.append(escapeHtml(key));
            select.append("\n");
        }

        return select.toString();
    }

    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Copies the keys into an array in the Hashtable's enumeration order and then sorts them
     * ascending by String.compareTo, so uppercase sorts before lowercase. An empty table calls
     * quickSort(arr, 0, -1), which returns at once.
     */
    public static String[] quickSortByName(Hashtable oHash) {

        Enumeration enumeration = oHash.keys();
        String[] arr;
        int i = 0;

        arr = new String[oHash.size()];

        while (enumeration.hasMoreElements()) {
            arr[i] = (String) enumeration.nextElement();
            i++;
        }

        quickSort(arr, 0, arr.length - 1); // sort by the name of the vhost enumeration

        return (arr);
    }

    /**
     * Partitions around the middle element: i stops on an entry not below the pivot and j on one
     * not above it, then they swap and move on. The two sides [low, j] and [i, high] are then
     * sorted recursively. Example: [c, a, b] with pivot a swaps to [a, c, b], and the recursion on
     * [1, 2] swaps to [a, b, c].
     */
    private static void quickSort(String arr[], int low, int high) {
        // Ranges of zero or one element are already sorted.
        if (high <= low)
            return;
        int i = low, j = high;
        String x = arr[(low + high) / 2]; // pivot element
        while (i <= j) {
            // The i < high and j > low bounds keep both scans inside the current range.
            while (i < high && (arr[i].compareTo(x) < 0)) {
                i++;
            }
            while (j > low && (arr[j].compareTo(x) > 0))
                j--;
            if (i <= j) {
                swap(arr, i, j);
                i++;
                j--;
            }
        }
        if (low < j)
            quickSort(arr, low, j);
        if (i < high)
            quickSort(arr, i, high);
    }
    
     private static void swap(String arr[], int i, int j)  {
          String temp = arr[i];
          arr[i] = arr[j];
          arr[j] = temp; 
      }
}
